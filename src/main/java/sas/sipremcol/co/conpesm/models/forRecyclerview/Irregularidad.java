package sas.sipremcol.co.conpesm.models.forRecyclerview;

import java.io.Serializable;

/**
 * Serializable, so instances can be passed whole between screens; adding a field changes the
 * serialized form. mostrarForm is an int flag rather than a boolean.
 */
public class Irregularidad implements Serializable{
    private int id;
    private String irregularidad;
    private int mostrarForm;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIrregularidad() {
        return irregularidad;
    }

    public void setIrregularidad(String irregularidad) {
        this.irregularidad = irregularidad;
    }

    public int getMostrarForm() {
        return mostrarForm;
    }

    public void setMostrarForm(int mostrarForm) {
        this.mostrarForm = mostrarForm;
    }
}
