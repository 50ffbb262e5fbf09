/*
 * Holds a step record of nine values, eight Strings and the int NO_PASO. It is built either all at
 * once through the full constructor, or empty and then filled with setters. toContentValues turns
 * the current state into a new ContentValues whose keys copy the field names, and getNombreTabla
 * names it "openr_pasos". The key set is identical to OpenRNuevoFlujoPasos, which differs only in
 * holding NO_PASO as a String.
 */
package sas.sipremcol.co.conpesm.modelos.openr;

import android.content.ContentValues;

public class OpenRPasos implements BaseModelo {
    private String NUM_LOTE;
    private String NUM_OS;
    /**
     * A primitive int, so it cannot be null. It starts at 0 until a constructor argument or
     * setNO_PASO replaces it.
     */
    private int NO_PASO;
    private String OPCOND;
    private String PASO;
    private String CONDICION;
    private String CUMPLIDO;
    private String IND_AV;
    private String COD_AV;

    public OpenRPasos(String NUM_LOTE, String NUM_OS, int NO_PASO, String OPCOND, String PASO, String CONDICION, String CUMPLIDO, String IND_AV, String COD_AV) {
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

    /**
     * Leaves the eight Strings null and NO_PASO at 0. If toContentValues runs before the setters,
     * the map holds eight null entries and NO_PASO 0, which cannot be told apart from a real step
     * numbered 0.
     */
    public OpenRPasos() {
    }


    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();

        contentValues.put("NUM_LOTE", this.NUM_LOTE);
        contentValues.put("NUM_OS", this.NUM_OS);
        // Boxed as an Integer, so a step number of 3 leaves as the number 3. In
        // OpenRNuevoFlujoPasos the same key carries the text "3".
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

    public int getNO_PASO() {
        return NO_PASO;
    }

    public void setNO_PASO(int NO_PASO) {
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
        // Constant name. It goes with the same keys that OpenRNuevoFlujoPasos pairs with a
        // different name.
        return "openr_pasos";
    }


}
