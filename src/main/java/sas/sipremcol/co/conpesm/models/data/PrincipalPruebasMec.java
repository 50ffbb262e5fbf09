/*
 * Holds the seven text values of one principal_pruebasmec row, from ca_orden to vrt, and builds an
 * instance from the current cursor row through the seven-argument constructor. All values are kept
 * as the strings read, with no parsing or checks.
 */
package sas.sipremcol.co.conpesm.models.data;

import android.database.Cursor;

import java.io.Serializable;

public class PrincipalPruebasMec implements Serializable {
    /**
     * Not read from the cursor, so it stays 0 after cursoToPrincipalPruebasMec unless setId is
     * called.
     */
    private int id;
    private String caOrden;
    private String cn;
    private String cfn;
    private String vnt;
    private String vrs;
    private String vst;
    private String vrt;

    public PrincipalPruebasMec() {
    }

    /**
     * All seven parameters are Strings, so swapped arguments compile and end up in the wrong
     * fields.
     */
    public PrincipalPruebasMec(String caOrden, String cn, String cfn, String vnt, String vrs, String vst, String vrt) {
        this.caOrden = caOrden;
        this.cn = cn;
        this.cfn = cfn;
        this.vnt = vnt;
        this.vrs = vrs;
        this.vst = vst;
        this.vrt = vrt;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCaOrden() {
        return caOrden;
    }

    public void setCaOrden(String caOrden) {
        this.caOrden = caOrden;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getCfn() {
        return cfn;
    }

    public void setCfn(String cfn) {
        this.cfn = cfn;
    }

    public String getVnt() {
        return vnt;
    }

    public void setVnt(String vnt) {
        this.vnt = vnt;
    }

    public String getVrs() {
        return vrs;
    }

    public void setVrs(String vrs) {
        this.vrs = vrs;
    }

    public String getVst() {
        return vst;
    }

    public void setVst(String vst) {
        this.vst = vst;
    }

    public String getVrt() {
        return vrt;
    }

    public void setVrt(String vrt) {
        this.vrt = vrt;
    }

    /**
     * Reads the current row of the legacy principal_pruebasmec table.
     */
    public static PrincipalPruebasMec cursoToPrincipalPruebasMec(Cursor cursor) {
        // Arguments follow the constructor order ca_orden, cn, cfn, vnt, vrs, vst, vrt. The cursor
        // is read at its current row and not moved.
        return new PrincipalPruebasMec(
                cursor.getString(cursor.getColumnIndex("ca_orden")),
                cursor.getString(cursor.getColumnIndex("cn")),
                cursor.getString(cursor.getColumnIndex("cfn")),
                cursor.getString(cursor.getColumnIndex("vnt")),
                cursor.getString(cursor.getColumnIndex("vrs")),
                cursor.getString(cursor.getColumnIndex("vst")),
                cursor.getString(cursor.getColumnIndex("vrt")));
    }
}
