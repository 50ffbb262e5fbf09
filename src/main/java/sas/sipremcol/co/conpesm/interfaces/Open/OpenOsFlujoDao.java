/*
 * Declares the Room operations on open_osflujo: single-row insert, delete and update, plus one
 * flow-type lookup.
 */
package sas.sipremcol.co.conpesm.interfaces.Open;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import sas.sipremcol.co.conpesm.models.open.OpenOsFlujo;

@Dao
public interface OpenOsFlujoDao {

    @Insert
    long insert(OpenOsFlujo openOsFlujo);

    @Delete
    void delete(OpenOsFlujo openOsFlujo);

    @Update
    void update(OpenOsFlujo openOsFlujo);

    /**
     * Returns TIP_FLUJO for rows with TIP_OS tipOs whose CO_ACCEJE equals the COD_AV of the
     * openr_pasos row with NUM_OS numOs and NO_PASO 2, or null if none match.
     */
    @Query("SELECT TIP_FLUJO FROM open_osflujo WHERE TIP_OS = :tipOs AND CO_ACCEJE = (SELECT COD_AV FROM openr_pasos WHERE NUM_OS = :numOs AND NO_PASO = 2)")
    String mobileFlowType(String numOs, String tipOs);
}
