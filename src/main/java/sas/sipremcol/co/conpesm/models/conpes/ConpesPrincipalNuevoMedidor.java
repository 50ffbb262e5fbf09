/*
 * Maps one row of the table named by DbInstancesHelper.TABLE_CONPES_PRINCIPAL_NUEVO_MEDIDOR to a
 * plain object, and performs its own insert, update, delete and query calls through the inherited
 * AppDatabaseAccess. Every write or read first opens the database through the inherited init
 * method with the stored context, then uses the inherited sqLiteDatabase field. The instance
 * making these calls must therefore hold a context. Rows to be written go through toContentValues,
 * and rows read come back through fromCursor as fresh instances that have no context.
 */
package sas.sipremcol.co.conpesm.models.conpes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;

import sas.sipremcol.co.conpesm.database.AppDatabaseAccess;
import sas.sipremcol.co.conpesm.helpers.DbInstancesHelper;

public class ConpesPrincipalNuevoMedidor extends AppDatabaseAccess implements Serializable {

    private int id;
    private String caOrden;
    private String numero;
    private String marca;
    private String laboratorio;
    private String protocolo;
    private String tipo;
    private int lectura;
    private int digitos;
    private String fases;
    private String rango;
    /**
     * Used only by the database calls. Instances built by the no-argument constructor, including
     * every one returned by fromCursor, hold null here until setContext is called.
     */
    private Context context;

    public ConpesPrincipalNuevoMedidor() {
    }

    public ConpesPrincipalNuevoMedidor(Context context) {
        this.context = context;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCaOrden() {
        return caOrden;
    }

    public void setCaOrden(String caOrden) {
        this.caOrden = caOrden;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getLaboratorio() {
        return laboratorio;
    }

    public void setLaboratorio(String laboratorio) {
        this.laboratorio = laboratorio;
    }

    public String getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public int getLectura() {
        return lectura;
    }

    public void setLectura(int lectura) {
        this.lectura = lectura;
    }

    public int getDigitos() {
        return digitos;
    }

    public void setDigitos(int digitos) {
        this.digitos = digitos;
    }

    public String getFases() {
        return fases;
    }

    public void setFases(String fases) {
        this.fases = fases;
    }

    public String getRango() {
        return rango;
    }

    public void setRango(String rango) {
        this.rango = rango;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Builds the map from the argument, not from this instance. id is left out, so update never
     * changes the key and insert writes no id value. lectura and digitos go in as ints, so unset
     * ones are stored as 0 rather than null.
     */
    public ContentValues toContentValues(ConpesPrincipalNuevoMedidor pnm) {
        ContentValues values = new ContentValues();
        values.put("ca_orden", pnm.getCaOrden());
        values.put("numero", pnm.getNumero());
        values.put("marca", pnm.getMarca());
        values.put("laboratorio", pnm.getLaboratorio());
        values.put("protocolo", pnm.getProtocolo());
        values.put("tipo", pnm.getTipo());
        values.put("lectura", pnm.getLectura());
        values.put("digitos", pnm.getDigitos());
        values.put("fases", pnm.getFases());
        values.put("rango", pnm.getRango());

        return values;
    }

    /**
     * Walks the cursor from its first row to its last and returns one object per row in cursor
     * order. An empty cursor yields an empty list. The cursor is left past its end and is not
     * closed here.
     */
    public ArrayList<ConpesPrincipalNuevoMedidor> fromCursor(Cursor cursor) {
        ArrayList<ConpesPrincipalNuevoMedidor> list = new ArrayList<>();

        // moveToFirst returns false on an empty result, which skips the do-while that would
        // otherwise read a row that does not exist.
        if (cursor.moveToFirst()) {
            do {
                ConpesPrincipalNuevoMedidor pnm = new ConpesPrincipalNuevoMedidor();

                // id is read back here even though toContentValues never writes it, so objects
                // from this method can be passed to update and delete.
                pnm.setId(cursor.getInt(cursor.getColumnIndex("id")));
                pnm.setCaOrden(cursor.getString(cursor.getColumnIndex("ca_orden")));
                pnm.setNumero(cursor.getString(cursor.getColumnIndex("numero")));
                pnm.setMarca(cursor.getString(cursor.getColumnIndex("marca")));
                pnm.setLaboratorio(cursor.getString(cursor.getColumnIndex("laboratorio")));
                pnm.setProtocolo(cursor.getString(cursor.getColumnIndex("protocolo")));
                pnm.setTipo(cursor.getString(cursor.getColumnIndex("tipo")));
                pnm.setLectura(cursor.getInt(cursor.getColumnIndex("lectura")));
                pnm.setDigitos(cursor.getInt(cursor.getColumnIndex("digitos")));
                pnm.setFases(cursor.getString(cursor.getColumnIndex("fases")));
                pnm.setRango(cursor.getString(cursor.getColumnIndex("rango")));

                list.add(pnm);
            } while (cursor.moveToNext());
        }
        return list;
    }

    /**
     * Writes the argument's fields as a new row. Returns the new row id, or -1 if
     * SQLiteDatabase.insert fails.
     */
    public long insert(ConpesPrincipalNuevoMedidor nuevoMedidor) {
        initWriteableDatabase(context);
        return sqLiteDatabase.insert(DbInstancesHelper.TABLE_CONPES_PRINCIPAL_NUEVO_MEDIDOR, null, toContentValues(nuevoMedidor));
    }

    /**
     * Overwrites every non-id column of the row whose id equals the argument's id, and returns the
     * number of rows changed. An object whose id was never set targets id 0.
     */
    public long update(ConpesPrincipalNuevoMedidor nuevoMedidor) {
        initWriteableDatabase(context);
        return sqLiteDatabase.update(DbInstancesHelper.TABLE_CONPES_PRINCIPAL_NUEVO_MEDIDOR, toContentValues(nuevoMedidor), "id = ?", new String[]{String.valueOf(nuevoMedidor.getId())});
    }

    public long delete(int id) {
        initWriteableDatabase(context);
        // Returns the number of rows removed, which is 0 when no row has that id.
        return sqLiteDatabase.delete(DbInstancesHelper.TABLE_CONPES_PRINCIPAL_NUEVO_MEDIDOR, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Appends where verbatim after WHERE and binds vars to its ? placeholders in order. Results go
     * through fromCursor, so no match gives an empty list.
     */
    private ArrayList<ConpesPrincipalNuevoMedidor> getBy(String where, String[] vars) {
        initReadableDatabase(context);
        return fromCursor(sqLiteDatabase.rawQuery("SELECT * FROM " + DbInstancesHelper.TABLE_CONPES_PRINCIPAL_NUEVO_MEDIDOR + " WHERE " + where, vars));
    }
}
