/*
 * Holds a batch key and a label description and turns them into a two-column row for a fixed
 * table; the values change only through the constructor or the setters.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

public class OpenEtiqueta implements BaseModelo {
    private String NUM_LOTE;
    private String DESC_ETIQ;

    public OpenEtiqueta(String NUM_LOTE, String DESC_ETIQ) {
        this.NUM_LOTE = NUM_LOTE;
        this.DESC_ETIQ = DESC_ETIQ;
    }

    @Override
    public String getNombreTabla() {
        return "open_etiqueta";
    }

    @Override
    public ContentValues toContentValues() {
        // Both fields are always written, so the map has exactly two keys whatever their values.
        ContentValues values = new ContentValues();

        values.put("NUM_LOTE", NUM_LOTE);
        values.put("DESC_ETIQ", DESC_ETIQ);

        return values;
    }

    public String getNUM_LOTE() {
        return NUM_LOTE;
    }

    public void setNUM_LOTE(String NUM_LOTE) {
        this.NUM_LOTE = NUM_LOTE;
    }

    public String getDESC_ETIQ() {
        return DESC_ETIQ;
    }

    public void setDESC_ETIQ(String DESC_ETIQ) {
        this.DESC_ETIQ = DESC_ETIQ;
    }
}
