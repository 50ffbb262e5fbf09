/*
 * Holds one order request with its location, state code and analyst remarks, and converts it to
 * and from rows of the peticiones_ordenes table. cursorToPeticionOrden and toContentValues are the
 * two mapping directions and cover the same columns, except that id is only read and never
 * written. usuario, empresa, the irregularity list and the image timestamps are neither read nor
 * written by these two methods. The two static helpers turn a States code into a color resource
 * and a display label, and each falls back to a default for codes outside 1 to 6.
 */
package sas.sipremcol.co.conpesm.models.data;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.models.forRecyclerview.TipoIrregularidad;

public class PeticionOrden implements Serializable {

    /**
     * State codes used by the two static helpers below and held in estado.
     */
    public interface States {
        int PENDIENTE = 1;
        int GESTIONADA = 2;
        int GENERADA = 3;
        int RECHAZADA = 4;
        int NO_ENVIADA = 5;
        int EXISTENTE = 6;
    }

    /**
     * Local row key, filled only from the id column by cursorToPeticionOrden. It is separate from
     * idServer, which has its own column.
     */
    private int id;
    private int idServer;
    private String orden;
    private String numMedidorMarca;
    private String nic;
    private String nicReferencia;
    private String direccion;
    private String direccionReferencia;
    private String fecha;
    private String hora;
    private String observacionesAnalista;
    private String latitud;
    private String longitud;
    /**
     * One of the States codes. Any other value is kept as-is and shown with the defaults of the
     * two static helpers.
     */
    private int estado;
    private int usuario;
    private String empresa;
    /**
     * Not stored by the two mapping methods; it stays null on objects built by
     * cursorToPeticionOrden.
     */
    private ArrayList<TipoIrregularidad> tipoIrregularidades;
    /**
     * Numeric form of latitud and longitud. cursorToPeticionOrden builds it from the same columns
     * as the two strings.
     */
    private sas.sipremcol.co.conpesm.models.data.Posicion posicion;
    private ArrayList<String> imagenesTimeStamps;

    public PeticionOrden() {
    }

