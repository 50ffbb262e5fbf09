/*
 * Stores DatoMaterial records in the dato_material table. The constructor builds three adapters
 * over one shared Room database: one inserts all seven columns, one deletes by id, and one
 * rewrites every column of the row with a matching id. The insert, delete and update methods each
 * run a single adapter call inside its own transaction, so a failing statement leaves the table
 * unchanged. Insert returns the id of the new row.
 */
package sas.sipremcol.co.conpesm.interfaces.Principal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.principal.DatoMaterial;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DatoMaterialDao_Impl implements DatoMaterialDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatoMaterial> __insertionAdapterOfDatoMaterial;

  private final EntityDeletionOrUpdateAdapter<DatoMaterial> __deletionAdapterOfDatoMaterial;

  private final EntityDeletionOrUpdateAdapter<DatoMaterial> __updateAdapterOfDatoMaterial;

  public DatoMaterialDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatoMaterial = new EntityInsertionAdapter<DatoMaterial>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL so the database assigns the key; OR ABORT makes a
        // constraint clash throw and undo the statement.
        return "INSERT OR ABORT INTO `dato_material` (`id`,`dm_acta`,`dm_codigo`,`dm_contmat`,`dm_orden`,`dm_doctec`,`dm_cobrable`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatoMaterial value) {
        // Slots follow the column list in order, from id in slot 1 to dm_cobrable in slot 7.
        stmt.bindLong(1, value.getId());
        if (value.getDm_acta() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDm_acta());
        }
        // The numeric fields are bound without a null check; only the two string fields can be
        // written as SQL NULL.
        stmt.bindLong(3, value.getDm_codigo());
        stmt.bindLong(4, value.getDm_contmat());
        if (value.getDm_orden() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDm_orden());
        }
        stmt.bindLong(6, value.getDm_codtec());
        stmt.bindLong(7, value.getDm_cobrable());
      }
    };
    this.__deletionAdapterOfDatoMaterial = new EntityDeletionOrUpdateAdapter<DatoMaterial>(__db) {
      @Override
      public String createQuery() {
        // Matching is by id alone; an id with no row deletes nothing and raises no error.
        return "DELETE FROM `dato_material` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatoMaterial value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDatoMaterial = new EntityDeletionOrUpdateAdapter<DatoMaterial>(__db) {
      @Override
      public String createQuery() {
        // Eight slots: seven for SET, in the same order as the insert, and one more for the WHERE
        // id.
        return "UPDATE OR ABORT `dato_material` SET `id` = ?,`dm_acta` = ?,`dm_codigo` = ?,`dm_contmat` = ?,`dm_orden` = ?,`dm_doctec` = ?,`dm_cobrable` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatoMaterial value) {
        stmt.bindLong(1, value.getId());
        if (value.getDm_acta() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDm_acta());
        }
        stmt.bindLong(3, value.getDm_codigo());
        stmt.bindLong(4, value.getDm_contmat());
        if (value.getDm_orden() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDm_orden());
        }
        stmt.bindLong(6, value.getDm_codtec());
        stmt.bindLong(7, value.getDm_cobrable());
        // Slot 8 repeats the id from slot 1, so the row keeps its key; if no row has this id,
        // nothing is updated.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public long insert(final DatoMaterial datoMaterial) {
    // Checked before the blocking transaction begins, since it must not run inside a suspending
    // Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDatoMaterial.insertAndReturnId(datoMaterial);
      // Commits only if the insert returned normally; on an exception the finally block ends the
      // transaction without this mark and rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DatoMaterial datoMaterial) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's affected-row count is discarded, so callers cannot tell whether a row existed.
      __deletionAdapterOfDatoMaterial.handle(datoMaterial);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DatoMaterial datoMaterial) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDatoMaterial.handle(datoMaterial);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because every field binds as a plain string or long, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
