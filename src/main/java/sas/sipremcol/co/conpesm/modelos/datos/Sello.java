package sas.sipremcol.co.conpesm.modelos.datos;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

/**
 * One filled-in seal (row of principal_sellos2); the seal number is kept in the serial column.
 * rutaImg, disponibilidad and observacion have no column and live only in memory.
 */
public class Sello implements Serializable {
    private String numOrden;
    private String sello;
    private int estado;
    private int posicion;
    private int tipo;
    private int color;
    private String rutaImg;
    private int disponibilidad;
    private String observacion;

    public Sello() {
    }

    public static Sello cursorToSello(Cursor cursor) {
        Sello sello = new Sello();
        sello.setNumOrden(cursor.getString(cursor.getColumnIndex("ca_orden")));
        sello.setSello(cursor.getString(cursor.getColumnIndex("serial")));
        sello.setEstado(cursor.getInt(cursor.getColumnIndex("estado")));
        sello.setPosicion(cursor.getInt(cursor.getColumnIndex("posicion")));
        sello.setTipo(cursor.getInt(cursor.getColumnIndex("tipo")));
        sello.setColor(cursor.getInt(cursor.getColumnIndex("color")));
        return sello;
    }

    /**
     * The aparato column is added by the caller.
     */
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("ca_orden", numOrden);
        contentValues.put("serial", sello);
        contentValues.put("estado", estado);
        contentValues.put("posicion", posicion);
        contentValues.put("tipo", tipo);
        contentValues.put("color", color);
        return contentValues;
    }

    public void setNumOrden(String numOrden) {
        this.numOrden = numOrden;
    }

    public String getSello() {
        return sello;
    }

    public void setSello(String sello) {
        this.sello = sello;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public int getPosicion() {
        return posicion;
    }

    public void setPosicion(int posicion) {
        this.posicion = posicion;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getRutaImg() {
        return rutaImg;
    }

    public void setRutaImg(String rutaImg) {
        this.rutaImg = rutaImg;
    }

    public int getDisponibilidad() {
        return disponibilidad;
    }

    public void setDisponibilidad(int disponibilidad) {
        this.disponibilidad = disponibilidad;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }
}
