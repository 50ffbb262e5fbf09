/*
 * Holds ten values plus an id: eight as text, and COEF_PERDIDAS and CONSTANTE as doubles, filled
 * by the constructor or setters with no validation. Unlike OpenRAnomalia, OpenRLectuApa,
 * OpenRNuevoApa and OpenRNuevoFlujoPasos, it does not implement Serializable. ObjectOutputStream
 * therefore rejects it with NotSerializableException, including when it is held inside a
 * serializable object.
 */
package sas.sipremcol.co.conpesm.models.openR;

public class OpenRConApaNu {

    private int id;
    private String NUM_LOTE;
    private String NUM_OS;
    private String NIC;
    private String NUM_APA;
    private String CO_MARCA;
    private String TIP_CSMO;
    /**
     * NUM_RUEDAS is text, so any numeric use needs parsing by the caller, and values such as "05"
     * and "5" stay distinct.
     */
    private String NUM_RUEDAS;
    /**
     * These two are primitive doubles: they can't be null and read 0.0 when never set, whereas
     * OpenRLectuApa keeps its CONSTANTE as a String.
     */
    private double COEF_PERDIDAS;
    private double CONSTANTE;
    private String LECTURA;

    public OpenRConApaNu() {
    }

    /**
     * Copies all ten arguments unchanged; id stays 0 until setId is called.
     */
    public OpenRConApaNu(String NUM_LOTE, String NUM_OS, String NIC, String NUM_APA, String CO_MARCA, String TIP_CSMO, String NUM_RUEDAS, double COEF_PERDIDAS, double CONSTANTE, String LECTURA) {
        this.NUM_LOTE = NUM_LOTE;
        this.NUM_OS = NUM_OS;
        this.NIC = NIC;
        this.NUM_APA = NUM_APA;
        this.CO_MARCA = CO_MARCA;
        this.TIP_CSMO = TIP_CSMO;
        this.NUM_RUEDAS = NUM_RUEDAS;
        this.COEF_PERDIDAS = COEF_PERDIDAS;
        this.CONSTANTE = CONSTANTE;
        this.LECTURA = LECTURA;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNUM_LOTE() {
        return NUM_LOTE;
    }

    public void setNUM_LOTE(String NUM_LOTE) {
        this.NUM_LOTE = NUM_LOTE;
    }

    public String getNUM_OS() {
        return NUM_OS;
    }

    public void setNUM_OS(String NUM_OS) {
        this.NUM_OS = NUM_OS;
    }

    public String getNIC() {
        return NIC;
    }

    public void setNIC(String NIC) {
        this.NIC = NIC;
    }

    public String getNUM_APA() {
        return NUM_APA;
    }

    public void setNUM_APA(String NUM_APA) {
        this.NUM_APA = NUM_APA;
    }

    public String getCO_MARCA() {
        return CO_MARCA;
    }

    public void setCO_MARCA(String CO_MARCA) {
        this.CO_MARCA = CO_MARCA;
    }

    public String getTIP_CSMO() {
        return TIP_CSMO;
    }

    public void setTIP_CSMO(String TIP_CSMO) {
        this.TIP_CSMO = TIP_CSMO;
    }


    public String getNUM_RUEDAS() {
        return NUM_RUEDAS;
    }

    public void setNUM_RUEDAS(String NUM_RUEDAS) {
        this.NUM_RUEDAS = NUM_RUEDAS;
    }

    public double getCOEF_PERDIDAS() {
        return COEF_PERDIDAS;
    }

    public void setCOEF_PERDIDAS(double COEF_PERDIDAS) {
        this.COEF_PERDIDAS = COEF_PERDIDAS;
    }

    public double getCONSTANTE() {
        return CONSTANTE;
    }

    public void setCONSTANTE(double CONSTANTE) {
        this.CONSTANTE = CONSTANTE;
    }

    public String getLECTURA() {
        return LECTURA;
    }

    public void setLECTURA(String LECTURA) {
        this.LECTURA = LECTURA;
    }
}
