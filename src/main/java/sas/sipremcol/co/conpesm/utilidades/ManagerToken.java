/*
 * Stores and reads a single token string in the private "token_firebase" preferences file,
 * reloading the file into the shared static field on every call.
 */
package sas.sipremcol.co.conpesm.utilidades;

import android.content.Context;
import android.content.SharedPreferences;

public class ManagerToken {

    private static SharedPreferences preferences;

    private static SharedPreferences.Editor editor;


    private static void inicializarPreferenciasFlujo(Context context) {
        preferences = context.getSharedPreferences("token_firebase", Context.MODE_PRIVATE);
    }

    public static void setToken(Context context, String token) {

        inicializarPreferenciasFlujo(context);
        editor = preferences.edit();
        editor.putString("token", token);
        // commit writes synchronously, so getToken sees the new value as soon as this returns.
        editor.commit();
    }


    public static String getToken(Context context) {
        inicializarPreferenciasFlujo(context);
        // Returns an empty string when no token has been saved.
        return preferences.getString("token", "");
    }


}
