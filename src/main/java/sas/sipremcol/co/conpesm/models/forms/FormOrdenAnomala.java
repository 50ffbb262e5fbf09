/*
 * Serializable holder for an anomalous-order form: an anomaly switch with a spinner choice and
 * observation text, a financing spinner choice with financiacionNumCuotas, and four operational
 * switches. The full constructor fills every field except id, the empty one leaves defaults, and
 * getters and setters read and write each field directly with no checks or links between fields.
 */
package sas.sipremcol.co.conpesm.models.forms;

import java.io.Serializable;

public class FormOrdenAnomala implements Serializable {

    /**
     * Neither constructor sets it, so it is 0 until setId is called.
     */
    private int         id;
    /**
     * Stored apart from anomaliaSpinner and anomaliaObservacion; nothing here clears them when the
     * switch is false, so each of the three can be set on its own.
     */
    private boolean     anomaliaSwitch;
    private String      anomaliaSpinner; //En caso de ser necesario
    private String      anomaliaObservacion;
    private String      financiacionSpinner;
    /**
     * Kept as a string, not an int, so parsing and range checks are left to the code that reads
     * it; null or non-numeric text is stored as given.
     */
    private String      financiacionNumCuotas;
    /**
     * The four operational switches differ only by their number 1 to 4, and nothing here relates
     * one to another.
     */
    private boolean     operacionalSwitch1;
    private boolean     operacionalSwitch2;
    private boolean     operacionalSwitch3;
    private boolean     operacionalSwitch4;

    /**
     * Leaves every boolean false, every string null and id 0.
     */
    public FormOrdenAnomala() {
    }

    /**
     * Arguments follow the field order without id; the four trailing booleans are positional, so
     * their order must match the operacionalSwitch numbering or the values land in the wrong
     * switches.
     */
    public FormOrdenAnomala(boolean anomaliaSwitch, String anomaliaSpinner, String anomaliaObservacion, String financiacionSpinner, String financiacionNumCuotas, boolean operacionalSwitch1, boolean operacionalSwitch2, boolean operacionalSwitch3, boolean operacionalSwitch4) {
        this.anomaliaSwitch         = anomaliaSwitch;
        this.anomaliaSpinner        = anomaliaSpinner;
        this.anomaliaObservacion    = anomaliaObservacion;
        this.financiacionSpinner    = financiacionSpinner;
        this.financiacionNumCuotas  = financiacionNumCuotas;
        this.operacionalSwitch1     = operacionalSwitch1;
        this.operacionalSwitch2     = operacionalSwitch2;
        this.operacionalSwitch3     = operacionalSwitch3;
        this.operacionalSwitch4     = operacionalSwitch4;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isAnomaliaSwitch() {
        return anomaliaSwitch;
    }

    public void setAnomaliaSwitch(boolean anomaliaSwitch) {
        this.anomaliaSwitch = anomaliaSwitch;
    }

    public String getAnomaliaSpinner() {
        return anomaliaSpinner;
    }

    public void setAnomaliaSpinner(String anomaliaSpinner) {
        this.anomaliaSpinner = anomaliaSpinner;
    }

    public String getAnomaliaObservacion() {
        return anomaliaObservacion;
    }

    public void setAnomaliaObservacion(String anomaliaObservacion) {
        this.anomaliaObservacion = anomaliaObservacion;
    }

    public String getFinanciacionSpinner() {
        return financiacionSpinner;
    }

    public void setFinanciacionSpinner(String financiacionSpinner) {
        this.financiacionSpinner = financiacionSpinner;
    }

    public String getFinanciacionNumCuotas() {
        return financiacionNumCuotas;
    }

    public void setFinanciacionNumCuotas(String financiacionNumCuotas) {
        this.financiacionNumCuotas = financiacionNumCuotas;
    }

    public boolean isOperacionalSwitch1() {
        return operacionalSwitch1;
    }

    public void setOperacionalSwitch1(boolean operacionalSwitch1) {
        this.operacionalSwitch1 = operacionalSwitch1;
    }

    public boolean isOperacionalSwitch2() {
        return operacionalSwitch2;
    }

    public void setOperacionalSwitch2(boolean operacionalSwitch2) {
        this.operacionalSwitch2 = operacionalSwitch2;
    }

    public boolean isOperacionalSwitch3() {
        return operacionalSwitch3;
    }

    public void setOperacionalSwitch3(boolean operacionalSwitch3) {
        this.operacionalSwitch3 = operacionalSwitch3;
    }

    public boolean isOperacionalSwitch4() {
        return operacionalSwitch4;
    }

    public void setOperacionalSwitch4(boolean operacionalSwitch4) {
        this.operacionalSwitch4 = operacionalSwitch4;
    }

}
