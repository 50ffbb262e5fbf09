/*
 * Uploads every image the database lists as ready to send, shows progress in a foreground
 * notification, and starts the order-sending services as images go up. onHandleIntent acts only
 * for the RUN_SERVICE_IMAGES action and calls ManagerEnviarImagenes.iniciarServicio before the
 * work; onDestroy calls pararServicio. enviarImagenes compresses each image, uploads it with
 * EnviarImagen.subirArchivo and stores its new state. It then removes records of deleted images
 * and broadcasts an image list refresh.
 */
package sas.sipremcol.co.conpesm.services.intentservices;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.services.manejadores.ManagerEnviarImagenes;
import sas.sipremcol.co.conpesm.utilidades.EnviarImagen;

import timber.log.Timber;

public class EnvioImagenesIntentService extends IntentService {

    public static String TAG = "EnvioImgService";
    /**
     * Assigned at the start of enviarImagenes and shared by the per-image updates and the order
     * queries after the loop.
     */
    private AppDbManager appDbManager;

    public EnvioImagenesIntentService() {
        super("EnvioImagenesIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v(TAG, "EnvioImagenesIntentServices creado");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // A null intent or any other action does nothing; neither iniciarServicio nor
        // enviarImagenes runs.
        if (intent != null && "com.example.contador.manipularimagen.services.action.RUN_SERVICE_IMAGES".equals(intent.getAction())) {
            ManagerEnviarImagenes.iniciarServicio(this);
            enviarImagenes();
        }
    }

    private void enviarImagenes() {
        this.appDbManager = new AppDbManager(this);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,
                "com.siprem.col.omm.sipremod.idchannlenoti")
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle("Enviando imagenes")
                .setContentText("Procesado...");

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26 on; the id matches the one given to the
        // builder above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("com.siprem.col.omm.sipremod.idchannlenoti"
                    , "Notificaciones de Siprem Conpes", NotificationManager.IMPORTANCE_DEFAULT);

            channel.setDescription("Notificaciones de Siprem Conpes");

