/*
 * Drives the editing screen of one work order, choosing its behaviour from the order's stored step
 * number. Step 1 sends the user to the pre-operational form, step 2 loads the order's workforces,
 * location, materials and images for editing, and step 3 saves the form and opens the closing
 * form. Every edit goes straight to the SQLite store through AppDbManager. Text watchers and
 * dialog callbacks call updateOrderProcess, which re-reads the order's ConpesPrincipal row and
 * overwrites its form fields, while workforce, material and image changes insert or delete their
 * own rows and adjust client stock counts. In-memory lists feed three RecyclerView adapters and
 * are rebuilt from the database by loadMaterials and loadImages. Closing validates the form, moves
 * the step to 3 and hands over to the closing questionnaire.
 */
package sas.sipremcol.co.conpesm.activities.conpes;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.kosalgeek.android.photoutil.GalleryPhoto;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.io.FileUtils;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.adapters.ArticlesAdapter;
import sas.sipremcol.co.conpesm.adapters.ImagesAdapter;
import sas.sipremcol.co.conpesm.adapters.WorkforcesAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.dialogs.FindWorkforceDialog;
import sas.sipremcol.co.conpesm.dialogs.InstallMaterialDialog;
import sas.sipremcol.co.conpesm.dialogs.RemoveMaterialDialog;
import sas.sipremcol.co.conpesm.dialogs.SetLocationDialog;
import sas.sipremcol.co.conpesm.fragments.WorkOrderFragment;
import sas.sipremcol.co.conpesm.models.android.Imagen;
import sas.sipremcol.co.conpesm.models.conpes.ConpesManoObra;
import sas.sipremcol.co.conpesm.models.conpes.ConpesPrinEst;
import sas.sipremcol.co.conpesm.models.conpes.ConpesPrincipal;
import sas.sipremcol.co.conpesm.models.conpes.ConpesPrincipalManoObra;
import sas.sipremcol.co.conpesm.models.forRecyclerview.ArticleForAdapter;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.FechaUtils;
import sas.sipremcol.co.conpesm.utilidades.FotoDeCamara;
import sas.sipremcol.co.conpesm.utilidades.ManipuladorImagen;

import timber.log.Timber;

/**
 * Receives the answer of every dialog and adapter it opens. The location dialog answers through
 * onFinish with four strings, the workforce search through onFinish with a description and a
 * quantity, the material dialogs through onAdd and onRemove, the material list through onLongClick
 * and the image strip through onClick with an Imagen. Each of the four dialog callbacks re-enables
 * the button that was disabled when its dialog was opened, so a dialog that never answers leaves
 * that button off until onResume.
 */
