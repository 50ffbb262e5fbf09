// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging (push service, not served here).
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.List;

/**
 * Stand-in: hands out this installation's registration token. The token is made on the device
 * the first time it is asked for (random, in the "instance-id:APA91b..." shape of FCM tokens),
 * kept in shared preferences, and, as FCM does with a new token, handed to the app's
 * {@link FirebaseMessagingService} (a service of this package filtering
 * "com.google.firebase.MESSAGING_EVENT") with the "com.google.firebase.messaging.NEW_TOKEN" action.
 */
public class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";
    private static final String PREFERENCIAS = "com.google.firebase.messaging";
    private static final String CLAVE_TOKEN = "token";
    private static FirebaseMessaging instancia;

    private final Context context;
    private String token;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    /** The instance of the running application, as FirebaseApp's default app gives it. */
    public static synchronized FirebaseMessaging getInstance() {
        Context app = aplicacionActual();
        if (instancia == null || instancia.context != app) {
            instancia = new FirebaseMessaging(app);
        }
        return instancia;
    }

    /** A task already done with the token, made and stored now if there was none. */
    public Task<String> getToken() {
        try {
            return Tasks.forResult(obtenerToken());
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    private synchronized String obtenerToken() {
        if (token != null) {
            return token;
        }
        SharedPreferences preferencias = context.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE);
        token = preferencias.getString(CLAVE_TOKEN, null);
        if (token == null) {
            token = nuevoToken();
            preferencias.edit().putString(CLAVE_TOKEN, token).apply();
            avisarNuevoToken(token);
        }
        return token;
    }

    private static String nuevoToken() {
        SecureRandom azar = new SecureRandom();
        byte[] id = new byte[16];
        byte[] registro = new byte[100];
        azar.nextBytes(id);
        azar.nextBytes(registro);
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString(id, flags) + ":APA91b" + Base64.encodeToString(registro, flags);
    }

    private void avisarNuevoToken(String nuevo) {
        Intent filtro = new Intent(FirebaseMessagingService.ACCION_MENSAJE).setPackage(context.getPackageName());
        List<ResolveInfo> servicios = context.getPackageManager().queryIntentServices(filtro, 0);
        for (ResolveInfo servicio : servicios) {
            Intent intent = new Intent(FirebaseMessagingService.ACCION_NUEVO_TOKEN)
                    .setComponent(new ComponentName(servicio.serviceInfo.packageName, servicio.serviceInfo.name))
                    .putExtra("token", nuevo);
            try {
                context.startService(intent);
            } catch (IllegalStateException e) {
                // Background start not allowed right now; the token is still returned and stored.
                Log.w(TAG, "No se pudo entregar el token nuevo a " + servicio.serviceInfo.name, e);
            }
        }
    }

    private static Context aplicacionActual() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app == null) {
                throw new IllegalStateException("No hay aplicación en ejecución");
            }
            return (Context) app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No se pudo obtener la aplicación", e);
        }
    }
}