            Objects.requireNonNull(notificationManager);
            notificationManager.createNotificationChannel(channel);
        }

        ArrayList<Imagen> imagenesParaEnviar =  this.appDbManager.getImagenesParaEnviar();
        int cantidadImg = imagenesParaEnviar.size();
        int terminados  = 0;

        for (int i = 0; i < cantidadImg; i++) {
            Imagen imagen = imagenesParaEnviar.get(i);

            Timber.v("Imagen a enviar: " + imagen.getPaso() + " - " + imagen.getEstado() + " - " + imagen.getRuta() );

            try {
                File predict_file = new File(imagen.getRuta());

                try {
                    // Only OutOfMemoryError is caught here, and then the original file is kept. An
                    // IOException from compressing or uploading goes to the outer catch.
                    predict_file = new Compressor(this).setQuality(40).compressToFile(predict_file);
                } catch (OutOfMemoryError error) {
                    Log.e(TAG, "Error al comprimir imagen OutOfMemoryError");
                }
                imagen.setRutaComprimida(predict_file.getAbsolutePath());

                // On failure the image keeps its state, and only the progress notification is
                // refreshed.
                if (EnviarImagen.subirArchivo(imagen, this.appDbManager)) {
                    terminados++;
                    imagen.setEstado("enviada");
                    imagen.actualizarImagen();

                    Log.e("PRUEBAS","Estado de la imagen: " + imagen.getEstado());

                    // The check runs only from index 2 on and compares against the previous list
                    // entry, sent or not: with orders A, A, B, at i = 2 the order B differs from A
                    // and a service starts.
                    if (i > 1 && !imagen.getOrden().equalsIgnoreCase(imagenesParaEnviar.get(i-1).getOrden()) ) {

                        // paso "CONPES" goes to SendWorkOrdersExecutedIntent and any other paso to
                        // EnviarOrdenesEjecutadasIntentServices; both then broadcast
                        // ACTUALIZAR_LISTA.
                        if (imagen.getPaso().equals("CONPES")) {
                            Intent sendOrdersIntent = new Intent(getApplicationContext(), SendWorkOrdersExecutedIntent.class);
                            sendOrdersIntent.setAction("com.example.contador.manipularimagen.services.action.RUN_SERVICE_ENVIAR_ORDENES");
                            startService(sendOrdersIntent);
                            Intent actualizar = new Intent("com.example.contador.manipularimagen.services.extra.ACTUALIZAR_LISTA");
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(actualizar);

                        } else {
                            Intent sendOrdersIntent = new Intent(getApplicationContext(), EnviarOrdenesEjecutadasIntentServices.class);
                            sendOrdersIntent.setAction("com.example.contador.manipularimagen.services.action.RUN_SERVICE_ENVIAR_ORDENES");
                            startService(sendOrdersIntent);

                            Intent actualizar = new Intent("com.example.contador.manipularimagen.services.extra.ACTUALIZAR_LISTA");
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(actualizar);
                        }
                    }
                }
                notificationBuilder.setProgress(cantidadImg, terminados, false);
                notificationBuilder.setContentText("Enviando... (" + terminados + "/" + cantidadImg + ")");
                // Called after every image, sent or not, always with id 123, so the same
                // notification is replaced with the new count.
                startForeground(123, notificationBuilder.build());

            } catch (IOException e) {
                Log.e(TAG, "exc IOExceptionpara la imagen " + imagen.getNombre() + " " + imagen.getPaso() + " Mensaje: " + e.getMessage());
                e.printStackTrace();
                // A missing file marks the image "ruta_nula"; any other I/O error leaves its state
                // unchanged.
                if (e instanceof FileNotFoundException) {
                    Log.e(TAG, "exc File no encontrado para la imagen " + imagen.getNombre() + " " + imagen.getPaso());
                    imagen.setEstado("ruta_nula");
                    imagen.actualizarImagen();
                }
            } catch (NullPointerException e) {
                // A null path makes new File throw here, and the image is also marked "ruta_nula".
                e.printStackTrace();
                Log.e(TAG, " exc File de la imagen original nula imagen " + imagen.getNombre() + " " + imagen.getPaso());
                imagen.setEstado("ruta_nula");
                imagen.actualizarImagen();
            }
        }

        // Once at least one image was sent, each order service starts only if the database holds
        // orders of its kind ready to send.
        if (terminados > 0) {

            if (!appDbManager.getOrdenesListasParaEnviar().isEmpty()) {
                Intent sendOrdersIntent = new Intent(getApplicationContext(), EnviarOrdenesEjecutadasIntentServices.class);
                sendOrdersIntent.setAction("com.example.contador.manipularimagen.services.action.RUN_SERVICE_ENVIAR_ORDENES");
                startService(sendOrdersIntent);

                Intent actualizar = new Intent("com.example.contador.manipularimagen.services.extra.ACTUALIZAR_LISTA");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(actualizar);

            }

            if (!appDbManager.getOrdenesConpesListasParaEnviar().isEmpty()) {
                Intent sendOrdersIntent = new Intent(getApplicationContext(), SendWorkOrdersExecutedIntent.class);
                sendOrdersIntent.setAction("com.example.contador.manipularimagen.services.action.RUN_SERVICE_ENVIAR_ORDENES");
                startService(sendOrdersIntent);

                Intent actualizar = new Intent("com.example.contador.manipularimagen.services.extra.ACTUALIZAR_LISTA");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(actualizar);
            }
        }

        // Runs whether or not anything was sent, as does the broadcast below.
        this.appDbManager.borrarRegistrosImgBorradas();

        Intent intentSend = new Intent("com.example.contador.manipularimagen.services.extra.ACCION_ACTUALIZAR_LISTA_IMAGENES");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intentSend);
    }

    /**
     * Returns the path without its last segment. For example, "/a/b/c.jpg" splits into "", "a",
     * "b", "c.jpg"; the loop joins all but the last into "/a/b/", and the trailing slash is cut to
     * give "/a/b". A path with no slash leaves nuevaRuta empty, and substring(0, -1) throws.
     */
    private String sacarRutaSipremImagenes(String rutaOriginal){
        String nuevaRuta = "";
        String[] tmp = rutaOriginal.split("/");
        for (int i = 0; i < tmp.length - 1; i++) {
            nuevaRuta += tmp[i] + "/";
        }
        nuevaRuta = nuevaRuta.substring(0, nuevaRuta.length() - 1 );

        return nuevaRuta;
    }

    @Override
    public void onDestroy() {
        Log.v(TAG, "IntentServiceEnviarImagenes destruido");
        // Paired with the iniciarServicio call made in onHandleIntent.
        ManagerEnviarImagenes.pararServicio(this);
        super.onDestroy();
    }
}
