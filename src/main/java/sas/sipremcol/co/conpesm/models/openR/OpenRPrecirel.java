/*
 * Holds one record of six text values plus an integer id, filled by the full constructor or field
 * by field through setters. None of these checks or converts a value; each getter returns what was
 * stored.
 */
package sas.sipremcol.co.conpesm.models.openR;

import java.io.Serializable;

public class OpenRPrecirel implements Serializable {

    private int id;
    private String NUM_LOTE;
    private String NUM_OS;
    private String NUMAPA;
    private String MARCA;
    private String SELLO;
    /**
     * Kept as a String, so no date parsing or format check happens here; whatever text is stored
     * is returned unchanged by getFECHA.
     */
    private String FECHA;

    public OpenRPrecirel() {
    }

    /**
     * Sets all six text fields in argument order but not id, which remains 0.
     */
    public OpenRPrecirel(String NUM_LOTE, String NUM_OS, String NUMAPA, String MARCA, String SELLO, String FECHA) {
        this.NUM_LOTE = NUM_LOTE;
        this.NUM_OS = NUM_OS;
        this.NUMAPA = NUMAPA;
        this.MARCA = MARCA;
        this.SELLO = SELLO;
        this.FECHA = FECHA;
    }

    /**
     * Returns 0 for any record whose id was never set, since neither constructor assigns it.
     */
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
}
