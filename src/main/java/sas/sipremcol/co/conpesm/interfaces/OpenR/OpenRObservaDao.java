/*
 * Declares insert, delete and update for OpenRObserva entities, one entity per call.
 */
package sas.sipremcol.co.conpesm.interfaces.OpenR;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import sas.sipremcol.co.conpesm.models.openR.OpenRObserva;

@Dao
public interface OpenRObservaDao {

    /**
     * Returns the row id of the inserted entity.
     */
    @Insert
    long insert(OpenRObserva openRObserva);

    @Delete
    void delete(OpenRObserva openRObserva);

    @Update
    void update(OpenRObserva openRObserva);

}
