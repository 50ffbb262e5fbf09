/*
 * Declares the only operations on OpenRLectuApa rows: insert aborts on a conflict and returns the
 * row id, while delete and update match each entity by its primary key.
 */
package sas.sipremcol.co.conpesm.interfaces.OpenR;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import sas.sipremcol.co.conpesm.models.openR.OpenRLectuApa;

@Dao
public interface OpenRLectuApaDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(OpenRLectuApa OlectuApa);

    @Delete
    void delete(OpenRLectuApa OlectuApa);

    @Update
    void update(OpenRLectuApa OlectuApa);
}
