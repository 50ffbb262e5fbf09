/*
 * Models one row of the openr_conapanu table, mixing string identifiers with two double values,
 * COEF_PERDIDAS and CONSTANTE. The nine-argument constructor fills the fields that toContentValues
 * later copies into a ContentValues. The doubles are boxed on the way in, so those two entries
 * always hold a number.
 */
package sas.sipremcol.co.conpesm.modelos.openr;

import android.content.ContentValues;

public class OpenRConApaNu implements BaseModelo
{
    private String NUM_LOTE;
    private String NUM_OS;
    private String NIC;
    private String NUM_APA;
    private String CO_MARCA;
    private String TIP_CSMO;
    /**
     * A primitive double can never be null and defaults to 0.0. An unknown coefficient therefore
     * cannot be told apart from a real zero.
     */
    private double COEF_PERDIDAS;
    /**
     * CONSTANTE is stored as a double here but as a string in OpenRLectuApa. Values moved between
     * the two classes need a conversion.
     */
    private double CONSTANTE;
    private String LECTURA;
    private String NUM_RUEDAS;

    /**
     * The two double parameters follow tipCsmo. Passing them swapped, with constante before
     * coefPerdidas, compiles without error and stores each value in the other's column.
     */
    public OpenRConApaNu(String numLote, String numOs, String nic, String numApa, String coMarca, String tipCsmo, double coefPerdidas, double constante, String lectura)
    {
        NUM_LOTE = numLote;
        NUM_OS = numOs;
        NIC = nic;
        NUM_APA = numApa;
        CO_MARCA = coMarca;
        TIP_CSMO = tipCsmo;
        COEF_PERDIDAS = coefPerdidas;
        CONSTANTE = constante;
        LECTURA = lectura;
    }

    @Override
    public String getNombreTabla()
    {
        return "openr_conapanu";
    }

    @Override
    public ContentValues toContentValues()
    {

        ContentValues values = new ContentValues();


        values.put("NUM_LOTE", NUM_LOTE);
        values.put("NUM_OS", NUM_OS);
        values.put("NIC", NIC);
        values.put("NUM_APA", NUM_APA);
        values.put("CO_MARCA", CO_MARCA);
        values.put("TIP_CSMO", TIP_CSMO);
        // put(String, Double) receives the autoboxed value, so 1.5 is stored as the number 1.5,
        // not as text.
        values.put("COEF_PERDIDAS", COEF_PERDIDAS);
        values.put("CONSTANTE", CONSTANTE);
        values.put("LECTURA", LECTURA);


        return values;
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

    public String getNUM_RUEDAS() {
        return NUM_RUEDAS;
    }

    public void setNUM_RUEDAS(String NUM_RUEDAS) {
        this.NUM_RUEDAS = NUM_RUEDAS;
    }
}
