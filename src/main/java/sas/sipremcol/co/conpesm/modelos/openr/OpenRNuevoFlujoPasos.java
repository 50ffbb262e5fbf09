/*
 * Carries nine String values, set through the constructor or the setters. toContentValues copies
 * them into a new ContentValues under keys identical to the field names, and getNombreTabla
 * supplies "openr_nuevoflujopasos" as the name for that set. The keys match those of OpenRPasos
 * one for one, but here NO_PASO is a String. It therefore leaves as text, such as "3", where
 * OpenRPasos emits the integer 3. No field is checked or converted.
 */
package sas.sipremcol.co.conpesm.modelos.openr;

import android.content.ContentValues;

public class OpenRNuevoFlujoPasos implements BaseModelo {
    private String NUM_LOTE;
    private String NUM_OS;
    /**
     * Kept as a String, with no numeric check. A value like "03" keeps its leading zero and is
     * passed on exactly as given.
     */
    private String NO_PASO;
    private String OPCOND;
    private String PASO;
    private String CONDICION;
    private String CUMPLIDO;
    private String IND_AV;
    private String COD_AV;

    /**
     * Every parameter is a String, so the compiler cannot catch two swapped arguments. Callers
     * must follow the declared order, NUM_LOTE through COD_AV.
     */
    public OpenRNuevoFlujoPasos(String NUM_LOTE, String NUM_OS, String NO_PASO, String OPCOND, String PASO, String CONDICION, String CUMPLIDO, String IND_AV, String COD_AV) {
        this.NUM_LOTE = NUM_LOTE;
        this.NUM_OS = NUM_OS;
        this.NO_PASO = NO_PASO;
        this.OPCOND = OPCOND;
        this.PASO = PASO;
        this.CONDICION = CONDICION;
        this.CUMPLIDO = CUMPLIDO;
        this.IND_AV = IND_AV;
        this.COD_AV = COD_AV;
    }

    @Override
    public ContentValues toContentValues() {
        // A fresh map is built on every call. Any field still null goes in as a null entry under
        // its key rather than being left out.
        ContentValues contentValues = new ContentValues();

        contentValues.put("NUM_LOTE", this.NUM_LOTE);
        contentValues.put("NUM_OS", this.NUM_OS);
        contentValues.put("NO_PASO", this.NO_PASO);
        contentValues.put("OPCOND", this.OPCOND);
        contentValues.put("PASO", this.PASO);
        contentValues.put("CONDICION", this.CONDICION);
        contentValues.put("CUMPLIDO", this.CUMPLIDO);
        contentValues.put("IND_AV", this.IND_AV);
        contentValues.put("COD_AV", this.COD_AV);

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

    public String getOPCOND() {
        return OPCOND;
    }

    public void setOPCOND(String OPCOND) {
        this.OPCOND = OPCOND;
    }

    public String getPASO() {
        return PASO;
    }

    public void setPASO(String PASO) {
        this.PASO = PASO;
    }

    public String getCONDICION() {
        return CONDICION;
    }

    public void setCONDICION(String CONDICION) {
        this.CONDICION = CONDICION;
    }

    public String getCUMPLIDO() {
        return CUMPLIDO;
    }

    public void setCUMPLIDO(String CUMPLIDO) {
        this.CUMPLIDO = CUMPLIDO;
    }

    public String getIND_AV() {
        return IND_AV;
    }

    public void setIND_AV(String IND_AV) {
        this.IND_AV = IND_AV;
    }

    public String getCOD_AV() {
        return COD_AV;
    }

    public void setCOD_AV(String COD_AV) {
        this.COD_AV = COD_AV;
    }

    @Override
    public String getNombreTabla() {
        // Fixed name paired with the nine keys above. OpenRPasos uses the same keys under a
        // different name.
        return "openr_nuevoflujopasos";
    }
}
