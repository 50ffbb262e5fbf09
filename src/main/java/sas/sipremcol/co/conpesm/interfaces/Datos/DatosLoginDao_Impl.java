package sas.sipremcol.co.conpesm.interfaces.Datos;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.data.DatosLogin;

/**
 * Room DAO for the `and_datos_login` table; each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DatosLoginDao_Impl implements DatosLoginDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatosLogin> __insertionAdapterOfDatosLogin;

  private final EntityDeletionOrUpdateAdapter<DatosLogin> __deletionAdapterOfDatosLogin;

  private final EntityDeletionOrUpdateAdapter<DatosLogin> __updateAdapterOfDatosLogin;

  public DatosLoginDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatosLogin = new EntityInsertionAdapter<DatosLogin>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `and_datos_login` (`id`,`username`,`password`,`date`,`time`,`company`,`imei`,`action`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatosLogin value) {
        stmt.bindLong(1, value.getId());
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassword());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        if (value.getTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTime());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompany());
        }
        if (value.getImei() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImei());
        }
        if (value.getAction() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAction());
        }
      }
    };
    this.__deletionAdapterOfDatosLogin = new EntityDeletionOrUpdateAdapter<DatosLogin>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `and_datos_login` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatosLogin value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDatosLogin = new EntityDeletionOrUpdateAdapter<DatosLogin>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `and_datos_login` SET `id` = ?,`username` = ?,`password` = ?,`date` = ?,`time` = ?,`company` = ?,`imei` = ?,`action` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatosLogin value) {
        stmt.bindLong(1, value.getId());
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassword());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        if (value.getTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTime());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompany());
        }
        if (value.getImei() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImei());
        }
        if (value.getAction() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAction());
        }
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public long insert(final DatosLogin datosLogin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDatosLogin.insertAndReturnId(datosLogin);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DatosLogin datosLogin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDatosLogin.handle(datosLogin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DatosLogin datosLogin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDatosLogin.handle(datosLogin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
