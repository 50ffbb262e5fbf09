package sas.sipremcol.co.conpesm.services.ConexionListeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.services.intentservices.EnviarOrdenesEjecutadasIntentServices;
import sas.sipremcol.co.conpesm.services.intentservices.EnvioImagenesIntentService;
import sas.sipremcol.co.conpesm.utilidades.RedUtils;

/**
 * Starts the image upload and order upload services on connectivity changes, but only when there
 * is network and pending work.
 */
public class ConexionBroadcast extends BroadcastReceiver {
    private final String TAG="BroadcastDeConexion";
    public ConexionBroadcast() {
    }


    @Override
    public void onReceive(Context contextoReceptor, Intent intent) {
        Log.v(TAG,"Cambio en la conexion recibida");

        //si no hay red se retorna para evitar que se lance el service
        if(!RedUtils.estaNetDisponible(contextoReceptor)){
            // Returning early avoids starting services that would fail without network.
            return;
        }

        //de lo contrario se verifica si hay imagenes para enviar y si es asi se inicia el service,
        // y luego se verifica si hay ordenes para enviar y si es asi se inicia el service.
        AppDbManager appDbManager= new AppDbManager(contextoReceptor);
        // Each check is independent; images and orders can both start on the same event.
        if(appDbManager.getNumImgNoEnviadas()>0){
            // The application context is passed so the service start is not tied to the receiver's
            // short-lived context.
            lanzarServiceImagenes(contextoReceptor.getApplicationContext());
        }
        if(!appDbManager.getOrdenesListasParaEnviar().isEmpty()){
            lanzarServiceEnviarOrdenes(contextoReceptor.getApplicationContext());
        }
    }

    private void lanzarServiceImagenes(Context context){
        Intent intentService = new Intent(context, EnvioImagenesIntentService.class);
        intentService.setAction("com.example.contador.manipularimagen.services.action.RUN_SERVICE_IMAGES");
        // startService from the background can throw IllegalStateException on Android 8 and later
        // when the app is not in the foreground.
        context.startService(intentService);
    }

    private void lanzarServiceEnviarOrdenes(Context context){
        Intent intentService = new Intent(context, EnviarOrdenesEjecutadasIntentServices.class);
        // The action strings here must match what the services expect; they are duplicated
        // verbatim in ConexionJobScheduler.
        intentService.setAction("com.example.contador.manipularimagen.services.action.RUN_SERVICE_ENVIAR_ORDENES");
        context.startService(intentService);
    }
}
