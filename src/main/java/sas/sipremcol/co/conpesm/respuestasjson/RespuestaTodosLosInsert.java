package sas.sipremcol.co.conpesm.respuestasjson;

/**
 * Holds one string per table or section of a bulk insert response, all nullable and mutable
 * through setters.
 */
public class RespuestaTodosLosInsert {
    /**
     * Not set by the constructor, so it stays null until setManoObras is called.
     */
    private String manoObras;
    private String openOrdenes;
    private String openActa;
    private String openAnom;
    private String openApaconen;
    private String openAparatos;
    private String openClasesI;
    private String openClasesR;
    private String openOsaccion;
    private String openConsuapa;
    private String openDatosum;
    private String openDescMi;
    private String openEstados;
    private String openEtiqueta;
    private String openLotes;
    private String openMaterI;
    private String openMaterR;
    private String openCodigos;
    private String openDescMr;
    private String openOsaccionflujo;
    private String openOsflujo;
    private String openOt;
    private String openPasos;
    private String openPasosFlujo;
    private String openPrecin;
    private String openRecibos;
    private String openTarifas;
    private String openTipos;

    /**
     * Takes every field except manoObras, in the order declared. All parameters are Strings, so
     * swapping two arguments compiles silently and stores a value under the wrong name.
     */
    public RespuestaTodosLosInsert(String openOrdenes, String openActa, String openAnom,
                                   String openApaconen, String openAparatos, String openClasesI,
                                   String openClasesR, String openOsaccion, String openConsuapa,
                                   String openDatosum, String openDescMi, String openEstados,
                                   String openEtiqueta, String openLotes, String openMaterI,
                                   String openMaterR, String openCodigos, String openDescMr,
                                   String openOsaccionflujo, String openOsflujo, String openOt,
                                   String openPasos, String openPasosFlujo, String openPrecin,
                                   String openRecibos, String openTarifas, String openTipos) {
        this.openOrdenes = openOrdenes;
        this.openActa = openActa;
        this.openAnom = openAnom;
        this.openApaconen = openApaconen;
        this.openAparatos = openAparatos;
        this.openClasesI = openClasesI;
        this.openClasesR = openClasesR;
        this.openOsaccion = openOsaccion;
        this.openConsuapa = openConsuapa;
        this.openDatosum = openDatosum;
        this.openDescMi = openDescMi;
        this.openEstados = openEstados;
        this.openEtiqueta = openEtiqueta;
        this.openLotes = openLotes;
        this.openMaterI = openMaterI;
        this.openMaterR = openMaterR;
        this.openCodigos = openCodigos;
        this.openDescMr = openDescMr;
        this.openOsaccionflujo = openOsaccionflujo;
        this.openOsflujo = openOsflujo;
        this.openOt = openOt;
        this.openPasos = openPasos;
        this.openPasosFlujo = openPasosFlujo;
        this.openPrecin = openPrecin;
        this.openRecibos = openRecibos;
        this.openTarifas = openTarifas;
        this.openTipos = openTipos;
    }

    /**
     * Returns null unless setManoObras was called, since no constructor path assigns this field.
     */
    public String getManoObras() {
        return manoObras;
    }

    public void setManoObras(String manoObras) {
        this.manoObras = manoObras;
    }

    public String getOpenOrdenes() {
        return openOrdenes;
    }

    public void setOpenOrdenes(String openOrdenes) {
        this.openOrdenes = openOrdenes;
    }

    public String getOpenActa() {
        return openActa;
    }

    public void setOpenActa(String openActa) {
        this.openActa = openActa;
    }

    public String getOpenAnom() {
        return openAnom;
    }

    public void setOpenAnom(String openAnom) {
        this.openAnom = openAnom;
    }

    public String getOpenApaconen() {
        return openApaconen;
    }

    public void setOpenApaconen(String openApaconen) {
        this.openApaconen = openApaconen;
    }

    public String getOpenAparatos() {
        return openAparatos;
    }

    public void setOpenAparatos(String openAparatos) {
        this.openAparatos = openAparatos;
    }

