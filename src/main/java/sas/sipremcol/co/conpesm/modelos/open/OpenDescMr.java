/*
 * Has the same shape as the other element-description record but writes to its own table, and puts
 * NUM_LOTE into the column map next to the element code, the description and the integer flag.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

public class OpenDescMr  implements BaseModelo{
    private String NUM_LOTE;
    private String CO_ELEMENTO;
    private String DESC_ELEMENTO;
    /**
     * Stored as an int and written through the Integer overload of put, so the column receives a
     * number, not text.
     */
    private int NUEVO_FLUJO;

    public OpenDescMr(String NUM_LOTE, String CO_ELEMENTO, String DESC_ELEMENTO, int NUEVO_FLUJO) {
        this.NUM_LOTE = NUM_LOTE;
        this.CO_ELEMENTO = CO_ELEMENTO;
        this.DESC_ELEMENTO = DESC_ELEMENTO;
        this.NUEVO_FLUJO = NUEVO_FLUJO;
    }

    @Override
    public String getNombreTabla() {
        // This constant differs from the other element-description table, so instances of the two
        // classes never name the same table.
        return "open_desc_mr";
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        values.put("NUM_LOTE", NUM_LOTE);
        values.put("CO_ELEMENTO", CO_ELEMENTO);
        values.put("DESC_ELEMENTO", DESC_ELEMENTO);
        values.put("NUEVO_FLUJO", NUEVO_FLUJO);

        return values;
    }

    public String getNUM_LOTE() {
        return NUM_LOTE;
    }

    public void setNUM_LOTE(String NUM_LOTE) {
        this.NUM_LOTE = NUM_LOTE;
    }

    public String getCO_ELEMENTO() {
        return CO_ELEMENTO;
    }

    public void setCO_ELEMENTO(String CO_ELEMENTO) {
        this.CO_ELEMENTO = CO_ELEMENTO;
    }

    public String getDESC_ELEMENTO() {
        return DESC_ELEMENTO;
    }

    public void setDESC_ELEMENTO(String DESC_ELEMENTO) {
        this.DESC_ELEMENTO = DESC_ELEMENTO;
    }

    public int getNUEVO_FLUJO() {
        return NUEVO_FLUJO;
    }

    public void setNUEVO_FLUJO(int NUEVO_FLUJO) {
        this.NUEVO_FLUJO = NUEVO_FLUJO;
    }
}
