/*
 * Implements OpenOsFlujoDao for the open_osflujo table on a shared RoomDatabase. The constructor
 * prepares three statement adapters: insert, delete by id, and full update by id. Each write
 * method runs one of them inside its own transaction and commits only when the adapter returns.
 * mobileFlowType binds its two arguments in SQL placeholder order, runs a query with a scalar
 * subquery on openr_pasos, and reads one string from the first row.
 */
package sas.sipremcol.co.conpesm.interfaces.Open;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import sas.sipremcol.co.conpesm.models.open.OpenOsFlujo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OpenOsFlujoDao_Impl implements OpenOsFlujoDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<OpenOsFlujo> __insertionAdapterOfOpenOsFlujo;

    private final EntityDeletionOrUpdateAdapter<OpenOsFlujo> __deletionAdapterOfOpenOsFlujo;

    private final EntityDeletionOrUpdateAdapter<OpenOsFlujo> __updateAdapterOfOpenOsFlujo;

    public OpenOsFlujoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOpenOsFlujo = new EntityInsertionAdapter<OpenOsFlujo>(__db) {
            @Override
            public String createQuery() {
                // nullif maps an id of 0 to NULL, so the default id is not stored as a literal
                // key. The four string placeholders follow the column order that bind uses.
                return "INSERT OR ABORT INTO `open_osflujo` (`id`,`NUM_LOTE`,`TIP_FLUJO`,`TIP_OS`,`CO_ACCEJE`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OpenOsFlujo value) {
                stmt.bindLong(1, value.getId());
                if (value.getNUM_LOTE() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNUM_LOTE());
                }
                if (value.getTIP_FLUJO() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTIP_FLUJO());
                }
                if (value.getTIP_OS() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTIP_OS());
                }
                if (value.getCO_ACCEJE() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCO_ACCEJE());
                }
            }
        };
        this.__deletionAdapterOfOpenOsFlujo = new EntityDeletionOrUpdateAdapter<OpenOsFlujo>(__db) {
            @Override
            public String createQuery() {
                // The delete matches on id alone, and NUM_LOTE and the other fields are ignored.
                return "DELETE FROM `open_osflujo` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OpenOsFlujo value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfOpenOsFlujo = new EntityDeletionOrUpdateAdapter<OpenOsFlujo>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `open_osflujo` SET `id` = ?,`NUM_LOTE` = ?,`TIP_FLUJO` = ?,`TIP_OS` = ?,`CO_ACCEJE` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OpenOsFlujo value) {
                stmt.bindLong(1, value.getId());
                if (value.getNUM_LOTE() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNUM_LOTE());
                }
                if (value.getTIP_FLUJO() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTIP_FLUJO());
                }
                if (value.getTIP_OS() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTIP_OS());
                }
                if (value.getCO_ACCEJE() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCO_ACCEJE());
                }
                // The last placeholder is the WHERE id and equals parameter 1. So an update
                // rewrites every column of the row with that id but never changes the id itself.
                stmt.bindLong(6, value.getId());
            }
        };
    }

    @Override
    public long insert(OpenOsFlujo openOsFlujo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row's id. A constraint clash under OR ABORT throws before
            // setTransactionSuccessful, so endTransaction rolls the insert back.
            long _result = __insertionAdapterOfOpenOsFlujo.insertAndReturnId(openOsFlujo);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(OpenOsFlujo openOsFlujo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An id with no row deletes nothing and raises no error, and the affected-row count is
            // discarded.
            __deletionAdapterOfOpenOsFlujo.handle(openOsFlujo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(OpenOsFlujo openOsFlujo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfOpenOsFlujo.handle(openOsFlujo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public String mobileFlowType(String numOs, String tipOs) {
        // If no openr_pasos row has that NUM_OS with NO_PASO 2, the subquery yields NULL, the
        // comparison never holds, and null is returned. If several step-2 rows exist, SQLite uses
        // the first one the subquery produces.
        final String _sql = "SELECT TIP_FLUJO FROM open_osflujo WHERE TIP_OS = ? AND CO_ACCEJE = (SELECT COD_AV FROM openr_pasos WHERE NUM_OS = ? AND NO_PASO = 2)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Placeholders are bound in SQL order, not method-parameter order, so tipOs fills index 1
        // and numOs fills index 2. For example, mobileFlowType("A", "B") compares TIP_OS with "B"
        // and NUM_OS with "A".
        int _argIndex = 1;
        if (tipOs == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, tipOs);
        }
        _argIndex = 2;
        if (numOs == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, numOs);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            // Only column 0 (TIP_FLUJO) of the first row is read, and further matches are ignored.
            // An empty result and a NULL TIP_FLUJO both return null, so callers can't tell them
            // apart.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query returned even when reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // Returns an empty list because every value is a string or number, so no type converters
        // are required.
        return Collections.emptyList();
    }
}
