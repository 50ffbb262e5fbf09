package sas.sipremcol.co.conpesm.modelos.recyclerview;

/**
 * One installed or withdrawn material line of an order, as text for the materials list.
 */
public class ItemMateriales {
    private String n;
    private String id;
    private String codigo;
    private String referencia;
    private String descripcion;
    private String cantidad;
    private String estado;

    public ItemMateriales(String descripcion, String cantidad, String estado, String referencia) {
        this.descripcion = descripcion;
        this.cantidad = cantidad;
        this.estado = estado;
        this.referencia = referencia;
    }

    /**
     * n is the running number of the line. The list shows the reference, so the code is shown
     * there too.
     */
    public ItemMateriales(String n, String id, String codigo, String descripcion, String cantidad, String estado) {
        this.n = n;
        this.id = id;
        this.codigo = codigo;
        this.referencia = codigo;
        this.descripcion = descripcion;
        this.cantidad = cantidad;
        this.estado = estado;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCodigo() {
        return codigo;
    }

    public String getReferencia() {
        return referencia;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getCantidad() {
        return cantidad;
    }

    public String getEstado() {
        return estado;
    }
}
