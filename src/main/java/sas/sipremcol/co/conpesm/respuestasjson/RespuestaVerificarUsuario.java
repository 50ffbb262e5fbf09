package sas.sipremcol.co.conpesm.respuestasjson;

/**
 * Reply of the SMS user check: message code (ok, fail, no_phone, no_match, no_time) and the code
 * sent by SMS.
 */
public class RespuestaVerificarUsuario {
    private String mensaje;
    private int codigo;

    public String getMensaje() {
        return mensaje;
    }

    public int getCodigo() {
        return codigo;
    }
}
