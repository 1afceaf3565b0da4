/*
 * Mutable record for one shopping list row: a display name, an int that ListaCompraAdapter passes
 * to setImageResource as a drawable id, and a pending item count.
 */
package com.app.shopitlistfree;

public class ListaCompra {
	private String nombreLista;
	private int drawableImagenListas;
	private int numArticulosPendientes;

	/**
	 * The argument order is image id, name, count, which differs from the field order; the adapter
	 * here never reads the count.
	 */
	public ListaCompra(int nImagenLista, String nombreLista, int  numArticulosPendientes) {
		this.drawableImagenListas = nImagenLista;
		this.nombreLista = nombreLista;
		this.numArticulosPendientes = numArticulosPendientes;
	}

	public String getNombreLista() {
		return nombreLista;
	}

	public void setNombreLista(String nombreLista) {
		this.nombreLista = nombreLista;
	}

	public int getDrawableImagenListas() {
		return drawableImagenListas;
	}

	public void setDrawableImagenListas(int drawableImagenListas) {
		this.drawableImagenListas = drawableImagenListas;
	}
	public int getNumArticulosPendientes(){return numArticulosPendientes;}

	public void setNumArticulosPendientes(int numArticulosPendientes){this.numArticulosPendientes = numArticulosPendientes;}

}
