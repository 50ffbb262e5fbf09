package sas.sipremcol.co.conpesm.respuestasjson;

import java.util.List;

import sas.sipremcol.co.conpesm.modelos.principales.PrincipalPreguntasSeguridad;

/**
 * Reply of listarTabla for principal_preguntas_seguridad.
 */
public class RespuestaPrincipalPreguntasSeguridad {
    private List<PrincipalPreguntasSeguridad> principal_preguntas_seguridad;

    public List<PrincipalPreguntasSeguridad> getPrincipal_preguntas_seguridad() {
        return principal_preguntas_seguridad;
    }
}
