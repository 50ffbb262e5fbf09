/*
 * Holds one row of the open_pasosflujo table as eight fields and turns it into a ContentValues
 * keyed by column name through the BaseModelo contract. A row comes either from the full
 * constructor or from the empty one followed by setters. toContentValues reads the fields as they
 * stand when it is called, so every setter must run before it.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

public class OpenPasosFlujo implements BaseModelo
{
    private String NUM_LOTE;
    private String TIP_FLUJO;
    private int NUM_PASO;
    private int OPCOND;
    private String DESCRIPCION;
    private int CONDICION;
    private int ELSEACCION;
    private String CO_ACCEJE;

    /**
     * Arguments are assigned to fields in parameter order. Swapping two int arguments, such as
     * condicion and elseaccion, still compiles because both are int.
     */
    public OpenPasosFlujo(String numLote, String tipFlujo, int numPaso, int opcond, String descripcion, int condicion, int elseaccion, String coAcceje)
    {
        NUM_LOTE = numLote;
        TIP_FLUJO = tipFlujo;
        NUM_PASO = numPaso;
        OPCOND = opcond;
        DESCRIPCION = descripcion;
        CONDICION = condicion;
        ELSEACCION = elseaccion;
        CO_ACCEJE = coAcceje;
    }

    /**
     * Leaves the four strings null and the four ints at 0. Calling toContentValues on an untouched
     * object therefore gives NUM_PASO 0, not a null value.
     */
    public OpenPasosFlujo()
    {

    }

    @Override
    public String getNombreTabla()
    {
        return "open_pasosflujo";
    }

    @Override
    public ContentValues toContentValues()
    {

        // Each put uses the column name as its key. A null string field is kept as a null entry,
        // while the int fields are boxed and always carry a number.
        ContentValues values = new ContentValues();


        values.put("NUM_LOTE", NUM_LOTE);
        values.put("TIP_FLUJO", TIP_FLUJO);
        values.put("NUM_PASO", NUM_PASO);
        values.put("OPCOND", OPCOND);
        values.put("DESCRIPCION", DESCRIPCION);
        values.put("CONDICION", CONDICION);
        values.put("ELSEACCION", ELSEACCION);
        values.put("CO_ACCEJE", CO_ACCEJE);


        return values;
    }

    public String getNUM_LOTE() {
        return NUM_LOTE;
    }

    public void setNUM_LOTE(String NUM_LOTE) {
        this.NUM_LOTE = NUM_LOTE;
    }

    public String getTIP_FLUJO() {
        return TIP_FLUJO;
    }

    public void setTIP_FLUJO(String TIP_FLUJO) {
        this.TIP_FLUJO = TIP_FLUJO;
    }

    public int getNUM_PASO() {
        return NUM_PASO;
    }

    public void setNUM_PASO(int NUM_PASO) {
        this.NUM_PASO = NUM_PASO;
    }

    public int getOPCOND() {
        return OPCOND;
    }

    public void setOPCOND(int OPCOND) {
        this.OPCOND = OPCOND;
    }

    public String getDESCRIPCION() {
        return DESCRIPCION;
    }

    public void setDESCRIPCION(String DESCRIPCION) {
        this.DESCRIPCION = DESCRIPCION;
    }

    public int getCONDICION() {
        return CONDICION;
    }

    public void setCONDICION(int CONDICION) {
        this.CONDICION = CONDICION;
    }

    public int getELSEACCION() {
        return ELSEACCION;
    }

    public void setELSEACCION(int ELSEACCION) {
        this.ELSEACCION = ELSEACCION;
    }

    public String getCO_ACCEJE() {
        return CO_ACCEJE;
    }

    public void setCO_ACCEJE(String CO_ACCEJE) {
        this.CO_ACCEJE = CO_ACCEJE;
    }
}
