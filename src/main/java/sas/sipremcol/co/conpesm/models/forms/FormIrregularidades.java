/*
 * Serializable form model pairing an id with an irregularity text; the two-argument constructor
 * fills both, while the empty one leaves id 0 and the text null until the setters run.
 */
package sas.sipremcol.co.conpesm.models.forms;

import java.io.Serializable;

public class FormIrregularidades implements Serializable {

    private int id;
    private String irregularidad;

    public FormIrregularidades() {
    }

    public FormIrregularidades(int id, String irregularidad) {
        this.id             = id;
        this.irregularidad  = irregularidad;
    }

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
}
