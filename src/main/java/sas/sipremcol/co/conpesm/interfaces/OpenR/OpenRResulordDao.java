/*
 * Declares insert, delete and update for a single OpenRResulord. Insert returns the new row id,
 * and a conflict on insert or update aborts with an exception.
 */
package sas.sipremcol.co.conpesm.interfaces.OpenR;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import sas.sipremcol.co.conpesm.models.openR.OpenRResulord;

@Dao
public interface OpenRResulordDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(OpenRResulord resulord);

    @Delete
    void delete(OpenRResulord resulord);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(OpenRResulord resulord);

}
