package sas.sipremcol.co.conpesm.modelos.enviodatos.enviarordenesrealizadas;

/**
 * Rows of one table of an executed order, sent as text: value tuples or a SET clause.
 */
public class DatosTabla {
    private String tabla;
    private String valores;

    public DatosTabla(String tabla, String valores) {
        this.tabla = tabla;
        this.valores = valores;
    }
}
