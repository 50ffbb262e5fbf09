/*
 * Holds four String values for one row of the open_consuapa table and converts them into an
 * Android ContentValues map, with getNombreTabla naming that table.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

/**
 * Consumos/Aparatos
 */

public class OpenConsuApa implements BaseModelo {
    private String NUM_LOTE;
    private String TIP_CSMO;
    private String TIP_APA;
    private String IND_BAJA_TEN;

    /**
     * There is no no-argument constructor, so every instance gets all four values at creation; a
     * null argument stays null in the map.
     */
    public OpenConsuApa(String NUM_LOTE, String TIP_CSMO, String TIP_APA, String IND_BAJA_TEN) {
        this.NUM_LOTE = NUM_LOTE;
        this.TIP_CSMO = TIP_CSMO;
        this.TIP_APA = TIP_APA;
        this.IND_BAJA_TEN = IND_BAJA_TEN;
    }

    /**
     * Writes all four fields, NUM_LOTE included, unlike OpenAnom and the class models, which leave
     * it out. Each value is a String or null, so no conversion happens.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("NUM_LOTE", getNUM_LOTE());
        values.put("TIP_CSMO", getTIP_CSMO());
        values.put("TIP_APA", getTIP_APA());
        values.put("IND_BAJA_TEN", getIND_BAJA_TEN());
        return values;
    }

    public String getNUM_LOTE() {
        return NUM_LOTE;
    }

    public void setNUM_LOTE(String NUM_LOTE) {
        this.NUM_LOTE = NUM_LOTE;
    }

    public String getTIP_CSMO() {
        return TIP_CSMO;
    }

    public void setTIP_CSMO(String TIP_CSMO) {
        this.TIP_CSMO = TIP_CSMO;
    }

    public String getTIP_APA() {
        return TIP_APA;
    }

    public void setTIP_APA(String TIP_APA) {
        this.TIP_APA = TIP_APA;
    }

    public String getIND_BAJA_TEN() {
        return IND_BAJA_TEN;
    }

    public void setIND_BAJA_TEN(String IND_BAJA_TEN) {
        this.IND_BAJA_TEN = IND_BAJA_TEN;
    }

    @Override
    public String getNombreTabla() {
        return "open_consuapa";
    }
}
