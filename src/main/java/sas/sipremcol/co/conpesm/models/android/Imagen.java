/*
 * Holds one image record and converts it to and from a database row. toContentValues maps each
 * field except id onto a column, and fromCursor reads those same columns plus id from the cursor's
 * current row, so the two column lists must stay in step. The estado field takes its text from the
 * constants in States.
 */
package sas.sipremcol.co.conpesm.models.android;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

/**
 * Every field except id is a String, so the dates and orden are kept as the exact text stored in
 * the row.
 */
public class Imagen implements Serializable {

    /**
     * Set only by fromCursor or setId. toContentValues leaves it out, so the values it builds
     * never carry the key.
     */
    private int id;
    private String nombre;
    private String paso;
    private String ruta;
    private String rutaComprimida;
    private String estado;
    private String fechaGuardada;
    private String fechaBorrada;
    /**
     * Stored in the num_orden column, not in a column named orden.
     */
    private String orden;

    public Imagen() {
    }

    public Imagen(
            String nombre, String paso, String ruta, String rutaComprimida,
            String estado, String fechaGuardada, String fechaBorrada, String orden) {
        this.nombre = nombre;
        this.paso = paso;
        this.ruta = ruta;
        this.rutaComprimida = rutaComprimida;
        this.estado = estado;
        this.fechaGuardada = fechaGuardada;
        this.fechaBorrada = fechaBorrada;
        this.orden = orden;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getPaso() {
        return paso;
    }

    public void setPaso(String paso) {
        this.paso = paso;
    }

    public String getRuta() {
        return ruta;
    }

    public void setRuta(String ruta) {
        this.ruta = ruta;
    }

    public String getRutaComprimida() {
        return rutaComprimida;
    }

    public void setRutaComprimida(String rutaComprimida) {
        this.rutaComprimida = rutaComprimida;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getFechaGuardada() {
        return fechaGuardada;
    }

    public void setFechaGuardada(String fechaGuardada) {
        this.fechaGuardada = fechaGuardada;
    }

    public String getFechaBorrada() {
        return fechaBorrada;
    }

    public void setFechaBorrada(String fechaBorrada) {
        this.fechaBorrada = fechaBorrada;
    }

    public String getOrden() {
        return orden;
    }

    public void setOrden(String orden) {
        this.orden = orden;
    }

    /**
     * These are the texts written to estado. Rows already stored hold these exact strings, so
     * changing a value stops it from matching existing rows.
     */
    public static class States {
        public final static String ENVIADA = "enviada";
        public final static String NO_ENVIADA = "no_enviada";
        public final static String BORRADA = "borrada";
        public final static String RUTA_NULA = "ruta_nula";
        public final static String TEMPORAL = "temporal";
    }

    /**
     * A null field is put as null, so its column is written as SQL NULL rather than skipped.
     */
    public static ContentValues toContentValues(Imagen imagen) {
        ContentValues values = new ContentValues();
        values.put("nombre", imagen.getNombre());
        values.put("paso", imagen.getPaso());
        values.put("ruta", imagen.getRuta());
        values.put("ruta_comprimida", imagen.getRutaComprimida());
        values.put("estado", imagen.getEstado());
        values.put("fecha_guardada", imagen.getFechaGuardada());
        values.put("fecha_borrada", imagen.getFechaBorrada());
        values.put("num_orden", imagen.getOrden());
        return values;
    }

    /**
     * Reads only the row the cursor currently points at. It neither moves nor closes the cursor,
     * so the caller positions it first (for example with moveToFirst) and closes it afterwards.
     * Columns are found by name, so the query must return all nine names read here.
     */
    public static Imagen fromCursor(Cursor cursor) {
        Imagen imagen = new Imagen();
        imagen.setId(cursor.getInt(cursor.getColumnIndex("id")));
        imagen.setNombre(cursor.getString(cursor.getColumnIndex("nombre")));
        imagen.setPaso(cursor.getString(cursor.getColumnIndex("paso")));
        imagen.setRuta(cursor.getString(cursor.getColumnIndex("ruta")));
        imagen.setRutaComprimida(cursor.getString(cursor.getColumnIndex("ruta_comprimida")));
        imagen.setEstado(cursor.getString(cursor.getColumnIndex("estado")));
        imagen.setFechaGuardada(cursor.getString(cursor.getColumnIndex("fecha_guardada")));
        imagen.setFechaBorrada(cursor.getString(cursor.getColumnIndex("fecha_borrada")));
        imagen.setOrden(cursor.getString(cursor.getColumnIndex("num_orden")));
        return imagen;
    }

}
