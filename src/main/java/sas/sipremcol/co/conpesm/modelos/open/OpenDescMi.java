/*
 * Carries one element code with its description and an integer flag, exposes them through getters
 * and setters and, through the BaseModelo methods, as a fixed table name plus a column map.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

public class OpenDescMi implements BaseModelo {
    private String NUM_LOTE;
    private String CO_ELEMENTO;
    private String DESC_ELEMENTO;
    /**
     * Because this is an int, it can never be null and goes into the map as an Integer value.
     */
    private int NUEVO_FLUJO;

    public OpenDescMi(String NUM_LOTE, String CO_ELEMENTO, String DESC_ELEMENTO, int NUEVO_FLUJO) {
        this.NUM_LOTE = NUM_LOTE;
        this.CO_ELEMENTO = CO_ELEMENTO;
        this.DESC_ELEMENTO = DESC_ELEMENTO;
        this.NUEVO_FLUJO = NUEVO_FLUJO;
    }

    @Override
    public String getNombreTabla() {
        return "open_desc_mi";
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        // The map holds three keys, CO_ELEMENTO, DESC_ELEMENTO and NUEVO_FLUJO; NUM_LOTE stays on
        // the object and is reachable only through its getter.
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
