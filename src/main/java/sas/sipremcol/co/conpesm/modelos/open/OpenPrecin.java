/*
 * Carries one row of the open_precin table as five string fields, all set together by the single
 * constructor, and exposes them as a ContentValues under the BaseModelo contract.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

public class OpenPrecin implements BaseModelo
{
    private String NUM_LOTE;
    private String NUM_OS;
    private String NUM_APA;
    private String CO_MARCA;
    private String NUM_PRECIN;

    /**
     * The only constructor needs all five values. With no empty constructor, an instance cannot be
     * built field by field from setters alone.
     */
    public OpenPrecin(String numLote, String numOs, String numApa, String coMarca, String numPrecin)
    {
        NUM_LOTE = numLote;
        NUM_OS = numOs;
        NUM_APA = numApa;
        CO_MARCA = coMarca;
        NUM_PRECIN = numPrecin;
    }

    @Override
    public String getNombreTabla()
    {
        return "open_precin";
    }

    @Override
    public ContentValues toContentValues()
    {

        // Keys mirror the field names exactly. Any null passed to the constructor or a setter ends
        // up as a null entry for that column.
        ContentValues values = new ContentValues();


        values.put("NUM_LOTE", NUM_LOTE);
        values.put("NUM_OS", NUM_OS);
        values.put("NUM_APA", NUM_APA);
        values.put("CO_MARCA", CO_MARCA);
        values.put("NUM_PRECIN", NUM_PRECIN);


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

    public String getNUM_PRECIN() {
        return NUM_PRECIN;
    }

    public void setNUM_PRECIN(String NUM_PRECIN) {
        this.NUM_PRECIN = NUM_PRECIN;
    }
}
