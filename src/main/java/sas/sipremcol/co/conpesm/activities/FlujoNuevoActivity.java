/*
 * Runs one step of a multi-step order flow per activity instance, reading the current step number
 * from ManagerOrden and the order and act rows from AppDbManager. procesamiento builds the action
 * spinner for that step and shows the RI (irregularities), MDV or LM (reading and meter) sections
 * depending on the step's description. Camera and gallery pickers return through onActivityResult,
 * which copies the image into the app folder and routes it by tipo_img_tomada and pos_img_soporte.
 * On save, validarCampos checks only the sections that are visible, guardarImagenes and then
 * metodosGuardar write the rows, and the activity either restarts itself with the next step number
 * or resets the number to -1 and opens Paso4Activity. Any exception while loading or saving is
 * logged to the database, and the user is sent to TutorialEnviarBDActivity.
 */
package sas.sipremcol.co.conpesm.activities;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;
import com.kosalgeek.android.photoutil.GalleryPhoto;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.activities.conpes.BeforeStep7Activity;
import sas.sipremcol.co.conpesm.adapters.ImagenesAdapter;
import sas.sipremcol.co.conpesm.adapters.SpnUnaLineaAdapter;
import sas.sipremcol.co.conpesm.adapters.TipoIrregularidadesAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.models.data.Principal3;
import sas.sipremcol.co.conpesm.models.forms.FormIrregularidades;
import sas.sipremcol.co.conpesm.models.forms.FormVerOrdenMovil;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.modelos.open.OpenOsaccionFlujo;
import sas.sipremcol.co.conpesm.modelos.open.OpenPasosFlujo;
import sas.sipremcol.co.conpesm.modelos.principales.Principal;
import sas.sipremcol.co.conpesm.models.forRecyclerview.TipoIrregularidad;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.FechaUtils;
import sas.sipremcol.co.conpesm.utilidades.FotoDeCamara;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;
import sas.sipremcol.co.conpesm.utilidades.ManipuladorImagen;

/**
 * Acts as its own click listener and as the tap and long-press listener for ImagenesAdapter. Only
 * the support-image adapter is wired to these callbacks; the retired-meter adapter gets its own
 * long-press lambda in referenciarVistas.
 */
