/*
 * Gathers locally finished work orders from an SQLite store and sends them to a web service in a
 * single package, running as a foreground IntentService. onHandleIntent checks the action,
 * announces the start by local broadcast, shows an upload notification and calls
 * enviarPaqueteOrdenes. That method builds the package via getPaqueteOrdenesRealizadas, which
 * turns each order's rows in many tables into SQL-style text fragments through getInfoDeOrden. The
 * package JSON, the server reply or the failure are each logged to the database, keyed by the send
 * timestamp. On an "ok" reply the orders are marked with state 5 and listeners are told to
 * refresh.
 */
package sas.sipremcol.co.conpesm.services.intentservices;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.modelos.enviodatos.enviarordenesrealizadas.DatosOrden;
import sas.sipremcol.co.conpesm.modelos.enviodatos.enviarordenesrealizadas.DatosTabla;
import sas.sipremcol.co.conpesm.modelos.enviodatos.enviarordenesrealizadas.PaqueteOrdenesRealizadas;
import sas.sipremcol.co.conpesm.modelos.open.OpenOrdenes;
import sas.sipremcol.co.conpesm.respuestasjson.Mensaje;
import sas.sipremcol.co.conpesm.servicioweb.ServicioSiprem;
import sas.sipremcol.co.conpesm.servicioweb.ServicioWebUtils;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;

public class EnviarOrdenesEjecutadasIntentServices extends IntentService {

    private static String TAG = "EnviarOrdenes";

    /**
     * Created in onHandleIntent before enviarPaqueteOrdenes runs; every query and log insert below
     * depends on it being set first.
     */
    private AppDbManager appDbManager;
    /**
     * Send timestamp shared by enviarPaqueteOrdenes and getPaqueteOrdenesRealizadas; it goes into
     * the package itself and also keys every log row written for this send.
     */
    private String fechaEnviado = "";

    public EnviarOrdenesEjecutadasIntentServices() {
        // IntentService runs onHandleIntent on a worker thread, so the blocking database and
        // network calls below stay off the main thread.
        super("EnviarOrdenesEjecutadasIntentServices");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent != null) {
            final String action = intent.getAction();

            // Any other action, or a null intent, does nothing at all, and no start or end
            // broadcast is sent.
            if ("com.example.contador.manipularimagen.services.action.RUN_SERVICE_ENVIAR_ORDENES".equals(action)) {

                // Tells local listeners that sending has begun; the matching end broadcast is sent
                // at the end of enviarPaqueteOrdenes.
                Intent i = new Intent("com.example.contador.manipularimagen.services.extra.INICIO_ENVIAR_ORDENES");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);

                appDbManager = new AppDbManager(this);

                NotificationManager mNotificationManager =
                        (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);

                // The channel id here must equal the id used when the channel is created below, or
                // the notification has no channel on API 26 and later.
                NotificationCompat.Builder notiBuilderEntrada =
                        new NotificationCompat.Builder(this, "com.siprem.col.omm.sipremod.idchannlenoti");
                notiBuilderEntrada.setSmallIcon(android.R.drawable.stat_sys_upload);
                notiBuilderEntrada.setContentTitle("Enviando datos");
                notiBuilderEntrada.setContentText("Procesando ...");


                // Notification channels exist only from Android O, so older versions use the
                // builder without one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The user-visible name of the channel.
                    CharSequence name = "Notificaciones de Siprem Conpes";
                    // The user-visible description of the channel.
                    String description = "Notificaciones de Siprem Conpes";
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel mChannel = new NotificationChannel("com.siprem.col.omm.sipremod.idchannlenoti", name, importance);
                    // Configure the notification channel.
                    mChannel.setDescription(description);

                    mNotificationManager.createNotificationChannel(mChannel);
                }

                // Promotes the service to the foreground with notification id 333 before the long
                // upload starts.
                startForeground(333, notiBuilderEntrada.build());

