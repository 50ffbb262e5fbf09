package sas.sipremcol.co.conpesm.models.printed;

import java.io.Serializable;

/**
 * One installed material of a printed record: quantity and description.
 */
public class MaterialInstalado implements Serializable {
    private int cantidad;
    private String descripcion;

    public MaterialInstalado() {
    }

    public int getCantidad() {
        return cantidad;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}
