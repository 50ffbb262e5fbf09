package sas.sipremcol.co.conpesm.models.forRecyclerview;

import java.io.Serializable;

import sas.sipremcol.co.conpesm.models.android.Articulos;

/**
 * An article of an order's materials list with its quantity and state ("Instalado" or
 * "Retirado").
 */
public class ArticleForAdapter implements Serializable {
    private Articulos articulo;
    private int quantity;
    private String state;

    public ArticleForAdapter() {
    }

    public Articulos getArticulo() {
        return articulo;
    }

    public void setArticulo(Articulos articulo) {
        this.articulo = articulo;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
