package sas.sipremcol.co.conpesm.services.intentservices;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.respuestasjson.RespuestaArrayOrdenes;
import sas.sipremcol.co.conpesm.servicioweb.ServicioSiprem;
import sas.sipremcol.co.conpesm.servicioweb.ServicioWebUtils;
import sas.sipremcol.co.conpesm.utilidades.InsertadorOrdenes;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;
import sas.sipremcol.co.conpesm.utilidades.ManejoExcepciones;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class PedirOrdenesNuevasIntentService extends IntentService {

    private final String TAG = "pedirOrdenesNuevas";

    private String usuario, empresa;//for configuration;
    private String fechaHoy;
    private String hora;

    private AppDbManager appDbManager;

    public PedirOrdenesNuevasIntentService() {
        super("PedirOrdenesNuevasIntentService");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.v(TAG, "onCreate");

        // The date and time are taken once per service instance and reused for every exception
        // record written during that run.
        fechaHoy = (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new Date());
        hora = (new SimpleDateFormat("HH:mm", Locale.getDefault())).format(new Date());

        usuario = ManagerLogin.getUsuarioLogueado(getApplicationContext());
        empresa = ManagerLogin.getEmpresa(getApplicationContext());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // requireNonNull makes an intent without extras fail here, before the action is even
            // checked.
            String orden = Objects.requireNonNull(intent.getExtras()).getString("orden");

            Log.v(TAG,"orden: "+orden);

            assert action != null;
            // Only this exact action string triggers a request; any other action is ignored
            // without logging.
            if(action.equals("com.example.contador.manipularimagen.services.action.RUN_SERVICE_ORDENES")) {
                try {
                    pedirOrdeneNueva(orden);
                } catch (SQLiteConstraintException e){
                    Crashlytics.logException(e);
                    appDbManager.insertarExcepcion(ManagerLogin.getUsuarioLogueado(this),ManagerLogin.getEmpresa(this),fechaHoy,hora,
                            ""+e.getClass(),e.getMessage(),"En la sincronizacion de datos al pedir misOrdenes",
                            "se inserta dos veces un registro con la misma llave");
                    ManejoExcepciones.enviarExcepciones(this);
                }

            }
        }
    }

    /**
     * Pide las ordenes al servicio web.
     *
     * @param orden orden recibida en el intent.
     */
    private void pedirOrdeneNueva(final String orden) {

        // The database manager is created here rather than in onCreate, so the catch block above
        // relies on this line having run before the exception.
        appDbManager = new AppDbManager(this);//se inicia la base d edatos

        String NOTIFICATION_CHANNEL_ID = "com.siprem.col.omm.sipremod.idchannlenoti";

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle("Pidiendo ordenes nuevas")
                .setContentText("Procesado...");
        // Channels exist only from API 26; on older versions the builder's channel id is simply
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "Notificaciones de Siprem Conpes";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Notificaciones de Siprem Conpes");
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Foreground id 123 keeps this notification separate from the upload service, which uses
        // 333.
        startForeground(123, notificationBuilder.build());

        //setup web service
        ServicioSiprem servicioSiprem = ServicioWebUtils.getServicioWeb();
        // The order numbers already stored locally are sent so the server can tell which orders
        // are new and which to unassign.
        String ordenes = appDbManager.getNumOrdenesEnCadena();//se obtienen los numeros de las ordenes en la base de datos

        Call<RespuestaArrayOrdenes> respuestaArrayOrdenesCall = servicioSiprem.pedirOrdenesNuevas(
                "misOrdenes",
                ManagerLogin.getUsuarioLogueado(this),
                ManagerLogin.getEmpresa(this),
                ordenes
        );

        //make thd request
        Callback<RespuestaArrayOrdenes> callback = new Callback<RespuestaArrayOrdenes>() {
            @Override
            public void onResponse(Call<RespuestaArrayOrdenes> call, Response<RespuestaArrayOrdenes> response) {
                if(response.isSuccessful()){
                    Log.v(TAG, "exitoso");
                    Log.v(TAG, "raw -> " + response.raw());
                    final RespuestaArrayOrdenes body = response.body();

                    if(body != null){//hay respuesta del servicio

                        // Inserting and unassigning run on the service's worker thread so the
                        // service stays alive until the database work finishes.
                        new Runnable() {
                            @Override
                            public void run() {
                                // When both arrays are empty nothing is written, no one is
                                // notified and the list is not reloaded.
                                if(body.getNumOrden().length > 0 || body.getDesasignar().length > 0) {
                                    InsertadorOrdenes.insertar(appDbManager, body);

                                    ArrayList<String> ordenesDesasignadas = InsertadorOrdenes.desasignar(appDbManager,body.getDesasignar());

                                    String desasignadas = "";
                                    String nuevas = "";

                                    // The new order numbers; for example, new orders 10 and 11
                                    // give "10,11".
                                    for(String or: body.getNumOrden()) {
                                        nuevas += or + ",";
                                    }

                                    if(!nuevas.isEmpty()) {
                                        nuevas = nuevas.substring(0, nuevas.length() - 1);//se remueve la ultima coma
                                    }

                                    // The result has the form "new#unassigned"; with new 10,11 and
                                    // unassigned 7 it becomes "10,11#7".
                                    nuevas = nuevas+"#";//el # separa las ordenes nuevas de las desasignadas

                                    for(String or: ordenesDesasignadas) {
                                        desasignadas += or + ",";
                                    }

                                    if(!desasignadas.isEmpty()) {
                                        desasignadas = desasignadas.substring(0, desasignadas.length() - 1);//se remueve la ultima coma
                                    }

                                    String nuevasDesasignadas = nuevas + desasignadas;
                                    // A bare "#" means both lists were empty, so there is nothing
                                    // to report.
                                    if(!nuevasDesasignadas.equals("#")) {//si las repetidas son "#", significa que son 0 nuevas y 0 desasignadas, en el otro caso, se notifica que hay ordenes nuevas y/o desasignadas
                                        InsertadorOrdenes.notificar(usuario, empresa, nuevasDesasignadas);
                                    }

                                    //se envia broadcast para que se recarguen las ordenes
                                    Intent localIntent = new Intent("com.example.contador.manipularimagen.services.extra.ACTUALIZAR_LISTA");
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);
                                } else {
                                    Log.v(TAG, "body.getNumOrden().length : " + body.getNumOrden().length + ", body.getDesasignar().length : " + body.getDesasignar().length);
                                }

                            }
                        }.run();

                    }

                } else {
                    Log.v(TAG, "NO exitoso");
                }
            }

            @Override
            public void onFailure(Call<RespuestaArrayOrdenes> call, Throwable t) {
                Log.v(TAG, "onFailure "+t.getClass() + " -> " + t.getMessage());
            }
        };
        try {
            callback.onResponse(respuestaArrayOrdenesCall, respuestaArrayOrdenesCall.execute());
        } catch (IOException e) {
            callback.onFailure(respuestaArrayOrdenesCall, e);
        }

        // This runs after the request and the database work finish, so the notification stays
        // until then.
        stopForeground(true);//se elimina la notificacion primer plano
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "onDestroy");
    }
}
