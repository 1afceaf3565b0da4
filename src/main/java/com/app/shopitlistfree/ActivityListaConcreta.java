package com.app.shopitlistfree;

import android.app.DialogFragment;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Hosts the four tabs of one shopping list and receives callbacks from its fragments and dialogs.
 * State saved by pulsaBorrarArticulo and enviarDatosActivity is read later by the dialog
 * handlers, so those two callbacks must run first.
 */
public class ActivityListaConcreta extends FragmentActivity implements Tab1ListaConcreta.OnItemLongClick, Tab2ListaConcreta.OnClickList, ConfirmacionBorrado_Elemento.DialogListener, undoMessageDialog.DialogListener, Tab2ListaCategorias.OnClickList, Tab3ListaConcreta.OnClickList {
    private FragmentTabHost pestanias;
    String NombreLista;
    ListaArticulosAdapter arAdapter; //Adaptador del Array para los items de la lista de artículos de cada lista
    ListaFavoritosAdapter arFavAdapter;
    ListaArticulos articuloBorrado;
    String nombreArt, nombreLis;
    TextView tvListasVacia;
    ArrayList<ListaArticulos> t_listaArtiEnviados;
    ArrayList<ListaFavoritos> tListaFavoritos;
    SQLiteDatabase db2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ActionBar title is looked up by its platform id name. If that id does not exist,
        // getIdentifier returns 0 and findViewById returns null, hence the null check below.
        int actionBarTitle = Resources.getSystem().getIdentifier("action_bar_title", "id", "android"); //Coger id de el título del ActionBar
        TextView actionBarTitleView = (TextView) getWindow().findViewById(actionBarTitle);           //Coger el título del ACtionBar

        Typeface fuenteTitulo = Typeface.createFromAsset(getAssets(), "Caveat-Bold.ttf");//Coger la fuente

        if (actionBarTitleView != null){    //Cambiar la fuente y el tamaño del título del ActionBar
            actionBarTitleView.setTypeface(fuenteTitulo);
            actionBarTitleView.setTextSize(25);
        }

        setContentView(R.layout.activity_lista_concreta);

        Bundle bundle = this.getIntent().getExtras();
        // The launching intent must carry a "lista" extra. getExtras() returns null when no extras
        // were passed, and this line would then throw.
        NombreLista = bundle.getString("lista");

        /**FRAGMENT TABS **/

        pestanias = (FragmentTabHost) findViewById(android.R.id.tabhost); 	//Cambio de referencia a tabhost por FragmentTabHost.
        // setup must come before addTab. Tab contents are placed in android.R.id.tabcontent, which
        // replaceFragment also uses.
        pestanias.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        // Every tab gets the same bundle, so each fragment can read "lista" from its arguments.
        // The first tab is labelled with the list name.
        pestanias.addTab(pestanias.newTabSpec("tab1").setIndicator(NombreLista), Tab1ListaConcreta.class, bundle); // Creo todos los botones de las tabs y sus nombres
        pestanias.addTab(pestanias.newTabSpec("tab2").setIndicator("Prod."), Tab2ListaCategorias.class, bundle);
        pestanias.addTab(pestanias.newTabSpec("tab3").setIndicator("", getResources().getDrawable(R.drawable.fauvorite_icon1)), Tab3ListaConcreta.class, bundle);
        pestanias.addTab(pestanias.newTabSpec("tab4").setIndicator("", getResources().getDrawable(R.drawable.share_icon1)), Tab4ListaConcreta.class, bundle);

