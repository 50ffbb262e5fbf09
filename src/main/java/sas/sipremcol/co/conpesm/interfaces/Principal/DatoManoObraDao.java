/*
 * Declares the Room insert, delete and update operations for DatoManoObra rows;
 * DatoManoObraDao_Impl supplies their SQL and transactions, and insert returns the new row id.
 */
package sas.sipremcol.co.conpesm.interfaces.Principal;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import sas.sipremcol.co.conpesm.models.principal.DatoManoObra;

@Dao
public interface DatoManoObraDao {

    @Insert
    public long insert(DatoManoObra datoManoObra);

    @Delete
    public void delete(DatoManoObra datoManoObra);

    @Update
    public void update(DatoManoObra datoManoObra);
}
