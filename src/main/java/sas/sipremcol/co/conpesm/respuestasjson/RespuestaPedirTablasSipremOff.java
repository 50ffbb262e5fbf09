package sas.sipremcol.co.conpesm.respuestasjson;

import java.util.List;

import sas.sipremcol.co.conpesm.models.data.PeticionOrden;

/**
 * Offline data for the device: cadena[i] holds the SQL statements (separated by ";") for table
 * tabla[i], plus the user's order requests.
 */
public class RespuestaPedirTablasSipremOff {
    private String[] tabla;
    private String[] cadena;
    private List<PeticionOrden> peticionesOrdenes;

    public String[] getTabla() {
        return tabla;
    }

    public String[] getCadena() {
        return cadena;
    }

    public List<PeticionOrden> getPeticionesOrdenes() {
        return peticionesOrdenes;
    }
}
