/*
 * Receives Firebase Cloud Messaging events and turns them into local work. onNewToken reports a
 * refreshed registration token to the web service and stores it, but only when a user name is
 * saved. onMessageReceived hands the message's data map to atenderMensaje, which branches on its
 * "accion" value: it posts a notification, starts one of the upload or order-download intent
 * services, or updates a stored order request and asks the request list to refresh. Every
 * notification uses the same channel id, and on Android 8.0+ that channel is created before each
 * post.
 */
package sas.sipremcol.co.conpesm.services.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.activities.MensajeDetallesActivity;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.respuestasjson.Mensaje;
import sas.sipremcol.co.conpesm.respuestasjson.MensajeTecnico;
import sas.sipremcol.co.conpesm.services.intentservices.AtenderAccionIntentService;
import sas.sipremcol.co.conpesm.services.intentservices.EnvioImagenesIntentService;
import sas.sipremcol.co.conpesm.services.intentservices.PedirOrdenesNuevasIntentService;
import sas.sipremcol.co.conpesm.servicioweb.ServicioSiprem;
import sas.sipremcol.co.conpesm.servicioweb.ServicioWebUtils;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;
import sas.sipremcol.co.conpesm.utilidades.ManagerToken;

public class FirebaseMensajesServicio extends FirebaseMessagingService {

    private final static String TAG = "MensajeService";
    /**
     * Assigned only in the "pedir_orden" branch and replaced on each such message; no state is
     * carried between messages.
     */
    private NotificationCompat.Builder builderNotificacion;
    private NotificationManager notificationManager;
    /**
     * Day string in yyyy-MM-dd form, set just before the same-day login check in the "pedir_orden"
     * branch.
     */
    private String fechaHoy;

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        final ServicioSiprem servicioSiprem = ServicioWebUtils.getServicioWeb();

        ///////////---Enviar al servidor el token para que lo guarde en la base del servidor---////////////
        String usuario = ManagerLogin.getUsuarioLogueado(this);
        // trim() makes a name made only of spaces count as "no user logged in".
        if (!usuario.trim().isEmpty()) {
            // enviamos el token al servidor solamente si hay un usuario previamente logueado
            Call<Mensaje> c = servicioSiprem.enviarToken("updateToken", usuario, token);
            // enqueue returns at once and both callbacks are empty, so the server's answer is not
            // awaited or checked before the token is saved below.
            c.enqueue(new Callback<Mensaje>() {
                @Override
                public void onResponse(Call<Mensaje> call, Response<Mensaje> response) {
                }

                @Override
                public void onFailure(Call<Mensaje> call, Throwable t) {
                }
            });

            ManagerToken.setToken(getApplicationContext(), token);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Log.v(TAG, "Mensaje recibido de " + message.getFrom());

        Map<String, String> data = message.getData();
        if (data != null) {
            atenderMensaje(data);
        }
    }

