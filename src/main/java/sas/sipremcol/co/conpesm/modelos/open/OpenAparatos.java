/*
 * Models one row of the open_aparatos table as fourteen String fields and turns it into an Android
 * ContentValues map for that table. The constructor takes every field in one call, toContentValues
 * reads each back through its getter, and getNombreTabla pairs the map with the table name. Since
 * every field is a String, each map value is a String or null and no type conversion happens here.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

/**
 * Aparatos
 */

public class OpenAparatos implements BaseModelo {
    /**
     * NUM_LOTE, NUM_OS and NIS_RAD appear together here as in OpenApaConen, and here too all three
     * are written to the map, unlike OpenAnom, which keeps NUM_LOTE off it.
     */
    private String NUM_LOTE;
    private String NUM_OS;
    private String NIS_RAD;
    private String NUM_APA;
    private String CO_MARCA;
    private String TIP_APA;
    private String EST_APA;
    private String AOL_APA;
    private String TIP_INTENSIDAD;
    private String TIP_FASE;
    private String TIP_TENSION;
    /**
     * F_INST and F_FABRIC are plain Strings, so whatever format the caller supplies reaches the
     * map as is.
     */
    private String F_INST;
    private String F_FABRIC;
    /**
     * CSMO_PROM is text too, not a number, so no rounding or parsing is applied to it.
     */
    private String CSMO_PROM;

    /**
     * Takes fourteen String parameters in a row, and the compiler cannot catch two of them being
     * swapped. The argument order must therefore match the field list exactly, for example
     * TIP_FASE before TIP_TENSION.
     */
    public OpenAparatos(String NUM_LOTE, String NUM_OS, String NIS_RAD, String NUM_APA, String CO_MARCA, String TIP_APA, String EST_APA, String AOL_APA, String TIP_INTENSIDAD, String TIP_FASE, String TIP_TENSION, String F_INST, String F_FABRIC, String CSMO_PROM) {
        this.NUM_LOTE = NUM_LOTE;
        this.NUM_OS = NUM_OS;
        this.NIS_RAD = NIS_RAD;
        this.NUM_APA = NUM_APA;
        this.CO_MARCA = CO_MARCA;
        this.TIP_APA = TIP_APA;
        this.EST_APA = EST_APA;
        this.AOL_APA = AOL_APA;
        this.TIP_INTENSIDAD = TIP_INTENSIDAD;
        this.TIP_FASE = TIP_FASE;
        this.TIP_TENSION = TIP_TENSION;
        this.F_INST = F_INST;
        this.F_FABRIC = F_FABRIC;
        this.CSMO_PROM = CSMO_PROM;
    }

    /**
     * Writes all fourteen keys on every call, so a field passed as null is kept as a key with a
     * null value rather than dropped.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("NUM_LOTE", getNUM_LOTE());
        values.put("NUM_OS", getNUM_OS());
        values.put("NIS_RAD", getNIS_RAD());
        values.put("NUM_APA", getNUM_APA());
        values.put("CO_MARCA", getCO_MARCA());
        values.put("TIP_APA", getTIP_APA());
        values.put("EST_APA", getEST_APA());
        values.put("AOL_APA", getAOL_APA());
        values.put("TIP_INTENSIDAD", getTIP_INTENSIDAD());
        values.put("TIP_FASE", getTIP_FASE());
        values.put("TIP_TENSION", getTIP_TENSION());
        values.put("F_INST", getF_INST());
        values.put("F_FABRIC", getF_FABRIC());
        values.put("CSMO_PROM", getCSMO_PROM());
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

    public String getNIS_RAD() {
        return NIS_RAD;
    }

    public void setNIS_RAD(String NIS_RAD) {
        this.NIS_RAD = NIS_RAD;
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

    public String getEST_APA() {
        return EST_APA;
    }

    public void setEST_APA(String EST_APA) {
        this.EST_APA = EST_APA;
    }

    public String getAOL_APA() {
        return AOL_APA;
    }

    public void setAOL_APA(String AOL_APA) {
        this.AOL_APA = AOL_APA;
    }

    public String getTIP_INTENSIDAD() {
        return TIP_INTENSIDAD;
    }

    public void setTIP_INTENSIDAD(String TIP_INTENSIDAD) {
        this.TIP_INTENSIDAD = TIP_INTENSIDAD;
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

    public String getF_INST() {
        return F_INST;
    }

    /**
     * The parameter name differs from the field only in the case of its first letter, which is why
     * the assignment needs no this prefix.
     */
    public void setF_INST(String f_INST) {
        F_INST = f_INST;
    }

    public String getF_FABRIC() {
        return F_FABRIC;
    }

    public void setF_FABRIC(String f_FABRIC) {
        F_FABRIC = f_FABRIC;
    }

    public String getCSMO_PROM() {
        return CSMO_PROM;
    }

    public void setCSMO_PROM(String CSMO_PROM) {
        this.CSMO_PROM = CSMO_PROM;
    }

    @Override
    public String getNombreTabla() {
        return "open_aparatos";
    }
}
