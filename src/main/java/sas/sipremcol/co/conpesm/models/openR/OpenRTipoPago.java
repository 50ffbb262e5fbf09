/*
 * Holds one record of three values plus an integer id, set through the four-argument constructor
 * or the setters with no validation.
 */
package sas.sipremcol.co.conpesm.models.openR;

import java.io.Serializable;

public class OpenRTipoPago implements Serializable {

    private int id;
    private String NUM_LOTE;
    private String NUM_OS;
    private String TIPO;
    /**
     * A primitive int, so it reads 0 when never set and accepts negative values, since
     * setNUM_CUOTAS and the constructor store whatever they receive.
     */
    private int NUM_CUOTAS;

    public OpenRTipoPago() {
    }

    /**
     * Stores the four values as given and leaves id at 0.
     */
    public OpenRTipoPago(String NUM_LOTE, String NUM_OS, String TIPO, int NUM_CUOTAS) {
        this.NUM_LOTE = NUM_LOTE;
        this.NUM_OS = NUM_OS;
        this.TIPO = TIPO;
        this.NUM_CUOTAS = NUM_CUOTAS;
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

    public String getTIPO() {
        return TIPO;
    }

    public void setTIPO(String TIPO) {
        this.TIPO = TIPO;
    }

    public int getNUM_CUOTAS() {
        return NUM_CUOTAS;
    }

    public void setNUM_CUOTAS(int NUM_CUOTAS) {
        this.NUM_CUOTAS = NUM_CUOTAS;
    }
}
