/*
 * Holds one order record with a number, a date text and a user, and writes it as ContentValues for
 * the open_ot table through the BaseModelo pair toContentValues and getNombreTabla.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

public class OpenOt implements BaseModelo{
    private int ORDEN;
    private String FECHA;
    private String USUARIO;

    public OpenOt(int ORDEN, String FECHA, String USUARIO) {
        this.ORDEN = ORDEN;
        this.FECHA = FECHA;
        this.USUARIO = USUARIO;
    }

    /**
     * Writes all three fields: ORDEN goes in as an Integer, and FECHA as text with no format
     * check.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues valores = new ContentValues();
        valores.put("ORDEN", ORDEN);
        valores.put("FECHA", FECHA);
        valores.put("USUARIO", USUARIO);
        return valores;
    }

    public int getORDEN() {
        return ORDEN;
    }

    public void setORDEN(int ORDEN) {
        this.ORDEN = ORDEN;
    }

    public String getFECHA() {
        return FECHA;
    }

    public void setFECHA(String FECHA) {
        this.FECHA = FECHA;
    }

    public String getUSUARIO() {
        return USUARIO;
    }

    public void setUSUARIO(String USUARIO) {
        this.USUARIO = USUARIO;
    }

    @Override
    public String getNombreTabla() {
        return "open_ot";
    }
}
