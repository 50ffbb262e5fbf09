/*
 * Pairs a code with its description and turns them into an Android ContentValues map for the
 * open_codigos table, through toContentValues and getNombreTabla.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

/**
 * Codigos
 */

public class OpenCodigos implements BaseModelo {
    private String COD;
    private String DESC_COD;

    public OpenCodigos(String COD, String DESC_COD) {
        this.COD = COD;
        this.DESC_COD = DESC_COD;
    }

    /**
     * Leaves both fields null. Once filled in through the setters, the map gets the same COD and
     * DESC_COD keys that OpenAnom writes.
     */
    public OpenCodigos() {
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("COD", getCOD());
        values.put("DESC_COD", getDESC_COD());
        return values;
    }

    public String getCOD() {
        return COD;
    }

    public void setCOD(String COD) {
        this.COD = COD;
    }

    public String getDESC_COD() {
        return DESC_COD;
    }

    public void setDESC_COD(String DESC_COD) {
        this.DESC_COD = DESC_COD;
    }

    @Override
    public String getNombreTabla() {
        return "open_codigos";
    }
}