    /**
     * Dispatches on the "accion" field. A message without it is ignored. The first
     * two actions are compared as sent, the rest after trim().
     */
    private void atenderMensaje(Map datos){


        // The map is raw, so the value is cast; a non-String value would throw ClassCastException
        // here.
        String accion = (String)datos.get("accion");
        Log.v(TAG, "accion " + accion);
        if (accion == null) {
            return;
        }

        final Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // Posts an "order assigned" notification showing the "orden" value, then starts the order
        // download only if the user logged in today.
        if (accion.equals("pedir_orden")){
            final String idChannel = "com.siprem.col.omm.sipremod.idchannlenoti";

            String orden = (String)datos.get("orden");

            // The vibration pattern alternates wait and vibrate times in milliseconds: wait 100,
            // vibrate 200, wait 300, vibrate 400, wait 500, vibrate 400.
            builderNotificacion = new NotificationCompat.Builder(getApplicationContext(), idChannel)
                .setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle("Nueva orden asignada.")
                .setContentText(orden)
                .setVibrate(new long[] { 100, 200, 300, 400, 500, 400})
                .setAutoCancel(true)
                .setSound(defaultSoundUri);

            // Notification channels exist only from API 26; below that the channel id given to the
            // builder is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importancia = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannel = new NotificationChannel(idChannel, "Notificaciones de Siprem Conpes", importancia);

                notificationChannel.setDescription("Notificaciones de Siprem Conpes");
                notificationChannel.setLightColor(Color.BLUE);
                // Private visibility hides the notification's content on a secure lock screen.
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationChannel.enableLights(true);

                notificationManager.createNotificationChannel(notificationChannel);
            }

            // Id 24 is fixed, so a new order notification replaces one still showing instead of
            // adding another.
            notificationManager.notify(24, builderNotificacion.build());

            ///////////--------Solo se piden ordenes si el usuario se logueó hoy--------////////////
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                // The notification above is already posted; this check only decides whether the
                // download service starts.
                fechaHoy = sdf.format(new Date());
                if (ManagerLogin.estaLogueadoHoy(this, fechaHoy)){
                    // lanzamos la tarea de bajar las ordenes al dispositivo
                    Log.v(TAG, "lanzamos el intentService para pedir ordenes");
                    // The service gets the order value as the "orden" extra, the same value shown
                    // in the notification text.
                    Intent intenService = new Intent(getApplicationContext(), PedirOrdenesNuevasIntentService.class);
                    intenService.setAction("com.example.contador.manipularimagen.services.action.RUN_SERVICE_ORDENES");
                    intenService.putExtra("orden", orden);
                    startService(intenService);
                }
        }else if (accion.equals("mostrar_mensaje")){
            // Any exception in this branch, such as text that is not a JSON object or a missing
            // field whose get() returned null, is swallowed and no notification appears.
            try {
                // Expected to hold a JSON object with the fields id, titulo, subtitulo, contenido
                // and fecha.
                String notificacionString = (String) datos.get("notificacion");
                Log.v(TAG, "notificacionString " + notificacionString);

                // creamos un objeto json desde cadena json
                JsonParser parser = new JsonParser();
                JsonObject jsonObject = parser.parse(notificacionString).getAsJsonObject();

                JsonElement id = jsonObject.get("id");
                JsonElement titulo = jsonObject.get("titulo");
                JsonElement subtitulo = jsonObject.get("subtitulo");
                JsonElement contenido = jsonObject.get("contenido");
                JsonElement fecha = jsonObject.get("fecha");

                final String idChannel = "com.siprem.col.omm.sipremod.idchannlenoti";
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, idChannel)
                        .setSmallIcon(R.drawable.ic_mensaje_noti)
                        .setContentTitle(titulo.getAsString())
                        .setContentText(subtitulo.getAsString())
                        .setVibrate(new long[] { 100, 200, 300, 400, 500, 400})
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importancia = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel notificationChannel = new NotificationChannel(idChannel, "Notificaciones de Siprem Conpes", importancia);
                    notificationChannel.setDescription("Notificaciones de Siprem Conpes");
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                Intent noti = new Intent(this, MensajeDetallesActivity.class);
                // getAsInt needs "id" to be numeric; a non-numeric id throws and ends the branch
                // through the catch below.
                MensajeTecnico mensajeTecnico = new MensajeTecnico(id.getAsInt(), titulo.getAsString(),
                        subtitulo.getAsString(), contenido.getAsString(),
                        fecha.getAsString());

                noti.putExtra("id", mensajeTecnico.getId());
                noti.putExtra("color", mensajeTecnico.getColor());
                noti.putExtra("titulo", mensajeTecnico.getTitulo());
                noti.putExtra("subtitulo", mensajeTecnico.getSubtitulo());
                noti.putExtra("contenido", mensajeTecnico.getContenido());
                noti.putExtra("fecha", mensajeTecnico.getFecha());

                noti.putExtra("insertar", "si");

                // With request code 0 and FLAG_UPDATE_CURRENT, each message reuses one
                // PendingIntent and overwrites its extras, so tapping any message notification
                // opens the details of the most recently received message.
                PendingIntent pIntent = PendingIntent.getActivity(this, 0, noti, PendingIntent.FLAG_UPDATE_CURRENT);

                notificationBuilder.setContentIntent(pIntent);
                // Id 34 is also used by mostrarNotificacion, so a message notification and a
                // request-status notification replace each other.
                notificationManager.notify(34, notificationBuilder.build());
            } catch (Exception ex){
            }

        }else if(accion.trim().equals("EnvioBD")){
            Intent i = new Intent(getApplicationContext(), AtenderAccionIntentService.class);
            // This action string must stay identical to a case label in
            // AtenderAccionIntentService.onHandleIntent, or the service reaches its default case
            // and does nothing.
            i.setAction("com.example.dev.contador.manipularimagen.services.extra.ACCION_FIN_ENVIAR_BD");
            startService(i);
        }else if (accion.trim().equals("ListaImagenes")){
            Intent i = new Intent(getApplicationContext(), AtenderAccionIntentService.class);
            i.setAction("com.example.dev.contador.manipularimagen.services.extra.ACCION_ENVIAR_LISTA_IMAGENES");
            startService(i);
        }else if (accion.trim().equals("EnviarImagenes")) {
            Intent i = new Intent(getApplicationContext(), EnvioImagenesIntentService.class);
            // Starts the image upload service itself, unlike "ListaImagenes", which only reports
            // the list of image names.
            i.setAction("com.example.contador.manipularimagen.services.action.RUN_SERVICE_IMAGES");
            startService(i);
        }else if (accion.trim().equals("EnvioLog")){
            Intent i = new Intent(getApplicationContext(), AtenderAccionIntentService.class);
            i.setAction("com.example.dev.contador.manipularimagen.services.extra.ACCION_ENVIAR_LOGS");
            startService(i);
        }else if (accion.trim().equals("CambioEstadoPeticionOrden")) {
            // "id_server" and "estado" must be present and decimal, for example "7" parses to 7; a
            // missing value makes requireNonNull throw and a non-numeric one makes parseInt throw,
            // and nothing in this method catches either.
            String idServerPeticion = (String)datos.get("id_server");
            String estadoPeticion = (String)datos.get("estado");
            String orden = (String)datos.get("orden");
            String observacion = (String)datos.get("observacion");
            AppDbManager manager = new AppDbManager(this);
            manager.actualizarEstadoPeticion(Integer.parseInt(Objects.requireNonNull(idServerPeticion)), Integer.parseInt(Objects.requireNonNull(estadoPeticion)), orden, observacion);
            // The local broadcast stays inside the app's process; receivers registered for this
            // action string reload the request list after the database update above.
            Intent i = new Intent("PeticionesOrdenesFragment.ACTUALIZAR_LISTA_PETICIONES");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);

            // ahora generamos una notificacion de cambio de estado
            mostrarNotificacion("Su petición de orden fue atendida", "Orden: " + orden);
        }
    }

    /**
     * Posts a notification with no content intent, so tapping it only dismisses it through
     * auto-cancel; it shares id 34 with the "mostrar_mensaje" notifications.
     */
    private void mostrarNotificacion(String titulo, String contenido){
        final String idChannel = "com.siprem.col.omm.sipremod.idchannlenoti";

        final Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, idChannel)
                .setSmallIcon(R.drawable.ic_mensaje_noti)
                .setContentTitle(titulo)
                .setContentText(contenido)
                .setVibrate(new long[] { 100, 200, 300, 400, 500, 400})
                .setAutoCancel(true)
                .setSound(defaultSoundUri);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importancia = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(idChannel, "Notificaciones de Siprem Conpes", importancia);
            notificationChannel.setDescription("Notificaciones de Siprem Conpes");
            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationManager.notify(34, notificationBuilder.build());
    }
}
