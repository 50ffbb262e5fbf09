package sas.sipremcol.co.conpesm;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Plants the Timber tree that appends every logged line to files/logs.txt, the file the
 * server's EnvioLog request uploads (AtenderAccionIntentService.enviarLogs).
 */
public class ConpesmApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        final File logs = new File(getFilesDir(), "logs.txt");
        // One formatter for every line; log is synchronized, so it is never used by two threads at once.
        final SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Timber.plant(new Timber.DebugTree() {
            @Override
            protected synchronized void log(int priority, String tag, String message, Throwable t) {
                String hora = formato.format(new Date());
                try (FileWriter writer = new FileWriter(logs, true)) {
                    writer.write(hora + " " + tag + ": " + message + "\n");
                } catch (IOException e) {
                    Log.e("ConpesmApplication", "No se pudo escribir logs.txt", e);
                }
            }
        });
    }
}
