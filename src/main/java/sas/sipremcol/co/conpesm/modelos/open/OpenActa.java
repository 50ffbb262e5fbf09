/*
 * Holds one row for the open_acta table and flattens it into an Android ContentValues map keyed by
 * upper-case column names. The constructor fills all six fields, toContentValues reads them back
 * through the getters, and getNombreTabla supplies the table name that goes with that map.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

/**
 * Clase que modela los datos necesarios para el Acta
 */

public class OpenActa implements BaseModelo{
    private int ID;
    private String FECHA;
    private String HORA;
    private String ACTA;
    private String ORDEN;
    private String TECNICO;

    public OpenActa(int ID, String FECHA, String HORA, String ACTA, String ORDEN, String TECNICO) {
        this.ID = ID;
        this.FECHA = FECHA;
        this.HORA = HORA;
        this.ACTA = ACTA;
        this.ORDEN = ORDEN;
        this.TECNICO = TECNICO;
    }

    /**
     * Puts all six fields, ID included, so the map carries the caller's ID rather than leaving it
     * out. ID goes in as a boxed Integer and the other five as String, with a null field stored as
     * a null value.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("ID", getID());
        values.put("FECHA", getFECHA());
        values.put("HORA", getHORA());
        values.put("ACTA", getACTA());
        values.put("ORDEN", getORDEN());
        values.put("TECNICO", getTECNICO());
        return values;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getFECHA() {
        return FECHA;
    }

    public void setFECHA(String FECHA) {
        this.FECHA = FECHA;
    }

    public String getHORA() {
        return HORA;
    }

    public void setHORA(String HORA) {
        this.HORA = HORA;
    }

    public String getACTA() {
        return ACTA;
    }

    public void setACTA(String ACTA) {
        this.ACTA = ACTA;
    }

    public String getORDEN() {
        return ORDEN;
    }

    public void setORDEN(String ORDEN) {
        this.ORDEN = ORDEN;
    }

    public String getTECNICO() {
        return TECNICO;
    }

    public void setTECNICO(String TECNICO) {
        this.TECNICO = TECNICO;
    }

    @Override
    public String getNombreTabla() {
        return "open_acta";
    }
}
