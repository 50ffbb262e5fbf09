/*
 * Keeps rows of descripcion, valor and accion_material in the table named by
 * TABLE_CONPES_MANO_OBRA and runs inserts, updates and deletes on that table, keyed by id. Queries
 * go through getBy, which returns the raw cursor, and then through fromCursor, which converts the
 * rows and closes the cursor. getAllByOrder finds the rows for an order only through the table
 * named by TABLE_CONPES_PRINCIPAL_MANO_OBRA, which links mano_obra_id to num_orden.
 */
package sas.sipremcol.co.conpesm.models.conpes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;

import sas.sipremcol.co.conpesm.database.AppDatabaseAccess;
import sas.sipremcol.co.conpesm.helpers.DbInstancesHelper;

public class ConpesManoObra extends AppDatabaseAccess implements Serializable {

    private int id;
    private String descripcion;
    /**
     * Written and read as a double, so fractional amounts keep their value through a write and a
     * read.
     */
    private double valor;
    private int accionMaterial;
    private Context context;

    public ConpesManoObra() {
    }

    public ConpesManoObra(Context context) {
        this.context = context;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public double getValor() {
        return valor;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }

    public int getAccionMaterial() {
        return accionMaterial;
    }

    public void setAccionMaterial(int accionMaterial) {
        this.accionMaterial = accionMaterial;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Leaves out id, so updates keep the key and the insert values do not contain it.
     */
    public static ContentValues toContentValues(ConpesManoObra conpesManoObra) {
        ContentValues values = new ContentValues();
        values.put("descripcion", conpesManoObra.getDescripcion());
        values.put("valor", conpesManoObra.getValor());
        values.put("accion_material", conpesManoObra.getAccionMaterial());
        return values;
    }

    /**
     * Converts every row from the first one and closes the cursor, so each cursor from getBy is
     * used up here.
     */
    private static ArrayList<ConpesManoObra> fromCursor(Cursor cursor) {
        ArrayList<ConpesManoObra> conpesManoObra = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ConpesManoObra cmo = new ConpesManoObra();
                cmo.setId(cursor.getInt(cursor.getColumnIndex("id")));
                cmo.setDescripcion(cursor.getString(cursor.getColumnIndex("descripcion")));
                cmo.setValor(cursor.getDouble(cursor.getColumnIndex("valor")));
                cmo.setAccionMaterial(cursor.getInt(cursor.getColumnIndex("accion_material")));
                conpesManoObra.add(cmo);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return conpesManoObra;
    }

    public long insert(ConpesManoObra conpesManoObra) {
        initWriteableDatabase(getContext());
        return sqLiteDatabase.insert(DbInstancesHelper.TABLE_CONPES_MANO_OBRA, null,
                toContentValues(conpesManoObra));
    }

    public long update(ConpesManoObra conpesManoObra) {
        initWriteableDatabase(getContext());
        return sqLiteDatabase.update(DbInstancesHelper.TABLE_CONPES_MANO_OBRA,
                toContentValues(conpesManoObra),
                "id = ?",
                new String[]{String.valueOf(conpesManoObra.getId())});
    }

    public long delete(int id) {
        initWriteableDatabase(getContext());
        return sqLiteDatabase.delete(DbInstancesHelper.TABLE_CONPES_MANO_OBRA,
                "id = ?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Unlike the query helpers in the other classes, this returns the open cursor. The caller must
     * pass it to fromCursor or close it.
     */
    private Cursor getBy(String where, String[] whereArgs) {
        initReadableDatabase(getContext());
        String query = "SELECT * FROM " + DbInstancesHelper.TABLE_CONPES_MANO_OBRA + " WHERE " + where;
        return sqLiteDatabase.rawQuery(query, whereArgs);
    }

    /**
     * LIMIT 1 is part of the where text and works because getBy appends where at the end of the
     * query. When no row has that description the list is empty, and get(0) throws
     * IndexOutOfBoundsException.
     */
    public ConpesManoObra getByDescription(String description) {
        String where = "descripcion = ? LIMIT 1";
        return fromCursor(getBy(where, new String[]{description})).get(0);
    }

    /**
     * The IN subquery collects the mano_obra_id values linked to the order. Each matching row
     * comes back once even when it is linked several times; for example, links 3, 3 and 5 return
     * rows 3 and 5.
     */
    public ArrayList<ConpesManoObra> getAllByOrder(String orderNumber) {
        String where = "id in (SELECT mano_obra_id FROM " + DbInstancesHelper.TABLE_CONPES_PRINCIPAL_MANO_OBRA +
                " WHERE num_orden = ?)";
        return fromCursor(getBy(where, new String[]{orderNumber}));
    }
}
