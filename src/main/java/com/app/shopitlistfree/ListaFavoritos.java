/*
 * Mutable holder for one favourite item name, which ListaFavoritosAdapter shows as its row text.
 */
package com.app.shopitlistfree;

public class ListaFavoritos {

	private String nombreArticulo;

	public ListaFavoritos(String nombreArticulo) {

		this.nombreArticulo = nombreArticulo;

	}

	public String getNombreFavorito() {
		return nombreArticulo;
	}

	public void setNombreFavorito(String nombreArticulo) {
		this.nombreArticulo = nombreArticulo;
	}

}
