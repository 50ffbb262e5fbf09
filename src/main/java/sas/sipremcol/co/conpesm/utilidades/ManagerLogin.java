/*
 * Records login and logout events in a local "login" table and answers questions about the session
 * from its rows. insertarLogin writes a row holding a derived password hash, and insertarLogout
 * copies the user fields from the newest login row into a new "logout" row. The query methods read
 * the newest row by descending contador, or filter by user, hashed password and date. The query
 * methods that take a password rehash it with hashPass before comparing, so they match only rows
 * written by insertarLogin for the same user.
 */
package sas.sipremcol.co.conpesm.utilidades;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import sas.sipremcol.co.conpesm.database.AppDbManager;

public class ManagerLogin  {

/**
 * Every method replaces this with a new AppDbManager built from its own context before using it,
 * so no call relies on the instance left by an earlier call.
 */
private static AppDbManager appDbManager;

//La contraseña se guarda solo como hash PBKDF2 con el usuario como sal, así las consultas de abajo
//la siguen comparando por igualdad
private static String hashPass(String usuario, String pass)
{
    try {
        // The salt depends on the user, so the same password gives different hashes for two users.
        // Runs 10000 iterations and derives 256 bits.
        PBEKeySpec spec = new PBEKeySpec(pass.toCharArray(), ("login:" + usuario).getBytes(StandardCharsets.UTF_8), 10000, 256);
        StringBuilder hex = new StringBuilder();
        for (byte b : SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded()) {
            // The 32 derived bytes become 64 lowercase hex characters. The %02x pattern pads a
            // byte such as 0x0a to "0a", so the length stays fixed.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    } catch (GeneralSecurityException e) {
        throw new IllegalStateException(e);
    }
}

public static void insertarLogin(Context context,String usuario,String password,String fecha,String hora,String imei,String empresa)
{
    appDbManager = new AppDbManager(context);
    ContentValues valores = new ContentValues();
    valores.put("usuario",usuario);
    // The raw password is never stored. Only its hash goes into the row.
    valores.put("pass",hashPass(usuario,password));
    valores.put("fecha",fecha);
    valores.put("hora",hora);
    valores.put("empresa",empresa);
    valores.put("imei",imei);
    valores.put("accion","login");
    //Inserto
    appDbManager.realizarInsert("login",valores);

}
public static void insertarLogout(Context context)
{
    appDbManager = new AppDbManager(context);
    // The date is written as yyyy-MM-dd, as in 2024-03-05, so callers of estaLogueadoHoy must pass
    // that same format to match logout rows.
    String fecha = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    String hora = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());

    // Only the newest login row is read. If there is none, no logout row is inserted.
    Cursor c = appDbManager.realizarQuery("SELECT * FROM login WHERE accion='login' ORDER BY contador DESC LIMIT 1",null);

    if(c.moveToFirst())
    {
        ContentValues valores = new ContentValues();
        valores.put("usuario",c.getString(c.getColumnIndex("usuario")));
        // The stored value is already hashed, so it is copied unchanged and later lookups by
        // hashPass still match it. The imei is not copied.
        valores.put("pass",c.getString(c.getColumnIndex("pass")));
        valores.put("fecha",fecha);
        valores.put("hora",hora);
        valores.put("empresa",c.getString(c.getColumnIndex("empresa")));
        valores.put("accion","logout");
        appDbManager.realizarInsert("login",valores);
    }
    c.close();
}


public static String getUsuarioLogueado(Context context) {

    appDbManager = new AppDbManager(context);
    String usuario = "";
    Cursor c = null;

    try{
        // Returns the user of the newest login row. It returns "" when there are no rows or when
        // the database cannot be opened.
        c= appDbManager.realizarQuery("SELECT usuario FROM login WHERE accion=?  ORDER BY contador DESC LIMIT 1",new String[]{"login"});
        if(c.moveToFirst()){
            usuario = c.getString(c.getColumnIndex("usuario"));
        }
    } catch (SQLiteCantOpenDatabaseException e){
        Log.e("getUsuarioLogueado", "No se pudo abrir la base de datos");
        Crashlytics.logException(e);
    } finally {
        if(c != null) c.close();
    }

    return usuario;
}
public static String getEmpresa(Context context)
{
    appDbManager = new AppDbManager(context);
    String empresa = "";
    Cursor c = appDbManager.realizarQuery("SELECT empresa FROM login WHERE accion=? ORDER BY contador DESC LIMIT 1",new String[]{"login"});
    if(c.moveToFirst()){
        empresa = c.getString(c.getColumnIndex("empresa"));
    }

    c.close();
    return empresa;
}
public static String getImei(Context context)
{
    appDbManager = new AppDbManager(context);
    String imei = "";
    Cursor c = appDbManager.realizarQuery("SELECT imei FROM login WHERE accion=? ORDER BY contador DESC LIMIT 1",new String[]{"login"});
    if(c.moveToFirst()){
        imei = c.getString(c.getColumnIndex("imei"));
    }

    c.close();
    return imei;
}
//Determino si ya existe un registro con ese usuario y contraseña
public static boolean primerLogin(Context context,String usuario,String pass)
{
    appDbManager = new AppDbManager(context);
    // Returns true when at least one row of either action matches this user and password.
    Cursor c = appDbManager.realizarQuery("SELECT * FROM login WHERE usuario=? AND pass=?",
            new String[]{usuario,hashPass(usuario,pass)});

    if(c.moveToFirst())
    {
        return true;
    }
    else
    {
        return false;
    }

}

//Determino la ultima fecha con la que me logue con ese usuario

public static String fechaUltimoLogin(Context context,String usuario,String pass){
    appDbManager = new AppDbManager(context);
    // Returns the date of the newest login for this user and password, or "" when none exists.
    Cursor c = appDbManager.realizarQuery("SELECT fecha FROM login WHERE accion=? AND usuario=? AND pass=? ORDER BY contador DESC LIMIT 1",
            new String[]{"login",usuario,hashPass(usuario,pass)});
    String fecha;
    if(c.moveToFirst()) {
        fecha = c.getString(c.getColumnIndex("fecha"));
        c.close();
        return fecha;
    }
    if(!c.isClosed()){
        c.close();
    }
    return "";
}

public static String fechaUltimoLogout(Context context,String usuario,String pass) {
    appDbManager = new AppDbManager(context);
    // Same lookup as fechaUltimoLogin, but for the newest logout row.
    Cursor c = appDbManager.realizarQuery("SELECT fecha FROM login WHERE accion=? AND usuario=? AND pass=? ORDER BY contador DESC LIMIT 1",
            new String[]{"logout",usuario,hashPass(usuario,pass)});
    String fecha;
    if(c.moveToFirst()) {
        fecha = c.getString(c.getColumnIndex("fecha"));
        c.close();
        return fecha;
    }
    if(!c.isClosed()){
        c.close();
    }
    return "";
}
//Determino si hay un login con ese usuario en la fecha indicada
public static boolean estaLogueadoHoy2(Context context,String usuario,String pass,String hoy)
{
    appDbManager = new AppDbManager(context);
    // True if any login row for this user exists on the date hoy, even if a logout was recorded
    // after it.
    Cursor c = appDbManager.realizarQuery("SELECT * FROM login WHERE accion =?  AND usuario=? AND pass=? AND fecha=?",
            new String[]{"login",usuario,hashPass(usuario,pass),hoy});

    if(c.moveToFirst())
    {
        return true;
    }
    else
    {
        return false;
    }
}
public static boolean estaLogueadoHoy(Context context, String hoy){
    appDbManager = new AppDbManager(context);
    // Looks at the last row of the given date for any user. For example, login then logout on the
    // same date gives false, and a later login again gives true.
    Cursor c = appDbManager.realizarQuery("SELECT accion FROM login WHERE fecha=? ORDER BY contador DESC LIMIT 1",
            new String[]{hoy});

    String accion;
    if(c.moveToFirst())
    {
        accion = c.getString(c.getColumnIndex("accion"));
        Log.v("ultimaAccion", accion);
        c.close();
        if(accion.equals("login")){
            return true;
        } else {
            return false;
        }
    }

    if(!c.isClosed()) {
        c.close();
    }

    return false;
}

//Determino la ultima accion realizada, ya sea login o logout
public static String ultimaAccion(Context context,String usuario,String pass){
    appDbManager= new AppDbManager(context);
    // Gives the action of this user's newest row, "login" or "logout" as written by this class, or
    // "" when the user has no rows.
    Cursor c = appDbManager.realizarQuery("SELECT accion FROM login WHERE usuario=? AND pass=? ORDER BY contador DESC LIMIT 1",
            new String[]{usuario,hashPass(usuario,pass)});

    String accion;
    if(c.moveToFirst())
    {
        accion = c.getString(c.getColumnIndex("accion"));
        c.close();
        return accion;
    }
    if(!c.isClosed()){
        c.close();
    }
    return "";
}


}
