/*
 * Wraps six String values, set through the constructor or the setters. toContentValues hands them
 * to BaseModelo callers as a new ContentValues under keys equal to the field names, with
 * getNombreTabla giving "openr_precirel". Nothing is parsed. FECHA in particular stays whatever
 * text the caller supplied.
 */
package sas.sipremcol.co.conpesm.modelos.openr;

import android.content.ContentValues;

public class OpenRPrecirel implements BaseModelo {
    private String NUM_LOTE;
    private String NUM_OS;
    private String NUMAPA;
    private String MARCA;
    private String SELLO;
    private String FECHA;

    /**
     * Arguments bind by position and all six are Strings, so swapped values such as MARCA and
     * SELLO compile and are stored under each other's keys.
     */
    public OpenRPrecirel(String NUM_LOTE, String NUM_OS, String NUMAPA, String MARCA, String SELLO, String FECHA) {
        this.NUM_LOTE = NUM_LOTE;
        this.NUM_OS = NUM_OS;
        this.NUMAPA = NUMAPA;
        this.MARCA = MARCA;
        this.SELLO = SELLO;
        this.FECHA = FECHA;
    }

    @Override
    public ContentValues toContentValues() {
        // A new map is built on each call. Note that the key is spelled NUMAPA without an
        // underscore, unlike the NUM_APA key emitted by OpenRNuevoApa, so code reading it must use
        // this exact spelling.
        ContentValues contentValues = new ContentValues();

        contentValues.put("NUM_LOTE", this.NUM_LOTE);
        contentValues.put("NUM_OS", this.NUM_OS);
        contentValues.put("NUMAPA", this.NUMAPA);
        contentValues.put("MARCA", this.MARCA);
        contentValues.put("SELLO", this.SELLO);
        contentValues.put("FECHA", this.FECHA);

        return contentValues;
    }

    public String getNUM_LOTE() {
        return NUM_LOTE;
    }

    public void setNUM_LOTE(String NUM_LOTE) {
        this.NUM_LOTE = NUM_LOTE;
    }

    public String getNUM_OS() {
        return NUM_OS;
    }

    public void setNUM_OS(String NUM_OS) {
        this.NUM_OS = NUM_OS;
    }

    public String getNUMAPA() {
        return NUMAPA;
    }

    public void setNUMAPA(String NUMAPA) {
        this.NUMAPA = NUMAPA;
    }

    public String getMARCA() {
        return MARCA;
    }

    public void setMARCA(String MARCA) {
        this.MARCA = MARCA;
    }

    public String getSELLO() {
        return SELLO;
    }

    public void setSELLO(String SELLO) {
        this.SELLO = SELLO;
    }

    public String getFECHA() {
        return FECHA;
    }

    public void setFECHA(String FECHA) {
        this.FECHA = FECHA;
    }

    @Override
    public String getNombreTabla() {
        // Constant returned to every caller, paired with the six keys above.
        return "openr_precirel";
    }
}
