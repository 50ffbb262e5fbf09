/*
 * Maps one record of the table named by DbInstancesHelper.TABLE_CONPES_NUEVOAPA between Java
 * fields and SQLite rows. toContentValues turns a model into column values for insert and update.
 * fromCursor turns every row of a query result back into models. Both use the same column names,
 * so a column added to one must be added to the other. The write methods and getBy first call an
 * inherited init method with the stored context, then use the inherited sqLiteDatabase field, so
 * they need an instance built with a Context rather than with the no-argument constructor that
 * fromCursor uses for each row.
 */
package sas.sipremcol.co.conpesm.models.conpes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;

import sas.sipremcol.co.conpesm.database.AppDatabaseAccess;
import sas.sipremcol.co.conpesm.helpers.DbInstancesHelper;

public class ConpesNuevoapa extends AppDatabaseAccess implements Serializable {
    /**
     * Every column is kept as a string except CONS_APARAT, LONGITUD_CONEXION and DIAMETRO, which
     * are ints written as ints and read back with getInt; date columns such as FECHA_INSTA stay
     * plain text with no parsing here.
     */
    private String NUM_LOTE;
    private String NUM_OS;
    private String NIC;
    private String NUM_APA;
    private String CO_MARCA;
    private String TIP_APA;
    private String PROP_APA;
    private String AOL_APA;
    private String TIP_FASE;
    private String TIP_TENSION;
    private String FECHA_INSTA;
    private String TIP_INTENSIDAD;
    private int CONS_APARAT;
    private String FECHA_FABR;
    private String FECHA_ULT_REVISI;
    private String TIPO_REGULADOR;
    private int LONGITUD_CONEXION;
    private String FECHA_PROXIMA_CALIBRAC;
    private String FECHA_PROX_VERIFICAC;
    private String TIPO_MATERIAL;
    private String TIPO_NATURALEZA;
    private int DIAMETRO;

    /**
     * Used only by the database methods; the no-argument constructor leaves it null.
     */
    private Context context;

    /**
     * fromCursor builds its row values with this constructor, so those objects carry no context
     * and their own insert, update or delete calls would pass null to the init method unless
     * setContext is called first.
     */
    public ConpesNuevoapa() {
        super();
    }

    public ConpesNuevoapa(Context context) {
        super();
        this.context = context;
    }

    public String getNUM_LOTE() {
        return NUM_LOTE;
    }

    public void setNUM_LOTE(String NUM_LOTE) {
        this.NUM_LOTE = NUM_LOTE;
    }

    public String getNUM_OS() {
        return NUM_OS;
    }

    public void setNUM_OS(String NUM_OS) {
        this.NUM_OS = NUM_OS;
    }

    public String getNIC() {
        return NIC;
    }

    public void setNIC(String NIC) {
        this.NIC = NIC;
    }

    public String getNUM_APA() {
        return NUM_APA;
    }

    public void setNUM_APA(String NUM_APA) {
        this.NUM_APA = NUM_APA;
    }

    public String getCO_MARCA() {
        return CO_MARCA;
    }

    public void setCO_MARCA(String CO_MARCA) {
        this.CO_MARCA = CO_MARCA;
    }

    public String getTIP_APA() {
        return TIP_APA;
    }

    public void setTIP_APA(String TIP_APA) {
        this.TIP_APA = TIP_APA;
    }

    public String getPROP_APA() {
        return PROP_APA;
    }

    public void setPROP_APA(String PROP_APA) {
        this.PROP_APA = PROP_APA;
    }

    public String getAOL_APA() {
        return AOL_APA;
    }

    public void setAOL_APA(String AOL_APA) {
        this.AOL_APA = AOL_APA;
    }

    public String getTIP_FASE() {
        return TIP_FASE;
    }

    public void setTIP_FASE(String TIP_FASE) {
        this.TIP_FASE = TIP_FASE;
    }

    public String getTIP_TENSION() {
        return TIP_TENSION;
    }

    public void setTIP_TENSION(String TIP_TENSION) {
        this.TIP_TENSION = TIP_TENSION;
    }

    public String getFECHA_INSTA() {
        return FECHA_INSTA;
    }

    public void setFECHA_INSTA(String FECHA_INSTA) {
        this.FECHA_INSTA = FECHA_INSTA;
    }

    public String getTIP_INTENSIDAD() {
        return TIP_INTENSIDAD;
    }

    public void setTIP_INTENSIDAD(String TIP_INTENSIDAD) {
        this.TIP_INTENSIDAD = TIP_INTENSIDAD;
    }

    public int getCONS_APARAT() {
        return CONS_APARAT;
    }

    public void setCONS_APARAT(int CONS_APARAT) {
        this.CONS_APARAT = CONS_APARAT;
    }

    public String getFECHA_FABR() {
        return FECHA_FABR;
    }

