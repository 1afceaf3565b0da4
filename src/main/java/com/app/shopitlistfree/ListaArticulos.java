/*
 * Holds one article row of the Articulos table in memory for the list adapter, with a getter and a
 * setter for each value.
 */
package com.app.shopitlistfree;

//Clase modelo para los artículos de la base de datos DBArticulos

public class ListaArticulos {

    /**
     * Resource id of an image; rows loaded by ActivityListaConcreta.rellenarArrayList are all
     * built with 0 here.
     */
    private int drawableImagenArticulo;
    private String nombreArticulo;
    private int numUnidades;
    /**
     * Read from the precio column as a float; articles added from ActivityListaConcreta start at
     * 0.
     */
    private float precioArticulo;
    private String supermercado;
    /**
     * Cart flag kept as an int: the adapter treats 1 as in the cart and 0 as not, and restyles the
     * row only for those two values.
     */
    private int carrito;

    public ListaArticulos(int drawableImagenArticulo, String nombreArticulo, int numUnidades,float precioArticulo, String supermercado, int carrito) {
        this.drawableImagenArticulo = drawableImagenArticulo;
        this.nombreArticulo = nombreArticulo;
        this.numUnidades = numUnidades;
        this.precioArticulo = precioArticulo;
        this.supermercado = supermercado;
        this.carrito = carrito;
    }

    public String getNombreArticulo() {
        return nombreArticulo;
    }

    public void setNombreArticulo(String nombreArticulo) {
        this.nombreArticulo = nombreArticulo;
    }

    public int getDrawableImagenArticulo() {
        return drawableImagenArticulo;
    }

    public void setDrawableImagenArticulo(int drawableImagenArticulo) {
        this.drawableImagenArticulo = drawableImagenArticulo;
    }

    public int getNumUnidades() {
        return numUnidades;
    }

    public void setNumUnidades(int numUnidades) {
        this.numUnidades = numUnidades;
    }

    public float getPrecioArticulo() {
        return precioArticulo;
    }

    public void setPrecioArticulo(float precioArticulo) {
        this.precioArticulo = precioArticulo;
    }

    public String getSupermercado() {
        return supermercado;
    }

    public void setSupermercado(String supermercado) {
        this.supermercado = supermercado;
    }

    public int getCarrito() {
        return carrito;
    }

    public void setCarrito(int carrito) {
        this.carrito = carrito;
    }

}
