package sas.sipremcol.co.conpesm.modelos.datos;

/**
 * User and company of the latest stored login (table login).
 */
public class DatosLogin {
    private int usuario;
    private String empresa;

    public DatosLogin(int usuario, String empresa) {
        this.usuario = usuario;
        this.empresa = empresa;
    }

    public int getUsuario() {
        return usuario;
    }

    public String getEmpresa() {
        return empresa;
    }
}
