/*
 * Uploads locally stored exception records to the web service and clears them only once the server
 * confirms receipt. The payload string is read from the database, sent asynchronously with the
 * "setExcepciones" action, and the callback decides whether to delete.
 */
package sas.sipremcol.co.conpesm.utilidades;

import android.content.Context;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.respuestasjson.Mensaje;
import sas.sipremcol.co.conpesm.servicioweb.ServicioSiprem;
import sas.sipremcol.co.conpesm.servicioweb.ServicioWebUtils;

public class ManejoExcepciones {

    private static String TAG = "ManejoExcepciones";
    public static void enviarExcepciones(final Context context) {
        // Declared final because the anonymous callback needs it to delete records after the
        // response arrives.
        final AppDbManager appDbManager = new AppDbManager(context);
        ServicioSiprem servicioWeb = ServicioWebUtils.getServicioWeb();

        String datos = appDbManager.getCadenaExcepciones();
        Log.v(TAG, "datos a enviar "+datos);

        Call<Mensaje> callEnviarExcepciones = servicioWeb.enviarExceciones("setExcepciones",datos);
        // enqueue returns immediately; the records stay in the database until the callback runs.
        callEnviarExcepciones.enqueue(new Callback<Mensaje>() {
            @Override
            public void onResponse(Call<Mensaje> call, Response<Mensaje> response) {

                if(response.isSuccessful()){
                    Log.v(TAG, "envio exitoso");
                    Mensaje mensaje = response.body();
                    // Only the exact "ok_excepcion" reply deletes the records; any other body, an
                    // error status or a network failure leaves them for a later send.
                    if(mensaje != null && mensaje.getMensaje().equals("ok_excepcion")){
                        appDbManager.borrarExcepciones();
                    }
                }else {
                    Log.v(TAG, "envio NO exitoso");
                }

                Log.v(TAG, "raw "+response.raw());
            }

            @Override
            public void onFailure(Call<Mensaje> call, Throwable t) {
                Log.v(TAG, "envio onFailure "+t.getClass()+" "+t.getMessage());
            }
        });

    }
}
