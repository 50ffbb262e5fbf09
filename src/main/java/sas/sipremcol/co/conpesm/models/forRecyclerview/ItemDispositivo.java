/*
 * Serializable list item for a device, holding a name, an address string and a state string; the
 * nested States interface supplies three state strings for the estado field.
 */
package sas.sipremcol.co.conpesm.models.forRecyclerview;

import java.io.Serializable;

public class ItemDispositivo implements Serializable {
    private int id;
    private String nombre;
    private String sireccion;
    private String estado;

    /**
     * id is not a constructor argument, so it stays 0 until setId is called.
     */
    public ItemDispositivo(String nombre, String sireccion, String estado) {
        this.nombre = nombre;
        this.sireccion = sireccion;
        this.estado = estado;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * Returns the sireccion field; its matching setter is setSireccion.
     */
    public String getDireccion() {
        return sireccion;
    }

    public void setSireccion(String sireccion) {
        this.sireccion = sireccion;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }


    //Declaración de Interfaces para estados de dispositivo
    public interface States{
        String ESTADO_CONECTADO     = "conectado";
        String ESTADO_DESCONECTADO  = "desconectado";
        String ESTADO_CARGANDO      = "cargando";
    }
}
