/*
 * Holds one record of eight text values plus an integer id. Each field is written by the
 * eight-argument constructor or its setter and returned as is by its getter. The date and time
 * fields are never parsed.
 */
package sas.sipremcol.co.conpesm.models.openR;

import java.io.Serializable;

public class OpenRVisita implements Serializable {

    private int id;
    private String NUM_LOTE;
    private String NUM_OS;
    private String FECHA;
    private String PASO;
    /**
     * HORA_INICIO and HORA_FIN are independent Strings; nothing ties them together, so a record
     * may hold an end earlier than its start, or only one of the two.
     */
    private String HORA_INICIO;
    private String HORA_FIN;
    private String COD_EMP_ASIG;
    private String IRREG_MEDIDOR;

    public OpenRVisita() {
    }

    /**
     * Eight String parameters in a row: the compiler cannot catch a swap such as HORA_INICIO with
     * HORA_FIN. id is not among them, so it stays 0 until setId is called.
     */
    public OpenRVisita(String NUM_LOTE, String NUM_OS, String FECHA, String PASO, String HORA_INICIO, String HORA_FIN, String COD_EMP_ASIG, String IRREG_MEDIDOR) {
        this.NUM_LOTE = NUM_LOTE;
        this.NUM_OS = NUM_OS;
        this.FECHA = FECHA;
        this.PASO = PASO;
        this.HORA_INICIO = HORA_INICIO;
        this.HORA_FIN = HORA_FIN;
        this.COD_EMP_ASIG = COD_EMP_ASIG;
        this.IRREG_MEDIDOR = IRREG_MEDIDOR;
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

    public String getFECHA() {
        return FECHA;
    }

    public void setFECHA(String FECHA) {
        this.FECHA = FECHA;
    }

    public String getPASO() {
        return PASO;
    }

    public void setPASO(String PASO) {
        this.PASO = PASO;
    }

    public String getHORA_INICIO() {
        return HORA_INICIO;
    }

    public void setHORA_INICIO(String HORA_INICIO) {
        this.HORA_INICIO = HORA_INICIO;
    }

    public String getHORA_FIN() {
        return HORA_FIN;
    }

    public void setHORA_FIN(String HORA_FIN) {
        this.HORA_FIN = HORA_FIN;
    }

    public String getCOD_EMP_ASIG() {
        return COD_EMP_ASIG;
    }

    public void setCOD_EMP_ASIG(String COD_EMP_ASIG) {
        this.COD_EMP_ASIG = COD_EMP_ASIG;
    }

    public String getIRREG_MEDIDOR() {
        return IRREG_MEDIDOR;
    }

    public void setIRREG_MEDIDOR(String IRREG_MEDIDOR) {
        this.IRREG_MEDIDOR = IRREG_MEDIDOR;
    }
}
