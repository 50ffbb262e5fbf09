/*
 * Maps OpenRResulord objects to rows of the openr_resulord table for Room, through three adapters
 * built once in the constructor on the shared database. insert, delete and update each open a
 * transaction, let their adapter bind the object's fields to a prepared statement and run it, then
 * mark success. If anything throws, setTransactionSuccessful is skipped and endTransaction rolls
 * the work back. Delete and update find the row by the id column alone.
 */
package sas.sipremcol.co.conpesm.interfaces.OpenR;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.openR.OpenRResulord;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OpenRResulordDao_Impl implements OpenRResulordDao {
  // The database that every adapter and method works on; the transactions opened below wrap each
  // statement.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OpenRResulord> __insertionAdapterOfOpenRResulord;

  private final EntityDeletionOrUpdateAdapter<OpenRResulord> __deletionAdapterOfOpenRResulord;

  private final EntityDeletionOrUpdateAdapter<OpenRResulord> __updateAdapterOfOpenRResulord;

  public OpenRResulordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpenRResulord = new EntityInsertionAdapter<OpenRResulord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL and passes any other id through, e.g. 0 becomes
        // NULL while 12 is inserted as 12; OR ABORT makes a constraint conflict raise an error
        // instead of replacing the row.
        return "INSERT OR ABORT INTO `openr_resulord` (`id`,`NUM_LOTE`,`NUM_OS`,`NIS_RAD`,`NIC`,`F_ESTM_REST`,`HORA_CITA`,`COD_EMP_ASIG`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRResulord value) {
        // Parameter positions follow the column list of the query: 1 is id, and 2 to 8 are the
        // text columns in order.
        stmt.bindLong(1, value.getId());
        // Android's bindString rejects null, so each null text field is bound as SQL NULL instead.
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
        if (value.getNIS_RAD() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNIS_RAD());
        }
        if (value.getNIC() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNIC());
        }
        if (value.getF_ESTM_REST() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getF_ESTM_REST());
        }
        if (value.getHORA_CITA() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHORA_CITA());
        }
        if (value.getCOD_EMP_ASIG() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCOD_EMP_ASIG());
        }
      }
    };
    this.__deletionAdapterOfOpenRResulord = new EntityDeletionOrUpdateAdapter<OpenRResulord>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used to find the row; the other field values of the passed object are
        // ignored.
        return "DELETE FROM `openr_resulord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRResulord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOpenRResulord = new EntityDeletionOrUpdateAdapter<OpenRResulord>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and used in the WHERE clause, so an update never moves a row to
        // another key; if no row has that id, nothing changes.
        return "UPDATE OR ABORT `openr_resulord` SET `id` = ?,`NUM_LOTE` = ?,`NUM_OS` = ?,`NIS_RAD` = ?,`NIC` = ?,`F_ESTM_REST` = ?,`HORA_CITA` = ?,`COD_EMP_ASIG` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRResulord value) {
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
        if (value.getNIS_RAD() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNIS_RAD());
        }
        if (value.getNIC() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNIC());
        }
        if (value.getF_ESTM_REST() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getF_ESTM_REST());
        }
        if (value.getHORA_CITA() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHORA_CITA());
        }
        if (value.getCOD_EMP_ASIG() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCOD_EMP_ASIG());
        }
        // The ninth parameter fills WHERE id = ?, with the same value bound at position 1.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public long insert(final OpenRResulord openRResulord) {
    // Room check that throws if this blocking call is made from the context of a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the new row; if binding or the insert throws, the
      // commit is never marked and endTransaction rolls back.
      long _result = __insertionAdapterOfOpenRResulord.insertAndReturnId(openRResulord);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OpenRResulord openRResulord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows were deleted, but the count is dropped here, so deleting a
      // missing row passes silently.
      __deletionAdapterOfOpenRResulord.handle(openRResulord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OpenRResulord openRResulord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As in delete, the affected-row count is discarded, so an id that matches no row updates
      // nothing and raises no error.
      __updateAdapterOfOpenRResulord.handle(openRResulord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Every column is a long or a String, so no type converters are needed.
    return Collections.emptyList();
  }
}
