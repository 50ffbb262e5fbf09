package sas.sipremcol.co.conpesm.models.data;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * Position of an order request (table posicion).
 */
public class Posicion implements Serializable {
    private int id;
    private double latitud;
    private double longitud;

    public Posicion(double latitud, double longitud) {
        this.latitud = latitud;
        this.longitud = longitud;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getLatitud() {
        return latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public LatLng getLatLng() {
        return new LatLng(latitud, longitud);
    }
}
