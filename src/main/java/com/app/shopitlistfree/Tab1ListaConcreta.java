/*
 * Loads the articles of the list named in the "lista" argument from the Articulos table into a
 * ListView. It hands the adapter, its backing ArrayList and the empty-state TextView to the host
 * activity, which must implement OnItemLongClick. A long press first reports the pressed article
 * to the activity and only then shows the delete confirmation, so the activity already holds the
 * pending article when the dialog answers. enviarDatosActivity runs at the end of every
 * onCreateView, so the activity holds the objects of the latest view.
 */
package com.app.shopitlistfree;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Primera pestaña: los artículos de la lista. Entrega su adaptador, sus datos y su TextView a la
 * actividad, que los usa para añadir, borrar y deshacer.
 */
public class Tab1ListaConcreta extends Fragment {

    View v;
    OnItemLongClick mCallback;

    public interface OnItemLongClick {
        public void pulsaBorrarArticulo(ListaArticulosAdapter adaptadorArticulos, ListaArticulos articulo, String NombreArticulo, String NombreLista, TextView tvListaArticulosVacia, ArrayList<ListaArticulos> t_listaArticulos);
        public void enviarDatosActivity(ListaArticulosAdapter adaptadorArticulos, ArrayList<ListaArticulos> t_listaArticulos, TextView tvListaArticulosVacia);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // OnItemLongClick, so hosts fail as soon as the fragment attaches.
        mCallback = (OnItemLongClick) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.tab1_lista_concreta, container, false);
        final String nombreLista = getArguments().getString("lista");
        final TextView tvListaArticulosVacia = (TextView) v.findViewById(R.id.tvListaArticulosVacia);
        final ArrayList<ListaArticulos> t_listaArticulos = new ArrayList<ListaArticulos>();
        final ListaArticulosAdapter adaptador = new ListaArticulosAdapter(getActivity(), t_listaArticulos);

        // The query runs on adaptador.db2 with the list name bound, so only that list's rows are
        // loaded, in the order the query returns them.
        Cursor c = adaptador.db2.rawQuery("SELECT nombreLista, nombreArticulo, numUnidades, precio, supermercado, carrito FROM Articulos WHERE nombreLista=?", new String[]{nombreLista});
        while (c.moveToNext()) {
            t_listaArticulos.add(new ListaArticulos(0, c.getString(1), c.getInt(2), c.getFloat(3), c.getString(4), c.getInt(5)));
        }
        c.close();
        // The empty-state text is set only here, at load time. Later changes to it come from the
        // activity through the reference passed below.
        if (t_listaArticulos.isEmpty()) {
            tvListaArticulosVacia.setText(R.string.artiNoAnadido);
        }

        ListView lvListaArticulos = (ListView) v.findViewById(R.id.lvListaArticulos);
        lvListaArticulos.setAdapter(adaptador);
        lvListaArticulos.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() { //Borrar el artículo tras confirmarlo
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ListaArticulos articulo = t_listaArticulos.get(position);
                mCallback.pulsaBorrarArticulo(adaptador, articulo, articulo.getNombreArticulo(), nombreLista, tvListaArticulosVacia, t_listaArticulos);
                ConfirmacionBorrado_Elemento.newInstance().show(getActivity().getFragmentManager(), "confirmacion");
                return true;
            }
        });

        mCallback.enviarDatosActivity(adaptador, t_listaArticulos, tvListaArticulosVacia);
        return v;
    }
}
