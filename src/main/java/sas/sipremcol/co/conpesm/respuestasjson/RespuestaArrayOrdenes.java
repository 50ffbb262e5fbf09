package sas.sipremcol.co.conpesm.respuestasjson;

import java.util.ArrayList;

/**
 * Reply to a request for new orders: the order numbers with their table data (datos[i] belongs to
 * numOrden[i]) and the orders to unassign.
 */
public class RespuestaArrayOrdenes {
    private String[] numOrden;
    private String[] desasignar;
    private ArrayList<RespuestaPedirTablasSipremOff> datos;

    public String[] getNumOrden() {
        return numOrden;
    }

    public String[] getDesasignar() {
        return desasignar;
    }

    public ArrayList<RespuestaPedirTablasSipremOff> getDatos() {
        return datos;
    }
}
