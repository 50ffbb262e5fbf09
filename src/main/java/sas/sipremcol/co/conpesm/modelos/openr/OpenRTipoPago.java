/*
 * Carries three Strings and the int NUM_CUOTAS, all set by the constructor. toContentValues
 * returns them in a new ContentValues under keys matching the field names, and getNombreTabla
 * supplies "openr_tipopago".
 */
package sas.sipremcol.co.conpesm.modelos.openr;

import android.content.ContentValues;

public class OpenRTipoPago implements BaseModelo{
    private String NUM_LOTE;
    private String NUM_OS;
    private String TIPO;
    /**
     * A primitive int with no range check. It cannot be null, and a negative or zero count is
     * stored as given.
     */
    private int NUM_CUOTAS;

    public OpenRTipoPago(String NUM_LOTE, String NUM_OS, String TIPO, int NUM_CUOTAS) {
        this.NUM_LOTE = NUM_LOTE;
        this.NUM_OS = NUM_OS;
        this.TIPO = TIPO;
        this.NUM_CUOTAS = NUM_CUOTAS;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();

        contentValues.put("NUM_LOTE", this.NUM_LOTE);
        contentValues.put("NUM_OS", this.NUM_OS);
        contentValues.put("TIPO", this.TIPO);
        // Boxed as an Integer, so a value of 6 leaves as the number 6, not as text.
        contentValues.put("NUM_CUOTAS", this.NUM_CUOTAS);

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

    @Override
    public String getNombreTabla() {
        // Fixed name returned to every caller.
        return "openr_tipopago";
    }
}
