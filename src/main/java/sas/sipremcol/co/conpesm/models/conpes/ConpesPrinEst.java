/*
 * Keeps per-order progress rows in the table named by DbInstancesHelper.TABLE_CONPES_PRINEST, each
 * holding an order number, a state code from States and a step code from Steps. Writes go through
 * insert, update and delete, each keyed on num_orden. Reads go through the private getBy, which
 * initializes the database, runs a filtered SELECT and hands the cursor to fromCursor. As with the
 * other models, the database methods need the Context constructor.
 */
package sas.sipremcol.co.conpesm.models.conpes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;

import sas.sipremcol.co.conpesm.database.AppDatabaseAccess;
import sas.sipremcol.co.conpesm.helpers.DbInstancesHelper;

public class ConpesPrinEst extends AppDatabaseAccess implements Serializable {
    private int id;
    private String numOrden;
    private int estado;
    private int paso;

    private Context context;

    public ConpesPrinEst() {
        super();
    }

    public ConpesPrinEst(Context context) {
        super();
        this.context = context;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumOrden() {
        return numOrden;
    }

    public void setNumOrden(String numOrden) {
        this.numOrden = numOrden;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public int getPaso() {
        return paso;
    }

    public void setPaso(int paso) {
        this.paso = paso;
    }

    /**
     * The id column is left out, so insert and update never write it; only fromCursor reads it
     * back.
     */
    public static ContentValues toContentValues(ConpesPrinEst model) {
        ContentValues values = new ContentValues();
        values.put("num_orden", model.getNumOrden());
        values.put("estado", model.getEstado());
        values.put("paso", model.getPaso());
        return values;
    }

    /**
     * Unlike the other two models' fromCursor, this one leaves the cursor open; getBy closes it in
     * a finally block, even when reading throws.
     */
    public static ArrayList<ConpesPrinEst> fromCursor(Cursor cursor) {
        ArrayList<ConpesPrinEst> models = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ConpesPrinEst conpesPrinEstMode = new ConpesPrinEst();
                conpesPrinEstMode.setId(cursor.getInt(cursor.getColumnIndex("id")));
                conpesPrinEstMode.setNumOrden(
                        cursor.getString(cursor.getColumnIndex("num_orden")));
                conpesPrinEstMode.setEstado(
                        cursor.getInt(cursor.getColumnIndex("estado")));
                conpesPrinEstMode.setPaso(
                        cursor.getInt(cursor.getColumnIndex("paso")));
                models.add(conpesPrinEstMode);
            } while (cursor.moveToNext());
        }
        return models;
    }

    public void insert(ConpesPrinEst model) {
        this.initWriteableDatabase(context);
        sqLiteDatabase.insert(DbInstancesHelper.TABLE_CONPES_PRINEST,
                null, toContentValues(model));
    }

    public void update(ConpesPrinEst model) {
        this.initWriteableDatabase(context);
        // Matches on num_orden only, so every row of that order gets the model's estado and paso.
        sqLiteDatabase.update(DbInstancesHelper.TABLE_CONPES_PRINEST,
                toContentValues(model), "num_orden = ?",
                new String[]{ model.getNumOrden() });
    }

    public void delete(String orderNumber) {
        this.initWriteableDatabase(context);
        sqLiteDatabase.delete(DbInstancesHelper.TABLE_CONPES_PRINEST,
                "num_orden = ?", new String[]{ orderNumber });
    }

    private ArrayList<ConpesPrinEst> getBy(String condition, String[] args){
        this.initReadableDatabase(context);
        Cursor cursor = sqLiteDatabase.rawQuery(
                "SELECT * FROM " + DbInstancesHelper.TABLE_CONPES_PRINEST +
                        " WHERE " + condition, args);

        try {
            return fromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * LIMIT 1 rides inside the condition string, so at most one row is read. get(0) throws
     * IndexOutOfBoundsException when no row has that order number, so callers must know the order
     * already exists.
     */
    public ConpesPrinEst getByOrder(String orderNumber){
        return getBy("num_orden = ? LIMIT 1", new String[]{ orderNumber }).get(0);
    }

    /**
     * The int is bound as text, for example States.GESTIONADA is passed as "2".
     */
    public ArrayList<ConpesPrinEst> getByState(int state){
        return getBy("estado = ?", new String[]{ String.valueOf(state) });
    }

    /**
     * Codes 1 to 6 written to the estado column and given to getByState.
     */
    public interface States {
        int PENDIENTE = 1;
        int GESTIONADA = 2;
        int GENERADA = 3;
        int RECHAZADA = 4;
        int NO_ENVIADA = 5;
        int EXISTENTE = 6;
    }

    /**
     * Codes 1 to 3 written to the paso column.
     */
    public interface Steps {
        int PRE_OPERACIONAL = 1;
        int ORDEN = 2;
        int CERRAR_ORDEN = 3;
    }
}
