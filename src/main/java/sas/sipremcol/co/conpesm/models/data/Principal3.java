/*
 * Holds the fields of one principal_3 row: technician identity, review and meter codes,
 * calibration and accreditation data, the kdkh values, and the payment and census fields, all
 * carried with a ca_orden value. cursorToPrincipal3 fills an object from the current cursor row,
 * and toContentValues turns one back into a column map. Both work over the same 26 columns and
 * leave id out in each direction. Int fields map to integer reads and writes and the rest are
 * handled as text, so values such as valorKdkh, cMax or decimales keep their string form and are
 * never parsed.
 */
package sas.sipremcol.co.conpesm.models.data;

import android.content.ContentValues;
import android.database.Cursor;

public class Principal3 {
    /**
     * Never set by cursorToPrincipal3 and never written by toContentValues, so it stays 0 unless
     * setId is called.
     */
    private int id;
    /**
     * Not among the constructor arguments. Set it before toContentValues, or ca_orden is written
     * as null.
     */
    private String caOrden;
    private int relacionPersona;
    private String cedulaTecnico;
    private String nomTecnico;
    private String ape1Tecnico;
    private String ape2Tecnico;
    private String comteTecnico;
    private int tipoRev;
    private int numFases;
    private int tecnologia;
    private int propiedad;
    private String certCalibracion;
    private String laboratorio;
    private String protocolo;
    private String resolAcreditacion;
    /**
     * Int column kdkh, kept apart from the text in valorKdkh. The two are read and written
     * independently, and nothing here checks that they agree.
     */
    private int kdkh;
    private String valorKdkh;
    private String cMax;
    private String cMin;
    private int retiroMedidor;
    private int destMedidor;
    private int tipoPago;
    /**
     * numCuotas, tipoCenso, decimales and voltajeNominal are outside the constructor. A
     * constructor-built object writes null for the two strings and 0 for the two ints unless their
     * setters are called.
     */
    private String numCuotas;
    private int tipoCenso;
    private String decimales;
    private int voltajeNominal;

    public Principal3() {
    }

