package sas.sipremcol.co.conpesm.utilidades;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Clase para organizar y manejar la base de datos por primera vez.
 *
 */

public class CargadorBaseDatos {
    /**
     * Kept in static fields and reassigned on every call from the given context.
     */
    private static SharedPreferences preferences;
    private static SharedPreferences.Editor editor;

    /**
     * Metodo para carcar la base de datos por primera vez.
     *
     * @param context Contexto de la aplicacion.
     */
    public static void cargarBaseDeDatos(Context context){
        // estaCargada is called twice here; on a first run the first call writes "no", so the
        // second returns false as well.
        Log.v("BaseDatos Cargada", "" + estaCargada(context) );
        if(!estaCargada(context)){
            editarPreferences(context,"si");
        }
    }

    /**
     * Metodo para revisar si la base de datos fue cargada anteriormente.
     *
     * @param context Contexto de la aplicacion
     * @return Si se encuentra cargada o no.
     */
    public static boolean estaCargada(Context context){
        // "cargada" has three states: missing (first run, stored as "no" on sight), "no" and "si".
        inicializarPreferencias(context);

        String valor_encontrado = preferences.getString("cargada", "primera_vez");

        if(valor_encontrado.equals("primera_vez")){
            editor = preferences.edit();
            editor.putString("cargada", "no");
            // commit writes synchronously so the stored state is set before the method returns.
            editor.commit();//Guardar
            return false;
        }else{
            // Any stored value other than "si" counts as not loaded.
            return preferences.getString("cargada", "").equals("si");
        }
    }

    private static void editarPreferences(Context context, String valor){
        inicializarPreferencias(context);
        editor = preferences.edit();
        editor.putString("cargada", valor);
        editor.commit();//Guardar
    }

    private static void inicializarPreferencias(Context context){
        preferences =  context.getSharedPreferences("cargado_db", Context.MODE_PRIVATE);
    }
}