public class AddWorkOrderActivity extends AppCompatActivity implements View.OnClickListener,
        InstallMaterialDialog.DialogListener,
        RemoveMaterialDialog.DialogListener,
        SetLocationDialog.DialogListener,
        ImagesAdapter.AdapterListener,
        ArticlesAdapter.AdapterListener,
        FindWorkforceDialog.DialogListener {

    /**
     * Request codes that onActivityResult uses to tell the camera, the gallery and the
     * questionnaire results apart; the camera and gallery codes yield a photo path, the
     * questionnaire code advances the step.
     */
    private final static int INTENT_CAMARA = 101;
    private final static int INTENT_GALERIA = 102;
    private final static int INTENT_PRE_OPERATIONAL = 103;
    /**
     * Spinner position of the chosen client kind: 0 is the prompt entry, 1 to 3 the three kinds.
     * updateOrderProcess stores any non-zero position as text, and validateProcess refuses to
     * close the order while it is 0.
     */
    private int selectedCliente=0;
    private FotoDeCamara fotoDeCamara;//Camara
    private GalleryPhoto galleryPhoto;//Galeria

    // Pojos
    private ArrayList<ConpesManoObra> workforcesArrayList;

    /**
     * Images of the current order in display order; onActivityResult scans it to keep new file
     * names distinct, and its size decides whether the empty-images text shows.
     */
    private ArrayList<Imagen> imagenes;
    /**
     * Replaced by a new list each time loadMaterials reloads from the database, so the add and
     * remove helpers append to whatever list the last reload produced and hand it to
     * articlesAdapter again.
     */
    private ArrayList<ArticleForAdapter> articleForAdapterArrayList;

    // Adapters
    private WorkforcesAdapter workforcesAdapter;
    private ImagesAdapter imagesAdapter;
    private ArticlesAdapter articlesAdapter;

    // Recyclerview
    private RecyclerView recyclerViewWorkforces;

    // Buttons & CardViews
    private Button buttonAddAction;
    private Button buttonLocation;
    private Button buttonAddMaterial;
    private Button buttonRemoveMaterial;
    private Button buttonCloseOrder;
    private CardView cardViewPosition;
    private CardView cardViewPositionNull;

    // Spinner

    private Spinner spnCliente;
    // EditTexts
    private EditText editTextTransformPlate;
    private EditText editTextTransformCenter;
    private EditText editTextObservations;
    private EditText edtCtCliente;
    private EditText edtPtCliente;
    private EditText edtFactorMultiplicador;
    private EditText edtCaja;
    private EditText edtNivelVoltaje;
    // Gps
    private Location location;
    // TextViews
    private TextView textViewNotAreLocation;
    private TextView textViewDepartment, textViewCity, textViewDistrict, textViewAddress;
    private TextView textViewNotAreWorkforces;
    private TextView textViewNotAreMaterials;
    private TextView textViewNotAreImages;

    // LinearLayout
    private LinearLayout linearLayoutLocation;
    /**
     * Holds the extra fields for the indirect client kind; the spinner listener shows it only for
     * position 3.
     */
    private LinearLayout linearLayoutIndrecta;

    // Snackbar
    private Snackbar snackbarLocation, snackbarLocationOk, snackbarLocationError;

    // Variables
    private String order;
    private String address;
    private String city;
    private String department;
    private String district;
    private String acta;

    /**
     * Set false in onCreate and not changed anywhere in this class, so a cancelled pre-operational
     * form always ends this activity in onActivityResult.
     */
    private boolean areProOperational;
    /**
     * Becomes true only after a non-null GPS position has been stored on the order row;
     * validateProcess only warns while it is false and does not block closing.
     */
    private boolean areLocation;

    // Manejo de información en la BD SQLite
    private AppDbManager appDbManager;

    /**
     * Non-cancelable wait dialog shown while redirecting or closing; onResume and onDestroy
     * dismiss it when it is still showing, which is how it disappears after the user returns or
     * the screen ends.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_work_order);
        fotoDeCamara = new FotoDeCamara(this);
        galleryPhoto = new GalleryPhoto(this);
        appDbManager = new AppDbManager(this);
        // The order number is required: Objects.requireNonNull throws when the launching intent
        // has no extras, and every query and write in this class filters by this value.
        order = Objects.requireNonNull(getIntent().getExtras()).getString("order");

        workforcesArrayList = new ArrayList<>();

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Procesando, espere un momento por favor...");

        // Starting location at 0,0 until a GPS result arrives; setLocationFromGPS replaces the
        // whole object, with null when the provider has no last location.
        location = new Location("OrderLocation");
        location.setLatitude(0.0f);
        location.setLongitude(0.0f);

        View view = findViewById(R.id.coordinator_layout);
        snackbarLocation = Snackbar.make(view, "Obteniendo localizacion por GPS", Snackbar.LENGTH_INDEFINITE);
        snackbarLocationOk = Snackbar.make(view, "Localización obtenida!", Snackbar.LENGTH_SHORT);
        snackbarLocationError = Snackbar.make(view, "Error al obtener localización", Snackbar.LENGTH_INDEFINITE);
        // The error snackbar is indefinite and its action repeats the GPS lookup, so a failed
        // reading stays on screen until the user retries or it is dismissed by a later attempt.
        snackbarLocationError.setAction("Reintentar", v -> setLocationFromGPS());

        // acta starts as the order number and is replaced by the value the pre-operational form
        // returns; updateOrderProcess writes it into the order row and it is passed on to the
        // closing form.
        acta = order;
        // The four location strings start empty rather than null so the isEmpty checks that can
        // run before an order row is loaded, for example from a text watcher, do not throw.
        department = "";
        city = "";
        district = "";
        address = "";

        areProOperational = false;
        areLocation = false;

        // Views and adapters must exist before mainProcess fills them from the database, because
        // loading text into the inputs fires their watchers and the loaders call the adapters
        // directly.
        instanceObjects();
        mainProcess();

    }

    /**
     * Instancia los objetos y componentes de la interfaz de usuario
     */
    private void instanceObjects() {
        final Toolbar toolbar = findViewById(R.id.toolbar);

        buttonAddAction = findViewById(R.id.button_add_workforces);
        buttonAddAction.setOnClickListener(this);
        buttonLocation = findViewById(R.id.button_location);
        buttonLocation.setOnClickListener(this);
        buttonRemoveMaterial = findViewById(R.id.button_remove_material);
        buttonRemoveMaterial.setOnClickListener(this);
        buttonAddMaterial = findViewById(R.id.button_add_material);
        buttonAddMaterial.setOnClickListener(this);
        Button buttonAddImage = findViewById(R.id.button_add_images);
        buttonAddImage.setOnClickListener(this);
        buttonCloseOrder = findViewById(R.id.button_close_order);
        buttonCloseOrder.setOnClickListener(this);

        textViewNotAreLocation = findViewById(R.id.textview_location);
        textViewDepartment = findViewById(R.id.textview_deparment);
        textViewCity = findViewById(R.id.textview_city);
        textViewDistrict = findViewById(R.id.textview_district);
        textViewAddress = findViewById(R.id.textview_address);
        textViewNotAreWorkforces = findViewById(R.id.textview_not_are_workforces);
        textViewNotAreMaterials = findViewById(R.id.textview_not_are_materials);
        textViewNotAreImages = findViewById(R.id.textview_not_are_images);
        spnCliente=findViewById(R.id.spinner_cliente);
        // Spinner positions follow this list: 0 is the prompt, 1 Directa, 2 Semidirecta, 3
        // Indirecta. The selection listener below and validateProcess depend on this order, and
        // the stored client value is the position as text.
        List<String> tipos_obra = new ArrayList<String>();
        tipos_obra.add("Seleccione un cliente");
        tipos_obra.add("Directa");
        tipos_obra.add("Semidirecta");
        tipos_obra.add("Indirecta");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, tipos_obra);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnCliente.setAdapter(dataAdapter);
        editTextTransformPlate = findViewById(R.id.edittext_transform_plate);
        editTextTransformCenter = findViewById(R.id.edittext_transform_center);
        editTextObservations = findViewById(R.id.edittext_observations);
        edtCtCliente=findViewById(R.id.edittext_cliente_ct);
        edtPtCliente=findViewById(R.id.edittext_cliente_pt);
        edtFactorMultiplicador=findViewById(R.id.edittext_cliente_factor);
        edtCaja=findViewById(R.id.edittext_caja);
        edtNivelVoltaje=findViewById(R.id.edittext_voltaje);
        recyclerViewWorkforces = findViewById(R.id.recyclerview_workforces);
        RecyclerView recyclerViewMaterials = findViewById(R.id.recyclerview_materials);
        RecyclerView recyclerViewImages = findViewById(R.id.recyclerview_images);

        linearLayoutLocation = findViewById(R.id.linearlayout_location);
        linearLayoutIndrecta = findViewById(R.id.linearLayout_indirecto);

        cardViewPosition = findViewById(R.id.cardview_position);
        cardViewPositionNull = findViewById(R.id.cardview_position_null);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setTitle("Agregar Orden de Trabajo");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_close_white_24dp));
        // Each of the eight inputs saves the whole form on every change through
        // updateOrderProcess. setText calls made while loading an order fire these watchers as
        // well, so loading also writes to the database.
        editTextTransformPlate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateOrderProcess();
            }
        });
        editTextTransformCenter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateOrderProcess();
            }
        });
        editTextObservations.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateOrderProcess();
            }
        });


        edtCtCliente.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                updateOrderProcess();

            }
        });

        edtPtCliente.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                updateOrderProcess();
            }
        });

        edtFactorMultiplicador.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                updateOrderProcess();
            }
        });

        edtCaja.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                updateOrderProcess();
            }
        });
        edtNivelVoltaje.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                updateOrderProcess();
            }
        });

        // Selection only updates selectedCliente and the visibility of the indirect block; the
        // value reaches the database with the next updateOrderProcess call, for example when a
        // field is edited, the order is closed or the screen is destroyed.
        spnCliente.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedCliente=position;
                if(position==3){
                    linearLayoutIndrecta.setVisibility(View.VISIBLE);
                }else{
                    linearLayoutIndrecta.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Recyclerview de manos de obra
        workforcesAdapter = new WorkforcesAdapter(workforcesArrayList, conpesManoObra -> new AlertDialog.Builder(this)
                .setTitle("¿Desea eliminar la mano de obra seleccionada?")
                .setMessage("Esto borrará todos los materiales diligenciados en la orden. ¿Está seguro?")
                .setNegativeButton("cancelar", null)
                .setPositiveButton("Si, eliminar", (dialogInterface, i) -> removeWorkforce(conpesManoObra.getDescripcion()))
                .create()
                .show());
        // The adapter's item callback above asks for confirmation and then calls removeWorkforce
        // with the item's description, which looks the workforce up again by that description
        // before deleting its links and materials.
        recyclerViewWorkforces.setAdapter(workforcesAdapter);
        recyclerViewWorkforces.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewWorkforces.setNestedScrollingEnabled(false);
        recyclerViewWorkforces.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Recyclerview de materiales
        articleForAdapterArrayList = new ArrayList<>();
        // Long presses on a material entry come back to onLongClick, with this activity as the
        // adapter's listener.
        articlesAdapter = new ArticlesAdapter(articleForAdapterArrayList, this, 1);
        recyclerViewMaterials.setAdapter(articlesAdapter);
        recyclerViewMaterials.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewMaterials.setNestedScrollingEnabled(false);
        recyclerViewMaterials.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Recyclerview de imagenes
        imagenes = new ArrayList<>();
        // Taps on an image come back to onClick(Imagen, int), which offers to delete it.
        imagesAdapter = new ImagesAdapter(imagenes, this, getSupportFragmentManager(), this);
        recyclerViewImages.setAdapter(imagesAdapter);
        recyclerViewImages.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewImages.setNestedScrollingEnabled(false);

        // The workforce list, the location details and both GPS cards start hidden; mainProcess
        // and the GPS callbacks reveal the ones that apply once data is known.
        recyclerViewWorkforces.setVisibility(View.GONE);
        linearLayoutLocation.setVisibility(View.GONE);
        cardViewPosition.setVisibility(View.GONE);
        cardViewPositionNull.setVisibility(View.GONE);

        // Tapping the no-position card lands in onClick, which offers another GPS attempt.
        cardViewPositionNull.setOnClickListener(this);
    }

    /**
     * Proceso principal
     */
    private void mainProcess() {
        // The stored step of the order chooses what happens: 1 opens the pre-operational form, 2
        // loads the editing form, 3 saves and forwards to the closing form, and any other value
        // leaves the form empty. Any exception thrown while loading is printed and swallowed,
        // leaving the views as instanceObjects built them.
        try {
            ConpesPrinEst conpesPrinEst = appDbManager.conpesPrinEst().getByOrder(order);

            switch (conpesPrinEst.getPaso()) {
                case 1: //Paso 1: Formulario pre-operacional (Inicial)
                    progressDialog.setMessage("Redireccionando a formulario pre-operacional...");
                    progressDialog.show();

                    // The result comes back with code 103 and is handled in onActivityResult,
                    // which stores the returned acta and advances the step to 2 on success, or
                    // ends this screen on cancel.
                    Intent preQuestActivity = new Intent(this, PreQuestWorkOrderActivity.class);
                    preQuestActivity.putExtra("order", order);
                    startActivityForResult(preQuestActivity, INTENT_PRE_OPERATIONAL);

                    break;

                case 2: // Paso 2: Agregación de materiales

                    // Se toma la posición del GPS
                    setLocationFromGPS();

                    Objects.requireNonNull(getSupportActionBar()).setSubtitle("Orden: " + order);

                    // Se obtienen las manoObra registradas en la orden
                    workforcesArrayList.addAll(appDbManager.conpesManoObra().getAllByOrder(order));
                    // The adapter is handed the list after it has been filled from the order's
                    // workforce links, and the empty-state text follows its size.
                    workforcesAdapter.setConpesManoObraArrayList(workforcesArrayList);
                    // Se verifica que se hayan registrado manos de obra
                    if (workforcesArrayList.isEmpty()) {
                        textViewNotAreWorkforces.setVisibility(View.VISIBLE);
                        recyclerViewWorkforces.setVisibility(View.GONE);
                    } else {
                        textViewNotAreWorkforces.setVisibility(View.GONE);
                        recyclerViewWorkforces.setVisibility(View.VISIBLE);
                    }

                    // Se consultan los datos de conpes principal
                    final ConpesPrincipal conpesPrincipal = appDbManager.conpesPrincipal().getByOrder(order);
                    // conpesPrincipal is read once before any setText. Each setText fires a
                    // watcher that saves the whole form, so when the center is set the still-empty
                    // plate, location, observation and client values are saved too; they reach the
                    // row again through the later setText calls, which take their values from this
                    // in-memory copy.
                    editTextTransformCenter.setText(conpesPrincipal.getCt());
                    editTextTransformPlate.setText(conpesPrincipal.getMt());
                    department = conpesPrincipal.getDepartamento();
                    city = conpesPrincipal.getCiudad();
                    district = conpesPrincipal.getBarrio();
                    address = conpesPrincipal.getDireccionReferencia();

                    // Se verifica que se haya agregado una ubicación previamente
                    if (!department.isEmpty() && !city.isEmpty() && !district.isEmpty() && !address.isEmpty()) {
                        textViewDepartment.setText(department);
                        textViewCity.setText(city);
                        textViewDistrict.setText(district);
                        textViewAddress.setText(address);
                        textViewNotAreLocation.setVisibility(View.GONE);
                        linearLayoutLocation.setVisibility(View.VISIBLE);
                    }

                    // Se cargan las imágenes agregadas previamente a la orden
                    loadImages();

                    // Se cargan los materiales relacionados a la orden
                    loadMaterials();

                    // Observations and then the client fields are set last; the final setText in
                    // loadClientFields saves the form with every loaded value in place, leaving
                    // the row as it was read.
                    editTextObservations.setText(conpesPrincipal.getObservaciones());
                    loadClientFields(conpesPrincipal);
                    break;

                case 3: // Paso 3: Diligenciamiento de post-cuestionario
                    progressDialog.setMessage("Redireccionando a formulario de cierre de orden...");
                    progressDialog.show();
                    // The fields are saved before redirecting so the closing form reads the latest
                    // values. The stored ConpesPrincipal is loaded into the form first, so the save
                    // keeps its values.
                    final ConpesPrincipal storedPrincipal = appDbManager.conpesPrincipal().getByOrder(order);
                    department = storedPrincipal.getDepartamento();
                    city = storedPrincipal.getCiudad();
                    district = storedPrincipal.getBarrio();
                    address = storedPrincipal.getDireccionReferencia();
                    editTextTransformCenter.setText(storedPrincipal.getCt());
                    editTextTransformPlate.setText(storedPrincipal.getMt());
                    editTextObservations.setText(storedPrincipal.getObservaciones());
                    loadClientFields(storedPrincipal);
                    updateOrderProcess();

                    // In this step the closing form receives the order and its acta, and this
                    // activity stays open underneath, unlike the close-order button, which
                    // finishes it after starting the same form.
                    Intent postQuestActivity = new Intent(this, PostQuestWorkOrderActivity.class);
                    postQuestActivity.putExtra("order", order);
                    postQuestActivity.putExtra("act", acta);
                    startActivityForResult(postQuestActivity, INTENT_PRE_OPERATIONAL);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configura los estados de los botones de Agregar y Retirar material
     */
    private void setStateOfMaterialButtons() {
        // Both buttons start disabled and grey, and each workforce can only turn one on:
        // accion_material 2 enables both, 0 the add button, 1 the remove button, any other value
        // neither. Example: workforces with 0 and 1 leave both enabled, while an empty list leaves
        // both disabled.
        buttonAddMaterial.setEnabled(false);
        buttonRemoveMaterial.setEnabled(false);
        buttonAddMaterial.setTextColor(getResources().getColor(android.R.color.darker_gray));
        buttonRemoveMaterial.setTextColor(getResources().getColor(android.R.color.darker_gray));
        for (ConpesManoObra conpesManoObra : workforcesArrayList) {
            switch (conpesManoObra.getAccionMaterial()) {
                case 2:
                    buttonAddMaterial.setEnabled(true);
                    buttonAddMaterial.setTextColor(getResources().getColor(R.color.colorSipremBlue));
                    buttonRemoveMaterial.setEnabled(true);
                    buttonRemoveMaterial.setTextColor(getResources().getColor(R.color.colorSipremBlue));
                    break;

                case 0:
                    buttonAddMaterial.setEnabled(true);
                    buttonAddMaterial.setTextColor(getResources().getColor(R.color.colorSipremBlue));
                    break;
                case 1:
                    buttonRemoveMaterial.setEnabled(true);
                    buttonRemoveMaterial.setTextColor(getResources().getColor(R.color.colorSipremBlue));
                    break;
            }
        }
    }

    /**
     * Inicia el dialogo para definir la ubicación de una orden
     */
    private void setLocation() {
        // Opening the dialog with four nulls starts it with no address filled in; the answer
        // arrives in onFinish with four strings.
        SetLocationDialog.getInstance(null, null, null, null).show(getSupportFragmentManager(), "DIALOG_SET_LOCATION");
    }

    /**
     * Obtiene la última ubicación por GPS y la guarda en la orden
     */
    private void setLocationFromGPS() {
        // verifyGPS shows a dialog pointing to the location settings when GPS is off and returns
        // false at once, so this branch never waits for the user.
        if (verifyGPS()) {
            snackbarLocation.show();
            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this);
            // getLastLocation returns the last known position without requesting a new one, so it
            // can succeed with null. That case, failure and cancellation all show the no-position
            // card and the retry snackbar, and each outcome is handled after a 3000 ms delay on
            // the main thread.
            client.getLastLocation()
                    .addOnSuccessListener(this, location -> new Handler().postDelayed(() -> {
                        // The field is replaced even with null, so the 0,0 starting location is
                        // lost when no position exists.
                        AddWorkOrderActivity.this.location = location;
                        if (AddWorkOrderActivity.this.location != null) {
                            snackbarLocation.dismiss();
                            snackbarLocationOk.show();
                            areLocation = true;

                            cardViewPosition.setVisibility(View.VISIBLE);
                            cardViewPositionNull.setVisibility(View.GONE);
                            Timber.e("Actual Location: %s - %s", AddWorkOrderActivity.this.location.getLatitude(), AddWorkOrderActivity.this.location.getLongitude());
                            // Se actualíza el conpes principal con las cordenadas tomadas por GPS
                            ConpesPrincipal conpesPrincipal = appDbManager.conpesPrincipal().getByOrder(order);
                            // Coordinates are stored as decimal strings on the order row.
                            // updateOrderProcess re-reads the row on each call and never sets
                            // them, so later form saves keep these values.
                            conpesPrincipal.setLatitud(String.valueOf(AddWorkOrderActivity.this.location.getLatitude()));
                            conpesPrincipal.setLongitud(String.valueOf(AddWorkOrderActivity.this.location.getLongitude()));
                            appDbManager.conpesPrincipal().update(conpesPrincipal);
                        } else {
                            cardViewPositionNull.setVisibility(View.VISIBLE);
                            snackbarLocation.dismiss();
                            snackbarLocationError.show();
                        }
                    }, 3000))
                    .addOnFailureListener(this, e -> new Handler().postDelayed(() -> {
                        cardViewPositionNull.setVisibility(View.VISIBLE);
                        snackbarLocation.dismiss();
                        snackbarLocationError.show();
                    }, 3000))
                    .addOnCanceledListener(() -> new Handler().postDelayed(() -> {
                        cardViewPositionNull.setVisibility(View.VISIBLE);
                        snackbarLocation.dismiss();
                        snackbarLocationError.show();
                    }, 3000));
        } else {
            // With GPS off, the settings dialog from verifyGPS is on screen; the error snackbar is
            // hidden and shown again after 1000 ms together with the no-position card.
            if (snackbarLocationError.isShown()) {
                snackbarLocationError.dismiss();
            }
            new Handler().postDelayed(() -> {
                cardViewPositionNull.setVisibility(View.VISIBLE);
                snackbarLocationError.show();
            }, 1000);
        }
    }

    /**
     * Agrega una mano de obra (<code>conpesManoObra</code>)
     * a la orden actual
     *
     * @param description
     */
    private void addWorkforce(String description) {
        // The dialog returns only a description, so the workforce is looked up by it; the ID of
        // the row found is used both for the in-memory list and for the link row inserted below.
        final ConpesManoObra conpesManoObra = appDbManager.conpesManoObra().getByDescription(description);
        Timber.w("[addWorkforce] - Mano Obra ID: %s, description: %s", conpesManoObra.getId(), conpesManoObra.getDescripcion());

        // Actualiza los objetos en memoria
        workforcesArrayList.add(conpesManoObra);

        // Le agrega el id de mano obra y número de orden
        appDbManager.conpesPrincipalManoObra().insert(new ConpesPrincipalManoObra(conpesManoObra.getId(), order));

        // The adapter and the empty-state views follow the in-memory list after the addition.
        workforcesAdapter.setConpesManoObraArrayList(workforcesArrayList);
        if (workforcesArrayList.isEmpty()) {
            textViewNotAreWorkforces.setVisibility(View.VISIBLE);
            recyclerViewWorkforces.setVisibility(View.GONE);
        } else {
            textViewNotAreWorkforces.setVisibility(View.GONE);
            recyclerViewWorkforces.setVisibility(View.VISIBLE);
        }

        // Reloading materials also recomputes which material buttons are enabled, since the new
        // workforce's accion_material may turn on add or remove.
        loadMaterials();

    }

    /**
     * Elimina la mano de obra (<code>conpesManoObra</code>) seleccionado
     * de la orden actual.
     *
     * @param description
     */
    private void removeWorkforce(String description) {
        // Undoes a workforce: it leaves the list, its link row is deleted, its installed materials
        // are deleted one by one with their stock returned, and its removed-material rows are
        // deleted.
        final ConpesManoObra conpesManoObra = appDbManager.conpesManoObra().getByDescription(description);
        Timber.w("[removeWorkforce] - Mano Obra ID: %s, description: %s", conpesManoObra.getId(), conpesManoObra.getDescripcion());

        // Elimina los datos de los objetos en memoria
        Iterator<ConpesManoObra> iterator = workforcesArrayList.iterator();
        // Entries are compared by ID, so every copy with that ID leaves the list, not only the
        // first.
        while (iterator.hasNext()) {
            if (iterator.next().getId() == conpesManoObra.getId())
                iterator.remove();
        }
        // The link is deleted by workforce ID and order number.
        long rowAM = appDbManager.conpesPrincipalManoObra().remove(conpesManoObra.getId(), order);
        Timber.w("[removeWorkforce] - Result: %s", rowAM);

        workforcesAdapter.setConpesManoObraArrayList(workforcesArrayList);
        if (workforcesArrayList.isEmpty()) {
            textViewNotAreWorkforces.setVisibility(View.VISIBLE);
            recyclerViewWorkforces.setVisibility(View.GONE);
        } else {
            textViewNotAreWorkforces.setVisibility(View.GONE);
            recyclerViewWorkforces.setVisibility(View.VISIBLE);
        }

        // For each installed material of this workforce in this order, the article is found by UCC
        // code and passed to deleteMaterialFromAdapter in mode 0, which deletes one matching
        // installed row and adds its quantity back to stock. Example: a row with quantity 3 and
        // stock 7 leaves stock 10.
        Cursor cursorMaterial = appDbManager.realizarQuery("SELECT * FROM conpes_dato_material WHERE mano_obra_id = ? AND num_orden = ?", new String[]{String.valueOf(conpesManoObra.getId()), order});
        if (cursorMaterial.moveToFirst()) {
            do {
                Cursor cursorArticulo = appDbManager.realizarQuery("SELECT * FROM articulos WHERE codigoucc = ? LIMIT 1", new String[]{cursorMaterial.getString(cursorMaterial.getColumnIndex("material_coducc"))});
                if (cursorArticulo.moveToFirst()) {
                    ArticleForAdapter articleForAdapter = new ArticleForAdapter();
                    articleForAdapter.setArticulo(appDbManager.articulos().getByCodeUcc(cursorArticulo.getString(cursorArticulo.getColumnIndex("codigoucc"))));
                    articleForAdapter.setQuantity(cursorMaterial.getInt(cursorMaterial.getColumnIndex("material_cant")));
                    articleForAdapter.setState("Instalado");
                    deleteMaterialFromAdapter(articleForAdapter, 0);
                }
                cursorArticulo.close();
            } while (cursorMaterial.moveToNext());
        }
        cursorMaterial.close();
        // Removed-material rows carry no stock change, so all of this workforce's rows for the
        // order are deleted in one statement.
        appDbManager.ejecutarDelete("conpes_dato_material_ret", "mano_obra_id = ? AND num_orden = ?", new String[]{String.valueOf(conpesManoObra.getId()), order});
        cursorMaterial.close();

        // A final reload rebuilds the material list and the button states from what remains in the
        // database.
        loadMaterials();

    }

    /**
     * Carga las imagenes de la orden actual
     */
    private void loadImages() {
        // Only rows tagged with the step value "CONPES" belong to this screen, and
        // onActivityResult saves new images with that tag so they reload here. Rows are appended
        // to imagenes, so this is called once per load, from mainProcess.
        Cursor cursorImagenes = appDbManager.realizarQuery("SELECT * FROM imagenes WHERE num_orden = ? AND paso = ?", new String[]{order, "CONPES"});
        if (cursorImagenes.moveToFirst()) {
            do {
                imagenes.add(new Imagen(cursorImagenes.getString(cursorImagenes.getColumnIndex("nombre")),
                        cursorImagenes.getString(cursorImagenes.getColumnIndex("paso")),
                        cursorImagenes.getString(cursorImagenes.getColumnIndex("ruta")),
                        cursorImagenes.getString(cursorImagenes.getColumnIndex("ruta_comprimida")),
                        cursorImagenes.getString(cursorImagenes.getColumnIndex("estado")),
                        cursorImagenes.getString(cursorImagenes.getColumnIndex("fecha_guardada")),
                        cursorImagenes.getString(cursorImagenes.getColumnIndex("fecha_borrada")),
                        cursorImagenes.getString(cursorImagenes.getColumnIndex("num_orden"))));
            } while (cursorImagenes.moveToNext());
        }
        cursorImagenes.close();
        imagesAdapter.notifyDataSetChanged();
        if (imagenes.size() == 0)
            textViewNotAreImages.setVisibility(View.VISIBLE);
        else
            textViewNotAreImages.setVisibility(View.GONE);
    }

    /**
     * Carga los materiales de la orden actual
     */
    private void loadMaterials() {
        // A fresh list replaces the field on each call, and setStateOfMaterialButtons runs here,
        // so every reload also resets the add and remove buttons from the current workforces.
        articleForAdapterArrayList = new ArrayList<>();
        articleForAdapterArrayList.addAll(appDbManager.articulos().getAllArticlesForAdapterByOrder(order));
        articlesAdapter.setArticlesForAdapters(articleForAdapterArrayList);
        setStateOfMaterialButtons();
        if (articleForAdapterArrayList.isEmpty())
            textViewNotAreMaterials.setVisibility(View.VISIBLE);
        else
            textViewNotAreMaterials.setVisibility(View.GONE);
    }

    /**
     * Inicia el dialogo de ubicación con los datos actuales para modificarlos
     */
    private void modifyLocation() {
        // Opens the same dialog filled with the current four location strings so they can be
        // edited; the answer again arrives in onFinish.
        SetLocationDialog.getInstance(department, city, district, address).show(getSupportFragmentManager(), "DIALOG_SET_LOCATION");
    }


    /**
     * Shows the image first, then inserts its row; the state is always stored as "no_enviada",
     * whatever state the Imagen object carries.
     */
    private void addImageToAdapter(Imagen imagen) {
        imagenes.add(imagen);
        imagesAdapter.notifyDataSetChanged();
        textViewNotAreImages.setVisibility(View.GONE);

        ContentValues valoresImagen = new ContentValues();
        valoresImagen.put("nombre", imagen.getNombre());
        valoresImagen.put("paso", imagen.getPaso());
        valoresImagen.put("ruta", imagen.getRuta());
        valoresImagen.put("ruta_comprimida", imagen.getRutaComprimida());
        valoresImagen.put("estado", "no_enviada");
        valoresImagen.put("fecha_guardada", imagen.getFechaGuardada());
        valoresImagen.put("fecha_borrada", imagen.getFechaBorrada());
        valoresImagen.put("num_orden", imagen.getOrden());

        appDbManager.realizarInsert("imagenes", valoresImagen);
    }

    /**
     * The row is deleted by name and order, so two images sharing a name would both go, which is
     * why onActivityResult keeps names distinct. Only the database row and the list entry are
     * removed here; the copied file is not touched.
     */
    private void removeImageFromAdapter(Imagen imagen) {
        imagenes.remove(imagen);
        imagesAdapter.notifyDataSetChanged();

        appDbManager.ejecutarDelete("imagenes", "nombre = ? AND num_orden = ?", new String[]{imagen.getNombre(), order});

        if (imagenes.size() == 0)
            textViewNotAreImages.setVisibility(View.VISIBLE);
        else
            textViewNotAreImages.setVisibility(View.GONE);
    }

    /**
     * Agrega un material instalado a la orden y descuenta su cantidad del inventario
     *
     * @param articleForAdapter
     */
    private void addMaterialToAdapter(ArticleForAdapter articleForAdapter) {
        // The entry is shown before the database work, and the list is not reloaded from the
        // database at the end.
        articleForAdapterArrayList.add(articleForAdapter);
        articlesAdapter.setArticlesForAdapters(articleForAdapterArrayList);
        textViewNotAreMaterials.setVisibility(View.GONE);

        ContentValues contentValuesMaterial = new ContentValues();

        // The material row is tied to the first workforce of this order whose accion_material is
        // not 1, the same filter the add button applies. When no such workforce exists no row is
        // inserted, the entry stays on screen until the next reload, and the stock update below
        // still runs.
        Cursor cursorManoObra = appDbManager.realizarQuery("SELECT * FROM conpes_mano_obra WHERE id in (SELECT mano_obra_id FROM conpes_principal_mano_obra WHERE num_orden = ?) AND accion_material != 1 LIMIT 1", new String[]{order});
        if (cursorManoObra.moveToFirst()) {
            contentValuesMaterial.put("material_coducc", articleForAdapter.getArticulo().getCodigoUcc());
            contentValuesMaterial.put("material_cant", articleForAdapter.getQuantity());
            contentValuesMaterial.put("mano_obra_id", cursorManoObra.getString(cursorManoObra.getColumnIndex("id")));
            contentValuesMaterial.put("num_orden", order);
            appDbManager.realizarInsert("conpes_dato_material", contentValuesMaterial);
        }
        cursorManoObra.close();

        // Stock is read from articuloscliente through the article's codarticulo and written back
        // minus the quantity, with no lower bound: stock 10 and quantity 3 store 7, stock 2 and
        // quantity 3 store -1. Without a stock row the total starts at 0, but the update then
        // matches no row and nothing changes.
        int inventoryTotal = 0;
        Cursor cursorTotal = appDbManager.realizarQuery("SELECT cantidad_material FROM articuloscliente WHERE codigo_material = (SELECT codarticulo FROM articulos WHERE codigoucc = ?) LIMIT 1", new String[]{articleForAdapter.getArticulo().getCodigoUcc()});
        if (cursorTotal.moveToFirst()) {
            inventoryTotal = cursorTotal.getInt(cursorTotal.getColumnIndex("cantidad_material"));
        }
        cursorTotal.close();

        // This lookup only confirms the article exists before the stock update; its UCC code is
        // the same one used above.
        Cursor cursorArticulo = appDbManager.realizarQuery("SELECT * FROM articulos WHERE codigoucc = ?", new String[]{articleForAdapter.getArticulo().getCodigoUcc()});
        if (cursorArticulo.moveToFirst()) {
            int newInventoryTotal = inventoryTotal;
            newInventoryTotal = newInventoryTotal - articleForAdapter.getQuantity();

            ContentValues cv_articulos = new ContentValues();
            cv_articulos.put("cantidad_material", newInventoryTotal);
            appDbManager.realizarUpdate("articuloscliente", cv_articulos, "codigo_material = (SELECT codarticulo FROM articulos WHERE codigoucc = ?)", new String[]{cursorArticulo.getString(cursorArticulo.getColumnIndex("codigoucc"))});
        }
        cursorArticulo.close();
    }

    /**
     * Records a removed material: the entry is shown at once and a row goes to
     * conpes_dato_material_ret under the first workforce of the order with accion_material above
     * 0. Stock is not changed. With no such workforce a toast appears, nothing is stored, and the
     * entry stays listed until the next reload.
     */
    private void removeMaterialToAdapter(ArticleForAdapter articleForAdapter) {
        articleForAdapterArrayList.add(articleForAdapter);
        articlesAdapter.setArticlesForAdapters(articleForAdapterArrayList);
        textViewNotAreMaterials.setVisibility(View.GONE);

        Cursor cursorManoObra = appDbManager.realizarQuery("SELECT * FROM conpes_mano_obra WHERE id in (SELECT mano_obra_id FROM conpes_principal_mano_obra WHERE num_orden = ?) AND accion_material > 0 LIMIT 1", new String[]{order});
        if (cursorManoObra.moveToFirst()) {
            ContentValues contentValuesMaterial = new ContentValues();
            contentValuesMaterial.put("material_coducc", articleForAdapter.getArticulo().getCodigoUcc());
            contentValuesMaterial.put("material_cant", articleForAdapter.getQuantity());
            contentValuesMaterial.put("mano_obra_id", cursorManoObra.getString(cursorManoObra.getColumnIndex("id")));
            contentValuesMaterial.put("num_orden", order);

            appDbManager.realizarInsert("conpes_dato_material_ret", contentValuesMaterial);
        } else {
            Toast.makeText(this, "NO", Toast.LENGTH_LONG).show();
        }
        cursorManoObra.close();
    }

    /**
     * Elimina un material de la orden; mode 0 o 2 devuelve su cantidad al inventario
     *
     * @param articleForAdapter
     * @param mode
     */
    private void deleteMaterialFromAdapter(ArticleForAdapter articleForAdapter, int mode) {
        // The list removal relies on ArticleForAdapter equality; the loadMaterials call at the end
        // rebuilds the list from the database in any case, so the screen ends up matching the
        // stored rows.
        articleForAdapterArrayList.remove(articleForAdapter);
        articlesAdapter.setArticlesForAdapters(articleForAdapterArrayList);

        // Mode 0 deletes one installed row matching this entry's code, order and quantity. Mode 1
        // or 2 deletes a removed row, matching on code and order, so it clears every removed row
        // with that code in the order.
        if (mode == 0)
            appDbManager.ejecutarDelete("conpes_dato_material", "rowid IN (SELECT rowid FROM conpes_dato_material WHERE material_coducc = ? AND num_orden = ? AND material_cant = ? LIMIT 1)", new String[]{articleForAdapter.getArticulo().getCodigoUcc(), order, String.valueOf(articleForAdapter.getQuantity())});
        else
            appDbManager.ejecutarDelete("conpes_dato_material_ret", "material_coducc = ? AND num_orden = ?", new String[]{articleForAdapter.getArticulo().getCodigoUcc(), order});

        // Si es un medidor, se borran sus datos de openr_nuevoapa, openr_conapanu y principal_nuevo_medidor
        if (articleForAdapter.getArticulo().getSerie() == 1) {
            // These deletes filter only by the order number, so every new-meter record of the
            // order goes, whichever serial article triggered it.
            appDbManager.ejecutarDelete("openr_nuevoapa", "NUM_OS = ?", new String[]{order});
            appDbManager.ejecutarDelete("openr_conapanu", "NUM_OS = ?", new String[]{order});
            appDbManager.ejecutarDelete("principal_nuevo_medidor", "ca_orden = ?", new String[]{order});
        }

        // Modes 0 and 2 add the quantity back to stock, for example stock 7 and quantity 3 store
        // 10. Mode 1, used for removed entries, leaves stock unchanged, as removeMaterialToAdapter
        // never subtracted from it.
        if (mode == 0 || mode == 2) {
            int inventoryTotal = 0;
            Cursor cursorTotal = appDbManager.realizarQuery("SELECT cantidad_material FROM articuloscliente WHERE codigo_material = (SELECT codarticulo FROM articulos WHERE codigoucc = ?) LIMIT 1", new String[]{articleForAdapter.getArticulo().getCodigoUcc()});
            if (cursorTotal.moveToFirst()) {
                inventoryTotal = cursorTotal.getInt(cursorTotal.getColumnIndex("cantidad_material"));
            }

            int newInventoryTotal = inventoryTotal;
            newInventoryTotal = newInventoryTotal + articleForAdapter.getQuantity();

            ContentValues cv_articulos = new ContentValues();
            cv_articulos.put("cantidad_material", newInventoryTotal);
            appDbManager.realizarUpdate("articuloscliente", cv_articulos, "codigo_material = (SELECT codarticulo FROM articulos WHERE codigoucc = ?)", new String[]{articleForAdapter.getArticulo().getCodigoUcc()});
            cursorTotal.close();
        }

        loadMaterials();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one message at a
     * time: workforces, plate, center, location, images, observations, then client. The location
     * check fails only when all four parts are empty; one non-empty part is enough to pass.
     */
    private boolean validateProcess() {
        if (workforcesArrayList.isEmpty()) {
            Toast.makeText(this, "Seleccione una acción para continuar", Toast.LENGTH_LONG).show();
            return false;
        }
        if (editTextTransformPlate.getText().toString().isEmpty()) {
            editTextTransformPlate.setError("Este campo es obligatorio");
            editTextTransformPlate.requestFocus();
            return false;
        }

        if (editTextTransformCenter.getText().toString().isEmpty()) {
            editTextTransformCenter.setError("Este campo es obligatorio");
            editTextTransformCenter.requestFocus();
            return false;
        }
        if (department.isEmpty() && city.isEmpty() && district.isEmpty() && address.isEmpty()) {
            Toast.makeText(this, "Debe ingresar una ubicación para poder continuar", Toast.LENGTH_LONG).show();
            return false;
        }
        // Solo se avisa; la falta de GPS no bloquea el cierre
        if (!areLocation) {
            Toast.makeText(this, "Aún no se ha tomado la localización por GPS", Toast.LENGTH_LONG).show();
        }
        if (imagesAdapter.getItemCount() == 0) {
            Toast.makeText(this, "Debe ingresar un mínimo de una (1) imagen", Toast.LENGTH_LONG).show();
            return false;
        }
        if (editTextObservations.getText().toString().isEmpty()) {
            editTextObservations.setError("Este campo es obligatorio");
            editTextObservations.requestFocus();
            return false;
        }

        if (selectedCliente == 0) {
            Toast.makeText(AddWorkOrderActivity.this, "Seleccione un cliente válido", Toast.LENGTH_SHORT).show();
            spnCliente.requestFocus();
            return false;
        }
        return true;
    }


    /**
     * Each setText fires that field's watcher, so loading these five values saves the form five
     * times, the last save holding all of them.
     */
    private void loadClientFields(ConpesPrincipal conpesPrincipal) {
        edtCtCliente.setText(conpesPrincipal.getCtCliente());
        edtPtCliente.setText(conpesPrincipal.getPtCliente());
        edtFactorMultiplicador.setText(conpesPrincipal.getFactorMultiplicador());
        edtCaja.setText(conpesPrincipal.getCaja());
        edtNivelVoltaje.setText(conpesPrincipal.getNivelVoltaje());
    }

    /**
     * This overwrites every form field in ConpesPrincipal on each keystroke, through the text
     * watchers. The client fields are loaded back into their inputs when an order is reopened.
     */
    private void updateOrderProcess() {
        // The row is re-read on every call and only the listed fields are overwritten, so values
        // kept elsewhere on it, such as the GPS coordinates, survive. The client is written only
        // for a real choice, so position 0 keeps the stored value; every other field is stored as
        // its current text, empty text included.
        ConpesPrincipal conpesPrincipal = appDbManager.conpesPrincipal().getByOrder(order);
        conpesPrincipal.setActa(this.acta);
        conpesPrincipal.setCt(!editTextTransformCenter.getText().toString().isEmpty() ? editTextTransformCenter.getText().toString() : "");
        conpesPrincipal.setMt(!editTextTransformPlate.getText().toString().isEmpty() ? editTextTransformPlate.getText().toString() : "");
        if (selectedCliente != 0) {
            conpesPrincipal.setCliente(String.valueOf(selectedCliente));
        }
        conpesPrincipal.setCtCliente(!edtCtCliente.getText().toString().isEmpty() ? edtCtCliente.getText().toString() : "");
        conpesPrincipal.setPtCliente(!edtPtCliente.getText().toString().isEmpty() ? edtPtCliente.getText().toString() : "");
        conpesPrincipal.setFactorMultiplicador(!edtFactorMultiplicador.getText().toString().isEmpty() ? edtFactorMultiplicador.getText().toString() : "");
        conpesPrincipal.setCaja(!edtCaja.getText().toString().isEmpty() ? edtCaja.getText().toString() : "");
        conpesPrincipal.setNivelVoltaje(!edtNivelVoltaje.getText().toString().isEmpty() ? edtNivelVoltaje.getText().toString() : "");
        conpesPrincipal.setDepartamento(!department.isEmpty() ? department : "");
        conpesPrincipal.setCiudad(!city.isEmpty() ? city : "");
        conpesPrincipal.setBarrio(!district.isEmpty() ? district : "");
        conpesPrincipal.setDireccionReferencia(!address.isEmpty() ? address : "");
        conpesPrincipal.setObservaciones(!editTextObservations.getText().toString().isEmpty() ? editTextObservations.getText().toString() : "");
        appDbManager.conpesPrincipal().update(conpesPrincipal);
    }

    /**
     * Verifica que el GPS esté activado; si no, ofrece ir a los ajustes
     *
     * @return <code>true</code> si está activado o <code>false</code> si no
     */
    private boolean verifyGPS() {
        // Only the GPS provider is checked, and a missing LocationManager counts as enabled. When
        // GPS is off, a dialog offers the location settings screen and false is returned at once,
        // without waiting for the user's choice.
        LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
        if (locationManager != null && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialog.setMessage("Debe activar el GPS")
                    .setPositiveButton("Ir a ajustes", (dialogInterface, i) -> {
                        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    });
            alertDialog.create().show();
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results both end as pathPhoto, which the shared block below copies
        // into the app's image folder; the questionnaire result sets no path, so that block is
        // skipped.
        if (resultCode == RESULT_OK) {
            String pathPhoto = null;
            switch (requestCode) {
                case INTENT_CAMARA:
                    try {
                        // A NullPointerException from the camera helper leaves pathPhoto null, so
                        // no image is added and only a toast is shown.
                        pathPhoto = fotoDeCamara.getPhotoPath();
                        fotoDeCamara.addToGallery();
                    } catch (NullPointerException e) {
                        Toast.makeText(AddWorkOrderActivity.this, "Error al cargar la foto, intente de nuevo.", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case INTENT_GALERIA:
                    galleryPhoto.setPhotoUri(Objects.requireNonNull(data).getData());
                    // A weight of 0 from ManipuladorImagen.pesoKBytesFile rejects the chosen file
                    // before anything is copied, and the method returns without touching the image
                    // list.
                    if (ManipuladorImagen.pesoKBytesFile(galleryPhoto.getPath()) != 0) {
                        pathPhoto = galleryPhoto.getPath();
                    } else {
                        Toast.makeText(AddWorkOrderActivity.this, "La imagen que eligió no es valida.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    break;
                case INTENT_PRE_OPERATIONAL:
                    // Paso 1: Formulario pre-operacional
                    Toast.makeText(AddWorkOrderActivity.this, "Se diligenció el formulario inicial (Pre-Operacional)", Toast.LENGTH_LONG).show();
                    // The acta returned by the form replaces the order number used until now;
                    // requireNonNull throws when no data intent came back.
                    this.acta = Objects.requireNonNull(data).getStringExtra("acta");
                    // Se toma la posición del GPS
                    setLocationFromGPS();
                    // Se actualiza el paso 1 al paso 2
                    ConpesPrinEst conpesPrinEst = appDbManager.conpesPrinEst().getByOrder(order);
                    conpesPrinEst.setPaso(2);
                    appDbManager.conpesPrinEst().update(conpesPrinEst);
                    break;
            }
            if (pathPhoto != null) {
                try {
                    Constantes.crearRutaCarpetaImg();

                    // Formato de fecha
                    String formatteDateTime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());

                    // Nombre de la imagen Ej: (123456_20191021224625)
                    String name = order + "_" + formatteDateTime;

                    // Names are the order plus a fourteen-digit local timestamp down to the
                    // second. Each existing image whose name equals the current name appends "_1",
                    // checked in list order: with X and then X_1 already present, a new X becomes
                    // X_1 and then X_1_1.
                    for (Imagen imagen : imagenes) {
                        if (imagen.getNombre().equals(name))
                            name += "_1";
                    }

                    // Ruta destino donde se guarda la imagen capturada por la cámara
                    File rutaDestino = Constantes.getRutaDestinoImg(name);
                    // The picked or captured file is copied, not moved; the Imagen records the
                    // copy's absolute path, takes its date from that copy through FechaUtils, and
                    // starts with no compressed path and no deletion date.
                    FileUtils.copyFile(new File(pathPhoto), rutaDestino);

                    final Imagen imagen = new Imagen(name, "CONPES", rutaDestino.getAbsolutePath(), null, "no_enviada", FechaUtils.extraerFechaTomadaImagen(rutaDestino.getAbsolutePath()), null, order);
                    addImageToAdapter(imagen);

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(AddWorkOrderActivity.this, "No se pudo guardar la imagen, revise su almacenamiento y reintente.", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Any other cancelled request, such as the camera or the gallery, is ignored and the
            // screen stays open.
            if (requestCode == INTENT_PRE_OPERATIONAL && !areProOperational)
                finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Obtiene la ubicación de la orden
            case R.id.button_location:
                // The button stays disabled until the location dialog answers through onFinish.
                // The blank dialog is chosen only when one of the four strings is null; since
                // onCreate sets them empty, the filled-in dialog opens unless a loaded value was
                // null.
                buttonLocation.setEnabled(false);
                if (department == null || city == null || district == null || address == null)
                    setLocation();
                else
                    modifyLocation();
                break;

            // Agrega manos de obra a la orden actual
            case R.id.button_add_workforces:
                // Disabled until FindWorkforceDialog reports back through onFinish(String, int),
                // which re-enables it whether or not a workforce was chosen.
                buttonAddAction.setEnabled(false);
                FindWorkforceDialog.getInstance(order).show(getSupportFragmentManager(), "DIALOG_FIND_WORKFORCE");
                break;

            // Agrega materiales a la orden actual
            case R.id.button_add_material:
                // Only workforces whose accion_material is not 1 may receive installed material.
                // The dialog opens whenever any workforce exists, even when this ID list ends up
                // empty.
                ArrayList<Integer> workforcesIds = new ArrayList<>();
                for (ConpesManoObra conpesManoObra : workforcesArrayList) {
                    if (conpesManoObra.getAccionMaterial() != 1) {
                        workforcesIds.add(conpesManoObra.getId());
                    }
                }
                if (!workforcesArrayList.isEmpty()) {
                    buttonAddMaterial.setEnabled(false);
                    InstallMaterialDialog.getInstance(this, 2, order, acta, workforcesIds).show(getSupportFragmentManager(), "INSTALL_MATERIAL_DIALOG");
                } else {
                    Toast.makeText(this, "Debe ingresar al menos UNA acción antes.", Toast.LENGTH_LONG).show();
                }
                break;

            // Retira materiales de la orden actual
            case R.id.button_remove_material:
                // Workforces with accion_material above 0 may receive removed material; as with
                // installing, the dialog opens whenever any workforce exists.
                ArrayList<Integer> workforcesIdsReturn = new ArrayList<>();
                for (ConpesManoObra conpesManoObra : workforcesArrayList) {
                    if (conpesManoObra.getAccionMaterial() > 0) {
                        workforcesIdsReturn.add(conpesManoObra.getId());
                    }
                }
                if (!workforcesArrayList.isEmpty()) {
                    buttonRemoveMaterial.setEnabled(false);
                    RemoveMaterialDialog.getInstance(this, 2, order, workforcesIdsReturn).show(getSupportFragmentManager(), "INSTALL_MATERIAL_DIALOG");
                } else {
                    Toast.makeText(this, "Debe ingresar al menos UNA acción antes.", Toast.LENGTH_LONG).show();
                }
                break;

            // Agrega imagenes a la orden actual
            case R.id.button_add_images:
                // The limit is checked by exact count, so the choice between gallery and camera is
                // offered for any count other than 10.
                if (imagesAdapter.getItemCount() != 10) {
                    new AlertDialog.Builder(this)
                            .setMessage("¿Cómo desea agregar las imagenes?")
                            .setNegativeButton("Galería", (dialog, which) -> startActivityForResult(galleryPhoto.openGalleryIntent(), INTENT_GALERIA))
                            .setPositiveButton("Cámara", (dialog, which) -> {
                                try {
                                    startActivityForResult(fotoDeCamara.takePhotoIntent(), INTENT_CAMARA);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }).create().show();
                } else {
                    Toast.makeText(this, "No se puedne ingresar más de diez (10) imágenes", Toast.LENGTH_LONG).show();
                }
                break;

            // Completa y cierra una orden con estado 'INICIADA'
            case R.id.button_close_order:
                // Closing saves the form, moves the stored step to 3 and replaces this screen with
                // the closing form; reopening the order then takes the step 3 branch of
                // mainProcess. The wait dialog shown here is dismissed in onDestroy after finish.
                if (validateProcess()) {
                    progressDialog.show();
                    updateOrderProcess();
                    Toast.makeText(this, "Orden guardada!", Toast.LENGTH_LONG).show();
                    ConpesPrinEst conpesPrinEst = appDbManager.conpesPrinEst().getByOrder(order);
                    conpesPrinEst.setPaso(3);
                    appDbManager.conpesPrinEst().update(conpesPrinEst);
                    Intent intent = new Intent(AddWorkOrderActivity.this, PostQuestWorkOrderActivity.class);
                    intent.putExtra("order", order);
                    intent.putExtra("act", acta);
                    startActivity(intent);
                    finish();
                }
                break;

            // Vuelve a cargar el gps
            case R.id.cardview_position_null:
                // Confirms before asking for the GPS position again; the retry follows the same
                // path as the first attempt, including the GPS check.
                new AlertDialog.Builder(this)
                        .setMessage("¿Volver a intentar tomar la posición mediante GPS?")
                        .setNegativeButton("cancelar", null)
                        .setPositiveButton("Reintentar", (dialog, which) -> setLocationFromGPS())
                        .create().show();
                break;
        }
    }

    /**
     * Any null argument means the dialog gave no address: only the button is re-enabled. Otherwise
     * the views and fields take the new values, the button text switches to modify, and the form
     * is saved so the address reaches the order row.
     */
    @Override
    public void onFinish(String department, String city, String district, String address) {
        buttonLocation.setEnabled(true);
        if (department != null && city != null && district != null && address != null) {
            textViewNotAreLocation.setVisibility(View.GONE);
            linearLayoutLocation.setVisibility(View.VISIBLE);
            textViewDepartment.setText(department);
            textViewCity.setText(city);
            textViewDistrict.setText(district);
            textViewAddress.setText(address);
            this.department = department;
            this.city = city;
            this.district = district;
            this.address = address;
            buttonLocation.setText("Modificar Ubicación");
            updateOrderProcess();
        }
    }

    /**
     * A null description or a quantity of -1 or lower means nothing was chosen; apart from that
     * check the quantity is not used.
     */
    @Override
    public void onFinish(String description, int quantity) {
        buttonAddAction.setEnabled(true);
        if (description != null && quantity > -1)
            addWorkforce(description);
    }

    /**
     * Only a positive quantity with both strings set records an installed material; any other
     * answer just reloads the list from the database, which also resets the button states.
     */
    @Override
    public void onAdd(String description, String codeUcc, int quantity) {
        buttonAddMaterial.setEnabled(true);
        if (description != null && codeUcc != null && quantity > 0) {
            ArticleForAdapter articleForAdapter = new ArticleForAdapter();
            articleForAdapter.setArticulo(appDbManager.articulos().getByCodeUcc(codeUcc));
            articleForAdapter.setState("Instalado");
            articleForAdapter.setQuantity(quantity);
            addMaterialToAdapter(articleForAdapter);
        } else {
            loadMaterials();
        }
    }

    /**
     * The quantity is passed on as given, without the positive check onAdd applies; with a missing
     * description or code the list is reloaded instead.
     */
    @Override
    public void onRemove(String description, String codeUcc, int quantity) {
        buttonRemoveMaterial.setEnabled(true);
        if (description != null && codeUcc != null) {
            ArticleForAdapter articleForAdapter = new ArticleForAdapter();
            articleForAdapter.setArticulo(appDbManager.articulos().getByCodeUcc(codeUcc));
            articleForAdapter.setState("Retirado");
            articleForAdapter.setQuantity(quantity);
            removeMaterialToAdapter(articleForAdapter);
        } else {
            loadMaterials();
        }
    }

    /**
     * The state text chooses the delete mode: "Instalado" entries use mode 0, which deletes one
     * installed row and restores stock; any other state uses mode 1, which clears removed rows by
     * code without touching stock.
     */
    @Override
    public void onLongClick(ArticleForAdapter articleForAdapter, int position) {
        new AlertDialog.Builder(this)
                .setMessage("¿Desea eliminar el material instalado?")
                .setNegativeButton("cancelar", null)
                .setPositiveButton("Si, eliminar", (dialog, which) -> {
                    if (articleForAdapter.getState().equals("Instalado")) {
                        deleteMaterialFromAdapter(articleForAdapter, 0);
                    } else {
                        deleteMaterialFromAdapter(articleForAdapter, 1);
                    }
                }).create().show();
    }

    /**
     * Deletion after confirmation removes the entry from the strip and its database row through
     * removeImageFromAdapter.
     */
    @Override
    public void onClick(Imagen imagen, int position) {
        new AlertDialog.Builder(this)
                .setMessage("¿Desea eliminar la imagen?")
                .setNegativeButton("cancelar", null)
                .setPositiveButton("Si, eliminar", (dialog, which) -> removeImageFromAdapter(imagen)).create().show();
    }

    /**
     * Runs after each return from the questionnaires, camera, gallery or settings. All four
     * buttons are enabled first, then loadMaterials disables the material buttons again according
     * to the workforces, so only add-workforce and close-order stay on regardless.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        buttonAddAction.setEnabled(true);
        buttonCloseOrder.setEnabled(true);
        buttonRemoveMaterial.setEnabled(true);
        buttonAddMaterial.setEnabled(true);
        loadMaterials();
    }

    /**
     * Back only leaves after confirmation, saving the form first. The WorkOrderFragment here is a
     * new instance made just for this call; its loadOrders call runs 500 ms later inside a try
     * block that prints any exception.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage("¿Está seguro de salir y abandonar el proceso de creación de orden de trabajo?")
                .setNegativeButton("cancelar", null)
                .setPositiveButton("Si, salir", (dialog, which) -> {
                    updateOrderProcess();
                    Toast.makeText(this, "Se guardó la orden", Toast.LENGTH_LONG).show();
                    new Handler().postDelayed(() -> {
                        try {
                            WorkOrderFragment workOrderFragment = new WorkOrderFragment();
                            workOrderFragment.loadOrders();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 500);
                    finish();
                }).create().show();
    }

    /**
     * Saving also happens here, so leaving through the toolbar, which only calls finish, still
     * stores the form; it runs after super.onDestroy, and the toast appears on every destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        updateOrderProcess();
        Toast.makeText(this, "Se guardó la orden", Toast.LENGTH_LONG).show();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Every menu item reports as handled; only the home button, shown as a close icon, asks for
     * confirmation before finishing.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            new AlertDialog.Builder(this)
                    .setMessage("¿Está seguro de salir y abandonar el proceso de creación de orden de trabajo?")
                    .setNegativeButton("cancelar", null)
                    .setPositiveButton("Si, salir", (dialog, which) -> finish()).create().show();
        }
        return true;
    }


}
