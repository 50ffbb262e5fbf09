package sas.sipremcol.co.conpesm.models.printed;

import java.io.Serializable;

/**
 * One labour line of a printed record: running number, type and description.
 */
public class ManoObra implements Serializable {
    private int n;
    private String tipo;
    private String descripcion;

    public ManoObra(int n, String tipo, String descripcion) {
        this.n = n;
        this.tipo = tipo;
        this.descripcion = descripcion;
    }

    public String getTipo() {
        return tipo;
    }

    public String getDescripcion() {
        return descripcion;
    }
}
