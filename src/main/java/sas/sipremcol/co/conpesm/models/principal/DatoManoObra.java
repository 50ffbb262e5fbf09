/*
 * Plain serializable value holder with an int id, two string fields and two int fields, filled
 * through the four-argument constructor or one setter at a time; it does no checks and no storage
 * of its own.
 */
package sas.sipremcol.co.conpesm.models.principal;

import java.io.Serializable;

public class DatoManoObra implements Serializable {

    /**
     * Stays 0 after either constructor, so callers that need a real id must call setId themselves.
     */
    private int id;
    private String do_acta;
    private int do_codigo;
    private String do_orden;
    private int do_codtec;

    /**
     * Leaves every string null and every int 0 until the setters run.
     */
    public DatoManoObra() {
    }

    /**
     * Copies the four values exactly as given, nulls included, and does not touch id.
     */
    public DatoManoObra(String do_acta, int do_codigo, String do_orden, int do_codtec) {
        this.do_acta = do_acta;
        this.do_codigo = do_codigo;
        this.do_orden = do_orden;
        this.do_codtec = do_codtec;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDo_acta() {
        return do_acta;
    }

    public void setDo_acta(String do_acta) {
        this.do_acta = do_acta;
    }

    public int getDo_codigo() {
        return do_codigo;
    }

    public void setDo_codigo(int do_codigo) {
        this.do_codigo = do_codigo;
    }

    public String getDo_orden() {
        return do_orden;
    }

    public void setDo_orden(String do_orden) {
        this.do_orden = do_orden;
    }

    public int getDo_codtec() {
        return do_codtec;
    }

    public void setDo_codtec(int do_codtec) {
        this.do_codtec = do_codtec;
    }

}
