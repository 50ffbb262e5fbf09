/*
 * Maps one code and description pair to a row of the open_tarifas table and exposes it as a
 * ContentValues through BaseModelo.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

public class OpenTarifas implements BaseModelo
{
    private String COD_TAR;
    private String DESC_TAR;

    /**
     * This constructor is the only way to build an instance. Setters can change either value
     * later, and toContentValues writes whichever value is current.
     */
    public OpenTarifas(String codTar, String descTar)
    {
        COD_TAR = codTar;
        DESC_TAR = descTar;
    }

    @Override
    public String getNombreTabla()
    {
        return "open_tarifas";
    }

    @Override
    public ContentValues toContentValues()
    {

        ContentValues values = new ContentValues();


        values.put("COD_TAR", COD_TAR);
        values.put("DESC_TAR", DESC_TAR);


        return values;
    }

    public String getCOD_TAR() {
        return COD_TAR;
    }

    public void setCOD_TAR(String COD_TAR) {
        this.COD_TAR = COD_TAR;
    }

    public String getDESC_TAR() {
        return DESC_TAR;
    }

    public void setDESC_TAR(String DESC_TAR) {
        this.DESC_TAR = DESC_TAR;
    }
}
