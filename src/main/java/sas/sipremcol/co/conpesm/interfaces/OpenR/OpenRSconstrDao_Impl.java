/*
 * Persists OpenRSconstr objects in the openr_sconstr table through Room. The constructor builds
 * one insertion adapter and two delete-or-update adapters on the shared database. insert, delete
 * and update then each wrap a single adapter call in a transaction, which commits only when the
 * call returns without throwing. Delete and update locate the row by id alone.
 */
package sas.sipremcol.co.conpesm.interfaces.OpenR;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.openR.OpenRSconstr;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OpenRSconstrDao_Impl implements OpenRSconstrDao {
  // Shared by the three adapters and by the transaction calls below.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OpenRSconstr> __insertionAdapterOfOpenRSconstr;

  private final EntityDeletionOrUpdateAdapter<OpenRSconstr> __deletionAdapterOfOpenRSconstr;

  private final EntityDeletionOrUpdateAdapter<OpenRSconstr> __updateAdapterOfOpenRSconstr;

  public OpenRSconstrDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpenRSconstr = new EntityInsertionAdapter<OpenRSconstr>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL through nullif, so id 0 gives NULL and id 5 gives 5; under OR
        // ABORT a duplicate or other constraint failure throws rather than overwriting.
        return "INSERT OR ABORT INTO `openr_sconstr` (`id`,`NUM_LOTE`,`NUM_OS`,`CO_ACCEJE`,`CO_ELEMENTO`,`CANTIDAD`,`COBRABLE`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRSconstr value) {
        // Positions 1 to 7 match the seven columns listed in the query, with id first.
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
        if (value.getCO_ACCEJE() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCO_ACCEJE());
        }
        if (value.getCO_ELEMENTO() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCO_ELEMENTO());
        }
        // CANTIDAD is read and bound as text like the other fields; a null value is stored as SQL
        // NULL because bindString does not accept null.
        if (value.getCANTIDAD() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCANTIDAD());
        }
        if (value.getCOBRABLE() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCOBRABLE());
        }
      }
    };
    this.__deletionAdapterOfOpenRSconstr = new EntityDeletionOrUpdateAdapter<OpenRSconstr>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `openr_sconstr` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRSconstr value) {
        // Only id is bound, so the other fields of obj do not affect which row is deleted.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOpenRSconstr = new EntityDeletionOrUpdateAdapter<OpenRSconstr>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders: seven SET values, then the id again for the WHERE clause.
        return "UPDATE OR ABORT `openr_sconstr` SET `id` = ?,`NUM_LOTE` = ?,`NUM_OS` = ?,`CO_ACCEJE` = ?,`CO_ELEMENTO` = ?,`CANTIDAD` = ?,`COBRABLE` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRSconstr value) {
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
        if (value.getCO_ACCEJE() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCO_ACCEJE());
        }
        if (value.getCO_ELEMENTO() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCO_ELEMENTO());
        }
        if (value.getCANTIDAD() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCANTIDAD());
        }
        if (value.getCOBRABLE() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCOBRABLE());
        }
        // Repeats the id from position 1, so the key written equals the key searched and the row
        // keeps its id.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public long insert(final OpenRSconstr obj) {
    // Room check that throws if this blocking call is made from the context of a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // On success the new row id is returned after the commit is marked; an exception skips
      // setTransactionSuccessful, so endTransaction rolls back.
      long _result = __insertionAdapterOfOpenRSconstr.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OpenRSconstr obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows from handle is not returned, so a row that does not exist causes
      // no error.
      __deletionAdapterOfOpenRSconstr.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OpenRSconstr obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An object whose id matches no row updates nothing and raises no error.
      __updateAdapterOfOpenRSconstr.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters: all fields map straight to long or String.
    return Collections.emptyList();
  }
}
