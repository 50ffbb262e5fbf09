/*
 * Declares the data access contract for stored Imagen records: single-record writes, plus list
 * reads that return all records or filter them by order or by state.
 */
package sas.sipremcol.co.conpesm.interfaces;

import java.util.List;

import sas.sipremcol.co.conpesm.models.android.Imagen;

public interface ImagenDao {
    long insert(Imagen imagen);

    void delete(Imagen imagen);

    void update(Imagen imagen);

    List<Imagen> getAllNoSend(int estadoA, int estadoB);

    List<Imagen> getAllByOrden(String orden);

    List<Imagen> getAll();
}
