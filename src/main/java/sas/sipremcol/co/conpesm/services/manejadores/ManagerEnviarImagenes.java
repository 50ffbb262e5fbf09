package sas.sipremcol.co.conpesm.services.manejadores;

import android.app.Service;

/**
 * Keeps which image upload service is running: set when it starts its pass, cleared when it is
 * destroyed.
 */
public class ManagerEnviarImagenes {

    private static Service servicioEnEjecucion;

    public static synchronized void iniciarServicio(Service servicio) {
        servicioEnEjecucion = servicio;
    }

    public static synchronized void pararServicio(Service servicio) {
        if (servicioEnEjecucion == servicio) {
            servicioEnEjecucion = null;
        }
    }
}
