/*
 * Creates the DBFavoritos schema: SQLiteOpenHelper runs onCreate only when the database file is
 * first created, making one Favoritos column of article names with no key, so the schema accepts
 * duplicate names.
 */
package com.app.shopitlistfree;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base de datos DBFavoritos: los últimos artículos añadidos desde el catálogo (Favoritos).
 */
public class ListaFavoritosSQLiteHelper extends SQLiteOpenHelper {

    public ListaFavoritosSQLiteHelper(Context contexto, String nombre, SQLiteDatabase.CursorFactory factory, int version) {
        super(contexto, nombre, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Favoritos (nombreArticulo TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int versionAnterior, int versionNueva) {
    }
}
