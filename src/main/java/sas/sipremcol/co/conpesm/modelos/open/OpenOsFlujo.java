/*
 * Holds one flow entry with four text fields and maps it to ContentValues for the open_osflujo
 * table through the BaseModelo pair toContentValues and getNombreTabla. The constructor sets all
 * four fields at once, and the setters change them afterwards.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

public class OpenOsFlujo implements BaseModelo{
    private String NUM_LOTE;
    private String TIP_FLUJO;
    private String TIP_OS;
    private String CO_ACCEJE;

    public OpenOsFlujo(String NUM_LOTE, String TIP_FLUJO, String TIP_OS, String CO_ACCEJE) {
        this.NUM_LOTE = NUM_LOTE;
        this.TIP_FLUJO = TIP_FLUJO;
        this.TIP_OS = TIP_OS;
        this.CO_ACCEJE = CO_ACCEJE;
    }

    /**
     * Puts three keys: TIP_FLUJO, TIP_OS and CO_ACCEJE. NUM_LOTE stays on the object and is read
     * through getNUM_LOTE.
     */
    @Override
    public ContentValues toContentValues() {
        ContentValues valores = new ContentValues();
        valores.put("TIP_FLUJO", TIP_FLUJO);
        valores.put("TIP_OS", TIP_OS);
        valores.put("CO_ACCEJE", CO_ACCEJE);
        return valores;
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

    public String getTIP_OS() {
        return TIP_OS;
    }

    public void setTIP_OS(String TIP_OS) {
        this.TIP_OS = TIP_OS;
    }

    public String getCO_ACCEJE() {
        return CO_ACCEJE;
    }

    public void setCO_ACCEJE(String CO_ACCEJE) {
        this.CO_ACCEJE = CO_ACCEJE;
    }

    /**
     * Names the table that the three keys from toContentValues are written to.
     */
    @Override
    public String getNombreTabla() {
        return "open_osflujo";
    }
}
