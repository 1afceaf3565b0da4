/*
 * Shows the names in the Favoritos table and, on a tap, passes the tapped name to the host
 * activity, which must implement OnClickList. The table is read only in onViewCreated, so
 * favourites added while this view exists appear only once the view is built again.
 */
package com.app.shopitlistfree;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Tercera pestaña: los favoritos (DBFavoritos). Al pulsar uno se añade a la lista.
 */
public class Tab3ListaConcreta extends ListFragment {

    OnClickList mCallback;

    public interface OnClickList {
        public void enviarFavoritoLista(String favoritoEnviado);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mCallback = (OnClickList) activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<ListaFavoritos> t_listaFavoritos = new ArrayList<ListaFavoritos>();
        ListaFavoritosAdapter adaptador = new ListaFavoritosAdapter(getActivity(), t_listaFavoritos);
        Cursor c = adaptador.db2.rawQuery("SELECT nombreArticulo FROM Favoritos", null);
        while (c.moveToNext()) {
            t_listaFavoritos.add(new ListaFavoritos(c.getString(0)));
        }
        c.close();
        // The connection is closed right after loading. From here on the list shows only the
        // in-memory ArrayList.
        adaptador.db2.close();
        setListAdapter(adaptador);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        mCallback.enviarFavoritoLista(((ListaFavoritos) l.getItemAtPosition(position)).getNombreFavorito());
    }
}
