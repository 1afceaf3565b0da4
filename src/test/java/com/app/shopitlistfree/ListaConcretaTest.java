/*
 * Robolectric tests that drive ActivityListaConcreta for the list Casa through its four tabs,
 * checking both the views and the rows in DBArticulos and DBFavoritos. Each test calls abrir
 * first: it seeds the Articulos table and only then builds the activity, because the first tab
 * reads the table when its view is created. pestania and pulsar idle the main looper, where
 * fragment transactions and dialog callbacks are queued.
 */
package com.app.shopitlistfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tabs of one list, as MainActivity opens it for the list "Casa". */
@RunWith(RobolectricTestRunner.class)
public class ListaConcretaTest {

    ActivityListaConcreta lista;

    private void abrir(String... articulos) {
        SQLiteDatabase db = new ListasArticulosSQLiteHelper(RuntimeEnvironment.getApplication(), "DBArticulos", null, 1).getWritableDatabase();
        for (String articulo : articulos) {
            // Each seeded row has one unit, price 0 and carrito 0. No Listas row is written, since
            // the activity takes the list from the "lista" extra.
            db.execSQL("INSERT INTO Articulos VALUES(?,?,1,0,'Mercadona',0)", new Object[]{"Casa", articulo});
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityListaConcreta.class).putExtra("lista", "Casa");
        lista = Robolectric.buildActivity(ActivityListaConcreta.class, intent).setup().get();
    }

    private void pestania(int numero) {
        ((FragmentTabHost) lista.findViewById(android.R.id.tabhost)).setCurrentTab(numero);
        // Tab fragments are attached in a queued transaction, so the looper is idled before their
        // views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListView listaArticulos() {
        return lista.findViewById(R.id.lvListaArticulos);
    }

    private Cursor consulta(String db, String sql, String... valores) {
        // Opens the file under the same name the helpers use, so the test sees what the app wrote.
        // moveToFirst lets callers read the first row's columns at once.
        Cursor c = lista.openOrCreateDatabase(db, 0, null).rawQuery(sql, valores);
        c.moveToFirst();
        return c;
    }

    private void pulsar(int boton) {
        // Idling first lets the dialog fragment shown by the previous action exist before the
        // latest alert dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(boton).performClick();
        // Idled again so the listener's work, such as toasts and list changes, is done before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listTabShowsStoredArticles() {
        abrir("Leche", "Pan");
        // The articles are expected in insertion order, so position 1 is Pan, and the empty-state
        // text stays blank.
        assertEquals(2, listaArticulos().getCount());
        assertEquals("Pan", ((ListaArticulos) listaArticulos().getItemAtPosition(1)).getNombreArticulo());
        assertEquals("", ((TextView) lista.findViewById(R.id.tvListaArticulosVacia)).getText().toString());
    }