    /**
     * Leaves id at 0, so an object built here has no local row id until setId is called.
     */
    public PeticionOrden(int idServer, String orden, String numMedidorMarca, String nic, String nicReferencia, String direccion, String direccionReferencia, String fecha, String hora, String observacionesAnalista, String latitud, String longitud, int estado, int usuario, String empresa, ArrayList<TipoIrregularidad> tipoIrregularidades, sas.sipremcol.co.conpesm.models.data.Posicion posicion, ArrayList<String> imagenesTimeStamps) {
        this.idServer = idServer;
        this.orden = orden;
        this.numMedidorMarca = numMedidorMarca;
        this.nic = nic;
        this.nicReferencia = nicReferencia;
        this.direccion = direccion;
        this.direccionReferencia = direccionReferencia;
        this.fecha = fecha;
        this.hora = hora;
        this.observacionesAnalista = observacionesAnalista;
        this.latitud = latitud;
        this.longitud = longitud;
        this.estado = estado;
        this.usuario = usuario;
        this.empresa = empresa;
        this.tipoIrregularidades = tipoIrregularidades;
        this.posicion = posicion;
        this.imagenesTimeStamps = imagenesTimeStamps;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdServer() {
        return idServer;
    }

    public void setIdServer(int idServer) {
        this.idServer = idServer;
    }

    public String getOrden() {
        return orden;
    }

    public void setOrden(String orden) {
        this.orden = orden;
    }

    public String getNumMedidorMarca() {
        return numMedidorMarca;
    }

    public void setNumMedidorMarca(String numMedidorMarca) {
        this.numMedidorMarca = numMedidorMarca;
    }

    public String getNic() {
        return nic;
    }

    public void setNic(String nic) {
        this.nic = nic;
    }

    public String getNicReferencia() {
        return nicReferencia;
    }

    public void setNicReferencia(String nicReferencia) {
        this.nicReferencia = nicReferencia;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getDireccionReferencia() {
        return direccionReferencia;
    }

    public void setDireccionReferencia(String direccionReferencia) {
        this.direccionReferencia = direccionReferencia;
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

    public String getObservacionDeAnalista() {
        return observacionesAnalista;
    }

    public void setObservacionesAnalista(String observacionesAnalista) {
        this.observacionesAnalista = observacionesAnalista;
    }

    public String getLatitud() {
        return latitud;
    }

    public void setLatitud(String latitud) {
        this.latitud = latitud;
    }

    public String getLongitud() {
        return longitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public int getUsuario() {
        return usuario;
    }

    public void setUsuario(int usuario) {
        this.usuario = usuario;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public ArrayList<TipoIrregularidad> getTipoIrregularidades() {
        return tipoIrregularidades;
    }

    public void setTipoIrregularidades(ArrayList<TipoIrregularidad> tipoIrregularidades) {
        this.tipoIrregularidades = tipoIrregularidades;
    }

    public sas.sipremcol.co.conpesm.models.data.Posicion getPosicion() {
        return posicion;
    }

    public void setPosicion(sas.sipremcol.co.conpesm.models.data.Posicion posicion) {
        this.posicion = posicion;
    }

    public ArrayList<String> getImagenesTimeStamps() {
        return imagenesTimeStamps;
    }

    public void setTimeStampsImagenes(ArrayList<String> imagenesTimeStamps) {
        this.imagenesTimeStamps = imagenesTimeStamps;
    }

    /**
     * Returns a color resource id for the state. For example, 4 gives colorStateRECHAZADA, while
     * any code outside 1 to 6, such as 0 or 7, gives the platform black.
     */
    public static int getResourseColoDeEstado(int state) {
        switch (state) {
            case States.PENDIENTE:
                return R.color.colorStatePENDIENTE;
            case States.EXISTENTE:
                return R.color.colorStateEXISTENTE;
            case States.GESTIONADA:
                return R.color.colorStateGESTIONADA;
            case States.GENERADA:
                return R.color.colorStateGENERADA;
            case States.RECHAZADA:
                return R.color.colorStateRECHAZADA;
            case States.NO_ENVIADA:
                return R.color.colorStateNOENVIADA;
            default:
                return android.R.color.black;
        }
    }

    /**
     * Same case split as the color helper, but mapped to a label. For example, 5 gives No Enviada
     * and an unknown code gives Desconocido, so the result is never null.
     */
    public static String pasarEstadoToTexto(int estado) {
        switch (estado) {
            case States.PENDIENTE:
                return "Pendiente";
            case States.EXISTENTE:
                return "Existente";
            case States.GESTIONADA:
                return "Gestionada";
            case States.GENERADA:
                return "Generada";
            case States.RECHAZADA:
                return "Rechazada";
            case States.NO_ENVIADA:
                return "No Enviada";
            default:
                return "Desconocido";
        }
    }

    /**
     * Reads the current row of the legacy peticiones_ordenes table; the lists are not stored there
     * and stay null, the position is built from latitud and longitud.
     */
    public static PeticionOrden cursorToPeticionOrden(Cursor cursor) {
        // Reads the current row only and does not move the cursor, so callers iterate and call
        // this once per row.
        PeticionOrden peticionOrden = new PeticionOrden();
        peticionOrden.setId(cursor.getInt(cursor.getColumnIndex("id")));
        peticionOrden.setIdServer(cursor.getInt(cursor.getColumnIndex("id_server")));
        peticionOrden.setOrden(cursor.getString(cursor.getColumnIndex("orden")));
        peticionOrden.setNumMedidorMarca(cursor.getString(cursor.getColumnIndex("numero_medidor_marca")));
        peticionOrden.setNic(cursor.getString(cursor.getColumnIndex("nic")));
        peticionOrden.setNicReferencia(cursor.getString(cursor.getColumnIndex("nic_referencia")));
        peticionOrden.setDireccion(cursor.getString(cursor.getColumnIndex("direccion")));
        peticionOrden.setDireccionReferencia(cursor.getString(cursor.getColumnIndex("direccion_referencia")));
        peticionOrden.setFecha(cursor.getString(cursor.getColumnIndex("fecha")));
        peticionOrden.setHora(cursor.getString(cursor.getColumnIndex("hora")));
        peticionOrden.setLatitud(cursor.getString(cursor.getColumnIndex("latitud")));
        peticionOrden.setLongitud(cursor.getString(cursor.getColumnIndex("longitud")));
        // Reads latitud and longitud a second time, as doubles, to build the Posicion, so the
        // string fields and the position come from the same stored values.
        peticionOrden.setPosicion(new Posicion(cursor.getDouble(cursor.getColumnIndex("latitud")),
                cursor.getDouble(cursor.getColumnIndex("longitud"))));
        peticionOrden.setEstado(cursor.getInt(cursor.getColumnIndex("estado")));
        // The column name differs from both the field and its getter, so keep it in step with
        // toContentValues.
        peticionOrden.setObservacionesAnalista(cursor.getString(cursor.getColumnIndex("observacion_de_analista")));
        return peticionOrden;
    }

    /**
     * Columns of peticiones_ordenes; id is left out so the table assigns it.
     */
    public ContentValues toContentValues() {
        // A new map on each call. id_server and estado go in as ints, so unset ones are stored as
        // 0.
        ContentValues values = new ContentValues();
        values.put("id_server", idServer);
        values.put("orden", orden);
        values.put("numero_medidor_marca", numMedidorMarca);
        values.put("nic", nic);
        values.put("nic_referencia", nicReferencia);
        values.put("direccion", direccion);
        values.put("direccion_referencia", direccionReferencia);
        values.put("fecha", fecha);
        values.put("hora", hora);
        values.put("latitud", latitud);
        values.put("longitud", longitud);
        values.put("estado", estado);
        values.put("observacion_de_analista", observacionesAnalista);
        return values;
    }
}
