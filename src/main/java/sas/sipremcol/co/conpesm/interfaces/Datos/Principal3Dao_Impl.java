/*
 * Persists Principal3 records in the principal_3 table and reads one back by ca_orden. The
 * constructor builds three reusable adapters whose bind methods copy the 27 fields into positional
 * parameters in exactly the column order of their SQL. Insert, delete and update each run one
 * adapter inside their own transaction. getByOrder runs a pooled query, maps the first matching
 * row into a new Principal3, and then closes the cursor and releases the statement. Text fields
 * may be null in both directions, while integer fields have no null path.
 */
package sas.sipremcol.co.conpesm.interfaces.Datos;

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

import sas.sipremcol.co.conpesm.models.data.Principal3;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Principal3Dao_Impl implements Principal3Dao {
  private final RoomDatabase __db;

  // Reused for every insert. Its SQL lists all 27 columns, and its bind method must keep that same
  // order.
  private final EntityInsertionAdapter<Principal3> __insertionAdapterOfPrincipal3;

  // Deletes by id alone; the other fields of the passed object are never bound.
  private final EntityDeletionOrUpdateAdapter<Principal3> __deletionAdapterOfPrincipal3;

  // Rewrites every column of the row whose id matches, taking the WHERE id from the same object.
  private final EntityDeletionOrUpdateAdapter<Principal3> __updateAdapterOfPrincipal3;

  // Every method below runs against this database, and each adapter is tied to it for its whole
  // life.
  public Principal3Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrincipal3 = new EntityInsertionAdapter<Principal3>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is turned into NULL so the database assigns the row id, while a non-zero id
        // is stored as given. Under OR ABORT, a constraint violation such as a duplicate id throws
        // and undoes the statement.
        return "INSERT OR ABORT INTO `principal_3` (`id`,`ca_orden`,`relacion_persona`,`cedula_tecnico`,`nom_tecnico`,`ape1_tecnico`,`ape2_tecnico`,`comte_tecnico`,`tipo_rev`,`num_fases`,`texnologias`,`propiedad`,`cert_calibracion`,`laboratorio`,`protocolo`,`resol_acreditacion`,`kdkh`,`valor_kdkh`,`c_max`,`c_min`,`retiro_medidor`,`dest_medidor`,`tipo_pago`,`num_cuotas`,`tipo_censo`,`decimales`,`voltaje_nominal`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Principal3 value) {
        // Position 1 is the id that feeds nullif, and positions 2 to 27 follow the column list one
        // for one. Adding a column therefore means changing the SQL and this method together.
        stmt.bindLong(1, value.getId());
        // bindString does not take null, so each nullable text field binds NULL explicitly. For
        // example, a null ca_orden is stored as NULL, not as an empty string.
        if (value.getCaOrden() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCaOrden());
        }
        // Primitive int getters go straight to bindLong with no null branch, so whatever number
        // the object holds is stored.
        stmt.bindLong(3, value.getRelacionPersona());
        if (value.getCedulaTecnico() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCedulaTecnico());
        }
        if (value.getNomTecnico() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNomTecnico());
        }
        if (value.getApe1Tecnico() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getApe1Tecnico());
        }
        if (value.getApe2Tecnico() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getApe2Tecnico());
        }
        if (value.getComteTecnico() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getComteTecnico());
        }
        stmt.bindLong(9, value.getTipoRev());
        stmt.bindLong(10, value.getNumFases());
        // getTecnologia is written to the column texnologias, and getByOrder reads that same
        // column back into setTecnologia.
        stmt.bindLong(11, value.getTecnologia());
        stmt.bindLong(12, value.getPropiedad());
        if (value.getCertCalibracion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCertCalibracion());
        }
        if (value.getLaboratorio() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLaboratorio());
        }
        if (value.getProtocolo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProtocolo());
        }
        if (value.getResolAcreditacion() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getResolAcreditacion());
        }
        stmt.bindLong(17, value.getKdkh());
        if (value.getValorKdkh() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getValorKdkh());
        }
        if (value.getcMax() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getcMax());
        }
        if (value.getcMin() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getcMin());
        }
        stmt.bindLong(21, value.getRetiroMedidor());
        stmt.bindLong(22, value.getDestMedidor());
        stmt.bindLong(23, value.getTipoPago());
        if (value.getNumCuotas() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNumCuotas());
        }
        stmt.bindLong(25, value.getTipoCenso());
        if (value.getDecimales() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDecimales());
        }
        // The last parameter, number 27, matches the 27 placeholders of the VALUES clause.
        stmt.bindLong(27, value.getVoltajeNominal());
      }
    };
    this.__deletionAdapterOfPrincipal3 = new EntityDeletionOrUpdateAdapter<Principal3>(__db) {
      @Override
      public String createQuery() {
        // If no row has this id, nothing is deleted and no error is raised.
        return "DELETE FROM `principal_3` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Principal3 value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPrincipal3 = new EntityDeletionOrUpdateAdapter<Principal3>(__db) {
      @Override
      public String createQuery() {
        // There are 28 placeholders: 27 for SET in the insert's column order, plus the id again
        // for WHERE.
        return "UPDATE OR ABORT `principal_3` SET `id` = ?,`ca_orden` = ?,`relacion_persona` = ?,`cedula_tecnico` = ?,`nom_tecnico` = ?,`ape1_tecnico` = ?,`ape2_tecnico` = ?,`comte_tecnico` = ?,`tipo_rev` = ?,`num_fases` = ?,`texnologias` = ?,`propiedad` = ?,`cert_calibracion` = ?,`laboratorio` = ?,`protocolo` = ?,`resol_acreditacion` = ?,`kdkh` = ?,`valor_kdkh` = ?,`c_max` = ?,`c_min` = ?,`retiro_medidor` = ?,`dest_medidor` = ?,`tipo_pago` = ?,`num_cuotas` = ?,`tipo_censo` = ?,`decimales` = ?,`voltaje_nominal` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Principal3 value) {
        // Positions 1 to 27 mirror the insert bind. The id written here equals the WHERE id, so
        // update keeps the row's key unchanged.
        stmt.bindLong(1, value.getId());
        if (value.getCaOrden() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCaOrden());
        }
        stmt.bindLong(3, value.getRelacionPersona());
        if (value.getCedulaTecnico() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCedulaTecnico());
        }
        if (value.getNomTecnico() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNomTecnico());
        }
        if (value.getApe1Tecnico() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getApe1Tecnico());
        }
        if (value.getApe2Tecnico() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getApe2Tecnico());
        }
        if (value.getComteTecnico() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getComteTecnico());
        }
        stmt.bindLong(9, value.getTipoRev());
        stmt.bindLong(10, value.getNumFases());
        stmt.bindLong(11, value.getTecnologia());
        stmt.bindLong(12, value.getPropiedad());
        if (value.getCertCalibracion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCertCalibracion());
        }
        if (value.getLaboratorio() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLaboratorio());
        }
        if (value.getProtocolo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProtocolo());
        }
        if (value.getResolAcreditacion() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getResolAcreditacion());
        }
        stmt.bindLong(17, value.getKdkh());
        if (value.getValorKdkh() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getValorKdkh());
        }
        if (value.getcMax() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getcMax());
        }
        if (value.getcMin() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getcMin());
        }
        stmt.bindLong(21, value.getRetiroMedidor());
        stmt.bindLong(22, value.getDestMedidor());
        stmt.bindLong(23, value.getTipoPago());
        if (value.getNumCuotas() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNumCuotas());
        }
        stmt.bindLong(25, value.getTipoCenso());
        if (value.getDecimales() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDecimales());
        }
        stmt.bindLong(27, value.getVoltajeNominal());
        // Position 28 selects the row. An id that matches no row updates nothing, without an
        // error.
        stmt.bindLong(28, value.getId());
      }
    };
  }

  // Runs the insert in its own transaction and returns the row id SQLite reports. For example, a
  // Principal3 with id 0 gets an id assigned by the database, and that id is returned.
  @Override
  public long insert(final Principal3 principal3) {
    // Checked before the transaction opens, so a call from inside a suspending transaction fails
    // without touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPrincipal3.insertAndReturnId(principal3);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both the normal and the failing path, and commits only if setTransactionSuccessful
      // was reached.
      __db.endTransaction();
    }
  }

  // Removes the row with the object's id, in a transaction that is rolled back if the delete
  // throws.
  @Override
  public void delete(final Principal3 principal3) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPrincipal3.handle(principal3);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites all columns of the row with the object's id, following the same transaction pattern
  // as insert.
  @Override
  public void update(final Principal3 principal3) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPrincipal3.handle(principal3);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the first principal_3 row whose ca_orden equals the argument, or null when none match.
  // With several matches and no ORDER BY, which row comes first is left to SQLite.
  @Override
  public Principal3 getByOrder(final int caOrden) {
    final String _sql = "SELECT * FROM principal_3 WHERE ca_orden = ?";
    // Takes a one-argument statement from Room's pool. It is released in the finally block so the
    // pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, caOrden);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied, and null means no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name before any row is read, so the mapping does not
      // depend on the table's column order. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCaOrden = CursorUtil.getColumnIndexOrThrow(_cursor, "ca_orden");
      final int _cursorIndexOfRelacionPersona = CursorUtil.getColumnIndexOrThrow(_cursor, "relacion_persona");
      final int _cursorIndexOfCedulaTecnico = CursorUtil.getColumnIndexOrThrow(_cursor, "cedula_tecnico");
      final int _cursorIndexOfNomTecnico = CursorUtil.getColumnIndexOrThrow(_cursor, "nom_tecnico");
      final int _cursorIndexOfApe1Tecnico = CursorUtil.getColumnIndexOrThrow(_cursor, "ape1_tecnico");
      final int _cursorIndexOfApe2Tecnico = CursorUtil.getColumnIndexOrThrow(_cursor, "ape2_tecnico");
      final int _cursorIndexOfComteTecnico = CursorUtil.getColumnIndexOrThrow(_cursor, "comte_tecnico");
      final int _cursorIndexOfTipoRev = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_rev");
      final int _cursorIndexOfNumFases = CursorUtil.getColumnIndexOrThrow(_cursor, "num_fases");
      final int _cursorIndexOfTecnologia = CursorUtil.getColumnIndexOrThrow(_cursor, "texnologias");
      final int _cursorIndexOfPropiedad = CursorUtil.getColumnIndexOrThrow(_cursor, "propiedad");
      final int _cursorIndexOfCertCalibracion = CursorUtil.getColumnIndexOrThrow(_cursor, "cert_calibracion");
      final int _cursorIndexOfLaboratorio = CursorUtil.getColumnIndexOrThrow(_cursor, "laboratorio");
      final int _cursorIndexOfProtocolo = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolo");
      final int _cursorIndexOfResolAcreditacion = CursorUtil.getColumnIndexOrThrow(_cursor, "resol_acreditacion");
      final int _cursorIndexOfKdkh = CursorUtil.getColumnIndexOrThrow(_cursor, "kdkh");
      final int _cursorIndexOfValorKdkh = CursorUtil.getColumnIndexOrThrow(_cursor, "valor_kdkh");
      final int _cursorIndexOfCMax = CursorUtil.getColumnIndexOrThrow(_cursor, "c_max");
      final int _cursorIndexOfCMin = CursorUtil.getColumnIndexOrThrow(_cursor, "c_min");
      final int _cursorIndexOfRetiroMedidor = CursorUtil.getColumnIndexOrThrow(_cursor, "retiro_medidor");
      final int _cursorIndexOfDestMedidor = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_medidor");
      final int _cursorIndexOfTipoPago = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_pago");
      final int _cursorIndexOfNumCuotas = CursorUtil.getColumnIndexOrThrow(_cursor, "num_cuotas");
      final int _cursorIndexOfTipoCenso = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo_censo");
      final int _cursorIndexOfDecimales = CursorUtil.getColumnIndexOrThrow(_cursor, "decimales");
      final int _cursorIndexOfVoltajeNominal = CursorUtil.getColumnIndexOrThrow(_cursor, "voltaje_nominal");
      final Principal3 _result;
      // moveToFirst returns false for an empty result, which sends control to the null branch.
      if(_cursor.moveToFirst()) {
        _result = new Principal3();
        // Integer columns are read with getInt, which yields 0 for a NULL. Text columns are
        // checked with isNull first, so a stored NULL stays null in the object.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setCaOrden(_cursor.isNull(_cursorIndexOfCaOrden) ? null : _cursor.getString(_cursorIndexOfCaOrden));
        _result.setRelacionPersona(_cursor.getInt(_cursorIndexOfRelacionPersona));
        _result.setCedulaTecnico(_cursor.isNull(_cursorIndexOfCedulaTecnico) ? null : _cursor.getString(_cursorIndexOfCedulaTecnico));
        _result.setNomTecnico(_cursor.isNull(_cursorIndexOfNomTecnico) ? null : _cursor.getString(_cursorIndexOfNomTecnico));
        _result.setApe1Tecnico(_cursor.isNull(_cursorIndexOfApe1Tecnico) ? null : _cursor.getString(_cursorIndexOfApe1Tecnico));
        _result.setApe2Tecnico(_cursor.isNull(_cursorIndexOfApe2Tecnico) ? null : _cursor.getString(_cursorIndexOfApe2Tecnico));
        _result.setComteTecnico(_cursor.isNull(_cursorIndexOfComteTecnico) ? null : _cursor.getString(_cursorIndexOfComteTecnico));
        _result.setTipoRev(_cursor.getInt(_cursorIndexOfTipoRev));
        _result.setNumFases(_cursor.getInt(_cursorIndexOfNumFases));
        _result.setTecnologia(_cursor.getInt(_cursorIndexOfTecnologia));
        _result.setPropiedad(_cursor.getInt(_cursorIndexOfPropiedad));
        _result.setCertCalibracion(_cursor.isNull(_cursorIndexOfCertCalibracion) ? null : _cursor.getString(_cursorIndexOfCertCalibracion));
        _result.setLaboratorio(_cursor.isNull(_cursorIndexOfLaboratorio) ? null : _cursor.getString(_cursorIndexOfLaboratorio));
        _result.setProtocolo(_cursor.isNull(_cursorIndexOfProtocolo) ? null : _cursor.getString(_cursorIndexOfProtocolo));
        _result.setResolAcreditacion(_cursor.isNull(_cursorIndexOfResolAcreditacion) ? null : _cursor.getString(_cursorIndexOfResolAcreditacion));
        _result.setKdkh(_cursor.getInt(_cursorIndexOfKdkh));
        _result.setValorKdkh(_cursor.isNull(_cursorIndexOfValorKdkh) ? null : _cursor.getString(_cursorIndexOfValorKdkh));
        _result.setcMax(_cursor.isNull(_cursorIndexOfCMax) ? null : _cursor.getString(_cursorIndexOfCMax));
        _result.setcMin(_cursor.isNull(_cursorIndexOfCMin) ? null : _cursor.getString(_cursorIndexOfCMin));
        _result.setRetiroMedidor(_cursor.getInt(_cursorIndexOfRetiroMedidor));
        _result.setDestMedidor(_cursor.getInt(_cursorIndexOfDestMedidor));
        _result.setTipoPago(_cursor.getInt(_cursorIndexOfTipoPago));
        _result.setNumCuotas(_cursor.isNull(_cursorIndexOfNumCuotas) ? null : _cursor.getString(_cursorIndexOfNumCuotas));
        _result.setTipoCenso(_cursor.getInt(_cursorIndexOfTipoCenso));
        _result.setDecimales(_cursor.isNull(_cursorIndexOfDecimales) ? null : _cursor.getString(_cursorIndexOfDecimales));
        _result.setVoltajeNominal(_cursor.getInt(_cursorIndexOfVoltajeNominal));
      } else {
        // With no matching row, callers get null rather than an empty Principal3.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every field binds directly as a long or a string, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
