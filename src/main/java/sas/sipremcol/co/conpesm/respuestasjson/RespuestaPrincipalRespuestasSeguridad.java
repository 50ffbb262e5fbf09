package sas.sipremcol.co.conpesm.respuestasjson;

import java.util.List;

import sas.sipremcol.co.conpesm.modelos.principales.PrincipalRespuestasSeguridad;

/**
 * Reply of listarTabla for principal_respuestas_seguridad.
 */
public class RespuestaPrincipalRespuestasSeguridad {
    private List<PrincipalRespuestasSeguridad> principal_respuestas_seguridad;

    public List<PrincipalRespuestasSeguridad> getPrincipal_respuestas_seguridad() {
        return principal_respuestas_seguridad;
    }
}
