package sas.sipremcol.co.conpesm.respuestasjson;

/**
 * Reply type of pedirTabla; no fields are read from it.
 */
public class RespuestaOpenOrdenes {
}
