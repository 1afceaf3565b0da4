/*
 * Shows the saved shopping lists, each with its count of articles not yet in the cart, lets the
 * user add a list by name and opens a tapped list in ActivityListaConcreta. onCreate opens
 * DBArticulos once and keeps it in db for anadirLista. t_listasCompra backs the adapter, so each
 * new list is written to both the table and this ArrayList before notifyDataSetChanged.
 * ifListaVacia then runs again to switch the empty-state text.
 */
package com.app.shopitlistfree;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Pantalla inicial: las listas de la compra guardadas en DBArticulos. Se añaden por su nombre y
 * al pulsar una se abre en ActivityListaConcreta.
 */
public class MainActivity extends Activity {

    /**
     * The same ArrayList the adapter was built with; its positions match the ListView positions,
     * which the item click relies on to find the tapped list's name.
     */
    ArrayList<ListaCompra> t_listasCompra = new ArrayList<ListaCompra>();
    ListaCompraAdapter lcAdapter;
    TextView tvListasVacia;
    EditText etNombreLista;
    SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        etNombreLista = (EditText) findViewById(R.id.etNombreLista);
        tvListasVacia = (TextView) findViewById(R.id.tvListasVacia);
        ListView lvListas = (ListView) findViewById(R.id.lvListas);

        ListasArticulosSQLiteHelper listdbh = new ListasArticulosSQLiteHelper(this, "DBArticulos", null, 1); //Instancia de la BD.
        db = listdbh.getWritableDatabase();

        // Cada lista con el número de sus artículos que aún no están en el carrito
        Cursor c = db.rawQuery("SELECT nombreLista, (SELECT COUNT(*) FROM Articulos a WHERE a.nombreLista=Listas.nombreLista AND a.carrito=0) FROM Listas", null);
        // The correlated subquery gives the second column per list. For Casa with three articles,
        // one of them with carrito=1, it yields 2; a list with no articles yields 0.
        while (c.moveToNext()) {
            t_listasCompra.add(new ListaCompra(R.drawable.carrito3, c.getString(0), c.getInt(1)));
        }
        c.close();

        lcAdapter = new ListaCompraAdapter(this, t_listasCompra);
        lvListas.setAdapter(lcAdapter);
        ifListaVacia();

        findViewById(R.id.btnAnadirLista).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                anadirLista(etNombreLista.getText().toString());
            }
        });

        lvListas.setOnItemClickListener(new AdapterView.OnItemClickListener() { //Abrir la lista pulsada
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, ActivityListaConcreta.class);
                intent.putExtra("lista", t_listasCompra.get(position).getNombreLista());
                startActivity(intent);
            }
        });
    }

    public void anadirLista(String nombre) {
        // Trimming first stores " Casa " as "Casa" and turns an all-space name into an empty one,
        // which is refused with a toast.
        String nom = nombre.trim();
        if (nom.equals("")) {
            Toast.makeText(this, R.string.errIntrodu, Toast.LENGTH_SHORT).show();
        } else {
            // The name is a bound parameter, so quotes in it are stored as typed. Names are not
            // checked against existing ones, so a repeated name becomes another row.
            db.execSQL("INSERT INTO Listas(nombreLista) VALUES(?)", new Object[]{nom});
            t_listasCompra.add(new ListaCompra(R.drawable.carrito3, nom, 0));
            lcAdapter.notifyDataSetChanged();
            etNombreLista.setText("");
            ifListaVacia();
        }
    }

    /** Muestra "Añade una lista" mientras no hay ninguna, como ifListaVacia con los artículos. */
    public void ifListaVacia() {
        if (t_listasCompra.isEmpty()) {
            tvListasVacia.setText(R.string.listaNoAnadida);
        } else {
            tvListasVacia.setText("");
        }
    }
}
