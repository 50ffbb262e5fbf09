/*
 * Declares the storage operations for order steps: insert, delete and update of a single
 * OpenRPasos, with a key clash on insert or update aborting the statement. It also declares a
 * lookup of one step and a count of an order's steps within a batch.
 */
package sas.sipremcol.co.conpesm.interfaces.OpenR;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import sas.sipremcol.co.conpesm.models.openR.OpenRPasos;

@Dao
public interface OpenRPasosDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(OpenRPasos orderstep);

    @Delete
    void delete(OpenRPasos orderstep);

    @Update(onConflict = OnConflictStrategy.ABORT)
    void update(OpenRPasos orderstep);

    @Query("SELECT * FROM openr_pasos WHERE NUM_OS = :numOs AND NO_PASO = :noPaso")
    OpenRPasos getOrderStep(String numOs, int noPaso);

    @Query("SELECT COUNT(*) FROM openr_pasos WHERE NUM_OS = :numOs AND NUM_LOTE = :numLote")
    int countNumSteps(String numOs, String numLote);

}
