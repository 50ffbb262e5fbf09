/*
 * Writes Departamento objects to the and_departamentos table through one RoomDatabase. The
 * constructor builds three adapters. Each pairs an SQL statement with a bind method that copies
 * the object's getters into its placeholders. Insert, delete and update each run the matching
 * adapter inside their own transaction. The transaction commits only if the adapter call returns,
 * so a failed statement leaves the table unchanged.
 */
package sas.sipremcol.co.conpesm.interfaces.android;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.android.Departamento;

@SuppressWarnings("unchecked")
public final class DepartamentosDao_Impl implements DepartamentosDao {
  /**
   * The one database handle behind all three adapters and every transaction below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Departamento> __insertionAdapterOfDepartamento;

  private final EntityDeletionOrUpdateAdapter<Departamento> __deletionAdapterOfDepartamento;

  private final EntityDeletionOrUpdateAdapter<Departamento> __updateAdapterOfDepartamento;

  public DepartamentosDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // nullif turns an id of 0 into NULL, so the database assigns the key. Any other id is stored
    // as given. OR ABORT makes a clash with an existing id throw instead of replacing the row.
    this.__insertionAdapterOfDepartamento = new EntityInsertionAdapter<Departamento>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `and_departamentos` (`id`,`country_id`,`name`,`code`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Departamento value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCountryId());
        // A null name or code is bound as SQL NULL, because bindString does not accept null.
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
    // Matches on id alone, so the other fields are ignored. An id with no row deletes nothing and
    // raises no error.
    this.__deletionAdapterOfDepartamento = new EntityDeletionOrUpdateAdapter<Departamento>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `and_departamentos` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Departamento value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Placeholder 5 is the WHERE id and placeholder 1 writes the same id back. A Departamento with
    // id 7 and name "Norte" rewrites only row 7, and an id with no row changes nothing.
    this.__updateAdapterOfDepartamento = new EntityDeletionOrUpdateAdapter<Departamento>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `and_departamentos` SET `id` = ?,`country_id` = ?,`name` = ?,`code` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Departamento value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCountryId());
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
  public long insert(Departamento departamento) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields the rowid reported for the new row, which for an id of 0 is the key the database
      // chose.
      long _result = __insertionAdapterOfDepartamento.insertAndReturnId(departamento);
      // If the adapter threw, this line is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Departamento departamento) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDepartamento.handle(departamento);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Departamento departamento) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDepartamento.handle(departamento);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty because every column binds directly as a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
