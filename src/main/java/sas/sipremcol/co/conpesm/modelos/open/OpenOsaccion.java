/*
 * Holds one action step and moves it between SQLite rows and display texts. toContentValues writes
 * it for open_osaccion, and cursorToOpenOsaccion reads one back from a query row. The two static
 * list methods turn actions into texts headed by "Seleccione"; the second of them keeps only two
 * action codes.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

public class OpenOsaccion implements BaseModelo{
    private String NUM_LOTE;
    private String TIP_OS;
    private int NUM_PASO;
    private String CO_ACCEJE;
    private String IND_LIQUIDABLE;
    private String DESC_COD;

    public OpenOsaccion(String NUM_LOTE, String TIP_OS, int NUM_PASO, String CO_ACCEJE, String IND_LIQUIDABLE, String DESC_COD) {
        this.NUM_LOTE = NUM_LOTE;
        this.TIP_OS = TIP_OS;
        this.NUM_PASO = NUM_PASO;
        this.CO_ACCEJE = CO_ACCEJE;
        this.IND_LIQUIDABLE = IND_LIQUIDABLE;
        this.DESC_COD = DESC_COD;
    }

    /**
     * Because it is private, code outside this class builds objects through the full constructor;
     * inside, cursorToOpenOsaccion uses it to start with null fields and NUM_PASO 0.
     */
    private OpenOsaccion() {
    }

    /**
     * Writes five keys, with NUM_PASO going in as an Integer; NUM_LOTE is not among them.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues valores = new ContentValues();
        valores.put("TIP_OS", TIP_OS);
        valores.put("NUM_PASO", NUM_PASO);
        valores.put("CO_ACCEJE", CO_ACCEJE);
        valores.put("IND_LIQUIDABLE", IND_LIQUIDABLE);
        valores.put("DESC_COD", DESC_COD);
        return valores;
    }

    /**
     * Reads the row the cursor currently points at, so the caller has to move it onto a row first.
     * getColumnIndex returns -1 for a column the query did not select, and each such column is
     * skipped, leaving its field at its default.
     */
    public static OpenOsaccion cursorToOpenOsaccion(final Cursor cursor){
        OpenOsaccion osaccion = new OpenOsaccion();

        if (cursor.getColumnIndex("TIP_OS") > -1) {
            osaccion.setTIP_OS(cursor.getString(cursor.getColumnIndex("TIP_OS")));
        }
        if (cursor.getColumnIndex("NUM_PASO") > -1) {
            osaccion.setNUM_PASO(cursor.getInt(cursor.getColumnIndex("NUM_PASO")));
        }
        if (cursor.getColumnIndex("CO_ACCEJE") > -1) {
            osaccion.setCO_ACCEJE(cursor.getString(cursor.getColumnIndex("CO_ACCEJE")));
        }
        if (cursor.getColumnIndex("IND_LIQUIDABLE") > -1) {
            osaccion.setIND_LIQUIDABLE(cursor.getString(cursor.getColumnIndex("IND_LIQUIDABLE")));
        }
        if (cursor.getColumnIndex("DESC_COD") > -1) {
            // The pattern matches a backslash followed by the letter n as two plain characters,
            // not a line break, so stored text a\nb with that literal pair comes out as ab.
            osaccion.setDESC_COD(cursor.getString(cursor.getColumnIndex("DESC_COD")).replaceAll("\\\\n",""));
        }
        return osaccion;
    }

    /**
     * The result has one more entry than the input. "Seleccione" sits at index 0, so input item i
     * appears at index i+1; for example, two actions give Seleccione, desc0, desc1.
     */
    public static ArrayList<String> osaccionsToStrings(final ArrayList<OpenOsaccion> osaccione){
        ArrayList<String> osaccionString = new ArrayList<>(osaccione.size());
        osaccionString.add("Seleccione");
        for(OpenOsaccion osaccion : osaccione){
            osaccionString.add(osaccion.getDESC_COD());
        }
        return osaccionString;
    }

    /**
     * Keeps only actions whose CO_ACCEJE is exactly AV168 or AV010, after the same "Seleccione"
     * head. For example, three actions with codes AV001, AV010 and AV168 give Seleccione followed
     * by the second and third texts, so positions no longer match the input list.
     */
    public static ArrayList<String> osaccionsToStringsOnlyTwo(final ArrayList<OpenOsaccion> osaccione){
        ArrayList<String> osaccionString = new ArrayList<>(osaccione.size());
        osaccionString.add("Seleccione");
        for(OpenOsaccion osaccion : osaccione){
            if(osaccion.getCO_ACCEJE().equals("AV168") || osaccion.getCO_ACCEJE().equals("AV010")){
                osaccionString.add(osaccion.getDESC_COD());
            }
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

    @Override
    public String getNombreTabla() {
        return  "open_osaccion";
    }
}
