/*
 * Holds four text values and a numeric id as a serializable bean. The four-argument constructor or
 * the setters fill it and the getters read it back, with no checks or conversions.
 */
package sas.sipremcol.co.conpesm.models.open;

import java.io.Serializable;

public class OpenOsFlujo implements Serializable {

    private int id;
    private String NUM_LOTE;
    private String TIP_FLUJO;
    private String TIP_OS;
    private String CO_ACCEJE;

    public OpenOsFlujo() {
    }

    /**
     * Sets only the four text fields, nulls included; id stays 0 until setId is called.
     */
    public OpenOsFlujo(String NUM_LOTE, String TIP_FLUJO, String TIP_OS, String CO_ACCEJE) {
        this.NUM_LOTE = NUM_LOTE;
        this.TIP_FLUJO = TIP_FLUJO;
        this.TIP_OS = TIP_OS;
        this.CO_ACCEJE = CO_ACCEJE;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNUM_LOTE() {
        return NUM_LOTE;
    }

    public void setNUM_LOTE(String NUM_LOTE) {
        this.NUM_LOTE = NUM_LOTE;
    }

    public String getTIP_FLUJO() {
        return TIP_FLUJO;
    }

    public void setTIP_FLUJO(String TIP_FLUJO) {
        this.TIP_FLUJO = TIP_FLUJO;
    }

    public String getTIP_OS() {
        return TIP_OS;
    }

    public void setTIP_OS(String TIP_OS) {
        this.TIP_OS = TIP_OS;
    }

    public String getCO_ACCEJE() {
        return CO_ACCEJE;
    }

    public void setCO_ACCEJE(String CO_ACCEJE) {
        this.CO_ACCEJE = CO_ACCEJE;
    }
}
