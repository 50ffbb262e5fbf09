package sas.sipremcol.co.conpesm.interfaces.Datos;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.data.PosOrden;

/**
 * Room DAO for the `posicion_orden` table; each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PosOrdenDao_Impl implements PosOrdenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PosOrden> __insertionAdapterOfPosOrden;

  private final EntityDeletionOrUpdateAdapter<PosOrden> __deletionAdapterOfPosOrden;

  private final EntityDeletionOrUpdateAdapter<PosOrden> __updateAdapterOfPosOrden;

  public PosOrdenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPosOrden = new EntityInsertionAdapter<PosOrden>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `posicion_orden` (`id`,`order_number`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PosOrden value) {
        stmt.bindLong(1, value.getId());
        if (value.getNumOrden() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNumOrden());
        }
        stmt.bindDouble(3, value.getLatitud());
        stmt.bindDouble(4, value.getLongitud());
      }
    };
    this.__deletionAdapterOfPosOrden = new EntityDeletionOrUpdateAdapter<PosOrden>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `posicion_orden` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PosOrden value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPosOrden = new EntityDeletionOrUpdateAdapter<PosOrden>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `posicion_orden` SET `id` = ?,`order_number` = ?,`latitude` = ?,`longitude` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PosOrden value) {
        stmt.bindLong(1, value.getId());
        if (value.getNumOrden() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNumOrden());
        }
        stmt.bindDouble(3, value.getLatitud());
        stmt.bindDouble(4, value.getLongitud());
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public long insert(final PosOrden posOrden) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPosOrden.insertAndReturnId(posOrden);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PosOrden posOrden) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPosOrden.handle(posOrden);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PosOrden posOrden) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPosOrden.handle(posOrden);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