        // Assumes every indicator, including the icon-only ones, contains a TextView with id
        // android.R.id.title. If one did not, the setTextSize call would throw.
        for (int i = 0; i < pestanias.getTabWidget().getChildCount(); i++) {                            //Cambiar la fuente y el tamaño del texto de cada pestaña
            TextView tv = (TextView) pestanias.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            Typeface restoApp = Typeface.createFromAsset(getAssets(), "CaveatBrush-Regular.ttf");
            tv.setTextSize(15);
            tv.setTypeface(restoApp);
            tv.setAllCaps(false);
        }
    }
    /**
     * Listener for the platform DialogFragment, ConfirmacionBorrado_Elemento. The support-library
     * overloads further down serve undoMessageDialog.
     */
    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {      //Si en el cuadro de dialogo le doy a sí elimino ese artículo
        BorrarArticulos(arAdapter, articuloBorrado, nombreArt, nombreLis);
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog) { //Mostrar un Toast de que no se ha eliminado nada si en el cuadro de dialgo he pulsado NO
        Toast.makeText(this, R.string.artiNoBorrado, Toast.LENGTH_SHORT).show();
    }

    /**
     * Removes the item from the adapter only. The row stays in Articulos until the undo dialog's
     * negative button runs the DELETE, so undoing just reloads from the database.
     */
    public void BorrarArticulos(ListaArticulosAdapter adaptadorArticulos, ListaArticulos articulo, String NombreArticulo, String NombreLista){
        /**ELIMINAR ARTÍCULO **/
        ListasArticulosSQLiteHelper listdbh2;
        listdbh2 = new ListasArticulosSQLiteHelper(ActivityListaConcreta.this, "DBArticulos", null, 1);       //Abrir de nuevo la base de datos
        db2 = listdbh2.getWritableDatabase();

        Toast.makeText(this, R.string.artiBorrado, Toast.LENGTH_SHORT).show(); //Mostrar el Toast de que se ha eliminado el artículo

        adaptadorArticulos.remove(articulo);        //Eleiminar el artículo de la vista

        // Cambiar el textview de "añade un artículo" si se queda vacía la lista. Se mira el adaptador
        // y no la BD, porque la fila sigue guardada hasta que responda el diálogo de deshacer.
        if (adaptadorArticulos.getCount() == 0) {
            tvListasVacia.setText(R.string.artiNoAnadido);
        } else {
            tvListasVacia.setText("");
        }

        arAdapter.notifyDataSetChanged();   // Notificar al adapatador que hay cambios

        undoMessageDialog dialog = new undoMessageDialog();
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Only records which item and views the pending delete refers to. Nothing is removed until the
     * confirmation dialog answers.
     */
    @Override
    public void pulsaBorrarArticulo(ListaArticulosAdapter adaptadorArticulos, ListaArticulos articulo, String NombreArticulo, String NombreLista, TextView tvListaArticulosVacia, ArrayList<ListaArticulos> t_listaArticulos) {
        /** Variables para acceder a la hora de eliminar el artículo **/
        articuloBorrado = articulo;
        arAdapter = adaptadorArticulos;
        nombreLis = NombreLista;
        nombreArt = NombreArticulo;
        tvListasVacia = tvListaArticulosVacia;
        t_listaArtiEnviados = t_listaArticulos;

    }

    /**Método para cambiar el textView de "Añade un artículo" cuando la lista se queda vacía. (al igual que en la activity de los grupos de listas **/
    public void ifListaVacia(){
        ListasArticulosSQLiteHelper listdbh2;
        listdbh2 = new ListasArticulosSQLiteHelper(ActivityListaConcreta.this, "DBArticulos", null, 1); //Instancia de la BD.
        db2 = listdbh2.getWritableDatabase();

        if(db2!=null) {
            // Counts the rows stored for the current list. Zero rows shows the "no items" text,
            // and any other count clears it.
            Cursor c = db2.rawQuery("SELECT nombreLista, nombreArticulo, numUnidades, precio, supermercado, carrito  FROM Articulos WHERE nombreLista=?", new String[]{NombreLista});

            if(c.getCount()==0){
                tvListasVacia.setText(R.string.artiNoAnadido);
            }
            else{
                tvListasVacia.setText("");
            }
            c.close();
        }
    }

    //fragment to fragment cogiendo el nombre de la categoria seleccionada
    @Override
    public void replaceFragment(Fragment fragment,String categoria, boolean addToBackStack) {
        // The chosen category travels to the fragment under the "categoria" key.
        Bundle datos = new Bundle();
        datos.putString("categoria", categoria);
        fragment.setArguments(datos);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getTag());
        }
        // add rather than replace, so the tab's current fragment stays underneath the new one.
        transaction.add(android.R.id.tabcontent, fragment);
        transaction.commit();
        // Runs the transaction at once, so the fragment is attached when this method returns.
        getSupportFragmentManager().executePendingTransactions();
    }


    @Override
    public void enviarFavoritoLista(String favoritoEnviado) {
        ListasArticulosSQLiteHelper listdbh2;
        listdbh2 = new ListasArticulosSQLiteHelper(ActivityListaConcreta.this, "DBArticulos", null, 1); //Instancia de la BD.
        db2 = listdbh2.getWritableDatabase();
        String nom = favoritoEnviado.trim();
        int numUnidades = 1;
        float precio = 0;
        String supermercado = "Mercadona";
        int carrito = 0;
        if(nom.equals("")){
            Toast.makeText(this, R.string.errIntrodu, Toast.LENGTH_SHORT).show();
        }
        else if(db2!=null){
            Cursor c = db2.rawQuery("SELECT nombreLista, nombreArticulo, numUnidades FROM Articulos WHERE nombreLista=? AND nombreArticulo=?", new String[]{NombreLista, nom});
            if (c.getCount() != 0) { //Si el artículo ya se encuentra dentro de la lista muestra el mensaje.
                Toast.makeText(this, R.string.artiYaAnadido, Toast.LENGTH_SHORT).show();
            }
            else {
                String sql = "INSERT INTO Articulos(nombreLista,nombreArticulo,numUnidades,precio,supermercado, carrito) VALUES(?,?,?,?,?,?)";
                db2.execSQL(sql, new Object[]{NombreLista, nom, "" + numUnidades, "" + precio, supermercado, "" + carrito});

                // The list is emptied and then refilled from the database, so it mirrors the
                // stored rows for this list.
                t_listaArtiEnviados.clear();
                rellenarArrayList();
                arAdapter.notifyDataSetChanged();

                tvListasVacia.setText("");

                Toast.makeText(this, R.string.artiAnadido, Toast.LENGTH_SHORT).show();

            }
            c.close();
        }
    }

    @Override
    public void enviarArticuloLista(String productoEnviado) {

        ListasArticulosSQLiteHelper listdbh2;
        listdbh2 = new ListasArticulosSQLiteHelper(ActivityListaConcreta.this, "DBArticulos", null, 1); //Instancia de la BD.
        db2 = listdbh2.getWritableDatabase();


        String nom = productoEnviado.trim();
        int numUnidades = 1;
        float precio = 0;
        String supermercado = "Mercadona";
        int carrito = 0;
        if(nom.equals("")){
            Toast.makeText(this, R.string.errIntrodu, Toast.LENGTH_SHORT).show();
        }
        else if(db2!=null){
            Cursor c = db2.rawQuery("SELECT nombreLista, nombreArticulo, numUnidades FROM Articulos WHERE nombreLista=? AND nombreArticulo=?", new String[]{NombreLista, nom});
            if (c.getCount() != 0) { //Si el artículo ya se encuentra dentro de la lista muestra el mensaje.
                Toast.makeText(this, R.string.artiYaAnadido, Toast.LENGTH_SHORT).show();
            }
            else {
                String sql = "INSERT INTO Articulos(nombreLista,nombreArticulo,numUnidades,precio,supermercado, carrito) VALUES(?,?,?,?,?,?)";
                db2.execSQL(sql, new Object[]{NombreLista, nom, "" + numUnidades, "" + precio, supermercado, "" + carrito});

                t_listaArtiEnviados.clear();
                rellenarArrayList();
                arAdapter.notifyDataSetChanged();

                tvListasVacia.setText("");



                ListaFavoritosSQLiteHelper listdbh3;
                listdbh3 = new ListaFavoritosSQLiteHelper(ActivityListaConcreta.this, "DBFavoritos", null, 1); //Instancia de la BD.
                SQLiteDatabase db3 = listdbh3.getWritableDatabase();


                if (db3 != null) {

                    Cursor c2 = db3.rawQuery("SELECT * FROM Favoritos", null);

                    // Cap of 15. When 15 or more favourites exist and the name is new, one row is
                    // deleted before inserting: the first row returned by an unordered SELECT,
                    // whose column 0 is taken as the name. For example, 15 favourites plus a new
                    // name gives one delete and one insert, so 15 remain.
                    if (c2.getCount() >= 15) { //Si hay demasiados favoritos se elimina el primero para dejar sitio al nuevo
                        Cursor c3 = db3.rawQuery("SELECT * FROM Favoritos WHERE nombreArticulo=?", new String[]{nom}); //sacar favoritos que no exitan

                        if (c3.getCount() == 0) {
                            if (c2.moveToFirst()) {
                                String nomArticuloElimi = c2.getString(0);
                                String sql3 = "DELETE FROM Favoritos WHERE nombreArticulo=?";
                                db3.execSQL(sql3, new Object[]{nomArticuloElimi});
                            }
                        }
                        c3.close();
                    }


                    // Queried again after the possible delete. The insert happens only when the
                    // name is absent, so Favoritos never holds the same name twice.
                    Cursor c3 = db3.rawQuery("SELECT * FROM Favoritos WHERE nombreArticulo=?", new String[]{nom});

                    if (c3.getCount() == 0) {
                        String sql2 = "INSERT INTO Favoritos(nombreArticulo) VALUES(?)";
                        db3.execSQL(sql2, new Object[]{nom});

                    }
                    c3.close();
                    c2.close();
                    db3.close();


                }
                Toast.makeText(this, R.string.artiAnadido, Toast.LENGTH_SHORT).show();

            }
            c.close();
        }
    }
    /**
     * Appends every stored row of the current list to t_listaArtiEnviados. Callers clear the list
     * first. It uses whichever db2 was opened last, and the image id is always 0.
     */
    private void rellenarArrayList(){

        if (db2 != null){
            Cursor c = db2.rawQuery("SELECT nombreLista, nombreArticulo, numUnidades, precio, supermercado, carrito FROM Articulos WHERE nombreLista=?", new String[]{NombreLista});
            if(c.moveToFirst())
            {
                do
                {
                    String nomArticulo = c.getString(1);
                    int unidades = c.getInt(2);
                    float precio = c.getFloat(3);
                    String supermercado = c.getString(4);
                    int carrito = c.getInt(5);
                    t_listaArtiEnviados.add(new ListaArticulos(0, nomArticulo, unidades, precio, supermercado, carrito));
                }while(c.moveToNext());
            }
            c.close();

        }

    }

    /**
     * Called by the articles tab to hand over its adapter, backing list and empty-state view. The
     * add, delete and undo paths rely on these fields.
     */
    @Override
    public void enviarDatosActivity(ListaArticulosAdapter adaptadorArticulos, ArrayList<ListaArticulos> t_listaArticulos, TextView tvListaArticulosVacia) {
        arAdapter = adaptadorArticulos;
        t_listaArtiEnviados= t_listaArticulos;
        tvListasVacia = tvListaArticulosVacia;
    }

    @Override
    public void onDialogPositiveClick(android.support.v4.app.DialogFragment dialog) {

        ifListaVacia();         //Cambiar el textview de "añade un artículo" si se queda vacía la lista
        t_listaArtiEnviados.clear();
        rellenarArrayList();
        arAdapter.notifyDataSetChanged();   // Notificar al adapatador que hay cambios
        Toast.makeText(this, R.string.cambdeshecho, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onDialogNegativeClick(android.support.v4.app.DialogFragment dialog) {
        String sql2 = "DELETE FROM Articulos WHERE nombreLista=? AND nombreArticulo=?";
        db2.execSQL(sql2, new Object[]{nombreLis, nombreArt});                                  //Elimianar el artículo de la BD
        ifListaVacia();         //Cambiar el textview de "añade un artículo" si se queda vacía la lista
        t_listaArtiEnviados.clear();
        rellenarArrayList();
        arAdapter.notifyDataSetChanged();   // Notificar al adapatador que hay cambios
    }


}
