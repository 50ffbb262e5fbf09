/*
 * Declares insert, delete and update for a single OpenRPrecirel. Insert returns the new row id,
 * and a conflict on insert or update aborts the statement with an exception.
 */
package sas.sipremcol.co.conpesm.interfaces.OpenR;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import sas.sipremcol.co.conpesm.models.openR.OpenRPrecirel;

@Dao
public interface OpenRPrecirelDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(OpenRPrecirel precirel);

    @Delete
    void delete(OpenRPrecirel precirel);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(OpenRPrecirel precirel);

}
