/*
 * Holds one row of the table named by TABLE_CONPES_CONAPANU and inserts, updates, deletes and
 * queries that table through the database handle inherited from AppDatabaseAccess. Each write
 * first opens a writable database with the object's Context and then passes the values built by
 * toContentValues. Reads open a readable database and turn the cursor into a list with fromCursor.
 * The Context must be set, by the constructor or by setContext, before any database call.
 */
package sas.sipremcol.co.conpesm.models.conpes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;

import sas.sipremcol.co.conpesm.database.AppDatabaseAccess;
import sas.sipremcol.co.conpesm.helpers.DbInstancesHelper;

public class ConpesConapanu extends AppDatabaseAccess implements Serializable {
    private String NUM_LOTE;
    private String NUM_OS;
    private String NIC;
    private String NUM_APA;
    private String CO_MARCA;
    private String TIP_CSMO;
    /**
     * The three int fields are written as integers. When a stored value is NULL, Cursor.getInt
     * returns 0 for it.
     */
    private int NUM_RUEDAS;
    private int COEF_PERDIDAS;
    private int CONSTANTE;
    private String LECTURA;
    /**
     * Used only to open the database. It is not part of the row, and toContentValues does not
     * write it.
     */
    private Context context;

    public ConpesConapanu() {
    }

    public ConpesConapanu(Context context){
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

    public String getTIP_CSMO() {
        return TIP_CSMO;
    }

    public void setTIP_CSMO(String TIP_CSMO) {
        this.TIP_CSMO = TIP_CSMO;
    }

    public int getNUM_RUEDAS() {
        return NUM_RUEDAS;
    }

    public void setNUM_RUEDAS(int NUM_RUEDAS) {
        this.NUM_RUEDAS = NUM_RUEDAS;
    }

    public int getCOEF_PERDIDAS() {
        return COEF_PERDIDAS;
    }

    public void setCOEF_PERDIDAS(int COEF_PERDIDAS) {
        this.COEF_PERDIDAS = COEF_PERDIDAS;
    }

    public int getCONSTANTE() {
        return CONSTANTE;
    }

    public void setCONSTANTE(int CONSTANTE) {
        this.CONSTANTE = CONSTANTE;
    }

    public String getLECTURA() {
        return LECTURA;
    }

    public void setLECTURA(String LECTURA) {
        this.LECTURA = LECTURA;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Builds the values from the object passed in, not from this one, so a single instance that
     * holds a Context can write any row. NUM_LOTE and NIC take their column names from
     * DbInstancesHelper constants while the others are literals, and fromCursor reads with the
     * same keys.
     */
    public ContentValues toContentValues(ConpesConapanu conpesConapanu){
        ContentValues values = new ContentValues();
        values.put(DbInstancesHelper.U_NUM_LOTE, conpesConapanu.getNUM_LOTE());
        values.put("NUM_OS", conpesConapanu.getNUM_OS());
        values.put(DbInstancesHelper.U_NIC, conpesConapanu.getNIC());
        values.put("NUM_APA", conpesConapanu.getNUM_APA());
        values.put("CO_MARCA", conpesConapanu.getCO_MARCA());
        values.put("TIP_CSMO", conpesConapanu.getTIP_CSMO());
        values.put("NUM_RUEDAS", conpesConapanu.getNUM_RUEDAS());
        values.put("COEF_PERDIDAS", conpesConapanu.getCOEF_PERDIDAS());
        values.put("CONSTANTE", conpesConapanu.getCONSTANTE());
        values.put("LECTURA", conpesConapanu.getLECTURA());
        return values;
    }

    /**
     * Walks every row from the first one. An empty result skips the loop and returns an empty
     * list. The cursor is closed before the method returns, so the caller must not use it
     * afterwards. The objects created here have no Context, so one must be set on them before they
     * make database calls.
     */
    public ArrayList<ConpesConapanu> fromCursor(Cursor cursor){
        ArrayList<ConpesConapanu> conapanu = new ArrayList<>();
        if(cursor.moveToFirst()){
            do{
                ConpesConapanu sc = new ConpesConapanu();
                sc.setNUM_LOTE(cursor.getString(cursor.getColumnIndex(DbInstancesHelper.U_NUM_LOTE)));
                sc.setNUM_OS(cursor.getString(cursor.getColumnIndex("NUM_OS")));
                sc.setNIC(cursor.getString(cursor.getColumnIndex(DbInstancesHelper.U_NIC)));
                sc.setNUM_APA(cursor.getString(cursor.getColumnIndex("NUM_APA")));
                sc.setCO_MARCA(cursor.getString(cursor.getColumnIndex("CO_MARCA")));
                sc.setTIP_CSMO(cursor.getString(cursor.getColumnIndex("TIP_CSMO")));
                sc.setNUM_RUEDAS(cursor.getInt(cursor.getColumnIndex("NUM_RUEDAS")));
                sc.setCOEF_PERDIDAS(cursor.getInt(cursor.getColumnIndex("COEF_PERDIDAS")));
                sc.setCONSTANTE(cursor.getInt(cursor.getColumnIndex("CONSTANTE")));
                sc.setLECTURA(cursor.getString(cursor.getColumnIndex("LECTURA")));
                conapanu.add(sc);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return conapanu;
    }

    /**
     * SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
     */
    public long insert(ConpesConapanu conpesConapanu){
        initWriteableDatabase(getContext());
        return sqLiteDatabase.insert(DbInstancesHelper.TABLE_CONPES_CONAPANU,null,toContentValues(conpesConapanu));
    }

    /**
     * Matches rows by NUM_OS, so every row that shares that value is overwritten with these
     * fields, and the method returns the number of changed rows. If NUM_OS is null, String.valueOf
     * yields the text "null", and that text is what gets matched.
     */
    public long update(ConpesConapanu conpesConapanu){
        initWriteableDatabase(getContext());
        return sqLiteDatabase.update(DbInstancesHelper.TABLE_CONPES_CONAPANU,toContentValues(conpesConapanu),
                "NUM_OS = ?", new String[]{String.valueOf(conpesConapanu.getNUM_OS())});
    }

    /**
     * Removes every row whose NUM_OS equals orderNumber and returns how many rows were deleted.
     */
    public long delete(String orderNumber){
        initWriteableDatabase(getContext());
        return sqLiteDatabase.delete(DbInstancesHelper.TABLE_CONPES_CONAPANU,
                "NUM_OS = ?",new String[]{orderNumber});
    }

    /**
     * The where text goes into the SQL as it is, and only its ? marks are filled from whereArgs.
     * For example, where "NUM_OS = ?" with {"77"} runs SELECT * FROM the table WHERE NUM_OS = ?
     * with 77 bound.
     */
    private ArrayList<ConpesConapanu> getBy(String where, String[] whereArgs){
        initReadableDatabase(getContext());
        String query = "SELECT * FROM " + DbInstancesHelper.TABLE_CONPES_CONAPANU + " WHERE " + where;
        Cursor cr = sqLiteDatabase.rawQuery(query, whereArgs);
        return fromCursor(cr);
    }
}
