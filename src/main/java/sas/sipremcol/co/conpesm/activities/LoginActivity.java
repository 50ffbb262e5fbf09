/*
 * Signs a field user in against the web service and, after a valid reply, starts the background
 * work that leads on to MainActivity. entrar runs local checks (required fields, pending images,
 * GPS, network), gets the Firebase messaging token, and passes it to loginProcess. loginProcess
 * posts the credentials, company code, token and app version, and the reply's mensaje picks the
 * branch. For ok_login, the server time must lie within five minutes of the device clock; then
 * either pending executed orders are sent or the login data sync service is started. A local
 * receiver registered in onCreate waits for the sync-success action to open MainActivity.
 * progressDialog covers the wait and is closed on failure replies, on pause and on destroy.
 */
package sas.sipremcol.co.conpesm.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.database.AppDatabase;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.dialogs.SendImagesDialog;
import sas.sipremcol.co.conpesm.respuestasjson.RespuestaLogin;
import sas.sipremcol.co.conpesm.services.intentservices.EnviarOrdenesEjecutadasIntentServices;
import sas.sipremcol.co.conpesm.services.intentservices.SyncDatosLoginIntentService;
import sas.sipremcol.co.conpesm.servicioweb.ServicioSiprem;
import sas.sipremcol.co.conpesm.servicioweb.ServicioWebUtils;
import sas.sipremcol.co.conpesm.utilidades.PermissionsUtils;
import sas.sipremcol.co.conpesm.utilidades.RedUtils;

import timber.log.Timber;

/**
 * PostVerify supplies run, which is empty here. DialogListener supplies inFinish, which receives
 * the outcome of SendImagesDialog.
 */
