/*
 * Holds one action step tied to a flow type and moves it between SQLite rows and display texts.
 * toContentValues writes it for open_osaccionflujo, cursorToOpenOsaccionFlujo reads one back from
 * a query row, and osaccionsToStrings lists the descriptions under a "Seleccione" head.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

public class OpenOsaccionFlujo implements BaseModelo{
    private String NUM_LOTE;
    private String TIP_OS;
    private int NUM_PASO;
    private String CO_ACCEJE;
    private String IND_LIQUIDABLE;
    private String DESC_COD;
    /**
     * TIP_FLUJO is the column this class adds on top of the action fields; the cursor reader fills
     * it only when the query selects it.
     */
    private String TIP_FLUJO;

    public OpenOsaccionFlujo(String numLote, String tipOs, int numPaso, String coAcceje, String indLiquidable, String descCod, String tipFlujo){
        NUM_LOTE = numLote;
        TIP_OS = tipOs;
        NUM_PASO = numPaso;
        CO_ACCEJE = coAcceje;
        IND_LIQUIDABLE = indLiquidable;
        DESC_COD = descCod;
        TIP_FLUJO = tipFlujo;
    }

    /**
     * Leaves all Strings null and NUM_PASO at 0; the cursor reader starts from this state.
     */
    public OpenOsaccionFlujo(){ }

    /**
     * Writes six keys, TIP_FLUJO included, while NUM_LOTE is kept only on the object.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues valores = new ContentValues();
        valores.put("TIP_OS", TIP_OS);
        valores.put("NUM_PASO", NUM_PASO);
        valores.put("CO_ACCEJE", CO_ACCEJE);
        valores.put("IND_LIQUIDABLE", IND_LIQUIDABLE);
        valores.put("DESC_COD", DESC_COD);
        valores.put("TIP_FLUJO",TIP_FLUJO);
        return valores;
    }

    /**
     * Works on the cursor's current row and skips each column missing from the query, where
     * getColumnIndex gives -1. For example, a query that selects only DESC_COD yields an object
     * with just that field set and NUM_PASO 0.
     */
    public static OpenOsaccionFlujo cursorToOpenOsaccionFlujo(final Cursor c){
        OpenOsaccionFlujo osaccionFlujo = new OpenOsaccionFlujo();

        if (c.getColumnIndex("TIP_OS") > -1) {
            osaccionFlujo.setTIP_OS(c.getString(c.getColumnIndex("TIP_OS")));
        }
        if (c.getColumnIndex("NUM_PASO") > -1) {
            osaccionFlujo.setNUM_PASO(c.getInt(c.getColumnIndex("NUM_PASO")));
        }
        if (c.getColumnIndex("CO_ACCEJE") > -1) {
            osaccionFlujo.setCO_ACCEJE(c.getString(c.getColumnIndex("CO_ACCEJE")));
        }
        if (c.getColumnIndex("IND_LIQUIDABLE") > -1) {
            osaccionFlujo.setIND_LIQUIDABLE(c.getString(c.getColumnIndex("IND_LIQUIDABLE")));
        }
        if (c.getColumnIndex("DESC_COD") > -1) {
            // Removes the literal backslash-n text; a NULL DESC_COD value stays null.
            String descCod = c.getString(c.getColumnIndex("DESC_COD"));
            osaccionFlujo.setDESC_COD(descCod != null ? descCod.replaceAll("\\\\n","") : null);
        }
        if (c.getColumnIndex("TIP_FLUJO")>-1){
            osaccionFlujo.setTIP_FLUJO(c.getString(c.getColumnIndex("TIP_FLUJO")));
        }
        return osaccionFlujo;
    }

    /**
     * The output is one longer than the input, with "Seleccione" at index 0. The action at input
     * index i shows at i+1, so output position p maps back to input index p-1, and position 0 is
     * the head.
     */
    public static ArrayList<String> osaccionsToStrings(final ArrayList<OpenOsaccionFlujo> osaccione){
        ArrayList<String> osaccionString = new ArrayList<>(osaccione.size());

        osaccionString.add("Seleccione");
        for(OpenOsaccionFlujo osaccion : osaccione){
            osaccionString.add(osaccion.getDESC_COD());
        }
        return osaccionString;
    }

    public String getNUM_LOTE() {
        return NUM_LOTE;
    }

    public void setNUM_LOTE(String NUM_LOTE) {
        this.NUM_LOTE = NUM_LOTE;
    }

    public String getTIP_OS() {
        return TIP_OS;
    }

    public void setTIP_OS(String TIP_OS) {
        this.TIP_OS = TIP_OS;
    }

    public int getNUM_PASO() {
        return NUM_PASO;
    }

    public void setNUM_PASO(int NUM_PASO) {
        this.NUM_PASO = NUM_PASO;
    }

    public String getCO_ACCEJE() {
        return CO_ACCEJE;
    }

    public void setCO_ACCEJE(String CO_ACCEJE) {
        this.CO_ACCEJE = CO_ACCEJE;
    }

    public String getIND_LIQUIDABLE() {
        return IND_LIQUIDABLE;
    }

    public void setIND_LIQUIDABLE(String IND_LIQUIDABLE) {
        this.IND_LIQUIDABLE = IND_LIQUIDABLE;
    }

    public String getDESC_COD() {
        return DESC_COD;
    }

    public void setDESC_COD(String DESC_COD) {
        this.DESC_COD = DESC_COD;
    }

    public String getTIP_FLUJO() {
        return TIP_FLUJO;
    }

    public void setTIP_FLUJO(String TIP_FLUJO) {
        this.TIP_FLUJO = TIP_FLUJO;
    }

    /**
     * Names the table that the six keys from toContentValues are written to.
     */
    @Override
    public String getNombreTabla() {
        return "open_osaccionflujo";
    }
}
