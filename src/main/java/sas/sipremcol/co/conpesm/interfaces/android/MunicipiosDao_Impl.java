/*
 * Writes Municipio objects to the and_municipios table, with each row tied to a department through
 * department_id. The constructor builds three adapters that share one RoomDatabase. Each adapter
 * holds an SQL statement and a bind method that fills its placeholders from the Municipio getters.
 * Each public method wraps one adapter call in its own transaction, which commits only when the
 * call returns.
 */
package sas.sipremcol.co.conpesm.interfaces.android;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.android.Municipio;

@SuppressWarnings("unchecked")
public final class MunicipiosDao_Impl implements MunicipiosDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Municipio> __insertionAdapterOfMunicipio;

  private final EntityDeletionOrUpdateAdapter<Municipio> __deletionAdapterOfMunicipio;

  private final EntityDeletionOrUpdateAdapter<Municipio> __updateAdapterOfMunicipio;

  public MunicipiosDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // An id of 0 becomes NULL through nullif, so the database picks the key. A nonzero id that
    // already exists aborts the insert with an exception.
    this.__insertionAdapterOfMunicipio = new EntityInsertionAdapter<Municipio>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `and_municipios` (`id`,`department_id`,`name`,`code`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Municipio value) {
        stmt.bindLong(1, value.getId());
        // department_id is always bound as a number, so the value stored is whatever
        // getDepartmentId returns.
        stmt.bindLong(2, value.getDepartmentId());
        // SQL NULL stands in for a missing name or code, since bindString would reject null.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
      }
    };
    // Only the id decides which row goes. A Municipio whose id matches no row is a silent no-op.
    this.__deletionAdapterOfMunicipio = new EntityDeletionOrUpdateAdapter<Municipio>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `and_municipios` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Municipio value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The id fills both the SET list and the WHERE clause. For a Municipio with id 3, the
    // statement overwrites department_id, name and code of row 3 only.
    this.__updateAdapterOfMunicipio = new EntityDeletionOrUpdateAdapter<Municipio>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `and_municipios` SET `id` = ?,`department_id` = ?,`name` = ?,`code` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Municipio value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDepartmentId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public long insert(Municipio municipio) {
    // Refuses to run this blocking write from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid, the database-chosen key when the Municipio had id 0.
      long _result = __insertionAdapterOfMunicipio.insertAndReturnId(municipio);
      // Reached only when the insert succeeded. Otherwise endTransaction discards the change.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Municipio municipio) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMunicipio.handle(municipio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Municipio municipio) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMunicipio.handle(municipio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are listed, because every field maps to a long or a String column.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
