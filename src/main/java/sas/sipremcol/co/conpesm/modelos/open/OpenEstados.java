/*
 * Pairs a batch key with a state code and its description, and presents the three values as one
 * row for a fixed table through the BaseModelo methods.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

public class OpenEstados implements BaseModelo {
    private String NUM_LOTE;
    private String ESTADO;
    private String DESC_EST;

    public OpenEstados(String NUM_LOTE, String ESTADO, String DESC_EST) {
        this.NUM_LOTE = NUM_LOTE;
        this.ESTADO = ESTADO;
        this.DESC_EST = DESC_EST;
    }

    @Override
    public String getNombreTabla() {
        return "open_estados";
    }

    @Override
    public ContentValues toContentValues() {
        // Each call builds a new map with exactly three keys named like the fields; a null field
        // is kept as a null entry rather than dropped.
        ContentValues values = new ContentValues();

        values.put("NUM_LOTE", NUM_LOTE);
        values.put("ESTADO", ESTADO);
        values.put("DESC_EST", DESC_EST);

        return values;
    }

    public String getNUM_LOTE() {
        return NUM_LOTE;
    }

    public void setNUM_LOTE(String NUM_LOTE) {
        this.NUM_LOTE = NUM_LOTE;
    }

    public String getESTADO() {
        return ESTADO;
    }

    public void setESTADO(String ESTADO) {
        this.ESTADO = ESTADO;
    }

    public String getDESC_EST() {
        return DESC_EST;
    }

    public void setDESC_EST(String DESC_EST) {
        this.DESC_EST = DESC_EST;
    }
}
