/*
 * Holds one record of seven text values plus an integer id. Each value goes in through the
 * seven-argument constructor or its setter and comes back out unchanged through its getter.
 * Nothing here parses the date and time fields or checks that any value is present.
 */
package sas.sipremcol.co.conpesm.models.openR;

import java.io.Serializable;

public class OpenRResulord implements Serializable {

    private int id;
    private String NUM_LOTE;
    private String NUM_OS;
    private String NIS_RAD;
    private String NIC;
    /**
     * F_ESTM_REST and HORA_CITA are plain Strings, so comparing them compares text, not times; for
     * example "9:00" sorts after "10:00" because '9' is greater than '1'.
     */
    private String F_ESTM_REST;
    private String HORA_CITA;
    private String COD_EMP_ASIG;

    public OpenRResulord() {

    }

    /**
     * Argument order matters because every parameter is a String: swapping NIS_RAD and NIC, for
     * instance, compiles and stores them in the wrong fields. id is not set here and stays 0.
     */
    public OpenRResulord(String NUM_LOTE, String NUM_OS, String NIS_RAD, String NIC, String F_ESTM_REST, String HORA_CITA, String COD_EMP_ASIG) {
        this.NUM_LOTE = NUM_LOTE;
        this.NUM_OS = NUM_OS;
        this.NIS_RAD = NIS_RAD;
        this.NIC = NIC;
        this.F_ESTM_REST = F_ESTM_REST;
        this.HORA_CITA = HORA_CITA;
        this.COD_EMP_ASIG = COD_EMP_ASIG;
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

    public String getNIS_RAD() {
        return NIS_RAD;
    }

    public void setNIS_RAD(String NIS_RAD) {
        this.NIS_RAD = NIS_RAD;
    }

    public String getNIC() {
        return NIC;
    }

    public void setNIC(String NIC) {
        this.NIC = NIC;
    }

    public String getF_ESTM_REST() {
        return F_ESTM_REST;
    }

    public void setF_ESTM_REST(String F_ESTM_REST) {
        this.F_ESTM_REST = F_ESTM_REST;
    }

    public String getHORA_CITA() {
        return HORA_CITA;
    }

    public void setHORA_CITA(String HORA_CITA) {
        this.HORA_CITA = HORA_CITA;
    }

    public String getCOD_EMP_ASIG() {
        return COD_EMP_ASIG;
    }

    public void setCOD_EMP_ASIG(String COD_EMP_ASIG) {
        this.COD_EMP_ASIG = COD_EMP_ASIG;
    }
}
