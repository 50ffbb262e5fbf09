/*
 * Persists OpenRPrecirel rows in openr_precirel with three adapters created once in the
 * constructor and then reused. One inserts all seven columns, one deletes keyed on id, and one
 * rewrites every column for a given id. Each public method runs its single adapter call inside its
 * own transaction on the shared database, committing only when the call returns normally.
 */
package sas.sipremcol.co.conpesm.interfaces.OpenR;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.openR.OpenRPrecirel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OpenRPrecirelDao_Impl implements OpenRPrecirelDao {
  // The database that every adapter compiles against and every method opens its transaction on.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OpenRPrecirel> __insertionAdapterOfOpenRPrecirel;

  private final EntityDeletionOrUpdateAdapter<OpenRPrecirel> __deletionAdapterOfOpenRPrecirel;

  private final EntityDeletionOrUpdateAdapter<OpenRPrecirel> __updateAdapterOfOpenRPrecirel;

  public OpenRPrecirelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpenRPrecirel = new EntityInsertionAdapter<OpenRPrecirel>(__db) {
      @Override
      public String createQuery() {
        // nullif maps id 0 to NULL so a new object gets its key from the database. A nonzero id is
        // stored as given, and a duplicate aborts the insert with an exception.
        return "INSERT OR ABORT INTO `openr_precirel` (`id`,`NUM_LOTE`,`NUM_OS`,`NUMAPA`,`MARCA`,`SELLO`,`FECHA`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRPrecirel value) {
        // Placeholders 1 to 7 follow the column list. The six string fields, FECHA included, bind
        // NULL when unset, so no field has to be set for binding to succeed.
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
        if (value.getNUMAPA() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNUMAPA());
        }
        if (value.getMARCA() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMARCA());
        }
        if (value.getSELLO() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSELLO());
        }
        if (value.getFECHA() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFECHA());
        }
      }
    };
    this.__deletionAdapterOfOpenRPrecirel = new EntityDeletionOrUpdateAdapter<OpenRPrecirel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `openr_precirel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRPrecirel value) {
        // Only the id is bound, so a stale copy of the object still deletes the current row with
        // that id.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOpenRPrecirel = new EntityDeletionOrUpdateAdapter<OpenRPrecirel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `openr_precirel` SET `id` = ?,`NUM_LOTE` = ?,`NUM_OS` = ?,`NUMAPA` = ?,`MARCA` = ?,`SELLO` = ?,`FECHA` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRPrecirel value) {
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
        if (value.getNUMAPA() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNUMAPA());
        }
        if (value.getMARCA() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMARCA());
        }
        if (value.getSELLO() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSELLO());
        }
        if (value.getFECHA() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFECHA());
        }
        // Placeholder 8 repeats the id for the WHERE clause. With id 5, SET id = 5 and WHERE id =
        // 5 leave the key unchanged.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public long insert(final OpenRPrecirel precirel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned id comes from SQLite. Any exception skips setTransactionSuccessful, so
      // endTransaction rolls back.
      long _result = __insertionAdapterOfOpenRPrecirel.insertAndReturnId(precirel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OpenRPrecirel precirel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOpenRPrecirel.handle(precirel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OpenRPrecirel precirel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so updating an id that has no row passes
      // silently.
      __updateAdapterOfOpenRPrecirel.handle(precirel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed because every column is a string or a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
