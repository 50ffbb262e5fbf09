package sas.sipremcol.co.conpesm.interfaces.Datos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import sas.sipremcol.co.conpesm.models.data.Posicion;

/**
 * Room DAO for `posicion`; PosicionDao_Impl is the implementation built from these
 * annotations.
 */
@Dao
public interface PosicionDao {
    @Insert
    long insert(Posicion posicion);

    @Delete
    void delete(Posicion posicion);

    @Update
    void update(Posicion posicion);
}
