package sas.sipremcol.co.conpesm.modelos.principales;

import android.database.Cursor;

/**
 * Row of principal_pruebas_baja (low-voltage meter tests of an order).
 */
public class PrincipalPruebasBaja {
    private int id;
    private String ca_orden;
    private int voltaje;
    private String corriente;
    private int tiempo;
    private int vueltas;
    private int giro;
    private int rozamiento;
    private int freno;
    private int conexiones;
    private int continuidad;
    private int puentes;
    private int display;
    private int integrador;
    private int revision_lab;
    private String factor;

    public static PrincipalPruebasBaja cursorToPrincipalPruebasBaja(Cursor cursor) {
        PrincipalPruebasBaja pruebasBaja = new PrincipalPruebasBaja();
        pruebasBaja.id = cursor.getInt(cursor.getColumnIndex("id"));
        pruebasBaja.ca_orden = cursor.getString(cursor.getColumnIndex("ca_orden"));
        pruebasBaja.voltaje = cursor.getInt(cursor.getColumnIndex("voltaje"));
        pruebasBaja.corriente = cursor.getString(cursor.getColumnIndex("corriente"));
        pruebasBaja.tiempo = cursor.getInt(cursor.getColumnIndex("tiempo"));
        pruebasBaja.vueltas = cursor.getInt(cursor.getColumnIndex("vueltas"));
        pruebasBaja.giro = cursor.getInt(cursor.getColumnIndex("giro"));
        pruebasBaja.rozamiento = cursor.getInt(cursor.getColumnIndex("rozamiento"));
        pruebasBaja.freno = cursor.getInt(cursor.getColumnIndex("freno"));
        pruebasBaja.conexiones = cursor.getInt(cursor.getColumnIndex("conexiones"));
        pruebasBaja.continuidad = cursor.getInt(cursor.getColumnIndex("continuidad"));
        pruebasBaja.puentes = cursor.getInt(cursor.getColumnIndex("puentes"));
        pruebasBaja.display = cursor.getInt(cursor.getColumnIndex("display"));
        pruebasBaja.integrador = cursor.getInt(cursor.getColumnIndex("integrador"));
        pruebasBaja.revision_lab = cursor.getInt(cursor.getColumnIndex("revision_lab"));
        pruebasBaja.factor = cursor.getString(cursor.getColumnIndex("factor"));
        return pruebasBaja;
    }
}
