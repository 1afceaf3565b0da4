/*
 * Turns an alarm broadcast into a status-bar notification that names a shopping list. onReceive
 * reads the list name from the intent extras and wraps a launch of MainActivity in a
 * PendingIntent. It then builds the notification with the default sound and auto-cancel, and posts
 * it through the NotificationManager.
 */
package com.app.shopitlistfree;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {

    Notification myNotification;
    NotificationManager notificationManager;
    /**
     * Every notification is posted under this one id, so a second alarm replaces the notification
     * still on screen rather than adding another.
     */
    private static final int MY_NOTIFICATION_ID=1;
    String listaAlarma;

    @Override
    public void onReceive(Context context, Intent intent) {

        // The list name is appended to the localized message after a space, so a list called Fruta
        // gives the text of notificacion_alarma followed by " Fruta".
        listaAlarma = intent.getExtras().getString("listaAlarmConf");           //RECOGER NOMBRE DE LISTA DE COMPRAS

        /**NOTIFICATIONS **/
        Intent myIntent = new Intent(context, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, myIntent, Intent.FLAG_ACTIVITY_NEW_TASK); //Definir el intent


        myNotification = new NotificationCompat.Builder(context)                                            // Crear la notificación
                        .setContentTitle("Shopit - List")
                        .setContentText(context.getResources().getString(R.string.notificacion_alarma) + " "+listaAlarma)    //texto con el traductor en caso de estar en otro idioma
                        .setTicker(context.getResources().getString(R.string.notificacion_alarma) + " "+listaAlarma)
                        .setWhen(System.currentTimeMillis())
                        .setContentIntent(pendingIntent)
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setAutoCancel(true)                        //Que cuando le de click me quite dicha notificación
                        .setSmallIcon(R.drawable.carrito3)
                        .build();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(MY_NOTIFICATION_ID, myNotification);
    }

}
