/*
 * Holds seven String values and exposes them through toContentValues as a new ContentValues whose
 * keys copy the field names. getNombreTabla pairs them with "openr_resulord". Values arrive
 * through the constructor or the setters and are never checked or converted. F_ESTM_REST and
 * HORA_CITA therefore keep whatever date or time text they were given, and the same holds for NIC
 * and NIS_RAD.
 */
package sas.sipremcol.co.conpesm.modelos.openr;

import android.content.ContentValues;

public class OpenRResulord implements BaseModelo {
    private String NUM_LOTE;
    private String NUM_OS;
    private String NIS_RAD;
    private String NIC;
    private String F_ESTM_REST;
    /**
     * Kept as text with no parsing, so "8:00" and "08:00" are stored as different values.
     */
    private String HORA_CITA;
    private String COD_EMP_ASIG;

    /**
     * Every parameter is a String, so the order must follow the declaration exactly. Swapping
     * NIS_RAD and NIC still compiles but stores each under the other's key.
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

    @Override
    public ContentValues toContentValues() {
        // A fresh map is built per call. Null fields become null entries, so all seven keys are
        // always present.
        ContentValues contentValues = new ContentValues();

        contentValues.put("NUM_LOTE", this.NUM_LOTE);
        contentValues.put("NUM_OS", this.NUM_OS);
        contentValues.put("NIS_RAD", this.NIS_RAD);
        contentValues.put("NIC", this.NIC);
        contentValues.put("F_ESTM_REST", this.F_ESTM_REST);
        contentValues.put("HORA_CITA", this.HORA_CITA);
        contentValues.put("COD_EMP_ASIG", this.COD_EMP_ASIG);

        return contentValues;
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

    public void setF_ESTM_REST(String f_ESTM_REST) {
        this.F_ESTM_REST = f_ESTM_REST;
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

    @Override
    public String getNombreTabla() {
        // Fixed name returned to every caller, alongside the seven keys.
        return "openr_resulord";
    }
}
