/*
 * Stores OpenRTipoPago objects in the openr_tipopago table for Room. Three adapters are prepared
 * once on the shared database in the constructor, and they bind the object's fields for insert,
 * for delete by id and for update by id. Each public method runs one adapter call inside a
 * transaction and commits only if that call returns normally.
 */
package sas.sipremcol.co.conpesm.interfaces.OpenR;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.openR.OpenRTipoPago;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OpenRTipoPagoDao_Impl implements OpenRTipoPagoDao {
  // Database used by all the adapters and for each method's transaction.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OpenRTipoPago> __insertionAdapterOfOpenRTipoPago;

  private final EntityDeletionOrUpdateAdapter<OpenRTipoPago> __deletionAdapterOfOpenRTipoPago;

  private final EntityDeletionOrUpdateAdapter<OpenRTipoPago> __updateAdapterOfOpenRTipoPago;

  public OpenRTipoPagoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpenRTipoPago = new EntityInsertionAdapter<OpenRTipoPago>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL and leaves any other id as it is, e.g. 0 becomes NULL and
        // 3 stays 3; OR ABORT turns a constraint clash into an exception.
        return "INSERT OR ABORT INTO `openr_tipopago` (`id`,`NUM_LOTE`,`NUM_OS`,`TIPO`,`NUM_CUOTAS`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRTipoPago value) {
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
        // Only the three text fields need a null branch; NUM_CUOTAS is bound directly as a long at
        // position 5.
        if (value.getTIPO() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTIPO());
        }
        stmt.bindLong(5, value.getNUM_CUOTAS());
      }
    };
    this.__deletionAdapterOfOpenRTipoPago = new EntityDeletionOrUpdateAdapter<OpenRTipoPago>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `openr_tipopago` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRTipoPago value) {
        // The delete matches on id only.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOpenRTipoPago = new EntityDeletionOrUpdateAdapter<OpenRTipoPago>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders: five SET values and the id in the WHERE clause.
        return "UPDATE OR ABORT `openr_tipopago` SET `id` = ?,`NUM_LOTE` = ?,`NUM_OS` = ?,`TIPO` = ?,`NUM_CUOTAS` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRTipoPago value) {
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
        if (value.getTIPO() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTIPO());
        }
        stmt.bindLong(5, value.getNUM_CUOTAS());
        // Same id as position 1, so the row is found and rewritten under its own key.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public long insert(final OpenRTipoPago openRTipoPago) {
    // Room check that throws if this blocking call is made from the context of a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned value is the row id of the new row; a thrown error means
      // setTransactionSuccessful never runs, so endTransaction rolls back.
      long _result = __insertionAdapterOfOpenRTipoPago.insertAndReturnId(openRTipoPago);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OpenRTipoPago openRTipoPago) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of rows removed is discarded, so deleting a row that isn't there is not an
      // error.
      __deletionAdapterOfOpenRTipoPago.handle(openRTipoPago);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OpenRTipoPago openRTipoPago) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Likewise there is no error and no count when no row carries the object's id.
      __updateAdapterOfOpenRTipoPago.handle(openRTipoPago);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed for these long and String columns.
    return Collections.emptyList();
  }
}
