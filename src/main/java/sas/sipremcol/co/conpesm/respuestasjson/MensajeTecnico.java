package sas.sipremcol.co.conpesm.respuestasjson;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.R;

/**
 * A message for the technician, from the server list or a push notification; stored in
 * mensajes_siprem. The colour is the resource the inbox shows it with.
 */
public class MensajeTecnico {
    private int id;
    private String titulo;
    private String subtitulo;
    private String contenido;
    private String fecha;

    public MensajeTecnico(int id, String titulo, String subtitulo, String contenido, String fecha) {
        this.id = id;
        this.titulo = titulo;
        this.subtitulo = subtitulo;
        this.contenido = contenido;
        this.fecha = fecha;
    }

    public String getNombreTabla() {
        return "mensajes_siprem";
    }

    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", id);
        contentValues.put("titulo", titulo);
        contentValues.put("subtitulo", subtitulo);
        contentValues.put("contenido", contenido);
        contentValues.put("fecha", fecha);
        return contentValues;
    }

    public int getColor() {
        return R.color.colorSipremBlue;
    }

    public int getId() {
        return id;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getSubtitulo() {
        return subtitulo;
    }

    public String getContenido() {
        return contenido;
    }

    public String getFecha() {
        return fecha;
    }
}
