/*
 * Stores PrincipalPruebasMec objects in the principal_pruebas_mec table through Room and finds one
 * by its ca_orden value. The constructor builds three prepared-statement adapters on the shared
 * RoomDatabase: insert, delete by id, and full-row update by id. Each write method runs one of
 * these adapters inside its own transaction. getByOrden takes a pooled one-argument query, maps
 * the first matching row into a new object by column name, and always closes the cursor and
 * releases the query.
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

import sas.sipremcol.co.conpesm.models.data.PrincipalPruebasMec;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrincipalPruebasMecDao_Impl implements PrincipalPruebasMecDao {
    // Shared database handle that every adapter and query in this class runs against, including
    // the transactions opened here.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<PrincipalPruebasMec> __insertionAdapterOfPrincipalPruebasMec;

    private final EntityDeletionOrUpdateAdapter<PrincipalPruebasMec> __deletionAdapterOfPrincipalPruebasMec;

    private final EntityDeletionOrUpdateAdapter<PrincipalPruebasMec> __updateAdapterOfPrincipalPruebasMec;

    public PrincipalPruebasMecDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPrincipalPruebasMec = new EntityInsertionAdapter<PrincipalPruebasMec>(__db) {
            @Override
            public String createQuery() {
                // The placeholder order must match the column list and the bind indexes below.
                // nullif turns an id of 0 into NULL, so an object still holding the default id
                // does not write a literal 0 key. OR ABORT makes a constraint clash throw and
                // undoes only this statement.
                return "INSERT OR ABORT INTO `principal_pruebas_mec` (`id`,`ca_orden`,`cn`,`cfn`,`vnt`,`vrs`,`vst`,`vrt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PrincipalPruebasMec value) {
                // Index 1 is the raw id, and the zero case is left to nullif in the SQL. Each
                // string column after it is bound explicitly as NULL when its getter returns null.
                stmt.bindLong(1, value.getId());
                if (value.getCaOrden() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCaOrden());
                }
                if (value.getCn() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCn());
                }
                if (value.getCfn() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCfn());
                }
                if (value.getVnt() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getVnt());
                }
                if (value.getVrs() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getVrs());
                }
                if (value.getVst() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getVst());
                }
                if (value.getVrt() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getVrt());
                }
            }
        };
        this.__deletionAdapterOfPrincipalPruebasMec = new EntityDeletionOrUpdateAdapter<PrincipalPruebasMec>(__db) {
            @Override
            public String createQuery() {
                // Only the id selects the row, so the other fields of the object play no part. An
                // id with no row deletes nothing and raises no error.
                return "DELETE FROM `principal_pruebas_mec` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PrincipalPruebasMec value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfPrincipalPruebasMec = new EntityDeletionOrUpdateAdapter<PrincipalPruebasMec>(__db) {
            @Override
            public String createQuery() {
                // Every column, id included, is rewritten, and the row is found by the id bound
                // last at index 9. Both come from the same getId, so an update can't move a row to
                // a new id.
                return "UPDATE OR ABORT `principal_pruebas_mec` SET `id` = ?,`ca_orden` = ?,`cn` = ?,`cfn` = ?,`vnt` = ?,`vrs` = ?,`vst` = ?,`vrt` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PrincipalPruebasMec value) {
                stmt.bindLong(1, value.getId());
                if (value.getCaOrden() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCaOrden());
                }
                if (value.getCn() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCn());
                }
                if (value.getCfn() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCfn());
                }
                if (value.getVnt() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getVnt());
                }
                if (value.getVrs() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getVrs());
                }
                if (value.getVst() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getVst());
                }
                if (value.getVrt() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getVrt());
                }
                stmt.bindLong(9, value.getId());
            }
        };
    }

    @Override
    public long insert(PrincipalPruebasMec principal) {
        // This blocking call throws if it is made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfPrincipalPruebasMec.insertAndReturnId(principal);
            // The transaction is marked successful only after insertAndReturnId returns; if it
            // throws, endTransaction in finally rolls the insert back. The returned value is the
            // row id of the new row, such as the key assigned when the id was 0.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(PrincipalPruebasMec principal) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle runs the DELETE for this object and its affected-row count is discarded, so
            // callers can't tell whether a row matched.
            __deletionAdapterOfPrincipalPruebasMec.handle(principal);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(PrincipalPruebasMec principal) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A missing id changes no row and raises nothing. A conflict under OR ABORT throws,
            // and the transaction is then rolled back.
            __updateAdapterOfPrincipalPruebasMec.handle(principal);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public PrincipalPruebasMec getByOrden(String op) {
        final String _sql = "SELECT * FROM principal_pruebas_mec WHERE ca_orden = ?";
        // The pooled query is sized for one argument and must be released in the finally block
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null op is bound as NULL, and ca_orden = NULL is never true in SQL. So
        // getByOrden(null) returns null even when rows with a null ca_orden exist.
        if (op == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, op);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so their order in the table doesn't matter, but a missing
            // column throws IllegalArgumentException.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCaOrden = CursorUtil.getColumnIndexOrThrow(_cursor, "ca_orden");
            final int _cursorIndexOfCn = CursorUtil.getColumnIndexOrThrow(_cursor, "cn");
            final int _cursorIndexOfCfn = CursorUtil.getColumnIndexOrThrow(_cursor, "cfn");
            final int _cursorIndexOfVnt = CursorUtil.getColumnIndexOrThrow(_cursor, "vnt");
            final int _cursorIndexOfVrs = CursorUtil.getColumnIndexOrThrow(_cursor, "vrs");
            final int _cursorIndexOfVst = CursorUtil.getColumnIndexOrThrow(_cursor, "vst");
            final int _cursorIndexOfVrt = CursorUtil.getColumnIndexOrThrow(_cursor, "vrt");
            final PrincipalPruebasMec _result;
            // Only the first row is read, and with no ORDER BY it is undefined which row wins when
            // several share a ca_orden. No match gives null, not an empty object.
            if (_cursor.moveToFirst()) {
                _result = new PrincipalPruebasMec();
                // id is read as an int with no null check, while each string column maps SQL NULL
                // to Java null.
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setCaOrden(_cursor.isNull(_cursorIndexOfCaOrden) ? null : _cursor.getString(_cursorIndexOfCaOrden));
                _result.setCn(_cursor.isNull(_cursorIndexOfCn) ? null : _cursor.getString(_cursorIndexOfCn));
                _result.setCfn(_cursor.isNull(_cursorIndexOfCfn) ? null : _cursor.getString(_cursorIndexOfCfn));
                _result.setVnt(_cursor.isNull(_cursorIndexOfVnt) ? null : _cursor.getString(_cursorIndexOfVnt));
                _result.setVrs(_cursor.isNull(_cursorIndexOfVrs) ? null : _cursor.getString(_cursorIndexOfVrs));
                _result.setVst(_cursor.isNull(_cursorIndexOfVst) ? null : _cursor.getString(_cursorIndexOfVst));
                _result.setVrt(_cursor.isNull(_cursorIndexOfVrt) ? null : _cursor.getString(_cursorIndexOfVrt));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // This runs on every path, including mapping errors.
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // Returns an empty list because every mapped column is a plain number or string, so no
        // type converters are needed.
        return Collections.emptyList();
    }
}
