package sas.sipremcol.co.conpesm.interfaces.Datos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import sas.sipremcol.co.conpesm.models.data.PosOrden;

/**
 * Room DAO for `posicion_orden`; PosOrdenDao_Impl is the implementation built from these
 * annotations.
 */
@Dao
public interface PosOrdenDao {
    @Insert
    long insert(PosOrden posOrden);

    @Delete
    void delete(PosOrden posOrden);

    @Update
    void update(PosOrden posOrden);
}
