package sas.sipremcol.co.conpesm.modelos.recyclerview;

/**
 * One order of the orders list. estado is the ESTADO2 code as text; estadoEnvio says whether its
 * images are ready ("Lista para enviar" or "Falta enviar imagenes").
 */
public class ItemOrdenMovil {
    private String tipo;
    private String nic;
    private String orden;
    private String direccion;
    private String estado;
    private String estadoEnvio;

    public ItemOrdenMovil(String tipo, String nic, String orden, String direccion, String estado, String estadoEnvio) {
        this.tipo = tipo;
        this.nic = nic;
        this.orden = orden;
        this.direccion = direccion;
        this.estado = estado;
        this.estadoEnvio = estadoEnvio;
    }

    public String getTipo() {
        return tipo;
    }

    public String getNic() {
        return nic;
    }

    public String getOrden() {
        return orden;
    }

    public String getDireccion() {
        return direccion;
    }

    public String getEstado() {
        return estado;
    }

    /**
     * The image send state, from which the list picks its icon.
     */
    public String getEstadoImg() {
        return estadoEnvio;
    }
}
