/*
 * Runs as a foreground service that records device positions and keeps work orders, order
 * requests, images and positions in step with the server. On creation it caches the logged-in
 * usuario, empresa and imei, registers a fused-location callback that stores each fix in the local
 * database, posts the persistent notification and starts two timers, each on its own thread. One
 * timer, every five minutes, launches the image and executed-order upload services and posts
 * stored positions over OkHttp. The other, every minute, sends local order and request states
 * through Retrofit and applies the server's answer. Results reach the screens only through local
 * broadcasts, and onDestroy cancels both timers and the location updates.
 */
package sas.sipremcol.co.conpesm.services.principal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteConstraintException;
import android.location.Location;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.models.data.PeticionOrden;
import sas.sipremcol.co.conpesm.models.data.Respuesta;
import sas.sipremcol.co.conpesm.respuestasjson.RespuestaArrayOrdenes;
import sas.sipremcol.co.conpesm.services.intentservices.EnviarOrdenesEjecutadasIntentServices;
import sas.sipremcol.co.conpesm.services.intentservices.EnvioImagenesIntentService;
import sas.sipremcol.co.conpesm.servicioweb.ServicioSiprem;
import sas.sipremcol.co.conpesm.servicioweb.ServicioWebUtils;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.InsertadorOrdenes;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;
import sas.sipremcol.co.conpesm.utilidades.ManejoExcepciones;
import sas.sipremcol.co.conpesm.utilidades.RedUtils;

public class ServicePrincipal extends Service {
    private static String TAG = "ServicePrincipal";
    private static String TAG_POSICIONES = "TagPosiciones";
    /**
     * Intervals are in milliseconds, e.g. CINCO_MINUTOS = 1000*60*5 = 300000 and DIES_SEGUNDOS =
     * 10000.
     */
    private static final int UN_MINUTO=1000*60;
    private static final int TRES_MINUTOS=1000*60*3;
    private static final int CUATRO_MINUTOS=1000*60*4;
    private static final int CINCO_MINUTOS=1000*60*5;
    private static final int DIES_SEGUNDOS=10000;
    /**
     * The same id is used to notify and to cancel, so a new GPS alert replaces the previous one
     * instead of stacking.
     */
    private static final int COD_NOTI_ACTIVAR_GPS=264;

    /**
     * Read once in onCreate; stored positions and order notifications use these cached values,
     * while the sync calls read ManagerLogin again on each run.
     */
    private String usuario;
    private String empresa;
    private String imei;

    private TimerImagenesyDatos timerImagenesyDatos;
    private NotificationCompat.Builder builderNotiActivarGPS;
    private NotificationManager notificationManager;
    private TimerSincronizarOrdenesAndPeticiones timerSincronizarOrdenesAndPeticiones;
    /**
     * Set once in onCreate; the position and order code computes its own local date and time under
     * the same names, so these fields are not what gets stored.
     */
    private String fechaHoy;
    private String hora;
    private FusedLocationProviderClient clientePosicionamiento;
    private PosicionesCallback posicionesCallback;
    private Gson gson;
    private final IBinder binder = new ParseandoBinder();

    private int idStartService;
    private String tipoIncidenciaEnvioLog = "EnvioLog";

    /**
     * Hands a holder of this binder the running service instance itself.
     */
    public class ParseandoBinder extends Binder{
        public ServicePrincipal getServicio(){
            return ServicePrincipal.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
         // Returning null means bindService callers get no interface, so clients reach this
         // service only by starting it.
         return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        gson=new Gson();
        idStartService=-999;
        usuario = ManagerLogin.getUsuarioLogueado(getApplicationContext());
        empresa = ManagerLogin.getEmpresa(getApplicationContext());
        imei = ManagerLogin.getImei(getApplicationContext());

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date fecha = new Date();
        fechaHoy = dateFormat.format(fecha);
        SimpleDateFormat hourdateFormatt = new SimpleDateFormat("HH:mm", Locale.getDefault());
        hora = hourdateFormatt.format(fecha);

        // Requests a fix about every four minutes, never more often than every three, with high
        // accuracy.
        clientePosicionamiento= LocationServices.getFusedLocationProviderClient(getApplicationContext());
        LocationRequest request=new LocationRequest();
        request.setInterval(CUATRO_MINUTOS);
        request.setFastestInterval(TRES_MINUTOS);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        posicionesCallback=new PosicionesCallback();

        // Both permissions must already be granted; if either is missing, no updates are
        // requested, no positions are stored, and nothing in this service asks again later.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // A null looper delivers callbacks on the calling thread's looper, which here is the
            // main thread running onCreate.
            clientePosicionamiento.requestLocationUpdates(request,posicionesCallback,null);
        }

