/*
 * Implements the OpenRConApaNu DAO over the openr_conapanu table. The constructor builds insert,
 * delete and update adapters on one shared database, and each public method runs its adapter
 * inside its own transaction that commits only if the statement completes. Insert and update bind
 * eleven columns in the same order, nine as nullable strings and two as doubles, and update adds
 * the id a second time as its WHERE key.
 */
package sas.sipremcol.co.conpesm.interfaces.OpenR;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.openR.OpenRConApaNu;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OpenRConApaNuDao_Impl implements OpenRConApaNuDao {
  private final RoomDatabase __db;

  // Holds the eleven-column insert statement and its binding; it is built once in the constructor
  // and reused by every insert call.
  private final EntityInsertionAdapter<OpenRConApaNu> __insertionAdapterOfOpenRConApaNu;

  private final EntityDeletionOrUpdateAdapter<OpenRConApaNu> __deletionAdapterOfOpenRConApaNu;

  private final EntityDeletionOrUpdateAdapter<OpenRConApaNu> __updateAdapterOfOpenRConApaNu;

  public OpenRConApaNuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpenRConApaNu = new EntityInsertionAdapter<OpenRConApaNu>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif so the database assigns the key; a nonzero id is
        // inserted as given, and a duplicate aborts with an exception.
        return "INSERT OR ABORT INTO `openr_conapanu` (`id`,`NUM_LOTE`,`NUM_OS`,`NIC`,`NUM_APA`,`CO_MARCA`,`TIP_CSMO`,`NUM_RUEDAS`,`COEF_PERDIDAS`,`CONSTANTE`,`LECTURA`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRConApaNu value) {
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so each string column checks its getter and binds NULL
        // instead; slots 3 to 8 and 11 repeat this.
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
        if (value.getCO_MARCA() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCO_MARCA());
        }
        if (value.getTIP_CSMO() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTIP_CSMO());
        }
        if (value.getNUM_RUEDAS() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNUM_RUEDAS());
        }
        // COEF_PERDIDAS and CONSTANTE are bound as doubles with no null branch, so this path never
        // writes NULL to those two columns.
        stmt.bindDouble(9, value.getCOEF_PERDIDAS());
        stmt.bindDouble(10, value.getCONSTANTE());
        if (value.getLECTURA() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLECTURA());
        }
      }
    };
    this.__deletionAdapterOfOpenRConApaNu = new EntityDeletionOrUpdateAdapter<OpenRConApaNu>(__db) {
      @Override
      public String createQuery() {
        // Rows are found by id alone; deleting an entity whose id is not in the table changes
        // nothing and raises no error.
        return "DELETE FROM `openr_conapanu` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRConApaNu value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOpenRConApaNu = new EntityDeletionOrUpdateAdapter<OpenRConApaNu>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `openr_conapanu` SET `id` = ?,`NUM_LOTE` = ?,`NUM_OS` = ?,`NIC` = ?,`NUM_APA` = ?,`CO_MARCA` = ?,`TIP_CSMO` = ?,`NUM_RUEDAS` = ?,`COEF_PERDIDAS` = ?,`CONSTANTE` = ?,`LECTURA` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRConApaNu value) {
        // The id goes to slot 1 as the new value and again to slot 12 as the WHERE key, so an
        // update keeps the row's key unchanged.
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
        if (value.getCO_MARCA() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCO_MARCA());
        }
        if (value.getTIP_CSMO() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTIP_CSMO());
        }
        if (value.getNUM_RUEDAS() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNUM_RUEDAS());
        }
        stmt.bindDouble(9, value.getCOEF_PERDIDAS());
        stmt.bindDouble(10, value.getCONSTANTE());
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
  public long insert(final OpenRConApaNu OconApaNu) {
    // Throws if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfOpenRConApaNu.insertAndReturnId(OconApaNu);
      // Without this call endTransaction would roll back; an exception from the insert skips it,
      // so a failed insert leaves no change.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OpenRConApaNu OconApaNu) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is discarded.
      __deletionAdapterOfOpenRConApaNu.handle(OconApaNu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OpenRConApaNu OconApaNu) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose id matches no row updates nothing, and because the count is dropped, the
      // caller gets no signal of that.
      __updateAdapterOfOpenRConApaNu.handle(OconApaNu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because the columns are bound only as longs, strings and doubles.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
