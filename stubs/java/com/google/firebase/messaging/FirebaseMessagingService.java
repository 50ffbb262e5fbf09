// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessagingService
// (push service, not served here).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in: a started service that, as in the SDK, takes each intent on a background thread:
 * "com.google.firebase.MESSAGING_EVENT" (or "com.google.android.c2dm.intent.RECEIVE") becomes
 * {@link #onMessageReceived} with the intent's extras, "com.google.firebase.messaging.NEW_TOKEN"
 * becomes {@link #onNewToken} with its "token" extra. The service stops itself when done.
 */
public class FirebaseMessagingService extends Service {

    static final String ACCION_MENSAJE = "com.google.firebase.MESSAGING_EVENT";
    static final String ACCION_MENSAJE_C2DM = "com.google.android.c2dm.intent.RECEIVE";
    static final String ACCION_NUEVO_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    private final ExecutorService hilo = Executors.newSingleThreadExecutor();
    private final Handler principal = new Handler(Looper.getMainLooper());

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public final int onStartCommand(final Intent intent, int flags, final int startId) {
        hilo.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    atender(intent);
                } finally {
                    principal.post(new Runnable() {
                        @Override
                        public void run() {
                            stopSelfResult(startId);
                        }
                    });
                }
            }
        });
        return START_NOT_STICKY;
    }

    private void atender(Intent intent) {
        if (intent == null) {
            return;
        }
        String accion = intent.getAction();
        if (ACCION_MENSAJE.equals(accion) || ACCION_MENSAJE_C2DM.equals(accion)) {
            onMessageReceived(new RemoteMessage(intent.getExtras() != null ? intent.getExtras() : new Bundle()));
        } else if (ACCION_NUEVO_TOKEN.equals(accion)) {
            onNewToken(intent.getStringExtra("token"));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        hilo.shutdown();
        super.onDestroy();
    }
}
