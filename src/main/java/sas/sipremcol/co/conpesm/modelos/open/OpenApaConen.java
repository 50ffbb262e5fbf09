/*
 * Carries one row of the open_apaconen table, eleven fields set together by the constructor, and
 * converts them into an Android ContentValues map. toContentValues reads each field through its
 * getter, and getNombreTabla names the table the map belongs with. Unlike OpenAnom and
 * OpenClasesI, this model writes NUM_LOTE into the map too.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

/**
 * Aparatos de la tabla open_apaconen
 */

public class OpenApaConen implements BaseModelo {
    private String NUM_LOTE;
    private String NUM_OS;
    private String CO_MARCA;
    private String NUM_APA;
    private String TIP_CSMO;
    /**
     * NUM_RUE and CTE are the only non-String fields here. NUM_RUE goes into the map as an Integer
     * and CTE as a Double, so a constructor call with 0 yields 0 and 0.0 rather than null.
     */
    private int NUM_RUE;
    private double CTE;
    /**
     * LECT, F_LECT and CSMO are held as text, so whatever format the caller gives them passes to
     * the map unchanged; the class does no parsing or checking.
     */
    private String LECT;
    private String F_LECT;
    private String CSMO;
    private String NIS_RAD;

    public OpenApaConen(String NUM_LOTE, String NUM_OS, String CO_MARCA, String NUM_APA, String TIP_CSMO, int NUM_RUE, double CTE, String LECT, String F_LECT, String CSMO, String NIS_RAD) {
        this.NUM_LOTE = NUM_LOTE;
        this.NUM_OS = NUM_OS;
        this.CO_MARCA = CO_MARCA;
        this.NUM_APA = NUM_APA;
        this.TIP_CSMO = TIP_CSMO;
        this.NUM_RUE = NUM_RUE;
        this.CTE = CTE;
        this.LECT = LECT;
        this.F_LECT = F_LECT;
        this.CSMO = CSMO;
        this.NIS_RAD = NIS_RAD;
    }

    /**
     * Builds a fresh map on each call with all eleven keys, in the same order as the fields. Later
     * changes made through the setters show up in the next call but not in maps already returned.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("NUM_LOTE", getNUM_LOTE());
        values.put("NUM_OS", getNUM_OS());
        values.put("CO_MARCA", getCO_MARCA());
        values.put("NUM_APA", getNUM_APA());
        values.put("TIP_CSMO", getTIP_CSMO());
        values.put("NUM_RUE", getNUM_RUE());
        values.put("CTE", getCTE());
        values.put("LECT", getLECT());
        values.put("F_LECT", getF_LECT());
        values.put("CSMO", getCSMO());
        values.put("NIS_RAD", getNIS_RAD());
        return values;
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

    public String getCO_MARCA() {
        return CO_MARCA;
    }

    public void setCO_MARCA(String CO_MARCA) {
        this.CO_MARCA = CO_MARCA;
    }

    public String getNUM_APA() {
        return NUM_APA;
    }

    public void setNUM_APA(String NUM_APA) {
        this.NUM_APA = NUM_APA;
    }

    public String getTIP_CSMO() {
        return TIP_CSMO;
    }

    public void setTIP_CSMO(String TIP_CSMO) {
        this.TIP_CSMO = TIP_CSMO;
    }

    public int getNUM_RUE() {
        return NUM_RUE;
    }

    public void setNUM_RUE(int NUM_RUE) {
        this.NUM_RUE = NUM_RUE;
    }

    public double getCTE() {
        return CTE;
    }

    public void setCTE(double CTE) {
        this.CTE = CTE;
    }

    public String getLECT() {
        return LECT;
    }

    public void setLECT(String LECT) {
        this.LECT = LECT;
    }

    public String getF_LECT() {
        return F_LECT;
    }

    public void setF_LECT(String f_LECT) {
        F_LECT = f_LECT;
    }

    public String getCSMO() {
        return CSMO;
    }

    public void setCSMO(String CSMO) {
        this.CSMO = CSMO;
    }

    public String getNIS_RAD() {
        return NIS_RAD;
    }

    public void setNIS_RAD(String NIS_RAD) {
        this.NIS_RAD = NIS_RAD;
    }

    @Override
    public String getNombreTabla() {
        return "open_apaconen";
    }
}
