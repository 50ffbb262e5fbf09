/*
 * Holds one record of twenty-two values, twenty Strings and two doubles, and converts it into an
 * Android ContentValues through toContentValues, using keys spelled exactly like the fields. The
 * values come in either all at once through the constructor or one at a time through the setters.
 * getNombreTabla pairs that key set with the fixed name "openr_nuevoapa", so the two BaseModelo
 * methods together give a caller both the values and a name to go with them. Nothing is validated
 * or derived anywhere. Each value passes through unchanged, and toContentValues returns exactly
 * what the fields hold at the moment it is called.
 */
package sas.sipremcol.co.conpesm.modelos.openr;

import android.content.ContentValues;

public class OpenRNuevoApa implements BaseModelo{
    /**
     * The String fields may hold null. ContentValues.put stores a null String as a null entry, so
     * an absent value still reaches the caller under its key instead of being dropped.
     */
    private String NUM_LOTE;
    private String NUM_OS;
    private String NIC;
    private String NUM_APA;
    private String CO_MARCA;
    private String TIP_APA;
    private String PROP_APA;
    private String AOL_APA;
    private String TIP_FASE;
    private String TIP_TENSION;
    private String FECHA_INSTA;
    private String TIP_INTENSIDAD;
    /**
     * Primitive double, so unlike the String fields it can never be absent. toContentValues always
     * emits a number for it, and a caller that passes 0 gets 0.0 out, which looks the same as a
     * real zero.
     */
    private double CONS_APARAT;
    private String FECHA_FABR;
    private String FECHA_ULT_REVISI;
    private String TIPO_REGULADOR;
    /**
     * Same rule as CONS_APARAT: a primitive with no null state, so every map built from this
     * object carries a numeric LONGITUD_CONEXION.
     */
    private double LONGITUD_CONEXION;
    private String FECHA_PROXIMA_CALIBRAC;
    private String FECHA_PROX_VERIFICAC;
    private String TIPO_MATERIAL;
    private String TIPO_NATURALEZA;
    /**
     * Held as text rather than a number, so it is never parsed or normalised. For example, "2" and
     * "2.0" leave as two different values.
     */
    private String DIAMETRO;

    /**
     * Arguments bind purely by position, and twenty of the twenty-two are Strings. Swapping two
     * String arguments, such as NIC and NUM_OS, therefore compiles without error and silently
     * stores each value under the other's key.
     */
    public OpenRNuevoApa(String NUM_LOTE, String NUM_OS, String NIC, String NUM_APA, String CO_MARCA, String TIP_APA, String PROP_APA, String AOL_APA, String TIP_FASE, String TIP_TENSION, String FECHA_INSTA, String TIP_INTENSIDAD, double CONS_APARAT, String FECHA_FABR, String FECHA_ULT_REVISI, String TIPO_REGULADOR, double LONGITUD_CONEXION, String FECHA_PROXIMA_CALIBRAC, String FECHA_PROX_VERIFICAC, String TIPO_MATERIAL, String TIPO_NATURALEZA, String DIAMETRO) {
        this.NUM_LOTE = NUM_LOTE;
        this.NUM_OS = NUM_OS;
        this.NIC = NIC;
        this.NUM_APA = NUM_APA;
        this.CO_MARCA = CO_MARCA;
        this.TIP_APA = TIP_APA;
        this.PROP_APA = PROP_APA;
        this.AOL_APA = AOL_APA;
        this.TIP_FASE = TIP_FASE;
        this.TIP_TENSION = TIP_TENSION;
        this.FECHA_INSTA = FECHA_INSTA;
        this.TIP_INTENSIDAD = TIP_INTENSIDAD;
        this.CONS_APARAT = CONS_APARAT;
        this.FECHA_FABR = FECHA_FABR;
        this.FECHA_ULT_REVISI = FECHA_ULT_REVISI;
        this.TIPO_REGULADOR = TIPO_REGULADOR;
        this.LONGITUD_CONEXION = LONGITUD_CONEXION;
        this.FECHA_PROXIMA_CALIBRAC = FECHA_PROXIMA_CALIBRAC;
        this.FECHA_PROX_VERIFICAC = FECHA_PROX_VERIFICAC;
        this.TIPO_MATERIAL = TIPO_MATERIAL;
        this.TIPO_NATURALEZA = TIPO_NATURALEZA;
        this.DIAMETRO = DIAMETRO;
    }

    @Override
    public ContentValues toContentValues() {
        // A new ContentValues is built on every call. A map already returned is not changed by
        // later setter calls, and two calls give two independent maps.
        ContentValues contentValues = new ContentValues();
        // Each key string must stay identical to the name the receiving store uses. If the map
        // goes to an SQLite insert or update, an unknown key makes that call fail, so renaming a
        // field without its key string (or the reverse) breaks the write.
        contentValues.put("NUM_LOTE", this.NUM_LOTE);
        contentValues.put("NUM_OS", this.NUM_OS);
        contentValues.put("NIC", this.NIC);
        contentValues.put("NUM_APA", this.NUM_APA);
        contentValues.put("CO_MARCA", this.CO_MARCA);
        contentValues.put("TIP_APA", this.TIP_APA);
        contentValues.put("PROP_APA", this.PROP_APA);
        contentValues.put("AOL_APA", this.AOL_APA);
        contentValues.put("TIP_FASE", this.TIP_FASE);
        contentValues.put("TIP_TENSION", this.TIP_TENSION);
        contentValues.put("FECHA_INSTA", this.FECHA_INSTA);
        contentValues.put("TIP_INTENSIDAD", this.TIP_INTENSIDAD);
        // put(String, Double) boxes the primitive, so the value stays floating point. A value of
        // 12.5 leaves as the number 12.5, not as text.
        contentValues.put("CONS_APARAT", this.CONS_APARAT);
        contentValues.put("FECHA_FABR", this.FECHA_FABR);
        contentValues.put("FECHA_ULT_REVISI", this.FECHA_ULT_REVISI);
        contentValues.put("TIPO_REGULADOR", this.TIPO_REGULADOR);
        contentValues.put("LONGITUD_CONEXION", this.LONGITUD_CONEXION);
        contentValues.put("FECHA_PROXIMA_CALIBRAC", this.FECHA_PROXIMA_CALIBRAC);
        contentValues.put("FECHA_PROX_VERIFICAC", this.FECHA_PROX_VERIFICAC);
        contentValues.put("TIPO_MATERIAL", this.TIPO_MATERIAL);
        contentValues.put("TIPO_NATURALEZA", this.TIPO_NATURALEZA);
        contentValues.put("DIAMETRO", this.DIAMETRO);

        return contentValues;
    }

