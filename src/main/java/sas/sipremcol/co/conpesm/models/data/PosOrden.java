package sas.sipremcol.co.conpesm.models.data;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * Position of a work order (table posicion_orden).
 */
public class PosOrden implements Serializable {
    private int id;
    private String numOrden;
    private double latitud;
    private double longitud;

    public PosOrden(String numOrden, double latitud, double longitud) {
        this.numOrden = numOrden;
        this.latitud = latitud;
        this.longitud = longitud;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumOrden() {
        return numOrden;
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
