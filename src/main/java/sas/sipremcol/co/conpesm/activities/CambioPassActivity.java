/*
 * Resets a user's password in two stages on one screen. While tokenSend is false, the button
 * handler clickAction checks the user field and calls verifyUserandSendToken. That method asks the
 * server to verify the user and, on "ok", saves the returned numeric code in the "token"
 * preferences, sets tokenSend and swaps to the password layout. After that the same button checks
 * the password, repeat and code fields, that both passwords match and that the typed code equals
 * the stored one. proccessChangePassword then sends the new password and finishes with RESULT_OK
 * on "ok_pass".
 */
package sas.sipremcol.co.conpesm.activities;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.respuestasjson.Mensaje;
import sas.sipremcol.co.conpesm.respuestasjson.RespuestaVerificarUsuario;
import sas.sipremcol.co.conpesm.servicioweb.ServicioSiprem;
import sas.sipremcol.co.conpesm.servicioweb.ServicioWebUtils;
import sas.sipremcol.co.conpesm.utilidades.Constantes;

import timber.log.Timber;

public class CambioPassActivity extends AppCompatActivity {

    /**
     * One non-cancelable dialog serves both requests; each request sets its title and shows it,
     * and every callback path dismisses it.
     */
    private ProgressDialog progressDialogo;
    private LinearLayout linearLayoutUser, linearLayoutChangePassword;
    private EditText editTextUser, editTextPassword, editTextPasswordRepeat, editTextCode;
    private Button button;
    /**
     * Preferences file "token" holds the server's code under "codigo"; the editor writes it on
     * "ok" and clickAction reads it back.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor sharedEditor;

    /**
     * Selects which stage clickAction runs; only an "ok" verification reply sets it to true, and
     * nothing here sets it back.
     */
    private boolean tokenSend = false;
    /**
     * First taken from ServicioWebUtils in changePassword, then replaced by a locally built
     * Retrofit service in proccessChangePassword.
     */
    private ServicioSiprem servicioSiprem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cambio_pass);
        instanceObjects();
        // changePassword only fetches the shared web service; it has to run before any click,
        // since verifyUserandSendToken calls servicioSiprem.
        changePassword();
    }

    private void instanceObjects() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        linearLayoutUser = findViewById(R.id.linearlayout_validate_user);
        linearLayoutChangePassword = findViewById(R.id.linearlayout_change_password);
        editTextUser = findViewById(R.id.edittext_user);
        editTextPassword = findViewById(R.id.edittext_password);
        editTextPasswordRepeat = findViewById(R.id.edittext_password_repeat);
        editTextCode = findViewById(R.id.edittext_code);
        button = findViewById(R.id.button);
        setSupportActionBar(toolbar);
        // requireNonNull throws at once if setSupportActionBar left no action bar, so the title
        // call on the next line can rely on a non-null action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("Restablecer Contraseña");

        sharedPreferences = getSharedPreferences("token", MODE_PRIVATE);
        sharedEditor = sharedPreferences.edit();
        progressDialogo = new ProgressDialog(this);
        progressDialogo.setCancelable(false);

        // Starts in the verify stage: the user layout is shown and the button reads Verificar
        // Usuario; the password layout keeps the visibility set in the layout file until the "ok"
        // reply.
        linearLayoutUser.setVisibility(View.VISIBLE);
        button.setText("Verificar Usuario");
    }

    private void changePassword() {
        servicioSiprem = ServicioWebUtils.getServicioWeb();
    }

    public void clickAction(View view) {
        if (!tokenSend) {
            if (validateFields(0)) verifyUserandSendToken();
        } else {
            if (validateFields(1)) {
                if (passCoincide()) {
                    // The typed code is parsed as an int and compared with the stored one, with 0
                    // as the default when nothing was saved. For example, a stored 4821 matches a
                    // typed "4821" and also "04821", since parseInt drops leading zeros.
                    if (Integer.parseInt(editTextCode.getText().toString()) == sharedPreferences.getInt("codigo", 0)) {
                        proccessChangePassword();
                    } else {
                        editTextCode.setError("El código ingresado no coincide con el código enviado");
                        editTextCode.requestFocus();
                    }
                }
            }
        }
    }

    /**
     * Type 0 checks only the user field. Type 1 checks password, repeat and code in that order and
     * stops at the first empty one, putting the error and focus there. Any other type passes.
     * Whitespace-only input counts as empty because of trim.
     */
    private boolean validateFields(int type) {
        switch (type) {
            case 0:
                if (editTextUser.getText().toString().trim().isEmpty()) {
                    editTextUser.setError("El usuario es obligatorio");
                    editTextUser.requestFocus();
                    return false;
                }
                break;
            case 1:
                if (editTextPassword.getText().toString().trim().isEmpty()) {
                    editTextPassword.setError("Debe ingresar una contraseña");
                    editTextPassword.requestFocus();
                    return false;
                }
                if (editTextPasswordRepeat.getText().toString().trim().isEmpty()) {
                    editTextPasswordRepeat.setError("Campo obligatorio");
                    editTextPasswordRepeat.requestFocus();
                    return false;
                }
                if (editTextCode.getText().toString().trim().isEmpty()) {
                    editTextCode.setError("Campo obligatorio");
                    editTextCode.requestFocus();
                    return false;
                }
                break;
            default:
                break;
        }

        return true;
    }

    private boolean passCoincide() {
        // Both passwords are compared after trimming, so "abc " and "abc" match; on a mismatch the
        // error goes on the repeat field.
        if (!Objects.requireNonNull(editTextPassword).getText().toString().trim().equals(editTextPasswordRepeat.getText().toString().trim())) {
            editTextPasswordRepeat.setError("Las contraseñas no coinciden");
            editTextPasswordRepeat.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    private void verifyUserandSendToken() {

        progressDialogo.setTitle("Verificando datos...");
        progressDialogo.setMessage("por favor, espere un momento.");
        progressDialogo.show();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Timber.tag("pruebaSms").v(message));
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.addInterceptor(interceptor).build();

        // Sends the trimmed user name through the shared service from ServicioWebUtils; the
        // reply's mensaje string selects the outcome.
        servicioSiprem.verificarUsuario(editTextUser.getText().toString().trim()).enqueue(new Callback<RespuestaVerificarUsuario>() {
            @Override
            public void onResponse(@NonNull Call<RespuestaVerificarUsuario> call, @NonNull Response<RespuestaVerificarUsuario> response) {
                RespuestaVerificarUsuario respuesta = response.body();
                if (respuesta != null) {
                    // Each listed reply string dismisses the dialog; only "ok" moves to the
                    // password stage, and the other four only show a Snackbar, so the user can try
                    // again with tokenSend still false.
                    switch (respuesta.getMensaje()) {
                        case "ok":
                            progressDialogo.dismiss();
                            tokenSend = true;
                            // apply writes asynchronously but updates the in-memory preferences at
                            // once, so clickAction can read the code right after this callback.
                            sharedEditor.putInt("codigo", respuesta.getCodigo());
                            sharedEditor.apply();
                            linearLayoutUser.setVisibility(View.GONE);
                            linearLayoutChangePassword.setVisibility(View.VISIBLE);
                            editTextPassword.requestFocus();
                            button.setText("Cambiar Contraseña");

                            break;

                        case "fail":
                            progressDialogo.dismiss();
                            Snackbar.make(findViewById(R.id.coordinatorlayout), "Mensaje de texto no enviado intente de nuevo mas tarde", Snackbar.LENGTH_LONG).show();

                            break;

                        case "no_phone":
                            progressDialogo.dismiss();
                            Snackbar.make(findViewById(R.id.coordinatorlayout), "El usuario no posee registrado ningún número de teléfono.", Snackbar.LENGTH_LONG).show();

                            break;

                        case "no_match":
                            progressDialogo.dismiss();
                            Snackbar.make(findViewById(R.id.coordinatorlayout), "El usuario no se encuentra registrado en nuestra base de datos", Snackbar.LENGTH_LONG).show();

                            break;

                        case "no_time":
                            progressDialogo.dismiss();
                            Snackbar.make(findViewById(R.id.coordinatorlayout), "El proceso de cambio de comtraseña solo puede hacerse entre las 8 A.M. y las 9 P.M.", Snackbar.LENGTH_LONG).show();

                            break;
                    }
                } else {
                    // Retrofit reports a non-2xx HTTP status through onResponse with a null body,
                    // so such replies end here as an unsent text message.
                    progressDialogo.dismiss();
                    Snackbar.make(findViewById(R.id.coordinatorlayout), "Mensaje de texto no enviado intente de nuevo mas tarde", Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<RespuestaVerificarUsuario> call, @NonNull Throwable t) {
                // Network or conversion errors land here; the user stays on the current stage and
                // can press the button again.
                progressDialogo.dismiss();
                Snackbar.make(findViewById(R.id.coordinatorlayout), "Ocurrió un inconveniente, intente de nuevo mas tarde", Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private void proccessChangePassword() {
        progressDialogo.setTitle("Procesando...");
        progressDialogo.setMessage("por favor, espere un momento.");
        progressDialogo.show();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> Timber.tag("pruebaSms").v(message));
        // The request carries the new password, so it must not be logged
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor).build();

        // Builds a separate Retrofit instance from the base URL in Constantes, Gson conversion and
        // a client whose logging level is NONE. Assigning it to servicioSiprem means a later
        // verification in this activity also goes through this client.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constantes.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        servicioSiprem = retrofit.create(ServicioSiprem.class);


        // Sends the action "newPass" with the trimmed user and trimmed password; trimming here
        // matches the trimmed comparison in passCoincide.
        servicioSiprem.enviarCambioPass("newPass", editTextUser.getText().toString().trim(), editTextPassword.getText().toString().trim())
                .enqueue(new Callback<Mensaje>() {
                    @Override
                    public void onResponse(@NonNull Call<Mensaje> call, @NonNull Response<Mensaje> response) {
                        Mensaje mensaje = response.body();
                        if (mensaje != null) {
                            // Only "ok_pass" counts as success: the caller gets RESULT_OK and the
                            // screen closes. Any other string, a null body or a failure keeps the
                            // screen open with the same generic message.
                            if ("ok_pass".equals(mensaje.getMensaje())) {
                                progressDialogo.dismiss();
                                setResult(RESULT_OK);
                                finish();

                            } else {
                                progressDialogo.dismiss();
                                Snackbar.make(findViewById(R.id.coordinatorlayout), "Ocurrió un inconveniente, intente de nuevo mas tarde", Snackbar.LENGTH_LONG).show();

                            }
                        } else {
                            progressDialogo.dismiss();
                            Snackbar.make(findViewById(R.id.coordinatorlayout), "Ocurrió un inconveniente, intente de nuevo mas tarde", Snackbar.LENGTH_LONG).show();

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Mensaje> call, @NonNull Throwable t) {
                        progressDialogo.dismiss();
                        Snackbar.make(findViewById(R.id.coordinatorlayout), "Ocurrió un inconveniente, intente de nuevo mas tarde", Snackbar.LENGTH_LONG).show();

                    }
                });
    }

}
