package sas.sipremcol.co.conpesm.modelos.recyclerview;

/**
 * One appliance of the census list (table censo) with the quantity typed for the order.
 */
public class ItemAparato {
    private int codigo;
    private String equipo;
    private int watunidad;
    private int cantidad;

    public ItemAparato(int codigo, String equipo, int watunidad, int cantidad) {
        this.codigo = codigo;
        this.equipo = equipo;
        this.watunidad = watunidad;
        this.cantidad = cantidad;
    }

    public int getCodigo() {
        return codigo;
    }

    public String getEquipo() {
        return equipo;
    }

    public int getWatunidad() {
        return watunidad;
    }

    public int getCantidad() {
        return cantidad;
    }

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }
}
