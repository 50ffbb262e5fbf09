/*
 * Wraps one list of PeticionOrden objects, null until setPeticionOrdenes is called and returned
 * unchanged by getPeticiones.
 */
package sas.sipremcol.co.conpesm.models.data;

import java.io.Serializable;
import java.util.ArrayList;

public class Respuesta implements Serializable {

    private ArrayList<PeticionOrden> peticionOrdenes;

    public ArrayList<PeticionOrden> getPeticiones() {
        return peticionOrdenes;
    }

    public void setPeticionOrdenes(ArrayList<PeticionOrden> peticionOrdenes) {
        this.peticionOrdenes = peticionOrdenes;
    }
}
