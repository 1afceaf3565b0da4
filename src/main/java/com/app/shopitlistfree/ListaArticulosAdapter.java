/*
 * Binds ListaArticulos items to rows of elementos_lista_articulos and writes row edits straight to
 * the Articulos table. The constructor opens one writable database that every row shares. getView
 * reuses cached views through ViewHolder, fills the name and unit count from the model, and
 * attaches new listeners bound to the row's position. The cart checkbox and the plus and minus
 * buttons first update the model item, then run an UPDATE keyed only on the article name, so rows
 * with that name change in every list together.
 */
package com.app.shopitlistfree;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

public class ListaArticulosAdapter extends ArrayAdapter<ListaArticulos> {

    private Context context;
    private ArrayList<ListaArticulos> datos2;
    SQLiteDatabase db2;
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context passed to the constructor.
     */
    ListasArticulosSQLiteHelper listdbh2 = new ListasArticulosSQLiteHelper(getContext(), "DBArticulos", null, 1); //Instancia de la BD.

    public ListaArticulosAdapter(Context context, ArrayList<ListaArticulos> datos2){
        super(context, R.layout.elementos_lista_articulos, datos2);
        this.context = context;
        this.datos2 = datos2;
        // Stays open for the adapter's lifetime and is used by every listener; each listener skips
        // its write if it is null.
        db2= listdbh2.getWritableDatabase();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View item = convertView;
        final ViewHolder holder;

        // Only a newly inflated row looks up its child views and loads the font; a recycled row
        // takes its holder from the view's tag.
        if(item == null){
            LayoutInflater inflate = LayoutInflater.from(context);
            item = inflate.inflate(R.layout.elementos_lista_articulos, null);

            holder = new ViewHolder();
            holder.nombre = (TextView) item.findViewById(R.id.nombreArticulo);
            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Architex.ttf");
            holder.nombre.setTypeface(font);

            holder.unidades = (TextView) item.findViewById(R.id.etUnidades);
            holder.unidades.setTypeface(font);


            holder.unidadesEtiqueta= (TextView) item.findViewById(R.id.tvUnidadesEtiqueta);
            holder.unidadesEtiqueta.setTypeface(font);

            holder.carrito = (CheckBox) item.findViewById(R.id.chkCarrito);
            holder.carrito.setTypeface(font);

            holder.btnAñadirUnidad= (Button) item.findViewById(R.id.btnAumentarUnidades);
            holder.btnRestarUnidad=(Button) item.findViewById(R.id.btnRestarUnidades);

            item.setTag(holder);
        } else {

            holder=(ViewHolder)item.getTag();
        }

        // The name and count come from the model on every bind, so values stored with
        // setNumUnidades or setCarrito reappear after the row scrolls away and back.
        holder.nombre.setText(datos2.get(position).getNombreArticulo());

        holder.unidades.setText(Integer.toString(datos2.get(position).getNumUnidades()));

        holder.carrito.setOnClickListener(new View.OnClickListener() { // Listener vacío; el cambio del carrito se gestiona en el OnCheckedChangeListener
            @Override
            public void onClick(View v) {

            }
        });


        // The listener is replaced on each bind so a recycled checkbox acts on the current
        // position. It is attached before the model state below is applied, so setChecked may fire
        // it and write the model's own value back to the database.
        holder.carrito.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    holder.nombre.setPaintFlags(holder.nombre.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //PONER NOMBRE TACHADO SI SE ESTÁ EN EL CARRO
                    holder.nombre.setTextColor(Color.parseColor("#00FF00")); //Cambiar el color a verde
                    datos2.get(position).setCarrito(1);

                    if(db2!=null) {
                        // Matches on nombreArticulo alone, so checking Pan in one list also sets
                        // carrito=1 for Pan in any other list.
                        String sql = "UPDATE Articulos SET carrito=1 WHERE nombreArticulo=?";
                        db2.execSQL(sql, new Object[]{datos2.get(position).getNombreArticulo()});
                    }

                }else{
                    holder.nombre.setPaintFlags(holder.nombre.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    holder.nombre.setTextColor(Color.parseColor("#FF0000")); //Cambiar el color a rojo
                    datos2.get(position).setCarrito(0);

                    if(db2!=null) {
                        String sql = "UPDATE Articulos SET carrito=0  WHERE nombreArticulo=?";
                        db2.execSQL(sql, new Object[]{datos2.get(position).getNombreArticulo()});
                    }

                }
            }
        });

        // Both states restyle the name explicitly, because a recycled row still carries the
        // strike-through and color of the item it showed before.
        if(datos2.get(position).getCarrito() == 1){
            holder.carrito.setChecked(true);
            holder.nombre.setPaintFlags(holder.nombre.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //PONER NOMBRE TACHADO SI SE ESTÁ EN EL CARRO
            holder.nombre.setTextColor(Color.parseColor("#00FF00")); //Cambiar el color a verde
        }
        if(datos2.get(position).getCarrito() == 0){
            holder.carrito.setChecked(false);
            holder.nombre.setPaintFlags(holder.nombre.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            holder.nombre.setTextColor(Color.parseColor("#FF0000")); //Cambiar el color a rojo
        }


        holder.btnAñadirUnidad.setOnClickListener(new View.OnClickListener() { //Poder aumentar las unidades
            @Override
            public void onClick(View v) {
                // The count is read from the displayed text, which getView filled in from the
                // model. The model is updated too, so a recycled row shows the new count.
                int resultado = Integer.parseInt(holder.unidades.getText().toString())+1;
                holder.unidades.setText(""+resultado);
                datos2.get(position).setNumUnidades(resultado);

                if(db2!=null){ // Actualizar las unidades a lo que se cambie
                    // The new count is joined into the SQL text as an int, while the name stays a
                    // bound argument; for example, a row showing 3 stores numUnidades=4.
                    String sql = "UPDATE Articulos SET numUnidades="+resultado+" WHERE nombreArticulo=?";
                    db2.execSQL(sql, new Object[]{datos2.get(position).getNombreArticulo()});
                }
            }
        });

        holder.btnRestarUnidad.setOnClickListener(new View.OnClickListener() { //Poder restar las unidades
            @Override
            public void onClick(View v) {
                int resultado;
                // Clamps at 1: a shown 3 becomes 2, and both 2 and 1 become 1, so the count never
                // drops below one.
                if ((Integer.parseInt(holder.unidades.getText().toString())-1)<=1){
                    resultado=1; //si la unidad es 1 no puede bajar más
                }else {
                    resultado = Integer.parseInt(holder.unidades.getText().toString()) - 1;
                }
                holder.unidades.setText(""+resultado);
                datos2.get(position).setNumUnidades(resultado);

                if(db2!=null){
                    String sql = "UPDATE Articulos SET numUnidades="+resultado+" WHERE nombreArticulo=?";
                    db2.execSQL(sql, new Object[]{datos2.get(position).getNombreArticulo()});
                }
            }
        });

        return item;
    }

    /**
     * Caches a row's child views in its tag, so rebinding a recycled row needs no further
     * findViewById calls.
     */
    static class ViewHolder{
        TextView nombre;
        CheckBox carrito;
        TextView unidades;
        TextView unidadesEtiqueta;
        Button btnAñadirUnidad, btnRestarUnidad;

    }
}
