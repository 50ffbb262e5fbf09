/*
 * Carries out remote upload requests that arrive as intents from the push-message service,
 * choosing the task from the intent's action string. The database and log uploads each first file
 * an incident report with a blocking web-service call and then upload a file through
 * EnviadorArchivos, tagged with the user and a day_hour-minute stamp. The image-list upload sends
 * a string read from the local database with an asynchronous call. IntentService runs
 * onHandleIntent on one worker thread, one intent at a time, and each call reloads the db,
 * datosLogin and servicioSiprem fields.
 */
package sas.sipremcol.co.conpesm.services.intentservices;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.helpers.DbInstancesHelper;
import sas.sipremcol.co.conpesm.modelos.datos.DatosLogin;
import sas.sipremcol.co.conpesm.respuestasjson.Mensaje;
import sas.sipremcol.co.conpesm.servicioweb.ServicioSiprem;
import sas.sipremcol.co.conpesm.servicioweb.ServicioWebUtils;
import sas.sipremcol.co.conpesm.utilidades.EnviadorArchivos;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;

public class AtenderAccionIntentService extends IntentService {

    private String TAG = "AtenderAccion";
    private AppDbManager db;
    private DatosLogin datosLogin;
    /**
     * "EnvioBD" is sent in three slots of the database incident report.
     */
    public static final String tipoIncidenciaEnvioBD = "EnvioBD";
    private String tipoIncidenciaEnvioLog = "EnvioLog";
    private ServicioSiprem servicioSiprem;

    /**
     * IntentService needs this no-argument constructor; the name passed up is used for its worker
     * thread.
     */
    public AtenderAccionIntentService() {
        super("AtenderAccionIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        db = new AppDbManager(getApplicationContext());
        datosLogin = db.getDatosLogin();

        servicioSiprem = ServicioWebUtils.getServicioWeb();

        if (intent != null) {
            final String action = intent.getAction();
            assert action != null;
            // These labels match the action strings set in FirebaseMensajesServicio; any other
            // action falls through to default and nothing runs.
            switch (action) {
                case "com.example.dev.contador.manipularimagen.services.extra.ACCION_FIN_ENVIAR_BD":
                    enviarBaseDeDatos();
                    break;
                case "com.example.dev.contador.manipularimagen.services.extra.ACCION_ENVIAR_LISTA_IMAGENES":
                    enviarListaImagenes();
                    break;
                case "com.example.dev.contador.manipularimagen.services.extra.ACCION_ENVIAR_LOGS":
                    enviarLogs();
                    break;

                default:
                    break;
            }
        }
    }

    private void enviarBaseDeDatos() {
        // The upload runs on its own thread, and onHandleIntent waits for it so the service does
        // not stop before the upload finishes.
        Thread t = new Thread(){
            @Override
            public void run() {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",  Locale.getDefault());
                    String fechaHoy = sdf.format(new Date());

                    sdf = new SimpleDateFormat("HH-mm",  Locale.getDefault());
                    String horaAhora = sdf.format(new Date());

                    // The stamp joins the day and a time with hyphens; at 14:05 the time part is
                    // "14-05", so the stamp has no colons.
                    String fechaAhora = fechaHoy + "_" + horaAhora;

                    String usuario = ManagerLogin.getUsuarioLogueado(getApplicationContext());
                    String contrata = ManagerLogin.getEmpresa(getApplicationContext());
                    // The report key is user + "_" + stamp, and the incident type "EnvioBD" goes
                    // with the number 99.
                    Call<Mensaje> reporteError = servicioSiprem.enviarInformeError("setReporteError", usuario + "_" + fechaAhora, "EnvioBD", fechaAhora,
                                                                                        usuario, contrata, tipoIncidenciaEnvioBD, 99,
                                                                                        tipoIncidenciaEnvioBD);

                    // execute() blocks this thread. The response is not inspected, so the upload
                    // runs whatever the server answers, but an IOException here skips the upload.
                    Response<Mensaje> r = reporteError.execute();

                    // This app's SQLite database file, uploaded as it is.
                    String rutaLeer = getDatabasePath(DbInstancesHelper.DATABASE_NAME).getPath();
                    // Receives the file path, the user and the same stamp used in the report, so
                    // the report and the file carry matching stamps.
                    EnviadorArchivos.subirArchivo(rutaLeer, usuario, fechaAhora);
                } catch (IOException e) {
                    Log.e(TAG, "Error en EnvioBDIntent");
                }
            }
        };
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that join() cleared, so the caller can still see the
            // interruption.
            Thread.currentThread().interrupt();
        }
    }

    private void enviarListaImagenes(){
        // Uses a local AppDbManager that hides the db field, though both are built from this
        // service's context.
        AppDbManager db = new AppDbManager(this);
        String listaImagenes = db.getCadenaListaImagenes();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String fecha = sdf.format(new Date());

        String usuario = ManagerLogin.getUsuarioLogueado(this);
        String contrata = ManagerLogin.getEmpresa(this);
        Log.v(TAG, "datos a enviar, listaImagenes: " + listaImagenes + " fecha: " + fecha + " usuario: " + usuario + " contrata: " + contrata);
        // enqueue returns at once, so onHandleIntent can finish before the answer arrives;
        // Retrofit on Android delivers the callback on the main thread.
        retrofit2.Call<Mensaje> mensajeCall = servicioSiprem.enviarListaDeImagenes("listaImagenes", contrata, listaImagenes, usuario, fecha);
        mensajeCall.enqueue(new Callback<Mensaje>() {
            @Override
            public void onResponse(Call<Mensaje> call, Response<Mensaje> response) {
                // The body is read only on a successful response; the raw response is logged in
                // every case.
                if (response.isSuccessful()){
                    Log.e(TAG, "enviarListaImagenes " + response.body().getMensaje());
                }
                Log.e(TAG, "enviarListaImagenes raw " + response.raw());
            }

            @Override
            public void onFailure(Call<Mensaje> call, Throwable t) {
                Log.e(TAG, "enviarListaImagenes onFailure " + t.getClass() + " " + t.getMessage());
            }
        });
    }

    private void enviarLogs(){
        // Same flow as enviarBaseDeDatos, but with a "LOG_" prefix on the key and the user, the
        // number 77, and the file logs.txt. The thread is not joined, so onHandleIntent returns
        // while the upload may still be running.
        Thread t = new Thread(){
            @Override
            public void run() {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",  Locale.getDefault());
                    String fechaHoy = sdf.format(new Date());

                    sdf = new SimpleDateFormat("HH-mm",  Locale.getDefault());
                    String horaAhora = sdf.format(new Date());

                    String fechaAhora = fechaHoy + "_" + horaAhora;

                    String usuario = ManagerLogin.getUsuarioLogueado(getApplicationContext());
                    String contrata = ManagerLogin.getEmpresa(getApplicationContext());
                    Call<Mensaje> reporteError = servicioSiprem.enviarInformeError("setReporteError", "LOG_" + usuario + "_" + fechaAhora,
                            tipoIncidenciaEnvioLog, fechaAhora, usuario, contrata, tipoIncidenciaEnvioLog, 77, tipoIncidenciaEnvioLog);

                    Response<Mensaje> r = reporteError.execute();

                    // logs.txt is looked up in the app's internal files directory.
                    String rutaLeer = new File(getFilesDir(), "logs.txt").getPath();
                    EnviadorArchivos.subirArchivo(rutaLeer, "LOG_" + usuario, fechaAhora);
                } catch (IOException e) {
                    Log.e(TAG, "Error en EnvioBDIntent");
                }
            }
        };
        t.start();
    }
}
