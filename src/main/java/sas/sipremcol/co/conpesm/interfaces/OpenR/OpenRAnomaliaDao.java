/*
 * Declares the only operations on OpenRAnomalia rows: insert aborts on a conflict and returns the
 * row id, while delete and update match each entity by its primary key.
 */
package sas.sipremcol.co.conpesm.interfaces.OpenR;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import sas.sipremcol.co.conpesm.models.openR.OpenRAnomalia;

@Dao
public interface OpenRAnomaliaDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(OpenRAnomalia Oanomalia);

    @Delete
    void delete(OpenRAnomalia Oanomalia);

    @Update
    void update(OpenRAnomalia Oanomalia);
}
