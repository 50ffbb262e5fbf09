/*
 * Declares insert, delete and update of one Municipio, carried out by MunicipiosDao_Impl; insert
 * returns the stored row's id.
 */
package sas.sipremcol.co.conpesm.interfaces.android;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import sas.sipremcol.co.conpesm.models.android.Municipio;

@Dao
public interface MunicipiosDao {
    @Insert
    long insert(Municipio municipio);

    @Delete
    void delete(Municipio municipio);

    @Update
    void update(Municipio municipio);
}
