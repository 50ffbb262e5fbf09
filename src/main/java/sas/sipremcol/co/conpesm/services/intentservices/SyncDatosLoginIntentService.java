/*
 * Downloads the full set of offline server tables after login, rebuilds the local database from
 * them, and then records the login. On a RUN_SYNC intent, the worker thread broadcasts a start
 * event and shows a foreground notification. It then enqueues an asynchronous Retrofit request and
 * blocks on a one-count latch until a callback releases it. A successful response is processed on
 * a new thread that empties and reloads the tables, then chains a second request for earlier
 * security-question answers; its success stores the login and broadcasts FIN_EXITOSO_SYNC. The
 * failure paths broadcast ERROR_SYNC and release the same latch, and the callbacks share the
 * credential and timestamp fields.
 */
package sas.sipremcol.co.conpesm.services.intentservices;

import android.Manifest;
import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.models.data.PeticionOrden;
import sas.sipremcol.co.conpesm.modelos.principales.PrincipalRespuestasSeguridad;
import sas.sipremcol.co.conpesm.respuestasjson.RespuestaPedirTablasSipremOff;
import sas.sipremcol.co.conpesm.respuestasjson.RespuestaPrincipalRespuestasSeguridad;
import sas.sipremcol.co.conpesm.servicioweb.ServicioSiprem;
import sas.sipremcol.co.conpesm.servicioweb.ServicioWebUtils;
import sas.sipremcol.co.conpesm.utilidades.InsertadorOrdenes;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;
import sas.sipremcol.co.conpesm.utilidades.ManejoExcepciones;

/**
 * Runs as an IntentService, so intents are handled one at a time on a single worker thread, and
 * the service stops itself once onHandleIntent returns with no queued intents.
 */
public class SyncDatosLoginIntentService extends IntentService {

    /**
     * Credentials are copied from each intent's extras and read later by the Retrofit callbacks
     * and the insert thread, so a following intent overwrites them.
     */
    private String empresa;
    private String usuario;
    private String pass;
    /**
     * Date and time stamps are fixed in onCreate, so they reflect when the service instance was
     * created, not when a given intent ran; they go into the login record and any logged
     * exception.
     */
    private String fechaHoy;
    private String hora;
    private AppDbManager appDbManager;
    private ServicioSiprem servicioSiprem;
    private final String TAG ="SyncDatosLoginService";
    /**
     * Released by exactly one end of the callback chain; it is volatile because it is written on
     * the worker thread and counted down from callback and insert threads.
     */
    private volatile CountDownLatch finSync;


    /**
     * The name passed to super names the worker thread that runs onHandleIntent.
     */
    public SyncDatosLoginIntentService() {
        super("SyncDatosLoginIntentService");
        Log.v(TAG,"onCreate");
    }

    /**
     * Builds the database manager and web service once per service instance; every request and
     * insert below relies on these fields being set before onHandleIntent runs.
     */
    public void onCreate(){
        super.onCreate();
        fechaHoy = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        hora = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
        appDbManager = new AppDbManager(this);
        servicioSiprem = ServicioWebUtils.getServicioWeb();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents lacking extras or an action are ignored; for the rest, the extras are read
        // before the action is checked, so credentials are replaced even for an action that does
        // nothing.
        if (intent != null && intent.getExtras()!=null && intent.getAction() != null) {
            final String action = intent.getAction();
            usuario = intent.getExtras().getString("usuario");
            empresa = intent.getExtras().getString("empresa");
            pass = intent.getExtras().getString("pass");
            // Only this action starts a sync; any other action leaves the service with nothing to
            // do.
            if (action.equals("com.example.contador.manipularimagen.services.extra.RUN_SYNC")) {




                Intent broadcastIntent = new Intent("com.example.contador.manipularimagen.services.extra.INICIO_SYNC");
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);//INICIO SYNC




                // The notification is built with a fixed channel id; on Android O and later, the
                // channel must exist before the notification is posted, so it is created first.
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                String notificationChannelId =
                        "com.siprem.col.omm.sipremod.idchannlenoti";
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, notificationChannelId)
                        .setSmallIcon(android.R.drawable.stat_sys_download_done)
                        .setContentTitle("Sincronizando datos")
                        .setContentText("Procesado...");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelId ="Notificaciones de Siprem Conpes";
                    NotificationChannel channel = new NotificationChannel(
                            notificationChannelId,
                            channelId,
                            NotificationManager.IMPORTANCE_DEFAULT
                    );
                    channel.setDescription("Notificaciones de Siprem Conpes");
                    // Creating a channel that already exists leaves it unchanged, so calling this
                    // on every sync is harmless.
                    notificationManager.createNotificationChannel(channel);
                }
                // Going foreground keeps the process running while the worker thread waits on the
                // network and database work.
                startForeground(113,
                        notificationBuilder.build());


