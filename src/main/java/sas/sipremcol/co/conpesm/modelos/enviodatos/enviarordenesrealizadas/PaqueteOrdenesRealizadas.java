package sas.sipremcol.co.conpesm.modelos.enviodatos.enviarordenesrealizadas;

import java.util.ArrayList;

/**
 * Request body of recibirOrdenes.php: the executed orders of a user, with company and send time.
 */
public class PaqueteOrdenesRealizadas {
    private ArrayList<DatosOrden> datos;
    private String empresa;
    private String usuario;
    private String fechaEnviado;

    public PaqueteOrdenesRealizadas(ArrayList<DatosOrden> datos, String empresa, String usuario, String fechaEnviado) {
        this.datos = datos;
        this.empresa = empresa;
        this.usuario = usuario;
        this.fechaEnviado = fechaEnviado;
    }

    public ArrayList<DatosOrden> getDatos() {
        return datos;
    }
}
