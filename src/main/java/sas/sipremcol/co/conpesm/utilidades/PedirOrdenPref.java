/*
 * Wraps the private "pedir_orden" preferences file, exposing it for reads and handing out editors
 * for writes; the string constants are the key names callers use with it.
 */
package sas.sipremcol.co.conpesm.utilidades;

import android.content.Context;
import android.content.SharedPreferences;

public class PedirOrdenPref {

    private SharedPreferences pref;

    public static final String NOMBRE_PREF = "pedir_orden";

    public static final String NUM_MED_MARCA ="num_med_marca";
    public static final String NIC = "nic";
    public static final String DIRECCION = "direccion";

    public static final String NIC_REFERENCIA = "nic_referencia";
    public static final String DIRECCION_REFERENCIA = "direccion_referencia";


    public PedirOrdenPref(Context context){
        pref = context.getSharedPreferences(NOMBRE_PREF,Context.MODE_PRIVATE);
    }

    public SharedPreferences pref(){
        return pref;
    }

    public SharedPreferences.Editor editar(){
        // Each call returns a new editor, and its changes persist only after the caller applies or
        // commits it.
        return pref.edit();
    }
}
