/*
 * Holds one step of an order's procedure and writes it as ContentValues for the open_pasos table
 * through the BaseModelo pair toContentValues and getNombreTabla. Every field is set by the
 * ten-argument constructor. The class has no cursor reader and no no-argument form, so setters
 * only change an object that has already been built.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

public class OpenPasos implements BaseModelo{
    private String NUM_LOTE;
    private String NUM_OS;
    private int NUM_PASO;
    /**
     * OPCOND, CONDICION, ELSEACCION, CUMPLIDO and IND_DECISOR are plain ints with no range checks,
     * so the class stores and writes whatever it is given.
     */
    private int OPCOND;
    private String DESCRIPCION;
    private int CONDICION;
    private int ELSEACCION;
    private int CUMPLIDO;
    private String CO_ACCEJE;
    private int IND_DECISOR;

    /**
     * Six of the ten parameters are ints and several sit next to each other, so a swapped pair
     * such as CONDICION and ELSEACCION compiles and is stored without complaint. Argument order
     * follows the field list.
     */
    public OpenPasos(String NUM_LOTE, String NUM_OS, int NUM_PASO, int OPCOND, String DESCRIPCION, int CONDICION, int ELSEACCION, int CUMPLIDO, String CO_ACCEJE, int IND_DECISOR) {
        this.NUM_LOTE = NUM_LOTE;
        this.NUM_OS = NUM_OS;
        this.NUM_PASO = NUM_PASO;
        this.OPCOND = OPCOND;
        this.DESCRIPCION = DESCRIPCION;
        this.CONDICION = CONDICION;
        this.ELSEACCION = ELSEACCION;
        this.CUMPLIDO = CUMPLIDO;
        this.CO_ACCEJE = CO_ACCEJE;
        this.IND_DECISOR = IND_DECISOR;
    }

    /**
     * Unlike the action models, this writes every field, NUM_LOTE and NUM_OS included, giving ten
     * keys named with the upper-case field names.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues valores = new ContentValues();
        valores.put("NUM_LOTE", NUM_LOTE);
        valores.put("NUM_OS", NUM_OS);
        valores.put("NUM_PASO", NUM_PASO);
        valores.put("OPCOND", OPCOND);
        valores.put("DESCRIPCION", DESCRIPCION);
        valores.put("CONDICION", CONDICION);
        valores.put("ELSEACCION", ELSEACCION);
        valores.put("CUMPLIDO", CUMPLIDO);
        valores.put("CO_ACCEJE", CO_ACCEJE);
        valores.put("IND_DECISOR", IND_DECISOR);
        return valores;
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

    public int getCUMPLIDO() {
        return CUMPLIDO;
    }

    public void setCUMPLIDO(int CUMPLIDO) {
        this.CUMPLIDO = CUMPLIDO;
    }

    public String getCO_ACCEJE() {
        return CO_ACCEJE;
    }

    public void setCO_ACCEJE(String CO_ACCEJE) {
        this.CO_ACCEJE = CO_ACCEJE;
    }

    public int getIND_DECISOR() {
        return IND_DECISOR;
    }

    public void setIND_DECISOR(int IND_DECISOR) {
        this.IND_DECISOR = IND_DECISOR;
    }

    /**
     * Names the table that the ten keys from toContentValues are written to.
     */
    @Override
    public String getNombreTabla() {
        return "open_pasos";
    }
}
