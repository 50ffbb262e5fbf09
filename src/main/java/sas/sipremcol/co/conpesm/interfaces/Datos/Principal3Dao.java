/*
 * Declares the Room contract for principal_3: whole-entity insert, delete and update, plus a
 * lookup of one row by ca_orden that yields null when nothing matches.
 */
package sas.sipremcol.co.conpesm.interfaces.Datos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import sas.sipremcol.co.conpesm.models.data.Principal3;

@Dao
public interface Principal3Dao {
    @Insert
    long insert(Principal3 principal3);

    @Delete
    void delete(Principal3 principal3);

    @Update
    void update(Principal3 principal3);

    @Query("SELECT * FROM principal_3 WHERE ca_orden = :caOrden")
    Principal3 getByOrder(int caOrden);
}
