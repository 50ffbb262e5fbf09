/*
 * Runs the closing step of a field work order. The screen shows the order's act, order number, NIC
 * and meter. It lets the technician record an optional or mandatory anomaly, a payment type with
 * installments, four check switches, up to two custody-act photos and up to four signatures
 * captured in FirmaActivity. onCreate binds the views through referenciaVistas, shows any stored
 * signatures and fills the form from the local database in procesamiento. Pressing save runs
 * validarCampos, requires the technician signature, registers signatures and promotes temporary
 * photos, then metodosGuardar writes the anomaly, payment, seal and control rows and marks the
 * order before two upload services start. Signature file paths are shared with the signing screen
 * through the "firmas" shared preferences.
 */
package sas.sipremcol.co.conpesm.activities;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;
import com.frosquivel.magicalcamera.MagicalCamera;
import com.frosquivel.magicalcamera.MagicalPermissions;
import com.glidebitmappool.GlideBitmapPool;
import com.kosalgeek.android.photoutil.GalleryPhoto;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.adapters.ImagenesAdapter;
import sas.sipremcol.co.conpesm.adapters.SpnUnaLineaAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.models.data.Principal3;
import sas.sipremcol.co.conpesm.models.forms.FormVerOrdenMovil;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.modelos.principales.Principal;
import sas.sipremcol.co.conpesm.modelos.principales.Principal2;
import sas.sipremcol.co.conpesm.services.intentservices.EnviarOrdenesEjecutadasIntentServices;
import sas.sipremcol.co.conpesm.services.intentservices.EnvioImagenesIntentService;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.FechaUtils;
import sas.sipremcol.co.conpesm.utilidades.FotoDeCamara;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;
import sas.sipremcol.co.conpesm.utilidades.ManipuladorImagen;

/**
 * Acts as its own click listener, so one onClick switch handles the four signing buttons, save,
 * cancel and the add-image button bound in referenciaVistas.
 */
