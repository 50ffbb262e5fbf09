/*
 * Model of one row of the irregularidades table, holding an id, the irregularity text and a
 * mostrarForm integer; cursorToIrregularidad builds one from the current cursor row, and the class
 * is Serializable.
 */
package sas.sipremcol.co.conpesm.models.forRecyclerview;

import android.database.Cursor;

import java.io.Serializable;

public class Irregularidad implements Serializable{
    private int id;
    private String irregularidad;
    /**
     * Holds the raw integer from the mostrar_form column; nothing here turns it into a boolean.
     */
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

    /**
     * Reads the current row of the irregularidades table.
     */
    public static Irregularidad cursorToIrregularidad(Cursor cursor) {
        // The cursor must already be positioned on a row, and each column is looked up by name on
        // every call.
        Irregularidad irregularidad = new Irregularidad();
        irregularidad.setId(cursor.getInt(cursor.getColumnIndex("id")));
        irregularidad.setIrregularidad(cursor.getString(cursor.getColumnIndex("irregularidad")));
        irregularidad.setMostrarForm(cursor.getInt(cursor.getColumnIndex("mostrar_form")));
        return irregularidad;
    }
}
