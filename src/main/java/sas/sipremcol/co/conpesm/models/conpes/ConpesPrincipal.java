package sas.sipremcol.co.conpesm.models.conpes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;

import sas.sipremcol.co.conpesm.database.AppDatabaseAccess;
import sas.sipremcol.co.conpesm.helpers.DbInstancesHelper;

/**
 * Main data of a CONPES work order (conpes_principal), keyed by num_orden. cliente is the client
 * measurement type kept in medida_cliente and caja is caja_medidor. The order's state lives in
 * conpes_prinest.
 */
public class ConpesPrincipal extends AppDatabaseAccess implements Serializable {
    private int id;
    private String numOrden;
    private String acta;
    private String ct;
    private String mt;
    private String cliente;
    private String ctCliente;
    private String ptCliente;
    private String factorMultiplicador;
    private String caja;
    private String nivelVoltaje;
    private String usuario;
    private String fechaInicio;
    private String fechaFin;
    private String departamento;
    private String ciudad;
    private String barrio;
    private String direccionReferencia;
    private String latitud;
    private String longitud;
    private String observaciones;

    private Context context;

    public ConpesPrincipal() {
        super();
    }

    public ConpesPrincipal(Context context) {
        super();
        this.context = context;
    }

    public String getNumOrden() {
        return numOrden;
    }

    public void setNumOrden(String numOrden) {
        this.numOrden = numOrden;
    }

    public void setActa(String acta) {
        this.acta = acta;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getMt() {
        return mt;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public String getCtCliente() {
        return ctCliente;
    }

    public void setCtCliente(String ctCliente) {
        this.ctCliente = ctCliente;
    }

    public String getPtCliente() {
        return ptCliente;
    }

    public void setPtCliente(String ptCliente) {
        this.ptCliente = ptCliente;
    }

    public String getFactorMultiplicador() {
        return factorMultiplicador;
    }

    public void setFactorMultiplicador(String factorMultiplicador) {
        this.factorMultiplicador = factorMultiplicador;
    }

    public String getCaja() {
        return caja;
    }

    public void setCaja(String caja) {
        this.caja = caja;
    }

    public String getNivelVoltaje() {
        return nivelVoltaje;
    }

    public void setNivelVoltaje(String nivelVoltaje) {
        this.nivelVoltaje = nivelVoltaje;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaInicio(String fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public void setFechaFin(String fechaFin) {
        this.fechaFin = fechaFin;
    }

    public String getDepartamento() {
        return departamento;
    }

    public void setDepartamento(String departamento) {
        this.departamento = departamento;
    }

    public String getCiudad() {
        return ciudad;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public String getBarrio() {
        return barrio;
    }

    public void setBarrio(String barrio) {
        this.barrio = barrio;
    }

    public String getDireccionReferencia() {
        return direccionReferencia;
    }

    public void setDireccionReferencia(String direccionReferencia) {
        this.direccionReferencia = direccionReferencia;
    }

    public void setLatitud(String latitud) {
        this.latitud = latitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    /**
     * The id column is left out so that the database assigns it and update does not change it.
     */
    private static ContentValues toContentValues(ConpesPrincipal model) {
        ContentValues values = new ContentValues();
        values.put("num_orden", model.numOrden);
        values.put("acta", model.acta);
        values.put("ct", model.ct);
        values.put("mt", model.mt);
        values.put("medida_cliente", model.cliente);
        values.put("ct_cliente", model.ctCliente);
        values.put("pt_cliente", model.ptCliente);
        values.put("factor_multiplicador", model.factorMultiplicador);
        values.put("caja_medidor", model.caja);
        values.put("nivel_voltaje", model.nivelVoltaje);
        values.put("usuario", model.usuario);
        values.put("fecha_inicio", model.fechaInicio);
        values.put("fecha_fin", model.fechaFin);
        values.put("departamento", model.departamento);
        values.put("ciudad", model.ciudad);
        values.put("barrio", model.barrio);
        values.put("direccion_referencia", model.direccionReferencia);
        values.put("latitud", model.latitud);
        values.put("longitud", model.longitud);
        values.put("observaciones", model.observaciones);
        return values;
    }

    private static ArrayList<ConpesPrincipal> fromCursor(Cursor cursor) {
        ArrayList<ConpesPrincipal> models = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ConpesPrincipal model = new ConpesPrincipal();
                model.id = cursor.getInt(cursor.getColumnIndex("id"));
                model.numOrden = cursor.getString(cursor.getColumnIndex("num_orden"));
                model.acta = cursor.getString(cursor.getColumnIndex("acta"));
                model.ct = cursor.getString(cursor.getColumnIndex("ct"));
                model.mt = cursor.getString(cursor.getColumnIndex("mt"));
                model.cliente = cursor.getString(cursor.getColumnIndex("medida_cliente"));
                model.ctCliente = cursor.getString(cursor.getColumnIndex("ct_cliente"));
                model.ptCliente = cursor.getString(cursor.getColumnIndex("pt_cliente"));
                model.factorMultiplicador = cursor.getString(cursor.getColumnIndex("factor_multiplicador"));
                model.caja = cursor.getString(cursor.getColumnIndex("caja_medidor"));
                model.nivelVoltaje = cursor.getString(cursor.getColumnIndex("nivel_voltaje"));
                model.usuario = cursor.getString(cursor.getColumnIndex("usuario"));
                model.fechaInicio = cursor.getString(cursor.getColumnIndex("fecha_inicio"));
                model.fechaFin = cursor.getString(cursor.getColumnIndex("fecha_fin"));
                model.departamento = cursor.getString(cursor.getColumnIndex("departamento"));
                model.ciudad = cursor.getString(cursor.getColumnIndex("ciudad"));
                model.barrio = cursor.getString(cursor.getColumnIndex("barrio"));
                model.direccionReferencia = cursor.getString(cursor.getColumnIndex("direccion_referencia"));
                model.latitud = cursor.getString(cursor.getColumnIndex("latitud"));
                model.longitud = cursor.getString(cursor.getColumnIndex("longitud"));
                model.observaciones = cursor.getString(cursor.getColumnIndex("observaciones"));
                models.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return models;
    }

    public void update(ConpesPrincipal model) {
        this.initWriteableDatabase(context);
        sqLiteDatabase.update(DbInstancesHelper.TABLE_CONPES_PRINCIPAL,
                toContentValues(model), "num_orden = ?",
                new String[]{ model.getNumOrden() });
    }

    public ConpesPrincipal getByOrder(String orderNumber) {
        // Like ConpesPrinEst.getByOrder, throws IndexOutOfBoundsException when the order has no
        // row.
        this.initReadableDatabase(context);
        Cursor cursor = sqLiteDatabase.rawQuery(
                "SELECT * FROM " + DbInstancesHelper.TABLE_CONPES_PRINCIPAL +
                        " WHERE num_orden = ? LIMIT 1", new String[]{ orderNumber });
        return fromCursor(cursor).get(0);
    }

    /**
     * Orders whose conpes_prinest row has the given estado (see ConpesPrinEst.States).
     */
    public ArrayList<ConpesPrincipal> getAllByState(int state) {
        this.initReadableDatabase(context);
        Cursor cursor = sqLiteDatabase.rawQuery(
                "SELECT p.* FROM " + DbInstancesHelper.TABLE_CONPES_PRINCIPAL + " p" +
                        " INNER JOIN " + DbInstancesHelper.TABLE_CONPES_PRINEST + " e" +
                        " ON e.num_orden = p.num_orden WHERE e.estado = ?",
                new String[]{ String.valueOf(state) });
        return fromCursor(cursor);
    }
}
