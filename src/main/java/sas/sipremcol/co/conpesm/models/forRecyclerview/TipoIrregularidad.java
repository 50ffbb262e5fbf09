package sas.sipremcol.co.conpesm.models.forRecyclerview;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One subtype of irregularity, linked to its parent Irregularidad through idIrregularidad.
 */
public class TipoIrregularidad implements Serializable{
    private int id;
    private int idIrregularidad; //Este campo me indica cual Irregularidad padre pertenece
    private String descripcion;
    private String codhgi;
    private String observacion;
    private int idPeticion;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdIrregularidad() {
        return idIrregularidad;
    }

    public void setIdIrregularidad(int idIrregularidad) {
        this.idIrregularidad = idIrregularidad;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getCodhgi() {
        return codhgi;
    }

    public void setCodhgi(String codhgi) {
        this.codhgi = codhgi;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public int getIdPeticion() {
        return idPeticion;
    }

    public void setIdPeticion(int idPeticion) {
        this.idPeticion = idPeticion;
    }

    //Metodo para generar un array de String de estos objetos
    public static ArrayList<String> tipoIrregularidadesToStrings(ArrayList<TipoIrregularidad> listaOrigen){
        //Cree un array para agregarle el seleccione
        ArrayList<String> tipoIrregularidades = new ArrayList<String>();
        tipoIrregularidades.add("Seleccione");
        //Ahora lo lleno con las descripciones
        for (TipoIrregularidad tipo : listaOrigen ) {
            tipoIrregularidades.add(tipo.getDescripcion());
        }
        //Ahora retorno el array
        return tipoIrregularidades;
    }

    /**
     * Reads the irregularidades_tipo columns of the current row; observacion is not one of them
     * and is left for the caller to set.
     */
    public static TipoIrregularidad cursorToTipoIrregularidad(Cursor cursor) {
        TipoIrregularidad tipo = new TipoIrregularidad();
        tipo.setId(cursor.getInt(cursor.getColumnIndex("id")));
        tipo.setIdIrregularidad(cursor.getInt(cursor.getColumnIndex("cod_irreg")));
        tipo.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
        tipo.setCodhgi(cursor.getString(cursor.getColumnIndex("codhgi")));
        return tipo;
    }

    /**
     * Row of peticion_orden_irregularidad linking this type to the request idPeticion.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("id_peticion", idPeticion);
        values.put("id_tipo_irregularidad", id);
        values.put("observacion", observacion);
        return values;
    }

}
