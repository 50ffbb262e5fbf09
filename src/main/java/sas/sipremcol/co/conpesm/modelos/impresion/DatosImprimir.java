/*
 * Collects every value that a printed report needs in one mutable holder: labour and
 * installed-material lists, the new meter's data, common order and customer data, extra answers,
 * and maintenance inspection results. Nothing here computes or checks a value; each getter returns
 * exactly what the matching setter stored. Integer fields start at -1 and string fields start at
 * "", so a reader can tell an unset field from a set one without null checks, as long as no setter
 * is handed null. Both lists are created in the constructor and are handed out and taken in by
 * reference, not copied.
 */
package sas.sipremcol.co.conpesm.modelos.impresion;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.models.printed.ManoObra;
import sas.sipremcol.co.conpesm.models.printed.MaterialInstalado;

/**
 * Modelo para almacenar los datos que, posteriormente, serán impresos
 */

public class DatosImprimir {
    // Mano de obra
    private ArrayList<ManoObra> manoObras;
    /**
     * Starts at -1 as an "unset" marker and is kept apart from materialesInstalados; nothing in
     * this class updates it when that list grows or is replaced, so it can disagree with the
     * list's size.
     */
    private int countMaterialInstalado = -1;

    /**
     * Built empty by the constructor so it is never null unless setMaterialesInstalados is given
     * null.
     */
    private ArrayList<MaterialInstalado> materialesInstalados;

    /**
     * The new meter's numeric fields start at -1 instead of 0, so an unset value stays apart from
     * a real 0 reading or id; check for -1 before printing these.
     */
    private int idNuevoMedidor = -1;
    private int lecturaNuevoMedidor = -1;
    private int digitosNuevoMedidor = -1;
    /**
     * The new meter's text fields start empty, so getters return "" and not null until a setter
     * changes them.
     */
    private String numeroNuevoMedidor = "";
    private String marcaNuevoMedidor = "";
    private String labNuevoMedidor = "";
    private String protocoloNuevoMedidor = "";
    private String tipoNuevoMedidor = "";
    private String fasesNuevoMedidor = "";
    private String rangoNuevoMedidor = "";
    /**
     * ciudad is set at its declaration alongside the new meter's fields, but its setter sits
     * further down, next to the control-answer accessors.
     */
    private String ciudad = "";
    // Datos comunes
    private String acta = "";
    /**
     * The order number is kept as text, so any leading zeros or letters pass through unchanged.
     */
    private String numOrden = "";
    private String codigo = "";
    private String tipo = "";
    private String nic = "";
    private String tipoCliente = "";
    private String usuarioCliente = "";

    private String direccion = "";
    private String barrio = "";
    private String mt = "";
    private String ct = "";
    private String carga = "";
    private String tecnico = "";
    private String horaInicio = "";
    private String horaFin = "";
    private String fecha = "";
    /**
     * numeroMedidor and lecturaMedidor describe a different meter from the NuevoMedidor fields
     * above, and both are Strings; nothing links or converts them to one another.
     */
    private String numeroMedidor = "";
    private String lecturaMedidor = "";
    private String geolocalizacion = "";
    private String observacion = "";
    // Información adicional
    private String respControlOperacional1 = "";
    private String respControlOperacional2 = "";
    private String respControlOperacional3 = "";
    private String respControlOperacional4 = "";
    private String empresa = "";
    private String usuario = "";
    private String ccUsuario = "";
    private String lineaAccion = "";
    private String solicitaAsesoria = "";
    // Inspecciones Mantenimiento
    private String censo = "";
    private String factor = "";
    private String conexiones = "";
    private String puentes = "";
    private String continuidad = "";
    private String display = "";
    private String integrador = "";
    private String revisionLab = "";
    private String rozamiento = "";
    private String freno = "";
    private String giroNormal = "";
    /**
     * factorR, factorS and factorT are stored independently of factor; no value here is derived
     * from the others.
     */
    private String factorR = "";
    private String factorS = "";
    private String factorT = "";
    private String clave = "";

    /**
     * Only the two lists need creating here; every other field already has its starting value from
     * its declaration.
     */
    public DatosImprimir() {
        this.manoObras = new ArrayList<>();
        this.materialesInstalados = new ArrayList<>();
    }

    /**
     * Returns the stored counter, not materialesInstalados.size(); -1 means it was never set.
     */
    public int getCountMaterialInstalado() {
        return countMaterialInstalado;
    }

    public void setCountMaterialInstalado(int countMaterialInstalado) {
        this.countMaterialInstalado = countMaterialInstalado;
    }

    /**
     * Returns the held list itself, so adding to or clearing it changes this object's data too.
     */
    public ArrayList<MaterialInstalado> getMaterialesInstalados() {
        return materialesInstalados;
    }

