/*
 * Stores and reads OpenRPasos rows in openr_pasos. Insert, delete and update each run one prepared
 * adapter, built once in the constructor, inside its own transaction on the shared database. The
 * two queries instead borrow a pooled statement, bind their arguments and read through a cursor
 * without a transaction. They close the cursor and release the statement in finally. getOrderStep
 * maps one row column by column into a new object, and countNumSteps reads a single count.
 */
package sas.sipremcol.co.conpesm.interfaces.OpenR;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.openR.OpenRPasos;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OpenRPasosDao_Impl implements OpenRPasosDao {
  // Shared by the adapters and both queries. Every method first checks that it is not running
  // inside a suspending transaction.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OpenRPasos> __insertionAdapterOfOpenRPasos;

  private final EntityDeletionOrUpdateAdapter<OpenRPasos> __deletionAdapterOfOpenRPasos;

  private final EntityDeletionOrUpdateAdapter<OpenRPasos> __updateAdapterOfOpenRPasos;

  public OpenRPasosDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpenRPasos = new EntityInsertionAdapter<OpenRPasos>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif so the database picks the key. A clash on an
        // existing key aborts the insert with an exception.
        return "INSERT OR ABORT INTO `openr_pasos` (`id`,`NUM_LOTE`,`NUM_OS`,`NO_PASO`,`OPCOND`,`PASO`,`CONDICION`,`CUMPLIDO`,`IND_AV`,`COD_AV`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRPasos value) {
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
        // NO_PASO is bound with bindLong and no null check, so it is always stored as a number.
        // The eight string fields each fall back to NULL when unset.
        stmt.bindLong(4, value.getNO_PASO());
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
    this.__deletionAdapterOfOpenRPasos = new EntityDeletionOrUpdateAdapter<OpenRPasos>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to delete; the step number and order fields of the passed
        // object are ignored.
        return "DELETE FROM `openr_pasos` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRPasos value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOpenRPasos = new EntityDeletionOrUpdateAdapter<OpenRPasos>(__db) {
      @Override
      public String createQuery() {
        // The id is bound both as the new value (placeholder 1) and in the WHERE clause
        // (placeholder 11), so an update never moves a row to another key.
        return "UPDATE OR ABORT `openr_pasos` SET `id` = ?,`NUM_LOTE` = ?,`NUM_OS` = ?,`NO_PASO` = ?,`OPCOND` = ?,`PASO` = ?,`CONDICION` = ?,`CUMPLIDO` = ?,`IND_AV` = ?,`COD_AV` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRPasos value) {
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
        stmt.bindLong(4, value.getNO_PASO());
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
        // Placeholder 11 is the WHERE id and must stay last to match the order of the statement.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  @Override
  public long insert(final OpenRPasos orderstep) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite stored. If the insert aborts, the exception skips
      // setTransactionSuccessful and endTransaction rolls back.
      long _result = __insertionAdapterOfOpenRPasos.insertAndReturnId(orderstep);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OpenRPasos orderstep) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOpenRPasos.handle(orderstep);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OpenRPasos orderstep) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so an id with no row updates nothing and raises no
      // error.
      __updateAdapterOfOpenRPasos.handle(orderstep);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up the step with the given order number and step number. Returns that step, or null when
  // none matches.
  @Override
  public OpenRPasos getOrderStep(final String numOs, final int noPaso) {
    final String _sql = "SELECT * FROM openr_pasos WHERE NUM_OS = ? AND NO_PASO = ?";
    // acquire takes a pooled statement sized for two arguments. It must be released in the finally
    // block so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null order number is bound as NULL. Because NUM_OS = NULL is never true in SQL, the lookup
    // then finds no row and the method returns null.
    if (numOs == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, numOs);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, noPaso);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name because SELECT * follows the table's layout. A missing column
      // throws here instead of reading the wrong value.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNUMLOTE = CursorUtil.getColumnIndexOrThrow(_cursor, "NUM_LOTE");
      final int _cursorIndexOfNUMOS = CursorUtil.getColumnIndexOrThrow(_cursor, "NUM_OS");
      final int _cursorIndexOfNOPASO = CursorUtil.getColumnIndexOrThrow(_cursor, "NO_PASO");
      final int _cursorIndexOfOPCOND = CursorUtil.getColumnIndexOrThrow(_cursor, "OPCOND");
      final int _cursorIndexOfPASO = CursorUtil.getColumnIndexOrThrow(_cursor, "PASO");
      final int _cursorIndexOfCONDICION = CursorUtil.getColumnIndexOrThrow(_cursor, "CONDICION");
      final int _cursorIndexOfCUMPLIDO = CursorUtil.getColumnIndexOrThrow(_cursor, "CUMPLIDO");
      final int _cursorIndexOfINDAV = CursorUtil.getColumnIndexOrThrow(_cursor, "IND_AV");
      final int _cursorIndexOfCODAV = CursorUtil.getColumnIndexOrThrow(_cursor, "COD_AV");
      final OpenRPasos _result;
      // Only the first row is read; if several rows share the same order and step number, the
      // others are ignored.
      if(_cursor.moveToFirst()) {
        _result = new OpenRPasos();
        // id and NO_PASO are read with getInt, which gives 0 for a NULL cell. Each string column
        // is checked with isNull first, so a NULL stays null.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        if (_cursor.isNull(_cursorIndexOfNUMLOTE)) {
          _result.setNUM_LOTE(null);
        } else {
          _result.setNUM_LOTE(_cursor.getString(_cursorIndexOfNUMLOTE));
        }
        if (_cursor.isNull(_cursorIndexOfNUMOS)) {
          _result.setNUM_OS(null);
        } else {
          _result.setNUM_OS(_cursor.getString(_cursorIndexOfNUMOS));
        }
        _result.setNO_PASO(_cursor.getInt(_cursorIndexOfNOPASO));
        if (_cursor.isNull(_cursorIndexOfOPCOND)) {
          _result.setOPCOND(null);
        } else {
          _result.setOPCOND(_cursor.getString(_cursorIndexOfOPCOND));
        }
        if (_cursor.isNull(_cursorIndexOfPASO)) {
          _result.setPASO(null);
        } else {
          _result.setPASO(_cursor.getString(_cursorIndexOfPASO));
        }
        if (_cursor.isNull(_cursorIndexOfCONDICION)) {
          _result.setCONDICION(null);
        } else {
          _result.setCONDICION(_cursor.getString(_cursorIndexOfCONDICION));
        }
        if (_cursor.isNull(_cursorIndexOfCUMPLIDO)) {
          _result.setCUMPLIDO(null);
        } else {
          _result.setCUMPLIDO(_cursor.getString(_cursorIndexOfCUMPLIDO));
        }
        if (_cursor.isNull(_cursorIndexOfINDAV)) {
          _result.setIND_AV(null);
        } else {
          _result.setIND_AV(_cursor.getString(_cursorIndexOfINDAV));
        }
        if (_cursor.isNull(_cursorIndexOfCODAV)) {
          _result.setCOD_AV(null);
        } else {
          _result.setCOD_AV(_cursor.getString(_cursorIndexOfCODAV));
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the return path and any exception path, closing the cursor before the
      // statement goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the steps stored for one order within one batch. For example, three rows with matching
  // NUM_OS and NUM_LOTE give 3.
  @Override
  public int countNumSteps(final String numOs, final String numLote) {
    final String _sql = "SELECT COUNT(*) FROM openr_pasos WHERE NUM_OS = ? AND NUM_LOTE = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // If either argument is null, NULL is bound, which no row equals, so the count comes out 0.
    if (numOs == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, numOs);
    }
    _argIndex = 2;
    if (numLote == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, numLote);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) without GROUP BY always yields one row, so the else branch returning 0 only
      // covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps directly to a long or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
