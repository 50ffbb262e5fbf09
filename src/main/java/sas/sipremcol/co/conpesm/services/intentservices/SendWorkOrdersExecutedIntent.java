/*
 * Uploads every order in state 3 to the web service as one JSON package and moves those orders to
 * state 5 when the server answers "ok". onHandleIntent checks the action, broadcasts a start
 * event, opens the database and starts a foreground notification, then calls enviarPaqueteOrdenes.
 * That method builds the package through getPaqueteOrdenesRealizadas, which calls getInfoDeOrden
 * once per order to turn the order's rows in related tables into SQL value tuples. The package and
 * the server's reply or failure are each stored through insertarPaqueteEnviado under the same
 * fechaEnviado. A finishing broadcast is sent at the end, including when there is nothing to send
 * or the request throws an IOException.
 */
package sas.sipremcol.co.conpesm.services.intentservices;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.helpers.DbInstancesHelper;
import sas.sipremcol.co.conpesm.modelos.enviodatos.enviarordenesrealizadas.DatosOrden;
import sas.sipremcol.co.conpesm.modelos.enviodatos.enviarordenesrealizadas.DatosTabla;
import sas.sipremcol.co.conpesm.modelos.enviodatos.enviarordenesrealizadas.PaqueteOrdenesRealizadas;
import sas.sipremcol.co.conpesm.models.conpes.ConpesPrincipal;
import sas.sipremcol.co.conpesm.respuestasjson.Mensaje;
import sas.sipremcol.co.conpesm.servicioweb.ServicioSiprem;
import sas.sipremcol.co.conpesm.servicioweb.ServicioWebUtils;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;

import timber.log.Timber;

public class SendWorkOrdersExecutedIntent extends IntentService {


    /**
     * Set in onHandleIntent before enviarPaqueteOrdenes runs; getInfoDeOrden and
     * getPaqueteOrdenesRealizadas use it, so they must only be called after that assignment.
     */
    private AppDbManager appDbManager; //for database control

    /**
     * Set at the start of enviarPaqueteOrdenes and then read by getPaqueteOrdenesRealizadas, so
     * the package and every record stored for one run share the same send date.
     */
    private String fechaEnviado = "";

    public SendWorkOrdersExecutedIntent() {
        super("EnviarOrdenesEjecutadasIntentServices");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An intent that is null or has another action does nothing: no broadcast, no notification
        // and no upload.
        boolean enviar = false;
        if (intent != null) {
            final String action = intent.getAction();

            // The constant is on the left so a null action yields false instead of a
            // NullPointerException.
            if ("com.example.contador.manipularimagen.services.action.RUN_SERVICE_ENVIAR_ORDENES".equals(action)) {
                enviar = true;
            }
        }
        if (enviar) {
            //se envia broadcast para indicar que empieza la operacion de enviar ordenes
            Intent localIntent = new Intent("com.example.contador.manipularimagen.services.extra.INICIO_ENVIAR_ORDENES");
            // Sent before any database or network work, so listeners learn that the upload has
            // started.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);

            appDbManager = new AppDbManager(this);
            String NOTIFICATION_CHANNEL_ID = "com.siprem.col.omm.sipremod.idchannlenoti";

            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_upload);
            notificationBuilder.setContentTitle("Enviando datos");
            notificationBuilder.setContentText("Procesando ...");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = "Notificaciones de Siprem Conpes";
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription("Notificaciones de Siprem Conpes");
                Objects.requireNonNull(notificationManager).createNotificationChannel(notificationChannel);
            }
            // Promotes the service to the foreground under notification id 333 while the upload
            // runs.
            startForeground(333, notificationBuilder.build());

