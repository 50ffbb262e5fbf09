/*
 * Declares insert, delete and update of one Alarma row; AlarmaDao_Impl supplies the SQL and
 * transactions.
 */
package sas.sipremcol.co.conpesm.interfaces.forRecyclerview;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import sas.sipremcol.co.conpesm.models.forRecyclerview.Alarma;

@Dao
public interface AlarmaDao {
    @Insert
    long insert(Alarma alarma);

    @Delete
    void delete(Alarma alarma);

    @Update
    void update(Alarma alarma);
}
