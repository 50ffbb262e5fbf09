/*
 * Holds one record of six text values plus an integer id, set through the full constructor or the
 * setters and read back unchanged through the getters; no value is validated or converted.
 */
package sas.sipremcol.co.conpesm.models.openR;

import java.io.Serializable;

public class OpenRSconstr implements Serializable {

    private int id;
    private String NUM_LOTE;
    private String NUM_OS;
    private String CO_ACCEJE;
    private String CO_ELEMENTO;
    /**
     * CANTIDAD is text rather than a number, so a value such as "2,5" or an empty string is kept
     * as given; any arithmetic has to parse it first.
     */
    private String CANTIDAD;
    private String COBRABLE;

    public OpenRSconstr() {

    }

    /**
     * All six parameters are Strings, so their order is not checked by the compiler; id is left at
     * 0.
     */
    public OpenRSconstr(String NUM_LOTE, String NUM_OS, String CO_ACCEJE, String CO_ELEMENTO, String CANTIDAD, String COBRABLE) {
        this.NUM_LOTE = NUM_LOTE;
        this.NUM_OS = NUM_OS;
        this.CO_ACCEJE = CO_ACCEJE;
        this.CO_ELEMENTO = CO_ELEMENTO;
        this.CANTIDAD = CANTIDAD;
        this.COBRABLE = COBRABLE;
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
}
