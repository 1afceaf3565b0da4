/*
 * Lists the catalogue categories from the categorias string array. On a tap it asks the host
 * activity, which must implement OnClickList, to put a new Tab2ListaConcreta for that category in
 * place. The change is added to the back stack, so going back returns to the categories.
 */
package com.app.shopitlistfree;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Pestaña "Prod.": las categorías del catálogo. Al pulsar una, la actividad pone encima sus
 * artículos (Tab2ListaConcreta).
 */
public class Tab2ListaCategorias extends ListFragment {

    OnClickList mCallback;

    public interface OnClickList {
        public void replaceFragment(Fragment fragment, String categoria, boolean addToBackStack);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mCallback = (OnClickList) activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.categorias)));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The category passed is the tapped row's text, read from the adapter.
        mCallback.replaceFragment(new Tab2ListaConcreta(), (String) l.getItemAtPosition(position), true);
    }
}
