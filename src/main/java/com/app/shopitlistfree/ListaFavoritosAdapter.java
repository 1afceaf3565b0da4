/*
 * Binds an ArrayList of ListaFavoritos to rows inflated from elementos_lista_favoritos, showing
 * each name in an asset font and reusing recycled rows through a ViewHolder kept in the tag. Field
 * initializers also open the DBFavoritos database through ListaFavoritosSQLiteHelper whenever an
 * adapter is built.
 */
package com.app.shopitlistfree;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ListaFavoritosAdapter extends ArrayAdapter<ListaFavoritos> {

	/**
	 * Instance initializers run after super returns, so getContext already holds the context
	 * passed to the constructor.
	 */
	ListaFavoritosSQLiteHelper listdbh3 = new ListaFavoritosSQLiteHelper(
			getContext(), "DBFavoritos", null, 1);
	/**
	 * May create or upgrade the database on the thread constructing the adapter.
	 */
	SQLiteDatabase db2 = listdbh3.getWritableDatabase();

	private Context context;
	private ArrayList<ListaFavoritos> datos3;

	public ListaFavoritosAdapter(Context context,
			ArrayList<ListaFavoritos> datos3) {

		super(context, R.layout.elementos_lista_favoritos, datos3);
		this.context = context;
		this.datos3 = datos3;
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View item = convertView;
		ViewHolder holder;

		if (item == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			item = inflater.inflate(R.layout.elementos_lista_favoritos, null);

			holder = new ViewHolder();
			holder.nombre = (TextView) item.findViewById(R.id.nombreFavorito);

			// Loaded only for newly inflated rows; recycled rows keep the font already set.
			Typeface font = Typeface.createFromAsset(getContext().getAssets(),
					"Architex.ttf");
			holder.nombre.setTypeface(font);

			item.setTag(holder);
		} else {
			holder = (ViewHolder) item.getTag();
		}

		// Set on every call so a recycled row shows the name at its current position.
		holder.nombre.setText(datos3.get(position).getNombreFavorito());

		return item;

	}

	static class ViewHolder {
		TextView nombre;
	}

}
