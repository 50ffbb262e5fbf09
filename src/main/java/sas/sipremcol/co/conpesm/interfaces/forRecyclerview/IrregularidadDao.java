/*
 * Declares insert, delete and update for one Irregularidad, implemented in IrregularidadDao_Impl;
 * insert returns the new row's id.
 */
package sas.sipremcol.co.conpesm.interfaces.forRecyclerview;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import sas.sipremcol.co.conpesm.models.forRecyclerview.Irregularidad;

@Dao
public interface IrregularidadDao {
    @Insert
    long insert(Irregularidad irregularidad);

    @Delete
    void delete(Irregularidad irregularidad);

    @Update
    void update(Irregularidad irregularidad);
}
