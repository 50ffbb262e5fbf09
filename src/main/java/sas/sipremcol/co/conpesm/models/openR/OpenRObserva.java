/*
 * Holds one record of five text values plus an integer id. The record is built either empty and
 * filled through setters, or in one call through the five-argument constructor. No value is
 * checked, converted or copied: each getter returns exactly what the matching setter or
 * constructor last stored. Since every field is a String or an int, the whole object can go
 * through Java serialization.
 */
package sas.sipremcol.co.conpesm.models.openR;

import java.io.Serializable;

public class OpenRObserva implements Serializable {

    private int id;
    private String NUM_LOTE;
    private String NUM_OS;
    private String NO_PASO;
    private String OBSERVACION;
    private String PASO;

    /**
     * Leaves id at 0 and every text field null until the setters run.
     */
    public OpenRObserva() {
    }

    public OpenRObserva(String NUM_LOTE, String NUM_OS, String NO_PASO, String OBSERVACION, String PASO) {
        this.NUM_LOTE = NUM_LOTE;
        this.NUM_OS = NUM_OS;
        this.NO_PASO = NO_PASO;
        this.OBSERVACION = OBSERVACION;
        this.PASO = PASO;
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

    public String getNO_PASO() {
        return NO_PASO;
    }

    public void setNO_PASO(String NO_PASO) {
        this.NO_PASO = NO_PASO;
    }

    public String getOBSERVACION() {
        return OBSERVACION;
    }

    public void setOBSERVACION(String OBSERVACION) {
        this.OBSERVACION = OBSERVACION;
    }

    public String getPASO() {
        return PASO;
    }

    public void setPASO(String PASO) {
        this.PASO = PASO;
    }
}