    /**
     * Sets 21 fields in parameter order. Many neighbouring parameters share a type, so swapped int
     * or String arguments still compile and end up in the wrong columns.
     */
    public Principal3(int relacionPersona, String cedulaTecnico, String nomTecnico, String ape1Tecnico, String ape2Tecnico, String comteTecnico, int tipoRev, int numFases, int tecnologia, int propiedad, String certCalibracion, String laboratorio, String protocolo, String resolAcreditacion, int kdkh, String valorKdkh, String cMax, String cMin, int retiroMedidor, int destMedidor, int tipoPago) {
        this.relacionPersona = relacionPersona;
        this.cedulaTecnico = cedulaTecnico;
        this.nomTecnico = nomTecnico;
        this.ape1Tecnico = ape1Tecnico;
        this.ape2Tecnico = ape2Tecnico;
        this.comteTecnico = comteTecnico;
        this.tipoRev = tipoRev;
        this.numFases = numFases;
        this.tecnologia = tecnologia;
        this.propiedad = propiedad;
        this.certCalibracion = certCalibracion;
        this.laboratorio = laboratorio;
        this.protocolo = protocolo;
        this.resolAcreditacion = resolAcreditacion;
        this.kdkh = kdkh;
        this.valorKdkh = valorKdkh;
        this.cMax = cMax;
        this.cMin = cMin;
        this.retiroMedidor = retiroMedidor;
        this.destMedidor = destMedidor;
        this.tipoPago = tipoPago;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCaOrden() {
        return caOrden;
    }

    public void setCaOrden(String caOrden) {
        this.caOrden = caOrden;
    }

    public int getRelacionPersona() {
        return relacionPersona;
    }

    public void setRelacionPersona(int relacionPersona) {
        this.relacionPersona = relacionPersona;
    }

    public String getCedulaTecnico() {
        return cedulaTecnico;
    }

    public void setCedulaTecnico(String cedulaTecnico) {
        this.cedulaTecnico = cedulaTecnico;
    }

    public String getNomTecnico() {
        return nomTecnico;
    }

    public void setNomTecnico(String nomTecnico) {
        this.nomTecnico = nomTecnico;
    }

    public String getApe1Tecnico() {
        return ape1Tecnico;
    }

    public void setApe1Tecnico(String ape1Tecnico) {
        this.ape1Tecnico = ape1Tecnico;
    }

    public String getApe2Tecnico() {
        return ape2Tecnico;
    }

    public void setApe2Tecnico(String ape2Tecnico) {
        this.ape2Tecnico = ape2Tecnico;
    }

    public String getComteTecnico() {
        return comteTecnico;
    }

    public void setComteTecnico(String comteTecnico) {
        this.comteTecnico = comteTecnico;
    }

    public int getTipoRev() {
        return tipoRev;
    }

    public void setTipoRev(int tipoRev) {
        this.tipoRev = tipoRev;
    }

    public int getNumFases() {
        return numFases;
    }

    public void setNumFases(int numFases) {
        this.numFases = numFases;
    }

    public int getTecnologia() {
        return tecnologia;
    }

    public void setTecnologia(int tecnologia) {
        this.tecnologia = tecnologia;
    }

    public int getPropiedad() {
        return propiedad;
    }

    public void setPropiedad(int propiedad) {
        this.propiedad = propiedad;
    }

    public String getCertCalibracion() {
        return certCalibracion;
    }

    public void setCertCalibracion(String certCalibracion) {
        this.certCalibracion = certCalibracion;
    }

    public String getLaboratorio() {
        return laboratorio;
    }

    public void setLaboratorio(String laboratorio) {
        this.laboratorio = laboratorio;
    }

    public String getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    public String getResolAcreditacion() {
        return resolAcreditacion;
    }

    public void setResolAcreditacion(String resolAcreditacion) {
        this.resolAcreditacion = resolAcreditacion;
    }

    public int getKdkh() {
        return kdkh;
    }

    public void setKdkh(int kdkh) {
        this.kdkh = kdkh;
    }

    public String getValorKdkh() {
        return valorKdkh;
    }

    public void setValorKdkh(String valorKdkh) {
        this.valorKdkh = valorKdkh;
    }

    public String getcMax() {
        return cMax;
    }

    public void setcMax(String cMax) {
        this.cMax = cMax;
    }

    public String getcMin() {
        return cMin;
    }

    public void setcMin(String cMin) {
        this.cMin = cMin;
    }

    public int getRetiroMedidor() {
        return retiroMedidor;
    }

    public void setRetiroMedidor(int retiroMedidor) {
        this.retiroMedidor = retiroMedidor;
    }

    public int getDestMedidor() {
        return destMedidor;
    }

    public void setDestMedidor(int destMedidor) {
        this.destMedidor = destMedidor;
    }

    public int getTipoPago() {
        return tipoPago;
    }

    public void setTipoPago(int tipoPago) {
        this.tipoPago = tipoPago;
    }

    public String getNumCuotas() {
        return numCuotas;
    }

    public void setNumCuotas(String numCuotas) {
        this.numCuotas = numCuotas;
    }

    public int getTipoCenso() {
        return tipoCenso;
    }

    public void setTipoCenso(int tipoCenso) {
        this.tipoCenso = tipoCenso;
    }

    public String getDecimales() {
        return decimales;
    }

    public void setDecimales(String decimales) {
        this.decimales = decimales;
    }

    public int getVoltajeNominal() {
        return voltajeNominal;
    }

    public void setVoltajeNominal(int voltajeNominal) {
        this.voltajeNominal = voltajeNominal;
    }

    /**
     * Reads the current row of the legacy principal_3 table; its id column is not a key and is not
     * read.
     */
    public static Principal3 cursorToPrincipal3(Cursor cursor) {
        // Reads the current row only and does not move the cursor. id stays 0 on the returned
        // object.
        Principal3 principal3 = new Principal3();
        principal3.setCaOrden(cursor.getString(cursor.getColumnIndex("ca_orden")));
        principal3.setRelacionPersona(cursor.getInt(cursor.getColumnIndex("relacion_persona")));
        // The setter order does not matter, since each call reads its own named column.
        // nom_tecnico comes before cedula_tecnico here without effect.
        principal3.setNomTecnico(cursor.getString(cursor.getColumnIndex("nom_tecnico")));
        principal3.setApe1Tecnico(cursor.getString(cursor.getColumnIndex("ape1_tecnico")));
        principal3.setApe2Tecnico(cursor.getString(cursor.getColumnIndex("ape2_tecnico")));
        principal3.setCedulaTecnico(cursor.getString(cursor.getColumnIndex("cedula_tecnico")));
        principal3.setComteTecnico(cursor.getString(cursor.getColumnIndex("comte_tecnico")));
        principal3.setTipoRev(cursor.getInt(cursor.getColumnIndex("tipo_rev")));
        principal3.setNumFases(cursor.getInt(cursor.getColumnIndex("num_fases")));
        principal3.setTecnologia(cursor.getInt(cursor.getColumnIndex("tecnologia")));
        principal3.setPropiedad(cursor.getInt(cursor.getColumnIndex("propiedad")));
        principal3.setCertCalibracion(cursor.getString(cursor.getColumnIndex("cert_calibracion")));
        principal3.setLaboratorio(cursor.getString(cursor.getColumnIndex("laboratorio")));
        principal3.setProtocolo(cursor.getString(cursor.getColumnIndex("protocolo")));
        principal3.setResolAcreditacion(cursor.getString(cursor.getColumnIndex("resol_acreditacion")));
        // kdkh is read as an int and valor_kdkh as a string, matching the types toContentValues
        // writes.
        principal3.setKdkh(cursor.getInt(cursor.getColumnIndex("kdkh")));
        principal3.setValorKdkh(cursor.getString(cursor.getColumnIndex("valor_kdkh")));
        principal3.setcMax(cursor.getString(cursor.getColumnIndex("c_max")));
        principal3.setcMin(cursor.getString(cursor.getColumnIndex("c_min")));
        principal3.setRetiroMedidor(cursor.getInt(cursor.getColumnIndex("retiro_medidor")));
        principal3.setDestMedidor(cursor.getInt(cursor.getColumnIndex("dest_medidor")));
        principal3.setTipoPago(cursor.getInt(cursor.getColumnIndex("tipo_pago")));
        principal3.setNumCuotas(cursor.getString(cursor.getColumnIndex("num_cuotas")));
        principal3.setTipoCenso(cursor.getInt(cursor.getColumnIndex("tipo_censo")));
        principal3.setDecimales(cursor.getString(cursor.getColumnIndex("decimales")));
        principal3.setVoltajeNominal(cursor.getInt(cursor.getColumnIndex("voltaje_nominal")));
        return principal3;
    }

    /**
     * Every column of principal_3 but id, so an update writes the whole row back.
     */
    public ContentValues toContentValues() {
        // A new map on each call. Int fields are written as 0 rather than null when unset, so an
        // unset code and a stored 0 look the same when read back.
        ContentValues values = new ContentValues();
        values.put("ca_orden", caOrden);
        values.put("relacion_persona", relacionPersona);
        values.put("nom_tecnico", nomTecnico);
        values.put("ape1_tecnico", ape1Tecnico);
        values.put("ape2_tecnico", ape2Tecnico);
        values.put("cedula_tecnico", cedulaTecnico);
        values.put("comte_tecnico", comteTecnico);
        values.put("tipo_rev", tipoRev);
        values.put("num_fases", numFases);
        values.put("tecnologia", tecnologia);
        values.put("propiedad", propiedad);
        values.put("cert_calibracion", certCalibracion);
        values.put("laboratorio", laboratorio);
        values.put("protocolo", protocolo);
        values.put("resol_acreditacion", resolAcreditacion);
        values.put("kdkh", kdkh);
        values.put("valor_kdkh", valorKdkh);
        values.put("c_max", cMax);
        values.put("c_min", cMin);
        values.put("retiro_medidor", retiroMedidor);
        values.put("dest_medidor", destMedidor);
        values.put("tipo_pago", tipoPago);
        values.put("num_cuotas", numCuotas);
        values.put("tipo_censo", tipoCenso);
        values.put("decimales", decimales);
        values.put("voltaje_nominal", voltajeNominal);
        // With caOrden null, the map still carries ca_orden as a null value.
        return values;
    }
}