    public void setFECHA_FABR(String FECHA_FABR) {
        this.FECHA_FABR = FECHA_FABR;
    }

    public String getFECHA_ULT_REVISI() {
        return FECHA_ULT_REVISI;
    }

    public void setFECHA_ULT_REVISI(String FECHA_ULT_REVISI) {
        this.FECHA_ULT_REVISI = FECHA_ULT_REVISI;
    }

    public String getTIPO_REGULADOR() {
        return TIPO_REGULADOR;
    }

    public void setTIPO_REGULADOR(String TIPO_REGULADOR) {
        this.TIPO_REGULADOR = TIPO_REGULADOR;
    }

    public int getLONGITUD_CONEXION() {
        return LONGITUD_CONEXION;
    }

    public void setLONGITUD_CONEXION(int LONGITUD_CONEXION) {
        this.LONGITUD_CONEXION = LONGITUD_CONEXION;
    }

    public String getFECHA_PROXIMA_CALIBRAC() {
        return FECHA_PROXIMA_CALIBRAC;
    }

    public void setFECHA_PROXIMA_CALIBRAC(String FECHA_PROXIMA_CALIBRAC) {
        this.FECHA_PROXIMA_CALIBRAC = FECHA_PROXIMA_CALIBRAC;
    }

    public String getFECHA_PROX_VERIFICAC() {
        return FECHA_PROX_VERIFICAC;
    }

    public void setFECHA_PROX_VERIFICAC(String FECHA_PROX_VERIFICAC) {
        this.FECHA_PROX_VERIFICAC = FECHA_PROX_VERIFICAC;
    }

    public String getTIPO_MATERIAL() {
        return TIPO_MATERIAL;
    }

    public void setTIPO_MATERIAL(String TIPO_MATERIAL) {
        this.TIPO_MATERIAL = TIPO_MATERIAL;
    }

    public String getTIPO_NATURALEZA() {
        return TIPO_NATURALEZA;
    }

    public void setTIPO_NATURALEZA(String TIPO_NATURALEZA) {
        this.TIPO_NATURALEZA = TIPO_NATURALEZA;
    }

    public int getDIAMETRO() {
        return DIAMETRO;
    }

