/*
 * Serializable form model for one material, holding an id, a coducc code and a description.
 */
package sas.sipremcol.co.conpesm.models.forms;

import java.io.Serializable;

public class FormMateriales implements Serializable{

    private int id;
    private String coducc;
    private String descripcion;

    public FormMateriales() {
    }

    /**
     * Takes only the code and the description, so id stays 0 until setId is called.
     */
    public FormMateriales(String coducc, String descripcion) {
        this.coducc         = coducc;
        this.descripcion    = descripcion;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCoducc() {
        return coducc;
    }

    public void setCoducc(String coducc) {
        this.coducc = coducc;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}
