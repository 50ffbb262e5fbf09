/*
 * Shows a safety questionnaire for the logged-in user and saves the answers with a required photo.
 * The questions come from the web service and are cached in the local database. Whatever the
 * download outcome, extraerPreguntas reads the local copy and builds one table row per question,
 * each with a spinner, pre-selected from earlier stored answers when a state exists. Every spinner
 * writes its chosen position into posSpinnerSeleccionado at its question id. The camera button
 * checks permissions and launches the camera, and onActivityResult copies the photo into the app
 * image folder. Saving requires that no answer is past the first option and that a photo exists,
 * then stores the image and the answers locally, uploads the answers and returns to the main
 * activity.
 */
package sas.sipremcol.co.conpesm.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.modelos.principales.PrincipalPreguntasSeguridad;
import sas.sipremcol.co.conpesm.modelos.principales.PrincipalRespuestasSeguridad;
import sas.sipremcol.co.conpesm.respuestasjson.Mensaje;
import sas.sipremcol.co.conpesm.respuestasjson.RespuestaPrincipalPreguntasSeguridad;
import sas.sipremcol.co.conpesm.respuestasjson.RespuestaPrincipalRespuestasSeguridad;
import sas.sipremcol.co.conpesm.servicioweb.ServicioSiprem;
import sas.sipremcol.co.conpesm.servicioweb.ServicioWebUtils;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.FechaUtils;
import sas.sipremcol.co.conpesm.utilidades.FotoDeCamara;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;

