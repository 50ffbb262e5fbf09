package sas.sipremcol.co.conpesm.interfaces.Datos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import sas.sipremcol.co.conpesm.models.data.PeticionOrden;

/**
 * Room DAO for `peticion_orden`; PeticionOrdenDao_Impl is the implementation built from these
 * annotations.
 */
@Dao
public interface PeticionOrdenDao {
    @Insert
    long insert(PeticionOrden peticionOrden);

    @Delete
    void delete(PeticionOrden peticionOrden);

    @Update
    void update(PeticionOrden peticionOrden);
}
