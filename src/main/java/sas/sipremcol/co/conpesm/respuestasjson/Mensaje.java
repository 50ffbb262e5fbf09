package sas.sipremcol.co.conpesm.respuestasjson;

/**
 * Generic server reply: a message code and, where the call creates something, its server id.
 */
public class Mensaje {
    private String mensaje;
    private int id;

    public String getMensaje() {
        return mensaje;
    }

    public int getId() {
        return id;
    }
}
