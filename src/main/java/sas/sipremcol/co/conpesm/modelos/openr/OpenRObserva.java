/*
 * Wraps five String values and hands them to BaseModelo callers as a new ContentValues whose keys
 * equal the field names, alongside the fixed name "openr_observa". No value is checked, trimmed or
 * transformed on the way in or out.
 */
package sas.sipremcol.co.conpesm.modelos.openr;

import android.content.ContentValues;

public class OpenRObserva implements BaseModelo{
    private String NUM_LOTE;
    private String NUM_OS;
    private String NO_PASO;
    private String OBSERVACION;
    private String PASO;

    /**
     * All five parameters are Strings, so arguments bind only by position. Passing OBSERVACION and
     * PASO in swapped order still compiles and stores each under the other's key.
     */
    public OpenRObserva(String NUM_LOTE, String NUM_OS, String NO_PASO, String OBSERVACION, String PASO) {
        this.NUM_LOTE = NUM_LOTE;
        this.NUM_OS = NUM_OS;
        this.NO_PASO = NO_PASO;
        this.OBSERVACION = OBSERVACION;
        this.PASO = PASO;
    }

    @Override
    public ContentValues toContentValues() {
        // A new map is built on every call. A null OBSERVACION or PASO is stored as a null entry,
        // so all five keys are always present.
        ContentValues contentValues = new ContentValues();

        contentValues.put("NUM_LOTE", this.NUM_LOTE);
        contentValues.put("NUM_OS", this.NUM_OS);
        contentValues.put("NO_PASO", this.NO_PASO);
        contentValues.put("OBSERVACION", this.OBSERVACION);
        contentValues.put("PASO", this.PASO);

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

    @Override
    public String getNombreTabla() {
        // Constant returned to every caller. It must match whatever store reads these five keys.
        return "openr_observa";
    }
}
