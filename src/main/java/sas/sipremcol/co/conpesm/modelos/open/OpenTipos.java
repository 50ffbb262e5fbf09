/*
 * Holds one type code and its description as a row of the open_tipos table and renders it as a
 * ContentValues through BaseModelo.
 */
package sas.sipremcol.co.conpesm.modelos.open;

import android.content.ContentValues;

import sas.sipremcol.co.conpesm.modelos.openr.BaseModelo;

public class OpenTipos implements BaseModelo
{
    private String TIPO;
    private String DESC_TIPO;

    public OpenTipos(String tipo, String descTipo)
    {
        TIPO = tipo;
        DESC_TIPO = descTipo;
    }

    /**
     * Leaves both fields null. Calling toContentValues before the setters gives a row whose TIPO
     * and DESC_TIPO entries are null.
     */
    public OpenTipos()
    {

    }

    @Override
    public String getNombreTabla()
    {
        return "open_tipos";
    }

    @Override
    public ContentValues toContentValues()
    {

        ContentValues values = new ContentValues();


        values.put("TIPO", TIPO);
        values.put("DESC_TIPO", DESC_TIPO);


        return values;
    }

    public String getTIPO() {
        return TIPO;
    }

    public void setTIPO(String TIPO) {
        this.TIPO = TIPO;
    }

    public String getDESC_TIPO() {
        return DESC_TIPO;
    }

    public void setDESC_TIPO(String DESC_TIPO) {
        this.DESC_TIPO = DESC_TIPO;
    }
}
