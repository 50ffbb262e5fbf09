/*
 * Persists OpenRVisita records in the openr_visita table through Room. The constructor builds
 * three statement adapters over one shared database. The insert adapter writes all nine columns,
 * the delete adapter matches on id only, and the update adapter rewrites every column of the row
 * whose id matches. The public insert, delete and update methods each wrap one adapter call in its
 * own transaction, so a failing statement is rolled back rather than left half applied.
 */
package sas.sipremcol.co.conpesm.interfaces.OpenR;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.openR.OpenRVisita;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OpenRVisitaDao_Impl implements OpenRVisitaDao {
  // Shared by the three adapters and the three methods; each method opens and closes its own
  // transaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OpenRVisita> __insertionAdapterOfOpenRVisita;

  private final EntityDeletionOrUpdateAdapter<OpenRVisita> __deletionAdapterOfOpenRVisita;

  private final EntityDeletionOrUpdateAdapter<OpenRVisita> __updateAdapterOfOpenRVisita;

  public OpenRVisitaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding order must match the column list in the query: slot 1 is id, and slots 2 to 9 follow
    // NUM_LOTE through IRREG_MEDIDOR in the same order.
    this.__insertionAdapterOfOpenRVisita = new EntityInsertionAdapter<OpenRVisita>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new visit left with id 0 gets a key from
        // the database instead of clashing on 0. OR ABORT makes a key or constraint clash throw
        // and undo this statement.
        return "INSERT OR ABORT INTO `openr_visita` (`id`,`NUM_LOTE`,`NUM_OS`,`FECHA`,`PASO`,`HORA_INICIO`,`HORA_FIN`,`COD_EMP_ASIG`,`IRREG_MEDIDOR`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRVisita value) {
        stmt.bindLong(1, value.getId());
        // Each nullable text field is bound as SQL NULL when it is null, because bindString
        // rejects a null value; every string column below repeats this check.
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
        if (value.getFECHA() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFECHA());
        }
        if (value.getPASO() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPASO());
        }
        if (value.getHORA_INICIO() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHORA_INICIO());
        }
        if (value.getHORA_FIN() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHORA_FIN());
        }
        if (value.getCOD_EMP_ASIG() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCOD_EMP_ASIG());
        }
        if (value.getIRREG_MEDIDOR() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIRREG_MEDIDOR());
        }
      }
    };
    this.__deletionAdapterOfOpenRVisita = new EntityDeletionOrUpdateAdapter<OpenRVisita>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields on the passed object do not matter; an id
        // with no row deletes nothing and raises no error.
        return "DELETE FROM `openr_visita` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRVisita value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOpenRVisita = new EntityDeletionOrUpdateAdapter<OpenRVisita>(__db) {
      @Override
      public String createQuery() {
        // The id appears both in SET and in WHERE, and both slots receive the same value, so the
        // row keeps its key and only the other eight columns change.
        return "UPDATE OR ABORT `openr_visita` SET `id` = ?,`NUM_LOTE` = ?,`NUM_OS` = ?,`FECHA` = ?,`PASO` = ?,`HORA_INICIO` = ?,`HORA_FIN` = ?,`COD_EMP_ASIG` = ?,`IRREG_MEDIDOR` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRVisita value) {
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
        if (value.getFECHA() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFECHA());
        }
        if (value.getPASO() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPASO());
        }
        if (value.getHORA_INICIO() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHORA_INICIO());
        }
        if (value.getHORA_FIN() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHORA_FIN());
        }
        if (value.getCOD_EMP_ASIG() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCOD_EMP_ASIG());
        }
        if (value.getIRREG_MEDIDOR() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIRREG_MEDIDOR());
        }
        // Slot 10 fills the WHERE clause; if no row has this id, nothing is updated and no error
        // is raised.
        stmt.bindLong(10, value.getId());
      }
    };
  }

  @Override
  public long insert(final OpenRVisita entity) {
    // Checked before the transaction opens, because these blocking methods must not run inside a
    // suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new row: an object with id 7 is stored as 7 and returns 7, while
      // id 0 returns the key the database assigned.
      final long _result = __insertionAdapterOfOpenRVisita.insertAndReturnId(entity);
      // Marking success is what makes endTransaction commit; an exception from the insert skips
      // this line, and the finally block rolls the transaction back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OpenRVisita entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows were affected, but this method drops that count, so callers
      // cannot tell whether a row was removed.
      __deletionAdapterOfOpenRVisita.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OpenRVisita entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOpenRVisita.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because every column binds as a plain string or long, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
