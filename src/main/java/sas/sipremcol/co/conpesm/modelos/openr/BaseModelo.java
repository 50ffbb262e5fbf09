/*
 * Lets each model name its table and give one row as ContentValues.
 */
package sas.sipremcol.co.conpesm.modelos.openr;

import android.content.ContentValues;

public interface BaseModelo
{
    public abstract String getNombreTabla();

    public abstract ContentValues toContentValues();
}
