/*
 * Holds six String values, filled either through the full constructor or through the empty one
 * followed by setters. toContentValues copies them into a new ContentValues under keys equal to
 * the field names, and getNombreTabla supplies "openr_sconstr". CANTIDAD is text like the rest, so
 * no arithmetic or range check applies to it anywhere in the class.
 */
package sas.sipremcol.co.conpesm.modelos.openr;

import android.content.ContentValues;

public class OpenRSconstr implements BaseModelo{
    private String NUM_LOTE;
    private String NUM_OS;
    private String CO_ACCEJE;
    private String CO_ELEMENTO;
    /**
     * Held as a String, so it is never parsed. "2" and "2.0" reach the caller as two different
     * text values.
     */
    private String CANTIDAD;
    private String COBRABLE;

    public OpenRSconstr(String NUM_LOTE, String NUM_OS, String CO_ACCEJE, String CO_ELEMENTO, String CANTIDAD, String COBRABLE) {
        this.NUM_LOTE = NUM_LOTE;
        this.NUM_OS = NUM_OS;
        this.CO_ACCEJE = CO_ACCEJE;
        this.CO_ELEMENTO = CO_ELEMENTO;
        this.CANTIDAD = CANTIDAD;
        this.COBRABLE = COBRABLE;
    }

    /**
     * Leaves all six fields null. Calling toContentValues before any setter yields a map of six
     * null entries.
     */
    public OpenRSconstr() {
    }


    @Override
    public ContentValues toContentValues() {
        // A new map is built on every call, so changes made through setters after the call do not
        // reach a map already returned.
        ContentValues contentValues = new ContentValues();

        contentValues.put("NUM_LOTE", this.NUM_LOTE);
        contentValues.put("NUM_OS", this.NUM_OS);
        contentValues.put("CO_ACCEJE", this.CO_ACCEJE);
        contentValues.put("CO_ELEMENTO", this.CO_ELEMENTO);
        contentValues.put("CANTIDAD", this.CANTIDAD);
        contentValues.put("COBRABLE", this.COBRABLE);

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

    public String getCO_ACCEJE() {
        return CO_ACCEJE;
    }

    public void setCO_ACCEJE(String CO_ACCEJE) {
        this.CO_ACCEJE = CO_ACCEJE;
    }

    public String getCO_ELEMENTO() {
        return CO_ELEMENTO;
    }

    public void setCO_ELEMENTO(String CO_ELEMENTO) {
        this.CO_ELEMENTO = CO_ELEMENTO;
    }

    public String getCANTIDAD() {
        return CANTIDAD;
    }

    public void setCANTIDAD(String CANTIDAD) {
        this.CANTIDAD = CANTIDAD;
    }

    public String getCOBRABLE() {
        return COBRABLE;
    }

    public void setCOBRABLE(String COBRABLE) {
        this.COBRABLE = COBRABLE;
    }

    @Override
    public String getNombreTabla() {
        // Constant name paired with the six keys above.
        return "openr_sconstr";
    }
    

}