    @Test
    public void deleteAsksThenOffersUndo() {
        abrir("Leche", "Pan");
        TextView vacia = lista.findViewById(R.id.tvListaArticulosVacia);
        // The listener is captured once and called directly with position 0, so each round acts on
        // whatever row is first at that moment.
        AdapterView.OnItemLongClickListener pulsacionLarga = listaArticulos().getOnItemLongClickListener();

        pulsacionLarga.onItemLongClick(listaArticulos(), null, 0, 0);
        // Answering no to the confirmation keeps both rows and shows the artiNoBorrado toast.
        pulsar(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(lista.getString(R.string.artiNoBorrado), ShadowToast.getTextOfLatestToast());
        assertEquals(2, listaArticulos().getCount());

        pulsacionLarga.onItemLongClick(listaArticulos(), null, 0, 0);
        pulsar(AlertDialog.BUTTON_POSITIVE);
        // Answering yes removes the row from the view at once and opens the undo dialog, which is
        // answered next.
        assertEquals(1, listaArticulos().getCount());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // the undo answer, before the next layout
        assertEquals(2, listaArticulos().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(lista.getString(R.string.cambdeshecho), ShadowToast.getTextOfLatestToast());
        assertEquals(2, listaArticulos().getCount());
        // Undo leaves the Leche row in the database.
        assertEquals(1, consulta("DBArticulos", "SELECT * FROM Articulos WHERE nombreArticulo=?", "Leche").getCount());

        // Each round deletes the current first row and declines the undo. Two rounds empty both
        // the view and the Articulos table, and the empty-state text comes back.
        for (int i = 0; i < 2; i++) {
            pulsacionLarga.onItemLongClick(listaArticulos(), null, 0, 0);
            pulsar(AlertDialog.BUTTON_POSITIVE);
            pulsar(AlertDialog.BUTTON_NEGATIVE);
        }
        assertEquals(0, listaArticulos().getCount());
        assertEquals(0, consulta("DBArticulos", "SELECT * FROM Articulos").getCount());
        assertEquals(lista.getString(R.string.artiNoAnadido), vacia.getText().toString());
    }

    @Test
    public void cartAndUnitsAreStored() {
        abrir("Leche");
        // Builds a row view straight from the adapter, so its checkbox and buttons can be clicked
        // without a layout pass.
        View fila = listaArticulos().getAdapter().getView(0, null, listaArticulos());
        ((CheckBox) fila.findViewById(R.id.chkCarrito)).performClick();
        // Ticking the cart sets carrito to 1, and one plus press takes the units from 1 to 2. Both
        // are in the database immediately.
        fila.findViewById(R.id.btnAumentarUnidades).performClick();
        Cursor c = consulta("DBArticulos", "SELECT carrito, numUnidades FROM Articulos");
        assertEquals(1, c.getInt(0));
        assertEquals(2, c.getInt(1));
        // Rebinding into the same view, as a recycled row would be, must show the stored 2 units.
        listaArticulos().getAdapter().getView(0, fila, listaArticulos()); // the row scrolls back into view
        assertEquals("2", ((TextView) fila.findViewById(R.id.etUnidades)).getText().toString());

        // Two minus presses from 2 leave 1, so the second press does not go below one unit. The
        // second tick sets carrito back to 0.
        fila.findViewById(R.id.btnRestarUnidades).performClick();
        fila.findViewById(R.id.btnRestarUnidades).performClick();
        ((CheckBox) fila.findViewById(R.id.chkCarrito)).performClick();
        c = consulta("DBArticulos", "SELECT carrito, numUnidades FROM Articulos");
        assertEquals(0, c.getInt(0));
        assertEquals(1, c.getInt(1));
    }

    private void categoria(String nombre) {
        // Tab index 1 is the categories tab, whose fragment is tagged tab2.
        pestania(1);
        ListView categorias = ((ListFragment) lista.getSupportFragmentManager().findFragmentByTag("tab2")).getListView();
        String[] nombres = lista.getResources().getStringArray(R.array.categorias);
        // Clicks the category by its index in the categorias array, so the test follows that
        // array's order.
        categorias.performItemClick(null, Arrays.asList(nombres).indexOf(nombre), 0);
    }

    private Button articulo(String nombre) {
        LinearLayout llArticulos = lista.findViewById(R.id.llArticulos);
        // Only Button children whose text equals the name match; a miss fails the test with the
        // article's name.
        for (int i = 0; i < llArticulos.getChildCount(); i++) {
            View boton = llArticulos.getChildAt(i);
            if (boton instanceof Button && ((Button) boton).getText().toString().equals(nombre)) {
                return (Button) boton;
            }
        }
        throw new AssertionError(nombre);
    }

    @Test
    public void catalogueAddsArticlesAndFavourites() {
        abrir();
        categoria("Frutas");
        assertEquals("Frutas", ((TextView) lista.findViewById(R.id.tvCategoria)).getText().toString());
        articulo("Kiwi").performClick();
        articulo("Mango").performClick();
        // Each article added from the catalogue hides its button, gets a Casa row in Articulos, an
        // entry in the activity's adapter and a row in Favoritos.
        assertEquals(View.INVISIBLE, articulo("Kiwi").getVisibility());
        assertEquals(View.INVISIBLE, articulo("Mango").getVisibility());
        assertEquals(2, consulta("DBArticulos", "SELECT * FROM Articulos WHERE nombreLista='Casa'").getCount());
        assertEquals(2, lista.arAdapter.getCount());
        assertEquals(2, consulta("DBFavoritos", "SELECT * FROM Favoritos WHERE nombreArticulo IN ('Kiwi','Mango')").getCount());

        // Going back removes the article panel. Opening the category again and pressing Kiwi is
        // refused with artiYaAnadido, and only one Kiwi row remains.
        lista.findViewById(R.id.btnVolver).performClick();
        assertNull(lista.findViewById(R.id.llArticulos));
        categoria("Frutas");
        articulo("Kiwi").performClick();
        assertEquals(lista.getString(R.string.artiYaAnadido), ShadowToast.getTextOfLatestToast());
        assertEquals(1, consulta("DBArticulos", "SELECT * FROM Articulos WHERE nombreArticulo='Kiwi'").getCount());
    }

    @Test
    public void favouritesKeepFifteen() {
        abrir();
        SQLiteDatabase favoritos = new ListaFavoritosSQLiteHelper(lista, "DBFavoritos", null, 1).getWritableDatabase();
        // Favoritos is filled with 15 entries before Kiwi is added. Afterwards the table still
        // holds 15 and Kiwi is among them, so one preloaded entry was dropped.
        for (int i = 0; i < 15; i++) {
            favoritos.execSQL("INSERT INTO Favoritos VALUES(?)", new Object[]{"Favorito " + i});
        }
        categoria("Frutas");
        articulo("Kiwi").performClick();
        assertEquals(15, consulta("DBFavoritos", "SELECT * FROM Favoritos").getCount());
        assertEquals(1, consulta("DBFavoritos", "SELECT * FROM Favoritos WHERE nombreArticulo='Kiwi'").getCount());
    }

    @Test
    public void favouriteTabAddsToTheList() {
        abrir();
        assertEquals(lista.getString(R.string.artiNoAnadido), ((TextView) lista.findViewById(R.id.tvListaArticulosVacia)).getText().toString());
        // Favourites are inserted before the tab opens, because that tab reads the table only when
        // its view is created.
        SQLiteDatabase favoritos = new ListaFavoritosSQLiteHelper(lista, "DBFavoritos", null, 1).getWritableDatabase();
        favoritos.execSQL("INSERT INTO Favoritos VALUES('Kiwi'),('Mango')");
        pestania(2);
        ListView lvFavoritos = ((ListFragment) lista.getSupportFragmentManager().findFragmentByTag("tab3")).getListView();
        assertEquals(2, lvFavoritos.getCount());

        // Position 1 is Mango. Tapping it adds Mango to Casa in the database and puts it first in
        // the activity's adapter; a second tap is refused with artiYaAnadido and writes nothing.
        lvFavoritos.performItemClick(null, 1, 0);
        assertEquals(1, consulta("DBArticulos", "SELECT * FROM Articulos WHERE nombreLista='Casa' AND nombreArticulo='Mango'").getCount());
        assertEquals("Mango", lista.arAdapter.getItem(0).getNombreArticulo());
        lvFavoritos.performItemClick(null, 1, 0);
        assertEquals(lista.getString(R.string.artiYaAnadido), ShadowToast.getTextOfLatestToast());
        assertEquals(1, consulta("DBArticulos", "SELECT * FROM Articulos").getCount());
    }

    @Test
    public void shareSendsNameAndArticles() {
        abrir("Leche", "Pan");
        pestania(3);
        lista.findViewById(R.id.btnCompartir).performClick();
        Intent selector = shadowOf(lista).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        // The started activity is the chooser, with the ACTION_SEND intent carried in
        // EXTRA_INTENT.
        Intent enviar = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, enviar.getAction());
        String texto = enviar.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(texto, texto.startsWith("Casa") && texto.contains("Leche") && texto.contains("Pan"));
    }

    @Test
    public void reminderAlarmPostsNotification() throws Exception {
        abrir();
        pestania(3);
        lista.findViewById(R.id.btnRecordatorio).performClick();
        TimePickerDialog reloj = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 9:30 is set through the dialog. The alarm must fire at that time and in the future,
        // which is today or tomorrow depending on the current time.
        reloj.updateTime(9, 30);
        reloj.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlarmManager alarmManager = (AlarmManager) lista.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarma = shadowOf(alarmManager).getNextScheduledAlarm();
        Calendar hora = Calendar.getInstance();
        hora.setTimeInMillis(alarma.getTriggerAtMs());
        assertEquals(9, hora.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, hora.get(Calendar.MINUTE));
        assertTrue(alarma.getTriggerAtMs() > System.currentTimeMillis());

        // Sending the PendingIntent by hand runs AlarmReceiver. It must post notification 1 with
        // the list name appended to the alarm text, plus a content intent that opens MainActivity.
        alarma.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notificationManager = (NotificationManager) lista.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification aviso = shadowOf(notificationManager).getNotification(1);
        assertEquals(lista.getString(R.string.notificacion_alarma) + " Casa", aviso.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(aviso.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
