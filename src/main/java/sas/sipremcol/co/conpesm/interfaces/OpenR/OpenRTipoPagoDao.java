package sas.sipremcol.co.conpesm.interfaces.OpenR;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import sas.sipremcol.co.conpesm.models.openR.OpenRTipoPago;

/**
 * Class {OpenRTipoPagoDao} SQL Access Object
 */
@Dao
public interface OpenRTipoPagoDao {

    /**
     * Inserts a new row in the table using the object data.
     * @param openRTipoPago the Item object to be inserted into the entity table.
     * @return the row id of inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(OpenRTipoPago openRTipoPago);

    /**
     * Deletes a row from the table that has the same primary keys
     * @param openRTipoPago the Item object that represents a row that should be deleted from the table.
     */
    @Delete
    void delete(OpenRTipoPago openRTipoPago);

    /**
     * Updates a row in the table.
     * Updates the row that has the same primary key values as the inserted object.
     * @param openRTipoPago the Item object whose primary key values are used for selecting row that should be updated with the data from the object.
     */
    @Update
    void update(OpenRTipoPago openRTipoPago);

}
