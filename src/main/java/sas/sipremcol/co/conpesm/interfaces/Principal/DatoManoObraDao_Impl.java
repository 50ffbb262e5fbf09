/*
 * Stores DatoManoObra records in the dato_manobra table. The constructor builds three adapters
 * over one shared Room database, holding the insert, delete-by-id and update-by-id statements. The
 * insert, delete and update methods each run one adapter call inside its own transaction, so a
 * failing statement is rolled back. Insert returns the id of the new row.
 */
package sas.sipremcol.co.conpesm.interfaces.Principal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.principal.DatoManoObra;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DatoManoObraDao_Impl implements DatoManoObraDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatoManoObra> __insertionAdapterOfDatoManoObra;

  private final EntityDeletionOrUpdateAdapter<DatoManoObra> __deletionAdapterOfDatoManoObra;

  private final EntityDeletionOrUpdateAdapter<DatoManoObra> __updateAdapterOfDatoManoObra;

  public DatoManoObraDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatoManoObra = new EntityInsertionAdapter<DatoManoObra>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL so the database picks the key; OR ABORT turns a
        // constraint clash into an exception.
        return "INSERT OR ABORT INTO `dato_manobra` (`id`,`do_acta`,`do_codigo`,`do_orden`,`do_codtec`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatoManoObra value) {
        // Slots follow the column list in order: id, do_acta, do_codigo, do_orden, do_codtec.
        stmt.bindLong(1, value.getId());
        if (value.getDo_acta() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDo_acta());
        }
        // The numeric fields are bound without a null check, while the two string fields need one
        // because bindString rejects null.
        stmt.bindLong(3, value.getDo_codigo());
        if (value.getDo_orden() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDo_orden());
        }
        stmt.bindLong(5, value.getDo_codtec());
      }
    };
    this.__deletionAdapterOfDatoManoObra = new EntityDeletionOrUpdateAdapter<DatoManoObra>(__db) {
      @Override
      public String createQuery() {
        // Matching is by id alone; an id with no row deletes nothing and raises no error.
        return "DELETE FROM `dato_manobra` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatoManoObra value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDatoManoObra = new EntityDeletionOrUpdateAdapter<DatoManoObra>(__db) {
      @Override
      public String createQuery() {
        // The same id is bound in SET and in WHERE, so an update never moves a row to a different
        // key.
        return "UPDATE OR ABORT `dato_manobra` SET `id` = ?,`do_acta` = ?,`do_codigo` = ?,`do_orden` = ?,`do_codtec` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatoManoObra value) {
        stmt.bindLong(1, value.getId());
        if (value.getDo_acta() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDo_acta());
        }
        stmt.bindLong(3, value.getDo_codigo());
        if (value.getDo_orden() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDo_orden());
        }
        stmt.bindLong(5, value.getDo_codtec());
        // Slot 6 is the WHERE key and repeats slot 1; if no row has this id, nothing is updated.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public long insert(final DatoManoObra datoManoObra) {
    // Checked before the blocking transaction starts, since it must not run inside a suspending
    // Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDatoManoObra.insertAndReturnId(datoManoObra);
      // Commits only when insertAndReturnId returned normally; any exception skips this line, and
      // endTransaction in finally rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DatoManoObra datoManoObra) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped, so deleting an unknown id passes silently.
      __deletionAdapterOfDatoManoObra.handle(datoManoObra);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DatoManoObra datoManoObra) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDatoManoObra.handle(datoManoObra);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed, as all fields bind as strings or longs.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
