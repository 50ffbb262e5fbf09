/*
 * Plain serializable value holder with an int id, two string fields and four int fields. Objects
 * are filled through the six-argument constructor or one setter at a time, and nothing here
 * checks, converts or stores the values anywhere else.
 */
package sas.sipremcol.co.conpesm.models.principal;

import java.io.Serializable;

public class DatoMaterial implements Serializable {

    /**
     * Stays 0 after either constructor, so it only holds a real value once setId has been called.
     */
    private int id;
    private String dm_acta;
    private int dm_codigo;
    private int dm_contmat;
    private String dm_orden;
    private int dm_codtec;
    /**
     * Kept as a plain int with no range check, so any value, negative ones included, is stored
     * unchanged.
     */
    private int dm_cobrable;

    /**
     * Leaves both strings null and every int 0 until the setters run.
     */
    public DatoMaterial() {
    }

    /**
     * Copies the six values exactly as given and leaves id at 0; a null dm_acta or dm_orden is
     * stored as null.
     */
    public DatoMaterial(String dm_acta, int dm_codigo, int dm_contmat, String dm_orden, int dm_codtec, int dm_cobrable) {
        this.dm_acta = dm_acta;
        this.dm_codigo = dm_codigo;
        this.dm_contmat = dm_contmat;
        this.dm_orden = dm_orden;
        this.dm_codtec = dm_codtec;
        this.dm_cobrable = dm_cobrable;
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

}