                enviarPaqueteOrdenes();
            }

        }
    }

    private void enviarPaqueteOrdenes() {

        SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Must be set before getPaqueteOrdenesRealizadas runs, because that method reads
        // fechaEnviado into the package.
        fechaEnviado = dtf.format(new Date());

        PaqueteOrdenesRealizadas paqueteOrdenesRealizadas = getPaqueteOrdenesRealizadas();

        Gson gson = new Gson();
        String jsonEnviado = gson.toJson(paqueteOrdenesRealizadas);

        Log.v(TAG, "Json a enviar: ");
        // Stores the full outgoing JSON under fechaEnviado before any network call, so a record
        // exists even if the request later fails.
        appDbManager.insertarPaqueteEnviado(jsonEnviado, fechaEnviado);

        //-----------------------------------------------------------------------

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message ->
                Log.v("LogginEnvioOrdenes", message)
        );
        // BODY level writes the full request and response bodies, including the order data, to the
        // verbose log.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // The logging interceptor is added before the authorization interceptor, so the logged
        // request may not show the headers that the authorization interceptor adds.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(ServicioWebUtils.getAuthorizationInterceptor())
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constantes.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ServicioSiprem servicioSiprem = retrofit.create(ServicioSiprem.class);

        // With no orders ready, no request is made; the JSON log row is still written and the end
        // broadcast still fires.
        if (!paqueteOrdenesRealizadas.getDatos().isEmpty()) {
            Call<Mensaje> llamadaEnviarPaqueteDatos =
                    servicioSiprem.enviarPaqueteOrdenesRealizadas(paqueteOrdenesRealizadas);

            try {

                Log.e(TAG, "Enviar datos pendientes comenzó");

                // execute() is synchronous and blocks this worker thread until a response arrives
                // or the 15-second connect or read timeout throws IOException.
                Response<Mensaje> response = llamadaEnviarPaqueteDatos.execute();

                // Retrofit gives a null body for non-2xx responses, which the log entry below
                // records as "Mensaje nulo " next to the HTTP code.
                Mensaje mensaje = response.body();
                dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                String fechaRespuesta = dtf.format(new Date());

                // Adds a second log row under the same fechaEnviado, such as the reply JSON
                // followed by " - Coddigo 200 - recibido a las " and the reply time.
                appDbManager.insertarPaqueteEnviado((mensaje != null ? gson.toJson(mensaje) : "Mensaje nulo ") +
                                " - Coddigo " + response.code() + " - recibido a las " + fechaRespuesta,
                        fechaEnviado);


                if (mensaje != null) {
                    Log.e(TAG, "Recibió respuesta " + mensaje.getMensaje());

                    // Only the exact reply text "ok" marks orders as sent; any other message
                    // leaves them pending for a later run.
                    if (mensaje.getMensaje().equals("ok")) {

                        for (DatosOrden datosOrden : paqueteOrdenesRealizadas.getDatos()) {
                            String numeroOrden = datosOrden.getOrden();

                            if (numeroOrden != null) {
                                // State 5 is applied to every order in the package that has a
                                // number, not only to orders the server confirmed one by one.
                                appDbManager.cambiaEstadoOrden(numeroOrden, 5);
                            }
                        }

                        Intent i = new Intent("com.example.contador.manipularimagen.services.extra.ACTUALIZAR_LISTA");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                    }
                }

                Log.e(TAG, "Enviar datos pendientes terminó");

            } catch (IOException e) {
                // The failure is logged with the exception class and message under the same
                // fechaEnviado, so the JSON and its outcome can be matched.
                dtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                String fechaRespuesta = dtf.format(new Date());

                appDbManager.insertarPaqueteEnviado("Petición falló, exception: " +
                                e.getClass() + ",  mensaje: " + e.getMessage() + ".  Recibido a las " + fechaRespuesta,
                        fechaEnviado);

                Log.e(TAG, "Enviar datos pendientes fallo " + e.getClass() + " " + e.getMessage());
            }
        }

        // Reached after an empty package, after any completed call, and after an IOException, so
        // listeners can close their progress state.
        Intent i = new Intent("com.example.contador.manipularimagen.services.extra.ACCION_FIN_ENVIAR_ORDENES");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
    }

    /**
     * Builds one DatosOrden per order that the database returns as ready, combining its execution
     * date, its key and its table fragments with the user, company and fechaEnviado.
     */
    private PaqueteOrdenesRealizadas getPaqueteOrdenesRealizadas() {

        String imei = ManagerLogin.getUsuarioLogueado(getApplicationContext());
        String empresa = ManagerLogin.getEmpresa(getApplicationContext());

        ArrayList<OpenOrdenes> listOrdenes = appDbManager.getOrdenesListasParaEnviar();
        ArrayList<DatosOrden> datosOrden = new ArrayList<>();

        for (OpenOrdenes openOrdenes : listOrdenes) {

            // When principal has no row for the order, the execution date stays an empty string
            // rather than null.
            Cursor c1 = appDbManager.realizarQuery("SELECT ca_f_ejecucion FROM principal WHERE ca_orden=?",
                    new String[]{openOrdenes.getNUM_OS()});
            String fechaEjecucion = "";
            if (c1.moveToFirst())
                fechaEjecucion = c1.getString(c1.getColumnIndex("ca_f_ejecucion"));

            // Likewise, clave is an empty string when clave_orden has no row for this order.
            Cursor c2 = appDbManager.realizarQuery("SELECT clave FROM clave_orden WHERE num_orden = ?",
                    new String[]{openOrdenes.getNUM_OS()});
            String clave = "";
            if (c2.moveToFirst()) {
                clave = c2.getString(c2.getColumnIndex("clave"));
            }

            ArrayList<DatosTabla> listaDatosTabla = getInfoDeOrden(openOrdenes.getNUM_OS(), openOrdenes.getNIC());

            DatosOrden datos = new DatosOrden(
                    openOrdenes.getNUM_OS(),
                    openOrdenes.getNUM_LOTE(),
                    fechaEjecucion,
                    clave,
                    listaDatosTabla
            );


            datosOrden.add(datos);

            // Both cursors are closed only after the DatosOrden is built, since their values were
            // already copied into strings.
            c1.close();
            c2.close();
        }

        return new PaqueteOrdenesRealizadas(datosOrden, empresa, imei, fechaEnviado);
    }

    /**
     * Returns two kinds of fragments. For open_ordenes and series there is one "SET ... WHERE ..."
     * fragment per row. For each table in tablasCompletas with rows there is one fragment made of
     * value tuples.
     */
    private ArrayList<DatosTabla> getInfoDeOrden(String orden, String nic) {
        ArrayList<DatosTabla> datosTabla = new ArrayList<>();

        ArrayList<String> tablasPorOrden = new ArrayList<>();
        // Each entry is "table:condition"; split(":") keeps only the first two parts, so a
        // condition must not contain a colon.
        tablasPorOrden.add("open_ordenes:NUM_OS=?");
        tablasPorOrden.add("series:orden=?");

        for (String data : tablasPorOrden) {
            String[] partes = data.split(":");
            String tabla = partes[0];
            String campoCondicion = partes[1];

            Cursor c1 = appDbManager.realizarQuery("SELECT * FROM " + tabla + " WHERE " + campoCondicion,
                    new String[]{orden});

            String columnaSet = "";
            if (c1.moveToFirst()) {
                for (int i = 0; i < c1.getCount(); i++) {

                    if (tabla.equals("open_ordenes")) {
                        // For a row with ESTADO2 = it's, NUM_OS 123 and NUM_LOTE 7 this gives "SET
                        // ESTADO2='it''s' WHERE NUM_OS=123 AND NUM_LOTE = 7".
                        columnaSet = "SET ESTADO2='" + escaparTexto(c1.getString(c1.getColumnIndex("ESTADO2"))) + "' WHERE NUM_OS=" +
                                c1.getInt(c1.getColumnIndex("NUM_OS")) + " AND NUM_LOTE = " +
                                c1.getInt(c1.getColumnIndex("NUM_LOTE"));
                    }

                    if (tabla.equals("series")) {
                        // One fragment per series row, updating actalega and orden and keyed by
                        // the row's id.
                        columnaSet = "SET actalega='" + escaparTexto(c1.getString(c1.getColumnIndex("actalega"))) + "', " +
                                "orden='" + escaparTexto(c1.getString(c1.getColumnIndex("orden"))) + "' " +
                                "WHERE id=" + c1.getInt(c1.getColumnIndex("id"));
                    }

                    final DatosTabla datTabla = new DatosTabla(tabla, columnaSet);
                    datosTabla.add(datTabla);

                    // The cursor is moved by hand because the loop counts rows with i but reads
                    // the current cursor position.
                    c1.moveToNext();

                }
            }

            c1.close();
        }

        ArrayList<String> tablasCompletas = new ArrayList<>();
        tablasCompletas.add("dato_manoobra:do_orden=?");
        tablasCompletas.add("dato_material:dm_orden=?");
        tablasCompletas.add("dato_material_ret:orden=?");

        tablasCompletas.add("openr_anomalia:NUM_OS=?");
        tablasCompletas.add("openr_conapanu:NUM_OS=?");
        tablasCompletas.add("openr_lectuapa:NUM_OS=?");
        tablasCompletas.add("openr_nuevoapa:NUM_OS=?");
        tablasCompletas.add("openr_nuevoflujopasos:NUM_OS=?");
        tablasCompletas.add("openr_observa:NUM_OS=?");
        tablasCompletas.add("openr_precirel:NUM_OS=?");
        // Adding " LIMIT 1" to the condition makes only the first matching row get sent for that
        // table.
        tablasCompletas.add("openr_resulord:NUM_OS=? LIMIT 1");
        tablasCompletas.add("openr_sconstr:NUM_OS=?");
        tablasCompletas.add("openr_tipopago:NUM_OS=?");
        tablasCompletas.add("openr_visita:NUM_OS=?");
        tablasCompletas.add("openr_pasos:NUM_OS=?");

        tablasCompletas.add("principal:ca_orden=? LIMIT 1");
        tablasCompletas.add("principal_2:ca_orden=? LIMIT 1");
        tablasCompletas.add("principal_censo_datos:ca_orden=?");
        tablasCompletas.add("principal_censo_otros_datos:orden=?");
        tablasCompletas.add("principal_control:ca_orden=?");
        tablasCompletas.add("principal_encuesta:ca_orden=? LIMIT 1");
        tablasCompletas.add("principal_normal:ca_orden=?");
        tablasCompletas.add("principal_nuevo_medidor:ca_orden=?");
        tablasCompletas.add("principal_pruebas_alta:ca_orden=?");
        tablasCompletas.add("principal_pruebas_baja:ca_orden=?");
        tablasCompletas.add("principal_sellos:ca_orden=?");
        tablasCompletas.add("alarmas_suministros:orden=?");
        SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String fechaHoy = dtf.format(new Date());
        // This entry filters by today's date instead of the order, so it has no "?" and is queried
        // with null arguments below.
        tablasCompletas.add("principal_respuestas_seguridad:fecha='" + fechaHoy + "'");
        tablasCompletas.add("persona_atiende:num_orden=?");
        tablasCompletas.add("principal_medanomalia:numorden=?");
        tablasCompletas.add("principal_irregularidades:numorden=?");
        tablasCompletas.add("principal_sellos2:ca_orden=?");

        tablasCompletas.add("principal_3:ca_orden=?");
        tablasCompletas.add("principal_pruebas:ca_orden=?");
        tablasCompletas.add("principal_pruebasmec:ca_orden=?");

        tablasCompletas.add("conpes_dato_material:num_orden=?");
        tablasCompletas.add("conpes_dato_material_ret:num_orden=?");

        tablasCompletas.add("conpes_principal_mano_obra:num_orden=?");
        tablasCompletas.add("conpes_principal_nuevo_medidor:ca_orden=?");


        tablasCompletas.add("conpes_conapanu:NUM_OS=?");
        tablasCompletas.add("conpes_nuevoapa:NUM_OS=?");


        for (String data : tablasCompletas) {
            String[] partes = data.split(":");
            String tabla = partes[0];
            String campoCondicion = partes[1];

            Cursor c1;
            if (tabla.equals("principal_respuestas_seguridad")) {
                c1 = appDbManager.realizarQuery("SELECT * FROM " + tabla + " WHERE " + campoCondicion,
                        null);
            } else if (tabla.equals("alarmas_suministros")) {
                // Only these five columns are selected, so the tuples for alarmas_suministros
                // carry exactly five values in this order.
                c1 = appDbManager.realizarQuery("SELECT id, NIC, id_alarma, orden, estado FROM " + tabla +
                                " WHERE " + campoCondicion,
                        new String[]{orden});
            } else
                c1 = appDbManager.realizarQuery("SELECT * FROM " + tabla + " WHERE " + campoCondicion,
                        new String[]{orden});

            String columnaSet = "";

            if (c1.moveToFirst()) {
                for (int i = 0; i < c1.getCount(); i++) {
                    // Each row becomes one tuple. A row with id 4, nombre O'Neil, valor 2.5 and a
                    // null nota becomes "(null, 'O''Neil', 2.5, null)".
                    columnaSet += "(";

                    for (int j = 0; j < c1.getColumnCount(); j++) {
                    /*
                                      De SQLite cursor get type mediante un argumento int requerido, entonces:
                                      defina FIELD_TYPE_NULL 0
                                      defina FIELD_TYPE_INTEGER 1
                                      defina FIELD_TYPE_FLOAT 2
                                      defina FIELD_TYPE_STRING 3
                                      defina FIELD_TYPE_BLOB 4
                                     */
                        int tipoDead = c1.getType(j);

                        String nuevoEn;
                        nuevoEn = null;

                        // Java string concatenation writes a null nuevoEn as the text null, so SQL
                        // NULL values come out as the literal null.
                        if (c1.getString(j) == null) {
                            if (tipoDead == 3)
                                nuevoEn = "''";
                            else
                                nuevoEn = null;
                        } else if (!c1.getColumnName(j).equals("id")) {
                            if (tipoDead == 1) {
                                nuevoEn = "" + c1.getInt(j);
                            } else if (tipoDead == 2) {
                                // getFloat converts the stored value to a float, so the text can
                                // have less precision than the stored REAL.
                                nuevoEn = "" + c1.getFloat(j);
                            } else if (tipoDead == 3) {
                                nuevoEn = "'" + escaparTexto(c1.getString(j)) + "'";
                            } else {
                                // Blobs and any other types are read with getString and quoted
                                // like text.
                                nuevoEn = "'" + escaparTexto(c1.getString(j)) + "'";
                            }

                        }

                        columnaSet += nuevoEn + ", ";
                        nuevoEn = null;
                    }
                    // Removes the trailing ", " after the last value in the tuple.
                    columnaSet = columnaSet.substring(0, columnaSet.length() - 2);
                    columnaSet += "), ";

                    c1.moveToNext();
                }

                if (!columnaSet.isEmpty()) {
                    // Removes the trailing ", " after the last tuple, so two rows become "(...),
                    // (...)".
                    columnaSet = columnaSet.substring(0, columnaSet.length() - 2);
                    final DatosTabla datTabla = new DatosTabla(tabla, columnaSet);
                    datosTabla.add(datTabla);
                }
            }

            c1.close();
        }

        return datosTabla;
    }

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal; a null value is
     * returned unchanged.
     */
    private static String escaparTexto(String valor) {
        return valor == null ? null : valor.replace("'", "''");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
