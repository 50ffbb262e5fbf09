/*
 * Stores Alarma objects, an id plus a descripcion, in the alarmas table. The constructor makes one
 * adapter each for insert, delete and update, all bound to the same RoomDatabase. Each public
 * method runs its adapter in a transaction. The transaction commits only when the adapter returns
 * normally, so any thrown error leaves the table unchanged.
 */
package sas.sipremcol.co.conpesm.interfaces.forRecyclerview;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.forRecyclerview.Alarma;

@SuppressWarnings("unchecked")
public final class AlarmaDao_Impl implements AlarmaDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Alarma> __insertionAdapterOfAlarma;

  private final EntityDeletionOrUpdateAdapter<Alarma> __deletionAdapterOfAlarma;

  private final EntityDeletionOrUpdateAdapter<Alarma> __updateAdapterOfAlarma;

  public AlarmaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Passing id 0 binds NULL through nullif, so the database assigns a fresh key. A reused
    // nonzero id makes OR ABORT throw.
    this.__insertionAdapterOfAlarma = new EntityInsertionAdapter<Alarma>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `alarmas` (`id`,`descripcion`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alarma value) {
        stmt.bindLong(1, value.getId());
        // A null descripcion is stored as SQL NULL rather than passed to bindString.
        if (value.getDescripcion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescripcion());
        }
      }
    };
    // The row is found by id only, and a missing id simply deletes nothing.
    this.__deletionAdapterOfAlarma = new EntityDeletionOrUpdateAdapter<Alarma>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `alarmas` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alarma value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Placeholder 3 selects the row and placeholder 1 sets the same id. An Alarma with id 5
    // rewrites only the descripcion of row 5.
    this.__updateAdapterOfAlarma = new EntityDeletionOrUpdateAdapter<Alarma>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `alarmas` SET `id` = ?,`descripcion` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alarma value) {
        stmt.bindLong(1, value.getId());
        if (value.getDescripcion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescripcion());
        }
        stmt.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public long insert(Alarma alarma) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The rowid of the inserted alarm, equal to the assigned key when id was 0.
      long _result = __insertionAdapterOfAlarma.insertAndReturnId(alarma);
      // Skipped if the insert threw, so endTransaction then rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Alarma alarma) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAlarma.handle(alarma);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Alarma alarma) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAlarma.handle(alarma);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty, since id and descripcion bind as long and String without conversion.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
