/*
 * Carries five values, three int and two String, and exposes them as a ContentValues map plus the
 * fixed table name dato_manoobra, through BaseModelo, which is imported from the openr package.
 */
package sas.sipremcol.co.conpesm.modelos.principales;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

public class DatoManoobra implements BaseModelo{

    private int id;
    private String do_acta;
    private int    do_codigo;
    private String do_orden;
    private int do_codtec;


    /**
     * The id is a plain argument, not generated here, and toContentValues always includes it, so
     * whatever id the caller passes, 0 included, travels with the other values.
     */
    public DatoManoobra(int id, String do_acta, int do_codigo, String do_orden, int do_codtec) {
        this.id = id;
        this.do_acta = do_acta;
        this.do_codigo = do_codigo;
        this.do_orden = do_orden;
        this.do_codtec = do_codtec;
    }

    /**
     * The int fields are boxed into the map, so a 0 is written as 0, never as a missing key.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values= new ContentValues();
        values.put("id", id);
        values.put("do_acta", do_acta);
        values.put("do_codigo", do_codigo);
        values.put("do_orden", do_orden);
        values.put("do_codtec", do_codtec);
        return values;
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
    @Override
    public String getNombreTabla() {
        return "dato_manoobra";
    }
}
