/*
 * Binds an ArrayList of ListaCompra to rows inflated from elementos_lista_compra, keeping the
 * row's child views in a ViewHolder stored in its tag. getView builds the holder and styles the
 * name only when it inflates a new row, then sets the image and name from the element at that
 * position on every call.
 */
package com.app.shopitlistfree;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListaCompraAdapter extends ArrayAdapter<ListaCompra> {

	private Context context;
	private ArrayList<ListaCompra> datos;

	public ListaCompraAdapter(Context context,
			ArrayList<ListaCompra> datos) {
		super(context, R.layout.elementos_lista_compra, datos);
		this.context = context;
		// getView indexes this reference directly, so it must stay the same list handed to super,
		// or positions from the base count could miss.
		this.datos = datos;
	}

	/**
	 * Only delegates; call it after changing datos so the list redraws.
	 */
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View item = convertView;
		ViewHolder holder;

		if (item == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			item = inflater.inflate(R.layout.elementos_lista_compra, null);

			holder = new ViewHolder();
			holder.imagen = (ImageView) item.findViewById(R.id.imgListaCompra);
			holder.nombre = (TextView) item.findViewById(R.id.nombreLista);

			Typeface restoApp = Typeface.createFromAsset(getContext().getAssets(), "CaveatBrush-Regular.ttf");
			holder.nombre.setTypeface(restoApp);
			// A bare float here is in scaled pixels, so 22 follows the user's font size setting.
			holder.nombre.setTextSize(22);

			item.setTag(holder);
		} else {
			holder = (ViewHolder) item.getTag();
		}

		// Runs for fresh and recycled rows alike, so a reused row never keeps the previous
		// element's picture or name.
		holder.imagen.setImageResource(datos.get(position)
				.getDrawableImagenListas());
		holder.nombre.setText(datos.get(position).getNombreLista());

		return item;
	}

	static class ViewHolder {
		ImageView imagen;
		TextView nombre;
	}

}