    /**
     * The getters and setters read or replace one field each with no checks. A setter can
     * overwrite any value, including with null, at any point before toContentValues is called.
     */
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

    public String getNIC() {
        return NIC;
    }

    public void setNIC(String NIC) {
        this.NIC = NIC;
    }

    public String getNUM_APA() {
        return NUM_APA;
    }

    public void setNUM_APA(String NUM_APA) {
        this.NUM_APA = NUM_APA;
    }

    public String getCO_MARCA() {
        return CO_MARCA;
    }

    public void setCO_MARCA(String CO_MARCA) {
        this.CO_MARCA = CO_MARCA;
    }

    public String getTIP_APA() {
        return TIP_APA;
    }

    public void setTIP_APA(String TIP_APA) {
        this.TIP_APA = TIP_APA;
    }

    public String getPROP_APA() {
        return PROP_APA;
    }

    public void setPROP_APA(String PROP_APA) {
        this.PROP_APA = PROP_APA;
    }

    public String getAOL_APA() {
        return AOL_APA;
    }

    public void setAOL_APA(String AOL_APA) {
        this.AOL_APA = AOL_APA;
    }

    public String getTIP_FASE() {
        return TIP_FASE;
    }

    public void setTIP_FASE(String TIP_FASE) {
        this.TIP_FASE = TIP_FASE;
    }

    public String getTIP_TENSION() {
        return TIP_TENSION;
    }

    public void setTIP_TENSION(String TIP_TENSION) {
        this.TIP_TENSION = TIP_TENSION;
    }

    public String getFECHA_INSTA() {
        return FECHA_INSTA;
    }

    public void setFECHA_INSTA(String FECHA_INSTA) {
        this.FECHA_INSTA = FECHA_INSTA;
    }

    public String getTIP_INTENSIDAD() {
        return TIP_INTENSIDAD;
    }

    public void setTIP_INTENSIDAD(String TIP_INTENSIDAD) {
        this.TIP_INTENSIDAD = TIP_INTENSIDAD;
    }

    public double getCONS_APARAT() {
        return CONS_APARAT;
    }

    public void setCONS_APARAT(double CONS_APARAT) {
        this.CONS_APARAT = CONS_APARAT;
    }

    public String getFECHA_FABR() {
        return FECHA_FABR;
    }

    public void setFECHA_FABR(String FECHA_FABR) {
        this.FECHA_FABR = FECHA_FABR;
    }

    public String getFECHA_ULT_REVISI() {
        return FECHA_ULT_REVISI;
    }

    public void setFECHA_ULT_REVISI(String FECHA_ULT_REVISI) {
        this.FECHA_ULT_REVISI = FECHA_ULT_REVISI;
    }

    public String getTIPO_REGULADOR() {
        return TIPO_REGULADOR;
    }

    public void setTIPO_REGULADOR(String TIPO_REGULADOR) {
        this.TIPO_REGULADOR = TIPO_REGULADOR;
    }

    public double getLONGITUD_CONEXION() {
        return LONGITUD_CONEXION;
    }

    public void setLONGITUD_CONEXION(double LONGITUD_CONEXION) {
        this.LONGITUD_CONEXION = LONGITUD_CONEXION;
    }

    public String getFECHA_PROXIMA_CALIBRAC() {
        return FECHA_PROXIMA_CALIBRAC;
    }

    public void setFECHA_PROXIMA_CALIBRAC(String FECHA_PROXIMA_CALIBRAC) {
        this.FECHA_PROXIMA_CALIBRAC = FECHA_PROXIMA_CALIBRAC;
    }

    public String getFECHA_PROX_VERIFICAC() {
        return FECHA_PROX_VERIFICAC;
    }

    public void setFECHA_PROX_VERIFICAC(String FECHA_PROX_VERIFICAC) {
        this.FECHA_PROX_VERIFICAC = FECHA_PROX_VERIFICAC;
    }

    public String getTIPO_MATERIAL() {
        return TIPO_MATERIAL;
    }

    public void setTIPO_MATERIAL(String TIPO_MATERIAL) {
        this.TIPO_MATERIAL = TIPO_MATERIAL;
    }

    public String getTIPO_NATURALEZA() {
        return TIPO_NATURALEZA;
    }

    public void setTIPO_NATURALEZA(String TIPO_NATURALEZA) {
        this.TIPO_NATURALEZA = TIPO_NATURALEZA;
    }

    public String getDIAMETRO() {
        return DIAMETRO;
    }

    public void setDIAMETRO(String DIAMETRO) {
        this.DIAMETRO = DIAMETRO;
    }

    @Override
    public String getNombreTabla() {
        // Constant returned to every caller of this model. It must stay in step with whatever
        // store expects the keys emitted by toContentValues.
        return "openr_nuevoapa";
    }
}
