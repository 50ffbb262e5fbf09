package sas.sipremcol.co.conpesm.models.data;

/**
 * Plain data holder. Unlike its neighbours it is not Serializable, so it cannot be passed where
 * Serializable is required.
 */
public class Principal3 {
    private int id;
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
     * Int code paired with the free text value in valorKdkh.
     */
    private int kdkh;
    private String valorKdkh;
    private String cMax;
    private String cMin;
    private int retiroMedidor;
    private int destMedidor;
    private int tipoPago;
    private String numCuotas;
    private int tipoCenso;
    private String decimales;
    private int voltajeNominal;

    public Principal3() {
    }

    /**
     * Leaves id, caOrden, numCuotas, tipoCenso, decimales and voltajeNominal at their defaults (0
     * or null); set them separately when needed.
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

    public String getCMax() {
        return cMax;
    }

    public void setCMax(String cMax) {
        this.cMax = cMax;
    }

    public String getCMin() {
        return cMin;
    }

    public void setCMin(String cMin) {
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
}
