package sas.sipremcol.co.conpesm.modelos.principales;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

/**
 * Row of principal_preguntas_seguridad, also the item of the server's question list. The id is
 * kept on insert because the answers are stored in column "p" + id.
 */
public class PrincipalPreguntasSeguridad implements BaseModelo {
    private int id;
    private String pregunta;
    private int opcion;

    public PrincipalPreguntasSeguridad() {
    }

    @Override
    public String getNombreTabla() {
        return "principal_preguntas_seguridad";
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("pregunta", pregunta);
        contentValues.put("opcion", opcion);
        return contentValues;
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

    public int getOpcion() {
        return opcion;
    }

    public void setOpcion(int opcion) {
        this.opcion = opcion;
    }
}
