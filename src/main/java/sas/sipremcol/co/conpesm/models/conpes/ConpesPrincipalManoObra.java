/*
 * Links a labour id to an order number, storing one row per link in the table named by
 * DbInstancesHelper.TABLE_CONPES_PRINCIPAL_MANO_OBRA. Links are added with insert, read per order
 * with getAllByOrder and removed one pair at a time with remove. fromCursor turns a query result
 * into models and closes the cursor. The database methods use the context from the Context
 * constructor, so objects made by the other two constructors only serve as values to pass in.
 */
package sas.sipremcol.co.conpesm.models.conpes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;

import sas.sipremcol.co.conpesm.database.AppDatabaseAccess;
import sas.sipremcol.co.conpesm.helpers.DbInstancesHelper;

public class ConpesPrincipalManoObra extends AppDatabaseAccess implements Serializable {
    private int id;
    private int manoObraId;
    private String numOrden;

    private Context context;

    /**
     * Private, so only code in this class can make empty instances; fromCursor uses it for each
     * row before filling the fields.
     */
    private ConpesPrincipalManoObra() {
        super();
    }

    public ConpesPrincipalManoObra(Context context) {
        super();
        this.context = context;
    }

    /**
     * Builds a link value to pass to insert; the context stays null, so this object's own database
     * methods would pass a null context.
     */
    public ConpesPrincipalManoObra(int manoObraId, String numOrden) {
        super();
        this.manoObraId = manoObraId;
        this.numOrden = numOrden;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    /**
     * The id column is omitted, so neither insert nor update writes it.
     */
    public static ContentValues toContentValues(ConpesPrincipalManoObra model){
        ContentValues values = new ContentValues();
        values.put("mano_obra_id", model.getManoObraId());
        values.put("num_orden", model.getNumOrden());
        return values;
    }

    public static ArrayList<ConpesPrincipalManoObra> fromCursor (Cursor cursor) {
        ArrayList<ConpesPrincipalManoObra> models = new ArrayList<>();
        if(cursor.moveToFirst()){
            do {
                ConpesPrincipalManoObra model = new ConpesPrincipalManoObra();
                model.setId(
                        cursor.getInt(cursor.getColumnIndex("id")));
                model.setManoObraId(
                        cursor.getInt(cursor.getColumnIndex("mano_obra_id")));
                model.setNumOrden(
                        cursor.getString(cursor.getColumnIndex("num_orden")));
                models.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return models;
    }

    public long insert(ConpesPrincipalManoObra model) {
        this.initWriteableDatabase(context);
        return sqLiteDatabase.insert(DbInstancesHelper.TABLE_CONPES_PRINCIPAL_MANO_OBRA,
                null, toContentValues(model));
    }

    /**
     * Matches on num_orden alone, so every link of the order takes the model's mano_obra_id. For
     * example, if order "A" is linked to 3 and 5, an update with a model for 7 leaves two rows
     * that are both set to 7.
     */
    public long update(ConpesPrincipalManoObra model){
        this.initWriteableDatabase(context);
        return sqLiteDatabase.update(DbInstancesHelper.TABLE_CONPES_PRINCIPAL_MANO_OBRA,
                toContentValues(model), "num_orden = ?",
                new String[]{model.getNumOrden()});
    }

    /**
     * Deletes the labour's link to the order; other orders that use it keep theirs.
     */
    public long remove(int manoObraId, String orderNumber) {
        this.initWriteableDatabase(context);
        return sqLiteDatabase.delete(DbInstancesHelper.TABLE_CONPES_PRINCIPAL_MANO_OBRA,
                "mano_obra_id = ? AND num_orden = ?", new String[]{ String.valueOf(manoObraId), orderNumber });
    }

    /**
     * Binds the order number as a parameter; fromCursor closes the cursor and returns an empty
     * list when the order has no links.
     */
    public ArrayList<ConpesPrincipalManoObra> getAllByOrder(String orderNumber) {
        this.initWriteableDatabase(context);
        Cursor cursor = sqLiteDatabase.rawQuery(
                "SELECT * FROM " + DbInstancesHelper.TABLE_CONPES_PRINCIPAL_MANO_OBRA +
                        " WHERE num_orden = ?", new String[]{orderNumber});
        return fromCursor(cursor);
    }
}
