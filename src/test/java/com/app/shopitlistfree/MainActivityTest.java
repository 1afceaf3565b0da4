/*
 * Robolectric test of MainActivity followed by the activity it starts. It adds lists through the
 * text field and button, checks the ListView, the Listas table and the empty-state text, and then
 * builds ActivityListaConcreta from the exact intent that the list click produced.
 */
package com.app.shopitlistfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.FragmentTabHost;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void addsListsAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView tvListasVacia = main.findViewById(R.id.tvListasVacia);
        assertEquals(main.getString(R.string.listaNoAnadida), tvListasVacia.getText().toString());

        EditText etNombreLista = main.findViewById(R.id.etNombreLista);
        // " Casa " is stored trimmed, "Oficina" as typed, and the all-space name is refused. That
        // leaves only two lists, with the refusal toast as the latest one.
        for (String nombre : new String[]{" Casa ", "Oficina", "   "}) {
            etNombreLista.setText(nombre);
            main.findViewById(R.id.btnAnadirLista).performClick();
        }
        assertEquals(main.getString(R.string.errIntrodu), ShadowToast.getTextOfLatestToast());
        assertEquals("", tvListasVacia.getText().toString());

        ListView lvListas = main.findViewById(R.id.lvListas);
        assertEquals(2, lvListas.getCount());
        assertEquals("Casa", ((ListaCompra) lvListas.getItemAtPosition(0)).getNombreLista());
        // Reads the activity's own db field to confirm both inserts reached Listas.
        Cursor c = main.db.rawQuery("SELECT nombreLista FROM Listas", null);
        assertEquals(2, c.getCount());

        lvListas.performItemClick(null, 0, 0);
        Intent abierta = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityListaConcreta.class.getName(), abierta.getComponent().getClassName());
        assertEquals("Casa", abierta.getStringExtra("lista"));

        ActivityListaConcreta lista = Robolectric.buildActivity(ActivityListaConcreta.class, abierta).setup().get();
        FragmentTabHost pestanias = lista.findViewById(android.R.id.tabhost);
        assertEquals(4, pestanias.getTabWidget().getTabCount());
        // There are four tabs, and the first tab's title is the list name taken from the "lista"
        // extra.
        TextView titulo = pestanias.getTabWidget().getChildTabViewAt(0).findViewById(android.R.id.title);
        assertEquals("Casa", titulo.getText().toString());
    }
}
