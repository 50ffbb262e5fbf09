/*
 * Stores Posicion rows (id, latitude, longitude) in the posicion table. The constructor builds
 * three reusable statement adapters, and insert, delete and update each call one of them. Each
 * write runs inside its own transaction. That transaction commits only if the adapter call
 * returns; if it throws, endTransaction rolls the change back.
 */
package sas.sipremcol.co.conpesm.interfaces.Datos;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.data.Posicion;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PosicionDao_Impl implements PosicionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Posicion> __insertionAdapterOfPosicion;

  private final EntityDeletionOrUpdateAdapter<Posicion> __deletionAdapterOfPosicion;

  private final EntityDeletionOrUpdateAdapter<Posicion> __updateAdapterOfPosicion;

  public PosicionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPosicion = new EntityInsertionAdapter<Posicion>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so the database assigns the row id. Any other id
        // is inserted as given. With OR ABORT, a constraint clash throws instead of overwriting.
        return "INSERT OR ABORT INTO `posicion` (`id`,`latitud`,`longitud`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Posicion value) {
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLatitud());
        stmt.bindDouble(3, value.getLongitud());
      }
    };
    this.__deletionAdapterOfPosicion = new EntityDeletionOrUpdateAdapter<Posicion>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `posicion` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Posicion value) {
        // Only the id is bound, so delete removes whichever row has that id, whatever latitude and
        // longitude the object carries.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPosicion = new EntityDeletionOrUpdateAdapter<Posicion>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE both take the object's own id, so update never changes a row's key. An id
        // with no row writes nothing and raises no error.
        return "UPDATE OR ABORT `posicion` SET `id` = ?,`latitud` = ?,`longitud` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Posicion value) {
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getLatitud());
        stmt.bindDouble(3, value.getLongitud());
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public long insert(final Posicion posicion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id the insert reports. For example, a Posicion with id 0 gets back the id
      // the database assigned.
      long _result = __insertionAdapterOfPosicion.insertAndReturnId(posicion);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Posicion posicion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPosicion.handle(posicion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Posicion posicion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPosicion.handle(posicion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