        notificationManager=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Uri defaultRingtoneUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Built once and rebuilt into a notification on each loss of availability; auto-cancel
        // removes it when tapped.
        builderNotiActivarGPS =
                new NotificationCompat.Builder(this, "com.siprem.col.omm.sipremod.idchannlenoti")
                        .setSmallIcon(android.R.drawable.stat_sys_warning)
                        .setContentTitle("Posición no disponible")
                        .setContentText("El GPS no tiene señal, vaya a una zona abierta")
                        .setSound(defaultRingtoneUri)
                        .setVibrate(new long[]{100,200,300,400,500,400})
                        .setAutoCancel(true)
        ;
        Intent resultIntentGPS=new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Tapping the GPS alert opens the system location settings.
        PendingIntent resultPendingIntentGPS=PendingIntent.getActivity(this,0,resultIntentGPS,0);
        builderNotiActivarGPS.setContentIntent(resultPendingIntentGPS);

        /*
         * Sonido de la notificación
         * */
        Uri notificationSound=RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // This is the persistent notification required by startForeground; its text shows the
        // logged-in user.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, "com.siprem.col.omm.sipremod.idchannlenoti");
        mBuilder.setSmallIcon(R.drawable.ic_stat_settings);
        mBuilder.setContentTitle("Siprem Conpes está corriendo.");
        mBuilder.setSound(notificationSound);
        mBuilder.setContentText("Usuario " + ManagerLogin.getUsuarioLogueado(this));

        /*
         * Canales de notificación desde la API 26
         * */
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            NotificationChannel notificationChannel=
                    new NotificationChannel(
                            "com.siprem.col.omm.sipremod.idchannlenoti",
                            "Notificaciones de Siprem Conpes",
                            NotificationManager.IMPORTANCE_DEFAULT
                    );
            notificationChannel.setDescription("Notificaciones de Siprem Conpes");
            /*
             * Creamos el canal en android
             * */
            notificationManager.createNotificationChannel(notificationChannel);
        }

        int ID_NOTIFICACION=345;
        // Id 345 differs from COD_NOTI_ACTIVAR_GPS, so the GPS alert never replaces the foreground
        // notification.
        startForeground(ID_NOTIFICACION, mBuilder.build());


        // Fixed rate: the first run comes one minute after creation, then every five minutes
        // counted from that first start, on a new Timer thread.
        new Timer().scheduleAtFixedRate(
                timerImagenesyDatos = new TimerImagenesyDatos(getApplicationContext()),
                UN_MINUTO,
                CINCO_MINUTOS);

