/*
 * Holds the same eight material fields as its text-only counterpart but keeps NUEVO_FLUJO as an
 * int, and maps them to its own fixed table through the BaseModelo methods. The positional
 * constructor or the setters fill the fields, the getters read them, and toContentValues builds a
 * new map on each call under keys named like the fields.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

public class OpenMaterR implements BaseModelo {
    private String NUM_LOTE;
    private String COD_CLASE;
    private String CO_ACCEJE;
    private String CO_ELEMENTO;
    private String TIP_ELEMENTO;
    private String PREF_ELEMENTO;
    private String IND_FORMATO;
    /**
     * This is the only non-String field: as an int it cannot be null, and it is written through
     * the Integer overload of put, so the column receives a number.
     */
    private int NUEVO_FLUJO;

    /**
     * The last parameter is an int, so a text value for it will not compile, while the first seven
     * String parameters can still be swapped without complaint.
     */
    public OpenMaterR(String NUM_LOTE, String COD_CLASE, String CO_ACCEJE, String CO_ELEMENTO,
                      String TIP_ELEMENTO, String PREF_ELEMENTO, String IND_FORMATO, int NUEVO_FLUJO) {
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
        return "open_mater_r";
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        // NUM_LOTE is left out of the map, so the keys run from COD_CLASE to NUEVO_FLUJO, seven in
        // all.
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

    public int getNUEVO_FLUJO() {
        return NUEVO_FLUJO;
    }

    public void setNUEVO_FLUJO(int NUEVO_FLUJO) {
        this.NUEVO_FLUJO = NUEVO_FLUJO;
    }
}