public class LoginActivity extends AppCompatActivity
        implements PermissionsUtils.PostVerify, SendImagesDialog.DialogListener {

    private final String TAG = "loginActivity";

    private AppDbManager appDbManager;
    private ServicioSiprem servicioSiprem;

    /**
     * Created in instanceObjects, shown by loginProcess and closed in several places below.
     */
    private ProgressDialog progressDialog;
    private PermissionsUtils permissionsUtils;
    private LocalReceiver receiver;

    /**
     * Views
     */
    private EditText textInputEditTextUsername;
    private EditText textInputEditTextPassword;
    private EditText textInputEditTextCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Permission checks start as soon as the screen is created. The answers come back through
        // onRequestPermissionsResult, which hands them to this object.
        permissionsUtils = new PermissionsUtils(this);
        permissionsUtils.verify();

        // Se instancia la db por primera vez.
        AppDatabase.getInstance(getApplicationContext());
        appDbManager = new AppDbManager(this);

        // Must run before anything that uses the input fields or progressDialog.
        instanceObjects();

        // Se instancia la interfaz que conecta con el servicio web.
        servicioSiprem = ServicioWebUtils.getServicioWeb();

        // Instanciar el BroadcastReceiver para recibir señal desde los Services.
        IntentFilter intentFilter = new IntentFilter();
        // LocalReceiver compares against this same string, so the two must stay equal for the sync
        // result to reach it.
        intentFilter.addAction("com.example.contador.manipularimagen.services.extra.FIN_EXITOSO_SYNC");
        receiver = new LocalReceiver();
        // The receiver is registered here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    private void instanceObjects() {
        Toolbar toolbar = findViewById(R.id.toolbar_app);
        TextView developSign = findViewById(R.id.textview_develop_sign);
        textInputEditTextUsername = findViewById(R.id.textinputedittext_username);
        textInputEditTextPassword = findViewById(R.id.textinputedittext_password);
        textInputEditTextCompany = findViewById(R.id.textinputedittext_company);
        developSign.setVisibility(View.GONE);
        setSupportActionBar(toolbar);

        // Para el ProgressDialog que se muestra mientras se loguea.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Sincronizando, espere un momento por favor...");
        // Not cancelable, so the back key cannot hide it while the request or the sync is running.
        progressDialog.setCancelable(false);
    }

    /**
     * Takes a View so it can serve as a click handler. The token is only requested when every
     * check in verificarCampos passes. The success listener is tied to this activity, and a token
     * failure only shows a toast, so no login is sent.
     */
    public void entrar(View v) {
        if(verificarCampos()) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(
                            this,
                            token -> loginProcess(token))
                    .addOnFailureListener(e ->
                            Toast.makeText(LoginActivity.this,
                                    "Inconveniente con el token:" + e.toString(),
                                    Toast.LENGTH_SHORT).show());
        }
    }

    public void clickRestablecerContrasena(View view) {
        Intent intent = new Intent(this, CambioPassActivity.class);
        // Starts the password change screen with request code 0.
        startActivityForResult(intent, 0);
    }

    /**
     * Shows the progress dialog and sends the trimmed field values, the token and the app_version
     * string. enqueue runs the call asynchronously, and Retrofit delivers the callbacks on the
     * main thread, so the handlers can touch views.
     */
    private void loginProcess(String userToken) {
        progressDialog.show();
        servicioSiprem.enviarLogin("login",
                textInputEditTextUsername.getText().toString().trim(),
                textInputEditTextPassword.getText().toString().trim(),
                textInputEditTextCompany.getText().toString().trim(),
                userToken,
                getString(R.string.app_version)).enqueue(new Callback<RespuestaLogin>() {
            @Override
            public void onResponse(Call<RespuestaLogin> call, Response<RespuestaLogin> response) {
                // A non-2xx HTTP status goes to the else branch, which only logs and closes the
                // progress dialog.
                if(response.isSuccessful()) {
                    RespuestaLogin respuesta = response.body();
                    Timber.e("mensaje ->%s", respuesta.getMensaje());
                    // Built with empty text; each failure branch sets its own message before
                    // showing it.
                    Snackbar snackbar = Snackbar.make(
                            findViewById(R.id.coordinatorlayout), "",
                            Snackbar.LENGTH_LONG)
                            .setAnimationMode(Snackbar.ANIMATION_MODE_FADE);
                    Intent intentService;
                    switch (respuesta.getMensaje()) {
                        // The typed username is passed on to the password change screen.
                        case "cambiar_pass":
                            Intent intent = new Intent(LoginActivity.this, CambioPassActivity.class);
                            intent.putExtra("usuario", textInputEditTextUsername.getText().toString().trim());
                            startActivity(intent);
                            progressDialog.dismiss();
                            break;
                        case "ok_login":
                            String dateStringServidor = respuesta.getFecha();
                            Log.e(TAG, "Login: datos correctos");

                            // Se obtiene la fechaServidor que viene en un string de la repuesta y el
                            // dataActual del dispositivo.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                                    Locale.CANADA);
                            Date dateServidor = null;
                            try {
                                // If parsing fails, dateServidor stays null and the login stops
                                // here.
                                dateServidor = simpleDateFormat.parse(dateStringServidor);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (dateServidor == null) {
                                snackbar.setText("Fecha del servidor no valida").show();
                                progressDialog.dismiss();
                                break;
                            }
                            // Used only in the log lines at the end of this branch.
                            String fechaDispositivo = new SimpleDateFormat("yyyy-MM-dd",
                                    Locale.getDefault()).format(new Date())+" "+
                                    new SimpleDateFormat("HH:mm",Locale.getDefault()).format(new Date());

                            // Se compara la fecha actual del servidor con la del dispositivo,
                            // si coinciden en un intervalo de 5 minutos o menos, se sincroniza el proceso,
                            // sino, se muestra ventana para configurar la hora.
                            Calendar cal = Calendar.getInstance();
                            // Calendar is lenient, so an out-of-range minute rolls over. At
                            // 10:02:30 the minute becomes -3, which gives 09:57:30; adding ten
                            // then gives 10:07:30.
                            cal.setTime(new Date());
                            cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) - 5);
                            Date dateMinima = cal.getTime();
                            cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) + 10);
                            Date dateMaxima = cal.getTime();

                            Log.v(TAG, "(fechaMinima) > 0" +
                                    (dateServidor.compareTo(dateMinima) > 0)+"");
                            Log.v(TAG, "(fechaMaxima) < 0" +
                                    (dateServidor.compareTo(dateMaxima) < 0)+"");
                            // Both bounds are inclusive and keep the device's seconds. At 10:00:30
                            // the window is 09:55:30 to 10:05:30, so a server time of 10:05 passes
                            // and 09:55 fails.
                            if( dateServidor.compareTo(dateMinima) >= 0 &&
                                    dateServidor.compareTo(dateMaxima) <= 0) {
                                // Counts the orders whose ESTADO2 is '3'. An empty cursor counts
                                // as 0.
                                Cursor c = appDbManager.realizarQuery("SELECT COUNT(*) as total " +
                                                "FROM open_ordenes WHERE ESTADO2='3'",
                                        null);
                                int rowCount = c.moveToFirst() ? c.getInt(0) : 0;
                                // When orders are pending, only the sending service starts here;
                                // the login sync service is not started on this path.
                                if(rowCount > 0) {
                                    // Si hay ordenes finales por enviar, se ejecuta el
                                    // EnviarOrdenesEjecutadasIntentServices.
                                    intentService = new Intent(getApplicationContext(),
                                            EnviarOrdenesEjecutadasIntentServices.class);
                                    intentService.setAction("com.example.contador.manipularimagen.services.action.RUN_SERVICE_ENVIAR_ORDENES");
                                    startService(intentService);
                                } else {
                                    // The cursor is closed in this branch, and the guard further
                                    // down closes it on the other path, so each path closes it
                                    // once.
                                    c.close();
                                    // Si no queda nada pendiente por enviar, se ejecuta el
                                    // SyncDatosLoginIntentService.
                                    intentService = new Intent(getApplicationContext(),
                                            SyncDatosLoginIntentService.class);
                                    intentService.setAction("com.example.contador.manipularimagen.services.extra.RUN_SYNC");
                                    // The company value comes from the server reply, not from the
                                    // company field. The username and password come from the
                                    // fields.
                                    intentService.putExtra("usuario",
                                            textInputEditTextUsername.getText().toString().trim());
                                    intentService.putExtra("empresa",
                                            respuesta.getEmpresa());
                                    intentService.putExtra("pass",
                                            textInputEditTextPassword.getText().toString().trim());
                                    startService(intentService);
                                }
                                if(!c.isClosed()) c.close();
                            } else {
                                // The clock is outside the window, so the user is sent to the
                                // system date settings instead of syncing.
                                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                                builder.setMessage("Debe configurar la hora")
                                        .setPositiveButton("Ir a ajustes", (dialog, which) ->
                                                startActivity(
                                                        new Intent(
                                                                Settings.ACTION_DATE_SETTINGS
                                                        )
                                                )
                                        );
                                AlertDialog dialog = builder.create();
                                dialog.show();
                            }
                            // dateServidor is known to be non-null here, because a null date
                            // leaves the switch earlier.
                            Timber.v("fechaServidor %s", dateStringServidor);
                            Timber.v("fechaDispositivo %s", fechaDispositivo);
                            Timber.v("dateServidor %s", new SimpleDateFormat("yyyy-MM-dd HH:mm",
                                    Locale.getDefault()).format(dateServidor));
                            Timber.v("dateMinima %s", new SimpleDateFormat("yyyy-MM-dd HH:mm",
                                    Locale.getDefault()).format(dateMinima));
                            Timber.v("dateMaxima %s", new SimpleDateFormat("yyyy-MM-dd HH:mm",
                                    Locale.getDefault()).format(dateMaxima));
                            break;
                        case "fail_user":
                            snackbar.setText("El usuario no existe").show();
                            progressDialog.dismiss();
                            break;
                        case "fail_pass":
                            snackbar.setText("Contraseña incorrecta").show();
                            progressDialog.dismiss();
                            break;
                        case "fail_empresa":
                            snackbar.setText("Código de empresa no valido").show();
                            progressDialog.dismiss();
                            break;
                        // The store app is opened through the market scheme. If no activity
                        // handles it, the web page of the same listing is opened instead.
                        case "fail_version":
                            Toast.makeText(LoginActivity.this, "Debe actualizar la aplicación.", Toast.LENGTH_LONG).show();
                            AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                            builder.setMessage("Tiene una version antigua de la aplicación, debe actualizarla.")
                                    .setPositiveButton("Actualizar", (dialog, which) -> {
                                        final String appPackageName = getPackageName();
                                        Log.v(TAG, "packageName " + appPackageName);
                                        try {
                                            startActivity(new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("market://details?id=" + appPackageName)));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                        }
                                    });
                            AlertDialog dialog = builder.create();
                            dialog.show();
                            progressDialog.dismiss();
                            break;
                    }
                } else {
                    Timber.e("Login: isSuccesful es falso");
                    Timber.e("Login raw%s",response.raw().toString());
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<RespuestaLogin> call, Throwable t) {
                Timber.e("Failure response for Login request");
                t.printStackTrace();
                Toast.makeText(LoginActivity.this, "Verifique su conexión a internet.", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Runs the checks in a fixed order and stops at the first one that fails: empty fields, images
     * waiting to be sent, GPS off, no network, then images marked no_enviada or ruta_nula. Only
     * when all pass does it return true.
     */
    private boolean verificarCampos() {
        if(textInputEditTextUsername.getText().toString().trim().isEmpty()) {
            textInputEditTextUsername.setError("Este campo es obligatorio.");
            textInputEditTextUsername.requestFocus();
            return false;
        }
        if(textInputEditTextPassword.getText().toString().trim().isEmpty()) {
            textInputEditTextPassword.setError("Este campo es obligatorio.");
            textInputEditTextPassword.requestFocus();
            return false;
        }
        if(textInputEditTextCompany.getText().toString().trim().isEmpty()) {
            textInputEditTextCompany.setError("Este campo es obligatorio.");
            textInputEditTextCompany.requestFocus();
            return false;
        }
        // Opens SendImagesDialog, whose outcome comes back through inFinish.
        if(!appDbManager.getImagenesParaEnviar().isEmpty()) {
            SendImagesDialog.getInstance().show(getSupportFragmentManager(), "DIALOG_SEND_IMAGES");
            return false;
        }

        LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // If LocationManager is null, the GPS check is skipped.
        if(locationManager != null && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Debe activar el GPS")
                    .setPositiveButton("Ir a ajustes", (dialog, which) ->
                            startActivity(
                                    new Intent(
                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS
                                    )
                            )
                    );
            AlertDialog dialog = builder.create();
            dialog.show();
            return false;
        }

        // Either Wi-Fi or mobile data is enough to pass.
        if(!RedUtils.estaConectadoWifi(this) && !RedUtils.estaConectadoDatosMobiles(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Asegurate de estar conectado a una red WiFi o a datos mobiles estables.")
                    .setPositiveButton("Aceptar", (dialog, which) -> {});
            AlertDialog dialog = builder.create();
            dialog.show();
            return false;
        }

        if(appDbManager.getImagenes("estado = ? OR estado = ?",
                new String[]{"no_enviada", "ruta_nula"}).size() > 0) {
            Toast.makeText(this, "Debe enviar las imagenes primero", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /*
        Esta clase es el BroadcastReceiver que utiliza "loginActivity" para recibir una
        señal desde uno de sus services (SyncService).
    * */
    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored.
            if(intent == null || intent.getAction() == null) return;
            Log.v(TAG, "Se recibio un intent de SyncService accion: "+intent.getAction());
            if("com.example.contador.manipularimagen.services.extra.FIN_EXITOSO_SYNC".equals(intent.getAction())) {
                // The sync finished, so the app moves to MainActivity and this screen is finished.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
                // En caso de que se destruya la activida antes de que se hayan sincronizado las ordenes
                // la variable progressDialog queda con un fugaz de ventana.
                if(!LoginActivity.this.isFinishing() && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }

    }

    @Override
    public void inFinish(int action) {
        if(action == RESULT_OK) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void run() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The permission answers go to PermissionsUtils before the base class handles them.
        permissionsUtils.forRequestPermissionResult(permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The progress dialog is also closed whenever another screen, such as the date settings,
        // covers this one.
        progressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no broadcasts are delivered after the activity
        // is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        progressDialog.dismiss();
    }
}
