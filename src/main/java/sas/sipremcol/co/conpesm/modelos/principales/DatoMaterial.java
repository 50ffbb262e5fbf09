/*
 * Carries seven values for the dato_material table, two String and five int. It hands them out
 * either one at a time through getters or all together as a ContentValues map built by
 * toContentValues. The map keys are literal strings equal to the field names, and the table name
 * comes from getNombreTabla; both methods are declared by BaseModelo.
 */
package sas.sipremcol.co.conpesm.modelos.principales;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

public class DatoMaterial implements BaseModelo{

    private int id;
    private String dm_acta;
    private int dm_codigo;
    private int dm_contmat;
    private String dm_orden;
    private int dm_codtec;
    private int dm_cobrable;

    /**
     * Arguments are positional, and dm_codigo with dm_contmat, and dm_codtec with dm_cobrable, are
     * adjacent int pairs, so swapping either pair still compiles.
     */
    public DatoMaterial(int id, String dm_acta, int dm_codigo, int dm_contmat, String dm_orden, int dm_codtec, int dm_cobrable) {
        this.id = id;
        this.dm_acta = dm_acta;
        this.dm_codigo = dm_codigo;
        this.dm_contmat = dm_contmat;
        this.dm_orden = dm_orden;
        this.dm_codtec = dm_codtec;
        this.dm_cobrable = dm_cobrable;
    }

    /**
     * Each call builds a fresh map holding all seven keys, so changes made through the setters
     * show up only in maps built after them.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values= new ContentValues();
        values.put("id", id);
        values.put("dm_acta", dm_acta);
        values.put("dm_codigo", dm_codigo);
        values.put("dm_contmat", dm_contmat);
        values.put("dm_orden", dm_orden);
        values.put("dm_codtec", dm_codtec);
        values.put("dm_cobrable", dm_cobrable);
        return values;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDm_acta() {
        return dm_acta;
    }

    public void setDm_acta(String dm_acta) {
        this.dm_acta = dm_acta;
    }

    public int getDm_codigo() {
        return dm_codigo;
    }

    public void setDm_codigo(int dm_codigo) {
        this.dm_codigo = dm_codigo;
    }

    public int getDm_contmat() {
        return dm_contmat;
    }

    public void setDm_contmat(int dm_contmat) {
        this.dm_contmat = dm_contmat;
    }

    public String getDm_orden() {
        return dm_orden;
    }

    public void setDm_orden(String dm_orden) {
        this.dm_orden = dm_orden;
    }

    public int getDm_codtec() {
        return dm_codtec;
    }

    public void setDm_codtec(int dm_codtec) {
        this.dm_codtec = dm_codtec;
    }

    public int getDm_cobrable() {
        return dm_cobrable;
    }

    public void setDm_cobrable(int dm_cobrable) {
        this.dm_cobrable = dm_cobrable;
    }

    @Override
    public String getNombreTabla() {
        return "dato_material";
    }
}
