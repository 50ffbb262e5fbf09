package sas.sipremcol.co.conpesm.interfaces.Datos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import sas.sipremcol.co.conpesm.models.data.DatosLogin;

/**
 * Room DAO for `and_datos_login`; DatosLoginDao_Impl is the implementation built from these
 * annotations.
 */
@Dao
public interface DatosLoginDao {
    @Insert
    long insert(DatosLogin datosLogin);

    @Delete
    void delete(DatosLogin datosLogin);

    @Update
    void update(DatosLogin datosLogin);
}