public class Paso7Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Tag used by the Log.e call in pedirFoto when the camera intent cannot be built.
     */
    private String TAG = "Paso7Activity";

    /**
     * Passed to the MagicalCamera constructor; photos on this screen are actually taken through
     * the FotoDeCamara and GalleryPhoto intents handled in onActivityResult.
     */
    private final int REDIMENCIONAR_IMAGEN_PORCENTAJE = 40;
    /**
     * Request code given to ActivityCompat.requestPermissions in pedirPermisosFaltantes;
     * onRequestPermissionsResult forwards every result to magicalPermissions without looking at
     * the code.
     */
    private final int COD_PERMISOS = 444;

    /**
     * Act number from the order form, shown in the header and written into dato_manoobra rows and
     * the error log text.
     */
    private String acta;
    private int estado;

    /**
     * numlote is written as NUM_LOTE in every openr_ insert made by metodosGuardar.
     */
    private String tecnico, numlote;
    private String cod_emp;
    private String nic;
    private String nisrad;
    /**
     * num_apa and CO_MARCA start from the order form, but metodosGuardar replaces them with the
     * first openr_nuevoapa row when one exists, so seal rows carry the new meter's data.
     */
    private String num_apa;
    private String marca;
    private String CO_MARCA;

    private String tipo, f_est;
    private String hoy, hoy2;
    /**
     * Technician code taken from the act record (dat2) and stored in dato_manoobra, distinct from
     * the logged-in user name kept in tecnico.
     */
    private int codtecnico;
    /**
     * Loaded in metodosGuardar from principal_2; its seal fields hold values of the form
     * "serial~flag".
     */
    private Principal2 dat3;
    private int lectura;
    private String censo;
    private Principal dat2;
    private String orden, anomalia;
    private FormVerOrdenMovil dat;
    /**
     * Single database manager shared by every query here and handed to each Imagen so it can
     * insert or delete its own row.
     */
    private AppDbManager db;

    private EditText edtObservacion;
    private EditText edtNumcuotasAnom;
    private Spinner spnTipoFinAnom;
    private Spinner spnAnomalia;
    private TextView txtvActaAnom, txtvOrdenAnom, txtvNicAnom, txtvMedidorAnom;
    private Switch switchAnomalia;
    private LinearLayout linearFinanciacion;
    /**
     * Rows run parallel to the anomaly spinner: [i][0] is the code, [i][1] the description, and
     * row 0 is the "Seleccione" placeholder with an empty code, so a spinner position indexes this
     * array directly.
     */
    private String[][] anomalias;
    private Button btnGuargar7,btnCancelar7,btnFirmarTecnico,btnFirmarUsuario,btnFirmarTestigo,btnFirmarTecnicoParticular;
    private Switch switchDescripcion1Anom,switchDescripcion2Anom,switchDescripcion3Anom,switchDescripcion4Anom;

    private ImageView imgFirmaTecnico,imgFirmaUsuario,imgFirmaTestigo,imgFirmaTecnicoParticular;
    /**
     * Holds the four signature paths under the rutaFirma* keys; an empty string means that person
     * has not signed, and all four are cleared after a save.
     */
    private SharedPreferences preferencesRutasImg;
    private SharedPreferences.Editor editorRutas;

    private Bitmap bitmap;
    /**
     * Filled by estanLosPermisosConsedidos and converted into the array passed to
     * requestPermissions.
     */
    private ArrayList<String> permisosFaltantes;

    /**
     * Step tag stored in the imagenes paso column for custody-act photos; imgToTomar must equal it
     * for onActivityResult to keep a picture.
     */
    private static final String IMG_ACTA_RESGUARDO = "7_R";
    /**
     * The two request codes let onActivityResult tell a camera result from a gallery result.
     */
    private static final int INTENT_CAMARA = 5364;
    private static final int INTENT_GALERIA = 1243;
    private Button btnAddImgActaResguardo;
    private RecyclerView recyclerImgsActaResguardo;
    private ImagenesAdapter imgsActaResguardoAdapter;
    private TextView txtNoHayImgsFinales;
    private GalleryPhoto galleryPhoto;
    private FotoDeCamara cameraPhoto;
    /**
     * Set by the add-image button just before pedirFoto, so the returning result knows which image
     * group it belongs to.
     */
    private String imgToTomar;

    MagicalPermissions magicalPermissions;
    private MagicalCamera magicalCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before referenciaVistas looks up views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paso7);
        galleryPhoto = new GalleryPhoto(this);
        cameraPhoto = new FotoDeCamara(this);
        // The order number is read first because referenciaVistas queries stored images by it and
        // procesamiento loads the order by it.
        orden = ManagerOrden.getOrden(this);
        Bundle bundle = this.getIntent().getExtras();
        // Defaults to an empty string so the equals check in referenciaVistas has a value when the
        // intent carries no extras.
        anomalia = "";
        if (bundle != null) {
            anomalia = bundle.getString("anomalia");
        }
        bitmap = null;
        permisosFaltantes = new ArrayList<>();
        // Pool size is 10 * 1024 * 1024 = 10,485,760 bytes.
        GlideBitmapPool.initialize(10 * 1024 * 1024);
        preferencesRutasImg = getSharedPreferences("firmas", MODE_PRIVATE);
        db = new AppDbManager(this);
        magicalPermissions = new MagicalPermissions(this, new String[]{
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        magicalCamera = new MagicalCamera(this, REDIMENCIONAR_IMAGEN_PORCENTAJE, magicalPermissions);
        // Must run before the listener calls below, since it assigns the button fields they use.
        referenciaVistas();
        btnFirmarTestigo.setOnClickListener(this);
        btnFirmarUsuario.setOnClickListener(this);
        btnFirmarTecnico.setOnClickListener(this);
        btnFirmarTecnicoParticular.setOnClickListener(this);
        btnGuargar7.setOnClickListener(this);
        btnCancelar7.setOnClickListener(this);
        // Called again from onResume, so signatures drawn in FirmaActivity appear when the user
        // comes back.
        setImagenFirmas();
        // Needs the views from referenciaVistas, because it writes the header texts and fills the
        // anomaly spinner.
        procesamiento();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets MagicalPermissions process the outcome of the dialog it or pedirPermisosFaltantes
        // raised.
        magicalPermissions.permissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery returns a result other than RESULT_OK, and nothing is
        // stored.
        if (resultCode == RESULT_OK) {
            String imgPath = null;
            switch (requestCode) {
                case INTENT_GALERIA:
                    // The gallery URI is resolved to a file path; a size of 0 is treated as an
                    // unusable pick and stops here with a message.
                    galleryPhoto.setPhotoUri(data.getData());
                    long fileSizeBytes = ManipuladorImagen.pesoKBytesFile(galleryPhoto.getPath());
                    if (fileSizeBytes == 0) {
                        Toast.makeText(this, "La imagen que eligió no es valida.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    imgPath = galleryPhoto.getPath();
                    break;
                case INTENT_CAMARA:
                    // The camera writes to the file FotoDeCamara prepared when takePhotoIntent was
                    // built, so its path is read back from that object.
                    imgPath = cameraPhoto.getPhotoPath();
                    break;
            }
            // Any other request code leaves imgPath null and skips storage.
            if (imgPath != null) {
                // Ensures the destination folder exists before the copy writes into it.
                Constantes.crearRutaCarpetaImg();
                try {
                    Imagen imagen;
                    long idImg;
                    // Only custody-act photos are handled; any other imgToTomar value is ignored.
                    if (IMG_ACTA_RESGUARDO.equals(imgToTomar)) {
                        // The pattern runs from year to milliseconds; SSSS pads the milliseconds
                        // to four digits, so 7 ms becomes "0007".
                        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSSS", Locale.getDefault()).format(new Date());
                        // For order 123 the file name starts "o-123_6_RESGUARDO_" followed by the
                        // timestamp, and the picture is copied so the app keeps its own copy apart
                        // from the gallery or camera file.
                        File destinoDirectory = Constantes.getRutaDestinoImg("o-" + orden + "_6_RESGUARDO_" + timeStamp);
                        FileUtils.copyFile(new File(imgPath), destinoDirectory);
                        imgPath = destinoDirectory.getAbsolutePath();
                        // Saved with state "temporal"; the row only becomes "no_enviada" when save
                        // succeeds in onClick, and its date comes from
                        // FechaUtils.extraerFechaTomadaImagen on the copied file.
                        imagen = new Imagen(db, orden + " 6", IMG_ACTA_RESGUARDO, imgPath, "", "temporal", FechaUtils.extraerFechaTomadaImagen(imgPath), "", orden);
                        idImg = imagen.insertarImagen();
                        // Only an id above 0, meaning the row was inserted, adds the picture to
                        // the list and hides the empty-list text.
                        if (idImg > 0) {
                            imagen.setId((int) idImg);
                            imgsActaResguardoAdapter.agregarImagen(imagen);
                            recyclerImgsActaResguardo.smoothScrollToPosition(0);
                            if (txtNoHayImgsFinales.getVisibility() == View.VISIBLE) {
                                txtNoHayImgsFinales.setVisibility(View.GONE);
                            }
                            // Asks the parent to bring the add button into view after the list
                            // changes.
                            btnAddImgActaResguardo.getParent().requestChildFocus(btnAddImgActaResguardo, btnAddImgActaResguardo);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "No se pudo guardar la imagen.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    void referenciaVistas() {
        linearFinanciacion = findViewById(R.id.linear_financiacion);
        txtvActaAnom = findViewById(R.id.txtv_acta_anom);
        txtvOrdenAnom = findViewById(R.id.txtv_orden_anom);
        txtvMedidorAnom = findViewById(R.id.txtv_medidor_anom);
        txtvNicAnom = findViewById(R.id.txtv_nic_anom);
        edtNumcuotasAnom = findViewById(R.id.edt_numcuotas_anom);
        switchAnomalia = findViewById(R.id.switch_anomalia);

        switchDescripcion1Anom = findViewById(R.id.switch_descripcion1_anom);
        switchDescripcion2Anom = findViewById(R.id.switch_descripcion2_anom);
        switchDescripcion3Anom = findViewById(R.id.switch_descripcion3_anom);
        switchDescripcion4Anom = findViewById(R.id.switch_descripcion4_anom);

        spnAnomalia = findViewById(R.id.spn_anomalia);
        spnTipoFinAnom = findViewById(R.id.spn_tipo_fin_anom);
        edtObservacion = findViewById(R.id.edt_observacion);
        btnGuargar7 = findViewById(R.id.btn_guardar7);
        btnCancelar7 = findViewById(R.id.btn_cancelar7);

        imgFirmaTecnico = findViewById(R.id.imgFirmaTecnico);
        btnFirmarTecnico = findViewById(R.id.btnFirmarTecnico);
        imgFirmaUsuario = findViewById(R.id.imgFirmaUsuario);
        btnFirmarUsuario = findViewById(R.id.btnFirmarUsuario);
        imgFirmaTestigo = findViewById(R.id.imgFirmaTestigo);
        btnFirmarTestigo = findViewById(R.id.btnFirmarTestigo);
        imgFirmaTecnicoParticular = findViewById(R.id.imgFirmaTecnicoParticular);
        btnFirmarTecnicoParticular = findViewById(R.id.btnFirmarTecnicoParticular);
        // Anomaly spinner and observation start disabled; the switch logic below decides whether
        // they open.
        spnAnomalia.setEnabled(false);
        edtObservacion.setEnabled(false);
        // With the "obligatoria" extra the switch is forced on and locked, so an anomaly must be
        // chosen; otherwise the switch toggles both fields and its SI/NO label.
        if (!anomalia.equals("obligatoria")) {
            switchAnomalia.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    switchAnomalia.setText("SI");
                    spnAnomalia.setEnabled(true);
                    edtObservacion.setEnabled(true);
                } else {
                    switchAnomalia.setText("NO");
                    spnAnomalia.setEnabled(false);
                    edtObservacion.setEnabled(false);
                }
            });
        } else {
            switchAnomalia.setChecked(true);
            switchAnomalia.setEnabled(false);
            spnAnomalia.setEnabled(true);
            edtObservacion.setEnabled(true);
        }
        // Only position 1 enables the installments field; metodosGuardar stores position + 1, so
        // position 1 becomes payment type 2, the only type that saves the typed installments.
        spnTipoFinAnom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 1:
                        edtNumcuotasAnom.setEnabled(true);
                        break;
                    default:
                        edtNumcuotasAnom.setEnabled(false);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Loads this order's photos for step "7_R" whatever their state, so temporary photos from
        // an earlier visit that was not saved reappear.
        ArrayList<Imagen> imgsActaResguardo = db.getImagenes("num_orden = ? AND paso = ?", new String[]{orden, IMG_ACTA_RESGUARDO});
        recyclerImgsActaResguardo = findViewById(R.id.recycler_imgs_actas_reguardo);
        // Photos scroll horizontally in a single row.
        RecyclerView.LayoutManager layoutManagerFinales = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerImgsActaResguardo.setLayoutManager(layoutManagerFinales);
        imgsActaResguardoAdapter = new ImagenesAdapter(this, imgsActaResguardo, ImagenesAdapter.TIPO_HORIZONTAL);
        // A long press asks for confirmation, deletes the database row, and removes the item from
        // the adapter only if at least one row was affected.
        imgsActaResguardoAdapter.setLongClickListener((imagen, position) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("¿Seguro que quiere eliminar esta imagen?")
                    .setPositiveButton("SI", (dialogInterface, i) -> {
                        imagen.setDb(db);
                        int rowsAfectadas = imagen.eliminar();
                        if (rowsAfectadas > 0) {
                            imgsActaResguardoAdapter.eliminarImagen(position);
                        }
                    }).setNegativeButton("NO", null);
            builder.create().show();
        });
        recyclerImgsActaResguardo.setAdapter(imgsActaResguardoAdapter);
        txtNoHayImgsFinales = findViewById(R.id.txt_no_hay_imgs_finales);
        // The "no images" text is hidden when stored photos exist.
        if (!imgsActaResguardo.isEmpty()) {
            txtNoHayImgsFinales.setVisibility(View.GONE);
        }
        btnAddImgActaResguardo = findViewById(R.id.btn_add_img_acta_resguardo);
        // The add button shares the activity's onClick, which caps the list at two photos.
        btnAddImgActaResguardo.setOnClickListener(this);
    }

    private void procesamiento() {
        // Records page 7 as the order's current page; metodosGuardar resets it to -1 when the
        // order is closed.
        ManagerOrden.setPagina(this, 7);
        dat = new FormVerOrdenMovil();
        dat2 = new Principal();
        // The order form is loaded for the logged-in user, and its type selects the act record
        // read next.
        dat =
                db.getVerOrdenMovil(orden, ManagerLogin.getUsuarioLogueado(this));
        dat2 = db.verActaOrden(orden, dat.getTipoOs());
        estado = dat.getEstado();
        tecnico = ManagerLogin.getUsuarioLogueado(this);
        numlote = dat.getNumLote();
        cod_emp = dat.getCOD_EMP_ASIG();
        nic = dat.getNic();
        nisrad = dat.getNIS_RAD();
        num_apa = dat.getMedidor();
        marca = dat.getMarca();
        CO_MARCA = dat.getCO_MARCA();
        acta = dat.getActa();
        // tipo is first the order type and is then replaced by the act's ca_tipoacc a few lines
        // below.
        tipo = dat.getTipoOs();
        f_est = dat.getF_ESTM_REST();
        hoy = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        codtecnico = dat2.getCa_cod_tec();
        hoy2 = dat2.getCa_f_ejecucion();
        tipo = dat2.getCa_tipoacc();
        lectura = dat2.getLectura();
        censo = dat2.getCenso();

        txtvActaAnom.setText(acta);
        txtvOrdenAnom.setText(orden);
        txtvNicAnom.setText(nic);
        // The regex "\\\\n" matches a literal backslash followed by n, so a stored "A\nB" with
        // those characters shows as "AB"; a null brand shows an empty text.
        txtvMedidorAnom.setText(marca != null ? marca.replaceAll("\\\\n", "") : "");
        // Distinct anomaly codes are sorted by description to fill the spinner.
        Cursor cursor2 = db.realizarQuery("SELECT DISTINCT COD,DESC_COD FROM open_anom ORDER BY DESC_COD ASC", null);
        int contador2 = cursor2.getCount();
        // Sized for the plain row count, then replaced below with one extra row for the
        // placeholder; an empty table leaves a zero-row array and an empty spinner, which
        // validarCampos and metodosGuardar detect through getCount.
        anomalias = new String[contador2][2];
        int f = 0;
        ArrayList<String> anomaliasList = new ArrayList<>();
        if (cursor2.moveToFirst()) {
            // Inside moveToFirst the count is at least 1, so the placeholder is added whenever
            // rows exist. With 3 rows the array has 4 entries: [0] is the placeholder and the rows
            // fill 1 to 3.
            if (cursor2.getCount() >= 1) {
                anomalias = new String[cursor2.getCount() + 1][2];
                anomalias[0][0] = "";
                anomaliasList.add("Seleccione");
                f = 1;
            }
            do {
                anomalias[f][0] = cursor2.getString(0);
                anomalias[f][1] = cursor2.getString(1);
                // Spinner labels use the same backslash-n removal as the meter text.
                anomaliasList.add(anomalias[f][1].replaceAll("\\\\n", ""));
                f++;
            } while (cursor2.moveToNext());
        }
        cursor2.close();
        SpnUnaLineaAdapter anomaliasSpinnerAdapter = new SpnUnaLineaAdapter(this, R.layout.item_texto, anomaliasList);
        spnAnomalia.setAdapter(anomaliasSpinnerAdapter);
        // The financing section is hidden when the act's ca_lineaac equals "SCR" and shown for any
        // other value.
        if (dat2.getCa_lineaac().equals("SCR")) {
            linearFinanciacion.setVisibility(View.GONE);
        } else {
            linearFinanciacion.setVisibility(View.VISIBLE);
        }
    }

    private void setImagenFirmas() {
        // Each of the four keys follows the same pattern: a non-empty path is loaded with both
        // Glide caches bypassed, so the file is read again from its path on every call, and the
        // button text becomes "CAMBIAR FIRMA".
        if (!preferencesRutasImg.getString("rutaFirmaTecnico", "").equals("")) {
            Glide.with(this)
                    .load(preferencesRutasImg.getString("rutaFirmaTecnico", ""))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imgFirmaTecnico);
            btnFirmarTecnico.setText("CAMBIAR FIRMA");
        }
        if (!preferencesRutasImg.getString("rutaFirmaUsuario", "").equals("")) {
            Glide.with(this)
                    .load(preferencesRutasImg.getString("rutaFirmaUsuario", ""))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imgFirmaUsuario);
            btnFirmarUsuario.setText("CAMBIAR FIRMA");
        }
        if (!preferencesRutasImg.getString("rutaFirmaTestigo", "").equals("")) {
            Glide.with(this)
                    .load(preferencesRutasImg.getString("rutaFirmaTestigo", ""))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imgFirmaTestigo);
            btnFirmarTestigo.setText("CAMBIAR FIRMA");
        }
        if (!preferencesRutasImg.getString("rutaFirmaTecnicoParticular", "").equals("")) {
            Glide.with(this)
                    .load(preferencesRutasImg.getString("rutaFirmaTecnicoParticular", ""))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imgFirmaTecnicoParticular);
            btnFirmarTecnicoParticular.setText("CAMBIAR FIRMA");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // FirmaActivity is opened with startActivity and reports through shared preferences, so
        // signatures are refreshed here when the user returns.
        setImagenFirmas();
    }

    private void metodosGuardar() {
        try {
            String cadenaObservacion;
            // The new observation is appended directly to the observation already stored for this
            // act and order, with no separator.
            cadenaObservacion = db.getObservacionPrincipal(acta, orden);
            String codigAnomalias;
            // Whenever the anomaly table has rows the spinner holds the placeholder too, so
            // position 0 yields the empty code; validarCampos rejects position 0 only while the
            // switch is on.
            if (spnAnomalia.getCount() > 0) {
                codigAnomalias = anomalias[spnAnomalia.getSelectedItemPosition()][0];
            } else {
                codigAnomalias = "0";
            }
            // Spinner positions are 0-based and payment types 1-based: position 0 gives 1 and
            // position 1 gives 2.
            int tipoPago = spnTipoFinAnom.getSelectedItemPosition() + 1;
            cadenaObservacion = cadenaObservacion + edtObservacion.getText().toString();
            String strObservacion = "" + edtObservacion.getText().toString();
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            String fecha1 = dateFormat1.format(new Date());//Obtenemos la fecha actual del movil
            SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String hora1 = dateFormat2.format(new Date());//Obtenemos la hora actual del movil
            final String INSERT_OPENR_ANOMALIA = "INSERT INTO openr_anomalia (NUM_LOTE,NUM_OS,COD,FECHA,HORA,OBSERVACION) VALUES (?,?,?,?,?,?)";
            final String[] ANOMALIA_DATA = {numlote, orden, String.valueOf(codigAnomalias), fecha1, hora1, strObservacion};
            // The anomaly row is written only when the switch is on and the spinner has entries.
            if (switchAnomalia.isChecked() && spnAnomalia.getCount() > 0) {
                db.ejecutarSQL(INSERT_OPENR_ANOMALIA, ANOMALIA_DATA);
                String cod_anomalia;
                // The labor code is looked up by the anomaly code; if the first match has
                // mo_codigo above 0, a dato_manoobra row links act, code, order and technician
                // code.
                Cursor cursor3 = db.realizarQuery("SELECT mo_codigo FROM mano_obras WHERE mo_tipo=? LIMIT 1", new String[]{String.valueOf(codigAnomalias)});
                if (cursor3.moveToFirst()) {
                    if (cursor3.getInt(cursor3.getColumnIndex("mo_codigo")) > 0) {
                        cod_anomalia = String.valueOf(cursor3.getInt(cursor3.getColumnIndex("mo_codigo")));
                        final String INSERT_DATO_MANO_OBRA = "INSERT INTO dato_manoobra (do_acta,do_codigo,do_orden,do_codtec) VALUES (?,?,?,?)";
                        final String[] MANO_OBRA_DATA = {acta, cod_anomalia, orden, String.valueOf(codtecnico)};
                        db.ejecutarSQL(INSERT_DATO_MANO_OBRA, MANO_OBRA_DATA);
                    }
                }
            }
            // The combined observation is saved whether or not an anomaly was recorded.
            final String UPDATE_PRINCIPAL_OBSERVACION = "UPDATE principal SET ca_observacion=? WHERE ca_orden=?";
            final String[] PRINCIPAL_OBSERVACION_DATA = {cadenaObservacion, orden};
            db.ejecutarSQL(UPDATE_PRINCIPAL_OBSERVACION, PRINCIPAL_OBSERVACION_DATA);
            // Type 2 stores the installments as typed. Every other position stores type 1 with 1
            // installment; for example, position 0 inserts TIPO "1", NUM_CUOTAS "1".
            if (tipoPago == 2) {
                final String INSERT_OPENR_TIPOPAGO = "INSERT INTO openr_tipopago (NUM_LOTE,NUM_OS,TIPO,NUM_CUOTAS) VALUES (?,?,?,?)";
                final String[] TIPO_PAGO_DATA = {numlote, orden, String.valueOf(2), edtNumcuotasAnom.getText().toString()};
                db.ejecutarSQL(INSERT_OPENR_TIPOPAGO, TIPO_PAGO_DATA);
            } else {
                final String INSERT_OPENR_TIPOPAGO = "INSERT INTO openr_tipopago (NUM_LOTE,NUM_OS,TIPO,NUM_CUOTAS) VALUES (?,?,?,?)";
                final String[] TIPO_PAGO_DATA = {numlote, orden, String.valueOf(1), String.valueOf(1)};
                db.ejecutarSQL(INSERT_OPENR_TIPOPAGO, TIPO_PAGO_DATA);
            }
            // principal3 receives the same payment type, but its installment count is always set
            // to "1".
            Principal3 principal3 = db.consultarPrincipal3(orden);
            principal3.setTipoPago(spnTipoFinAnom.getSelectedItemPosition() + 1);
            principal3.setNumCuotas("1");
            db.actualizarPrincipal3(principal3, orden);
            //insertamos en precirel los sellos del dato2
            int contaApa = 0;
            // Counts new-meter rows for the order; when there is at least one, the first row's
            // meter number and brand replace those from the order form.
            Cursor cursor4 = db.realizarQuery("SELECT COUNT(*) AS cantidad FROM openr_nuevoapa WHERE NUM_OS=?", new String[]{String.valueOf(orden)});
            if (cursor4.moveToFirst()) {
                contaApa = cursor4.getInt(0);
            }
            if (contaApa > 0) {
                Cursor cursorApa = db.realizarQuery("SELECT NUM_APA,CO_MARCA FROM openr_nuevoapa WHERE NUM_OS=? LIMIT 1", new String[]{String.valueOf(orden)});
                if (cursorApa.moveToFirst()) {
                    num_apa = cursorApa.getString(cursorApa.getColumnIndex("NUM_APA"));
                    CO_MARCA = cursorApa.getString(cursorApa.getColumnIndex("CO_MARCA"));
                }
                cursorApa.close();
            }
            // Seals are the serials of family '3' articles assigned to this order. Each serial
            // gets an openr_precirel row with the meter number (empty if null) and brand, and none
            // are written while CO_MARCA is null.
            final String SELECT_SELLOS = "SELECT series.serie as sello FROM series, articulos WHERE series.orden=? AND series.codarticulo=articulos.codarticulo AND articulos.codfamilia='3'";
            Cursor cursorSellos = db.realizarQuery(SELECT_SELLOS, new String[]{String.valueOf(orden)});
            if (cursorSellos.moveToFirst()) {
                String serieSello;
                do {
                    serieSello = cursorSellos.getString(0);
                    if (num_apa == null) {
                        num_apa = "";
                    }
                    if (CO_MARCA != null) {
                        final String INSERT_OPENR_PRECIREL = "INSERT INTO openr_precirel (NUM_LOTE,NUM_OS,NUMAPA,MARCA,SELLO,FECHA) VALUES (?,?,?,?,?,?)";
                        final String[] PRECIREL_DATA = {numlote, orden, num_apa, CO_MARCA, serieSello, fecha1};
                        db.ejecutarSQL(INSERT_OPENR_PRECIREL, PRECIREL_DATA);
                    }
                } while (cursorSellos.moveToNext());
            }
            cursorSellos.close();
            dat3 = new Principal2();
            dat3 = db.verPrincipal2(orden);
            // The five principal_2 seal fields each hold "serial~flag". Only a non-empty serial
            // whose flag is "0" is added: "A123~0" adds A123, while "A123~1" is skipped. A value
            // with no "~" has no index 1, so split leaves one element and control goes to the
            // catch block.
            String[] vector = {"sello_tapa", "sello_bornera", "sello_caja", "sello_4", "sello_5"};
            String[] sellos_usados;
            String sentenciaInsert = "";
            ArrayList<String> valoresPrecirel = new ArrayList<>();
            int contadorValSellosPrecirel = 0;
            String valSellosPrecirel;
            for (int j = 0; j < 5; j++) {
                if (dat3.get(vector[j]) != null && !dat3.get(vector[j]).equals("")) {
                    sellos_usados = dat3.get(vector[j]).split("~");
                    valSellosPrecirel = sellos_usados[0];
                    if (sellos_usados[1].equals("0")) {
                        if (!sellos_usados[0].equals("")) {
                            // Each kept seal adds one six-placeholder group and six values, in the
                            // column order of the insert below.
                            sentenciaInsert += " (?, ?, ?, ?, ?, ?), ";
                            valoresPrecirel.add(numlote);
                            valoresPrecirel.add(orden);
                            valoresPrecirel.add(num_apa);
                            valoresPrecirel.add(CO_MARCA);
                            valoresPrecirel.add(valSellosPrecirel);
                            valoresPrecirel.add(fecha1);
                            contadorValSellosPrecirel++;
                        }
                    }
                }
            }
            if (contadorValSellosPrecirel > 0) {
                // Drops the trailing ", " left by the last group. Two seals turn " (?, ?, ?, ?, ?,
                // ?),  (?, ?, ?, ?, ?, ?), " into a two-row VALUES list with 12 values.
                sentenciaInsert = sentenciaInsert.substring(0, sentenciaInsert.length() - 2);
                final String INSERT_OPENR_PRECIREL = "INSERT INTO openr_precirel (NUM_LOTE,NUM_OS,NUMAPA,MARCA,SELLO,FECHA) VALUES " + sentenciaInsert;
                // As in the loop above, the seals are written only when a brand is known.
                if (CO_MARCA != null) {
                    db.ejecutarSQL(INSERT_OPENR_PRECIREL, valoresPrecirel.toArray(new String[0]));
                }
            }
            final String hora_final = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
            // ESTADO2 '3' is the state this step sets on the order in open_ordenes, and the end
            // time is stored next to it.
            final String UPDATE_OPEN_ORDENES = "UPDATE open_ordenes SET ESTADO2='3' WHERE NUM_OS=?";
            db.ejecutarSQL(UPDATE_OPEN_ORDENES, new String[]{orden});
            final String UPDATE_PRINCIPAL_2 = "UPDATE principal_2 SET hora_final=? WHERE ca_orden=?";
            db.ejecutarSQL(UPDATE_PRINCIPAL_2, new String[]{hora_final, orden});
            // Each switch is stored inverted: checked gives 0 and unchecked gives 1.
            int con1 = switchDescripcion1Anom.isChecked() ? 0 : 1;
            int con2 = switchDescripcion2Anom.isChecked() ? 0 : 1;
            int con3 = switchDescripcion3Anom.isChecked() ? 0 : 1;
            int con4 = switchDescripcion4Anom.isChecked() ? 0 : 1;
            final String INSERT_PRINCIPAL_CTRL_DATA = "INSERT INTO principal_control (ca_orden,con1,con2,con3,con4) VALUES (?,?,?,?,?)";
            final String[] PRINCIPAL_CTRL_DATA = {orden, String.valueOf(con1), String.valueOf(con2), String.valueOf(con3), String.valueOf(con4)};
            db.ejecutarSQL(INSERT_PRINCIPAL_CTRL_DATA, PRINCIPAL_CTRL_DATA);

            // Resetting page, step, flow and the other step marker to -1 leaves no resume point
            // for the order before the screen closes.
            ManagerOrden.setPagina(this, -1);
            ManagerOrden.setNPason(this, -1);
            ManagerOrden.setNPaso(this, -1);
            ManagerOrden.setFlujo(this, -1);
            finish();
        } catch (Exception ex) {
            Crashlytics.logException(ex);
            SimpleDateFormat d = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            String fecha1 = d.format(new Date());//Obtenemos la fecha actual del movil
            SimpleDateFormat d2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String hora1 = d2.format(new Date());//Obtenemos la hora actual del movil
            String peticion = "Orden: " + orden + " paso: 6 acta: " + acta + " lote: " + numlote;
            db.insertarExcepcion(ManagerLogin.getUsuarioLogueado(this), ManagerLogin.getEmpresa(this), fecha1, hora1, "" + ex.getClass(), ex.getMessage(), "Error en metodosGuardar() en el paso 7", "" + peticion);
            mostrarTutorialEnviarBD();
        }
    }

    /**
     * Checks six permissions, including location and phone state, which the MagicalPermissions
     * list in onCreate does not include; each missing one is appended to permisosFaltantes.
     */
    private boolean estanLosPermisosConsedidos() {
        boolean cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean fineLocPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarseLocPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean statePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        boolean permisosConcedidos = true;
        if (!cameraPermission) {
            permisosFaltantes.add("android.permission.CAMERA");
            permisosConcedidos = false;
        }
        if (!writePermission) {
            permisosFaltantes.add("android.permission.WRITE_EXTERNAL_STORAGE");
            permisosConcedidos = false;
        }
        if (!readPermission) {
            permisosFaltantes.add("android.permission.READ_EXTERNAL_STORAGE");
            permisosConcedidos = false;
        }
        if (!fineLocPermission) {
            permisosFaltantes.add("android.permission.ACCESS_FINE_LOCATION");
            permisosConcedidos = false;
        }
        if (!coarseLocPermission) {
            permisosFaltantes.add("android.permission.ACCESS_COARSE_LOCATION");
            permisosConcedidos = false;
        }
        if (!statePermission) {
            permisosFaltantes.add("android.permission.READ_PHONE_STATE");
            permisosConcedidos = false;
        }
        return permisosConcedidos;
    }

    /**
     * Returns true when a request had to be made, and the caller then drops the action; the user
     * taps again once permissions are granted. False means everything is granted.
     */
    private boolean pedirPermisosFaltantes() {
        if (!estanLosPermisosConsedidos()) {
            String[] permisos = new String[permisosFaltantes.size()];
            ActivityCompat.requestPermissions(this, permisosFaltantes.toArray(permisos), COD_PERMISOS);
            return true;
        }
        return false;
    }

    /**
     * Runs three checks in order, stopping at the first failure: an anomaly chosen when the switch
     * is on, GPS enabled, and at least one custody-act photo.
     */
    private boolean validarCampos() {
        if (switchAnomalia.isChecked() && spnAnomalia.getCount() >= 1) {
            if (spnAnomalia.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Seleccione una anomalia", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        //Verificamos que este prendido el gps
        LocationManager gpsLocation = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (gpsLocation != null && !gpsLocation.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Debe activar el GPS")
                    .setPositiveButton("Ir a ajustes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
            return false;
        }
        // At least one photo is required here; the add button limits the list to two.
        if (imgsActaResguardoAdapter.getItemCount() == 0) {
            Toast.makeText(this, "Debe agregar minimo una imagen de acta de resguardo", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The dialog appears only when no permission is missing: the positive button opens the camera
     * and the negative one the gallery, and each result comes back to onActivityResult.
     */
    private void pedirFoto() {
        if (!pedirPermisosFaltantes()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Elija de donde tomar la imagen")
                    .setPositiveButton("CAMARA", (dialog, which) -> {
                        try {
                            // takePhotoIntent can throw IOException while preparing the photo
                            // file; the error is sent to Crashlytics, logged and stored with empty
                            // user and company fields, and a message is shown.
                            startActivityForResult(cameraPhoto.takePhotoIntent(), INTENT_CAMARA);
                        } catch (IOException e) {
                            Crashlytics.logException(e);
                            Log.e(TAG, "Error al tomar la foto " + e.getClass() + " " + e.getMessage());
                            SimpleDateFormat fecha = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            String fecha1 = fecha.format(new Date());
                            SimpleDateFormat d2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
                            String hora = d2.format(new Date());
                            db.insertarExcepcion("", "", fecha1, hora, "" + e.getClass(), e.getMessage(), "Intentó tomar foto en paso 7", "Linea 711");
                            Toast.makeText(this, "No se pudo iniciar la camara.", Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setNegativeButton("GALERIA", (dialog, which) -> startActivityForResult(galleryPhoto.openGalleryIntent(), INTENT_GALERIA));
            builder.create().show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFirmarTecnico:
                // Each signing button is gated by the permission check and passes its role string
                // to FirmaActivity.
                if (!pedirPermisosFaltantes()) {
                    irAFirmar("tecnico");
                }
                break;
            case R.id.btnFirmarUsuario:
                if (!pedirPermisosFaltantes()) {
                    irAFirmar("usuario");
                }
                break;
            case R.id.btnFirmarTestigo:
                if (!pedirPermisosFaltantes()) {
                    irAFirmar("testigo");
                }
                break;
            case R.id.btnFirmarTecnicoParticular:
                if (!pedirPermisosFaltantes()) {
                    irAFirmar("tecnico_particular");
                }
                break;
            case R.id.btn_guardar7:
                if (validarCampos()) {
                    // After validation the technician signature is mandatory; the other three are
                    // optional.
                    if (preferencesRutasImg.getString("rutaFirmaTecnico", "").equals("")) {
                        Toast.makeText(this, "El tecnico debe firmar.", Toast.LENGTH_SHORT).show();
                    } else {
                        Imagen imagen;
                        // Each stored signature becomes an image row with paso "7" and state
                        // "no_enviada", dated from its file with
                        // FechaUtils.extraerFechaTomadaImagen.
                        imagen = new Imagen(db, "Tecnico", "7", preferencesRutasImg.getString("rutaFirmaTecnico", ""),
                                "", "no_enviada", FechaUtils.extraerFechaTomadaImagen(preferencesRutasImg.getString("rutaFirmaTecnico", "")), "", orden);
                        imagen.insertarImagen();
                        if (!preferencesRutasImg.getString("rutaFirmaUsuario", "").equals("")) {
                            imagen = new Imagen(db, "Usuario", "7", preferencesRutasImg.getString("rutaFirmaUsuario", ""),
                                    "", "no_enviada", FechaUtils.extraerFechaTomadaImagen(preferencesRutasImg.getString("rutaFirmaUsuario", "")), "", orden);
                            imagen.insertarImagen();
                        }
                        if (!preferencesRutasImg.getString("rutaFirmaTestigo", "").equals("")) {
                            imagen = new Imagen(db, "Testigo", "7", preferencesRutasImg.getString("rutaFirmaTestigo", ""),
                                    "", "no_enviada", FechaUtils.extraerFechaTomadaImagen(preferencesRutasImg.getString("rutaFirmaTestigo", "")), "", orden);
                            imagen.insertarImagen();
                        }
                        if (!preferencesRutasImg.getString("rutaFirmaTecnicoParticular", "").equals("")) {
                            imagen = new Imagen(db, "Tec. Part.", "7", preferencesRutasImg.getString("rutaFirmaTecnicoParticular", ""),
                                    "", "no_enviada", FechaUtils.extraerFechaTomadaImagen(preferencesRutasImg.getString("rutaFirmaTecnicoParticular", "")), "", orden);
                            imagen.insertarImagen();
                        }
                        // The custody-act photos for this order are promoted from "temporal" to
                        // "no_enviada" with a direct update on the imagenes table.
                        ContentValues dataImgActaResguardo = new ContentValues();
                        dataImgActaResguardo.put("estado", "no_enviada");
                        SQLiteDatabase dbConnection = db.abrirEnModoEscritura();
                        String whereClause = "num_orden = ?  AND estado = ?  AND paso = ? ";
                        String[] whereArgs = {orden, "temporal", IMG_ACTA_RESGUARDO};
                        dbConnection.update("imagenes", dataImgActaResguardo, whereClause, whereArgs);
                        // A randomly generated key is stored for the order in clave_orden.
                        String clave = Constantes.generarClaveAleatoria();
                        db.ejecutarSQL("INSERT INTO clave_orden (num_orden, clave) VALUES (?, ?)", new String[]{orden, clave});
                        // commit writes synchronously, and the paths are cleared before
                        // metodosGuardar runs, so the next order starts unsigned even if saving
                        // fails.
                        editorRutas = preferencesRutasImg.edit();
                        editorRutas.putString("rutaFirmaUsuario", "");
                        editorRutas.putString("rutaFirmaTecnico", "");
                        editorRutas.putString("rutaFirmaTestigo", "");
                        editorRutas.putString("rutaFirmaTecnicoParticular", "");
                        editorRutas.commit();
                        // metodosGuardar finishes this activity on success and on failure, and the
                        // two services below are started after it in both cases.
                        metodosGuardar();
                        //ejecutar intents services
                        Intent ordenesAsyncIntent = new Intent(getApplicationContext(), EnviarOrdenesEjecutadasIntentServices.class);
                        ordenesAsyncIntent.setAction("com.example.contador.manipularimagen.services.action.RUN_SERVICE_ENVIAR_ORDENES");
                        startService(ordenesAsyncIntent);
                        Intent imagenesAsyncIntent = new Intent(getApplicationContext(), EnvioImagenesIntentService.class);
                        imagenesAsyncIntent.setAction("com.example.contador.manipularimagen.services.action.RUN_SERVICE_IMAGES");
                        startService(imagenesAsyncIntent);
                    }
                }
                break;
            case R.id.btn_cancelar7:
                // Cancelling only closes the screen; temporary photos stay in the database and
                // reappear when the step is reopened.
                finish();
                break;
            case R.id.btn_add_img_acta_resguardo:
                imgToTomar = IMG_ACTA_RESGUARDO;
                // A third photo is refused; pedirFoto runs only while fewer than two are listed.
                if (imgsActaResguardoAdapter.getItemCount() < 2) {
                    pedirFoto();
                } else {
                    Toast.makeText(this, "Maximo de imagenes alcanzado", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The signing screen receives the role and order; its result comes back through the "firmas"
     * preferences read in setImagenFirmas, not as an activity result.
     */
    private void irAFirmar(String quien) {
        Intent intent = new Intent(this, FirmaActivity.class);
        intent.putExtra("quien", quien);
        intent.putExtra("orden", orden);
        startActivity(intent);
    }

    /**
     * Opens the tutorial screen and closes this one; used by metodosGuardar after a failed save.
     */
    private void mostrarTutorialEnviarBD() {
        Intent i = new Intent(this, TutorialEnviarBDActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Nothing is released here beyond the superclass call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