    /**
     * Keeps the caller's list reference, so later changes made by the caller show here; passing
     * null makes getMaterialesInstalados return null.
     */
    public void setMaterialesInstalados(ArrayList<MaterialInstalado> materialesInstalados) {
        this.materialesInstalados = materialesInstalados;
    }

    public int getIdNuevoMedidor() {
        return idNuevoMedidor;
    }

    public void setIdNuevoMedidor(int idNuevoMedidor) {
        this.idNuevoMedidor = idNuevoMedidor;
    }

    /**
     * Holds the reading as an int, so a value too long for an int or one with a decimal point
     * cannot be stored here; -1 means unset.
     */
    public int getLecturaNuevoMedidor() {
        return lecturaNuevoMedidor;
    }

    public void setLecturaNuevoMedidor(int lecturaNuevoMedidor) {
        this.lecturaNuevoMedidor = lecturaNuevoMedidor;
    }

    /**
     * -1 means the digit count was never set; no check ties it to lecturaNuevoMedidor's length.
     */
    public int getDigitosNuevoMedidor() {
        return digitosNuevoMedidor;
    }

    public void setDigitosNuevoMedidor(int digitosNuevoMedidor) {
        this.digitosNuevoMedidor = digitosNuevoMedidor;
    }

    public String getNumeroNuevoMedidor() {
        return numeroNuevoMedidor;
    }

    public void setNumeroNuevoMedidor(String numeroNuevoMedidor) {
        this.numeroNuevoMedidor = numeroNuevoMedidor;
    }

    public String getMarcaNuevoMedidor() {
        return marcaNuevoMedidor;
    }

    public void setMarcaNuevoMedidor(String marcaNuevoMedidor) {
        this.marcaNuevoMedidor = marcaNuevoMedidor;
    }

    public String getLabNuevoMedidor() {
        return labNuevoMedidor;
    }

    public void setLabNuevoMedidor(String labNuevoMedidor) {
        this.labNuevoMedidor = labNuevoMedidor;
    }

    public String getProtocoloNuevoMedidor() {
        return protocoloNuevoMedidor;
    }

    public void setProtocoloNuevoMedidor(String protocoloNuevoMedidor) {
        this.protocoloNuevoMedidor = protocoloNuevoMedidor;
    }

    public String getTipoNuevoMedidor() {
        return tipoNuevoMedidor;
    }

    public void setTipoNuevoMedidor(String tipoNuevoMedidor) {
        this.tipoNuevoMedidor = tipoNuevoMedidor;
    }

    public String getFasesNuevoMedidor() {
        return fasesNuevoMedidor;
    }

    public void setFasesNuevoMedidor(String fasesNuevoMedidor) {
        this.fasesNuevoMedidor = fasesNuevoMedidor;
    }

    public String getRangoNuevoMedidor() {
        return rangoNuevoMedidor;
    }

    public void setRangoNuevoMedidor(String rangoNuevoMedidor) {
        this.rangoNuevoMedidor = rangoNuevoMedidor;
    }

    /**
     * The inspection accessors below store and return free text; no set of allowed answers is
     * enforced.
     */
    public String getCenso() {
        return censo;
    }

    public void setCenso(String censo) {
        this.censo = censo;
    }

    public String getFactor() {
        return factor;
    }

    public void setFactor(String factor) {
        this.factor = factor;
    }

    public String getConexiones() {
        return conexiones;
    }

    public void setConexiones(String conexiones) {
        this.conexiones = conexiones;
    }

    public String getPuentes() {
        return puentes;
    }

    public void setPuentes(String puentes) {
        this.puentes = puentes;
    }

    public String getContinuidad() {
        return continuidad;
    }

