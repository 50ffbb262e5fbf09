/*
 * Persists Irregularidad objects in the irregularidades table, with columns id, irregularidad and
 * mostrar_form. The constructor builds an insertion adapter and two deletion-or-update adapters on
 * one RoomDatabase. Each adapter binds the object's getters to its SQL placeholders. Insert,
 * delete and update each open a transaction, run one adapter and commit only when that call
 * returns.
 */
package sas.sipremcol.co.conpesm.interfaces.forRecyclerview;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.forRecyclerview.Irregularidad;

@SuppressWarnings("unchecked")
public final class IrregularidadDao_Impl implements IrregularidadDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Irregularidad> __insertionAdapterOfIrregularidad;

  private final EntityDeletionOrUpdateAdapter<Irregularidad> __deletionAdapterOfIrregularidad;

  private final EntityDeletionOrUpdateAdapter<Irregularidad> __updateAdapterOfIrregularidad;

  public IrregularidadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With id 0, nullif binds NULL and the database creates the key. A nonzero id already present
    // aborts the insert with an exception.
    this.__insertionAdapterOfIrregularidad = new EntityInsertionAdapter<Irregularidad>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `irregularidades` (`id`,`irregularidad`,`mostrar_form`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Irregularidad value) {
        stmt.bindLong(1, value.getId());
        // A null irregularidad text is bound as SQL NULL, because bindString does not take null.
        if (value.getIrregularidad() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIrregularidad());
        }
        // mostrar_form is always bound as an integer and never as NULL.
        stmt.bindLong(3, value.getMostrarForm());
      }
    };
    // Deletes by id alone, ignoring the text and the flag. An unknown id removes nothing.
    this.__deletionAdapterOfIrregularidad = new EntityDeletionOrUpdateAdapter<Irregularidad>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `irregularidades` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Irregularidad value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The id is bound twice, at placeholders 1 and 4. For id 9, the text and mostrar_form of row 9
    // are replaced and the id stays 9.
    this.__updateAdapterOfIrregularidad = new EntityDeletionOrUpdateAdapter<Irregularidad>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `irregularidades` SET `id` = ?,`irregularidad` = ?,`mostrar_form` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Irregularidad value) {
        stmt.bindLong(1, value.getId());
        if (value.getIrregularidad() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIrregularidad());
        }
        stmt.bindLong(3, value.getMostrarForm());
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public long insert(Irregularidad irregularidad) {
    // Blocks use of this synchronous write from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The rowid of the inserted row, which is the new key when id was 0.
      long _result = __insertionAdapterOfIrregularidad.insertAndReturnId(irregularidad);
      // Runs only after a successful insert. A thrown error makes endTransaction roll back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Irregularidad irregularidad) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfIrregularidad.handle(irregularidad);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Irregularidad irregularidad) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfIrregularidad.handle(irregularidad);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty, since the columns bind as long and String values with no converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
