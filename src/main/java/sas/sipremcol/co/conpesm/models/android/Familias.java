/*
 * Maps rows of the families table to and from Java objects and selects the families that have
 * articles matching a filter. Writes key on codfamilia through toContentValues. Every read goes
 * through getBy, which opens the inherited readable database, appends a clause after WHERE and
 * hands the cursor to fromCursor, which closes it. The read filters are subqueries over the
 * articles table, so a family appears only when at least one article row refers to it.
 */
package sas.sipremcol.co.conpesm.models.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import sas.sipremcol.co.conpesm.database.AppDatabaseAccess;
import sas.sipremcol.co.conpesm.helpers.DbInstancesHelper;

import timber.log.Timber;

public class Familias extends AppDatabaseAccess implements Serializable{

    // Fields
    private int id;
    private int codFamilia;
    private String nombre;
    private String borrado;

    // Helper
    private Context context;

    // Empty constructor
    private Familias() {}

    // Constructor
    public Familias(Context context) {
        // Used by every database method. Instances built by fromCursor have no context and an id
        // of zero.
        this.context = context;
    }

    // Getters and Setters
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCodFamilia() {
        return codFamilia;
    }

    public void setCodFamilia(int codFamilia) {
        this.codFamilia = codFamilia;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getBorrado() {
        return borrado;
    }

    public void setBorrado(String borrado) {
        this.borrado = borrado;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    // Implementation
    public ContentValues toContentValues(final Familias familias) {
        // Key names match the ones fromCursor reads back, and id is not written.
        final ContentValues values = new ContentValues();
        values.put("codfamilia", familias.getCodFamilia());
        values.put("nombre", familias.getNombre());
        values.put("borrado", familias.getBorrado());
        return values;
    }

    public ArrayList<Familias> fromCursor(final Cursor cursor) {
        final ArrayList<Familias> familias = new ArrayList<>();
        // An empty cursor gives an empty list, and the cursor is closed either way.
        if (cursor.moveToFirst()) {
            do {
                final Familias familias1 = new Familias();
                familias1.setCodFamilia(cursor.getInt(cursor.getColumnIndex("codfamilia")));
                familias1.setNombre(cursor.getString(cursor.getColumnIndex("nombre")));
                familias1.setBorrado(cursor.getString(cursor.getColumnIndex("borrado")));
                familias.add(familias1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return familias;
    }

    public long insert(final Familias familias) {
        initWriteableDatabase(context);
        return sqLiteDatabase.insert(DbInstancesHelper.TABLE_FAMILIAS, null, toContentValues(familias));
    }

    public long update(final Familias familias) {
        // Matches on the object's own codfamilia and returns the count of rows changed.
        initWriteableDatabase(context);
        return sqLiteDatabase.update(DbInstancesHelper.TABLE_FAMILIAS,
                toContentValues(familias),
                "codfamilia = ?",
                new String[] {String.valueOf(familias.getCodFamilia())});
    }

    public long delete(final int codFamilia) {
        initWriteableDatabase(context);
        return sqLiteDatabase.delete(DbInstancesHelper.TABLE_FAMILIAS,
                "codfamilia = ?",
                new String[] {String.valueOf(codFamilia)});
    }

    private ArrayList<Familias> getBy(final String clause, final String[] args) {
        initReadableDatabase(context);
        // The clause may end with ORDER BY, as every query here does. args may be null when the
        // clause has no placeholders.
        final Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM "+DbInstancesHelper.TABLE_FAMILIAS+" WHERE "+clause, args);
        return new ArrayList<>(fromCursor(cursor));
    }

    public ArrayList<Familias> getAll() {
        // Returns families with at least one article, sorted by name. args is null because the
        // clause binds nothing.
        return getBy(
                "codfamilia " +
                        "in (SELECT codfamilia " +
                        "FROM "+DbInstancesHelper.TABLE_ARTICULOS+") " +
                        "ORDER BY nombre ASC",
                null);
    }

    public ArrayList<Familias> getOnlyECA() {
        // Only families with an article at location code 9998, the same location getAllByFamilyECA
        // in Articulos filters on.
        return getBy(
                "codfamilia " +
                        "in (SELECT codfamilia " +
                        "FROM "+DbInstancesHelper.TABLE_ARTICULOS+" " +
                        "WHERE codubicacion = 9998) " +
                        "ORDER BY nombre ASC",
                null
        );
    }

    public ArrayList<Familias> getByConpesWorkforces(final ArrayList<Integer> workforces) {
        StringBuilder stringBuilder = new StringBuilder();
        // Each workforce id gets its own placeholder, joined by OR. For [3, 7] the inner filter
        // reads 'mano_obra_id = ? OR mano_obra_id = ?' with args ["3", "7"].
        stringBuilder
                .append("codfamilia " +
                        "in (SELECT codfamilia " +
                        "FROM "+DbInstancesHelper.TABLE_ARTICULOS+" " +
                        "WHERE codigoucc " +
                        "in (SELECT material_coducc " +
                        "FROM "+DbInstancesHelper.TABLE_CONPES_ACCMAT+" " +
                        "WHERE mano_obra_id = ? ");
        final ArrayList<String> argsList = new ArrayList<>();
        // The first id is read before the loop, so an empty list throws IndexOutOfBoundsException.
        argsList.add(String.valueOf(workforces.get(0)));
        for (int i = 1; i < workforces.size(); i++) {
            stringBuilder.append("OR mano_obra_id = ? ");
            argsList.add(String.valueOf(workforces.get(i)));
        }
        final String[] args = argsList.toArray(new String[0]);
        // The two parentheses close the access-material and articles subqueries before the results
        // are sorted by name.
        stringBuilder.append(")) ORDER BY nombre ASC");
        // Both the clause and the bound args are logged at warning level.
        Timber.w("[getBConpesWorkforces] - String final: %s", stringBuilder.toString());
        Timber.w("[getBConpesWorkforces] - Args final: %s", Arrays.toString(args));
        return getBy(stringBuilder.toString(), args);
    }
}
