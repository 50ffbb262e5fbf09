package sas.sipremcol.co.conpesm.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.respuestasjson.Mensaje;
import sas.sipremcol.co.conpesm.servicioweb.ServicioSiprem;
import sas.sipremcol.co.conpesm.servicioweb.ServicioWebUtils;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;

public class ListenerMyLocation implements LocationListener {
    private final String TAG="listenerMyLocation";
    private AppDbManager appDbManager;
    private final NotificationManager notificationManager;
    private NotificationCompat.Builder builderNotificacion;
    private String usuario;
    private String empresa;
    private String imei;
    private final ServicioSiprem servicioSiprem;

    public ListenerMyLocation(Context context) {
        appDbManager = new AppDbManager(context);
        notificationManager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id here must match idCanal below exactly, or on Oreo and later the
        // notification is posted to a channel that does not exist and is not shown.
        builderNotificacion = new NotificationCompat.Builder(context, "com.siprem.col.omm.sipremod.idchannlenoti")
                .setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle("Debe activar el GPS")
                .setContentText("Haga click para activarla")
                .setSound(alarmSound)
                .setVibrate(new long[] { 100, 200, 300, 400, 500, 400})
                .setAutoCancel(true);
        //A partir de Android Oreo se requieren los canales de notificaciones
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with this id does not duplicate it, so
            // building this listener more than once is harmless for the channel.
            String idCanal="com.siprem.col.omm.sipremod.idchannlenoti";
            String nombreCanal="Notificaciones de Siprem Conpes";
            String descripcionCanal="Notificaciones de Siprem Conpes";
            int importanciaNotificacion=NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel= new NotificationChannel(idCanal,nombreCanal,importanciaNotificacion);
            notificationChannel.setDescription(descripcionCanal);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        //cuando se presione sobre la notificacion lanza el intent para abrir la configuracion del GPS
        Intent notIntent=new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Request code 0 and flags 0; on Android 12 and later the platform requires FLAG_IMMUTABLE
        // or FLAG_MUTABLE here, and getActivity throws without one.
        PendingIntent pendingIntent= PendingIntent.getActivity(context,0,notIntent,0);
        builderNotificacion.setContentIntent(pendingIntent);

        // User, company and IMEI are read once at construction; a later login change is not seen
        // until a new listener is built.
        usuario=ManagerLogin.getUsuarioLogueado(context);
        empresa = ManagerLogin.getEmpresa(context);
        imei=ManagerLogin.getImei(context);

        servicioSiprem= ServicioWebUtils.getServicioWeb();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Saves first so the current fix is included in the batch string that enviarPosicion
        // reads.
        guardarPosicion(location);
        enviarPosicion();
    }

    private void guardarPosicion(Location location){
        // Date and time come from two separate Date objects and the device locale, so a fix taken
        // right at midnight can pair one day's date with the next day's time.
        String fecha= new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        String hora=new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
        appDbManager.insertarPosiciones(""+location.getLatitude(),""+location.getLongitude(),
                fecha,hora,usuario,imei,empresa);
    }

    private void enviarPosicion() {

        // Sends every stored position, not only the newest, so fixes saved while offline are
        // retried on each location change.
        String cadenaPosiciones = appDbManager.getCadenaPosiciones();
        Call<Mensaje> mensajeCall = servicioSiprem.enviarDatosCadena("setPositions", cadenaPosiciones);
        mensajeCall.enqueue(new Callback<Mensaje>() {
                                @Override
                                public void onResponse(Call<Mensaje> call, Response<Mensaje> response) {
                                    if (response.isSuccessful()) {
                                        // Deletes all stored positions on success, including any
                                        // inserted after cadenaPosiciones was read, which are then
                                        // dropped without being sent.
                                        appDbManager.borrarPosiciones();
                                    } else {
                                        Log.v(TAG, "envio posicion NO EXITOSO");
                                    }
                                    Log.v(TAG, "raw -> " + response.raw().toString());
                                }
                                @Override
                                public void onFailure(Call<Mensaje> call, Throwable t) {
                                    // On failure nothing is deleted, so the positions stay queued
                                    // for the next update.
                                    Log.e(TAG, "envio posicion onFailure " + t.getClass() + " -> " + t.getMessage());
                                }
        });
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {
        // 774 must match the id used in onProviderDisabled so enabling the provider removes the
        // warning.
        notificationManager.cancel(774);
    }

    @Override
    public void onProviderDisabled(String s) {
        // Reposting with the same id replaces the existing warning instead of stacking new ones.
        notificationManager.notify(774, builderNotificacion.build());
    }

}
