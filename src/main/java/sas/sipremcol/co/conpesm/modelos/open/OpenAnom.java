/*
 * Holds a code and its description, along with a NUM_LOTE value, and turns them into ContentValues
 * for the open_anom table through toContentValues and getNombreTabla.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

/**
 * Anomalias
 */

public class OpenAnom implements BaseModelo {
    private String NUM_LOTE;
    private String COD;
    private String DESC_COD;

    public OpenAnom(String NUM_LOTE, String COD, String DESC_COD) {
        this.NUM_LOTE = NUM_LOTE;
        this.COD = COD;
        this.DESC_COD = DESC_COD;
    }

    /**
     * Leaves every field null, so unless the setters run first, toContentValues puts null for COD
     * and DESC_COD.
     */
    public OpenAnom() {
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // NUM_LOTE no se guarda en la tabla
        values.put("COD", getCOD());
        values.put("DESC_COD", getDESC_COD());
        return values;
    }

    /**
     * NUM_LOTE is kept only on the object, so it can be read back here even though the map never
     * carries it.
     */
    public String getNUM_LOTE() {
        return NUM_LOTE;
    }

    public void setNUM_LOTE(String NUM_LOTE) {
        this.NUM_LOTE = NUM_LOTE;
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
        return "open_anom";
    }
}
