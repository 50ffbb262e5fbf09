/*
 * Holds one row for the open_clases_r table and builds an Android ContentValues map from it, with
 * getNombreTabla giving the table name. Its layout mirrors OpenClasesI, but NUEVO_FLUJO is an int,
 * so both NUM_PASO and NUEVO_FLUJO reach the map as Integers.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

/**
 * Clases de la tabla open_clases_r
 */

public class OpenClasesR implements BaseModelo {
    private String NUM_LOTE;
    private int NUM_PASO;
    private String CO_ACCEJE;
    private String COD_CLASE;
    private String DESC_CLASE;
    /**
     * Being a primitive int, it is never null, so the NUEVO_FLUJO key always carries an Integer.
     * The String version in OpenClasesI may carry null instead.
     */
    private int NUEVO_FLUJO;

    public OpenClasesR(String NUM_LOTE, int NUM_PASO, String CO_ACCEJE, String COD_CLASE, String DESC_CLASE, int NUEVO_FLUJO) {
        this.NUM_LOTE = NUM_LOTE;
        this.NUM_PASO = NUM_PASO;
        this.CO_ACCEJE = CO_ACCEJE;
        this.COD_CLASE = COD_CLASE;
        this.DESC_CLASE = DESC_CLASE;
        this.NUEVO_FLUJO = NUEVO_FLUJO;
    }

    /**
     * Puts five of the six fields. The keys match OpenClasesI exactly, so code reading either map
     * by key sees the same names, with NUEVO_FLUJO differing only in value type.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // NUM_LOTE no se guarda en la tabla
        values.put("NUM_PASO", getNUM_PASO());
        values.put("CO_ACCEJE", getCO_ACCEJE());
        values.put("COD_CLASE", getCOD_CLASE());
        values.put("DESC_CLASE", getDESC_CLASE());
        values.put("NUEVO_FLUJO", getNUEVO_FLUJO());
        return values;
    }

    public String getNUM_LOTE() {
        return NUM_LOTE;
    }

    public void setNUM_LOTE(String NUM_LOTE) {
        this.NUM_LOTE = NUM_LOTE;
    }

    public int getNUM_PASO() {
        return NUM_PASO;
    }

    public void setNUM_PASO(int NUM_PASO) {
        this.NUM_PASO = NUM_PASO;
    }

    public String getCO_ACCEJE() {
        return CO_ACCEJE;
    }

    public void setCO_ACCEJE(String CO_ACCEJE) {
        this.CO_ACCEJE = CO_ACCEJE;
    }

    public String getCOD_CLASE() {
        return COD_CLASE;
    }

    public void setCOD_CLASE(String COD_CLASE) {
        this.COD_CLASE = COD_CLASE;
    }

    public String getDESC_CLASE() {
        return DESC_CLASE;
    }

    public void setDESC_CLASE(String DESC_CLASE) {
        this.DESC_CLASE = DESC_CLASE;
    }

    public int getNUEVO_FLUJO() {
        return NUEVO_FLUJO;
    }

    public void setNUEVO_FLUJO(int NUEVO_FLUJO) {
        this.NUEVO_FLUJO = NUEVO_FLUJO;
    }

    @Override
    public String getNombreTabla() {
        return "open_clases_r";
    }
}
