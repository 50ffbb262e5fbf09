/*
 * Implements the OpenRAnomalia DAO over the openr_anomalia table. The constructor builds one
 * statement adapter each for insert, delete and update, all on the shared database, and each
 * public method wraps its adapter call in a transaction on that database. Insert writes seven
 * columns and returns the new row id, delete matches on id alone, and update rewrites every column
 * of the row whose id matches.
 */
package sas.sipremcol.co.conpesm.interfaces.OpenR;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.openR.OpenRAnomalia;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OpenRAnomaliaDao_Impl implements OpenRAnomaliaDao {
  // Shared database whose begin and end calls frame every write below; all three adapters are
  // built on this same instance.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OpenRAnomalia> __insertionAdapterOfOpenRAnomalia;

  private final EntityDeletionOrUpdateAdapter<OpenRAnomalia> __deletionAdapterOfOpenRAnomalia;

  private final EntityDeletionOrUpdateAdapter<OpenRAnomalia> __updateAdapterOfOpenRAnomalia;

  public OpenRAnomaliaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpenRAnomalia = new EntityInsertionAdapter<OpenRAnomalia>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database chooses the key; any other id is
        // inserted as given, and a clash with an existing row aborts the statement with an
        // exception.
        return "INSERT OR ABORT INTO `openr_anomalia` (`id`,`NUM_LOTE`,`NUM_OS`,`COD`,`FECHA`,`HORA`,`OBSERVACION`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRAnomalia value) {
        stmt.bindLong(1, value.getId());
        // Android's bindString rejects null, so each string column binds NULL explicitly when its
        // getter returns null; slots 3 to 7 follow the same pattern.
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
        if (value.getCOD() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCOD());
        }
        if (value.getFECHA() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFECHA());
        }
        if (value.getHORA() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHORA());
        }
        if (value.getOBSERVACION() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOBSERVACION());
        }
      }
    };
    this.__deletionAdapterOfOpenRAnomalia = new EntityDeletionOrUpdateAdapter<OpenRAnomalia>(__db) {
      @Override
      public String createQuery() {
        // Only the id selects the row to delete; an id with no matching row removes nothing and
        // raises no error.
        return "DELETE FROM `openr_anomalia` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRAnomalia value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOpenRAnomalia = new EntityDeletionOrUpdateAdapter<OpenRAnomalia>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `openr_anomalia` SET `id` = ?,`NUM_LOTE` = ?,`NUM_OS` = ?,`COD` = ?,`FECHA` = ?,`HORA` = ?,`OBSERVACION` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRAnomalia value) {
        // Slot 1 sets id to the entity's own id, and slot 8 below selects the row by that same
        // value, so an update never changes the key.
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
        if (value.getCOD() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCOD());
        }
        if (value.getFECHA() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFECHA());
        }
        if (value.getHORA() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHORA());
        }
        if (value.getOBSERVACION() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOBSERVACION());
        }
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public long insert(final OpenRAnomalia Oanomalia) {
    // Throws if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfOpenRAnomalia.insertAndReturnId(Oanomalia);
      // Marking success before returning lets endTransaction commit; if the insert throws, this
      // line is skipped and the finally block rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OpenRAnomalia Oanomalia) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is dropped here, so callers cannot tell
      // whether anything was removed.
      __deletionAdapterOfOpenRAnomalia.handle(Oanomalia);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OpenRAnomalia Oanomalia) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOpenRAnomalia.handle(Oanomalia);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because every column is bound as a plain long or string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