public class CuestionarioInicialActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Path of the questionnaire photo. After a successful copy it points to the copy in the image
     * folder. While it is null, validarCampos refuses to save.
     */
    private String rutaImg;
    private Bitmap bitmap;
    /**
     * State of the user's stored questionnaire, read in extraerPreguntas. The code treats -1 as
     * having no stored answers, so it skips reading the cursor and inserts instead of updating on
     * save.
     */
    private int estado;
    /**
     * State used only when estado is -1. validarCampos sets it to 1 when an answer fails and to 2
     * when all answers pass.
     */
    private int nuevoEstado;
    private FotoDeCamara cameraPhoto;
    private TextView txtPreguntaNoApta;
    private AppDbManager appDbManager;
    private ServicioSiprem servicioSiprem;
    /**
     * Selected spinner position for each question, indexed by question id. Index 0 is a filler, so
     * ids start at 1, and saving reads indexes 1 to 20.
     */
    private ArrayList<Integer> posSpinnerSeleccionado;

    /**
     * Flipped after every row, so rows alternate between grey and default, starting with grey.
     */
    private boolean fondoGris = false;
    /**
     * Request code for the permission request. onRequestPermissionsResult only forwards it to the
     * superclass.
     */
    private final int COD_PERMISOS = 444;
    /**
     * Request code for the camera activity, matched in onActivityResult.
     */
    private static final int INTENT_CAMARA = 2314;
    private String TAG = "CuestionarioInicial";

    private TableLayout tblEncuesta;
    private EditText edtObservacionEncu;
    private Button btnTomarFotoEncu;
    private ImageView imgFotoEncu;
    private Button btnGuardarEncu;
    private Button btnCancelarEncu;
    private ProgressBar progressBar;
    /**
     * Collects each permission found missing, then passed as a whole to requestPermissions.
     */
    private ArrayList<String> permisosFaltantes;
    private LinearLayout layoutProgresoImagen;

    /**
     * Builds the screen and starts the question download. Each callback ends in extraerPreguntas,
     * so the form is filled from the local cache even when the request fails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuestionario_inicial);
        cameraPhoto = new FotoDeCamara(this);
        setToolbar();
        rutaImg = null;
        bitmap = null;
        txtPreguntaNoApta = null;
        permisosFaltantes = new ArrayList<>();

        referenciaVistas();

        appDbManager = new AppDbManager(this);
        servicioSiprem = ServicioWebUtils.getServicioWeb();
        // Stays visible until extraerPreguntas has added all rows, or until an error path hides
        // it.
        progressBar.setVisibility(View.VISIBLE);
        // The three strings name the action, the database and the table for the service call, and
        // the callback runs on the main thread.
        servicioSiprem.pedirTablaPreguntas("listarTabla", "siprem_servienergia", "principal_preguntas_seguridad").enqueue(new Callback<RespuestaPrincipalPreguntasSeguridad>() {
            @Override
            public void onResponse(Call<RespuestaPrincipalPreguntasSeguridad> call, Response<RespuestaPrincipalPreguntasSeguridad> response) {
                if (response.isSuccessful()) {
                    Log.v("responsePreguntas", "exitoso");
                    Log.v("raw", response.raw().toString());
                    RespuestaPrincipalPreguntasSeguridad respuesta = response.body();

                    // Cached questions are deleted only after a successful response, then replaced
                    // by the downloaded list, so a failed download keeps the previous cache
                    // intact.
                    appDbManager.borrarPreguntasCuestionario();
                    for (PrincipalPreguntasSeguridad preguntasSeguridad : respuesta.getPrincipal_preguntas_seguridad()) {
                        appDbManager.insertarModelo(preguntasSeguridad);
                    }
                    extraerPreguntas();

                } else {
                    // With no server response the questions stored by an earlier run are used.
                    Log.v("responsePreguntas", "no exitoso");
                    progressBar.setVisibility(View.GONE);
                    extraerPreguntas();
                }
            }

            @Override
            public void onFailure(Call<RespuestaPrincipalPreguntasSeguridad> call, Throwable t) {
                Log.v("responsePreguntas", "onFailure " + t.getClass() + " -> " + t.getMessage());
                progressBar.setVisibility(View.GONE);
                extraerPreguntas();
            }
        });

        // One listener, onClick, serves all three buttons and dispatches on the view id.
        btnTomarFotoEncu.setOnClickListener(this);
        btnGuardarEncu.setOnClickListener(this);
        btnCancelarEncu.setOnClickListener(this);
    }

    /**
     * The action bar is set only when the layout contains the toolbar view.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar_app);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    private void referenciaVistas() {
        tblEncuesta = findViewById(R.id.tbl_encuesta);
        edtObservacionEncu = findViewById(R.id.edt_observacion_encu);
        imgFotoEncu = findViewById(R.id.imgFoto_encu);
        btnTomarFotoEncu = findViewById(R.id.btn_tomarFoto_encu);
        btnGuardarEncu = findViewById(R.id.btn_guardar_encu);
        btnCancelarEncu = findViewById(R.id.btn_cancelar_encu);
        progressBar = findViewById(R.id.progressbar_preguntas_seguridad);
        layoutProgresoImagen = findViewById(R.id.layout_progreso_macta);
    }

    /**
     * Replaces the locally stored answers with the server's answer table and, on success, rebuilds
     * the rows from the refreshed data.
     */
    public void pedirInsertarRespuestasAnteriores(){
        servicioSiprem.pedirTablaRespuestas("listarTabla", "siprem_servienergia", "principal_respuestas_seguridad").enqueue(new Callback<RespuestaPrincipalRespuestasSeguridad>() {
            @Override
            public void onResponse(Call<RespuestaPrincipalRespuestasSeguridad> call, Response<RespuestaPrincipalRespuestasSeguridad> response) {
                if(response.isSuccessful()){
                    Log.v("responseRespuestas", "exitoso");
                    Log.v("raw", response.raw().toString());
                    RespuestaPrincipalRespuestasSeguridad respuesta = response.body();
                    // Old answers are cleared before inserting, so the local table mirrors the
                    // downloaded list.
                    appDbManager.borrarRespuestasAnterioresCuestionario();
                    for (PrincipalRespuestasSeguridad respuestasSeguridad : respuesta.getPrincipal_respuestas_seguridad()) {
                        appDbManager.insertarModelo(respuestasSeguridad);
                    }
                    extraerPreguntas();
                }
                else {
                    // On error the progress bar is hidden and no rows are rebuilt.
                    Log.v("responsePreguntas", "no exitoso");
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<RespuestaPrincipalRespuestasSeguridad> call, Throwable t) {
                Log.v("responseRespuestas", "onFaillure");
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the cached questions off the main thread, then adds one row per question on the main
     * thread. The list is reset with a single 0 at index 0. Then add(idPregunta, …) with ids 1, 2,
     * 3 in order appends at matching indexes. For example, it becomes [0, a, b, c] and get(2) is
     * question 2's position. ArrayList.add(index, value) requires index ≤ size, so ids must arrive
     * in this order.
     */
    private void extraerPreguntas() {
        // The capacity of 30 only sizes the backing array. The list holds no elements until the
        // add below.
        posSpinnerSeleccionado = new ArrayList<>(30);
        posSpinnerSeleccionado.add(0,0);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The database query runs on the worker thread, while views are touched only
                // inside runOnUiThread.
                final ArrayList<PrincipalPreguntasSeguridad> preguntas =  appDbManager.getPreguntasSeguridad();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // State and previous answers are fetched for the logged-in user so the
                        // spinners can show what was answered before.
                        estado = appDbManager.getEstadoCuestionarioInicial(ManagerLogin.getUsuarioLogueado(CuestionarioInicialActivity.this));
                        Cursor respuestas = appDbManager.getRespuestasCuestionarioInicial(ManagerLogin.getUsuarioLogueado(CuestionarioInicialActivity.this));
                        int posSpinner = 0;
                        for(PrincipalPreguntasSeguridad pregunta: preguntas){
                            // The answer column is named from the question id, so question 7 reads
                            // column "p7".
                            String columna = "p"+pregunta.getId();
                            // When estado is -1, posSpinner is never reassigned, so every spinner
                            // starts at position 0.
                            if(estado!=-1){
                                posSpinner = respuestas.getInt(respuestas.getColumnIndex(columna));
                            }
                            agregarFila(pregunta.getId(),pregunta.getPregunta(),pregunta.getOpcion(), posSpinner);
                        }
                        // The cursor is closed after the last row and before the progress bar is
                        // hidden.
                        respuestas.close();
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
        }).start();
    }

    /**
     * Builds one table row with the question text and a spinner offering the first numOpciones
     * answer labels. numOpciones must be between 0 and 4, because the labels are copied from a
     * four-element array. For example, 2 gives "Si, buen estado" and "Si, mal estado".
     */
    private void agregarFila(final int idPregunta, String pregunta, int numOpciones, int seleccion) {
        final TableRow fila = new TableRow(this);

        String[] strings = new String[] {"Si, buen estado","Si, mal estado","No","No aplica"};
        String[] strings2 = new String[numOpciones];
        for(int i = 0; i < numOpciones; i++){
            strings2[i] = strings[i];
        }
        final ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,strings2);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        fila.setClickable(true);
        // Weight sum 5 is split 3 for the text and 2 for the spinner, matching the layout params
        // below.
        fila.setWeightSum(5);

        final TextView textView = new TextView(CuestionarioInicialActivity.this);
        final Spinner spinner = new Spinner(CuestionarioInicialActivity.this);

        textView.setText(pregunta);
        textView.setTextSize(16);
        textView.setPadding(5, 5, 5, 5);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 3));

        spinner.setAdapter(adapter);
        // seleccion is the stored answer position, or 0 when there is none.
        spinner.setSelection(seleccion, true);
        spinner.setPadding(10, 15, 15, 10);
        spinner.setGravity(Gravity.CENTER);
        spinner.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT, 2));
        // Records the initial position, so an untouched question still has a value when saving.
        posSpinnerSeleccionado.add(idPregunta,seleccion);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // set keeps the list size, unlike add, so later rows keep their indexes.
                posSpinnerSeleccionado.set(idPregunta,i);
                Log.v("posicion seleccionado",""+idPregunta+" -> "+posSpinnerSeleccionado.get(idPregunta));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        fila.addView(textView);
        fila.addView(spinner);

        if (!fondoGris) {
            // Opaque light grey, applied when fondoGris is false, which includes the first row.
            fila.setBackgroundColor(0xff_cc_cc_cc);
        }
        fondoGris = !fondoGris;
        tblEncuesta.addView(fila);
    }

    /**
     * Handles results only when they are RESULT_OK. A camera result takes the photo path from
     * FotoDeCamara, then the photo is copied into the app image folder and shown as a preview.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            btnTomarFotoEncu.setText("");
            layoutProgresoImagen.setVisibility(View.VISIBLE);
            if (requestCode == INTENT_CAMARA) {
                rutaImg = cameraPhoto.getPhotoPath();
                btnTomarFotoEncu.setText(R.string.cambiar);
                layoutProgresoImagen.setVisibility(View.GONE);
            }

            if (rutaImg != null) {
                // Makes sure the destination folder exists before copying.
                Constantes.crearRutaCarpetaImg();
                String fechaString = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
                // The photo id is "c-<user>_<yyyyMMdd>", so photos taken by the same user on the
                // same day share one id.
                String idFoto = "c-" + ManagerLogin.getUsuarioLogueado(this) + "_" + fechaString;

                try {
                    File destino = Constantes.getRutaDestinoImg(idFoto);
                    // The copy runs before rutaImg is changed, so rutaImg switches to the copy
                    // only when the copy succeeds.
                    FileUtils.copyFile(new File(rutaImg), destino);
                    // Both Glide caches are skipped, so a retaken photo at the same path is not
                    // replaced by a cached older image.
                    Glide.with(getApplicationContext()).load(rutaImg).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imgFotoEncu);
                    rutaImg = destino.getAbsolutePath();
                } catch (IOException e) {
                    // On a copy failure rutaImg is cleared so saving asks for a new photo, the
                    // preview is reset to the placeholder and the error is stored with the
                    // original path.
                    e.printStackTrace();
                    Toast.makeText(this, "No se pudo guardar la imagen.", Toast.LENGTH_SHORT).show();
                    String rutaOriginal = rutaImg;
                    rutaImg = null;

                    Glide.with(getApplicationContext()).load("").placeholder(R.drawable.img_add_image).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imgFotoEncu);

                    String fecha = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                    String hora = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
                    appDbManager.insertarExcepcion("", "", fecha, hora, "" + e.getClass(), e.getMessage(),
                            "No se pudo copiar la imagen a la carpeta sipremImagnes", "Ruta original " + rutaOriginal);
                }
            }
        }
    }

    /**
     * Only forwards to the superclass, so after granting, the user taps the camera button again to
     * open the camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns false and sets the state to 1 when any spinner is past the first option. Otherwise
     * it sets the state to 2 and returns false only if there is no photo. For example, positions
     * [0, 0, 2] contain 2, so the state becomes 1. The state goes into estado when a stored record
     * exists, otherwise into nuevoEstado.
     */
    private boolean validarCampos(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("Okay",null);

        // Logs every non-first answer position, before the combined check below.
        for(int i: posSpinnerSeleccionado){
            if(i>0){
                Log.e("Campo no apto",""+i);
            }
        }
        if(posSpinnerSeleccionado.contains(1)
                || posSpinnerSeleccionado.contains(2)
                || posSpinnerSeleccionado.contains(3)
                || posSpinnerSeleccionado.contains(4)) {
            builder.setMessage("No cumple con las condiciones requeridas");
            builder.create();
            Toast.makeText(this, "No se cumplen las condiciones requeridas.", Toast.LENGTH_SHORT).show();

            if(estado != -1){
                estado = 1;
            }
            else {
                nuevoEstado = 1;
            }
            return false;
        }

        // The passing state is recorded before the photo check, so it is already 2 when the user
        // returns with a photo.
        if(estado != -1){
            estado = 2;
        }
        else {
            nuevoEstado = 2;
        }

        if (rutaImg == null) {
            builder.setMessage("Debe tomar una imagen");
            AlertDialog dialog = builder.create();
            dialog.show();
            return false;
        }

        return true;
    }

    private boolean estanLosPermisosConsedidos() {
        int permisoCamara;
        int permisoEscribirAlmacenamiento;
        int permisoLeerAlmacenamiento;
        int permisoAccederFineLoc;
        int permisoAccederCoarseLoc;
        int permisoEstadoTelefono;
        boolean todosConcedidos = true;

        permisoCamara = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
        permisoEscribirAlmacenamiento = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
        permisoLeerAlmacenamiento = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
        permisoAccederFineLoc = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
        permisoAccederCoarseLoc = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
        permisoEstadoTelefono = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED ? 1 : 0;

        if (permisoCamara == 0) {
            permisosFaltantes.add(Manifest.permission.CAMERA);
            todosConcedidos = false;
        }
        if (permisoEscribirAlmacenamiento == 0) {
            permisosFaltantes.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            todosConcedidos = false;
        }
        if (permisoLeerAlmacenamiento == 0) {
            permisosFaltantes.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            todosConcedidos = false;
        }
        if (permisoAccederFineLoc == 0) {
            permisosFaltantes.add(Manifest.permission.ACCESS_FINE_LOCATION);
            todosConcedidos = false;
        }
        if (permisoAccederCoarseLoc == 0) {
            permisosFaltantes.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            todosConcedidos = false;
        }

        if (permisoEstadoTelefono == 0) {
            permisosFaltantes.add(Manifest.permission.READ_PHONE_STATE);
        } else {
            return todosConcedidos;
        }

        return false;
    }

    /**
     * Returns true when it had to request permissions, which makes onClick skip opening the
     * camera, and false when everything is granted.
     */
    private boolean pedirPermisosFaltantes() {
        if (!estanLosPermisosConsedidos()) {
            String[] permisos = new String[permisosFaltantes.size()];
            ActivityCompat.requestPermissions(this, permisosFaltantes.toArray(permisos), COD_PERMISOS);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tomarFoto_encu:
                if (!pedirPermisosFaltantes()) {
                    try {
                        // The intent comes from FotoDeCamara. Its IOException is reported to
                        // Crashlytics and also stored in the local exception table with the SDK
                        // level.
                        Intent takePhotoIntent = cameraPhoto.takePhotoIntent();
                        // These flags let the camera app read and write the URI carried by the
                        // intent.
                        takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivityForResult(takePhotoIntent, INTENT_CAMARA);
                    } catch (IOException e) {
                        Crashlytics.logException(e);
                        Log.e(TAG, "Error al tomar la foto " + e.getClass() + " " + e.getMessage());
                        String fecha = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                        String hora = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
                        appDbManager.insertarExcepcion("", "", fecha, hora, "" + e.getClass(), e.getMessage(),
                                "Intentó tomar foto en cuestionario inicial", "Version android " + Build.VERSION.SDK_INT);

                        Toast.makeText(this, "No se pudo iniciar la camara.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btn_guardar_encu:
                // Saving runs only after validation. It stores the image record first and then the
                // answers, because a failed image insert returns before any answer is written.
                if (validarCampos()) {
                    // Disabled to stop repeated saves until the upload callback re-enables it.
                    btnGuardarEncu.setEnabled(false);
                    Log.v("ClickModificar", "Campos confirmados");

                    // The image is stored as "no_enviada", with its date taken from the file at
                    // rutaImg.
                    Imagen imagen = new Imagen(appDbManager, "Cuestionario", "", rutaImg, "", "no_enviada", FechaUtils.extraerFechaTomadaImagen(rutaImg), "", "");
                    long idImg = imagen.insertarImagen();
                    // A non-positive id is treated as a failed insert.
                    if (idImg <= 0) {
                        Toast.makeText(this, "Inconveniente al insertar la imagen, intente de nuevo", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    Date date = new Date();
                    String fecha = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);

                    PrincipalRespuestasSeguridad rsp = new PrincipalRespuestasSeguridad();
                    rsp.setUsuario(ManagerLogin.getUsuarioLogueado(this));
                    rsp.setFecha(fecha);
                    rsp.setAccion("manageTabla");
                    // Id 0 is sent for a new answers row.
                    rsp.setId(0);
                    rsp.setEmpresa(ManagerLogin.getEmpresa(this));

                    // Positions for questions 1 to 20 map to p1 to p20 and skip the filler at
                    // index 0, so the list needs at least 21 entries.
                    rsp.setP1(posSpinnerSeleccionado.get(1));
                    rsp.setP2(posSpinnerSeleccionado.get(2));
                    rsp.setP3(posSpinnerSeleccionado.get(3));
                    rsp.setP4(posSpinnerSeleccionado.get(4));
                    rsp.setP5(posSpinnerSeleccionado.get(5));
                    rsp.setP6(posSpinnerSeleccionado.get(6));
                    rsp.setP7(posSpinnerSeleccionado.get(7));
                    rsp.setP8(posSpinnerSeleccionado.get(8));
                    rsp.setP9(posSpinnerSeleccionado.get(9));
                    rsp.setP10(posSpinnerSeleccionado.get(10));
                    rsp.setP11(posSpinnerSeleccionado.get(11));
                    rsp.setP12(posSpinnerSeleccionado.get(12));
                    rsp.setP13(posSpinnerSeleccionado.get(13));
                    rsp.setP14(posSpinnerSeleccionado.get(14));
                    rsp.setP15(posSpinnerSeleccionado.get(15));
                    rsp.setP16(posSpinnerSeleccionado.get(16));
                    rsp.setP17(posSpinnerSeleccionado.get(17));
                    rsp.setP18(posSpinnerSeleccionado.get(18));
                    rsp.setP19(posSpinnerSeleccionado.get(19));
                    rsp.setP20(posSpinnerSeleccionado.get(20));

                    // estado is used for an existing record, and for a new record it is replaced
                    // by nuevoEstado.
                    rsp.setEstado(estado);
                    rsp.setObservacion(edtObservacionEncu.getText().toString());

                    // Updates the stored record when a state was found for the user, otherwise
                    // inserts a new one.
                    if(estado!=-1){
                        Log.v("estado a actualizar",""+rsp.getEstado());
                        appDbManager.actualizarRespuestasSeguridad(rsp);
                    }
                    else{
                        rsp.setEstado(nuevoEstado);
                        Log.v("estado a insertar",""+rsp.getEstado());
                        appDbManager.insertarModelo(rsp);
                    }

                    Log.v("datosEnviados",""+rsp.getAccion()+", "+rsp.getValoresRespuestas()+", "+rsp.getNombreTabla()+", "+rsp.getEmpresa());
                    // The upload runs after the local write. Both callbacks go to the main
                    // activity, so an upload error leaves only the local copy of the answers.
                    servicioSiprem.enviarTabla(rsp.getAccion(),"insertTabla",rsp.getValoresRespuestas(),rsp.getNombreTabla(),rsp.getEmpresa()).enqueue(new Callback<Mensaje>() {
                        @Override
                        public void onResponse(Call<Mensaje> call, Response<Mensaje> response) {
                            if(response.isSuccessful()){
                                Log.v("reponse",response.body().getMensaje());
                            }
                            else {
                                Log.v("responsePreguntas", "no exitoso");
                            }
                            irMainActivity();
                            btnGuardarEncu.setEnabled(true);
                        }

                        @Override
                        public void onFailure(Call<Mensaje> call, Throwable t) {
                            Log.v("onFailure:",""+t.getClass()+"->"+t.getMessage());
                            irMainActivity();
                            btnGuardarEncu.setEnabled(true);
                        }
                    });
                }
                break;

            case R.id.btn_cancelar_encu:
                // Closes the screen without storing answers or the photo record.
                finish();
                break;
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses a running MainActivity and removes the activities above it,
     * then this screen finishes.
     */
    private void irMainActivity() {
        Log.e("intent", " la main activity");
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Adds nothing beyond the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
