package sas.sipremcol.co.conpesm.models.forRecyclerview;

/**
 * One alarm of the alarmas table; estado comes from alarmas_suministros when the alarm is read
 * for a supply.
 */
public class Alarma {
    private int id;
    private String descripcion;
    private int estado;

    public Alarma(int id, String descripcion) {
        this.id = id;
        this.descripcion = descripcion;
    }

    public Alarma(int id, String descripcion, int estado) {
        this(id, descripcion);
        this.estado = estado;
    }

    public int getId() {
        return id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public int getEstado() {
        return estado;
    }
}
