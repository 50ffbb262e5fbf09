/*
 * Stores material lines in the table named by TABLE_CONPES_DATO_MATERIAL. Each line has a code, a
 * quantity, a manoObraId and an order number. Objects built with a Context run inserts, updates
 * and deletes keyed by the row id. getAllByOrder returns every line for one order through getBy
 * and fromCursor. Every write and read first opens the database from the stored Context.
 */
package sas.sipremcol.co.conpesm.models.conpes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;

import sas.sipremcol.co.conpesm.database.AppDatabaseAccess;
import sas.sipremcol.co.conpesm.helpers.DbInstancesHelper;

public class ConpesDatoMaterial extends AppDatabaseAccess implements Serializable {

    /**
     * toContentValues never writes it, but update and delete use it to find the row, so it must
     * come from fromCursor or setId.
     */
    private int id;
    private int materialCodUcc;
    private int materialCant;
    private int manoObraId;
    private String numOrden;
    private Context context;

    /**
     * Used only by fromCursor. The rows it builds have no Context.
     */
    private ConpesDatoMaterial() {
    }

    public ConpesDatoMaterial(Context context) {
        this.context = context;
    }

    /**
     * Leaves context null. Such an object can still be passed to insert or update on an instance
     * that has a Context.
     */
    public ConpesDatoMaterial(int materialCodUcc, int materialCant, int manoObraId, String numOrden) {
        this.materialCodUcc = materialCodUcc;
        this.materialCant = materialCant;
        this.manoObraId = manoObraId;
        this.numOrden = numOrden;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMaterialCodUcc() {
        return materialCodUcc;
    }

    public void setMaterialCodUcc(int materialCodUcc) {
        this.materialCodUcc = materialCodUcc;
    }

    public int getMaterialCant() {
        return materialCant;
    }

    public void setMaterialCant(int materialCant) {
        this.materialCant = materialCant;
    }

    public int getManoObraId() {
        return manoObraId;
    }

    public void setManoObraId(int manoObraId) {
        this.manoObraId = manoObraId;
    }

    public String getNumOrden() {
        return numOrden;
    }

    public void setNumOrden(String numOrden) {
        this.numOrden = numOrden;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Writes four columns and leaves out id, so an update never changes the key and the insert
     * values do not contain it.
     */
    public static ContentValues toContentValues(ConpesDatoMaterial conpesDatoMaterial) {
        ContentValues values = new ContentValues();
        values.put("material_coducc", conpesDatoMaterial.getMaterialCodUcc());
        values.put("material_cant", conpesDatoMaterial.getMaterialCant());
        values.put("mano_obra_id", conpesDatoMaterial.getManoObraId());
        values.put("num_orden", conpesDatoMaterial.getNumOrden());
        return values;
    }

    /**
     * Reads every row from the first one and closes the cursor before returning. A cursor with no
     * rows gives an empty list.
     */
    public static ArrayList<ConpesDatoMaterial> fromCursor(Cursor cursor) {
        ArrayList<ConpesDatoMaterial> conpesDatoMaterial = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ConpesDatoMaterial cdm = new ConpesDatoMaterial();
                cdm.setId(cursor.getInt(cursor.getColumnIndex("id")));
                cdm.setMaterialCodUcc(cursor.getInt(cursor.getColumnIndex("material_coducc")));
                cdm.setMaterialCant(cursor.getInt(cursor.getColumnIndex("material_cant")));
                cdm.setManoObraId(cursor.getInt(cursor.getColumnIndex("mano_obra_id")));
                cdm.setNumOrden(cursor.getString(cursor.getColumnIndex("num_orden")));
                conpesDatoMaterial.add(cdm);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return conpesDatoMaterial;
    }

    public long insert(ConpesDatoMaterial conpesDatoMaterial) {
        initWriteableDatabase(getContext());
        return sqLiteDatabase.insert(DbInstancesHelper.TABLE_CONPES_DATO_MATERIAL, null,
                toContentValues(conpesDatoMaterial));
    }

    /**
     * Returns the number of rows changed. An object whose id was never set has id 0, so it matches
     * only a row whose id is 0.
     */
    public long update(ConpesDatoMaterial conpesDatoMaterial) {
        initWriteableDatabase(getContext());
        return sqLiteDatabase.update(DbInstancesHelper.TABLE_CONPES_DATO_MATERIAL,
                toContentValues(conpesDatoMaterial),
                "id = ?",
                new String[]{String.valueOf(conpesDatoMaterial.getId())});
    }

    public long delete(int id) {
        initWriteableDatabase(getContext());
        return sqLiteDatabase.delete(DbInstancesHelper.TABLE_CONPES_DATO_MATERIAL,
                "id = ?",
                new String[]{String.valueOf(id)});
    }

    /**
     * where is appended after WHERE and only its ? marks are bound, so values belong in whereArgs,
     * not in the where text.
     */
    private ArrayList<ConpesDatoMaterial> getBy(String where, String[] whereArgs) {
        initReadableDatabase(getContext());
        String query = "SELECT * FROM " + DbInstancesHelper.TABLE_CONPES_DATO_MATERIAL + " WHERE " + where;
        Cursor cr = sqLiteDatabase.rawQuery(query, whereArgs);
        return fromCursor(cr);
    }

    /**
     * For order "A1" this runs SELECT * FROM the table WHERE num_orden = ? with A1 bound, and
     * returns every matching line in cursor order.
     */
    public ArrayList<ConpesDatoMaterial> getAllByOrder(String orderNumber) {
        String where = "num_orden = ?";
        return getBy(where, new String[]{orderNumber});
    }
}