public class FlujoNuevoActivity extends AppCompatActivity implements
        View.OnClickListener, ImagenesAdapter.ImagenesListener, ImagenesAdapter.ImagenesLongClickListener {

    /**
     * Request codes for startActivityForResult. onActivityResult switches on them to tell an
     * irregularity pick apart from a camera or gallery image.
     */
    private static final int COD_SELECCIONAR_IRREGULARIDAD = 395;
    private static final int INTENT_CAMARA=9758;
    private static final int INTENT_GALERIA=3241;

    /**
     * Image kinds stored in tipo_img_tomada before a picker opens. onActivityResult sends the
     * MED-CUST kind to the retired-meter list. IMG_PASO matches no case label, so it falls to the
     * default branch, which fills the single step image.
     */
    private static final String IMG_PASO = "img_paso";
    private static final String IMG_MEDIDOR_EN_BOLSA_DE_CUSTODIA = "MED-CUST";
    private static final String TIPO_IMG = "tipo_img";

    private final String TAG="flujoNuevoActivity";
    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult only calls super, so a
     * picker opens only on a later tap, once every permission is granted.
     */
    private final int COD_PERMISOS=444;

    private AppDbManager db;

    /**
     * Order number read from ManagerOrden in onCreate; it is the key for most queries, file names
     * and image rows in this activity.
     */
    private String orden;
    private String tecnico;
    private String cod_emp;
    private int codtecnico;
    private String acta;
    private String numlote;
    private String tipo;
    private String nic;
    private String nisrad;
    private String num_apa;
    private String marca;
    /**
     * hoy holds today's date as dd/MM/yyyy and is recomputed in metodosGuardar just before the
     * visit row is written; hoy2 holds the act's execution date read from dat2.
     */
    private String hoy;
    private String hoy2;
    /**
     * Read from the order as an eight-character year-month-day string without separators;
     * metodosGuardar rewrites it in place to dd/MM/yyyy.
     */
    private String f_est;
    private String hora_cita;
    private String censo;
    private String tipo_flujo;
    /**
     * numpasos is the step count for this lot and flow type. npaso is the step being shown and is
     * persisted through ManagerOrden; each save moves it to npaso + 1 until it equals numpasos,
     * then sets it to -1.
     */
    private int numpasos;
    private int npaso;
    private OpenPasosFlujo paso;
    private int numart;

    /**
     * Actions allowed for the current step, after the RI filter in procesamiento. Spinner position
     * p maps to osaccions.get(p - 1), so this list and the spinner entries must come from the same
     * filtered list.
     */
    private ArrayList<OpenOsaccionFlujo> lisav;
    private ArrayList<OpenOsaccionFlujo> osaccions;
    private FormVerOrdenMovil dat;
    private Principal dat2;

    /**
     * Absolute path of the copied step image. It stays null until a copy succeeds and is reset to
     * null when a copy fails; validarCampos blocks saving while the step image card is visible and
     * this is null.
     */
    private String rutaImg;
    private GalleryPhoto galleryPhoto;
    private FotoDeCamara cameraPhoto;
    private Bitmap bitmap;

    private TextView txtTituloFlujoNuevo;
    private TextView txtvActaNuevo;
    private TextView txtvOrdenNuevo;
    private LinearLayout linearAccionNuevoFlujo;
    private TextView txtAccion;
    private Spinner spnAccionNuevo;
    private int estado;
    private int lectura;
    private Button btnGuardarFlujoNuevo;
    private Button btnOrdenAnomalaNuevo;
    private LinearLayout linearMdvRiNuevo;
    private CardView cardImgPaso;
    private TextView edtI1, edtI2, edtI3, edtV1, edtV2, edtV3;
    private EditText edtObservacionNuevo;
    private ImageView imagen;
    private Button btnTomarFoto;

    private Switch switchCobrableNuevo;

    private LinearLayout linearRiNuevo;
    private TipoIrregularidadesAdapter irregularidadesAdapter;
    private ArrayList<FormIrregularidades> irregularidades;
    private RecyclerView recyclerIrregularidadesSec;
    private CardView cardFormIrregularidad;
    private LinearLayout contVoltAmp1, contVoltAmp2, contVoltAmp3;
    private Spinner spnTipoAcometida;
    private Button btnAddIrregularidadesSec;

    private LinearLayout linearLM;
    private TextView txtNoHayIrregularidadesSec;
    private TextView txtNoHayImgsSoporte;
    private RecyclerView recyclerImgsSoporte;
    private Button btnAddImgSoporte;
    private Spinner spnRetiraMedidor;
    private Spinner spnDestinoMedidor;
    private LinearLayout contDatoMedRetirado;
    private RecyclerView recyclerImgsMedidor;
    private ImagenesAdapter imgSoporteAdapter;
    private Button btnAddImgMedidor;
    private ImagenesAdapter imgMedidorAdapter;
    private TextView txtNoHayImgsMedidor;
    /**
     * Filled by estanLosPermisosConsedidos with each permission that is not granted at check time,
     * then handed to requestPermissions as an array.
     */
    private ArrayList<String> permisosFaltantes;
    /**
     * Set just before a camera or gallery picker is launched; onActivityResult reads it to decide
     * which list, file name and image row the returned picture goes to.
     */
    private String tipo_img_tomada;

    /**
     * -1 means a returned image is appended to its list. Any other value is the slot to replace,
     * set by a long press on a support image; it goes back to -1 once used or when a picker
     * returns without RESULT_OK.
     */
    private int pos_img_soporte =-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // referenciarVistas must run before the listeners are attached, because the buttons are
        // null until they are found. procesamiento runs last because it fills those views and may
        // leave the activity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flujo_nuevo);
        galleryPhoto = new GalleryPhoto(this);
        cameraPhoto = new FotoDeCamara(this);
        db = new AppDbManager(this);
        permisosFaltantes = new ArrayList<>();

        rutaImg = null;
        bitmap = null;

        // Read before referenciarVistas, which uses it to reload the support images already stored
        // for this order.
        orden = ManagerOrden.getOrden(this);

        referenciarVistas();
        btnGuardarFlujoNuevo.setOnClickListener(this);
        btnTomarFoto.setOnClickListener(this);
        btnOrdenAnomalaNuevo.setOnClickListener(this);
        procesamiento();
    }

    /**
     * Binds every view, attaches the section listeners and creates the three recycler adapters.
     * Only the support-image adapter starts with rows from the database; the other two start
     * empty.
     */
    private void referenciarVistas() {
        txtTituloFlujoNuevo = findViewById(R.id.txtvTituloFlujoNuevo);
        btnGuardarFlujoNuevo = findViewById(R.id.btnGuardarFlujoNuevo);
        txtAccion = findViewById(R.id.txt_accion_paso_flujonuevo);
        linearAccionNuevoFlujo = findViewById(R.id.linearAccionNuevoFlujo);
        txtvActaNuevo = findViewById(R.id.txtvActaNuevo);
        txtvOrdenNuevo = findViewById(R.id.txtvOrdenNuevo);
        btnOrdenAnomalaNuevo = findViewById(R.id.btnOrdenAnomalaNuevo);
        switchCobrableNuevo = findViewById(R.id.switchCobrableNuevo);

        cardImgPaso = findViewById(R.id.card_img_paso);
        linearMdvRiNuevo = findViewById(R.id.linearMdvRiNuevo);
        linearRiNuevo = findViewById(R.id.linearRiNuevo);
        spnAccionNuevo = findViewById(R.id.spnAccionNuevo);
        edtObservacionNuevo = findViewById(R.id.edtObservacionNuevo);
        recyclerIrregularidadesSec = findViewById(R.id.recycler_irregularidades);
        txtNoHayIrregularidadesSec = findViewById(R.id.txt_no_hay_irregularidades);
        btnAddIrregularidadesSec = findViewById(R.id.btn_add_irregularidades);
        btnAddIrregularidadesSec.setOnClickListener(this);
        cardFormIrregularidad = findViewById(R.id.card_form_irregularidades);
        spnTipoAcometida = findViewById(R.id.spn_tipo_acometida);
        //Voltios y Amp
        contVoltAmp1 = findViewById(R.id.cont_volt_apm_1);
        contVoltAmp2 = findViewById(R.id.cont_volt_apm_2);
        contVoltAmp3 = findViewById(R.id.cont_volt_apm_3);
        edtV1 = findViewById(R.id.edt_v1_irregularidad);
        edtV2 = findViewById(R.id.edt_v2_irregularidad);
        edtV3 = findViewById(R.id.edt_v3_irregularidad);
        edtI1 = findViewById(R.id.edt_i1_irregularidad);
        edtI2 = findViewById(R.id.edt_i2_irregularidad);
        edtI3 = findViewById(R.id.edt_i3_irregularidad);
        // Position 1 shows one voltage/current pair, 2 shows two and 3 shows all three; position 0
        // leaves visibility as it is. validarCampos and metodosGuardar read these container
        // visibilities to decide which fields are required and which are stored.
        spnTipoAcometida.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 1://MONOFASICO
                        contVoltAmp1.setVisibility(View.VISIBLE);
                        contVoltAmp2.setVisibility(View.GONE);
                        contVoltAmp3.setVisibility(View.GONE);
                        break;
                    case 2://BIFASICO
                        contVoltAmp1.setVisibility(View.VISIBLE);
                        contVoltAmp2.setVisibility(View.VISIBLE);
                        contVoltAmp3.setVisibility(View.GONE);
                        break;
                    case 3://TRIFASICO
                        contVoltAmp1.setVisibility(View.VISIBLE);
                        contVoltAmp2.setVisibility(View.VISIBLE);
                        contVoltAmp3.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerIrregularidadesSec.setLayoutManager(linearLayoutManager);
        recyclerIrregularidadesSec.setNestedScrollingEnabled(false);
        // Starts empty on every launch; entries are added only from results of the irregularity
        // list screen.
        irregularidadesAdapter = new TipoIrregularidadesAdapter(new ArrayList<>());
        recyclerIrregularidadesSec.setAdapter(irregularidadesAdapter);

        //IMAGENES DE SOPORTE DE RI
        txtNoHayImgsSoporte = findViewById(R.id.txt_no_hay_imgs_soporte);
        // Support images already stored for this order under the RI_S step are reloaded, so they
        // reappear after the activity restarts. A null order becomes an empty string, so the
        // selection arguments hold no null.
        recyclerImgsSoporte = findViewById(R.id.recycler_imgs_soporte);
        btnAddImgSoporte = findViewById(R.id.btn_add_img_soporte);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerImgsSoporte.setLayoutManager(linearLayoutManager1);
        ArrayList<Imagen> imagenesSec = db.getImagenes(
                "num_orden = ? AND paso = ?",
                new String[]{(orden==null)?"":orden, "RI_S"});
        imgSoporteAdapter = new ImagenesAdapter(this, imagenesSec, ImagenesAdapter.TIPO_HORIZONTAL);
        imgSoporteAdapter.setListener(this);
        imgSoporteAdapter.setLongClickListener(this);
        recyclerImgsSoporte.setAdapter(imgSoporteAdapter);
        // The "no images" label is hidden only when the query returned rows; onActivityResult
        // hides it later when the first image is added.
        if(imgSoporteAdapter.getItemCount() > 0){
            txtNoHayImgsSoporte.setVisibility(View.GONE);
        }
        btnAddImgSoporte.setOnClickListener(this);
        //FIN IMAGENES SOPORTE RI
        imagen = findViewById(R.id.imgFotoFlujoNuevo);
        btnTomarFoto = findViewById(R.id.btnTomarFotoFlujoNuevo);
        // The label mirrors the checked state; metodosGuardar stores 1 in IRREG_MEDIDOR when
        // checked and 2 otherwise.
        switchCobrableNuevo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                switchCobrableNuevo.setText("SI");
            } else {
                switchCobrableNuevo.setText("NO");
            }
        });

        //Layout para lectura y medidor (LM)
        linearLM = findViewById(R.id.linear_lm);
        // contDatoMedRetirado visibility is the flag used elsewhere to decide whether the meter
        // destination and meter images are validated, saved and written to Principal3.
        contDatoMedRetirado = findViewById(R.id.cont_datos_medidor_retirado);

        spnRetiraMedidor = findViewById(R.id.spn_retira_medidor);
        spnDestinoMedidor = findViewById(R.id.spn_destino_medidor);
        //IMAGENES DE MEDIDOR RETIRADO
        recyclerImgsMedidor = findViewById(R.id.recycler_imgs_med_en_bolsa);
        txtNoHayImgsMedidor = findViewById(R.id.txt_no_hay_imgs_med_en_bolsa);
        LinearLayoutManager cortinas = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerImgsMedidor.setLayoutManager(cortinas);
        // Starts empty on every launch; its images exist only in memory until guardarImagenes
        // inserts them on save.
        imgMedidorAdapter = new ImagenesAdapter(this, new ArrayList<>(), ImagenesAdapter.TIPO_HORIZONTAL);
        // A long press asks for confirmation, then deletes the copied file and removes the entry,
        // and shows the label again when no image is left. The dialog is not shown while the
        // activity is finishing.
        imgMedidorAdapter.setLongClickListener((imagen, position) -> {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage("¿Esta seguro que quiere eliminar la imagen?")
                    .setPositiveButton("SI", (dialog, which) -> {
                        File aDelete = new File(imagen.getRuta());
                        aDelete.delete();
                        imgMedidorAdapter.eliminarImagen(position);
                        txtNoHayImgsMedidor.setVisibility(imgMedidorAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                    })
                    .setNegativeButton("NO", null);
            AlertDialog dialog = alertDialog.create();
            if(!isFinishing()){
                dialog.show();
            }
        });
        recyclerImgsMedidor.setAdapter(imgMedidorAdapter);
        btnAddImgMedidor = findViewById(R.id.btn_add_img_med_en_bolsa);
        btnAddImgMedidor.setOnClickListener(this);
        //FIN IMAGENES DE MEDIDOR RETIRADO
        spnRetiraMedidor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 1://SI retiro, tiene que elejir el destino del medidor
                        contDatoMedRetirado.setVisibility(View.VISIBLE);
                        break;
                    default:
                        contDatoMedRetirado.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //Fin Layout para lectura y medidor

    }

    /**
     * Loads the order, the act and the current step, then configures the screen for that step.
     * When the flow has no steps, it skips the screen and moves straight on.
     */
    private void procesamiento() {
        try {
            Log.v(TAG, "----------------- procesamiento: entra al metodo ----------------");

            // Each value below is read once per launch. Because every step starts a fresh instance
            // through reiniciarActivity, they always match the current npaso.
            ManagerOrden.setPagina(this, 2);
            npaso = ManagerOrden.getNPason(this);
            Log.v(TAG, "procesamiento: npaso: " + npaso);
            dat = db.getVerOrdenMovil(ManagerOrden.getOrden(this), ManagerLogin.getUsuarioLogueado(this));
            // dat2 is looked up with the order type from dat, but the tipo assigned from dat2
            // below replaces the one taken from dat. That later value is the one used for the flow
            // type, the action queries and the RI filter.
            dat2 = db.verActaOrden(ManagerOrden.getOrden(this), dat.getTipoOs());
            estado = dat.getEstado();
            tecnico = ManagerLogin.getUsuarioLogueado(this);
            numlote = dat.getNumLote();
            cod_emp = dat.getCOD_EMP_ASIG();
            nic = dat.getNic();
            nisrad = dat.getNIS_RAD();
            num_apa = dat.getNUM_APA();
            marca = dat.getMarca();
            acta = dat.getActa();
            tipo = dat.getTipoOs();
            f_est = dat.getF_ESTM_REST();
            // hora_cita and hoy come from the device clock at load time, formatted with the
            // default locale.
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
            hora_cita = formatter.format(new Date());
            SimpleDateFormat formatter2 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            hoy = formatter2.format(new Date());
            codtecnico = dat2.getCa_cod_tec();
            hoy2 = dat2.getCa_f_ejecucion();
            tipo = dat2.getCa_tipoacc();
            lectura = dat2.getLectura();
            censo = dat2.getCenso();

            Log.v(TAG, "procesamiento: Tipo: " + tipo);
            Log.v(TAG, "procesamiento: Orden: " + orden);
            // The flow type comes from the order and tipo, and the step count from the lot and
            // that flow type. Both must be read before numpasos is tested.
            tipo_flujo = db.tipoFlujoMovil(orden, tipo);
            numpasos = db.contarNumPasosFlujo(numlote, tipo_flujo);
            Log.v(TAG, "procesamiento: tipo_flujo " + tipo_flujo);
            Log.v(TAG, "procesamiento: numlote " + numlote);
            // A flow with zero steps marks the step counter -1 and goes to Paso4Activity. The
            // return keeps the rest of the setup from running on an activity that is already
            // finishing.
            if (numpasos == 0) {
                Log.v(TAG, "procesamiento: No hay flujo nuevo, numpasos = 0");
                ManagerOrden.setNPason(this, -1);
                irApaso4();
                return;
            }
            lisav = new ArrayList<>();
            lisav = db.listarAvPaso2(tipo, numlote);
            numart = db.contarAvPaso2(tipo, numlote);
            // The step row for this lot, flow and step number. Its description ("RI", "MDV", "LM"
            // or another) decides below which sections are shown.
            paso = db.verPasoOrdenNuevoFlujo(numlote, tipo_flujo, npaso);
            Log.v(TAG, "procesamiento: PASO " + paso.getDESCRIPCION());
            if (dat.getEstado() == 2) {

            } else {
                Log.v(TAG, "procesamiento: estado != 2 mandar a MainActivity");
            }

            txtTituloFlujoNuevo.setText(Constantes.getDescripcionPaso(paso.getDESCRIPCION()));
            txtvActaNuevo.setText(acta);
            txtvOrdenNuevo.setText(orden);
            txtAccion.setText("Paso " + paso.getDESCRIPCION());

            // Actions are filtered by order type, current step number and flow type; the flow type
            // is trimmed here, so padded values from the step lookup still match.
            osaccions = db.consultarOpenOsaccionsFlujo("TIP_OS = ? AND NUM_PASO = ? AND TIP_FLUJO = ?",
                    new String[]{tipo, "" + npaso, tipo_flujo.trim()});

            //Filtramos las opciones del RI
            if (paso.getDESCRIPCION().equals("RI")) {
                // For an RI step with a Principal3 row, the meter destination stored by an earlier
                // LM step narrows the actions. Destinations 0 and 2 keep the actions at indexes 0
                // and 2, and destination 1 keeps indexes 1 and 3. Any other destination, or no
                // row, keeps the full list. A list shorter than the indexes used throws, which the
                // catch below handles.
                Principal3 dataPrincipal3 = db.consultarPrincipal3(orden);
                if(dataPrincipal3 != null){
                    ArrayList<OpenOsaccionFlujo> filtradas;
                    switch (dataPrincipal3.getDestMedidor()){
                        case 0:
                        case 2:
                            filtradas = new ArrayList<>();
                            filtradas.add(osaccions.get(0));
                            filtradas.add(osaccions.get(2));
                            osaccions = filtradas;
                            break;
                        case 1:
                            filtradas = new ArrayList<>();
                            filtradas.add(osaccions.get(1));
                            filtradas.add(osaccions.get(3));
                            osaccions = filtradas;
                            break;
                    }
                }

            }
            //Fin filtro de opciones para RI

            ArrayList<String> filtradoNombreMaterial = new ArrayList<>();
            // The query depends on the step: MVD reads rows with accion_material 1 or 2, and other
            // steps read rows with 0 or 2. The cursor is closed once the spinner names are built.
            filtradoNombreMaterial.add("Pruebas");

            String sqlMaterial;
            if(paso.getDESCRIPCION().equals("MVD")){
                sqlMaterial = "SELECT * FROM conpes_mano_obra WHERE accion_material = 1 OR accion_material = 2";
            }else{
                sqlMaterial = "SELECT * FROM conpes_mano_obra WHERE accion_material = 0 OR accion_material = 2";
            }
            Cursor cursor = db.realizarQuery(sqlMaterial, null);
            // Built from the already filtered osaccions, so that spinner position p and
            // osaccions.get(p - 1) refer to the same action when metodosGuardar reads the action
            // code.
            ArrayList<String> nombresOsacciones = new ArrayList<>(OpenOsaccionFlujo.osaccionsToStrings(osaccions));

            cursor.close();

            SpnUnaLineaAdapter adapter = new SpnUnaLineaAdapter(
                    this, R.layout.item_texto, nombresOsacciones);
            spnAccionNuevo.setAdapter(adapter);

            //Seleccion de accion Obligatoria
            if (osaccions.size() == 1) {
                // With a single action, position 1 is that action; preselecting it means the check
                // in validarCampos that rejects position 0 passes without a choice by the user.
                spnAccionNuevo.setSelection(1);
            }

            // RI steps need no single step image; the RI form is toggled instead by the chosen
            // action.
            if (paso.getDESCRIPCION().equals("RI")) {
                Log.v(TAG, "procesamiento: Hacemo visible RI");
                cardImgPaso.setVisibility(View.GONE);
                spnAccionNuevo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // With three entries (two actions), position 2 shows the RI form and
                        // position 1 hides it. With five entries (four actions), positions 3 and 4
                        // show it and 1 and 2 hide it. After the RI filter keeps two actions,
                        // choosing the second one therefore opens the form. Position 0 leaves
                        // visibility unchanged.
                        int cantidadOpciones = spnAccionNuevo.getAdapter().getCount();
                        switch (cantidadOpciones) {
                            case 3:
                                switch (position){
                                    case 1:
                                        linearRiNuevo.setVisibility(View.GONE);
                                        break;
                                    case 2:
                                        linearRiNuevo.setVisibility(View.VISIBLE);
                                        break;
                                }
                                break;
                            case 5:
                                switch (position){
                                    case 1:
                                    case 2:
                                        linearRiNuevo.setVisibility(View.GONE);
                                        break;
                                    case 3:
                                    case 4:
                                        linearRiNuevo.setVisibility(View.VISIBLE);
                                        break;
                                }
                                break;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            }
            //FIN RI
            if (paso.getDESCRIPCION().equals("MDV")) {
                // MDV steps record only an action and an observation, so the step image card is
                // hidden and not required.
                Log.v(TAG, "procesamiento: ocultamos la imagen");
                cardImgPaso.setVisibility(View.GONE);
            }
            if (paso.getDESCRIPCION().equals("LM")) {
                // LM steps show the meter removal panel and hide the step image card, so rutaImg
                // is not required.
                linearLM.setVisibility(View.VISIBLE);
                cardImgPaso.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure while loading is reported to Crashlytics and stored with the order,
            // step, step count, act and lot as context. The user is then moved to the screen that
            // explains how to send the database.
            e.printStackTrace();
            Crashlytics.logException(e);
            String fecha_sis = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
            String hora_sis = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
            String ruta = "Orden: " + orden + " npaso: " + npaso + " numpasos: " + numpasos + " acta: " + acta + " lote: " + numlote;
            db.insertarExcepcion(ManagerLogin.getUsuarioLogueado(this), ManagerLogin.getEmpresa(this),
                    fecha_sis, hora_sis, "" + e.getClass(), e.getMessage(), "Error en procesamiento en el flujo nuevo",
                    ruta);

            mostrarTutorialEnviarBD();
        }

    }

    /**
     * Runs on save before metodosGuardar, because metodosGuardar ends by restarting or leaving the
     * activity. Each block is keyed on the visibility of the section that owns the images.
     */
    private void guardarImagenes(){
        // Only reached after validarCampos, which guarantees rutaImg is set while this card is
        // visible. The capture data is extracted from the copied file.
        if(cardImgPaso.getVisibility() == View.VISIBLE){//Para las ordenes que guardan imagenes y no tienen RI
            String fecha = FechaUtils.extraerFechaTomadaImagen(rutaImg);
            Imagen image = new Imagen(db, orden, paso.getDESCRIPCION(), rutaImg, "", "no_enviada", fecha, "", orden);
            image.insertarImagen();
        }

        // The meter images are inserted only when the meter was marked as removed. Each Imagen was
        // already built in onActivityResult with a name such as "<order> M1".
        if(contDatoMedRetirado.getVisibility() == View.VISIBLE){
            for (Imagen i : imgMedidorAdapter.getImagenes()) {
                long idInsertado = i.insertarImagen();
                Log.v("PROBANDO", "Imagen med guardada: "+idInsertado);
            }
        }

        //Ponemos en estado 'no_enviada' las imagenes de soporte agregadas en RI
        if(linearRiNuevo.getVisibility() == View.VISIBLE){
            // Rows of this order still marked temporal under RI_S are switched to no_enviada; then
            // every support image still in the adapter is inserted.
            ContentValues editar = new ContentValues();
            editar.put("estado", "no_enviada");
            db.abrirEnModoEscritura().update("imagenes", editar,
                    "num_orden = ?  AND estado = ?  AND paso LIKE ? ", new String[]{orden, "temporal", "RI_S"});

            //le agregamos el NO_ENVIADA a las imagenes no borradas
            for (Imagen i : imgSoporteAdapter.getImagenes()) {
                i.insertarImagen();
            }
        }
    }

    /**
     * Writes the results of the current step, then advances the step counter. Steps run in order:
     * RI data, flow tables, the LM meter fields, and finally the restart or the move to
     * Paso4Activity. Any exception is logged with context, and the user goes to the tutorial
     * screen.
     */
    private void metodosGuardar() {
        try {
            if(linearRiNuevo.getVisibility() == View.VISIBLE){
                // validarCampos has already required at least one irregularity, so index 0 exists.
                // Its id is what goes into principal; the others go only to
                // principal_irregularidades.
                int idirregularidad = irregularidadesAdapter.getTipoIrregularidades().get(0).getIdIrregularidad();
                String obser_irreg = "";
                String observaciones = edtObservacionNuevo.getText().toString();
                // The general observation field doubles as the irregularity observation stored in
                // principal_2.
                obser_irreg = observaciones;
                db.ejecutarSQL("UPDATE principal SET ca_codirregularidad=? WHERE ca_acta=? AND ca_orden=?", new String[]{"" + idirregularidad, acta, orden});
                Log.v(TAG, "procesamiento: RI -> actualizamos principal");
                db.ejecutarSQL("UPDATE principal_2 SET obser_irreg=? WHERE ca_orden=?", new String[]{"" + obser_irreg, orden});
                Log.v(TAG, "procesamiento: RI -> actualizamos principal_2");
                // Earlier irregularity and anomaly rows for this order are deleted before
                // reinserting, so saving the RI step again replaces them instead of adding
                // duplicates.
                db.ejecutarSQL("DELETE FROM principal_irregularidades WHERE numorden=?", new String[]{orden});
                db.ejecutarSQL("DELETE FROM principal_medanomalia WHERE numorden=?", new String[]{orden});
                for (TipoIrregularidad tipoIrreg : irregularidadesAdapter.getTipoIrregularidades()) {
                    ContentValues values = new ContentValues();
                    values.put("numorden", orden);
                    values.put("codigo_irreg", tipoIrreg.getId());
                    values.put("observacion", tipoIrreg.getObservacion());
                    db.ejecutarInsert("principal_irregularidades", values);
                }
                // The anomaly row stores only the voltage/current pairs whose containers are
                // visible. It also stores the supply type as the spinner position (1 to 3), which
                // validarCampos has already required to be non-zero.
                if (cardFormIrregularidad.getVisibility() == View.VISIBLE) {
                    ContentValues cv_med_anomalia = new ContentValues();
                    cv_med_anomalia.put("numorden", orden);
                    if (contVoltAmp1.getVisibility() == View.VISIBLE) {
                        cv_med_anomalia.put("v1", edtV1.getText().toString().trim());
                        cv_med_anomalia.put("i1", edtI1.getText().toString().trim());
                    }
                    if (contVoltAmp2.getVisibility() == View.VISIBLE) {
                        cv_med_anomalia.put("v2", edtV2.getText().toString().trim());
                        cv_med_anomalia.put("i2", edtI2.getText().toString().trim());
                    }
                    if (contVoltAmp3.getVisibility() == View.VISIBLE) {
                        cv_med_anomalia.put("v3", edtV3.getText().toString().trim());
                        cv_med_anomalia.put("i3", edtI3.getText().toString().trim());
                    }
                    cv_med_anomalia.put("med_anomalia", spnTipoAcometida.getSelectedItemPosition());
                    db.ejecutarInsert("principal_medanomalia", cv_med_anomalia);
                }
            }
            // On the first step every previously stored step row of this order is removed, so a
            // restarted flow begins without rows left from an earlier run.
            if (this.npaso == 1) {
                db.realizarDelete("openr_nuevoflujopasos", "NUM_OS=?", orden);
            }
            // The first four characters become the year, the next two the month and the next two
            // the day, giving dd/MM/yyyy. Each step runs in a fresh instance, so f_est is re-read
            // before this runs again.
            String anio = f_est.substring(0, 4);
            String mes = f_est.substring(4, 6);
            String dia = f_est.substring(6, 8);
            f_est = dia + "/" + mes + "/" + anio;

            cod_emp.substring(2);
            SimpleDateFormat formatter1 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            hoy = formatter1.format(new Date());
            if (this.npaso >= 1) {
                // Reads the definition of the current step (condition operator, description and
                // condition) for this flow type; only the first matching row is used.
                String sqlNuevoFlujo = "SELECT OPCOND,DESCRIPCION,CONDICION FROM open_pasosflujo WHERE TIP_FLUJO=? AND  NUM_PASO=? LIMIT 1";
                Cursor cursor = db.realizarQuery(sqlNuevoFlujo, new String[]{tipo_flujo, "" + this.npaso});
                if (cursor.moveToFirst()) {
                    int opcond = cursor.getInt(cursor.getColumnIndex("OPCOND"));
                    String pas = cursor.getString(cursor.getColumnIndex("DESCRIPCION"));
                    int cond = cursor.getInt(cursor.getColumnIndex("CONDICION"));
                    String obser = edtObservacionNuevo.getText().toString();
                    // Spinner position p maps to osaccions.get(p - 1); the chosen action's code is
                    // stored as COD_AV and used below to find the labor code.
                    String ind_acc = osaccions.get(spnAccionNuevo.getSelectedItemPosition() - 1).getCO_ACCEJE();
                    String obser2 = pas + ": " + obser;
                    int icobrable;
                    icobrable = switchCobrableNuevo.isChecked() ? 1 : 2;
                    // The visit, observation and step rows of this step are deleted before being
                    // inserted, so saving the same step twice leaves one row of each.
                    db.ejecutarSQL("DELETE FROM openr_visita WHERE NUM_OS=? AND PASO=?", new String[]{orden, pas});
                    db.ejecutarSQL("DELETE FROM openr_observa WHERE NUM_OS=? AND PASO=?", new String[]{orden, pas});
                    db.ejecutarSQL("DELETE FROM openr_nuevoflujopasos WHERE NUM_OS=? AND NO_PASO=?", new String[]{orden, "" + this.npaso});
                    // The step is stored with CUMPLIDO 0 and IND_AV 1, together with the condition
                    // fields copied from the step definition.
                    db.ejecutarSQL("INSERT INTO openr_nuevoflujopasos (NUM_LOTE,NUM_OS,NO_PASO,OPCOND,PASO,CONDICION,CUMPLIDO,IND_AV,COD_AV) VALUES (?,?,?,?,?,?,?,?,?)", new String[]{numlote, orden, "" + this.npaso, "" + opcond, pas, "" + cond, "0", "1", ind_acc});
                    Log.v(TAG, "procesamiento: " + paso.getDESCRIPCION() + " -> Insertamos en openr_nuevoflujopasos");
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
                    String hora_esta = formatter.format(new Date());
                    // Start and end time are both the current time, and IRREG_MEDIDOR takes the 1
                    // or 2 derived from the billable switch.
                    db.ejecutarSQL("INSERT INTO openr_visita (NUM_LOTE,NUM_OS,FECHA,PASO,HORA_INICIO,HORA_FIN,COD_EMP_ASIG,IRREG_MEDIDOR) VALUES (?,?,?,?,?,?,?,?)", new String[]{numlote, orden, hoy, pas, hora_esta, hora_esta, cod_emp, "" + icobrable});
                    Log.v(TAG, "procesamiento: " + paso.getDESCRIPCION() + " -> Insertamos en openr_visita");
                    db.ejecutarSQL("INSERT INTO openr_observa (NUM_LOTE,NUM_OS,NO_PASO,OBSERVACION,PASO) VALUES (?,?,?,?,?)", new String[]{numlote, orden, "" + this.npaso, obser, pas});
                    Log.v(TAG, "procesamiento: " + paso.getDESCRIPCION() + " -> Insertamos en openr_observa");
                    //MANO DE OBRA
                    String sqlMO = "SELECT mo_codigo FROM mano_obras WHERE mo_tipo=?";
                    // Looks up the labor code for the chosen action. Only a positive code replaces
                    // the labor row for this act, code and order, with the technician code from
                    // the act.
                    Cursor cursor1 = db.realizarQuery(sqlMO, new String[]{ind_acc});
                    if (cursor1.moveToFirst()) {
                        int mo_codigo = cursor1.getInt(cursor1.getColumnIndex("mo_codigo"));
                        if (mo_codigo > 0) {
                            db.ejecutarSQL("DELETE FROM dato_manoobra WHERE do_acta=? AND do_codigo=? AND do_orden=?", new String[]{acta, "" + mo_codigo, orden});
                            db.ejecutarSQL("INSERT INTO dato_manoobra (do_acta,do_codigo,do_orden,do_codtec) VALUES (?,?,?,?)", new String[]{acta, "" + mo_codigo, orden, "" + codtecnico});
                            Log.v(TAG, "procesamiento: " + paso.getDESCRIPCION() + " -> Insertamos en dato_manoobra");
                        }
                    }
                    cursor1.close();

                    // Unlike the tables above, principal's observation is appended to rather than
                    // replaced. Each save adds "<step>: <text>; ", so saving the same step twice
                    // adds the text twice.
                    String[] args = new String[]{obser2+"; ", acta, orden};
                    db.ejecutarSQL("UPDATE principal SET ca_observacion= ca_observacion || ? WHERE ca_acta=? AND ca_orden=?", args);

                    Log.v(TAG, "procesamiento: " + paso.getDESCRIPCION() + " -> actualizamos principal");
                }
                cursor.close();
            }
            // The LM step stores the removal choice and, only when the destination block is
            // visible, the destination position. A later RI step reads that destination to filter
            // its actions.
            if(paso.getDESCRIPCION().equals("LM")){
                Principal3 datoPrincipal3 = db.consultarPrincipal3(orden);
                datoPrincipal3.setRetiroMedidor(spnRetiraMedidor.getSelectedItemPosition());
                if(contDatoMedRetirado.getVisibility() == View.VISIBLE){
                    datoPrincipal3.setDestMedidor(spnDestinoMedidor.getSelectedItemPosition());
                }
                db.actualizarPrincipal3(datoPrincipal3, orden);
            }

            Log.v(TAG,  "procesamiento: npaso < numpasos : "+npaso+" < "+numpasos );
            // For example, with numpasos 3, saving step 2 stores 3 and restarts this activity;
            // saving step 3 stores -1 and opens Paso4Activity.
            if (npaso < numpasos) {
                ManagerOrden.setNPason(this, npaso + 1);
                reiniciarActivity();
            } else {
                Log.v(TAG, "procesamiento: se acabo Flujo Nuevo, mandar a paso 4");
                ManagerOrden.setNPason(this, -1);
                irApaso4();
            }

        } catch (Exception e) {
            // The context string also reads paso, so it reports the step description of the failed
            // save together with the order, counters, act and lot.
            String fecha_sis = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
            String hora_sis = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
            String ruta = "Orden: " + orden + ",npaso: " + npaso + ", numpasos: "+numpasos+", paso: "+paso.getDESCRIPCION()+", acta: " + acta + ", lote: " + numlote;
            db.insertarExcepcion(ManagerLogin.getUsuarioLogueado(this), ManagerLogin.getEmpresa(this),
                    fecha_sis, hora_sis, "" + e.getClass(), e.getMessage(),
                    "Error en metodosGuardar() en el flujo nuevo", ruta);
            Crashlytics.logException(e);
            mostrarTutorialEnviarBD();
        }
    }

    /**
     * Restarts with the same intent, so onCreate runs again and reads the new step number that
     * metodosGuardar just stored in ManagerOrden.
     */
    private void reiniciarActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * The new activity is started before finish, so this screen leaves the back stack once the
     * flow is over.
     */
    private void irApaso4() {
        startActivity(new Intent(this, Paso4Activity.class));
        finish();
    }

    /**
     * Checks only the sections that are currently visible, in a fixed order, and stops at the
     * first failure with a toast or a field error. The save button is disabled only after this
     * returns true, so a failed check leaves it usable.
     */
    private boolean validarCampos() {
        if(cardImgPaso.getVisibility()==View.VISIBLE && rutaImg == null){
            Toast.makeText(this, "Debe tomar una imagen", Toast.LENGTH_SHORT).show();
            return false;

        }
        if(linearRiNuevo.getVisibility()==View.VISIBLE){
            // An RI form needs at least one irregularity; metodosGuardar relies on this when it
            // reads the first entry.
            if(irregularidadesAdapter.getItemCount() == 0){
                Toast.makeText(this, "Debe seleccionar una irregularidad", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (cardFormIrregularidad.getVisibility() == View.VISIBLE && cardFormIrregularidad.getVisibility() == View.VISIBLE) {
                // Position 0 of the supply type spinner means no selection; only the voltage and
                // current fields inside visible containers are then required.
                if(spnTipoAcometida.getSelectedItemPosition() == 0) {//No ha seleccionado el tipo de acometida
                    Toast.makeText(this, "Debe seleccionar el tipo de acometida", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (contVoltAmp1.getVisibility() == View.VISIBLE) {
                    if (edtV1.getText().toString().trim().isEmpty()) {
                        edtV1.setError("Campo requerido");
                        edtV1.requestFocus();
                        return false;
                    }
                    if (edtI1.getText().toString().trim().isEmpty()) {
                        edtI1.setError("Campo requerido");
                        edtI1.requestFocus();
                        return false;
                    }
                }
                if (contVoltAmp2.getVisibility() == View.VISIBLE) {
                    if (edtV2.getText().toString().trim().isEmpty()) {
                        edtV2.setError("Campo requerido");
                        edtV2.requestFocus();
                        return false;
                    }
                    if (edtI2.getText().toString().trim().isEmpty()) {
                        edtI2.setError("Campo requerido");
                        edtI2.requestFocus();
                        return false;
                    }
                }
                if (contVoltAmp3.getVisibility() == View.VISIBLE) {
                    if (edtV3.getText().toString().trim().isEmpty()) {
                        edtV3.setError("Campo requerido");
                        edtV3.requestFocus();
                        return false;
                    }
                    if (edtI3.getText().toString().trim().isEmpty()) {
                        edtI3.setError("Campo requerido");
                        edtI3.requestFocus();
                        return false;
                    }
                }
            }
            // At least one support image is required, and onClick caps the list at eight.
            if (imgSoporteAdapter.getItemCount() == 0) {
                Toast.makeText(this, "Debe agregar al menos una imagen de soporte", Toast.LENGTH_SHORT).show();
                return false;
            }

        }
        // An action is required only when the action block is visible and the spinner has more
        // than one entry; position 0 counts as no choice.
        if (linearAccionNuevoFlujo.getVisibility() == View.VISIBLE && spnAccionNuevo.getCount() > 1) {
            if (spnAccionNuevo.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Debe elegir una acción.", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if(linearLM.getVisibility() == View.VISIBLE){
            // Position 0 means neither answer was chosen. When the meter was removed, a
            // destination and at least one meter image are also required.
            if (spnRetiraMedidor.getSelectedItemPosition() == 0) {//No ha elegido si retiro o no medidor
                Toast.makeText(this, "Debe especificar si retiró o no medidor", Toast.LENGTH_SHORT).show();
                return false;
            }
            if(contDatoMedRetirado.getVisibility() == View.VISIBLE){
                if (spnDestinoMedidor.getSelectedItemPosition() == 0) {//No ha elegido que paso con el medidor
                    Toast.makeText(this, "Debe seleccionar el destino del medidor retirado", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (imgMedidorAdapter.getItemCount() == 0) {
                    Toast.makeText(this, "Debe tomar al menos una imagen del medidor retirado", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks six runtime permissions: camera, external storage read and write, fine and coarse
     * location, and phone state. Each one not granted is added to permisosFaltantes, and the
     * method returns true only when all six are granted.
     */
    private boolean estanLosPermisosConsedidos(){
        boolean camara = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED,
                escribir_externo = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED,
                leer_externo = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED,
                ubicacion_1 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED,
                ubicacion_2 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED,
                telefono = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;

        if(! camara) permisosFaltantes.add(Manifest.permission.CAMERA);
        if(! escribir_externo) permisosFaltantes.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if(! leer_externo) permisosFaltantes.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if(! ubicacion_1) permisosFaltantes.add(Manifest.permission.ACCESS_FINE_LOCATION);
        if(! ubicacion_2) permisosFaltantes.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        if(! telefono) permisosFaltantes.add(Manifest.permission.READ_PHONE_STATE);

        return (camara && escribir_externo && leer_externo
        && ubicacion_1 && ubicacion_2 && telefono);
    }

    private boolean pedirPermisosFaltantes(){
        // Returns true when a permission request was started; callers then skip opening the picker
        // for this tap.
        if(estanLosPermisosConsedidos()) return false;
        String[] p = new String[permisosFaltantes.size()];
        p = permisosFaltantes.toArray(p);
        ActivityCompat.requestPermissions(this, p,
                COD_PERMISOS);
        return true;
    }

    /**
     * Asks whether to use the camera or the gallery and records the image kind before launching,
     * so onActivityResult can route the result. The retired-meter list is limited to one image.
     */
    private void pedirImg(String tipo_img){
        if(tipo_img.equals(IMG_MEDIDOR_EN_BOLSA_DE_CUSTODIA) &&
                imgMedidorAdapter.getItemCount() == 1){
            Toast.makeText(this, "Limite de imagenes alcanzado", Toast.LENGTH_SHORT).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Elija de donde tomar la imagen").setPositiveButton("CAMARA", (dialog, which) -> {
            try {
                tipo_img_tomada =tipo_img;
                // takePhotoIntent can throw IOException; the failure is reported and logged to the
                // database, and the picker is not opened.
                startActivityForResult(cameraPhoto.takePhotoIntent(), INTENT_CAMARA);
            } catch (IOException e) {
                Crashlytics.logException(e);
                Log.e(TAG, "Error al tomar la foto "+e.getClass()+" " + e.getMessage());
                String sto = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                String sta = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
                db.insertarExcepcion("", "", sto, sta, e.getClass() + "", e.getMessage(),
                        "Intentó tomar foto en el flujo inicial", "Linea 1019");
                Toast.makeText(this, "No se pudo iniciar la camara.", Toast.LENGTH_SHORT).show();
            }
        }).setNegativeButton("GALERIA", (dialog, which) -> {
            tipo_img_tomada =tipo_img;
            startActivityForResult(galleryPhoto.openGalleryIntent(), INTENT_GALERIA);
        });
        builder.create().show();
    }

    private void mostrarTutorialEnviarBD(){//envia el usuario a ver el tutorial en como enviar la BD si ocurre una exepcion
        // finish removes the failing step screen, so going back from the tutorial does not return
        // to it.
        startActivity(new Intent(this, TutorialEnviarBDActivity.class));
        finish();
    }

    /**
     * The anomaly form is shown when any selected irregularity has mostrarForm equal to 1 in its
     * stored row; the loop stops at the first match, and an empty list hides the form.
     */
    private void validarSiMostratFormIrregularidad(){
        boolean mostrar = false;
        for(TipoIrregularidad tipoIr : irregularidadesAdapter.getTipoIrregularidades()){
            if(db.consultarUnaIrregularidad(
                    "id = ?", new String[]{tipoIr.getIdIrregularidad()+""}).getMostrarForm() == 1){
                mostrar = true;
                break;
            }
        }
        cardFormIrregularidad.setVisibility((mostrar)? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Nothing is resumed here; after granting, the user taps the image button again, and
        // pedirPermisosFaltantes then returns false.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers change nothing, except that a pending slot is cleared.
        if (resultCode == RESULT_OK) {
            // The button text is cleared first and set back to the "change" string in every image
            // branch, including the failure branches.
            btnTomarFoto.setText("");
            String rutaOriginal = null;
            switch (requestCode) {
                case INTENT_GALERIA:
                    // A gallery file of zero kilobytes is rejected; rutaOriginal stays null, so
                    // nothing is copied below.
                    galleryPhoto.setPhotoUri(data.getData());
                    if(ManipuladorImagen.pesoKBytesFile(galleryPhoto.getPath())==0){
                        Toast.makeText(this, "La imagen que eligió no es valida.", Toast.LENGTH_SHORT).show();
                        btnTomarFoto.setText(R.string.cambiar);
                        break;
                    }
                    rutaOriginal=galleryPhoto.getPath();
                    btnTomarFoto.setText(R.string.cambiar);
                    break;
                case INTENT_CAMARA:
                    try {
                        // If the camera path cannot be read, the NullPointerException is caught
                        // and rutaOriginal stays null, so no copy is attempted.
                        rutaOriginal = cameraPhoto.getPhotoPath();
                        btnTomarFoto.setText(R.string.cambiar);
                    } catch (NullPointerException nullE) {
                        Toast.makeText(this, "Error al cargar la foto, intente de nuevo.", Toast.LENGTH_SHORT).show();
                        btnTomarFoto.setText(R.string.cambiar);
                    }
                    break;
                case COD_SELECCIONAR_IRREGULARIDAD:
                    // -1 is returned when the extra is missing and counts as an invalid pick.
                    // addTipoIrregularidad returns false for an irregularity already in the list,
                    // and the observation is attached only after a successful add.
                    int idIrregularidadSeleccionada = data.getIntExtra("extra_id_tipo_irregularidad_seleccionado", -1);
                    String obser_irreg = data.getStringExtra("extra_observacion");
                    if(idIrregularidadSeleccionada > -1){
                        TipoIrregularidad tipoIrregularidad =
                                db.consultarUnTipoIrregularidad(idIrregularidadSeleccionada);
                        if(tipoIrregularidad != null){
                            if(irregularidadesAdapter.addTipoIrregularidad(tipoIrregularidad)){
                                tipoIrregularidad.setObservacion(obser_irreg);
                                txtNoHayIrregularidadesSec.setVisibility(View.GONE);
                                //mostramos u ocultamos el formulario
                                validarSiMostratFormIrregularidad();
                            }else{
                                Toast.makeText(this, "No puede agregar dos veces la misma irregularidad", Toast.LENGTH_SHORT).show();
                            }

                        }else{
                            Toast.makeText(this, "Irregularidad nula", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(this, "Irregularidad seleccionada no valida", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            // Only image results reach here with a path. The folder is created first, then the
            // picked file is copied under a name that depends on tipo_img_tomada.
            if(rutaOriginal != null){
                Constantes.crearRutaCarpetaImg();
                try {
                    File destino;
                    switch (tipo_img_tomada){
                        case IMG_MEDIDOR_EN_BOLSA_DE_CUSTODIA:
                            // The file is named "o-<order>_<step>_MED_<n>" with n = current count
                            // + 1. With no image yet, n is 1, giving a name ending in _MED_1 and
                            // an entry named "<order> M1".
                            destino = Constantes.getRutaDestinoImg(
                                    "o-"+orden+"_"+paso.getDESCRIPCION()+"_MED_"+(imgMedidorAdapter.getItemCount() + 1));
                            //Copiamos la imagen a la carpeta 'sipremImagenes' en la carpeta orden
                            FileUtils.copyFile(
                                    new File(rutaOriginal),
                                    destino);

                            String rutaFinal = destino.getAbsolutePath();
                            String fechaLatitudLongitud = FechaUtils.extraerFechaTomadaImagen(rutaFinal);
                            //insertamos la imagen en el modelo
                            int posicionAUsar = (imgMedidorAdapter.getItemCount() + 1);
                            // A pending replacement slot overrides the appended position and is
                            // cleared at once, so it affects only this one result.
                            if(pos_img_soporte!=-1){
                                posicionAUsar = pos_img_soporte;
                                pos_img_soporte =-1;
                            }
                            Imagen imagen = new Imagen(db, orden+" M"+posicionAUsar, paso.getDESCRIPCION()+" M",
                                    rutaFinal, "", "no_enviada", fechaLatitudLongitud, "", orden);
                            imgMedidorAdapter.setImagen(imagen, posicionAUsar);
                            recyclerImgsMedidor.smoothScrollToPosition(0);
                            if (txtNoHayImgsMedidor.getVisibility() == View.VISIBLE) txtNoHayImgsMedidor.setVisibility(View.GONE);
                            break;
                        case "RI_S":
                            // The file is named "o-<order>_<step>" followed directly by count + 1.
                            // With two support images on an RI step, the name ends in _RI3. On a
                            // replacement the file name still uses the count, while the entry uses
                            // the chosen slot.
                            destino = Constantes.getRutaDestinoImg(
                                    "o-"+orden+"_"+paso.getDESCRIPCION()+(imgSoporteAdapter.getItemCount() + 1));
                            //Copiamos la imagen a la carpeta 'sipremImagenes' en la carpeta orden
                            FileUtils.copyFile(
                                    new File(rutaOriginal),
                                    destino);

                            String rutaFinalSoporte = destino.getAbsolutePath();
                            String fechaLatitudLongitudSoporte = FechaUtils.extraerFechaTomadaImagen(rutaFinalSoporte);
                            //insertamos la imagen en el modelo
                            int posicionUsada = (imgSoporteAdapter.getItemCount() + 1);
                            if(pos_img_soporte!=-1){
                                posicionUsada = pos_img_soporte;
                                pos_img_soporte =-1;
                            }
                            // Support entries are named "<order> S<n>" and stored under step RI_S,
                            // which is the step referenciarVistas and guardarImagenes query.
                            Imagen imagenSoporte = new Imagen(
                                    db, orden+" S"+posicionUsada, "RI_S",
                                    rutaFinalSoporte, "", "no_enviada",
                                    fechaLatitudLongitudSoporte, "", orden);
                            imgSoporteAdapter.setImagen(imagenSoporte, posicionUsada);
                            recyclerImgsSoporte.smoothScrollToPosition(0);
                            if (txtNoHayImgsSoporte.getVisibility() == View.VISIBLE) txtNoHayImgsSoporte.setVisibility(View.GONE);
                            break;
                        default:
                            {
                                // The step image always gets the same file name per order and
                                // step, so a retaken photo is copied over the earlier one. Glide
                                // loads it with disk and memory caching off, so the new picture is
                                // shown instead of a cached one.
                                destino = Constantes.getRutaDestinoImg(
                                        "o-" + orden + "_" + paso.getDESCRIPCION());

                                //Copiamos la imagen a la carpeta 'sipremImagenes' en la carpeta orden
                                FileUtils.copyFile(
                                        new File(rutaOriginal),
                                        destino);
                                Glide
                                        .with(getApplicationContext())
                                        .load(rutaOriginal)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .into(this.imagen);
                                rutaImg = destino.getAbsolutePath();
                            }
                            break;
                    }
                } catch (IOException e) {
                    // A failed copy of any image kind clears rutaImg and shows the placeholder, so
                    // the step image must be taken again before validarCampos lets the save
                    // through.
                    e.printStackTrace();
                    Toast.makeText(this, "No se pudo guardar la imagen.", Toast.LENGTH_SHORT).show();
                    rutaImg = null;
                    Glide.with(getApplicationContext())
                            .load("")
                            .placeholder(R.drawable.img_add_image)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(imagen);
                    String sto = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                    String sta = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
                    db.insertarExcepcion("", "", sto, sta, e.getClass()+"", e.getMessage(),
                            "No se pudo copiar la imagen a la carpeta sipremImagnes", "Ruta original "+rutaOriginal);
                }
            }
        } else {
            // A cancelled or failed picker drops any pending replacement slot, so the next image
            // is appended.
            pos_img_soporte = -1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnGuardarFlujoNuevo:
                if (validarCampos()) {
                    // Disabled before writing, so a second tap cannot run the save again while
                    // this instance is still open. Images are written first because metodosGuardar
                    // ends by restarting or leaving the activity.
                    btnGuardarFlujoNuevo.setEnabled(false);
                    //primero las imagenes
                    guardarImagenes();
                    //luego el resto
                    metodosGuardar();

                }

                break;
            // After confirmation, the order is sent to BeforeStep7Activity with the anomaly marked
            // as obligatoria, and this step screen is closed.
            case R.id.btnOrdenAnomalaNuevo: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("¿Esta seguro de mandar la orden a anomala?")
                        .setPositiveButton("SI", (dialog, which) -> {
                            Intent intent = new Intent(this, BeforeStep7Activity.class);
                            intent.putExtra("anomalia", "obligatoria");
                            startActivity(intent);
                            finish();
                        })
                        .setNegativeButton("NO", null);
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            }
            case R.id.btnTomarFotoFlujoNuevo:
                // Each image button opens its picker only when no permission request had to be
                // started.
                if(!pedirPermisosFaltantes())
                pedirImg(IMG_PASO);
                break;
            case R.id.btn_add_img_med_en_bolsa:
                if(!pedirPermisosFaltantes())
                pedirImg(IMG_MEDIDOR_EN_BOLSA_DE_CUSTODIA);
                break;
            case R.id.btn_add_img_soporte:
                if(!pedirPermisosFaltantes()){
                    // At most eight support images are allowed; the camera and gallery choices tag
                    // the result as RI_S for onActivityResult.
                    if(imgSoporteAdapter.getItemCount() < 8){
                        AlertDialog.Builder builderMedidor = new AlertDialog.Builder(this);
                        builderMedidor.setMessage("Elija de donde tomar la imagen").setPositiveButton("CAMARA", (dialog, which) -> {
                            try {
                                tipo_img_tomada = "RI_S";
                                startActivityForResult(cameraPhoto.takePhotoIntent(), INTENT_CAMARA);
                            } catch (IOException e) {
                                Crashlytics.logException(e);
                                Log.e(TAG, "Error al tomar la foto "+e.getClass()+" " + e.getMessage());
                                String sto = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                                String sta = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
                                db.insertarExcepcion("", "", sto, sta, e.getClass() + "", e.getMessage(),
                                        "Intentó tomar foto en el flujo inicial", "Linea 1019");
                                Toast.makeText(this, "No se pudo iniciar la camara.", Toast.LENGTH_SHORT).show();
                            }
                        }).setNegativeButton("GALERIA", (dialog, which) -> {
                            tipo_img_tomada = "RI_S";
                            startActivityForResult(galleryPhoto.openGalleryIntent(), INTENT_GALERIA);
                        });
                        builderMedidor.create().show();
                    }else{
                        Toast.makeText(this, "Limite de imagenes alcanzado", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btn_add_irregularidades:
                // The chosen irregularity comes back through onActivityResult under
                // COD_SELECCIONAR_IRREGULARIDAD.
                startActivityForResult(new Intent(this, ListaIrregularidadesActivity.class), COD_SELECCIONAR_IRREGULARIDAD);
                break;

        }
    }

    /**
     * A long press on a support image opens a picker that replaces that image. The position is
     * stored in pos_img_soporte, which onActivityResult uses instead of appending.
     */
    @Override
    public void longClickImg(Imagen imagen, int position) {
        if (!pedirPermisosFaltantes()){
            AlertDialog.Builder builderMedidor = new AlertDialog.Builder(this);
            builderMedidor.setMessage("Elija de donde tomar la imagen").setPositiveButton("CAMARA", (dialog, which) -> {
                try {
                    tipo_img_tomada = "RI_S";
                    pos_img_soporte = position;
                    startActivityForResult(cameraPhoto.takePhotoIntent(), INTENT_CAMARA);
                } catch (IOException e) {
                    Crashlytics.logException(e);
                    Log.e(TAG, "Error al tomar la foto "+e.getClass()+" " + e.getMessage());
                    String sto = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                    String sta = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
                    db.insertarExcepcion("", "", sto, sta, e.getClass() + "", e.getMessage(),
                            "Intentó tomar foto en el flujo inicial", "Linea 1019");
                    Toast.makeText(this, "No se pudo iniciar la camara.", Toast.LENGTH_SHORT).show();
                }
            }).setNegativeButton("GALERIA", (dialog, which) -> {
                tipo_img_tomada = "RI_S";
                pos_img_soporte = position;
                startActivityForResult(galleryPhoto.openGalleryIntent(), INTENT_GALERIA);
            });
            builderMedidor.create().show();
        }
    }

    /**
     * A tap opens the image in ImagenActivity using the path of its copied file.
     */
    @Override
    public void clickImg(Imagen imagen, int position) {
        Intent intent = new Intent(this, ImagenActivity.class);
        intent.putExtra("arg_ruta_imagen", imagen.getRuta());
        startActivity(intent);
    }

    /**
     * Only shows a toast with the image name and step; nothing is added to the list.
     */
    @Override
    public void clickAddImgBorrada(Imagen imagen, int position){
        Toast.makeText(this, "Agregar imagen "+imagen.getNombre()+" del paso "+imagen.getPaso(), Toast.LENGTH_SHORT).show();
    }

}
