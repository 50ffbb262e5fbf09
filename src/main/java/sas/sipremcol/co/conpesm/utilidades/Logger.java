package sas.sipremcol.co.conpesm.utilidades;

import android.content.Context;

import sas.sipremcol.co.conpesm.database.AppDbManager;

/**
 * Insertador de LOGS
 */

public class Logger {

    /**
     * Inserta en la base de datos un evento que se quiara analizar
     * @param context contexto de la sesión
     * @param titulo titulo del evento
     * @param detalle Detalle del evento
     */
    public static void Log(Context context, String titulo, String detalle){
        // Opens a new AppDbManager on every call and stores the package name as the event source.
        String nombrePaquete = context.getPackageName();
        AppDbManager dbMan = new AppDbManager(context);
        dbMan.insertarLog(nombrePaquete, titulo, detalle);
    }
}
