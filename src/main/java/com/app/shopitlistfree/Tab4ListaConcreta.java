/*
 * Gives the list two actions. One shares the list name and its article names as plain text through
 * a chooser. The other sets a reminder alarm at a time picked in a 24-hour TimePickerDialog that
 * starts at the current time. compartirLista opens DBArticulos on each press through its own
 * helper and closes it afterwards. programarAlarma schedules a broadcast to AlarmReceiver that
 * carries the list name.
 */
package com.app.shopitlistfree;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Cuarta pestaña: compartir la lista como texto y programar un recordatorio (AlarmReceiver).
 */
public class Tab4ListaConcreta extends Fragment {

    View v;
    String nombreLista;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.tab4_lista_concreta, container, false);
        nombreLista = getArguments().getString("lista");

        v.findViewById(R.id.btnCompartir).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View boton) {
                compartirLista();
            }
        });
        v.findViewById(R.id.btnRecordatorio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View boton) {
                Calendar ahora = Calendar.getInstance();
                new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hora, int minuto) {
                        // TimePickerDialog calls onTimeSet only when the picker is confirmed, so
                        // cancelling schedules nothing.
                        programarAlarma(hora, minuto);
                    }
                }, ahora.get(Calendar.HOUR_OF_DAY), ahora.get(Calendar.MINUTE), true).show();
            }
        });
        return v;
    }

    /** Envía el nombre de la lista y sus artículos como texto (ACTION_SEND). */
    void compartirLista() {
        SQLiteDatabase db = new ListasArticulosSQLiteHelper(getActivity(), "DBArticulos", null, 1).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT nombreArticulo FROM Articulos WHERE nombreLista=?", new String[]{nombreLista});
        // The text starts with the list name and adds one "- name" line per article, e.g. "Casa\n-
        // Leche\n- Pan". With no articles it is just the name.
        StringBuilder texto = new StringBuilder(nombreLista);
        while (c.moveToNext()) {
            texto.append("\n- ").append(c.getString(0));
        }
        c.close();
        db.close();

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, texto.toString());
        // createChooser wraps the ACTION_SEND intent, so the user picks the receiving app on each
        // share.
        startActivity(Intent.createChooser(intent, getString(R.string.compartir)));
    }

    /** Alarma a la hora elegida (mañana si ya ha pasado hoy) que avisa con el nombre de la lista. */
    void programarAlarma(int hora, int minuto) {
        Calendar alarma = Calendar.getInstance();
        alarma.set(Calendar.HOUR_OF_DAY, hora);
        alarma.set(Calendar.MINUTE, minuto);
        alarma.set(Calendar.SECOND, 0);
        alarma.set(Calendar.MILLISECOND, 0);
        // Seconds and milliseconds are zeroed before the comparison. Picking 9:30 at 10:00 moves
        // the alarm to 9:30 tomorrow; picking it at 8:00 keeps it today.
        if (alarma.before(Calendar.getInstance())) {
            alarma.add(Calendar.DAY_OF_MONTH, 1);
        }

        Intent intent = new Intent(getActivity(), AlarmReceiver.class);
        intent.putExtra("listaAlarmConf", nombreLista);
        // Request code and target are the same for every list, so all lists share one
        // PendingIntent. FLAG_UPDATE_CURRENT puts the newest list name in it, and AlarmManager.set
        // replaces any earlier alarm for it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarma.getTimeInMillis(), pendingIntent);
    }
}