        // schedule with a period is fixed-delay, so each run is timed from when the previous one
        // actually ran. The first run comes after ten seconds, then roughly every minute.
        new Timer().schedule(
                timerSincronizarOrdenesAndPeticiones= new TimerSincronizarOrdenesAndPeticiones(getApplicationContext()),
                DIES_SEGUNDOS, UN_MINUTO);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int idInicio) {
        // Only a start request with id 1 answers START_STICKY, asking the system to recreate the
        // service if it is killed; any other id answers START_NOT_STICKY.
        if(idInicio!=1){
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the tasks stops their future runs; a run already in progress finishes.
        timerImagenesyDatos.cancel();
        timerSincronizarOrdenesAndPeticiones.cancel();
        if (posicionesCallback!=null){
            clientePosicionamiento.removeLocationUpdates(posicionesCallback);
        }
        Log.v(TAG, "onDestroy id " + idStartService);
    }

    /**
     * Receives fused-location results on the main thread and owns its own database manager for
     * inserting them.
     */
    private class PosicionesCallback extends LocationCallback{
        private AppDbManager db;
        public PosicionesCallback() {
            db = new AppDbManager(getApplicationContext());
        }
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            if (locationResult == null) {
                return;
            }
            // One result can batch several fixes; each non-null fix becomes its own row.
            for (Location location : locationResult.getLocations()) {
                if (location != null) {
                    guardarPosicion(location);
                }
            }
        }

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
            // When availability is lost, notification 264 is shown; when it returns, that same
            // notification is removed.
            if (!locationAvailability.isLocationAvailable()){
                notificationManager.notify(COD_NOTI_ACTIVAR_GPS,builderNotiActivarGPS.build());
            }else {
                notificationManager.cancel(COD_NOTI_ACTIVAR_GPS);
            }
        }

        private void guardarPosicion(Location location){
            Log.v(TAG_POSICIONES,"Guardamos una posicion " + location.getLongitude() + "," + location.getLatitude());
            // Date and time come from the moment of storing, not from the fix's own timestamp, and
            // the time includes seconds.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            DateFormat hourdateFormatt = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            Date fecha = new Date();
            String hora= hourdateFormatt.format(fecha);
            String fechaHoy = dateFormat.format(fecha);
            // Coordinates are turned into strings by concatenation, e.g. 10.5 becomes "10.5";
            // latitude is passed before longitude.
            db.insertarPosiciones(location.getLatitude()+"",
                    location.getLongitude()+"", fechaHoy, hora,
                    usuario,imei,empresa);
        }
    }

    /**
     * Runs on its own Timer thread about every minute and sends order and request states; its
     * Retrofit callbacks return on the main thread.
     */
    private class TimerSincronizarOrdenesAndPeticiones extends TimerTask{
        private Context context;
        private AppDbManager db;
        /**
         * Each sync method replaces this with a service created under its own label before making
         * a call.
         */
        ServicioSiprem servicioSiprem = ServicioWebUtils.getServicioWeb("SyncOrdenesPeticiones");

        public TimerSincronizarOrdenesAndPeticiones(Context context) {
            this.context = context;
            db = new AppDbManager(context);
        }



        @Override
        public void run() {
            // Si el tel esta conectado a la red
            if (RedUtils.estaNetDisponible(context)){
                // Si el tel tiene acceso a internet
                if(RedUtils.isOnlineNet()){
                       // Each method only enqueues its call and returns, so both requests can be
                       // in flight at the same time.
                       sincronizarOrdenes();
                       sincronizarPeticionesDeOrdenes();
                }else{
                    Log.v(TAG, "Internet caido");
                }
            }else{
                Log.v(TAG, "No esta conectado a una red");
            }
        }

        public void sincronizarOrdenes(){
            servicioSiprem = ServicioWebUtils.getServicioWeb("SyncOrdenes");
            DateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            final String fechaEnvio = df.format(new Date());
            // The state string is saved with its send time before the request, so a package is
            // recorded even when the call later fails.
            final String numOrdenesConEstadoEnCadena = db.getNumOrdenesConEstadoEnCadena();
            db.insertarPaqueteEnviado(numOrdenesConEstadoEnCadena, fechaEnvio);
            Log.v(TAG, "Datos a enviar: " + numOrdenesConEstadoEnCadena);
            Call<RespuestaArrayOrdenes> call = servicioSiprem.enviarOrdenesActuales("misOrdenes", ManagerLogin.getUsuarioLogueado(context),
                    ManagerLogin.getEmpresa(context), numOrdenesConEstadoEnCadena);

            // enqueue returns at once, and Retrofit on Android delivers onResponse and onFailure
            // on the main thread.
            call.enqueue(new Callback<RespuestaArrayOrdenes>() {
                @Override
                public void onResponse(Call<RespuestaArrayOrdenes> call, Response<RespuestaArrayOrdenes> response) {
                    if (response.isSuccessful()) {
                        Log.v(TAG, "sincronizarOrdenes exitoso");
                        /*
                         * 1-Verificar que RespuestaArrayOrdenes no esté vacio
                         * 2-Verificar que getNumOrden() no este vacio
                         * 3-Verificar que getDesasignar() no este vacio
                         * 4-Insertar en sqlite las órdenes
                         * 5-Desasignar órdenes existentes en sqlite
                         * 6-Notificar las órdenes asignadas y desasignadas
                         * */
                        final RespuestaArrayOrdenes body = response.body();
                        // 1-
                        if (body!=null){
                            // Database inserts and deletions are moved off the main thread, with a
                            // new thread for each successful response that has a body.
                            Thread hilo = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // 2-
                                    if (body.getNumOrden().length > 0
                                            || body.getDesasignar().length > 0) {
                                        // These date and time values are used only in the
                                        // exception record below.
                                        final String fecha = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                                        final String hora = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
                                        try {
                                            // 4-
                                            InsertadorOrdenes.insertar(db, body);
                                            // 5-
                                            ArrayList<String> listaDesasignadas = InsertadorOrdenes.desasignar(db, body.getDesasignar());

                                            // 6-
                                            String ordenes = "";
                                            // Order numbers are joined with commas and the
                                            // trailing comma is dropped. E.g. numOrden {"10","11"}
                                            // gives "10,11,", then "10,11", then "10,11#". With
                                            // desasignadas "12", the notified text is "10,11#12".
                                            for (String s : body.getNumOrden()) {
                                                ordenes += s + ",";
                                            }
                                            ordenes = !ordenes.isEmpty() ? ordenes.substring(0, ordenes.length() - 1) : ordenes;
                                            ordenes += "#";

                                            String desasignadas = "";
                                            for (String s : listaDesasignadas) {
                                                desasignadas += s + ",";
                                            }
                                            desasignadas = !desasignadas.isEmpty() ? desasignadas.substring(0, desasignadas.length() - 1) : desasignadas;

                                            // Only when both lists are empty does the text equal
                                            // "#", and then no notification is sent.
                                            if (!(ordenes + desasignadas).equals("#")) {
                                                InsertadorOrdenes.notificar(usuario, empresa, ordenes + desasignadas);
                                            }

                                        // Avisamos que se actualice la lista
                                        Intent intent = new Intent("com.example.contador.manipularimagen.services.extra.ACTUALIZAR_LISTA");
                                        // The list-refresh broadcast is sent only after the
                                        // inserts and deletions completed without a constraint
                                        // error.
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                                    }catch (SQLiteConstraintException exception){
                                        String detalles="body.getNumOrden().length: " + body.getNumOrden().length;
                                        db.insertarExcepcion(
                                                ManagerLogin.getUsuarioLogueado(getApplicationContext()),
                                                ManagerLogin.getEmpresa(getApplicationContext()),
                                                fecha, hora, exception.getClass() + "",
                                                exception.getMessage(),
                                                "Error en ejecutarSQL() de DBManager linea 1867, se capturo en " + TAG + " al insertar", detalles);
                                        Crashlytics.logException(exception);
                                        // The stored exceptions are then handed to
                                        // ManejoExcepciones, which receives only a context.
                                        ManejoExcepciones.enviarExcepciones(getApplicationContext());
                                        Log.v(TAG, "Error en servicio principal");

                                        Intent intent = new Intent("com.example.contador.manipularimagen.services.extra.ERROR_CAPTURADO_SQLITECONSTRAINT");
                                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                                    }
                                }
                                    }
                            });
                            /*
                             * Inicamos el hilo
                             * */
                            hilo.start();
                        }
                    }else{
                        Log.v(TAG, "sincronizarOrdenes NO exitoso");
                    }
                }

                @Override
                public void onFailure(Call<RespuestaArrayOrdenes> call, Throwable t) {
                    // Failures are only logged; the next timer run sends a fresh state string.
                    Log.e(TAG, "sincronizarOrdenes onFailure -> " + t.getClass() + ": " + t.getMessage());
                }
            });

        }



        public void sincronizarPeticionesDeOrdenes() {
            // When there are no local requests, no network call is made.
            ArrayList<PeticionOrden> peticionesOrdenArray = db.consultarPeticionesDeOrden();
            //Si no hay peticiones
            if(peticionesOrdenArray.isEmpty()){
                return;
            }

            servicioSiprem = ServicioWebUtils.getServicioWeb("SyncPeticiones");
            // This state string is built by its own database query; it is not derived from the
            // array read above.
            String cadenaFiltroPeticionesOrdenes = db.getPeticionesConEstadoEnCadena();
            Log.e("SyncPeticiones", "Cadena de peticiones: " + cadenaFiltroPeticionesOrdenes);
            Call<Respuesta> call = servicioSiprem.enviarPeticionesOrdenesActuales("misPeticionesOrdenes",
                    ManagerLogin.getUsuarioLogueado(context),
                    ManagerLogin.getEmpresa(context),
                    cadenaFiltroPeticionesOrdenes);
            call.enqueue(new Callback<Respuesta>() {
                @Override
                public void onResponse(Call<Respuesta> call, Response<Respuesta> response) {
                    // State updates apply only when the body is non-null and its list has entries;
                    // errors and failures are ignored, and the next minute retries.
                    if (response.isSuccessful()) {
                        Respuesta respuesta = response.body();
                        //Si existen peticiones y estas no esta vacio el array
                        if (respuesta != null && !respuesta.getPeticiones().isEmpty()){
                            ArrayList<PeticionOrden> peticiones = respuesta.getPeticiones();
                            // This update runs on the callback's main thread, unlike the order
                            // inserts, which use their own thread.
                            db.actualizarEstadoPeticiones(peticiones);
                            Intent intent = new Intent("PeticionesOrdenesFragment.ACTUALIZAR_LISTA_PETICIONES");
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Respuesta> call, Throwable t) {
                }
            });
        }
    }


    /**
     * Runs on its own Timer thread every five minutes and uploads pending images, executed orders
     * and stored positions.
     */
    private class TimerImagenesyDatos extends  TimerTask{
        private Context context;
        private AppDbManager appDbManager;
        public TimerImagenesyDatos(Context context) {
            this.context=context;
            appDbManager=new AppDbManager(context);
        }

        @Override
        public void run() {
        // Si el tel esta conectado a la red
            if (RedUtils.estaNetDisponible(context)){
                // Si el tel tiene acceso a internet
                if(RedUtils.isOnlineNet()){
                      //Verificamos si hay imag a enviar
                    if (appDbManager.getNumImgNoEnviadas()>0){
                        lanzarServiceImagenes();
                    }
                    //Verificamos si hay ordenes estado 3 a enviar
                    if (appDbManager.getCantidadOrdenesEstado3()>0){
                        lanzarServiceEnviarOrdenes();
                    }
                    String cadenaPosiciones=appDbManager.getCadenaPosiciones();
                    // A string that is only whitespace counts as empty, so nothing is posted.
                    if (!cadenaPosiciones.trim().isEmpty()){
                        enviarPosicionesConOkHttp();
                    }
                }else{
                    Log.v(TAG, "Internet caido");
                }
            }else{
                Log.v(TAG, "No esta conectado a una red");
            }
        }

        public void lanzarServiceImagenes(){
            Intent intentEnviarImg=new Intent(getApplicationContext(),
                    EnvioImagenesIntentService.class);
            intentEnviarImg.setAction("com.example.contador.manipularimagen.services.action.RUN_SERVICE_IMAGES");
            // The action string is set on the intent so EnvioImagenesIntentService receives it
            // with the request.
            startService(intentEnviarImg);
        }

        public void lanzarServiceEnviarOrdenes(){
            Intent intentEnviarOrdenesEjecutadas=new Intent(getApplicationContext(),
                    EnviarOrdenesEjecutadasIntentServices.class);
            intentEnviarOrdenesEjecutadas.setAction("com.example.contador.manipularimagen.services.action.RUN_SERVICE_ENVIAR_ORDENES");
            // Same pattern for executed orders: explicit component plus action, started without
            // waiting.
            startService(intentEnviarOrdenesEjecutadas);
        }

        private void enviarPosicionesConOkHttp() {
            // The position string is read again here, so rows stored after the check in run are
            // included.
            String cadenaPosiciones=appDbManager.getCadenaPosiciones();
            Log.v(TAG_POSICIONES, "Datos a enviar " + cadenaPosiciones);

            // The blocking execute below is allowed because this runs on the Timer thread, not the
            // main thread. The 15-second timeouts limit how long one run can block this timer.
            OkHttpClient client=new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();

            // The positions go as the form field datos, beside accion=setPositions, in a
            // form-encoded POST.
            RequestBody postBody = new FormBody.Builder()
                    .add("accion", "setPositions")
                    .add("datos", cadenaPosiciones)
                    .build();

            Request request=new Request.Builder()
                    .url(Constantes.getBaseUrl() + "serviciosCONPES/OMM.php")
                    .post(postBody)
                    .build();
            try {
                okhttp3.Response response=client.newCall(request).execute();
                if (response.isSuccessful() && response.body()!=null){
                    String respuestaServidor=response.body().string();
                    Log.v(TAG_POSICIONES, "Respuesta por OkHttp " + respuestaServidor);
                    // Stored positions are deleted only when the reply matches this exact JSON
                    // text. Any other reply keeps them, and they are sent again with newer ones on
                    // the next run.
                    if (respuestaServidor.equals("{\"mensaje\":\"ok_posicion\"}")) {
                        appDbManager.borrarPosiciones();
                    }
                }
            } catch (IOException e) {
                // On a network or read failure the positions stay in the database for the next
                // run.
                e.printStackTrace();
                Log.v("Posiciones", "Error al ejecutar por OkHttp");
            }
        }
    }
}
