package sas.sipremcol.co.conpesm.modelos.recyclerview;

/**
 * One pending image (row of imagenes) for an images list.
 */
public class ItemImagen {
    private String nombre;
    private String paso;
    private String ruta;
    private String estado;

    public ItemImagen(String nombre, String paso, String ruta, String estado) {
        this.nombre = nombre;
        this.paso = paso;
        this.ruta = ruta;
        this.estado = estado;
    }
}
