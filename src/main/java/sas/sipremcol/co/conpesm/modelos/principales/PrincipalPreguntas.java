package sas.sipremcol.co.conpesm.modelos.principales;

/**
 * Row of principal_preguntas: a pre-work question and its '|'-separated option text.
 */
public class PrincipalPreguntas {
    private int id;
    private String pregunta;
    private String opcion;

    public PrincipalPreguntas() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPregunta() {
        return pregunta;
    }

    public void setPregunta(String pregunta) {
        this.pregunta = pregunta;
    }

    public String getOpcion() {
        return opcion;
    }

    public void setOpcion(String opcion) {
        this.opcion = opcion;
    }
}
