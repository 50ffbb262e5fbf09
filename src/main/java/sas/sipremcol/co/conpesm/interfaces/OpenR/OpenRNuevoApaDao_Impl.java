/*
 * Stores, removes and rewrites OpenRNuevoApa rows in the openr_nuevoapa table through one
 * RoomDatabase. The constructor builds three statement adapters once, and each pairs an SQL text
 * with a binder that copies entity getters into numbered parameters. The public insert, delete and
 * update methods each run one adapter call inside their own transaction. Insert and update share
 * the same 23-column order, so adding or moving a column means changing the SQL texts and both
 * binders together.
 */
package sas.sipremcol.co.conpesm.interfaces.OpenR;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.openR.OpenRNuevoApa;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OpenRNuevoApaDao_Impl implements OpenRNuevoApaDao {
  // Database every adapter is built on and whose transaction each public method opens and closes.
  private final RoomDatabase __db;

  // Prepared INSERT, filled by its bind method each time insert runs.
  private final EntityInsertionAdapter<OpenRNuevoApa> __insertionAdapterOfOpenRNuevoApa;

  // Deletes by primary key only, so no other field of the entity is read.
  private final EntityDeletionOrUpdateAdapter<OpenRNuevoApa> __deletionAdapterOfOpenRNuevoApa;

  // Rewrites every column of the row whose id equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<OpenRNuevoApa> __updateAdapterOfOpenRNuevoApa;

  public OpenRNuevoApaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOpenRNuevoApa = new EntityInsertionAdapter<OpenRNuevoApa>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh row id: an entity with
        // id 0 is stored under the next free id, say 7, while one with id 12 is stored as 12. OR
        // ABORT makes a clash on a unique key, such as an id already in the table, throw and undo
        // only this statement.
        return "INSERT OR ABORT INTO `openr_nuevoapa` (`id`,`NUM_LOTE`,`NUM_OS`,`NIC`,`NUM_APA`,`CO_MARCA`,`TIP_APA`,`PROP_APA`,`AOL_APA`,`TIP_FASE`,`TIP_TENSION`,`FECHA_INSTA`,`TIP_INTENSIDAD`,`CONS_APARAT`,`FECHA_FABR`,`FECHA_ULT_REVISI`,`TIPO_REGULARIDOR`,`LONGITUD_CONEXION`,`FECHA_PROXIMA_CALIBRAC`,`FECHA_PROX_VERIFICAC`,`TIPO_MATERIAL`,`TIPO_NATURALEZA`,`DIAMETRO`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRNuevoApa value) {
        // Parameter indexes are 1-based and follow the column list above, so index 1 is id and
        // index 23 is DIAMETRO.
        stmt.bindLong(1, value.getId());
        // Each text field gets this null check because bindString does not accept null; a null
        // field is written as SQL NULL.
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
        if (value.getNIC() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNIC());
        }
        if (value.getNUM_APA() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNUM_APA());
        }
        if (value.getCO_MARCA() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCO_MARCA());
        }
        if (value.getTIP_APA() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTIP_APA());
        }
        if (value.getPROP_APA() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPROP_APA());
        }
        if (value.getAOL_APA() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAOL_APA());
        }
        if (value.getTIP_FASE() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTIP_FASE());
        }
        if (value.getTIP_TENSION() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTIP_TENSION());
        }
        if (value.getFECHA_INSTA() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFECHA_INSTA());
        }
        if (value.getTIP_INTENSIDAD() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTIP_INTENSIDAD());
        }
        // CONS_APARAT is bound as a number with no null check, so this column is always given a
        // REAL value.
        stmt.bindDouble(14, value.getCONS_APARAT());
        if (value.getFECHA_FABR() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFECHA_FABR());
        }
        if (value.getFECHA_ULT_REVISI() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFECHA_ULT_REVISI());
        }
        // The TIPO_REGULADOR getter supplies position 17, which is the TIPO_REGULARIDOR column in
        // the SQL text.
        if (value.getTIPO_REGULADOR() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTIPO_REGULADOR());
        }
        // LONGITUD_CONEXION, like CONS_APARAT, is always bound as a REAL value.
        stmt.bindDouble(18, value.getLONGITUD_CONEXION());
        if (value.getFECHA_PROXIMA_CALIBRAC() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFECHA_PROXIMA_CALIBRAC());
        }
        if (value.getFECHA_PROX_VERIFICAC() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFECHA_PROX_VERIFICAC());
        }
        if (value.getTIPO_MATERIAL() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTIPO_MATERIAL());
        }
        if (value.getTIPO_NATURALEZA() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTIPO_NATURALEZA());
        }
        if (value.getDIAMETRO() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDIAMETRO());
        }
      }
    };
    this.__deletionAdapterOfOpenRNuevoApa = new EntityDeletionOrUpdateAdapter<OpenRNuevoApa>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `openr_nuevoapa` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRNuevoApa value) {
        // Only the id is bound; if no row has that id, the table is left unchanged and no error is
        // raised.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfOpenRNuevoApa = new EntityDeletionOrUpdateAdapter<OpenRNuevoApa>(__db) {
      @Override
      public String createQuery() {
        // The SET values take positions 1 to 23 and the WHERE id takes position 24, so the
        // entity's id both picks the row and is written back unchanged.
        return "UPDATE OR ABORT `openr_nuevoapa` SET `id` = ?,`NUM_LOTE` = ?,`NUM_OS` = ?,`NIC` = ?,`NUM_APA` = ?,`CO_MARCA` = ?,`TIP_APA` = ?,`PROP_APA` = ?,`AOL_APA` = ?,`TIP_FASE` = ?,`TIP_TENSION` = ?,`FECHA_INSTA` = ?,`TIP_INTENSIDAD` = ?,`CONS_APARAT` = ?,`FECHA_FABR` = ?,`FECHA_ULT_REVISI` = ?,`TIPO_REGULARIDOR` = ?,`LONGITUD_CONEXION` = ?,`FECHA_PROXIMA_CALIBRAC` = ?,`FECHA_PROX_VERIFICAC` = ?,`TIPO_MATERIAL` = ?,`TIPO_NATURALEZA` = ?,`DIAMETRO` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpenRNuevoApa value) {
        // Positions 1 to 23 use the same getters in the same order as the insert binder, but id 0
        // is bound as 0 here, not turned into NULL.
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
        if (value.getNIC() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNIC());
        }
        if (value.getNUM_APA() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNUM_APA());
        }
        if (value.getCO_MARCA() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCO_MARCA());
        }
        if (value.getTIP_APA() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTIP_APA());
        }
        if (value.getPROP_APA() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPROP_APA());
        }
        if (value.getAOL_APA() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAOL_APA());
        }
        if (value.getTIP_FASE() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTIP_FASE());
        }
        if (value.getTIP_TENSION() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTIP_TENSION());
        }
        if (value.getFECHA_INSTA() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFECHA_INSTA());
        }
        if (value.getTIP_INTENSIDAD() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTIP_INTENSIDAD());
        }
        stmt.bindDouble(14, value.getCONS_APARAT());
        if (value.getFECHA_FABR() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFECHA_FABR());
        }
        if (value.getFECHA_ULT_REVISI() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFECHA_ULT_REVISI());
        }
        if (value.getTIPO_REGULADOR() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTIPO_REGULADOR());
        }
        stmt.bindDouble(18, value.getLONGITUD_CONEXION());
        if (value.getFECHA_PROXIMA_CALIBRAC() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFECHA_PROXIMA_CALIBRAC());
        }
        if (value.getFECHA_PROX_VERIFICAC() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFECHA_PROX_VERIFICAC());
        }
        if (value.getTIPO_MATERIAL() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTIPO_MATERIAL());
        }
        if (value.getTIPO_NATURALEZA() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getTIPO_NATURALEZA());
        }
        if (value.getDIAMETRO() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDIAMETRO());
        }
        // Binds the id again for the WHERE clause; an entity whose id matches no row updates
        // nothing.
        stmt.bindLong(24, value.getId());
      }
    };
  }

  @Override
  public long insert(final OpenRNuevoApa openRNuevoApa) {
    // Rejects a call made from within a suspending transaction's context before any new
    // transaction is opened.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert did not throw, so endTransaction in
    // the finally block commits on success and rolls back otherwise.
    __db.beginTransaction();
    try {
      // Returns the new row id, for example the id SQLite picked when the entity's id was 0.
      final long _result = __insertionAdapterOfOpenRNuevoApa.insertAndReturnId(openRNuevoApa);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final OpenRNuevoApa openRNuevoApa) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOpenRNuevoApa.handle(openRNuevoApa);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final OpenRNuevoApa openRNuevoApa) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An exception from a constraint clash skips setTransactionSuccessful, so the finally block
      // rolls the update back.
      __updateAdapterOfOpenRNuevoApa.handle(openRNuevoApa);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because every bound field is a long, double or String, which SQLite
  // stores without a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
