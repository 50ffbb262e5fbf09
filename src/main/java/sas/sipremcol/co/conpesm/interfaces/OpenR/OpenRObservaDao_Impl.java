/*
 * Persists OpenRObserva rows in the openr_observa table through three prepared-statement adapters
 * built once in the constructor: one inserts, one deletes by id and one rewrites every column by
 * id. Each public method wraps its single adapter call in its own transaction on the shared
 * database. A statement that fails rolls back and throws to the caller.
 */
package sas.sipremcol.co.conpesm.interfaces.OpenR;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.openR.OpenRObserva;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OpenRObservaDao_Impl implements OpenRObservaDao {
  // Shared by all three adapters, and used by every method to begin and end its transaction.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OpenRObserva> __insertionAdapterOfOpenRObserva;

  private final EntityDeletionOrUpdateAdapter<OpenRObserva> __deletionAdapterOfOpenRObserva;

  private final EntityDeletionOrUpdateAdapter<OpenRObserva> __updateAdapterOfOpenRObserva;

  public OpenRObservaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpenRObserva = new EntityInsertionAdapter<OpenRObserva>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so the database supplies the key. An object with id 0
        // gets a new key, while id 7 is stored as 7; if 7 is already taken, OR ABORT fails the
        // insert with an exception.
        return "INSERT OR ABORT INTO `openr_observa` (`id`,`NUM_LOTE`,`NUM_OD`,`NO_PASOS`,`OBSERVACION`,`PASO`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRObserva value) {
        // Placeholders are 1-based and follow the column list above. Each string field binds NULL
        // when it is null, so a partly filled object still inserts.
        stmt.bindLong(1, value.getId());
        if (value.getNUM_LOTE() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNUM_LOTE());
        }
        if (value.getNUM_OS() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNUM_OS());
        }
        if (value.getNO_PASO() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNO_PASO());
        }
        if (value.getOBSERVACION() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOBSERVACION());
        }
        if (value.getPASO() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPASO());
        }
      }
    };
    this.__deletionAdapterOfOpenRObserva = new EntityDeletionOrUpdateAdapter<OpenRObserva>(__db) {
      @Override
      public String createQuery() {
        // Matches by id alone, so only getId of the passed object matters. An id with no row
        // deletes nothing and raises no error.
        return "DELETE FROM `openr_observa` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRObserva value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOpenRObserva = new EntityDeletionOrUpdateAdapter<OpenRObserva>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `openr_observa` SET `id` = ?,`NUM_LOTE` = ?,`NUM_OD` = ?,`NO_PASOS` = ?,`OBSERVACION` = ?,`PASO` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRObserva value) {
        // The id fills both placeholder 1 in SET and placeholder 7 in WHERE, so the key itself
        // never changes.
        stmt.bindLong(1, value.getId());
        if (value.getNUM_LOTE() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNUM_LOTE());
        }
        if (value.getNUM_OS() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNUM_OS());
        }
        if (value.getNO_PASO() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNO_PASO());
        }
        if (value.getOBSERVACION() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOBSERVACION());
        }
        if (value.getPASO() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPASO());
        }
        stmt.bindLong(7, value.getId());
      }
    };
  }

  @Override
  public long insert(final OpenRObserva observa) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfOpenRObserva.insertAndReturnId(observa);
      // Marking success before the finally block is what makes endTransaction commit. If the
      // insert throws, this line is skipped and the row is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OpenRObserva observa) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOpenRObserva.handle(observa);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OpenRObserva observa) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's affected-row count is discarded, so updating an id that has no row passes
      // silently.
      __updateAdapterOfOpenRObserva.handle(observa);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed because every column binds as a long or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
