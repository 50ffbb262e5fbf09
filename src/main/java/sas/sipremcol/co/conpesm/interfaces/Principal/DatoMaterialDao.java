/*
 * Declares the Room insert, delete and update operations for DatoMaterial rows;
 * DatoMaterialDao_Impl supplies their SQL and transactions, and insert returns the new row id.
 */
package sas.sipremcol.co.conpesm.interfaces.Principal;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import sas.sipremcol.co.conpesm.models.principal.DatoMaterial;

@Dao
public interface DatoMaterialDao {
    @Insert
    public long insert(DatoMaterial datoMaterial);

    @Delete
    public void delete(DatoMaterial datoMaterial);

    @Update
    public void update(DatoMaterial datoMaterial);
}
