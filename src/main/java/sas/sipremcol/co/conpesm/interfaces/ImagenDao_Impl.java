/*
 * Implements ImagenDao with Room over the and_imagenes table. The constructor builds three
 * statement adapters that bind an Imagen's nine columns by position. Insert, update and delete
 * each run one adapter inside its own transaction. The three reads run a query and map each cursor
 * row to a new Imagen, using column indexes looked up by name. In every read, the cursor is closed
 * and the statement released in a finally block.
 */
package sas.sipremcol.co.conpesm.interfaces;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.android.Imagen;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImagenDao_Impl implements ImagenDao {
  // Every operation runs on this database, and each write is wrapped in its transaction methods.
  private final RoomDatabase __db;

  // Built once and reused for every insert; it prepares its statement from createQuery.
  private final EntityInsertionAdapter<Imagen> __insertionAdapterOfImagen;

  private final EntityDeletionOrUpdateAdapter<Imagen> __deletionAdapterOfImagen;

  private final EntityDeletionOrUpdateAdapter<Imagen> __updateAdapterOfImagen;

  // Needs the RoomDatabase that owns and_imagenes; the adapters created here reuse their prepared
  // statements across calls.
  public ImagenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImagen = new EntityInsertionAdapter<Imagen>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of an id of 0, so a fresh Imagen with id 0 gets no
        // explicit id, while a nonzero id is written as given. OR ABORT makes a constraint
        // violation fail this statement and undo its changes.
        return "INSERT OR ABORT INTO `and_imagenes` (`id`,`nombre`,`paso`,`ruta`,`ruta_comprimida`,`estado`,`fecha_guardada`,`fecha_borrada`,`orden`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Imagen value) {
        stmt.bindLong(1, value.getId());
        if (value.getNombre() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNombre());
        }
        if (value.getPaso() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPaso());
        }
        if (value.getRuta() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRuta());
        }
        if (value.getRutaComprimida() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRutaComprimida());
        }
        if (value.getEstado() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEstado());
        }
        if (value.getFechaGuardada() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFechaGuardada());
        }
        if (value.getFechaBorrada() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFechaBorrada());
        }
        if (value.getOrden() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOrden());
        }
      }
    };
    this.__deletionAdapterOfImagen = new EntityDeletionOrUpdateAdapter<Imagen>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields of the passed Imagen are ignored, and an id
        // with no row deletes nothing.
        return "DELETE FROM `and_imagenes` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Imagen value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Rewrites all nine columns, so any field that is null on the passed Imagen is stored as NULL,
    // replacing the earlier value.
    this.__updateAdapterOfImagen = new EntityDeletionOrUpdateAdapter<Imagen>(__db) {
      @Override
      public String createQuery() {
        // Targets the row whose id is bound at the tenth placeholder. The first placeholder sets
        // id from the same value, so the key stays the same.
        return "UPDATE OR ABORT `and_imagenes` SET `id` = ?,`nombre` = ?,`paso` = ?,`ruta` = ?,`ruta_comprimida` = ?,`estado` = ?,`fecha_guardada` = ?,`fecha_borrada` = ?,`orden` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Imagen value) {
        stmt.bindLong(1, value.getId());
        if (value.getNombre() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNombre());
        }
        if (value.getPaso() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPaso());
        }
        if (value.getRuta() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRuta());
        }
        if (value.getRutaComprimida() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRutaComprimida());
        }
        if (value.getEstado() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEstado());
        }
        if (value.getFechaGuardada() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFechaGuardada());
        }
        if (value.getFechaBorrada() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFechaBorrada());
        }
        if (value.getOrden() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOrden());
        }
        stmt.bindLong(10, value.getId());
      }
    };
  }

  @Override
  public long insert(final Imagen imagen) {
    // Throws if this blocking call is made inside a suspending Room transaction on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned long is the row id of the new row. The insert is committed only if
      // setTransactionSuccessful is reached, so an exception here leaves nothing written.
      long _result = __insertionAdapterOfImagen.insertAndReturnId(imagen);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits when the transaction was marked successful and rolls back
      // otherwise; it runs even when the insert throws.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Imagen imagen) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the delete; the affected row count it returns is not used
      // here.
      __deletionAdapterOfImagen.handle(imagen);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Imagen imagen) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction pattern as insert: a failure before setTransactionSuccessful leaves the
      // row unchanged.
      __updateAdapterOfImagen.handle(imagen);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Imagen> getAllNoSend(final int estadoA, final int estadoB) {
    // Matches rows whose estado equals either argument. GROUP BY ruta keeps one row per distinct
    // ruta, and the result is then ordered by id. For example, three matching rows with the same
    // ruta come back as a single Imagen.
    final String _sql = "SELECT * FROM and_imagenes WHERE estado = ? OR estado = ? GROUP BY ruta ORDER BY id";
    // The second argument is the placeholder count. acquire can return a pooled query object,
    // which is why the finally block releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, estadoA);
    _argIndex = 2;
    _statement.bindLong(_argIndex, estadoB);
    __db.assertNotSuspendingTransaction();
    // Runs with no cancellation signal and without copying the cursor first; the rows are then
    // read one by one into the list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name once, before the loop, and a missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfPaso = CursorUtil.getColumnIndexOrThrow(_cursor, "paso");
      final int _cursorIndexOfRuta = CursorUtil.getColumnIndexOrThrow(_cursor, "ruta");
      final int _cursorIndexOfRutaComprimida = CursorUtil.getColumnIndexOrThrow(_cursor, "ruta_comprimida");
      final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
      final int _cursorIndexOfFechaGuardada = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_guardada");
      final int _cursorIndexOfFechaBorrada = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_borrada");
      final int _cursorIndexOfOrden = CursorUtil.getColumnIndexOrThrow(_cursor, "orden");
      // Presized from getCount; an empty result returns an empty list, not null.
      final List<Imagen> _result = new ArrayList<Imagen>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last, so each row is
      // visited once.
      while(_cursor.moveToNext()) {
        final Imagen _item;
        _item = new Imagen();
        final int _tmpId;
        // id is read with getInt, so the stored key is taken as a Java int.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNombre;
        // A NULL column sets the field to null and otherwise its text is copied; all eight text
        // columns follow this pattern.
        if (_cursor.isNull(_cursorIndexOfNombre)) {
          _tmpNombre = null;
        } else {
          _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        }
        _item.setNombre(_tmpNombre);
        final String _tmpPaso;
        if (_cursor.isNull(_cursorIndexOfPaso)) {
          _tmpPaso = null;
        } else {
          _tmpPaso = _cursor.getString(_cursorIndexOfPaso);
        }
        _item.setPaso(_tmpPaso);
        final String _tmpRuta;
        if (_cursor.isNull(_cursorIndexOfRuta)) {
          _tmpRuta = null;
        } else {
          _tmpRuta = _cursor.getString(_cursorIndexOfRuta);
        }
        _item.setRuta(_tmpRuta);
        final String _tmpRutaComprimida;
        if (_cursor.isNull(_cursorIndexOfRutaComprimida)) {
          _tmpRutaComprimida = null;
        } else {
          _tmpRutaComprimida = _cursor.getString(_cursorIndexOfRutaComprimida);
        }
        _item.setRutaComprimida(_tmpRutaComprimida);
        final String _tmpEstado;
        if (_cursor.isNull(_cursorIndexOfEstado)) {
          _tmpEstado = null;
        } else {
          _tmpEstado = _cursor.getString(_cursorIndexOfEstado);
        }
        _item.setEstado(_tmpEstado);
        final String _tmpFechaGuardada;
        if (_cursor.isNull(_cursorIndexOfFechaGuardada)) {
          _tmpFechaGuardada = null;
        } else {
          _tmpFechaGuardada = _cursor.getString(_cursorIndexOfFechaGuardada);
        }
        _item.setFechaGuardada(_tmpFechaGuardada);
        final String _tmpFechaBorrada;
        if (_cursor.isNull(_cursorIndexOfFechaBorrada)) {
          _tmpFechaBorrada = null;
        } else {
          _tmpFechaBorrada = _cursor.getString(_cursorIndexOfFechaBorrada);
        }
        _item.setFechaBorrada(_tmpFechaBorrada);
        final String _tmpOrden;
        if (_cursor.isNull(_cursorIndexOfOrden)) {
          _tmpOrden = null;
        } else {
          _tmpOrden = _cursor.getString(_cursorIndexOfOrden);
        }
        _item.setOrden(_tmpOrden);
        // Each row yields a fresh Imagen, so duplicate rows give separate objects.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on return and on exceptions, closing the cursor and returning the query object to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Imagen> getAllByOrden(final String orden) {
    // In SQL, equality with a bound NULL never matches, so passing null returns an empty list
    // rather than rows with no order.
    final String _sql = "SELECT * FROM and_imagenes WHERE orden = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orden == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orden);
    }
    __db.assertNotSuspendingTransaction();
    // Same query path as getAllNoSend: a blocking-call check, then an uncopied cursor that is
    // closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfPaso = CursorUtil.getColumnIndexOrThrow(_cursor, "paso");
      final int _cursorIndexOfRuta = CursorUtil.getColumnIndexOrThrow(_cursor, "ruta");
      final int _cursorIndexOfRutaComprimida = CursorUtil.getColumnIndexOrThrow(_cursor, "ruta_comprimida");
      final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
      final int _cursorIndexOfFechaGuardada = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_guardada");
      final int _cursorIndexOfFechaBorrada = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_borrada");
      final int _cursorIndexOfOrden = CursorUtil.getColumnIndexOrThrow(_cursor, "orden");
      final List<Imagen> _result = new ArrayList<Imagen>(_cursor.getCount());
      // Maps rows the same way as getAllNoSend. With no ORDER BY, the row order is whatever SQLite
      // returns.
      while(_cursor.moveToNext()) {
        final Imagen _item;
        _item = new Imagen();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNombre;
        if (_cursor.isNull(_cursorIndexOfNombre)) {
          _tmpNombre = null;
        } else {
          _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        }
        _item.setNombre(_tmpNombre);
        final String _tmpPaso;
        if (_cursor.isNull(_cursorIndexOfPaso)) {
          _tmpPaso = null;
        } else {
          _tmpPaso = _cursor.getString(_cursorIndexOfPaso);
        }
        _item.setPaso(_tmpPaso);
        final String _tmpRuta;
        if (_cursor.isNull(_cursorIndexOfRuta)) {
          _tmpRuta = null;
        } else {
          _tmpRuta = _cursor.getString(_cursorIndexOfRuta);
        }
        _item.setRuta(_tmpRuta);
        final String _tmpRutaComprimida;
        if (_cursor.isNull(_cursorIndexOfRutaComprimida)) {
          _tmpRutaComprimida = null;
        } else {
          _tmpRutaComprimida = _cursor.getString(_cursorIndexOfRutaComprimida);
        }
        _item.setRutaComprimida(_tmpRutaComprimida);
        final String _tmpEstado;
        if (_cursor.isNull(_cursorIndexOfEstado)) {
          _tmpEstado = null;
        } else {
          _tmpEstado = _cursor.getString(_cursorIndexOfEstado);
        }
        _item.setEstado(_tmpEstado);
        final String _tmpFechaGuardada;
        if (_cursor.isNull(_cursorIndexOfFechaGuardada)) {
          _tmpFechaGuardada = null;
        } else {
          _tmpFechaGuardada = _cursor.getString(_cursorIndexOfFechaGuardada);
        }
        _item.setFechaGuardada(_tmpFechaGuardada);
        final String _tmpFechaBorrada;
        if (_cursor.isNull(_cursorIndexOfFechaBorrada)) {
          _tmpFechaBorrada = null;
        } else {
          _tmpFechaBorrada = _cursor.getString(_cursorIndexOfFechaBorrada);
        }
        _item.setFechaBorrada(_tmpFechaBorrada);
        final String _tmpOrden;
        if (_cursor.isNull(_cursorIndexOfOrden)) {
          _tmpOrden = null;
        } else {
          _tmpOrden = _cursor.getString(_cursorIndexOfOrden);
        }
        _item.setOrden(_tmpOrden);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Imagen> getAll() {
    // No WHERE clause, so every row of the table is returned, whatever its estado or orden.
    final String _sql = "SELECT * FROM and_imagenes";
    // Zero placeholders, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
      final int _cursorIndexOfPaso = CursorUtil.getColumnIndexOrThrow(_cursor, "paso");
      final int _cursorIndexOfRuta = CursorUtil.getColumnIndexOrThrow(_cursor, "ruta");
      final int _cursorIndexOfRutaComprimida = CursorUtil.getColumnIndexOrThrow(_cursor, "ruta_comprimida");
      final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
      final int _cursorIndexOfFechaGuardada = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_guardada");
      final int _cursorIndexOfFechaBorrada = CursorUtil.getColumnIndexOrThrow(_cursor, "fecha_borrada");
      final int _cursorIndexOfOrden = CursorUtil.getColumnIndexOrThrow(_cursor, "orden");
      final List<Imagen> _result = new ArrayList<Imagen>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Imagen _item;
        _item = new Imagen();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpNombre;
        if (_cursor.isNull(_cursorIndexOfNombre)) {
          _tmpNombre = null;
        } else {
          _tmpNombre = _cursor.getString(_cursorIndexOfNombre);
        }
        _item.setNombre(_tmpNombre);
        final String _tmpPaso;
        if (_cursor.isNull(_cursorIndexOfPaso)) {
          _tmpPaso = null;
        } else {
          _tmpPaso = _cursor.getString(_cursorIndexOfPaso);
        }
        _item.setPaso(_tmpPaso);
        final String _tmpRuta;
        if (_cursor.isNull(_cursorIndexOfRuta)) {
          _tmpRuta = null;
        } else {
          _tmpRuta = _cursor.getString(_cursorIndexOfRuta);
        }
        _item.setRuta(_tmpRuta);
        final String _tmpRutaComprimida;
        if (_cursor.isNull(_cursorIndexOfRutaComprimida)) {
          _tmpRutaComprimida = null;
        } else {
          _tmpRutaComprimida = _cursor.getString(_cursorIndexOfRutaComprimida);
        }
        _item.setRutaComprimida(_tmpRutaComprimida);
        final String _tmpEstado;
        if (_cursor.isNull(_cursorIndexOfEstado)) {
          _tmpEstado = null;
        } else {
          _tmpEstado = _cursor.getString(_cursorIndexOfEstado);
        }
        _item.setEstado(_tmpEstado);
        final String _tmpFechaGuardada;
        if (_cursor.isNull(_cursorIndexOfFechaGuardada)) {
          _tmpFechaGuardada = null;
        } else {
          _tmpFechaGuardada = _cursor.getString(_cursorIndexOfFechaGuardada);
        }
        _item.setFechaGuardada(_tmpFechaGuardada);
        final String _tmpFechaBorrada;
        if (_cursor.isNull(_cursorIndexOfFechaBorrada)) {
          _tmpFechaBorrada = null;
        } else {
          _tmpFechaBorrada = _cursor.getString(_cursorIndexOfFechaBorrada);
        }
        _item.setFechaBorrada(_tmpFechaBorrada);
        final String _tmpOrden;
        if (_cursor.isNull(_cursorIndexOfOrden)) {
          _tmpOrden = null;
        } else {
          _tmpOrden = _cursor.getString(_cursorIndexOfOrden);
        }
        _item.setOrden(_tmpOrden);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Room queries this for the type converters the DAO needs; it returns an empty list, since every
  // column here maps to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
