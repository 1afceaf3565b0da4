package com.app.shopitlistfree;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base de datos DBArticulos: las listas de la compra (Listas) y los artículos de cada una (Articulos).
 */
public class ListasArticulosSQLiteHelper extends SQLiteOpenHelper {

    public ListasArticulosSQLiteHelper(Context contexto, String nombre, SQLiteDatabase.CursorFactory factory, int version) {
        super(contexto, nombre, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Listas (nombreLista TEXT)");
        db.execSQL("CREATE TABLE Articulos (nombreLista TEXT, nombreArticulo TEXT, numUnidades INTEGER, precio REAL, supermercado TEXT, carrito INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int versionAnterior, int versionNueva) {
    }
}
