package sas.sipremcol.co.conpesm.modelos.enviodatos.enviarordenesrealizadas;

import java.util.ArrayList;

/**
 * One executed order of the upload package, with the data of its tables.
 */
public class DatosOrden {
    private String numOrden;
    private String numLote;
    private String fechaEjecucion;
    private String clave;
    private ArrayList<DatosTabla> tablas;

    public DatosOrden(String numOrden, String numLote, String fechaEjecucion, String clave, ArrayList<DatosTabla> tablas) {
        this.numOrden = numOrden;
        this.numLote = numLote;
        this.fechaEjecucion = fechaEjecucion;
        this.clave = clave;
        this.tablas = tablas;
    }

    public String getOrden() {
        return numOrden;
    }
}
