package sas.sipremcol.co.conpesm.modelos.recyclerview;

import sas.sipremcol.co.conpesm.R;

/**
 * One message of the inbox (row of mensajes_siprem). The letter is the first letter of the title
 * and the colour is the resource used behind it.
 */
public class ItemMensaje {
    private int id;
    private String titulo;
    private String subtitulo;
    private String fecha;
    private String hora;

    public ItemMensaje() {
    }

    public String getLetra() {
        return titulo == null || titulo.isEmpty() ? "" : titulo.substring(0, 1).toUpperCase();
    }

    public int getColor() {
        return R.color.colorSipremBlue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getSubtitulo() {
        return subtitulo;
    }

    public void setSubtitulo(String subtitulo) {
        this.subtitulo = subtitulo;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }
}
