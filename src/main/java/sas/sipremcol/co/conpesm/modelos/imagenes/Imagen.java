/*
 * Holds one image's name, step, full and compressed paths, state, saved and deleted dates, and
 * order number, and writes that row to the "imagenes" table through the AppDbManager it carries.
 * getContentValues maps the fields to their column names. Insert and update both build on that
 * map, while delete uses only the id. The db reference must be set, by a constructor or setDb,
 * before any of the three persistence methods is called, or they throw NullPointerException.
 */
package sas.sipremcol.co.conpesm.modelos.imagenes;

import android.content.ContentValues;

import java.io.Serializable;

import sas.sipremcol.co.conpesm.database.AppDbManager;

public class Imagen implements Serializable {

    private int id;
    private String nombre;
    private String paso;
    private String ruta;
    private String rutaComprimida;
    private String estado;
    private String fechaGuardada;
    private String fechaBorrada;
    private String orden;
    private AppDbManager db;

    /**
     * Leaves id at its default 0, so this form suits a row that is not yet stored; an object built
     * here deletes the row with id 0 unless setId is called first.
     */
    public Imagen(AppDbManager db, String nombre, String paso, String ruta, String rutaComprimida, String estado, String fechaGuardada, String fechaBorrada, String orden) {
        this.nombre = nombre;
        this.paso = paso;
        this.ruta = ruta;
        this.rutaComprimida = rutaComprimida;
        this.estado = estado;
        this.fechaGuardada = fechaGuardada;
        this.fechaBorrada = fechaBorrada;
        this.orden = orden;
        this.db = db;
    }

    public Imagen(AppDbManager db, int id, String nombre, String paso, String ruta, String rutaComprimida, String estado, String fechaGuardada, String fechaBorrada, String orden) {
        this.id = id;
        this.nombre = nombre;
        this.paso = paso;
        this.ruta = ruta;
        this.rutaComprimida = rutaComprimida;
        this.estado = estado;
        this.fechaGuardada = fechaGuardada;
        this.fechaBorrada = fechaBorrada;
        this.orden = orden;
        this.db = db;
    }

    public Imagen() {
    }

    /**
     * Plain string values for the estado field; nothing in this class checks that estado holds one
     * of them.
     */
    public static class Estados {
        public static final String RUTA_NULA = "ruta_nula";
        public static final String ENVIADA = "enviada";
        public static final String NO_ENVIADA = "no_enviada";
        public static final String TEMPORAL = "temporal";
        public static final String BORRADA = "borrada";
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

    public int getId() {
        return id;
    }

    public void setDb(AppDbManager db) {
        this.db = db;
    }

    public String getRutaComprimida() {
        return rutaComprimida;
    }

    public void setRutaComprimida(String rutaComprimida) {
        this.rutaComprimida = rutaComprimida;
    }

    public String getOrden() {
        return orden;
    }

    public void setOrden(String orden) {
        this.orden = orden;
    }

    public AppDbManager getDb() {
        return db;
    }

    /**
     * id is left out, so an insert lets the table assign it and an update never overwrites it;
     * orden is written to the "num_orden" column.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("nombre", this.nombre);
        contentValues.put("ruta", this.ruta);
        contentValues.put("paso", this.paso);
        contentValues.put("ruta_comprimida", this.rutaComprimida);
        contentValues.put("estado", this.estado);
        contentValues.put("fecha_guardada", this.fechaGuardada);
        contentValues.put("fecha_borrada", this.fechaBorrada);
        contentValues.put("num_orden", orden);
        return contentValues;
    }

    public long insertarImagen(){
        // Returns whatever realizarInsert returns, but the value is not stored back into id.
        return db.realizarInsert("imagenes", getContentValues());
    }

    public int eliminar(){
        // Matches on id alone, so with an unset id the delete targets id 0.
        return db.ejecutarDelete("imagenes", "id = ?", new String[]{String.valueOf(id)});
    }

    public boolean actualizarImagen(){
        // Rows are matched by ruta, not id, so every row sharing this path is overwritten; because
        // ruta is also in the values, calling setRuta before updating makes the filter use the new
        // path and miss the old row.
        long result = db.realizarUpdate("imagenes", getContentValues(), "ruta = ?", new String[]{ruta});
        // True only when realizarUpdate returns a positive number; zero or a negative result gives
        // false.
        return result > 0;
    }


}
