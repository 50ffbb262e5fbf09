/*
 * Implements the OpenRLectuApa DAO over the openr_lectuapa table. The constructor builds insert,
 * delete and update adapters on one shared database, and each public method runs its adapter in
 * its own transaction, committing only when the statement finishes without an exception. Insert
 * and update bind the id and then ten string columns in the same order, each of which may be NULL,
 * and update repeats the id as its WHERE key.
 */
package sas.sipremcol.co.conpesm.interfaces.OpenR;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.openR.OpenRLectuApa;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OpenRLectuApaDao_Impl implements OpenRLectuApaDao {
  private final RoomDatabase __db;

  // Built once in the constructor and reused by each insert; it owns the column list and binding
  // order for the insert statement.
  private final EntityInsertionAdapter<OpenRLectuApa> __insertionAdapterOfOpenRLectuApa;

  private final EntityDeletionOrUpdateAdapter<OpenRLectuApa> __deletionAdapterOfOpenRLectuApa;

  private final EntityDeletionOrUpdateAdapter<OpenRLectuApa> __updateAdapterOfOpenRLectuApa;

  public OpenRLectuApaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpenRLectuApa = new EntityInsertionAdapter<OpenRLectuApa>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL so the database picks the key; with a nonzero id a
        // clash with an existing row aborts the statement.
        return "INSERT OR ABORT INTO `openr_lectuapa` (`id`,`NUM_LOTE`,`NUM_OS`,`NIC`,`NUM_APA`,`MARCA`,`TIP_CSMO`,`TIP_APA`,`NUM_RUEDAS`,`CONSTANTE`,`LECTURA`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRLectuApa value) {
        stmt.bindLong(1, value.getId());
        // bindString rejects null, so each string getter is checked and NULL bound in its place;
        // slots 3 to 11 follow the same pattern.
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
        if (value.getNIC() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNIC());
        }
        if (value.getNUM_APA() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNUM_APA());
        }
        if (value.getMARCA() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMARCA());
        }
        if (value.getTIP_CSMO() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTIP_CSMO());
        }
        if (value.getTIP_APA() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTIP_APA());
        }
        if (value.getNUM_RUEDAS() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNUM_RUEDAS());
        }
        // CONSTANTE is a nullable string in this table, unlike the double bound without a null
        // check in openr_conapanu, so a null value is stored as NULL here.
        if (value.getCONSTANTE() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCONSTANTE());
        }
        if (value.getLECTURA() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLECTURA());
        }
      }
    };
    this.__deletionAdapterOfOpenRLectuApa = new EntityDeletionOrUpdateAdapter<OpenRLectuApa>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row goes; an entity with an id not in the table deletes
        // nothing and raises no error.
        return "DELETE FROM `openr_lectuapa` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRLectuApa value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOpenRLectuApa = new EntityDeletionOrUpdateAdapter<OpenRLectuApa>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `openr_lectuapa` SET `id` = ?,`NUM_LOTE` = ?,`NUM_OS` = ?,`NIC` = ?,`NUM_APA` = ?,`MARCA` = ?,`TIP_CSMO` = ?,`TIP_APA` = ?,`NUM_RUEDAS` = ?,`CONSTANTE` = ?,`LECTURA` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRLectuApa value) {
        // Slot 1 writes the entity's id back as the new value, and slot 12 below uses the same id
        // to find the row, so an update never moves a row to a new key.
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
        if (value.getNIC() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNIC());
        }
        if (value.getNUM_APA() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNUM_APA());
        }
        if (value.getMARCA() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMARCA());
        }
        if (value.getTIP_CSMO() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTIP_CSMO());
        }
        if (value.getTIP_APA() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTIP_APA());
        }
        if (value.getNUM_RUEDAS() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNUM_RUEDAS());
        }
        if (value.getCONSTANTE() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCONSTANTE());
        }
        if (value.getLECTURA() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLECTURA());
        }
        stmt.bindLong(12, value.getId());
      }
    };
  }

  @Override
  public long insert(final OpenRLectuApa OlectuApa) {
    // Throws if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfOpenRLectuApa.insertAndReturnId(OlectuApa);
      // Marking success before the return lets endTransaction commit; if insertAndReturnId throws,
      // this is skipped and the finally block rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OpenRLectuApa OlectuApa) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows were deleted, and this method drops that count.
      __deletionAdapterOfOpenRLectuApa.handle(OlectuApa);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OpenRLectuApa OlectuApa) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has the entity's id, nothing is updated, and since the count is discarded the
      // caller is not told.
      __updateAdapterOfOpenRLectuApa.handle(OlectuApa);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because every column here is bound as a long or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
