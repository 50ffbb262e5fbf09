/*
 * Represents one row of the openr_anomalia table with six string fields. An instance is built
 * either by the full constructor, or empty and then filled by setters. toContentValues copies the
 * current fields into a ContentValues keyed by the same names.
 */
package sas.sipremcol.co.conpesm.modelos.openr;

import android.content.ContentValues;

public class OpenRAnomalia implements BaseModelo
{
    private String NUM_LOTE;
    private String NUM_OS;
    private String COD;
    /**
     * Date and time are two separate strings with no format check here. Whatever text is given is
     * written unchanged.
     */
    private String FECHA;
    private String HORA;
    private String OBSERVACION;

    public OpenRAnomalia(String numLote, String numOs, String cod, String fecha, String hora, String observacion)
    {
        NUM_LOTE = numLote;
        NUM_OS = numOs;
        COD = cod;
        FECHA = fecha;
        HORA = hora;
        OBSERVACION = observacion;
    }

    @Override
    public String getNombreTabla()
    {
        return "openr_anomalia";
    }

    @Override
    public ContentValues toContentValues()
    {

        // Keys equal the field names one to one. Changing a key string changes the column written.
        ContentValues values = new ContentValues();

        values.put("NUM_LOTE", NUM_LOTE);
        values.put("NUM_OS", NUM_OS);
        values.put("COD", COD);
        values.put("FECHA", FECHA);
        values.put("HORA", HORA);
        values.put("OBSERVACION", OBSERVACION);

        return values;
    }

    /**
     * Starts with every field null. A toContentValues call before the setters yields null values
     * for all six columns.
     */
    public OpenRAnomalia()
    {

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

    public String getCOD() {
        return COD;
    }

    public void setCOD(String COD) {
        this.COD = COD;
    }

    public String getFECHA() {
        return FECHA;
    }

    public void setFECHA(String FECHA) {
        this.FECHA = FECHA;
    }

    public String getHORA() {
        return HORA;
    }

    public void setHORA(String HORA) {
        this.HORA = HORA;
    }

    public String getOBSERVACION() {
        return OBSERVACION;
    }

    public void setOBSERVACION(String OBSERVACION) {
        this.OBSERVACION = OBSERVACION;
    }
}
