/*
 * Represents one row of the openr_lectuapa table with ten string fields. All ten are set by the
 * single constructor and copied one for one into a ContentValues by toContentValues.
 * Numeric-looking data such as NUM_RUEDAS, CONSTANTE and LECTURA is kept as text, so nothing here
 * parses, validates or rounds it.
 */
package sas.sipremcol.co.conpesm.modelos.openr;

import android.content.ContentValues;

public class OpenRLectuApa implements BaseModelo
{
    private String NUM_LOTE;
    private String NUM_OS;
    private String NIC;
    private String NUM_APA;
    /**
     * The brand column here is named MARCA, whereas OpenRConApaNu and OpenPrecin use CO_MARCA.
     * Code copying between these models must map the names by hand.
     */
    private String MARCA;
    private String TIP_CSMO;
    private String TIP_APA;
    private String NUM_RUEDAS;
    /**
     * The text form keeps the value exactly as supplied. For example, "0.80" keeps its trailing
     * zero, which a double would drop.
     */
    private String CONSTANTE;
    private String LECTURA;

    /**
     * With no empty constructor, every instance needs all ten values up front. The order of the
     * string parameters is not checked, since swapping two of them still compiles.
     */
    public OpenRLectuApa(String numLote, String numOs, String nic, String numApa, String marca, String tipCsmo, String tipApa, String numRuedas, String constante, String lectura)
    {
        NUM_LOTE = numLote;
        NUM_OS = numOs;
        NIC = nic;
        NUM_APA = numApa;
        MARCA = marca;
        TIP_CSMO = tipCsmo;
        TIP_APA = tipApa;
        NUM_RUEDAS = numRuedas;
        CONSTANTE = constante;
        LECTURA = lectura;
    }

    @Override
    public String getNombreTabla()
    {
        return "openr_lectuapa";
    }

    @Override
    public ContentValues toContentValues()
    {
        // Each key is both the column name and the field name. A null string field becomes a null
        // entry for its column.
        ContentValues values = new ContentValues();
        values.put("NUM_LOTE",NUM_LOTE);
        values.put("NUM_OS",NUM_OS);
        values.put("NIC",NIC);
        values.put("NUM_APA",NUM_APA);
        values.put("MARCA",MARCA);
        values.put("TIP_CSMO",TIP_CSMO);
        values.put("TIP_APA",TIP_APA);
        values.put("NUM_RUEDAS",NUM_RUEDAS);
        values.put("CONSTANTE",CONSTANTE);
        values.put("LECTURA",LECTURA);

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

    public String getMARCA() {
        return MARCA;
    }

    public void setMARCA(String MARCA) {
        this.MARCA = MARCA;
    }

    public String getTIP_CSMO() {
        return TIP_CSMO;
    }

    public void setTIP_CSMO(String TIP_CSMO) {
        this.TIP_CSMO = TIP_CSMO;
    }

    public String getTIP_APA() {
        return TIP_APA;
    }

    public void setTIP_APA(String TIP_APA) {
        this.TIP_APA = TIP_APA;
    }

    public String getNUM_RUEDAS() {
        return NUM_RUEDAS;
    }

    public void setNUM_RUEDAS(String NUM_RUEDAS) {
        this.NUM_RUEDAS = NUM_RUEDAS;
    }

    public String getCONSTANTE() {
        return CONSTANTE;
    }

    public void setCONSTANTE(String CONSTANTE) {
        this.CONSTANTE = CONSTANTE;
    }

    public String getLECTURA() {
        return LECTURA;
    }

    public void setLECTURA(String LECTURA) {
        this.LECTURA = LECTURA;
    }
}
