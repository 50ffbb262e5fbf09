/*
 * Declares insert, delete and update for OpenRNuevoFlujoPasos entities, each acting on one entity
 * per call.
 */
package sas.sipremcol.co.conpesm.interfaces.OpenR;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import sas.sipremcol.co.conpesm.models.openR.OpenRNuevoFlujoPasos;

@Dao
public interface OpenRNuevoFlujoPasosDao {

    /**
     * Returns the row id given to the inserted entity.
     */
    @Insert
    long insert(OpenRNuevoFlujoPasos openRNuevoFlujoPasos);

    @Delete
    void delete(OpenRNuevoFlujoPasos openRNuevoFlujoPasos);

    @Update
    void update(OpenRNuevoFlujoPasos openRNuevoFlujoPasos);

}