    public void setContinuidad(String continuidad) {
        this.continuidad = continuidad;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getIntegrador() {
        return integrador;
    }

    public void setIntegrador(String integrador) {
        this.integrador = integrador;
    }

    public String getRevisionLab() {
        return revisionLab;
    }

    public void setRevisionLab(String revisionLab) {
        this.revisionLab = revisionLab;
    }

    public String getRozamiento() {
        return rozamiento;
    }

    public void setRozamiento(String rozamiento) {
        this.rozamiento = rozamiento;
    }

    public String getFreno() {
        return freno;
    }

    public void setFreno(String freno) {
        this.freno = freno;
    }

    public String getGiroNormal() {
        return giroNormal;
    }

    public void setGiroNormal(String giroNormal) {
        this.giroNormal = giroNormal;
    }

    public String getFactorR() {
        return factorR;
    }

    public void setFactorR(String factorR) {
        this.factorR = factorR;
    }

    public String getFactorS() {
        return factorS;
    }

    public void setFactorS(String factorS) {
        this.factorS = factorS;
    }

    public String getFactorT() {
        return factorT;
    }

    public void setFactorT(String factorT) {
        this.factorT = factorT;
    }

    /**
     * Kept as a String, not a boolean, so whatever text the caller passes, such as an empty
     * string, is printed as is.
     */
    public String getSolicitaAsesoria() {
        return solicitaAsesoria;
    }

    public void setSolicitaAsesoria(String solicitaAsesoria) {
        this.solicitaAsesoria = solicitaAsesoria;
    }

    public String getLineaAccion() {
        return lineaAccion;
    }

    public void setLineaAccion(String lineaAccion) {
        this.lineaAccion = lineaAccion;
    }

    public String getCcUsuario() {
        return ccUsuario;
    }

    public void setCcUsuario(String ccUsuario) {
        this.ccUsuario = ccUsuario;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns "" until setCiudad is called with another value.
     */
    public String getCiudad() {
        return ciudad;
    }

    public String getRespControlOperacional1() {
        return respControlOperacional1;
    }

    public void setRespControlOperacional1(String respControlOperacional1) {
        this.respControlOperacional1 = respControlOperacional1;
    }

    public String getRespControlOperacional2() {
        return respControlOperacional2;
    }

    public void setRespControlOperacional2(String respControlOperacional2) {
        this.respControlOperacional2 = respControlOperacional2;
    }

    public String getRespControlOperacional3() {
        return respControlOperacional3;
    }

    public void setRespControlOperacional3(String respControlOperacional3) {
        this.respControlOperacional3 = respControlOperacional3;
    }

    public String getRespControlOperacional4() {
        return respControlOperacional4;
    }

    public void setRespControlOperacional4(String respControlOperacional4) {
        this.respControlOperacional4 = respControlOperacional4;
    }

    /**
     * Accepts null, which then replaces the "" default and reaches getCiudad.
     */
    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public String getActa() {
        return acta;
    }

    public void setActa(String acta) {
        this.acta = acta;
    }

    public String getNumOrden() {
        return numOrden;
    }

    public void setNumOrden(String numOrden) {
        this.numOrden = numOrden;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    /**
     * Stored as text; no format or length is checked.
     */
    public String getNic() {
        return nic;
    }

    public void setNic(String nic) {
        this.nic = nic;
    }

    public String getTipoCliente() {
        return tipoCliente;
    }

    public void setTipoCliente(String tipoCliente) {
        this.tipoCliente = tipoCliente;
    }

    public String getUsuarioCliente() {
        return usuarioCliente;
    }

    public void setUsuarioCliente(String usuarioCliente) {
        this.usuarioCliente = usuarioCliente;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public String getBarrio() {
        return barrio;
    }

    public void setBarrio(String barrio) {
        this.barrio = barrio;
    }

    public String getMt() {
        return mt;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getCarga() {
        return carga;
    }

    public void setCarga(String carga) {
        this.carga = carga;
    }

    public String getTecnico() {
        return tecnico;
    }

    public void setTecnico(String tecnico) {
        this.tecnico = tecnico;
    }

    public String getHoraInicio() {
        return horaInicio;
    }

    public void setHoraInicio(String horaInicio) {
        this.horaInicio = horaInicio;
    }

    public String getHoraFin() {
        return horaFin;
    }

    public void setHoraFin(String horaFin) {
        this.horaFin = horaFin;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getNumeroMedidor() {
        return numeroMedidor;
    }

    public void setNumeroMedidor(String numeroMedidor) {
        this.numeroMedidor = numeroMedidor;
    }

    /**
     * Stays a String, unlike lecturaNuevoMedidor, so both may need different handling when
     * formatted for printing.
     */
    public String getLecturaMedidor() {
        return lecturaMedidor;
    }

    public void setLecturaMedidor(String lecturaMedidor) {
        this.lecturaMedidor = lecturaMedidor;
    }

    public String getGeolocalizacion() {
        return geolocalizacion;
    }

    public void setGeolocalizacion(String geolocalizacion) {
        this.geolocalizacion = geolocalizacion;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    /**
     * Hands out the same list the constructor built or the last setter stored, not a copy.
     */
    public ArrayList<ManoObra> getManoObras() {
        return manoObras;
    }

    /**
     * Swaps the list reference; a null here makes getManoObras return null.
     */
    public void setManoObras(ArrayList<ManoObra> manoObras) {
        this.manoObras = manoObras;
    }

    public String getClave() {
        return clave;
    }

    /**
     * Stored and returned unchanged; like every field here it is not hidden or transformed before
     * printing.
     */
    public void setClave(String clave) {
        this.clave = clave;
    }
}