    public void setDIAMETRO(int DIAMETRO) {
        this.DIAMETRO = DIAMETRO;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Reads every value from the model argument, not from this, so any instance can convert any
     * model. All 22 columns are put, nulls included, so an update overwrites every column: a model
     * with only NUM_OS set clears the other string columns to NULL and writes 0 to the three int
     * columns.
     */
    public ContentValues toContentValues(ConpesNuevoapa model) {
        ContentValues values = new ContentValues();
        // NUM_LOTE and NIC use the shared DbInstancesHelper constants, which fromCursor also reads
        // with; the other keys are literal names that must match the table definition.
        values.put(DbInstancesHelper.U_NUM_LOTE, model.getNUM_LOTE());
        values.put("NUM_OS", model.getNUM_OS());
        values.put(DbInstancesHelper.U_NIC, model.getNIC());
        values.put("NUM_APA", model.getNUM_APA());
        values.put("CO_MARCA", model.getCO_MARCA());
        values.put("TIP_APA", model.getTIP_APA());

        values.put("PROP_APA", model.getPROP_APA());
        values.put("AOL_APA", model.getAOL_APA());
        values.put("TIP_FASE", model.getTIP_FASE());
        values.put("TIP_TENSION", model.getTIP_TENSION());
        values.put("FECHA_INSTA", model.getFECHA_INSTA());
        values.put("TIP_INTENSIDAD", model.getTIP_INTENSIDAD());

        values.put("CONS_APARAT", model.getCONS_APARAT());
        values.put("FECHA_FABR", model.getFECHA_FABR());
        values.put("FECHA_ULT_REVISI", model.getFECHA_ULT_REVISI());
        values.put("TIPO_REGULADOR", model.getTIPO_REGULADOR());
        values.put("LONGITUD_CONEXION", model.getLONGITUD_CONEXION());
        values.put("FECHA_PROXIMA_CALIBRAC", model.getFECHA_PROXIMA_CALIBRAC());

        values.put("FECHA_PROX_VERIFICAC", model.getFECHA_PROX_VERIFICAC());
        values.put("TIPO_MATERIAL", model.getTIPO_MATERIAL());
        values.put("TIPO_NATURALEZA", model.getTIPO_NATURALEZA());
        values.put("DIAMETRO", model.getDIAMETRO());

        return values;
    }

    /**
     * Walks the cursor from its first row to its last and makes one new model per row; an empty
     * result gives an empty list because moveToFirst returns false and the loop never runs.
     */
    public ArrayList<ConpesNuevoapa> fromCursor (Cursor cursor) {
        ArrayList<ConpesNuevoapa> models = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ConpesNuevoapa model = new ConpesNuevoapa();
                model.setNUM_LOTE(cursor.getString(cursor.getColumnIndex(DbInstancesHelper.U_NUM_LOTE)));
                model.setNUM_OS(cursor.getString(cursor.getColumnIndex("NUM_OS")));
                model.setNIC(cursor.getString(cursor.getColumnIndex(DbInstancesHelper.U_NIC)));
                model.setNUM_APA(cursor.getString(cursor.getColumnIndex("NUM_APA")));
                model.setCO_MARCA(cursor.getString(cursor.getColumnIndex("CO_MARCA")));
                model.setTIP_APA(cursor.getString(cursor.getColumnIndex("TIP_APA")));

                model.setPROP_APA(cursor.getString(cursor.getColumnIndex("PROP_APA")));
                model.setAOL_APA(cursor.getString(cursor.getColumnIndex("AOL_APA")));
                model.setTIP_FASE(cursor.getString(cursor.getColumnIndex("TIP_FASE")));
                model.setTIP_TENSION(cursor.getString(cursor.getColumnIndex("TIP_TENSION")));
                model.setFECHA_INSTA(cursor.getString(cursor.getColumnIndex("FECHA_INSTA")));
                model.setTIP_INTENSIDAD(cursor.getString(cursor.getColumnIndex("TIP_INTENSIDAD")));

                // Read with getInt to match the int values toContentValues writes for this column
                // and the other two numeric ones.
                model.setCONS_APARAT(cursor.getInt(cursor.getColumnIndex("CONS_APARAT")));
                model.setFECHA_FABR(cursor.getString(cursor.getColumnIndex("FECHA_FABR")));
                model.setFECHA_ULT_REVISI(cursor.getString(cursor.getColumnIndex("FECHA_ULT_REVISI")));
                model.setTIPO_REGULADOR(cursor.getString(cursor.getColumnIndex("TIPO_REGULADOR")));
                model.setLONGITUD_CONEXION(cursor.getInt(cursor.getColumnIndex("LONGITUD_CONEXION")));
                model.setFECHA_PROXIMA_CALIBRAC(cursor.getString(cursor.getColumnIndex("FECHA_PROXIMA_CALIBRAC")));

                model.setFECHA_PROX_VERIFICAC(cursor.getString(cursor.getColumnIndex("FECHA_PROX_VERIFICAC")));
                model.setTIPO_MATERIAL(cursor.getString(cursor.getColumnIndex("TIPO_MATERIAL")));
                model.setTIPO_NATURALEZA(cursor.getString(cursor.getColumnIndex("TIPO_NATURALEZA")));
                model.setDIAMETRO(cursor.getInt(cursor.getColumnIndex("DIAMETRO")));

                models.add(model);
            } while (cursor.moveToNext());
        }
        // The cursor is closed here, so getBy does not close it itself and callers must not reuse
        // a cursor after passing it in.
        cursor.close();
        return models;
    }

    /**
     * Returns the new row ID from SQLiteDatabase.insert, or -1 when the insert fails.
     */
    public long insert(ConpesNuevoapa model){
        this.initWriteableDatabase(context);
        return sqLiteDatabase.insert(DbInstancesHelper.TABLE_CONPES_NUEVOAPA, null, toContentValues(model));
    }

    /**
     * Rewrites every row whose NUM_OS equals the model's and returns how many rows changed; if
     * several rows share that order number, all of them receive the same values. A null NUM_OS
     * becomes the text "null" through String.valueOf, so it only matches a row that stores that
     * text.
     */
    public long update(ConpesNuevoapa model){
        this.initWriteableDatabase(context);
        return sqLiteDatabase.update(DbInstancesHelper.TABLE_CONPES_NUEVOAPA,
                toContentValues(model), "NUM_OS = ?",
                new String[]{String.valueOf(model.getNUM_OS())});
    }

    /**
     * Deletes every row for the order number and returns how many were removed; the number is
     * bound as a parameter rather than placed in the SQL text.
     */
    public long delete(String orderNumber){
        this.initWriteableDatabase(context);
        return sqLiteDatabase.delete(DbInstancesHelper.TABLE_CONPES_NUEVOAPA,
                "NUM_OS = ?", new String[]{ orderNumber });
    }

    /**
     * Appends condition after WHERE as raw SQL, so it must be a valid expression whose ?
     * placeholders line up with args in order; fromCursor closes the cursor.
     */
    private ArrayList<ConpesNuevoapa> getBy(String condition, String[] args){
        this.initReadableDatabase(context);
        Cursor cursor = sqLiteDatabase.rawQuery(
                    "SELECT * FROM " + DbInstancesHelper.TABLE_CONPES_NUEVOAPA +
                            " WHERE " + condition, args);

        return fromCursor(cursor);
    }
}
