/*
 * Declares insert, delete and update of one Departamento, which DepartamentosDao_Impl carries out;
 * insert returns the id of the stored row.
 */
package sas.sipremcol.co.conpesm.interfaces.android;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import sas.sipremcol.co.conpesm.models.android.Departamento;

@Dao
public interface DepartamentosDao {
    @Insert
    long insert(Departamento departamento);

    @Delete
    void delete(Departamento departamento);

    @Update
    void update(Departamento departamento);
}
