package sas.sipremcol.co.conpesm.respuestasjson;

/**
 * Login reply: message code, server time ("yyyy-MM-dd HH:mm") and the company's database name.
 */
public class RespuestaLogin {
    private String mensaje;
    private String fecha;
    private String empresa;

    public String getMensaje() {
        return mensaje;
    }

    public String getFecha() {
        return fecha;
    }

    public String getEmpresa() {
        return empresa;
    }
}