                // A new latch is made for each sync so that a released latch from an earlier run
                // cannot let await return early.
                finSync = new CountDownLatch(1);
                try {
                    // enqueue returns at once, so without await, onHandleIntent would return, the
                    // service would stop, and onDestroy would remove the notification mid-sync.
                    pedirTodasTablasSipremOff();
                    finSync.await();
                }catch (InterruptedException e){
                    // If the wait is interrupted, the flag is restored and the intent ends without
                    // waiting for the callbacks.
                    Thread.currentThread().interrupt();
                }



            }
        }
    }






    /**
     * Descarga todos los datos necesarios del servidor para trabajar offline
     */
    public void pedirTodasTablasSipremOff() {
        Call<RespuestaPedirTablasSipremOff> call = servicioSiprem.pedirTodasLasTablasSipremOff(usuario,empresa);

        call.enqueue(new Callback<RespuestaPedirTablasSipremOff>() {
            @Override
            public void onResponse(Call<RespuestaPedirTablasSipremOff> call, Response<RespuestaPedirTablasSipremOff> response) {
                // HTTP error codes land in the else branch; only 2xx bodies are processed.
                if(response.isSuccessful()){
                    final RespuestaPedirTablasSipremOff json = response.body();
                    // The deletes and the many SQL inserts run on their own thread rather than the
                    // callback thread; that thread is what later starts the second request.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Log.v(TAG,"Peticion exitosa, comienza la insercion");

                            try {
                            if(json != null){

                                // tabla and cadena are parallel arrays: cadena[j] holds the SQL
                                // text for table tabla[j], and the loop below indexes cadena by
                                // tabla's length.
                                String[] tabla = json.getTabla();
                                String[] cadena = json.getCadena();

                                // Local tables emptied before the reload, so rows from a previous
                                // user or company do not remain.
                                final String[] tablasOff = new String[]{
                                        "articulos",
                                        "series",
                                        "articuloscliente",
                                        "familias",
                                        "irregularidades",
                                        "mano_obras",
                                        "marcas",
                                        "paquetesjson_enviados",
                                        "mensajes_siprem",
                                        "principal_censo",
                                        "principal_control_preguntas",
                                        "principal_preguntas",
                                        "principal_preguntas_seguridad",
                                        "tipo_os",
                                        "material_retirado",
                                        "clientes",
                                        "open_anom",
                                        "open_apaconen",
                                        "open_aparatos",
                                        "open_clases_i",
                                        "open_clases_r",
                                        "open_codigos",
                                        "open_consuapa",
                                        "open_datosum",
                                        "open_desc_mi",
                                        "open_desc_mr",
                                        "open_estados",
                                        "open_etiqueta",
                                        "open_lotes",
                                        "open_mater_i",
                                        "open_mater_r",
                                        "open_ordenes",
                                        "open_osaccion",
                                        "open_osaccionflujo",
                                        "open_osflujo",
                                        "open_pasos",
                                        "open_pasosflujo",
                                        "open_precin",
                                        "open_recibos",
                                        "open_tarifas",
                                        "open_tipos",
                                        "openr_pasos",
                                        "alarmas_suministros",
                                        "posibles_materiales",
                                        "orden_aporte",
                                        "alarmas",
                                        "posicion_orden",
                                        "clave_orden",
                                        "ordenes",
                                        "persona_atiende",
                                        "irregularidades_tipo",
                                        "principal_irregularidades",
                                        "principal_medanomalia",
                                        "principal_sellos2",
                                        "principal_3",
                                        "principal_pruebas",
                                        "principal_pruebasmec",
                                        "imagenes",
                                        "peticiones_ordenes",
                                        "peticion_orden_irregularidad",
                                        "conpes_accmat",
                                        "conpes_dato_material",
                                        "conpes_dato_material_ret",
                                        "conpes_mano_obra",
                                        "conpes_principal",
                                        "conpes_prinest",
                                        "conpes_principal_mano_obra"};

                                for(int j = 0;j<tablasOff.length;j++){
                                    Log.v(TAG,"borramos "+tablasOff[j]+", rejistros: "+appDbManager.ejecutarDelete(tablasOff[j]));
                                }
                                // Tables whose SQLITE_SEQUENCE row is set back to 0, so their
                                // AUTOINCREMENT ids start again at 1 after the delete.
                                final String[] tablasResetear= {
                                        "imagenes",
                                        "series",
                                        "articuloscliente",
                                        "familias",
                                        "marcas",
                                        "principal_censo",
                                        "paquetesjson_enviados",
                                        "principal_preguntas",
                                        "principal_preguntas_seguridad",
                                        "tipo_os",
                                        "material_retirado",
                                        "clientes",
                                        "peticiones_ordenes"
                                };
                                for(int k = 0;k<tablasResetear.length;k++) {
                                    Cursor cursor = null;
                                    try {
                                        // The SELECT acts as a probe: if it throws SQLiteException
                                        // (for example, a table that does not exist), the UPDATE
                                        // is skipped, the error is logged, and the loop goes on to
                                        // the next table.
                                        cursor = appDbManager.realizarQuery(
                                                "SELECT DISTINCT * FROM " + tablasResetear[k], null);
                                        // The name comes from the fixed array above. A table that
                                        // has never used AUTOINCREMENT has no sequence row, so the
                                        // UPDATE changes nothing.
                                        String sql = "UPDATE SQLITE_SEQUENCE SET seq=0 WHERE  name='" + tablasResetear[k] + "'";
                                        appDbManager.ejecutarSQL(sql, null);
                                        Log.v(TAG, "reseteamos el autoicrement de " + tablasResetear[k]);
                                    } catch (SQLiteException e) {
                                        Log.e(TAG, "no existe la tabla " + tablasResetear[k] + " mensaje: " + e.getMessage());
                                    } finally {
                                        if (cursor != null) {
                                            cursor.close();
                                        }
                                    }
                                }

                                appDbManager.limpiarTodaLaBaseDeDatos();

                                // Resets the stored order-navigation values to -1 so the app does
                                // not resume a page or step from data that was just deleted.
                                ManagerOrden.setPagina(getApplicationContext(),-1);
                                ManagerOrden.setNPason(getApplicationContext(),-1);
                                ManagerOrden.setNPaso(getApplicationContext(),-1);
                                ManagerOrden.setFlujo(getApplicationContext(),-1);

                                // InsertadorOrdenes.sentencias splits each table's text into
                                // separate statements, which are run in order. A repeated primary
                                // key raises SQLiteConstraintException, which aborts the whole
                                // reload and is caught below.
                                for(int j=0; j<tabla.length; j++) {

                                    String[] sentencias = InsertadorOrdenes.sentencias(cadena[j]);
                                    for(int k = 0; k<sentencias.length; k++) {
                                        appDbManager.ejecutarSQL(sentencias[k] , null);
                                    }

                                    Log.v(TAG, "insertamos "+ tabla[j]);

                                }

                                // Runs after all inserts so the state change covers every order
                                // loaded above.
                                appDbManager.cambiarEstadoATodasLasOrdenes(1);

                                List<PeticionOrden> peticionOrdenesNuevos = json.getPeticionesOrdenes();
                                // A missing order-request list is skipped rather than treated as
                                // an error.
                                if(peticionOrdenesNuevos != null){
                                    for (PeticionOrden peticionOrden : peticionOrdenesNuevos) {
                                        appDbManager.insertarPeticionOrden(peticionOrden);
                                    }
                                }

                                // A "#" is appended to whatever getNumOrdenesEnCadena returns. For
                                // example, if it returns "12,15", the server is notified with
                                // "12,15#".
                                String ordenesEnCadena = appDbManager.getNumOrdenesEnCadena() + "#";
                                if (!ordenesEnCadena.equals("#")) {// "#" sola indica que no hay ordenes
                                    InsertadorOrdenes.notificar(usuario, empresa, ordenesEnCadena);
                                }

                                // The latch is not released on this path; the callbacks of the
                                // second request release it, so the worker thread keeps waiting
                                // through both requests.
                                pedirInsertarRespuestasAnteriores();

                            }else{
                                // A successful HTTP status with an empty body is treated as a sync
                                // error.
                                Log.e(TAG,"pedirTablasSipremOff respuesta nula");
                                Intent conError = new Intent("com.example.contador.manipularimagen.services.extra.ERROR_SYNC");
                                LocalBroadcastManager.getInstance(SyncDatosLoginIntentService.this).sendBroadcast(conError);//FIN SYNC
                                // Releasing the latch lets onHandleIntent return, which allows the
                                // service to stop.
                                finSync.countDown();


                            }
                            } catch (SQLiteConstraintException s) {  //SE GENERA POR QUE SE INTENTAN INSERTAR DOS REGISTRO IGUALES (MISMA PRIMARY KEY)
                                Log.e(TAG,"SQLiteConstraintException al pedir tablas "+s.getMessage());
                                appDbManager.insertarExcepcion(usuario,empresa,fechaHoy,hora,String.valueOf(s.getClass())+"",s.getMessage(),"En la sincronizacion de datos del login","se inserta dos veces un registro con la misma llave");
                                ManejoExcepciones.enviarExcepciones(SyncDatosLoginIntentService.this);

                                Intent error = new Intent("com.example.contador.manipularimagen.services.extra.ERROR_SYNC");
                                LocalBroadcastManager.getInstance(SyncDatosLoginIntentService.this).sendBroadcast(error);//FIN SYNC
                                finSync.countDown();
                            }
                        }
                    });
                    thread.start();
                }
                else{
                    // The raw response is logged to show the HTTP status and URL of the failed
                    // call.
                    Log.e(TAG,"pedirTablasSipremOff no exitoso, raw -> "+response.raw());
                    Intent intent = new Intent("com.example.contador.manipularimagen.services.extra.ERROR_SYNC");
                    LocalBroadcastManager.getInstance(SyncDatosLoginIntentService.this).sendBroadcast(intent);//FIN SYNC
                    finSync.countDown();

                }


            }

            @Override
            public void onFailure(Call<RespuestaPedirTablasSipremOff> call, Throwable t) {
                Log.e(TAG,"pedirTablasSipremOff onFailure -> "+ String.valueOf(t.getClass()) + ": "+t.getMessage());
                Intent intent = new Intent("com.example.contador.manipularimagen.services.extra.ERROR_SYNC");
                LocalBroadcastManager.getInstance(SyncDatosLoginIntentService.this).sendBroadcast(intent);//FIN SYNC
                finSync.countDown();
            }
        });
    }

    /**
     * Second step of the chain; it runs only after the table reload succeeds, and it alone sends
     * FIN_EXITOSO_SYNC.
     */
    private void pedirInsertarRespuestasAnteriores() {
        Log.v(TAG,"pedirRespuestasAnteriores, user: "+usuario+", empresa: "+empresa);

        Call<RespuestaPrincipalRespuestasSeguridad> callRespons = servicioSiprem.pedirTablaRespuestaUsuario("listarTabla",usuario,empresa,"principal_respuestas_seguridad");
        callRespons.enqueue(new Callback<RespuestaPrincipalRespuestasSeguridad>() {
            @Override
            public void onResponse(Call<RespuestaPrincipalRespuestasSeguridad> call, Response<RespuestaPrincipalRespuestasSeguridad> response) {
                if(response.isSuccessful()){
                    Log.v(TAG, "responseRespuestas exitoso");
                    Log.v(TAG, "raw"+response.raw().toString());

                    RespuestaPrincipalRespuestasSeguridad responseRespuestas = response.body();

                    // Previous answers are deleted before the new ones are inserted, so repeating
                    // a sync does not duplicate them.
                    appDbManager.borrarRespuestasAnterioresCuestionario();

                    List<PrincipalRespuestasSeguridad> modelosRespuesta= responseRespuestas.getPrincipal_respuestas_seguridad();
                    for (PrincipalRespuestasSeguridad modelo:modelosRespuesta){
                        appDbManager.insertarModelo(modelo);
                    }

                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

                    // A missing READ_PHONE_STATE permission is reported to the UI but does not
                    // stop the sync; the next block falls back to an empty id.
                    if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE)!=PackageManager.PERMISSION_GRANTED){
                        Intent intentSenPermisos = new Intent("com.example.contador.manipularimagen.services.extra.ERROR_PERMISOS_SYNC");
                        LocalBroadcastManager.getInstance(SyncDatosLoginIntentService.this).sendBroadcast(intentSenPermisos);
                    }
                    String imei;
                    try{
                        // Without the permission, or on platform versions that restrict
                        // getDeviceId, this throws, and the login is then stored with an empty
                        // imei.
                        imei = telephonyManager.getDeviceId();
                    }catch (Exception e){
                        imei = "";
                    }
                    // The login record is written only after both downloads succeed, using the
                    // stamps captured in onCreate.
                    ManagerLogin.insertarLogin(getApplicationContext(),usuario,pass,fechaHoy,hora,imei,empresa);

                    Intent intent = new Intent("com.example.contador.manipularimagen.services.extra.FIN_EXITOSO_SYNC");
                    LocalBroadcastManager.getInstance(SyncDatosLoginIntentService.this).sendBroadcast(intent);

                    // The notification is removed before the latch is released; onDestroy repeats
                    // this for the error paths that skip it.
                    stopForeground(true);
                    finSync.countDown();
                }else{
                    // A non-2xx answer to the second request ends the sync with ERROR_SYNC, even
                    // though the tables were already reloaded.
                    Log.v(TAG, "responsePreguntas no exitoso");
                    Intent intent = new Intent("com.example.contador.manipularimagen.services.extra.ERROR_SYNC");
                    LocalBroadcastManager.getInstance(SyncDatosLoginIntentService.this).sendBroadcast(intent);
                    finSync.countDown();
                }
            }

            @Override
            public void onFailure(Call<RespuestaPrincipalRespuestasSeguridad> call, Throwable t) {
                Log.v(TAG, "responseRespuestas onFaillure "+  String.valueOf(t.getClass()) + "->" +t.getMessage());
                Intent intent = new Intent("com.example.contador.manipularimagen.services.extra.ERROR_SYNC");
                LocalBroadcastManager.getInstance(SyncDatosLoginIntentService.this).sendBroadcast(intent);
                finSync.countDown();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(TAG,"onDestroy");
        stopForeground(true);
    }
}
