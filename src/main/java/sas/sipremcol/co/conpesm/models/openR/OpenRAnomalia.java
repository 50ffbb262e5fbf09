/*
 * Holds six text values and an id as a serializable bean, set through the constructor or setters.
 * FECHA and HORA are kept as separate strings that are never parsed or combined, so their format
 * is whatever the caller supplies.
 */
package sas.sipremcol.co.conpesm.models.openR;

import java.io.Serializable;

public class OpenRAnomalia implements Serializable {

    private int id;
    private String NUM_LOTE;
    private String NUM_OS;
    private String COD;
    private String FECHA;
    private String HORA;
    private String OBSERVACION;

    public OpenRAnomalia() {
    }

    /**
     * Assigns its six arguments as given, null included; id is left at 0 for setId to fill.
     */
    public OpenRAnomalia(String NUM_LOTE, String NUM_OS, String COD, String FECHA, String HORA, String OBSERVACION) {
        this.NUM_LOTE = NUM_LOTE;
        this.NUM_OS = NUM_OS;
        this.COD = COD;
        this.FECHA = FECHA;
        this.HORA = HORA;
        this.OBSERVACION = OBSERVACION;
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

    public String getCOD() {
        return COD;
    }

    public void setCOD(String COD) {
        this.COD = COD;
    }

    /**
     * No date check happens here; an empty or unparsable FECHA is stored and returned unchanged.
     */
    public String getFECHA() {
        return FECHA;
    }

    public void setFECHA(String FECHA) {
        this.FECHA = FECHA;
    }

    public String getHORA() {
        return HORA;
    }

    public void setHORA(String HORA) {
        this.HORA = HORA;
    }

    public String getOBSERVACION() {
        return OBSERVACION;
    }

    public void setOBSERVACION(String OBSERVACION) {
        this.OBSERVACION = OBSERVACION;
    }
}
