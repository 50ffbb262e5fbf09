/*
 * Declares the Room operations on PrincipalPruebasMec: insert returning the new row id,
 * whole-entity delete and update, and a lookup of the principal_pruebas_mec row whose ca_orden
 * equals the given text.
 */
package sas.sipremcol.co.conpesm.interfaces.Datos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import sas.sipremcol.co.conpesm.models.data.PrincipalPruebasMec;

@Dao
public interface PrincipalPruebasMecDao {

    @Insert
    long insert(PrincipalPruebasMec principal);

    @Delete
    void delete(PrincipalPruebasMec principal);

    @Update
    void update(PrincipalPruebasMec principal);

    @Query("SELECT * FROM principal_pruebas_mec WHERE ca_orden = :orden")
    PrincipalPruebasMec getByOrden(String orden);
}
