/*
 * Stores, removes and rewrites OpenRNuevoFlujoPasos rows in the openr_nuevoflujopasos table. The
 * constructor prepares one insert, one delete and one update adapter on the shared RoomDatabase,
 * and each public method runs a single adapter call inside its own transaction. All ten columns
 * besides id are text, bound as SQL NULL when the getter returns null.
 */
package sas.sipremcol.co.conpesm.interfaces.OpenR;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.openR.OpenRNuevoFlujoPasos;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OpenRNuevoFlujoPasosDao_Impl implements OpenRNuevoFlujoPasosDao {
  // Database shared by the three adapters and used to open each method's transaction.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OpenRNuevoFlujoPasos> __insertionAdapterOfOpenRNuevoFlujoPasos;

  // Matches rows on id alone.
  private final EntityDeletionOrUpdateAdapter<OpenRNuevoFlujoPasos> __deletionAdapterOfOpenRNuevoFlujoPasos;

  // Overwrites all ten columns of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<OpenRNuevoFlujoPasos> __updateAdapterOfOpenRNuevoFlujoPasos;

  public OpenRNuevoFlujoPasosDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpenRNuevoFlujoPasos = new EntityInsertionAdapter<OpenRNuevoFlujoPasos>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so SQLite picks the id: inserting an entity with
        // id 0 into a table whose largest id is 4 normally yields 5. OR ABORT throws on a
        // unique-key clash and undoes only this statement.
        return "INSERT OR ABORT INTO `openr_nuevoflujopasos` (`id`,`NUM_LOTE`,`NUM_OS`,`NO_PASO`,`OPCOND`,`PASO`,`CONDICION`,`CUMPLIDO`,`IND_AV`,`COD_AV`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRNuevoFlujoPasos value) {
        // Indexes follow the column list in the INSERT text: 1 is id, 2 to 10 run from NUM_LOTE to
        // COD_AV.
        stmt.bindLong(1, value.getId());
        // A null text field is bound with bindNull, because bindString does not accept null.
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
        if (value.getOPCOND() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOPCOND());
        }
        if (value.getPASO() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPASO());
        }
        if (value.getCONDICION() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCONDICION());
        }
        if (value.getCUMPLIDO() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCUMPLIDO());
        }
        if (value.getIND_AV() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIND_AV());
        }
        if (value.getCOD_AV() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCOD_AV());
        }
      }
    };
    this.__deletionAdapterOfOpenRNuevoFlujoPasos = new EntityDeletionOrUpdateAdapter<OpenRNuevoFlujoPasos>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `openr_nuevoflujopasos` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRNuevoFlujoPasos value) {
        // A missing id deletes nothing and raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOpenRNuevoFlujoPasos = new EntityDeletionOrUpdateAdapter<OpenRNuevoFlujoPasos>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: once in SET, where it rewrites the same value, and once at
        // position 11 for the WHERE clause.
        return "UPDATE OR ABORT `openr_nuevoflujopasos` SET `id` = ?,`NUM_LOTE` = ?,`NUM_OS` = ?,`NO_PASO` = ?,`OPCOND` = ?,`PASO` = ?,`CONDICION` = ?,`CUMPLIDO` = ?,`IND_AV` = ?,`COD_AV` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRNuevoFlujoPasos value) {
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
        if (value.getOPCOND() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOPCOND());
        }
        if (value.getPASO() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPASO());
        }
        if (value.getCONDICION() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCONDICION());
        }
        if (value.getCUMPLIDO() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCUMPLIDO());
        }
        if (value.getIND_AV() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIND_AV());
        }
        if (value.getCOD_AV() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCOD_AV());
        }
        // The WHERE id comes last, after the ten SET values.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  @Override
  public long insert(final OpenRNuevoFlujoPasos openRNuevoFlujoPasos) {
    // Rejects calls made from within a suspending transaction's context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new row; if the insert throws, setTransactionSuccessful is
      // skipped and the finally block rolls back.
      final long _result = __insertionAdapterOfOpenRNuevoFlujoPasos.insertAndReturnId(openRNuevoFlujoPasos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OpenRNuevoFlujoPasos openRNuevoFlujoPasos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE bound to this entity's id; the count of removed rows is not returned.
      __deletionAdapterOfOpenRNuevoFlujoPasos.handle(openRNuevoFlujoPasos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OpenRNuevoFlujoPasos openRNuevoFlujoPasos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose id matches no row leaves the table unchanged.
      __updateAdapterOfOpenRNuevoFlujoPasos.handle(openRNuevoFlujoPasos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No type converter is needed, since every bound value is a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
