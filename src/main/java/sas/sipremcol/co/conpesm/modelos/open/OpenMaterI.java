/*
 * Describes one material element of a batch with eight text fields and exposes it as a row for a
 * fixed table through the BaseModelo methods. Values come in through the positional constructor or
 * the setters and go out through the getters or toContentValues, which builds a fresh map under
 * keys spelled like the fields. Unlike in the class for the other material table, NUEVO_FLUJO here
 * is a String.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

public class OpenMaterI implements BaseModelo {
    private String NUM_LOTE;
    private String COD_CLASE;
    private String CO_ACCEJE;
    private String CO_ELEMENTO;
    private String TIP_ELEMENTO;
    private String PREF_ELEMENTO;
    private String IND_FORMATO;
    /**
     * As a String this reaches the map as text, so a caller holding a flag such as 1 must pass it
     * as "1"; null is accepted as well.
     */
    private String NUEVO_FLUJO;

    /**
     * All eight parameters are Strings in field order, so transposing two of them, for example
     * CO_ELEMENTO and TIP_ELEMENTO, compiles and stores each value under the other key.
     */
    public OpenMaterI(String NUM_LOTE, String COD_CLASE, String CO_ACCEJE, String CO_ELEMENTO,
                      String TIP_ELEMENTO, String PREF_ELEMENTO, String IND_FORMATO, String NUEVO_FLUJO) {
        this.NUM_LOTE = NUM_LOTE;
        this.COD_CLASE = COD_CLASE;
        this.CO_ACCEJE = CO_ACCEJE;
        this.CO_ELEMENTO = CO_ELEMENTO;
        this.TIP_ELEMENTO = TIP_ELEMENTO;
        this.PREF_ELEMENTO = PREF_ELEMENTO;
        this.IND_FORMATO = IND_FORMATO;
        this.NUEVO_FLUJO = NUEVO_FLUJO;
    }

    @Override
    public String getNombreTabla() {
        return "open_mater_i";
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        // Writing starts at COD_CLASE: NUM_LOTE is not among the keys and is available only
        // through getNUM_LOTE.
        values.put("COD_CLASE", COD_CLASE);
        values.put("CO_ACCEJE", CO_ACCEJE);
        values.put("CO_ELEMENTO", CO_ELEMENTO);
        values.put("TIP_ELEMENTO", TIP_ELEMENTO);
        values.put("PREF_ELEMENTO", PREF_ELEMENTO);
        values.put("IND_FORMATO", IND_FORMATO);
        values.put("NUEVO_FLUJO", NUEVO_FLUJO);

        return values;
    }

    public String getNUM_LOTE() {
        return NUM_LOTE;
    }

    public void setNUM_LOTE(String NUM_LOTE) {
        this.NUM_LOTE = NUM_LOTE;
    }

    public String getCOD_CLASE() {
        return COD_CLASE;
    }

    public void setCOD_CLASE(String COD_CLASE) {
        this.COD_CLASE = COD_CLASE;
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

    public String getTIP_ELEMENTO() {
        return TIP_ELEMENTO;
    }

    public void setTIP_ELEMENTO(String TIP_ELEMENTO) {
        this.TIP_ELEMENTO = TIP_ELEMENTO;
    }

    public String getPREF_ELEMENTO() {
        return PREF_ELEMENTO;
    }

    public void setPREF_ELEMENTO(String PREF_ELEMENTO) {
        this.PREF_ELEMENTO = PREF_ELEMENTO;
    }

    public String getIND_FORMATO() {
        return IND_FORMATO;
    }

    public void setIND_FORMATO(String IND_FORMATO) {
        this.IND_FORMATO = IND_FORMATO;
    }

    public String getNUEVO_FLUJO() {
        return NUEVO_FLUJO;
    }

    public void setNUEVO_FLUJO(String NUEVO_FLUJO) {
        this.NUEVO_FLUJO = NUEVO_FLUJO;
    }
}