    public String getOpenClasesI() {
        return openClasesI;
    }

    public void setOpenClasesI(String openClasesI) {
        this.openClasesI = openClasesI;
    }

    public String getOpenClasesR() {
        return openClasesR;
    }

    public void setOpenClasesR(String openClasesR) {
        this.openClasesR = openClasesR;
    }

    public String getOpenOsaccion() {
        return openOsaccion;
    }

    public void setOpenOsaccion(String openOsaccion) {
        this.openOsaccion = openOsaccion;
    }

    public String getOpenConsuapa() {
        return openConsuapa;
    }

    public void setOpenConsuapa(String openConsuapa) {
        this.openConsuapa = openConsuapa;
    }

    public String getOpenDatosum() {
        return openDatosum;
    }

    public void setOpenDatosum(String openDatosum) {
        this.openDatosum = openDatosum;
    }

    public String getOpenDescMi() {
        return openDescMi;
    }

    public void setOpenDescMi(String openDescMi) {
        this.openDescMi = openDescMi;
    }

    public String getOpenEstados() {
        return openEstados;
    }

    public void setOpenEstados(String openEstados) {
        this.openEstados = openEstados;
    }

    public String getOpenEtiqueta() {
        return openEtiqueta;
    }

    public void setOpenEtiqueta(String openEtiqueta) {
        this.openEtiqueta = openEtiqueta;
    }

    public String getOpenLotes() {
        return openLotes;
    }

    public void setOpenLotes(String openLotes) {
        this.openLotes = openLotes;
    }

    public String getOpenMaterI() {
        return openMaterI;
    }

    public void setOpenMaterI(String openMaterI) {
        this.openMaterI = openMaterI;
    }

    public String getOpenMaterR() {
        return openMaterR;
    }

    public void setOpenMaterR(String openMaterR) {
        this.openMaterR = openMaterR;
    }

    public String getOpenCodigos() {
        return openCodigos;
    }

    public void setOpenCodigos(String openCodigos) {
        this.openCodigos = openCodigos;
    }

    public String getOpenDescMr() {
        return openDescMr;
    }

    public void setOpenDescMr(String openDescMr) {
        this.openDescMr = openDescMr;
    }

    /**
     * This getter and getOpenOsflujo read two separate fields with similar names; callers must
     * pick the right one.
     */
    public String getOpenOsaccionflujo() {
        return openOsaccionflujo;
    }

    public void setOpenOsaccionflujo(String openOsaccionflujo) {
        this.openOsaccionflujo = openOsaccionflujo;
    }

    public String getOpenOsflujo() {
        return openOsflujo;
    }

    public void setOpenOsflujo(String openOsflujo) {
        this.openOsflujo = openOsflujo;
    }

    public String getOpenOt() {
        return openOt;
    }

    public void setOpenOt(String openOt) {
        this.openOt = openOt;
    }

    public String getOpenPasos() {
        return openPasos;
    }

    public void setOpenPasos(String openPasos) {
        this.openPasos = openPasos;
    }

    /**
     * Distinct from getOpenPasos; each has its own field and constructor argument.
     */
    public String getOpenPasosFlujo() {
        return openPasosFlujo;
    }

    public void setOpenPasosFlujo(String openPasosFlujo) {
        this.openPasosFlujo = openPasosFlujo;
    }

    public String getOpenPrecin() {
        return openPrecin;
    }

    public void setOpenPrecin(String openPrecin) {
        this.openPrecin = openPrecin;
    }

    public String getOpenRecibos() {
        return openRecibos;
    }

    public void setOpenRecibos(String openRecibos) {
        this.openRecibos = openRecibos;
    }

    public String getOpenTarifas() {
        return openTarifas;
    }

    public void setOpenTarifas(String openTarifas) {
        this.openTarifas = openTarifas;
    }

    public String getOpenTipos() {
        return openTipos;
    }

    public void setOpenTipos(String openTipos) {
        this.openTipos = openTipos;
    }
}