            //enVío de los paquetes de órdenes finalizadas.
            enviarPaqueteOrdenes();

        }
    }


    /**
     * obtiene la informacion asociada a la orden de trabajo en las tablas de la base de datos
     *
     * @param numero el numero de la orden d etrabajo.
     * @return un objeto con los datos.
     */
    private ArrayList<DatosTabla> getInfoDeOrden(String numero) {

        String fechaDeInformacion = (new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new Date());

        ArrayList<DatosTabla> datos = new ArrayList<>();

        ArrayList<String> numeroCampo = new ArrayList<>();
        // Each entry has the form "table:condition". The condition holds exactly one ? bound to
        // the order number, and it must contain no colon because split(":") keeps only the first
        // two parts.
        numeroCampo.add(DbInstancesHelper.TABLE_CONPES_PRINCIPAL + ":num_orden = ?");

        for(String s: numeroCampo) {//preparar los datos para la consulta
            String[] partes = s.split(":");
            String tabla = partes[0];
            String campo = partes[1];

            String query = "SELECT * FROM " + tabla + " WHERE " + campo;
            Cursor cursor = appDbManager.realizarQuery(query,new String[] {numero});
            // Only marks presence: each matching row adds a DatosTabla with the table name and an
            // empty value string.
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    datos.add(new DatosTabla(tabla, ""));
                    cursor.moveToNext();
                }
            }

            cursor.close();
        }


        ArrayList<String> tablas = new ArrayList<>();
        tablas.add("openr_conapanu:NUM_OS=?");
        tablas.add("openr_nuevoapa:NUM_OS=?");
        tablas.add("principal_control:ca_orden=?");
        // LIMIT 1 follows the placeholder, so at most one survey row is sent per order.
        tablas.add("principal_encuesta:ca_orden=? LIMIT 1");
        tablas.add("principal_nuevo_medidor:ca_orden=?");
        tablas.add("principal_sellos:ca_orden=?");
        tablas.add("principal_sellos2:ca_orden=?");
        tablas.add("conpes_dato_material:num_orden=?");
        tablas.add("conpes_dato_material_ret:num_orden=?");
        tablas.add("conpes_principal:num_orden=?");
        tablas.add("conpes_principal_mano_obra:num_orden=?");
        tablas.add("conpes_principal_nuevo_medidor:ca_orden=?");
        tablas.add("conpes_conapanu:NUM_OS=?");
        tablas.add("conpes_nuevoapa:NUM_OS=?");

        for(String table: tablas) {//preparar los datos para la consulta
            String[] partes = table.split(":");
            String tabla = partes[0];
            String campo = partes[1];

            // Table and condition come from the fixed list above; only the order number is bound
            // as a parameter.
            String query = "SELECT * FROM " + tabla + " WHERE " + campo;
            Cursor cursor = appDbManager.realizarQuery(query,new String[] {numero});
            if (cursor.moveToFirst()) {
                String values = "";
                for (int i = 0; i < cursor.getCount(); i++) {

                    // Each row becomes one parenthesised tuple of SQL literals. For example, a row
                    // with id 7, qty 2 and name A'B becomes "(null, 2, 'A''B'), ".
                    values += "(";
                    for (int j = 0; j < cursor.getColumnCount(); j++) {

                        // Compared against the Cursor type codes: 1 is integer, 2 is float, 3 is
                        // string, and anything else is written as a quoted string.
                        int tipo = cursor.getType(j);
                        String tempValue = cursor.getString(j);
                        String tempValue2 = null;
                        // A null value becomes '' when its type is 3 and becomes null otherwise;
                        // in that case the concatenation below writes the word null.
                        if(tempValue == null) {
                            if(tipo == 3) {
                                tempValue2 = "''";
                            } else {
                                tempValue2 = null;
                            }
                        }else if( (cursor.getColumnName(j)).equals("id")) {
                            tempValue2 = null;
                        }else if(tipo == 1 ) {
                            tempValue2 = ""+cursor.getInt(j);
                        }else if(tipo == 2) {
                            tempValue2 = ""+cursor.getFloat(j);
                        }else if(tipo == 3) {
                            // Single quotes are doubled to keep the literal valid; for example,
                            // O'Neil becomes 'O''Neil'.
                            tempValue2 = "'"+cursor.getString(j).replace("'", "''")+"'";
                        }else {
                            tempValue2 =  "'"+cursor.getString(j).replace("'", "''")+"'";
                        }
                        values += tempValue2 + ", ";
                    }
                    // Drops the trailing ", " left after the last column, then closes the tuple.
                    values = values.substring(0,values.length()-2) + "), ";
                    cursor.moveToNext();
                }
                // moveToFirst succeeded, so at least one tuple exists; the final ", " is stripped,
                // leaving for example "(null, 2, 'A''B'), (null, 3, 'C')".
                if(!values.isEmpty()) {
                    values = values.substring(0,values.length()-2);
                    datos.add(new DatosTabla(tabla, values));
                }
            }
            cursor.close();
        }

        return datos;
    }

    private PaqueteOrdenesRealizadas getPaqueteOrdenesRealizadas() {
        // Sent empty for every order.
        String fechaLlegada = "";
        String usuario = ManagerLogin.getUsuarioLogueado(getApplicationContext());
        String empresa = ManagerLogin.getEmpresa(getApplicationContext());
        // State 3 selects the orders to upload; after an "ok" reply they become state 5, so they
        // are not picked up again.
        ArrayList<ConpesPrincipal> ordenes = appDbManager.conpesPrincipal().getAllByState(3);
        ArrayList<DatosOrden> infoOrdenes = new ArrayList<>();
        for(ConpesPrincipal conpesPrincipal: ordenes) {
            String fechaInicio = conpesPrincipal.getFechaInicio();
            // End date is fixed to an empty string.
            String fechaFin = "";//siempre va vacio
            ArrayList<DatosTabla> infoDeOrden = getInfoDeOrden(conpesPrincipal.getNumOrden());
            infoOrdenes.add(new DatosOrden(conpesPrincipal.getNumOrden(), fechaFin, fechaInicio, fechaLlegada, infoDeOrden));
        }

        // fechaEnviado must already be set, which enviarPaqueteOrdenes does before calling this.
        PaqueteOrdenesRealizadas paqueteOrdenesRealizadas = new PaqueteOrdenesRealizadas(infoOrdenes, empresa, usuario, fechaEnviado);

        return paqueteOrdenesRealizadas;
    }

    private void enviarPaqueteOrdenes() {

        // Assigned first because the package and every stored record of this run use it.
        fechaEnviado = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())).format(new Date());

        PaqueteOrdenesRealizadas paqueteOrdenesRealizadas = getPaqueteOrdenesRealizadas();


        // The same Gson instance also serialises the server's reply below.
        Gson gson = new Gson();
        // convierte en JSON el paquete de ordenes
        String paquete = gson.toJson(paqueteOrdenesRealizadas);

        // se imprime la cadena completa en JSON
        Timber.v("Json a enviar: %s", paquete);

        //se inserta en la base de datos el paquete enviado
        appDbManager.insertarPaqueteEnviado(paquete, fechaEnviado);

        // interceptor para constatar la información de la
        // transacción realizada con el servicio, en el Logcat
        HttpLoggingInterceptor logging =
                new HttpLoggingInterceptor(message -> Timber.v(message));
        // BODY level writes full request and response bodies through Timber. Application
        // interceptors run in the order they were added, so logging sees the request before the
        // authorization interceptor handles it.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // instancia del cliente Okhttp
        OkHttpClient cliente = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .addInterceptor(ServicioWebUtils.getAuthorizationInterceptor()).build();

        // configuración del Objeto Retrofit para traer los datos
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constantes.getBaseUrl())
                .client(cliente)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // instancia del servicio web en la configuración
        // anterior del cliente
        ServicioSiprem servicioSiprem = retrofit.create(ServicioSiprem.class);


        // An empty list means no order is in state 3. No request is made, but the package was
        // already stored and the end broadcast is still sent.
        if (!paqueteOrdenesRealizadas.getDatos().isEmpty()) {

            // objeto Call (estilo(generics) Retrofit) para definir la respuesta del web service
            final Call<Mensaje> mensajeCall = servicioSiprem.enviarPaqueteOrdenesRealizadas(paqueteOrdenesRealizadas);

            // petición al servicio vía objeto Call (estilo(generics) Retrofit)
            try {
                //se hace éste método de peticionamiento al servicio porque desde un intentService
                //no es preciso realizar una petición asíncrona vía .enqueue,
                //como se debe hacer desde el UI Thread.
                Timber.e("Enviar datos pendientes comenzó");

                // Runs synchronously on the worker thread. A non-2xx status does not throw; it
                // leaves the body null.
                final Response<Mensaje> mensajeResponse = mensajeCall.execute();

                Mensaje respuestaServicioWeb = mensajeResponse.body();

                String fechaLlegada = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())).format(new Date());
                String cuerpo;
                // The body is null for an unsuccessful status or an empty response, and "Mensaje
                // nulo " is stored instead.
                if (respuestaServicioWeb != null) {
                    cuerpo = gson.toJson(respuestaServicioWeb);
                } else {
                    cuerpo = "Mensaje nulo ";
                }

                //Se inserta en la base de datos el mensaje que el servidor devolvió
                appDbManager.insertarPaqueteEnviado(cuerpo + " - Coddigo " + mensajeResponse.code() + " - recibido a las " + fechaLlegada, fechaEnviado);

                if(respuestaServicioWeb != null) {
                    Timber.e("Recibió respuesta %s", respuestaServicioWeb.getMensaje());
                    // Only an exact, case-sensitive "ok" changes states; any other message leaves
                    // the orders in state 3, so the next run sends them again.
                    if (respuestaServicioWeb.getMensaje().equals("ok")) {
                        for (DatosOrden d : paqueteOrdenesRealizadas.getDatos()) {//se cambia el estado de la orden de ejecutada a finalizada

                            String or = d.getOrden();
                            if (or != null) {
                                // State 5 keeps these orders out of later getAllByState(3)
                                // queries.
                                appDbManager.changeStateConpesOrder(or, 5);
                            }

                        }
                        //se envia broadcast para que se recarguen las ordenes
                        Intent localIntent = new Intent("com.example.contador.manipularimagen.services.extra.ACTUALIZAR_LISTA");
                        // Asks listeners to reload the order list, only after states have changed.
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);
                    }
                }
                Timber.e("Enviar datos pendientes terminó");

            } catch (IOException ex) {
                // Covers network errors and the 15 second timeouts. The failure is stored with its
                // arrival time, and the orders stay in state 3.
                ex.printStackTrace();
                String fechaLlegada = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())).format(new Date());
                appDbManager.insertarPaqueteEnviado("Petición falló, exception: " + ex.getClass() + ",  mensaje: " + ex.getMessage() + ".  Recibido a las " + fechaLlegada, fechaEnviado);

                Timber.e("Enviar datos pendientes fallo " + ex.getClass() + " " + ex.getMessage());
            }
        }

        //se notifica que ya terminó la operacion de enviar ordenes
        Intent localIntent = new Intent("com.example.contador.manipularimagen.services.extra.ACCION_FIN_ENVIAR_ORDENES");
        // Tells listeners the send operation is over, whatever the outcome of the request.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(localIntent);
    }

    @Override
    public void onDestroy() {
        // Adds no cleanup of its own beyond the superclass.
        super.onDestroy();
    }
}
