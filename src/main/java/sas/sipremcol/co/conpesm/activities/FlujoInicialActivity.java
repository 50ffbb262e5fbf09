/*
 * Runs one step of an order at a time, such as VS, VM, RI or MDV. The step number comes from
 * ManagerOrden and the order data from AppDbManager. onCreate binds views in referenciarVistas,
 * then procesamiento loads the order and shows the matching sections, or hands off to a saved
 * resume screen. The VM step uses four tabs (seals, meter, tests, census); each tab validates and
 * saves its own part, and onPause saves them again. Other steps save through btnGuardar into
 * metodosGuardar, which appends to the order's observation and then either restarts for the next
 * step or opens FlujoNuevoActivity.
 */
package sas.sipremcol.co.conpesm.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.kosalgeek.android.photoutil.GalleryPhoto;
import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.adapters.AdapterAparatos;
import sas.sipremcol.co.conpesm.adapters.AlarmasAdapter;
import sas.sipremcol.co.conpesm.adapters.ImagenesAdapter;
import sas.sipremcol.co.conpesm.adapters.OtherSupplyAdapter;
import sas.sipremcol.co.conpesm.adapters.PruebaRSTAdapter;
import sas.sipremcol.co.conpesm.adapters.TipoIrregularidadesAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.dialogs.OtherSuplyDialog;
import sas.sipremcol.co.conpesm.modelos.datos.Sello;
import sas.sipremcol.co.conpesm.models.forms.FormVerOrdenMovil;
import sas.sipremcol.co.conpesm.modelos.open.OpenOsaccion;
import sas.sipremcol.co.conpesm.modelos.openr.OpenRPasos;
import sas.sipremcol.co.conpesm.modelos.principales.OtherSupply;
import sas.sipremcol.co.conpesm.modelos.principales.Principal;
import sas.sipremcol.co.conpesm.modelos.principales.Principal2;
import sas.sipremcol.co.conpesm.modelos.recyclerview.ItemAparato;
import sas.sipremcol.co.conpesm.utilidades.FotoDeCamara;
import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.apache.commons.io.FileUtils;
import sas.sipremcol.co.conpesm.activities.conpes.BeforeStep7Activity;
import sas.sipremcol.co.conpesm.adapters.SpnUnaLineaAdapter;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.models.data.Principal3;
import sas.sipremcol.co.conpesm.models.data.PrincipalPruebasMec;
import sas.sipremcol.co.conpesm.models.forRecyclerview.Alarma;
import sas.sipremcol.co.conpesm.models.forRecyclerview.PruebasRST;
import sas.sipremcol.co.conpesm.models.forRecyclerview.TipoIrregularidad;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.FechaUtils;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;
import sas.sipremcol.co.conpesm.utilidades.ManipuladorImagen;
import sas.sipremcol.co.conpesm.utilidades.MatematicasUtils;
import timber.log.Timber;

/**
 * Initial-flow screen.
 */
public class FlujoInicialActivity extends AppCompatActivity implements View.OnClickListener, AlarmasAdapter.Listener,
        ImagenesAdapter.ImagenesListener, ImagenesAdapter.ImagenesLongClickListener, OtherSuplyDialog.DialogListener {

        private final String TAG = "flujoInicialActivity";
        /**
         * Request code for ListaIrregularidadesActivity. Its result carries the chosen
         * irregularity id and an observation, both read in the COD_SELECCIONAR_IRREGULARIDAD
         * branch of onActivityResult.
         */
        private static final int COD_SELECCIONAR_IRREGULARIDAD = 365;
        /**
         * Step codes stored in the paso column of the imagenes table and matched against
         * tipoImgTomada. The methods below use the same strings as literals rather than these
         * constants, so changing a value here does not change what is stored or matched.
         */
        public static final String IMG_SOPORTE = "RI_S";
        public static final String IMG_PRUEBAS_ALTAS = "VM_PA";
        public static final String IMG_PRUEBAS_BAJA = "VM_PB";
        public static final String IMG_PRUEBAS_FUNCIONAMIENTO = "VM_F";
        public static final String IMG_CARGA = "VM_C";
        public static final String IMG_DOSIFICACION = "VM_D";
        public static final String IMG_VUELTA_MEDIDOR = "VM_VM";
        /**
         * Codes for the photos of seal slots 1 to 5. guardarSellosEncontrados deletes all five for
         * the order and inserts them again from the current Sello data on each save.
         */
        public static final String IMG_SELLO_ENC_1 = "VM_SE1";
        public static final String IMG_SELLO_ENC_2 = "VM_SE2";
        public static final String IMG_SELLO_ENC_3 = "VM_SE3";
        public static final String IMG_SELLO_ENC_4 = "VM_SE4";
        public static final String IMG_SELLO_ENC_5 = "VM_SE5";
        private static final String IMG_PASO = "img_paso";
        private static final String TIPO_IMG = "tipo_img";
        /**
         * Request codes for the camera and gallery intents started by pedirImg and longClickImg.
         * Both results end in the same copy-and-attach switch in onActivityResult, which is driven
         * by tipoImgTomada.
         */
        private static final int INTENT_CAMARA = 7865;
        private static final int INTENT_GALERIA = 3415;

        /**
         * Database helper created in onCreate before referenciarVistas, which already queries
         * stored support images through it.
         */
        private AppDbManager db;
        /**
         * Irregularities chosen through ListaIrregularidadesActivity. metodosGuardar writes every
         * entry to principal_irregularidades and takes the first entry's id as the order's main
         * irregularity code.
         */
        private TipoIrregularidadesAdapter irregularidadesAdapter;
        /**
         * The four test lists receive their rows in procesamiento, from the database or as empty
         * defaults. guardarPruebas reads fixed row indexes from them, and the phase spinner pushes
         * its phase count into each of them.
         */
        private PruebaRSTAdapter pruebasBajaAdapter;
        private PruebaRSTAdapter pruebaAltasAdapter;
        private OtherSupplyAdapter otherSupplyAdapter;
        private PruebaRSTAdapter dosificacionesAdapter;
        private PruebaRSTAdapter cargasAdapter;

        /**
         * Gallery and camera helpers. onActivityResult reads the picked or captured file path from
         * them before copying the file into the app's image folder.
         */
        private GalleryPhoto galleryPhoto;
        private FotoDeCamara cameraPhoto;

        /**
         * Order data copied from the database in procesamiento. orden is the order number, used as
         * the key in the queries and image file names below. acta and tecnico also appear in the
         * observation text.
         */
        private String tipo, acta, txtTipoMedidorPp,
                nisRad, fecAlarma, cliente, censo, rutaImg, numLote, txtNFasesPp, rutaImgVueltaMedidor,
                orden, nic, codEmp, tecnico, hoy, hoy2, cc_tecnico;
        /**
         * npaso is the step being shown, read from ManagerOrden. numpasos is the step count from
         * contarNumPasos. metodosGuardar compares the two to choose between the next step and the
         * end of the flow.
         */
        private int codTecnico, lectura, numart, idConpes, estado, npaso, numpasos;
        /**
         * Seal numbers assembled in procesamiento. Indexes 0 to 4 feed the tapa, bornera, caja,
         * sello 4 and sello 5 text views, in that order.
         */
        private ArrayList<String> sellos;
        /**
         * Cursor over the order's open_precin rows. It is closed right after its numbers are
         * copied into sellos.
         */
        private Cursor precin;
        private Spinner spnRequiereRevisionPp, spnNumeroFases, spnMedidorPp, spnGiroPp, spnRozamientoPp,
                spnConexionesPp, spnContinuidadPp, spnPruebasPp, spnKdKh, spnEstadoIntegradorPp, spnDisplayPp,
                spnEstadoPredioVs, spnPersonaRelacionConTitular, spnTipoCenso, spnPropiedades, spnTecnologias,
                spnVoltajesNominales, spnTipoAcometida;
        private LinearLayout linearVs, linearMdv, linearTl, linearSs, linearRi,
                linearTab1, linearTab2, linearTab3, linearPasoPruebas, linearAccion, linearLayoutIndirecta;
        private CardView cardImgPaso, cardFormIrregularidad, cardRevision, cardTecnicoSolicitado;
        private TableLayout tablaAparatos;
        private RecyclerView recyclerAparatos, recyclerPruebasBaja, recyclerViewPruebasPorAlta,
                recyclerViewOtherSupplies, recyclerCargas, recyclerDosificaciones,
                recyclerAlarmas, recyclerIrregularidadesSec, recyclerImgCargas, recyclerImgDosificacion,
                recyclerImgPruebasAltas, recyclerImgPruebasBaja, recyclerImgPruebasFuncionamiento,
                recyclerImgsSoporte;
        private NestedScrollView scrollView;
        private LinearLayout contGiroRozamiento, contVoltAmp1, contVoltAmp2, contVoltAmp3, contVoltRS,
                contVoltStAndRt, contDosificacion,
                contObservacionActual, contDatosAparatoVm;
        private TabHost tabs;
        private EditText edtDigitosPp, edtMarcaPp, edtNumMedidorPp, edtLecturaPp, edtUsoEnergiaVs, edtNumMedidorVs,
                edtLecturaVs, edtMtVs, edtCtVs, edtPersonaVs, edtTelefonoPersonaVs,
                edtCedulaVs, edtTestigoVs, edtCedulaTestigoVs, edtCorrienteFN, edtVoltajeRS, edtVoltajeST, edtVoltajeRT,
                edtVoltajeNT, edtObservacion, edtClienteFactor, edtClientePt, edtClienteCt, edtPotenciaOtrosAparatos,
                edtNombreTecnicoSolicitado, edtApellido1TecnicoSolicitado, edtApellido2TecnicoSolicitado,
                edtCedulaTecnicoSolicitado, edtComteTecnicoSolicidato,
                edtNivelVoltaje, edtCorrienteMinima, edtCorrienteMaxima, edtNumCertCelebracion,
                edtResolucionAcreditacion, edtLaboratorio, edtValorKdKh, edtProtocolo, edtCajaMedidores, edtCorrienteN,
                edtDecimales, edtNFasesPp, edtTipoMedidorPp;
        private TextView txtNoHayImgCargas, txtNoHayImgDosificacion, txtNoHayImgPruebasAltas, txtNoHayImgPruebasBaja,
                txtNoHayImgPruebasFuncionamiento, txtNoHayImgsSoporte, txtNoHayIrregularidadesSec, txtObservacionActual,
                txtNoHayAlarmas, txtAccion, edtV1, edtV2, edtV3, edtI1, edtI2, edtI3, txtCajaVm, txtMedidorTapaVm,
                txtMedidorBorneraVm, edtObserSellosVm, txtSello4Vm, txtSello5Vm, txtDiligenciaSello1,
                txtDiligenciaSello2, txtDiligenciaSello3, txtDiligenciaSello4, txtDiligenciaSello5, txtvActa,
                txtvOrden, txtTituloFlujoInicial, txtvKwPp;
        private Switch switchEstadoVs, switchSolicitudVs, switchCobrable;
        private Button btnContinuarFlujo, btnOrdenAnomala, btnTomarFoto, btnGuardar, btnAddIrregularidadesSec, btnAddImgSoporte,
                btnAddImgPruebasAltas, btnAddImgPruebasBaja, btnAddImgPruebasFuncionamiento,
                btnAddImgCargas, btnAddImgDosificacion, btnTomarImgVueltaMedidor, btnAddAlarma,
                btnGuardarMedidor, btnGuardarPruebas, btnGuardarCenso, btnGuardarSellosEncontrados;
        private ImageView imagen, imgVueltaMedidor, imgSello1, imgSello2, imgSello3, imgSello4, imgSello5;
        /**
         * Service labels indexed by the energy switch in metodosGuardar: index 0 when the switch
         * is on, index 1 when it is off.
         */
        private String[] eserv;
        /**
         * principal_2 column names for the five seal slots, in slot order. procesamiento reads
         * them through dat3.get, and guardarSellosEncontrados updates the same columns with
         * number~marker values.
         */
        private String[] campos = new String[]{"sello_tapa", "sello_bornera", "sello_caja", "sello_4", "sello_5"};
        private Spinner spnAccion, spnMedidaCliente, spnTiposRevision;
        private ArrayList<ItemAparato> aparatos;
        /**
         * Permissions found missing by estanLosPermisosConsedidos. pedirPermisosFaltantes passes
         * this list to requestPermissions.
         */
        private ArrayList<String> permisosFaltantes;
        private AdapterAparatos adapterAparatos;
        private AlarmasAdapter alarmasAdapter;
        /**
         * Irregularity code written to principal. It is set only while the RI section is visible,
         * and irregmed becomes 2 when it is still 0.
         */
        private int codirreg = 0;
        private String observa_irreg = "";
        private int irregmed = 0;
        /**
         * Count of open_apaconen rows for the order, read during the VS save. A count above 0
         * leads to a reading row in openr_lectuapa.
         */
        private int napaconen = 0;
        /**
         * Current step row from verPasoOrden. Its getPASO() code selects the sections shown in
         * procesamiento, forms the title, and is part of every image file name built in
         * onActivityResult.
         */
        private OpenRPasos paso;

        /**
         * Actions allowed for this order type and step, loaded in the non-tab branch of
         * procesamiento. metodosGuardar indexes this list with the action spinner position minus
         * one.
         */
        private ArrayList<OpenOsaccion> osaccions;
        private ArrayList<OtherSupply> otherSupplies;
        /**
         * dat, dat2 and dat3 hold the order, acta and principal_2 data loaded once in
         * procesamiento. Saves made on this screen are not read back into them until the activity
         * restarts.
         */
        private FormVerOrdenMovil dat;
        private Principal dat2;
        private Principal2 dat3;
        private ArrayList<OpenOsaccion> lisav;
        private final int COD_PERMISOS = 444;
        /**
         * Step code of the image being requested. It is set just before the camera or gallery
         * intent starts, and onActivityResult uses it to route the file. A value matched by no
         * case, such as img_paso, goes to the default branch for the general step photo.
         */
        private String tipoImgTomada = "";
        private ImagenesAdapter imgSoporteAdapter, imgCargasAdapter, imgDosificacionAdapter,
                imgPruebasAltasAdapter, imgPruebasFuncionamientoAdapter, imgPruebasBajaAdapter;
        /**
         * When true, onPause saves all VM tabs. btnContinuarFlujo sets it to false before
         * restarting, so the instance that is closing does not write the tabs again after the
         * images were promoted.
         */
        private boolean guardarEnOnResumenLasPruebas = true;
        /**
         * Adapter position of an image being replaced, or -1 to add a new one. longClickImg sets
         * it. Each image branch in onActivityResult consumes and resets it, and a cancelled result
         * also resets it.
         */
        private int posImgEditar = -1;
        /**
         * Maximum current minus minimum current. It is set only by validarDatosMedidor and written
         * by guardarMedidor into med_corriente, so it stays 0 until a meter validation succeeds.
         */
        private int rangoDeCorrienteMedidor;

        /**
         * Seal data for slots 1 to 5, filled from stored found seals or from
         * DiligenciarSelloActivity. A slot that shows a seal number but has null data here fails
         * validarSellosEncontrados.
         */
        private Sello selloDiligenciado1;
        private Sello selloDiligenciado2;
        private Sello selloDiligenciado3;
        private Sello selloDiligenciado4;
        private Sello selloDiligenciado5;
        private static final int COD_DILIGENCIAR_SELLO = 624;
        /**
         * Slot number (1 to 5) of the seal sent to DiligenciarSelloActivity. onActivityResult uses
         * it to put the returned Sello into the same slot.
         */
        private int tipoSelloDiligenciar;
        private Button buttonAddOtherSupply;

        /**
         * Order of setup: photo helpers and database first, then views, listeners and empty
         * adapters, then the order data. procesamiento may finish this activity and open another
         * screen before this one is ever used.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_flujo_inicial);

                galleryPhoto = new GalleryPhoto(this);
                cameraPhoto = new FotoDeCamara(this);

                db = new AppDbManager(this);

                // Views and adapters must exist before procesamiento fills them. Several listeners
                // attached here call methods that depend on fields procesamiento sets later.
                referenciarVistas();

                permisosFaltantes = new ArrayList<>();

                // Starts with no step photo. While the photo card is visible, validarCampos
                // refuses to save until onActivityResult sets this path.
                rutaImg = null;
                // These buttons get this activity as their listener here. Other buttons get it
                // inside referenciarVistas.
                btnContinuarFlujo.setOnClickListener(this);
                btnOrdenAnomala.setOnClickListener(this);
                btnTomarFoto.setOnClickListener(this);
                btnGuardar.setOnClickListener(this);
                btnGuardarMedidor.setOnClickListener(this);
                btnGuardarPruebas.setOnClickListener(this);
                btnGuardarCenso.setOnClickListener(this);
                btnAddImgCargas.setOnClickListener(this);
                btnAddImgDosificacion.setOnClickListener(this);

                // Loads the order and decides which sections are visible. It can redirect to a
                // resume screen, MainActivity or the tutorial screen and finish this one.
                procesamiento();
        }

    /**
     * Binds the view fields and attaches the listeners that show or hide sections from spinner and
     * switch choices. The list adapters are created with empty data; procesamiento fills them
     * later. Visibility set here is what the validation and save methods test, so these listeners
     * decide what is required and what is saved.
     */
    private void referenciarVistas()
    {
        scrollView = findViewById(R.id.scrollFlujoInicial);
        txtTituloFlujoInicial = findViewById(R.id.titulo_flujo_inicial);

        cardImgPaso = findViewById(R.id.card_img_paso);

        txtvActa = findViewById(R.id.txtvActa);
        txtvOrden= findViewById(R.id.txtvOrden);

        btnContinuarFlujo = findViewById(R.id.btnContinuarFlujo);
        btnOrdenAnomala= findViewById(R.id.btnOrdenAnomala);
        btnTomarFoto= findViewById(R.id.btnTomarFoto);
        btnGuardar= findViewById(R.id.btnGuardar);
        linearAccion= findViewById(R.id.linearAccion);
        txtAccion= findViewById(R.id.txt_accion_paso);
        spnAccion = findViewById(R.id.spnAccionPaso);
        switchCobrable = findViewById(R.id.switchCobrablePaso);
        edtObservacion= findViewById(R.id.edtObservacionPaso);
        contObservacionActual= findViewById(R.id.cont_observacion_actual);
        txtObservacionActual = findViewById(R.id.txt_observacion_actual);

        linearVs = findViewById(R.id.linearVs);
        switchEstadoVs = findViewById(R.id.switchEstadoVs);
        switchSolicitudVs = findViewById(R.id.switchSolicitudVs);
        spnEstadoPredioVs = findViewById(R.id.spnEstadoPredioVs);
        edtCtVs =findViewById(R.id.edtCtVs);
        edtMtVs =findViewById(R.id.edtMtVs);
        edtClienteCt =findViewById(R.id.edittext_cliente_ct);
        edtClientePt =findViewById(R.id.edittext_cliente_pt);
        edtClienteFactor =findViewById(R.id.edittext_cliente_factor);
        edtCajaMedidores =findViewById(R.id.edittext_caja);

        edtNivelVoltaje =findViewById(R.id.edittext_voltaje);
        spnMedidaCliente = findViewById(R.id.spinner_cliente);

        linearLayoutIndirecta =findViewById(R.id.linearLayout_indirecto);
        // Hidden until the client-measure spinner reaches position 3.
        linearLayoutIndirecta.setVisibility(View.GONE);

        spnMedidaCliente.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> alarmasCargadasItemSeleccionado, View view, int posc, long id) {
                // Position 3 is the only choice that shows the indirect-measure fields.
                // validarCampos asks for CT, PT and factor only at that position, reading the
                // spinner position rather than this container.
                linearLayoutIndirecta.setVisibility(posc==3 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> alarmasCargadasItemSeleccionado) {

            }
        });

        edtPersonaVs =findViewById(R.id.edtPersonaVs);
        edtCedulaVs =findViewById(R.id.edtCedulaVs);
        edtTestigoVs =findViewById(R.id.edtTestigoVs);
        edtCedulaTestigoVs =findViewById(R.id.edtCedulaTestigoVs);
        edtTelefonoPersonaVs =findViewById(R.id.edtTelefonoPersonaVs);
        edtLecturaVs =findViewById(R.id.edtLectura_Vs);
        edtNumMedidorVs =findViewById(R.id.edtNumMedidorVs);

        txtNoHayAlarmas = findViewById(R.id.txt_no_hay_alarmas);
        btnAddAlarma = findViewById(R.id.btn_add_alarma);
        recyclerAlarmas = findViewById(R.id.recycler_alarmas);
        edtUsoEnergiaVs =findViewById(R.id.edtUsoEnergiaVs);
        cardTecnicoSolicitado = findViewById(R.id.card_tecnico_solicitado);
        spnPersonaRelacionConTitular = findViewById(R.id.spn_relacion_person_con_titular);

        edtNombreTecnicoSolicitado = findViewById(R.id.edt_nombre_tecnico_solicitado);
        edtApellido1TecnicoSolicitado = findViewById(R.id.edt_apellido1_tecnico_solicitado);
        edtApellido2TecnicoSolicitado = findViewById(R.id.edt_apellido2_tecnico_solicitado);
        edtCedulaTecnicoSolicitado = findViewById(R.id.edt_cedula_tecnico_solicitado);
        edtComteTecnicoSolicidato = findViewById(R.id.edt_comte_tecnico_solicitado);

        // Alarms scroll horizontally. The adapter starts empty, and the VS step of procesamiento
        // loads the latest alarms for the NIC.
        LinearLayoutManager layoutManagerAlarmas = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            recyclerAlarmas.setLayoutManager(layoutManagerAlarmas);
            alarmasAdapter = new AlarmasAdapter(new ArrayList<>(), this);
            recyclerAlarmas.setAdapter(alarmasAdapter);
            btnAddAlarma.setOnClickListener(this);

        // The step 1 header quotes the selected property state, so a new selection rebuilds the
        // header and the remaining character count.
        spnEstadoPredioVs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> alarmasCargadasItemSeleccionado, View view, int posc, long id) {
                // Passes the current step; ajustarCaracteresRestantesObservacion only acts for
                // steps 1 and 2.
                ajustarCaracteresRestantesObservacion(npaso);
            }

            @Override
            public void onNothingSelected(AdapterView<?> alarmasCargadasItemSeleccionado) {

            }
        });
        //Divicion de los sellos de los medidores
        txtMedidorTapaVm = findViewById(R.id.txtMedidorTapaVm);
        txtMedidorBorneraVm = findViewById(R.id.txtMedidorBorneraVm);
        txtCajaVm = findViewById(R.id.txtCajaVm);
        txtSello4Vm = findViewById(R.id.txtSello4Vm);
        txtSello5Vm = findViewById(R.id.txtSello5Vm);

        edtObserSellosVm =findViewById(R.id.edtObserSellosVm);

        imgSello1 = findViewById(R.id.img_sello_1);
        txtDiligenciaSello1 = findViewById(R.id.txt_diligencia_sello1);

        imgSello2 = findViewById(R.id.img_sello_2);
        txtDiligenciaSello2 = findViewById(R.id.txt_diligencia_sello2);

        imgSello3 = findViewById(R.id.img_sello_3);
        txtDiligenciaSello3 = findViewById(R.id.txt_diligencia_sello3);

        imgSello4 = findViewById(R.id.img_sello_4);
        txtDiligenciaSello4 = findViewById(R.id.txt_diligencia_sello4);

        imgSello5 = findViewById(R.id.img_sello_5);
        txtDiligenciaSello5 = findViewById(R.id.txt_diligencia_sello5);

        contGiroRozamiento = findViewById(R.id.cont_giro_rozamiento);

        contVoltRS = findViewById(R.id.cont_volt_rs);
        edtVoltajeRS = findViewById(R.id.edt_voltaje_rs);
        contVoltStAndRt = findViewById(R.id.cont_volt_st_y_rt);

        cardRevision = findViewById(R.id.card_revision);
        spnTiposRevision =findViewById(R.id.spn_tipos_revision);
        contDatosAparatoVm = findViewById(R.id.cont_existe_aparato_vm);

        spnNumeroFases =findViewById(R.id.spn_numero_fases);
        // Shows the voltage fields for the chosen phase count. 1 phase hides RS and ST/RT, 2
        // phases show RS only, and 3 phases show both. Position 0 leaves the visibility unchanged.
        // validarPruebas and guardarPruebas check these containers.
        spnNumeroFases.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                int fase = 0;
                switch (i)
                {
                    case 0:
                    {

                    }break;

                    case 1:
                    {
                        contVoltRS.setVisibility(View.GONE);
                        contVoltStAndRt.setVisibility(View.GONE);
                        fase = 1;
                    }break;

                    case 2:
                    {
                        contVoltRS.setVisibility(View.VISIBLE);
                        contVoltStAndRt.setVisibility(View.GONE);
                        fase = 2;
                    }break;

                    case 3:
                    {
                        contVoltRS.setVisibility(View.VISIBLE);
                        contVoltStAndRt.setVisibility(View.VISIBLE);
                        fase = 3;
                    }break;
                }

                // Pushes the phase count into the four test lists so their rows match it. Position
                // 0 keeps fase at 0 and skips this. The four adapters are assigned further down in
                // this method.
                if (fase > 0){

                    cargasAdapter.cambiarFaseEnTodos(fase);
                    pruebaAltasAdapter.cambiarFaseEnTodos(fase);
                    pruebasBajaAdapter.cambiarFaseEnTodos(fase);
                    dosificacionesAdapter.cambiarFaseEnTodos(fase);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        contDosificacion = findViewById(R.id.cont_dosificacion);
        spnTecnologias =findViewById(R.id.spn_tecnologias);
        spnPropiedades =findViewById(R.id.spn_propiedades);
        edtNumCertCelebracion =findViewById(R.id.edt_num_cert_calibracion);
        edtLaboratorio =findViewById(R.id.edt_laboratorios);
        edtProtocolo =findViewById(R.id.edt_protocolo);
        edtResolucionAcreditacion =findViewById(R.id.edt_resolucion_acreditacion);
        imgVueltaMedidor = findViewById(R.id.img_vuelta_medidor);
        btnTomarImgVueltaMedidor = findViewById(R.id.btn_tomar_img_vuelta_medidor);
        btnTomarImgVueltaMedidor.setOnClickListener(this);

        spnKdKh = findViewById(R.id.spn_kd_kh);
        edtValorKdKh =findViewById(R.id.edt_valor_kd_kh);
        edtDecimales =findViewById(R.id.edt_decimales);
        spnVoltajesNominales =findViewById(R.id.spn_voltajes_nominales);

        edtCorrienteMaxima =findViewById(R.id.edt_corriente_maxima);
        edtCorrienteMinima =findViewById(R.id.edt_corriente_minima);


        // Positions 2 and 3 show the dosage tests and the rotation and friction questions;
        // position 1 hides them. validarPruebas, guardarPruebas and guardarImagenesDePruebas test
        // these containers, so this choice decides whether dosage data is required and stored.
        spnTecnologias.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i)
                {
                    case 0:
                    {

                    }break;

                    case 1:
                    {
                        contDosificacion.setVisibility(View.GONE);
                        contGiroRozamiento.setVisibility(View.GONE);
                    }break;

                    case 2:
                    case 3:
                    {
                        contDosificacion.setVisibility(View.VISIBLE);
                        contGiroRozamiento.setVisibility(View.VISIBLE);
                    }break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spnTiposRevision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> alarmasCargadasItemSeleccionado, View view, int posc, long id) {

                // Positions 0 and 4 hide the meter data block. validarDatosMedidor then checks
                // only the revision type, and guardarMedidor keeps the detailed meter fields in
                // principal_3 as they were.
                if( posc == 0 || posc == 4)
                {
                    contDatosAparatoVm.setVisibility(View.GONE);
                }else
                {
                    contDatosAparatoVm.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> alarmasCargadasItemSeleccionado) {

            }
        });

        linearRi =findViewById(R.id.linearRi);
        txtNoHayImgsSoporte = findViewById(R.id.txt_no_hay_imgs_soporte);
        recyclerImgsSoporte = findViewById(R.id.recycler_imgs_soporte);
        btnAddImgSoporte = findViewById(R.id.btn_add_img_soporte);

        recyclerIrregularidadesSec = findViewById(R.id.recycler_irregularidades);
        txtNoHayIrregularidadesSec= findViewById(R.id.txt_no_hay_irregularidades);
        btnAddIrregularidadesSec = findViewById(R.id.btn_add_irregularidades);
        btnAddIrregularidadesSec.setOnClickListener(this);

        cardFormIrregularidad = findViewById(R.id.card_form_irregularidades);
        spnTipoAcometida = findViewById(R.id.spn_tipo_acometida);
        contVoltAmp1 = findViewById(R.id.cont_volt_apm_1);
        contVoltAmp2 = findViewById(R.id.cont_volt_apm_2);
        contVoltAmp3 = findViewById(R.id.cont_volt_apm_3);
        edtV1 =findViewById(R.id.edt_v1_irregularidad);
        edtV2 =findViewById(R.id.edt_v2_irregularidad);
        edtV3 =findViewById(R.id.edt_v3_irregularidad);
        edtI1 =findViewById(R.id.edt_i1_irregularidad);
        edtI2 =findViewById(R.id.edt_i2_irregularidad);
        edtI3 =findViewById(R.id.edt_i3_irregularidad);

        // The connection type sets how many voltage/current pairs are shown: position 1 shows one
        // pair, 2 shows two, 3 shows three, and 0 changes nothing. Visible pairs are required in
        // validarCampos and written to principal_medanomalia.
        spnTipoAcometida.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                switch (i) {
                    case 0: {

                    } break;

                    case 1: {
                        contVoltAmp1.setVisibility(View.VISIBLE);
                        contVoltAmp2.setVisibility(View.GONE);
                        contVoltAmp3.setVisibility(View.GONE);
                    } break;

                    case 2: {
                        contVoltAmp1.setVisibility(View.VISIBLE);
                        contVoltAmp2.setVisibility(View.VISIBLE);
                        contVoltAmp3.setVisibility(View.GONE);
                    } break;

                    case 3: {
                        contVoltAmp1.setVisibility(View.VISIBLE);
                        contVoltAmp2.setVisibility(View.VISIBLE);
                        contVoltAmp3.setVisibility(View.VISIBLE);
                    } break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        LinearLayoutManager linearLayoutIrregularidades = new LinearLayoutManager(this);
            recyclerIrregularidadesSec.setLayoutManager(linearLayoutIrregularidades);
            recyclerIrregularidadesSec.setNestedScrollingEnabled(false);
            // Long or short taps are routed by the adapter to this callback. Deleting an
            // irregularity asks for confirmation, and then the entry at the tapped position is
            // removed from the list only.
            irregularidadesAdapter = new TipoIrregularidadesAdapter(new ArrayList<TipoIrregularidad>(),
                    (irregularidad, posicion) -> new AlertDialog.Builder(FlujoInicialActivity.this)
                            .setMessage("¿Desea eliminar la regularidad seleccionada?")
                            .setNegativeButton("cancelar", null)
                            .setPositiveButton("Si, eliminar", (dialogInterface, i) -> {
                                irregularidadesAdapter.eliminarTipoIrregularidad(posicion);
                            })
                            .create()
                            .show());
        recyclerIrregularidadesSec.setAdapter(irregularidadesAdapter);

        LinearLayoutManager layoutManagerImgsSoporte = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            recyclerImgsSoporte.setLayoutManager(layoutManagerImgsSoporte);

            // referenciarVistas runs before procesamiento assigns orden, so the null check passes
            // an empty string as the order number in this query.
            ArrayList<Imagen> imgSoporte = db.getImagenes("num_orden = ? AND paso = ?",
                    new String[]{orden == null ? "" : orden, "RI_S"});

            imgSoporteAdapter = new ImagenesAdapter(this, imgSoporte, ImagenesAdapter.TIPO_HORIZONTAL);
            imgSoporteAdapter.setListener(this);
            imgSoporteAdapter.setLongClickListener(this);
            recyclerImgsSoporte.setAdapter(imgSoporteAdapter);

        btnAddImgSoporte.setOnClickListener(this);

        imagen = findViewById(R.id.imgFotoVs);

        // *************** PRUEBAS **************************
        btnGuardarSellosEncontrados = findViewById(R.id.btnGuardarSellosEncontrados);
        // Test tab views. consultarAndLlenarCamposDePruebasMedidor loads their values and
        // guardarPruebas saves them.
        linearPasoPruebas =findViewById(R.id.linearPasoPruebas);
        linearTab1 =findViewById(R.id.linearTab1);
        edtNumMedidorPp = findViewById(R.id.edtNumMedidorPp);
        edtMarcaPp = findViewById(R.id.edtMarcaPp);
        edtTipoMedidorPp = findViewById(R.id.edtTipoMedidorPp);
        edtNFasesPp = findViewById(R.id.edtNFasesPp);
        edtLecturaPp = findViewById(R.id.edtLecturaPp);
        edtDigitosPp = findViewById(R.id.edtDigitosPp);
        edtCorrienteN = findViewById(R.id.edt_corriente_n);
        edtCorrienteFN = findViewById(R.id.edt_corriente_fn);
        edtVoltajeNT = findViewById(R.id.edt_voltaje_nt);
        edtVoltajeST = findViewById(R.id.edt_voltaje_st);
        edtVoltajeRT = findViewById(R.id.edt_voltaje_rt);

        txtNoHayImgCargas = findViewById(R.id.txt_no_hay_imgs_cargas);
        recyclerImgCargas = findViewById(R.id.recycler_imgs_cargas);
        btnAddImgCargas = findViewById(R.id.btn_add_imgs_cargas);
        txtNoHayImgDosificacion = findViewById(R.id.txt_no_hay_imgs_dosificacion);
        recyclerImgDosificacion = findViewById(R.id.recycler_imgs_dosificacion);
        btnAddImgDosificacion = findViewById(R.id.btn_add_imgs_dosificacion);
        txtNoHayImgPruebasAltas = findViewById(R.id.txt_no_hay_imgs_prueba_alta);
        recyclerImgPruebasAltas = findViewById(R.id.recycler_imgs_prueba_alta);
        btnAddImgPruebasAltas = findViewById(R.id.btn_add_imgs_prueba_alta);
        txtNoHayImgPruebasBaja = findViewById(R.id.txt_no_hay_imgs_prueba_baja);
        recyclerImgPruebasBaja = findViewById(R.id.recycler_imgs_prueba_baja);
        btnAddImgPruebasBaja = findViewById(R.id.btn_add_imgs_prueba_baja);
        txtNoHayImgPruebasFuncionamiento = findViewById(R.id.txt_no_hay_imgs_prueba_funcionamiento);
        recyclerImgPruebasFuncionamiento = findViewById(R.id.recycler_imgs_prueba_funcionamiento);
        btnAddImgPruebasFuncionamiento = findViewById(R.id.btn_add_imgs_prueba_funcionamiento);

        LinearLayoutManager linearLayoutManagerPruebasA = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerImgPruebasAltas.setLayoutManager(linearLayoutManagerPruebasA);
        LinearLayoutManager linearLayoutManagerPruebasB = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerImgPruebasBaja.setLayoutManager(linearLayoutManagerPruebasB);
        LinearLayoutManager linearLayoutManagerPruebasF = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerImgPruebasFuncionamiento.setLayoutManager(linearLayoutManagerPruebasF);
        LinearLayoutManager linearLayoutManagerImgCargas = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerImgCargas.setLayoutManager(linearLayoutManagerImgCargas);
        LinearLayoutManager linearLayoutManagerImgDosificacion = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerImgDosificacion.setLayoutManager(linearLayoutManagerImgDosificacion);

        // The five test image lists start empty. consultarAndLlenarCamposDePruebasMedidor replaces
        // their contents with the stored images when the VM tabs are shown.
        imgPruebasAltasAdapter = new ImagenesAdapter(this, new ArrayList<Imagen>(), ImagenesAdapter.TIPO_HORIZONTAL);
        imgPruebasBajaAdapter = new ImagenesAdapter(this, new ArrayList<Imagen>(), ImagenesAdapter.TIPO_HORIZONTAL);
        imgPruebasFuncionamientoAdapter = new ImagenesAdapter(this, new ArrayList<Imagen>(), ImagenesAdapter.TIPO_HORIZONTAL);
        imgCargasAdapter = new ImagenesAdapter(this, new ArrayList<Imagen>(), ImagenesAdapter.TIPO_HORIZONTAL);
        imgDosificacionAdapter = new ImagenesAdapter(this, new ArrayList<Imagen>(), ImagenesAdapter.TIPO_HORIZONTAL);

        // This activity handles a tap (open the image full size) and a long tap (replace the
        // image) for all five lists.
        imgPruebasAltasAdapter.setListener(this);
        imgPruebasAltasAdapter.setLongClickListener(this);
        imgPruebasBajaAdapter.setListener(this);
        imgPruebasBajaAdapter.setLongClickListener(this);
        imgPruebasFuncionamientoAdapter.setListener(this);
        imgPruebasFuncionamientoAdapter.setLongClickListener(this);
        imgCargasAdapter.setListener(this);
        imgCargasAdapter.setLongClickListener(this);
        imgDosificacionAdapter.setListener(this);
        imgDosificacionAdapter.setLongClickListener(this);

        recyclerImgPruebasAltas.setAdapter(imgPruebasAltasAdapter);
        recyclerImgPruebasBaja.setAdapter(imgPruebasBajaAdapter);
        recyclerImgPruebasFuncionamiento.setAdapter(imgPruebasFuncionamientoAdapter);
        recyclerImgCargas.setAdapter(imgCargasAdapter);
        recyclerImgDosificacion.setAdapter(imgDosificacionAdapter);

        btnAddImgPruebasAltas.setOnClickListener(this);
        btnAddImgPruebasBaja.setOnClickListener(this);
        btnAddImgPruebasFuncionamiento.setOnClickListener(this);

        btnGuardarSellosEncontrados.setOnClickListener(this);

        btnGuardarMedidor = findViewById(R.id.btnGuardarMedidor);
        linearTab2=findViewById(R.id.linearTab2);
        spnGiroPp = findViewById(R.id.spnGiroPp);
        spnRozamientoPp = findViewById(R.id.spnRozamientoPp);
        spnMedidorPp = findViewById(R.id.spnMedidorPp);
        spnConexionesPp = findViewById(R.id.spnConexionesPp);
        spnContinuidadPp = findViewById(R.id.spnContinuidadPp);
        spnPruebasPp = findViewById(R.id.spnPruebasPp);
        spnDisplayPp = findViewById(R.id.spnDisplayPp);
        spnEstadoIntegradorPp = findViewById(R.id.spnEstadoIntegradorPp);
        spnRequiereRevisionPp = findViewById(R.id.spnRequiereRevisionPp);
        btnGuardarPruebas = findViewById(R.id.btnGuardarPruebas);

        linearTab3 =findViewById(R.id.linearTab3);
        txtvKwPp = findViewById(R.id.txtvKwPp);
        btnGuardarCenso =findViewById(R.id.btnGuardarCenso);
        spnTipoCenso =findViewById(R.id.spn_tipo_censo);

        // Updates the switch label and rebuilds the step 1 header, which quotes this label as the
        // service state.
        switchEstadoVs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    switchEstadoVs.setText("Con Energía");
                }
                else
                {
                    switchEstadoVs.setText("Sin Energía");
                }

                ajustarCaracteresRestantesObservacion(1);
            }
        });

        // Only the label changes here. metodosGuardar reads isChecked() directly when it sets the
        // billable value.
        switchCobrable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    switchCobrable.setText("SI");
                }
                else
                {
                    switchCobrable.setText("NO");
                }
            }
        });

        // Turning the switch on reveals the requested-technician card. validarCampos requires its
        // five fields only while the card is visible, and metodosGuardar stores them only then.
        switchSolicitudVs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    cardTecnicoSolicitado.setVisibility(View.VISIBLE);
                    switchSolicitudVs.setText("SI");

                }else
                {
                    cardTecnicoSolicitado.setVisibility(View.GONE);
                    switchSolicitudVs.setText("NO");
                }
            }
        });

        recyclerAparatos =findViewById(R.id.recycler_aparatos);
        LinearLayoutManager linearAparatos = new LinearLayoutManager(this);
        recyclerAparatos.setNestedScrollingEnabled(false);
        recyclerAparatos.setLayoutManager(linearAparatos);


        // Para el recyclerview de otros aparatos al servicio
        recyclerViewOtherSupplies = findViewById(R.id.recyclerview_other_supplies);
        recyclerViewOtherSupplies.setLayoutManager( new LinearLayoutManager(this));

        otherSupplies = new ArrayList<>();
        // Tapping an added appliance asks before removing it from the adapter's list. The database
        // changes only when guardarCenso runs, because that method deletes and rewrites the
        // order's other-appliance rows.
        otherSupplyAdapter = new OtherSupplyAdapter(otherSupplies, new OtherSupplyAdapter.AdapterListener() {
            @Override
            public void onClick(OtherSupply otherSupply, int pos) {
                new AlertDialog.Builder(FlujoInicialActivity.this)
                        .setTitle("¿Desea eliminar este aparato?")
                        .setNegativeButton("cancelar",null)
                        .setPositiveButton("Eliminar", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                otherSupplyAdapter.deleteSupply(otherSupply);
                                Toast.makeText(FlujoInicialActivity.this, "Se eliminó el elemnto: " + otherSupply.getDescripcion(), Toast.LENGTH_LONG).show();
                            }
                        })
                        .create()
                        .show();
            }
        });
        recyclerViewOtherSupplies.setAdapter(otherSupplyAdapter);

        edtPotenciaOtrosAparatos = findViewById(R.id.edt_potencia_otros_aparatos);

        recyclerViewPruebasPorAlta = findViewById(R.id.recycler_pruebas_alta);
        LinearLayoutManager linearpruebaPorAlta = new LinearLayoutManager(this);
        recyclerViewPruebasPorAlta.setNestedScrollingEnabled(false);
        recyclerViewPruebasPorAlta.setLayoutManager(linearpruebaPorAlta);
        pruebaAltasAdapter = new PruebaRSTAdapter(new ArrayList<>());
        recyclerViewPruebasPorAlta.setAdapter(pruebaAltasAdapter);

        recyclerPruebasBaja = findViewById(R.id.recycler_pruebas_baja);
        LinearLayoutManager linearPruebasBaja = new LinearLayoutManager(this);
        recyclerPruebasBaja.setLayoutManager(linearPruebasBaja);
        recyclerPruebasBaja.setNestedScrollingEnabled(false);
        pruebasBajaAdapter = new PruebaRSTAdapter(new ArrayList<>());
        recyclerPruebasBaja.setAdapter(pruebasBajaAdapter);

        recyclerCargas = findViewById(R.id.recycler_cargas);
        LinearLayoutManager linearCargas = new LinearLayoutManager(this);
        recyclerCargas.setLayoutManager(linearCargas);
        recyclerCargas.setNestedScrollingEnabled(false);
        cargasAdapter = new PruebaRSTAdapter(new ArrayList<>());
        recyclerCargas.setAdapter(cargasAdapter);

        recyclerDosificaciones = findViewById(R.id.recycler_dosificacion);
        LinearLayoutManager linearDosificaciones = new LinearLayoutManager(this);
        recyclerDosificaciones.setLayoutManager(linearDosificaciones);
        recyclerDosificaciones.setNestedScrollingEnabled(false);
        dosificacionesAdapter = new PruebaRSTAdapter(new ArrayList<>());
        recyclerDosificaciones.setAdapter(dosificacionesAdapter);

        // Four tabs in fixed order: 0 seals, 1 meter, 2 tests, 3 census. Save buttons and the
        // change listener switch tabs by index, so reordering the tabs here changes their targets.
        tabs = findViewById(R.id.tab_pruebas);
        tabs.setup();
        TabHost.TabSpec spec  = tabs.newTabSpec("TAB1");
        spec.setContent(R.id.linearTab1);
        spec.setIndicator("Sellos", null);
        tabs.addTab(spec);

        spec  = tabs.newTabSpec("TAB2");
        spec.setContent(R.id.linearTab2);
        spec.setIndicator("Medidor", null);
        tabs.addTab(spec);

        spec  = tabs.newTabSpec("TAB3");
        spec.setContent(R.id.linearTab3);
        spec.setIndicator("Pruebas", null);
        tabs.addTab(spec);

        spec  = tabs.newTabSpec("TAB4");
        spec.setContent(R.id.linearTab4);
        spec.setIndicator("Censo", null);
        tabs.addTab(spec);

        tabs.setCurrentTab(0);
        // Entering a tab reruns the checks of the tabs before it and moves back to the tab that
        // failed. Moving to the census tab checks the meter data first and then the tests.
        tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s)
            {
                switch (s)
                {
                    case "TAB2" :
                    {
                        if (!validarSellosEncontrados()){
                            tabs.setCurrentTab(0);
                        }
                    } break;

                    case "TAB3" :
                    {
                        if (!validarDatosMedidor())
                        {
                            tabs.setCurrentTab(1);
                        }
                    } break;

                    case "TAB4" :
                    {
                        if (!validarDatosMedidor())
                        {
                            tabs.setCurrentTab(1);
                        }
                        if (!validarPruebas())
                            tabs.setCurrentTab(2);
                    } break;
                }
            }
        });

        // Opens OtherSuplyDialog. The appliance entered there returns through onFinish.
        buttonAddOtherSupply = findViewById(R.id.button_other_supply);
        buttonAddOtherSupply.setOnClickListener(this);
    }

    /********************************************RESTO****************************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles camera, gallery, seal and irregularity results. Camera and gallery results set
        // rutaImagen; the switch on tipoImgTomada then copies the file into the image folder and
        // attaches it to the section that asked for it.
        super.onActivityResult(requestCode, resultCode, data);
        String rutaImagen = null;
        // Only OK results are processed. Any other result just clears posImgEditar, so the next
        // image request adds a new image instead of replacing one.
        if (resultCode == Activity.RESULT_OK) {
            btnTomarFoto.setText("");
            switch (requestCode) {

                case INTENT_GALERIA:
                    galleryPhoto.setPhotoUri(data.getData());

                    // A file of zero size is rejected before anything is copied, and the button
                    // label is restored.
                    if (ManipuladorImagen.pesoKBytesFile(galleryPhoto.getPath()) == 0) {
                        Toast.makeText(FlujoInicialActivity.this, "La imagen que eligió no es valida.", Toast.LENGTH_SHORT).show();
                        btnTomarFoto.setText(R.string.cambiar);
                        return;
                    }
                    rutaImagen = galleryPhoto.getPath();
                    btnTomarFoto.setText(R.string.cambiar);

                    break;

                case INTENT_CAMARA:
                    try {
                        // The path of the file prepared by takePhotoIntent. If this throws a
                        // NullPointerException, rutaImagen stays null and the copy below is
                        // skipped.
                        rutaImagen = cameraPhoto.getPhotoPath();
                        btnTomarFoto.setText(R.string.cambiar);
                    } catch (NullPointerException e) {
                        Toast.makeText(FlujoInicialActivity.this, "Error al cargar la foto, intente de nuevo.", Toast.LENGTH_SHORT).show();
                        btnTomarFoto.setText(R.string.cambiar);
                    }
                    break;

                case COD_DILIGENCIAR_SELLO:
                    // The slot comes from tipoSelloDiligenciar, which clickGestionarSellos set
                    // when it launched the seal screen.
                    Sello selloDiligenciado = (Sello) data.getSerializableExtra("ARG_SELLO_DILIGENCIADO");
                    setearDatosSelloDiligenciado(selloDiligenciado, tipoSelloDiligenciar);
                    break;

                case COD_SELECCIONAR_IRREGULARIDAD:

                    // Irregularidad
                    int numIdIrregularidadSeleccionada = data.getIntExtra("extra_id_tipo_irregularidad_seleccionado", -1);
                    String observacion = data.getStringExtra("extra_observacion");

                    if (numIdIrregularidadSeleccionada > -1) {
                        TipoIrregularidad tipoIrregularidad = db.consultarUnTipoIrregularidad(numIdIrregularidadSeleccionada);
                        if (tipoIrregularidad != null) {
                            // addTipoIrregularidad returns false for an irregularity already in
                            // the list. The observation is attached only to a newly added entry.
                            if (!irregularidadesAdapter.addTipoIrregularidad(tipoIrregularidad)) {
                                Toast.makeText(this, "No puede agregar dos veces la misma irregularidad", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                tipoIrregularidad.setObservacion(observacion);
                                txtNoHayIrregularidadesSec.setVisibility(View.GONE);
                                // A newly added irregularity may need the extra form, so the
                                // card's visibility is checked again.
                                validarSiMostratFormIrregularidad();
                            }
                        } else {
                            Toast.makeText(this, "Irregularidad nula", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "Irregularidad seleccionada no valida", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            // Only camera and gallery results carry a path. Seal and irregularity results skip the
            // copy.
            if (rutaImagen != null) {
                try {
                    File rutaDestinoImg;
                    // The destination folder must exist before FileUtils copies into it.
                    Constantes.crearRutaCarpetaImg();

                    switch (tipoImgTomada) {

                        case "VM_VM":
                            // Named o-<orden>_<PASO>_VM_VM. FileUtils.copyFile overwrites an
                            // existing file with that name, so each new photo replaces the
                            // previous one. guardarMedidor later records rutaImgVueltaMedidor.
                            rutaDestinoImg = Constantes.getRutaDestinoImg("o-" + orden + "_" + paso.getPASO() + "_VM_VM");

                            FileUtils.copyFile(new File(rutaImagen), rutaDestinoImg);

                            Glide.with(getApplicationContext())
                                    .load(rutaImagen)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(imgVueltaMedidor);

                            rutaImgVueltaMedidor = rutaDestinoImg.getAbsolutePath();
                            // Scrolls the form to the button so the user sees the new photo.
                            btnTomarImgVueltaMedidor.getParent().requestChildFocus(btnTomarImgVueltaMedidor, btnTomarImgVueltaMedidor);

                            break;
                        case "RI_S":
                            // The file name is numbered by the 1-based position the image takes:
                            // the item being replaced, or the current item count plus one for a new
                            // image. With 2 images already present, orden "123" and step 2, a new
                            // image is "o-123_23". No separator is placed before the number here.
                            rutaDestinoImg = Constantes.getRutaDestinoImg("o-" + orden + "_" + paso.getPASO() + (posImgEditar != -1 ? posImgEditar + 1 : imgSoporteAdapter.getItemCount() + 1));

                            FileUtils.copyFile(new File(rutaImagen), rutaDestinoImg);
                            String rutaImgSoporte = rutaDestinoImg.getAbsolutePath();

                            // The display position is the item count plus one for a new image, or
                            // the edited position. posImgEditar is reset so the next request adds
                            // again. With 2 images present, a new one gets position 3 and the name
                            // '<orden> S3'.
                            int posImagen = imgSoporteAdapter.getItemCount() + 1;
                            if (posImgEditar != -1) {
                                posImagen = posImgEditar;
                                posImgEditar = -1;
                            }
                            // Support images are created as no_enviada, while the test images
                            // below start as temporal.
                            Imagen imagenSoporte = new Imagen(db, orden + " S" + posImagen, "RI_S", rutaImgSoporte, "", "no_enviada", FechaUtils.extraerFechaTomadaImagen(rutaImgSoporte), "", orden);
                            imgSoporteAdapter.setImagen(imagenSoporte, posImagen);
                            recyclerImgsSoporte.smoothScrollToPosition(0);

                            if (txtNoHayImgsSoporte.getVisibility() == View.VISIBLE) {
                                txtNoHayImgsSoporte.setVisibility(View.GONE);
                            }

                            btnAddImgSoporte.getParent().requestChildFocus(btnAddImgSoporte, btnAddImgSoporte);
                            break;

                        case "VM_PA":

                            // File named o-<orden>_<PASO>_PALTA_ plus the current count plus one.
                            // For order 123 in step VM with 2 photos, this gives o-123_VM_PALTA_3.
                            // pedirImagenPruebas caps this list at 6.
                            rutaDestinoImg = Constantes.getRutaDestinoImg("o-" + orden + "_" + paso.getPASO() + "_PALTA_" + (imgPruebasAltasAdapter.getItemCount() + 1));

                            FileUtils.copyFile(new File(rutaImagen), rutaDestinoImg);
                            String rutaImgPruebaAlta = rutaDestinoImg.getAbsolutePath();

                            int posImagenPruebaAlta = imgPruebasAltasAdapter.getItemCount() + 1;
                            if (posImgEditar != -1) {
                                posImagenPruebaAlta = posImgEditar;
                                posImgEditar = -1;
                            }
                            // Test images start as temporal. btnContinuarFlujo later changes every
                            // temporal image of the order whose step contains VM to no_enviada.
                            Imagen imagenPruebasAltas = new Imagen(db, orden + " " + "P" + posImagenPruebaAlta, "VM_PA", rutaImgPruebaAlta, "", "temporal", FechaUtils.extraerFechaTomadaImagen(rutaImgPruebaAlta), "", orden);
                            imgPruebasAltasAdapter.setImagen(imagenPruebasAltas, posImagenPruebaAlta);
                            recyclerImgPruebasAltas.smoothScrollToPosition(0);

                            if (txtNoHayImgPruebasAltas.getVisibility() == View.VISIBLE) {
                                txtNoHayImgPruebasAltas.setVisibility(View.GONE);
                            }

                            btnAddImgPruebasAltas.getParent().requestChildFocus(btnAddImgPruebasAltas, btnAddImgPruebasAltas);
                            break;

                        case "VM_PB":
                            // Same numbering as the high-test images, with PBAJA in the name.
                            // pedirImagenPruebas caps this list at 6.
                            rutaDestinoImg = Constantes.getRutaDestinoImg("o-" + orden + "_" + paso.getPASO() + "_PBAJA_" + (imgPruebasBajaAdapter.getItemCount() + 1));

                            FileUtils.copyFile(new File(rutaImagen), rutaDestinoImg);
                            String rutaImgPruebasBaja = rutaDestinoImg.getAbsolutePath();

                            int posImagenPruebaBaja = imgPruebasBajaAdapter.getItemCount() + 1;
                            if (posImgEditar != -1) {
                                posImagenPruebaBaja = posImgEditar;
                                posImgEditar = -1;
                            }

                            Imagen imagenPruebasBaja = new Imagen(db, orden + " " + "P" + posImagenPruebaBaja, "VM_PB", rutaImgPruebasBaja, "", "temporal", FechaUtils.extraerFechaTomadaImagen(rutaImgPruebasBaja), "", orden);
                            imgPruebasBajaAdapter.setImagen(imagenPruebasBaja, posImagenPruebaBaja);
                            recyclerImgPruebasBaja.smoothScrollToPosition(0);

                            if (txtNoHayImgPruebasBaja.getVisibility() == View.VISIBLE) {
                                txtNoHayImgPruebasBaja.setVisibility(View.GONE);
                            }

                            btnAddImgPruebasBaja.getParent().requestChildFocus(btnAddImgPruebasBaja, btnAddImgPruebasBaja);
                            break;

                        case "VM_D":

                            // Dosage photos follow the same scheme with DOSI in the name.
                            // pedirImagenPruebas caps this list at 3, and guardarImagenesDePruebas
                            // stores them only while the dosage block is visible.
                            rutaDestinoImg = Constantes.getRutaDestinoImg("o-" + orden + "_" + paso.getPASO() + "_DOSI_" + (imgDosificacionAdapter.getItemCount() + 1));

                            FileUtils.copyFile(new File(rutaImagen), rutaDestinoImg);
                            String rutaImgDosificacion = rutaDestinoImg.getAbsolutePath();

                            int posImagenDosificacion = imgDosificacionAdapter.getItemCount() + 1;
                            if (posImgEditar != -1) {
                                posImagenDosificacion = posImgEditar;
                                posImgEditar = -1;
                            }
                            Imagen imagenDosificacion = new Imagen(db, orden + " " + "P" + posImagenDosificacion, "VM_D", rutaImgDosificacion, "", "temporal", FechaUtils.extraerFechaTomadaImagen(rutaImgDosificacion), "", orden);
                            imgDosificacionAdapter.setImagen(imagenDosificacion, posImagenDosificacion);
                            recyclerImgDosificacion.smoothScrollToPosition(0);

                            if (txtNoHayImgDosificacion.getVisibility() == View.VISIBLE) {
                                txtNoHayImgDosificacion.setVisibility(View.GONE);
                            }

                            btnAddImgDosificacion.getParent().requestChildFocus(btnAddImgDosificacion, btnAddImgDosificacion);
                            break;

                        case "VM_C":
                            // Load photos use CARGA in the name. pedirImagenPruebas caps this list
                            // at 4, and validarPruebas needs at least one.
                            rutaDestinoImg = Constantes.getRutaDestinoImg("o-" + orden + "_" + paso.getPASO() + "_CARGA_" + (imgCargasAdapter.getItemCount() + 1));

                            FileUtils.copyFile(new File(rutaImagen), rutaDestinoImg);
                            String rutaImgCargas = rutaDestinoImg.getAbsolutePath();

                            int posImagenCarga = imgCargasAdapter.getItemCount() + 1;
                            if (posImgEditar != -1) {
                                posImagenCarga = posImgEditar;
                                posImgEditar = -1;
                            }
                            Imagen imagenCargas = new Imagen(db, orden + " " + "P" + posImagenCarga, "VM_C", rutaImgCargas, "", "temporal", FechaUtils.extraerFechaTomadaImagen(rutaImgCargas), "", orden);
                            imgCargasAdapter.setImagen(imagenCargas, posImagenCarga);

                            recyclerImgCargas.smoothScrollToPosition(0);

                            if (txtNoHayImgCargas.getVisibility() == View.VISIBLE) {
                                txtNoHayImgCargas.setVisibility(View.GONE);
                            }

                            btnAddImgCargas.getParent().requestChildFocus(btnAddImgCargas, btnAddImgCargas);
                            break;

                        case "VM_F":
                            // Function-test photos use PFUNC in the name. pedirImagenPruebas caps
                            // this list at 3, and validarPruebas needs at least one.
                            rutaDestinoImg = Constantes.getRutaDestinoImg("o-" + orden + "_" + paso.getPASO() + "_PFUNC_" + (imgPruebasFuncionamientoAdapter.getItemCount() + 1));

                            FileUtils.copyFile(new File(rutaImagen), rutaDestinoImg);
                            String rutaImgPruebasFuncionamiento = rutaDestinoImg.getAbsolutePath();

                            int posImagenPruebaFuncionamiento = imgPruebasFuncionamientoAdapter.getItemCount() + 1;
                            if (posImgEditar != -1) {
                                posImagenPruebaFuncionamiento = posImgEditar;
                                posImgEditar = -1;
                            }
                            Imagen imagenPruebasFuncionamiento = new Imagen(db, orden + " " + "P" + posImagenPruebaFuncionamiento, "VM_F", rutaImgPruebasFuncionamiento, "", "temporal", FechaUtils.extraerFechaTomadaImagen(rutaImgPruebasFuncionamiento), "", orden);
                            imgPruebasFuncionamientoAdapter.setImagen(imagenPruebasFuncionamiento, posImagenPruebaFuncionamiento);
                            recyclerImgPruebasFuncionamiento.smoothScrollToPosition(0);

                            if (txtNoHayImgPruebasFuncionamiento.getVisibility() == View.VISIBLE) {
                                txtNoHayImgPruebasFuncionamiento.setVisibility(View.GONE);
                            }

                            btnAddImgPruebasFuncionamiento.getParent().requestChildFocus(btnAddImgPruebasFuncionamiento, btnAddImgPruebasFuncionamiento);
                            break;
                        default:
                            // Any other tipoImgTomada, such as img_paso from btnTomarFoto, is the
                            // single step photo named o-<orden>_<PASO>. Setting rutaImg lets
                            // validarCampos pass the photo check, and guardarImagenes then inserts
                            // it.
                            rutaDestinoImg = Constantes.getRutaDestinoImg("o-" + orden + "_" + paso.getPASO());

                            FileUtils.copyFile(new File(rutaImagen), rutaDestinoImg);

                            Glide.with(getApplicationContext())
                                    .load(rutaImagen)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(imagen);
                            rutaImg = rutaDestinoImg.getAbsolutePath();
                            btnGuardar.getParent().requestChildFocus(btnGuardar, btnGuardar);
                            break;


                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("flujoInicialActivity", "carga imagen error");
                    Toast.makeText(FlujoInicialActivity.this, "No se pudo guardar la imagen, revise su almacenamiento y reintente.", Toast.LENGTH_SHORT).show();
                    rutaImg = null;
                    Glide.with(getApplicationContext())
                            .load("")
                            .placeholder(R.drawable.img_add_image)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(imagen);
                    String fechaError = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                    String horaError = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
                    db.insertarExcepcion("", "", fechaError, horaError, e.getClass() + "", e.getMessage(), "No se pudo copiar la imagen a la carpeta sipremImagnes", "Ruta original " + rutaImg);

                }
            }
        } else {
            posImgEditar = -1;
        }
    }

    /**
     * Stores the Sello in slot 1 to 5, stamps it with the order number, and shows its number, its
     * drawing and a text summary. Any other slot number changes nothing, because every view stays
     * null.
     */
    private void setearDatosSelloDiligenciado(Sello sello, int tipoSelloDiligenciar) {
        ImageView imgDibujoSello = null;
        TextView txtDescripcionSelloDiligenciado = null;
        TextView txtSello = null;

        switch (tipoSelloDiligenciar) {
            case 1:
                selloDiligenciado1 = sello;
                selloDiligenciado1.setNumOrden(orden);
                imgDibujoSello = imgSello1;
                txtDescripcionSelloDiligenciado = txtDiligenciaSello1;
                txtSello = txtMedidorTapaVm;
                break;
            case 2:
                selloDiligenciado2 = sello;
                selloDiligenciado2.setNumOrden(orden);
                imgDibujoSello = imgSello2;
                txtDescripcionSelloDiligenciado = txtDiligenciaSello2;
                txtSello = txtMedidorBorneraVm;
                break;
            case 3:
                selloDiligenciado3 = sello;
                selloDiligenciado3.setNumOrden(orden);
                imgDibujoSello = imgSello3;
                txtDescripcionSelloDiligenciado = txtDiligenciaSello3;
                txtSello = txtCajaVm;
                break;
            case 4:
                selloDiligenciado4 = sello;
                selloDiligenciado4.setNumOrden(orden);
                imgDibujoSello = imgSello4;
                txtDescripcionSelloDiligenciado = txtDiligenciaSello4;
                txtSello = txtSello4Vm;
                break;
            case 5:
                selloDiligenciado5 = sello;
                selloDiligenciado5.setNumOrden(orden);
                imgDibujoSello = imgSello5;
                txtDescripcionSelloDiligenciado = txtDiligenciaSello5;
                txtSello = txtSello5Vm;
                break;
        }
        // txtDescripcionSelloDiligenciado is non-null only when a slot matched, and in that case
        // txtSello and imgDibujoSello are set as well.
        if (txtDescripcionSelloDiligenciado != null) {
            txtSello.setText(sello.getSello());
            txtSello.setVisibility(View.VISIBLE);
            imgDibujoSello.setVisibility(View.VISIBLE);
            // A seal without an image path has its drawing view hidden rather than showing an old
            // image.
            if (sello.getRutaImg() != null) {
                Glide.with(getApplicationContext())
                        .load(sello.getRutaImg())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(imgDibujoSello);
            } else {
                imgDibujoSello.setVisibility(View.GONE);
            }

            // estado, posicion, tipo and color are indexes into string-array resources, so each
            // must lie within its array or the lookup throws ArrayIndexOutOfBoundsException.
            String estado = getResources().getStringArray(R.array.estados_sellos)[sello.getEstado()];
            String posicion = getResources().getStringArray(R.array.posiciones_sellos)[sello.getPosicion()];
            String tipo = getResources().getStringArray(R.array.tipos_sellos)[sello.getTipo()];
            String color = getResources().getStringArray(R.array.colores_sello)[sello.getColor()];

            StringBuilder pila = new StringBuilder("Estado: " + estado);
            // Los estados 1 y 7 solo muestran el estado
            if (sello.getEstado() != 1
                    && sello.getEstado() != 7) {
                pila.append(", ").append("Posicion: ")
                        .append(posicion)
                        .append(", ").append("Tipo: ")
                        .append(tipo)
                        .append(", ").append("Color: ")
                        .append(color);
            }
            txtDescripcionSelloDiligenciado.setText(pila.toString());
        }
    }

    /**
     * Verifica si al menos una irregularidad es tipo form. Si al menos una es tipo form muestra el cardView del formulario de irregularidad.
     */
    private void validarSiMostratFormIrregularidad() {
        // Runs one database lookup per chosen irregularity and stops at the first whose
        // getMostrarForm() is 1. When no irregularity matches, and also when the list is empty,
        // the card is hidden.
        for (TipoIrregularidad ti : irregularidadesAdapter.getTipoIrregularidades()) {
            if (db.consultarUnaIrregularidad("id = ?",
                            new String[]{ti.getIdIrregularidad() + ""})
                    .getMostrarForm() == 1) {
                cardFormIrregularidad.setVisibility(View.VISIBLE);
                return;
            }
        }
        cardFormIrregularidad.setVisibility(View.GONE);
    }

    /**
     * Calls only the superclass. The image buttons that asked for permission have already
     * returned, so the user taps again after granting.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Checks the visible sections in order (VS form, action, irregularities, step photo) and stops
     * at the first gap. It marks the field with an error or shows a toast and returns false.
     * Hidden sections are skipped, so what is required depends on the step and on earlier choices.
     */
    private boolean validarCampos() {
        if (linearVs.getVisibility() == View.VISIBLE) {
            if (spnEstadoPredioVs.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Debe elegir un estado del predio", Toast.LENGTH_SHORT).show();
                return false;
            }
            // A reading is required only when a meter number was typed.
            if (!edtNumMedidorVs.getText().toString().trim().isEmpty()) {
                if (edtLecturaVs.getText().toString().trim().isEmpty()) {
                    edtLecturaVs.setError(getString(R.string.campo_obligatorio));
                    edtLecturaVs.requestFocus();
                    return false;
                }
            }
            if (edtUsoEnergiaVs.getText().toString().trim().isEmpty()) {
                edtUsoEnergiaVs.setError(getString(R.string.campo_obligatorio));
                edtUsoEnergiaVs.requestFocus();
                return false;
            }
            if (edtCtVs.getText().toString().trim().isEmpty()) {
                edtCtVs.setError(getString(R.string.campo_obligatorio));
                edtCtVs.requestFocus();
                return false;
            }
            if (edtMtVs.getText().toString().trim().isEmpty()) {
                edtMtVs.setError(getString(R.string.campo_obligatorio));
                edtMtVs.requestFocus();
                return false;
            }
            // Position 0 of each spinner is treated as no choice.
            if (spnMedidaCliente.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Debe seleccionar la medida del cliente", Toast.LENGTH_SHORT).show();
                spnMedidaCliente.requestFocus();
                return false;
            }
            if (spnMedidaCliente.getSelectedItemPosition() == 3) {
                // Unlike the trimmed checks above, these fields pass with text made only of
                // spaces.
                if (edtClienteCt.getText().toString().isEmpty()) {
                    edtClienteCt.setError(getString(R.string.campo_obligatorio));
                    edtClienteCt.requestFocus();
                    return false;
                } else if (edtClientePt.getText().toString().isEmpty()) {
                    edtClientePt.setError(getString(R.string.campo_obligatorio));
                    edtClientePt.requestFocus();
                    return false;
                } else if (edtClienteFactor.getText().toString().isEmpty()) {
                    edtClienteFactor.setError(getString(R.string.campo_obligatorio));
                    edtClienteFactor.requestFocus();
                    return false;
                }
            }
            if (edtCajaMedidores.getText().toString().isEmpty()) {
                edtCajaMedidores.setError(getString(R.string.campo_obligatorio));
                edtCajaMedidores.requestFocus();
                return false;
            }
            if (edtNivelVoltaje.getText().toString().isEmpty()) {
                edtNivelVoltaje.setError(getString(R.string.campo_obligatorio));
                edtNivelVoltaje.requestFocus();
                return false;
            }
            if (edtPersonaVs.getText().toString().trim().isEmpty()) {
                edtPersonaVs.setError(getString(R.string.campo_obligatorio));
                edtPersonaVs.requestFocus();
                return false;
            }
            if (edtCedulaVs.getText().toString().trim().isEmpty()) {
                edtCedulaVs.setError(getString(R.string.campo_obligatorio));
                edtCedulaVs.requestFocus();
                return false;
            }
            if (spnPersonaRelacionConTitular.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Debe seleccionar la relacion de la persona que atiende con el titular " +
                        "del suministro", Toast.LENGTH_SHORT).show();
                return false;
            }
            // The technician fields are required only while the request switch shows their card.
            if (cardTecnicoSolicitado.getVisibility() == View.VISIBLE) {
                if (edtNombreTecnicoSolicitado.getText().toString().trim().isEmpty()) {
                    edtNombreTecnicoSolicitado.setError(getString(R.string.campo_obligatorio));
                    edtNombreTecnicoSolicitado.requestFocus();
                    return false;
                } else if (edtApellido1TecnicoSolicitado.getText().toString().trim().isEmpty()) {
                    edtApellido1TecnicoSolicitado.setError(getString(R.string.campo_obligatorio));
                    edtApellido1TecnicoSolicitado.requestFocus();
                    return false;
                } else if (edtApellido2TecnicoSolicitado.getText().toString().trim().isEmpty()) {
                    edtApellido2TecnicoSolicitado.setError(getString(R.string.campo_obligatorio));
                    edtApellido2TecnicoSolicitado.requestFocus();
                    return false;
                } else if (edtCedulaTecnicoSolicitado.getText().toString().trim().isEmpty()) {
                    edtCedulaTecnicoSolicitado.setError(getString(R.string.campo_obligatorio));
                    edtCedulaTecnicoSolicitado.requestFocus();
                    return false;
                } else if (edtComteTecnicoSolicidato.getText().toString().trim().isEmpty()) {
                    edtComteTecnicoSolicidato.setError(getString(R.string.campo_obligatorio));
                    edtComteTecnicoSolicidato.requestFocus();
                    return false;
                }
            }
            if (edtTestigoVs.getText().toString().trim().isEmpty()) {
                edtTestigoVs.setError(getString(R.string.campo_obligatorio));
                edtTestigoVs.requestFocus();
                return false;
            }
            if (edtCedulaTestigoVs.getText().toString().trim().isEmpty()) {
                edtCedulaTestigoVs.setError(getString(R.string.campo_obligatorio));
                edtCedulaTestigoVs.requestFocus();
                return false;
            }
        }
        // validar ACCION
        if (linearAccion.getVisibility() == View.VISIBLE) {
            // A choice is required only when the spinner has more than one entry.
            if (spnAccion.getCount() > 1) {
                if (spnAccion.getSelectedItemPosition() == 0) {
                    Toast.makeText(this, "Debe elegir una acción", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        //validar lo demas
        if (linearRi.getVisibility() == View.VISIBLE) {
            // At least one irregularity is required. The form and support-image checks below run
            // only after that passes.
            if (irregularidadesAdapter.getItemCount() == 0) {
                Toast.makeText(this, "Debe seleccionar una irregularidad", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                if (cardFormIrregularidad.getVisibility() == View.VISIBLE) {
                    if (spnTipoAcometida.getSelectedItemPosition() == 0) {
                        Toast.makeText(this, "Debe seleccionar el tipo de acometida", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    if (contVoltAmp1.getVisibility() == View.VISIBLE) {
                        if (edtV1.getText().toString().trim().isEmpty()) {
                            edtV1.setError("Campo requerido");
                            edtV1.requestFocus();
                            return false;
                        } else if (edtI1.getText().toString().trim().isEmpty()) {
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
                        } else if (edtI2.getText().toString().trim().isEmpty()) {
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
                        } else if (edtI3.getText().toString().trim().isEmpty()) {
                            edtI3.setError("Campo requerido");
                            edtI3.requestFocus();
                            return false;
                        }
                    }
                }
                // At least one support image is required whenever the irregularity section is
                // visible.
                if (imgSoporteAdapter.getItemCount() == 0) {
                    Toast.makeText(this, "Debe agregar al menos una imagen de soporte", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        // The step photo is required only while its card is visible. The RI, MDV and VM branches
        // of procesamiento hide it.
        if (cardImgPaso.getVisibility() == View.VISIBLE) {
            if (rutaImg == null) {
                Toast.makeText(this, "Debe tomar una imagen", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * A slot that shows a seal number needs its matching Sello data, and empty slots need nothing.
     * Slots are checked 1 to 5 and the first gap is reported with focus and a toast.
     */
    private boolean validarSellosEncontrados() {
        if (!txtMedidorTapaVm.getText().toString().trim().isEmpty()) {
            if (selloDiligenciado1 == null) {
                txtMedidorTapaVm.requestFocus();
                Toast.makeText(this, "Debe diligenciar el sello 1", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (!txtMedidorBorneraVm.getText().toString().trim().isEmpty()) {
            if (selloDiligenciado2 == null) {
                txtMedidorBorneraVm.requestFocus();
                Toast.makeText(this, "Debe diligenciar el sello 2", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (!txtCajaVm.getText().toString().trim().isEmpty()) {
            if (selloDiligenciado3 == null) {
                txtCajaVm.requestFocus();
                Toast.makeText(this, "Debe diligenciar el sello 3", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (!txtSello4Vm.getText().toString().trim().isEmpty()) {
            if (selloDiligenciado4 == null) {
                txtSello4Vm.requestFocus();
                Toast.makeText(this, "Debe diligenciar el sello 4", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (!txtSello5Vm.getText().toString().trim().isEmpty()) {
            if (selloDiligenciado5 == null) {
                txtSello5Vm.requestFocus();
                Toast.makeText(this, "Debe diligenciar el sello 5", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * The revision type is always required. The remaining checks run only while the meter data
     * block is visible. On success it also stores the current range for guardarMedidor, so it must
     * run before that save.
     */
    private boolean validarDatosMedidor() {
        if (spnTiposRevision.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Debe seleccionar un tipo de revisión", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (contDatosAparatoVm.getVisibility() == View.VISIBLE) {

            if (spnNumeroFases.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Debe seleccionar un numero de fase", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (spnTecnologias.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Debe seleccionar una tecnología", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (spnKdKh.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Debe seleccionar KH o KD", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (edtValorKdKh.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Digite el valor KD o KH", Toast.LENGTH_SHORT).show();
                edtValorKdKh.setError(getString(R.string.campo_obligatorio));
                edtValorKdKh.requestFocus();
                return false;
            }
            if (edtDecimales.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Digite los decimales", Toast.LENGTH_SHORT).show();
                edtDecimales.setError(getString(R.string.campo_obligatorio));
                edtDecimales.requestFocus();
                return false;
            }
            if (spnVoltajesNominales.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Debe seleccionar el voltaje nominal", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (edtCorrienteMinima.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Digite la corriente minima", Toast.LENGTH_SHORT).show();
                edtCorrienteMinima.setError(getString(R.string.campo_obligatorio));
                edtCorrienteMinima.requestFocus();
                return false;
            }

            if (edtCorrienteMaxima.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Digite la corriente maxima", Toast.LENGTH_SHORT).show();
                edtCorrienteMaxima.setError(getString(R.string.campo_obligatorio));
                edtCorrienteMaxima.requestFocus();
                return false;
            }

            if (edtDigitosPp.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "El campo de Dígitos es obligatorio", Toast.LENGTH_SHORT).show();
                edtDigitosPp.setError(getString(R.string.campo_obligatorio));
                edtDigitosPp.requestFocus();
                return false;
            }

            // The meter-turn photo path is set by onActivityResult or by a stored VM_VM image
            // loaded in procesamiento.
            if (rutaImgVueltaMedidor == null) {
                Toast.makeText(this, "Debe tomar la imagen de la vuelta del medidor", Toast.LENGTH_SHORT).show();
                return false;
            }

            // Both values must be whole numbers. parseInt throws NumberFormatException on text
            // such as 5.5, and nothing here catches it.
            int corrienteMinima = Integer.parseInt(edtCorrienteMinima.getText().toString().trim());
            int corrienteMaxima = Integer.parseInt(edtCorrienteMaxima.getText().toString().trim());
            if (corrienteMaxima < corrienteMinima) {
                Toast.makeText(this, "La corriente maxima debe ser mayor a la minima", Toast.LENGTH_SHORT).show();
                return false;
            }
            // Example: a minimum of 5 and a maximum of 60 give a range of 55.
            rangoDeCorrienteMedidor = corrienteMaxima - corrienteMinima;
        }
        return true;
    }

    /**
     * Sends the user to the screen saved as the resume page and finishes this one. Pages 7, 6, 5,
     * 4 and 2 each have a target screen. Any other value, including the 1 this screen saves for
     * itself, returns false so procesamiento continues here.
     */
    public boolean irAlaPaginaDonseEstaba(int paginaNumero) {
        switch (paginaNumero) {
            case 7:
                startActivity(new Intent(this, BeforeStep7Activity.class));
                finish();
                return true;
            case 6:
                startActivity(new Intent(this, Paso6Activity.class));
                finish();
                return true;
            case 5:
                startActivity(new Intent(this, Paso5Activity.class));
                finish();
                return true;
            case 4:
                startActivity(new Intent(this, Paso4Activity.class));
                finish();
                return true;
            case 2:
                startActivity(new Intent(this, FlujoNuevoActivity.class));
                finish();
                return true;
            default:
                return false;
        }
    }

    /**
     * Builds the fixed text that will precede the typed observation, shows it, and limits the
     * observation field to the characters left out of 199. Page 1 uses the live VS fields; page 2
     * uses stored order data. Any other page number does nothing.
     */
    private void ajustarCaracteresRestantesObservacion(int paginaSolicitante/*1: vm,2: other paril*/) {
        if (paginaSolicitante == 1) {
            SimpleDateFormat formateador = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            String fecha = formateador.format(new Date());
            String tipoServicio = switchEstadoVs.getText().toString();
            String observacion;

            // The step 1 header quotes the date, acta, technician, property state, service label
            // and attending person. That is why edits to those fields call this method.
            observacion = "FECHA: " + fecha + " HORA: hh:mm:ss " + "ACTA: " + acta + " TECNICO: " + tecnico
                    + "; ESTADO PREDIO: " + spnEstadoPredioVs.getSelectedItem().toString() + "; " + "ESTADO SERVICIO: " + tipoServicio + "; "
                    + "ATENDIÓ: " + edtPersonaVs.getText().toString() + "; ";
            int tamañoObservacionHeader = observacion.length();
            // Example: a 150-character header leaves 49 characters. A 210-character header gives
            // -11, which clears the field and shows 0 in the hint.
            int caracterisAdicionar = 199 - tamañoObservacionHeader;
            InputFilter[] filter = new InputFilter[]{new InputFilter.LengthFilter(caracterisAdicionar)};

            String observacionEscrita = edtObservacion.getText().toString();
            if (tamañoObservacionHeader > 0) {
                contObservacionActual.setVisibility(View.VISIBLE);
                txtObservacionActual.setText(observacion);
            } else {
                contObservacionActual.setVisibility(View.GONE);
            }
            if (caracterisAdicionar < 0) {
                edtObservacion.setText("");
                edtObservacion.setHint("Observación (0 caracteres)");
            } else {
                // Text already longer than the allowance is cut to it before the new length filter
                // is set.
                if (observacionEscrita.length() > caracterisAdicionar) {
                    observacionEscrita = observacionEscrita.substring(0, caracterisAdicionar);
                    edtObservacion.setText(observacionEscrita);
                }
                edtObservacion.setFilters(filter);
                edtObservacion.setHint("Observaciòn (" + caracterisAdicionar + " caracteres)");
            }


        } else if (paginaSolicitante == 2) {

            // The step 2 header summarises stored data: meter number, reading, CT and MT, the
            // census when it is not 0, the found seals, and the values of tests 26 and 28.
            String censo = "";
            if (!dat2.getCenso().equals("0.0") && !dat2.getCenso().equals("0")) {
                censo = ", CENSO: " + dat2.getCenso() + " Kw. " + ManagerOrden.getDescripcionTipoCenso(this) + "; ";
            }
            // Test 26 contributes its R, S and T values, each only when non-blank.
            PruebasRST obtenerCurvaDeCarga = db.consultarUnaPrueba("id_prueba = ? AND ca_orden = ?", new String[]{"26", orden});
            String alta = "";
            if (obtenerCurvaDeCarga != null) {
                String R = obtenerCurvaDeCarga.getValorEdtR();
                if (R != null && !R.trim().isEmpty()) {
                    alta = " P. ALTA: R " + R;
                }
                String S = obtenerCurvaDeCarga.getValorEdtS();
                if (S != null && !S.trim().isEmpty()) {
                    alta += " S " + S;
                }
                String T = obtenerCurvaDeCarga.getValorEdtT();
                if (T != null && !T.trim().isEmpty()) {
                    alta += " T " + T;
                }
            }


            PruebasRST penediente = db.consultarUnaPrueba("id_prueba = ? AND ca_orden = ?", new String[]{"28", orden});
            String baja = "";
            if (penediente != null) {
                String R = penediente.getValorEdtR();
                if (R != null && !R.trim().isEmpty()) {
                    baja = " P. BAJA: " + R + " ";
                }
            }
            String sellosEncontrados = "";
            String sello1Encontrado = "";
            if (dat3.getSello_tapa() != null) {
                // Seal columns hold number~marker, and only the part before ~ is shown. For
                // example, 12345~1 gives 12345.
                sello1Encontrado = dat3.getSello_tapa().split("~")[0];
                if (!sello1Encontrado.trim().isEmpty()) {
                    sellosEncontrados += " -TP " + sello1Encontrado;
                }
            }
            String sello2Encontrado;
            if (dat3.getSello_bornera() != null) {
                sello2Encontrado = dat3.getSello_bornera().split("~")[0];
                if (!sello2Encontrado.trim().isEmpty()) {
                    sellosEncontrados += " -BOR " + sello2Encontrado;
                }
            }
            String sello3Encontrado;
            if (dat3.getSello_caja() != null) {
                sello3Encontrado = dat3.getSello_caja().split("~")[0];
                if (!sello3Encontrado.trim().isEmpty()) {
                    sellosEncontrados += " -CAJ " + sello3Encontrado;
                }
            }
            String sello4Encontrado;
            if (dat3.getSello_4() != null) {
                sello4Encontrado = dat3.getSello_4().split("~")[0];
                if (!sello4Encontrado.trim().isEmpty()) {
                    sellosEncontrados += " -SE4 " + sello4Encontrado;
                }
            }
            String sello5Encontrado;
            if (dat3.getSello_5() != null) {
                sello5Encontrado = dat3.getSello_5().split("~")[0];
                if (!sello5Encontrado.trim().isEmpty()) {
                    sellosEncontrados += " -SE5 " + sello5Encontrado;
                }
            }
            if (!sellosEncontrados.equals("")) {
                sellosEncontrados = " SELLOS ENCON. " + sellosEncontrados;
            }
            // The same layout is rebuilt in metodosGuardar for step 2, where the typed observation
            // follows this text.
            String observacion = "MEDIDOR # " + dat2.getMed_num() + " LECTURA: " + dat2.getLectura() + " , CT: " + dat3.getCt() + " MT: " + dat3.getMt() + ", " + censo + sellosEncontrados + alta + " " + baja;

            int tamañoObservacionHeader = observacion.length();
            if (tamañoObservacionHeader > 0) {
                contObservacionActual.setVisibility(View.VISIBLE);
                txtObservacionActual.setText(observacion);
            } else {
                contObservacionActual.setVisibility(View.GONE);
            }
            int caracterisAdicionar = 199 - tamañoObservacionHeader;
            InputFilter[] filter = new InputFilter[]{new InputFilter.LengthFilter(caracterisAdicionar)};
            String observacionEscrita = edtObservacion.getText().toString();
            if (caracterisAdicionar < 0) {
                edtObservacion.setText("");
                edtObservacion.setHint("Observación (0 caracteres)");
            } else {
                if (observacionEscrita.length() > caracterisAdicionar) {
                    observacionEscrita = observacionEscrita.substring(0, caracterisAdicionar);
                    edtObservacion.setText(observacionEscrita);
                }
                edtObservacion.setFilters(filter);
                edtObservacion.setHint("Observaciòn (" + caracterisAdicionar + " caracteres)");
            }
        }

    }

    /**
     * Loads the order for the current step, fills the fields and chooses which sections are
     * visible. Any exception is recorded in the database and Crashlytics, and the user is sent to
     * TutorialEnviarBDActivity, which finishes this screen.
     */
    private void procesamiento() {
        try {
            Log.v("flujoInicialActivity", "----------------- procesamiento: entra al metodo ----------------");

            //Validando página en la que se estaba antes de cerrar la app
            if (irAlaPaginaDonseEstaba(ManagerOrden.getPagina(FlujoInicialActivity.this))) {
                return; //No continua ejecutando el codigo
            }

            // Marks this screen as the resume page, so a later restart comes back here.
            ManagerOrden.setPagina(FlujoInicialActivity.this, 1);

            //-----------------------------DETERMINACION DEL PASO EN LA QUE ESTA EL FLUJO-----------------------------------

            //obtener el último paso en el que se quedó
            if (ManagerOrden.getNPaso(FlujoInicialActivity.this) == -1) {
                ManagerOrden.setNPaso(FlujoInicialActivity.this, 1);
                npaso = ManagerOrden.getNPaso(FlujoInicialActivity.this);
            } else
                npaso = ManagerOrden.getNPaso(FlujoInicialActivity.this);

            Log.v("flujoInicialActivity", "procesamiento: npaso: " + npaso);

            //-----------------------------------OBTENCION DE DATOS---------------------------------------------

            //obtenemos todos los datos desde la BD de cada orden
            dat = db.getVerOrdenMovil(ManagerOrden.getOrden(FlujoInicialActivity.this), ManagerLogin.getUsuarioLogueado(this));
            dat2 = db.verActaOrden(ManagerOrden.getOrden(FlujoInicialActivity.this), dat.getTipoOs());
            dat3 = db.verPrincipal2(ManagerOrden.getOrden(FlujoInicialActivity.this));

            orden = ManagerOrden.getOrden(FlujoInicialActivity.this);

            estado = dat.getEstado();
            tecnico = db.getNombreTecnico(ManagerLogin.getUsuarioLogueado(this));
            numLote = dat.getNumLote();
            codEmp = dat.getCOD_EMP_ASIG();
            nic = dat.getNic();
            nisRad = dat.getNIS_RAD();
            acta = dat.getActa();
            tipo = dat.getTipoOs();
            hoy = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

            //obtencion de datos del acta
            codTecnico = dat2.getCa_cod_tec();
            hoy2 = dat2.getCa_f_ejecucion();
            lectura = dat2.getLectura();
            censo = dat2.getCenso();

            //Se guarda en idConpes el id del orden
            Cursor resultado = db.realizarQuery("SELECT ID_CONPES FROM open_ordenes WHERE NUM_OS = ?", new String[]{orden});
            if (resultado.moveToFirst())
                idConpes = resultado.getInt(resultado.getColumnIndex("ID_CONPES"));
            resultado.close();


            //---------------------------------------OBTENCIÓN DE PASOS PARA TITULO DEL PASO-------------------------------------------

            Log.v("flujoInicialActivity", "procesamiento: Tipo: " + tipo);
            Log.v("flujoInicialActivity", "procesamiento: Orden: " + orden);

            numpasos = db.contarNumPasos(orden, numLote);//OBTIENE NUMERO DE PASOS
            paso = db.verPasoOrden(orden, npaso);//obtiene el paso actual de la orden

            //----------------------------------------ESCUCHADOR DE LOS TEXTVIEW PARA RESTAR O SUMAR CARACTERES------------------------------------

            if (npaso == 1)
                edtPersonaVs.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        ajustarCaracteresRestantesObservacion(npaso);

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

            // The step 2 header is built once now and again whenever any seal number changes.
            if (npaso == 2) {
                ajustarCaracteresRestantesObservacion(npaso);
                txtMedidorTapaVm.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        ajustarCaracteresRestantesObservacion(npaso);
                    }
                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });

                txtMedidorBorneraVm.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        ajustarCaracteresRestantesObservacion(npaso);
                    }
                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });

                txtCajaVm.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        ajustarCaracteresRestantesObservacion(npaso);
                    }
                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });

                txtSello4Vm.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        ajustarCaracteresRestantesObservacion(npaso);
                    }
                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });

                txtSello5Vm.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        ajustarCaracteresRestantesObservacion(npaso);
                    }
                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
            }

            Log.v("flujoInicialActivity", "procesamiento: PASO " + paso.getPASO());

            //------------------------------------VALIDACIONES Y REGLAS DE FLUJO-----------------------------------------

            if (dat.getEstado() != 2) {
                Log.v("flujoInicialActivity", "procesamiento: ir a MainActivity estado es != 2");
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }


            eserv = new String[]{"Con energía", "Sin energía"};

            // ---------------------------------------------EMPEZANDO A LLENAR DATOS O ACTIVAR O DESACTIVAR VISTAS--------------------------------------------------

            txtTituloFlujoInicial.setText(Constantes.getDescripcionPaso(paso.getPASO()));
            txtvActa.setText(dat.getActa());
            txtvOrden.setText(orden);

            //---------------------------------------ACTIVAR LAS DISTINTAS VISTAS O CONTENEDORES PARA CADA PASO--------------------------------

            //Activar los linears para VS
            if (paso.getPASO().equals("VS")) {
                //TODO ASIGNAR NUMERO MAXIMO DE CARACTERES EN EDITTEXT
                InputFilter[] filtros = new InputFilter[1];
                // The VS observation starts limited to 20 characters.
                // ajustarCaracteresRestantesObservacion replaces this filter whenever it rebuilds
                // the step 1 header.
                filtros[0] = new InputFilter.LengthFilter(20);
                edtObservacion.setFilters(filtros);

                linearVs.setVisibility(View.VISIBLE);
                // Timestamp attached to alarms inserted, or marked deleted, during this visit.
                fecAlarma = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());

                // The no-alarms text is hidden only when stored alarms were found for the NIC.
                alarmasAdapter.setAlarmas(db.getUltimasAlarmas(nic));

                if (alarmasAdapter.getItemCount() > 0)
                    txtNoHayAlarmas.setVisibility(View.GONE);


                if (dat.getMedidor() != null)
                    edtNumMedidorVs.setText("" + dat.getMedidor());

                // A stored reading of 0 is shown as an empty field.
                if (lectura == 0)
                    edtLecturaVs.setText("");
                else
                    edtLecturaVs.setText("" + lectura);

                if (dat3.getCt() != null)
                    edtCtVs.setText("" + dat3.getCt());
                if (dat3.getMt() != null)
                    edtMtVs.setText("" + dat3.getMt());
                if (dat3.getUsuario() != null)
                    edtPersonaVs.setText("" + dat3.getUsuario());
                if (dat3.getCc_usuario() != null)
                    edtCedulaVs.setText("" + dat3.getCc_usuario());
                if (dat3.getTestigo() != null)
                    edtTestigoVs.setText("" + dat3.getTestigo());
                if (dat3.getCc_testigo() != null)
                    edtCedulaTestigoVs.setText("" + dat3.getCc_testigo());

                // The anomalous-order button is hidden in the VS step.
                btnOrdenAnomala.setVisibility(View.GONE);

                Log.v("flujoInicialActivity", "procesamiento: Hacemos visible VS");
            }

            // flujo is -1 until btnContinuarFlujo sets it to 1. After that, the VM step falls
            // through to the action branch below instead of the tabs.
            final int flujo = ManagerOrden.getFlujo(FlujoInicialActivity.this);

            //Para activar las vistas de VM y PASO PRUEBAS
            Log.v("flujoInicialActivity", "procesamiento: antes del if de btn Continuar Flujo -> paso: " + paso.getPASO() + ", flujo: " + flujo + ", lineaac: " + dat2.getCa_lineaac());
            // The tabbed VM form appears only for step VM with flujo -1 and a line other than SCR.
            // Every other case, VM included, takes the action branch.
            if (paso.getPASO().equals("VM") && flujo == -1 && !dat2.getCa_lineaac().equals("SCR")) {
                Log.v("flujoInicialActivity", "procesamiento: paso=VM flujo=-1 lienaac!=SCR");
                btnContinuarFlujo.setVisibility(View.VISIBLE);

                // The census type starts as 1 with label Dictado. guardarCenso overwrites it from
                // the census spinner.
                ManagerOrden.setTipoCenso(1, "Dictado", FlujoInicialActivity.this);

                // Only the first stored VM_VM image is shown, and it becomes the current
                // meter-turn path, so validarDatosMedidor accepts it without a new photo.
                ArrayList<Imagen> imagenesVueltaMedidor = db.getImagenes("paso = ? AND num_orden = ?", new String[]{"VM_VM", orden});


                if (!imagenesVueltaMedidor.isEmpty()) {
                    rutaImgVueltaMedidor = imagenesVueltaMedidor.get(0).getRuta();


                    Glide.with(getApplicationContext())
                            .load(rutaImgVueltaMedidor)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(imgVueltaMedidor);
                }

                aparatos = db.getAparatosCenso(orden);
                adapterAparatos = new AdapterAparatos(aparatos);
                recyclerAparatos.setAdapter(adapterAparatos);

                // parseDouble needs a numeric census. A non-empty value that is not a number
                // throws and ends in the catch block.
                if (!dat2.getCenso().trim().isEmpty()) {
                    double censoDouble = Double.parseDouble(dat2.getCenso());
                    txtvKwPp.setText("CENSO ACTUAL " + censoDouble + " kW");
                }

                linearPasoPruebas.setVisibility(View.VISIBLE);
                consultarAndLlenarCamposDeSellosEncontrados();
                consultarAndLlenarCamposDePruebasMedidor();

                // Test rows come from the database when they were saved before; otherwise empty
                // rows with fixed ids are built. guardarPruebas reads high row 3, low row 2 and
                // dosage row 4, so these defaults must keep 4, 3 and 5 rows.
                ArrayList<PruebasRST> pruebasCargas = db.consultarPruebasCargas(orden);
                if (pruebasCargas.isEmpty()) {
                    //Las crea sin valores en los espacios, solo con el ID necesario.
                    //TODO es posible editar para establecer los valores maximos de los editText

                    pruebasCargas.add(new PruebasRST(1));
                    pruebasCargas.add(new PruebasRST(2));
                    pruebasCargas.add(new PruebasRST(3));

                }
                cargasAdapter.setPruebas(pruebasCargas);

                ArrayList<PruebasRST> pruebasAlta = db.consultarPruebasPorAlta(orden);
                if (pruebasAlta.isEmpty()) {
                    pruebasAlta.add(new PruebasRST(4));
                    pruebasAlta.add(new PruebasRST(6));
                    pruebasAlta.add(new PruebasRST(11, true, false, false));
                    pruebasAlta.add(new PruebasRST(26));

                }
                pruebaAltasAdapter.setPruebas(pruebasAlta);

                ArrayList<PruebasRST> pruebasBaja = db.consultarPruebasBaja(orden);
                if (pruebasBaja.isEmpty()) {
                    pruebasBaja.add(new PruebasRST(13));
                    pruebasBaja.add(new PruebasRST(14));
                    pruebasBaja.add(new PruebasRST(28));

                }
                pruebasBajaAdapter.setPruebas(pruebasBaja);

                ArrayList<PruebasRST> pruebasDosificaciones = db.consultarPruebasDosificacion(orden);
                if (pruebasDosificaciones.isEmpty()) {
                    pruebasDosificaciones.add(new PruebasRST(19, true, false, false));
                    pruebasDosificaciones.add(new PruebasRST(20, true, false, false));

                    PruebasRST dosificacion3 = new PruebasRST(21, true, false, false);
                    // Two dosage rows allow up to 9 characters in their R field.
                    dosificacion3.setMaxLengthR(9);

                    pruebasDosificaciones.add(dosificacion3);

                    PruebasRST dosificacion4 = new PruebasRST(22, true, false, false);
                    dosificacion4.setMaxLengthR(9);

                    pruebasDosificaciones.add(dosificacion4);
                    pruebasDosificaciones.add(new PruebasRST(24, true, false, false));
                }
                dosificacionesAdapter.setPruebas(pruebasDosificaciones);



                //INFORMACIÓN SOBRE EL APARATO
                if (dat2.getMed_num() != null)
                    edtNumMedidorPp.setText(dat2.getMed_num());

                if (dat.getMarca() != null)
                    edtMarcaPp.setText(dat.getMarca() != null ? dat.getMarca().replaceAll("\\\\n", "") : "");

                if (dat.getTIP_APA() != null) {
                    String tipoMedidor = db.getDescripcionOpenTipos(dat.getTIP_APA());
                    edtTipoMedidorPp.setText(tipoMedidor != null ? tipoMedidor.replaceAll("\\\\n", "") : "");
                    txtTipoMedidorPp = dat.getTIP_APA();
                }

                if (dat.getTIP_FASE() != null) {
                    String nFasesMedidor = db.getDescripcionOpenTipos(dat.getTIP_FASE());
                    edtNFasesPp.setText(nFasesMedidor != null ? nFasesMedidor.replaceAll("\\\\n", "") : "");
                    txtNFasesPp = dat.getTIP_FASE();
                }

                // The reading is shown as stored, including 0.
                edtLecturaPp.setText(String.valueOf(lectura));

                //Traer digitos

                Principal2 data = db.verPrincipal2(orden);
                // A value below 0 means no digits are recorded. 0 shows a warning and leaves the
                // field blank. Only positive values fill the field, with getMed_digitos().
                if (data.getMed_digitos() > -1) {
                    if (data.getMed_digitos() == 0) {
                        Toast.makeText(getApplicationContext(), "ADVERTENCIA: valor de dígitos es igual a 0 (cero)", Toast.LENGTH_LONG).show();
                        edtDigitosPp.setText("");
                    } else
                        edtDigitosPp.setText(String.valueOf(data.getMed_digitos()));
                } else
                    edtDigitosPp.setText("");


                // The VM tabs have their own save buttons, so the action spinner, the step photo
                // and the general save button are hidden.
                linearAccion.setVisibility(View.GONE);

                cardImgPaso.setVisibility(View.GONE);

                btnGuardar.setVisibility(View.GONE);

                Principal3 dataDos = db.consultarPrincipal3(orden);

                // The stored revision type is restored. A value above 0 shows the meter block and
                // restores its detailed fields from principal_3.
                spnTiposRevision.setSelection(dataDos.getTipoRev());
                if (spnTiposRevision.getSelectedItemPosition() > 0) {
                    contDatosAparatoVm.setVisibility(View.VISIBLE);

                    spnNumeroFases.setSelection(dataDos.getNumFases());//FASE.
                    spnTecnologias.setSelection(dataDos.getTecnologia());//TEC.
                    spnPropiedades.setSelection(dataDos.getPropiedad());//PRO.

                    edtNumCertCelebracion.setText(dataDos.getCertCalibracion());//CER.
                    edtLaboratorio.setText(dataDos.getLaboratorio());//LAB.
                    edtProtocolo.setText(dataDos.getProtocolo());//PROTOCOLO


                    edtResolucionAcreditacion.setText(dataDos.getResolAcreditacion());//RES

                    spnKdKh.setSelection(dataDos.getKdkh());
                    edtValorKdKh.setText(dataDos.getValorKdkh());//Valor_kdkh

                    edtDecimales.setText(dataDos.getDecimales());//DEC

                    spnVoltajesNominales.setSelection(dataDos.getVoltajeNominal());
                    edtCorrienteMinima.setText(dataDos.getcMin());//Cmin
                    edtCorrienteMaxima.setText(dataDos.getcMax());//Cmax
                }


                //Carga los sellos de la orden

                sellos = new ArrayList<>();

                // Starts with the five stored seal columns. Entries may be null.
                sellos.add(0, dat3.get(campos[0]));
                sellos.add(1, dat3.get(campos[1]));
                sellos.add(2, dat3.get(campos[2]));
                sellos.add(3, dat3.get(campos[3]));
                sellos.add(4, dat3.get(campos[4]));

                precin = db.realizarQuery("SELECT NUM_PRECIN FROM open_precin WHERE NUM_OS = ?", new String[]{orden});
                // add(i, …) inserts and shifts later entries right instead of replacing them. For
                // example, two precin rows P1 and P2 give P1, P2 followed by the five columns.
                if (precin.moveToFirst()) {
                    Log.v("flujoInicialActivity", "procesamiento: Añadirá los NUM_PRECIN al arrayList sellos");
                    int i = 0;
                    do {
                        sellos.add(i, precin.getString(precin.getColumnIndex("NUM_PRECIN")));
                        ++i;
                    } while (precin.moveToNext());
                }
                precin.close();

                if (paso.getPASO().equals("VM")) {
                    // Each non-empty stored column is inserted again at its own index, keeping
                    // only the text before ~. As before, the insertion shifts everything after it.
                    for (int i = 0; i < 5; ++i) {
                        if (dat3.get(campos[i]) != null && !dat3.get(campos[i]).equals("")) {
                            String[] aux = dat3.get(campos[i]).split("~");
                            sellos.add(i, aux[0]);
                        }
                    }

                    // Indexes 0 to 4 after these insertions fill the five seal slots. A null or
                    // empty entry leaves that slot's view as it was.
                    if (sellos.get(0) != null && !sellos.get(0).isEmpty()) {
                        txtMedidorTapaVm.setText(sellos.get(0));
                        txtMedidorTapaVm.setVisibility(View.VISIBLE);
                    }

                    if (sellos.get(1) != null && !sellos.get(1).isEmpty()) {
                        txtMedidorBorneraVm.setText(sellos.get(1));
                        txtMedidorBorneraVm.setVisibility(View.VISIBLE);
                    }

                    if (sellos.get(2) != null && !sellos.get(2).isEmpty()) {
                        txtCajaVm.setText(sellos.get(2));
                        txtCajaVm.setVisibility(View.VISIBLE);
                    }

                    if (sellos.get(3) != null && !sellos.get(3).isEmpty()) {
                        txtSello4Vm.setText(sellos.get(3));
                        txtSello4Vm.setVisibility(View.VISIBLE);
                    }

                    if (sellos.get(4) != null && !sellos.get(4).isEmpty()) {
                        txtSello5Vm.setText(sellos.get(4));
                        txtSello5Vm.setVisibility(View.VISIBLE);
                    }

                    Log.v("flujoInicialActivity", "procesamiento: Hacemos visible VM");
                }

                Log.v("flujoInicialActivity", "procesamiento: Hacemos visible las pestañas de paso pruebas");
            } else {
                //Para activar la vista de accion y las vistas del flujo
                Cursor cursor1 = db.realizarQuery("SELECT COD_AV, IND_AV FROM openr_pasos WHERE NUM_OS = ?" +
                        " AND NO_PASO=" + npaso, new String[]{orden});

                if (cursor1.moveToFirst()) {
                    cursor1.getString(cursor1.getColumnIndex("COD_AV"));
                    cursor1.getString(cursor1.getColumnIndex("IND_AV"));
                }
                cursor1.close();
                txtAccion.setText("Accion " + paso.getPASO());
                osaccions = db.consultarOpenOsaccions("TIP_OS= ? AND NUM_PASO = ?", new String[]{tipo, "" + npaso});

                ArrayList<String> lista = OpenOsaccion.osaccionsToStrings(osaccions);
                Log.e("PRUEBAS", "Array: " + lista.toString());

                for (OpenOsaccion osaccion : osaccions) {
                    Timber.e("OSACCIONES: %s", osaccion.getCO_ACCEJE());
                }
                SpnUnaLineaAdapter accionesOsAdapter = new SpnUnaLineaAdapter(FlujoInicialActivity.this, R.layout.item_texto, lista);
                spnAccion.setAdapter(accionesOsAdapter);
                // With exactly one action, position 1 is preselected. This matches the one-down
                // shift metodosGuardar applies when it reads the action.
                if (osaccions.size() == 1)
                    spnAccion.setSelection(1);

                if (paso.getPASO().equals("RI")) {
                    Log.v("flujoInicialActivity", "procesamiento: Hacemos visible RI");
                    cardImgPaso.setVisibility(View.GONE);

                    // In the RI step, the irregularity section follows the chosen action. With 3
                    // spinner entries, position 1 hides it and 2 shows it; with 5, positions 1 and
                    // 2 hide it and 3 and 4 show it. Any other count leaves it unchanged.
                    spnAccion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            int cantidadIteams = spnAccion.getAdapter().getCount();
                            switch (cantidadIteams) {
                                case 3:
                                    if (position == 1)
                                        linearRi.setVisibility(View.GONE);

                                    if (position == 2)
                                        linearRi.setVisibility(View.VISIBLE);

                                    break;
                                case 5:
                                    if (position == 1 || position == 2)
                                        linearRi.setVisibility(View.GONE);

                                    if (position == 3 || position == 4)
                                        linearRi.setVisibility(View.VISIBLE);

                                    break;
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }

                if (paso.getPASO().equals("MDV")) {
                    Log.v("flujoInicialActivity", "procesamiento: Hacemos visible MDV");
                    cardImgPaso.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

            //--------------------insertar excepcion-------------
            final String FECHA_EXCEPCION = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
            final String HORA_EXCEPCION = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
            // Context for the logged exception. Fields not loaded yet appear as null or 0.
            final String MAS_INFO = "Orden: " + orden + " npaso: " + npaso + " numpasos: " + numpasos + " acta: " + acta + " lote: " + numLote;

            db.insertarExcepcion(ManagerLogin.getUsuarioLogueado(this), ManagerLogin.getEmpresa(this),
                    FECHA_EXCEPCION, HORA_EXCEPCION, String.valueOf(e.getClass()), e.getMessage(),
                    "Error en procesamiento en el flujo inicial", MAS_INFO);
            //---------------------------------------------------

            Crashlytics.logException(e);
            // Opens the tutorial screen and finishes this one.
            mostrarTutorialEnviarBD();
        }
    }

    /**
     * Dispatches by view id. Each VM tab button validates its own tab before saving and moving on.
     * btnGuardar validates the visible sections and then runs the step save.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.btnContinuarFlujo:
                // A passing meter check commits the VM step. Setting flujo to 1 makes the
                // restarted screen show the action branch, and the order's temporal VM images
                // become no_enviada.
                if (validarDatosMedidor()){
                    ManagerOrden.setFlujo(this, 1);

                    //Pasar a no_enviada las imagenes temporales de pasos VM de esta orden
                    ContentValues values = new ContentValues();
                    values.put("estado","no_enviada");
                    // LIKE %VM% matches every step code that contains VM, including VM_PA, VM_C,
                    // VM_VM and VM_SE1.
                    String selection = "num_orden" + " = ? " + " AND " + "estado" + " = ? " + " AND " + "paso" + " LIKE ? ";
                    String[] selectionArgs = {orden,"temporal", "%VM%"};
                    SQLiteDatabase baseDatos = this.db.abrirEnModoEscritura();
                    int res = baseDatos.update("imagenes",values,selection,selectionArgs);
                    Log.v("PRUEBA","Orden: " +orden + ", res: "+ res);
                    // Stops onPause from saving the tabs again while this instance closes.
                    guardarEnOnResumenLasPruebas = false;
                    reiniciarActivity();
                }
                break;

            case R.id.btnGuardar:
                if (validarCampos()){
                    // The button is disabled once validation passes, so a second tap cannot start
                    // another save before the screen restarts.
                    btnGuardar.setEnabled(false);
                    guardarImagenes();
                    // Alarms are written with the timestamp from procesamiento. fecAlarma is set
                    // only in the VS step.
                    db.insertarAlarmas(alarmasAdapter.getAlarmas(), nic,orden,fecAlarma);
                    metodosGuardar();
                }
                break;

            case R.id.btnGuardarCenso:
                guardarCenso();
                scrollView.scrollTo(0, 0);
                break;


            case R.id.btnOrdenAnomala: {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setMessage("¿Esta seguro de mandar la orden a anomala?")
                        .setPositiveButton("SI", (dialog, which) -> {
                            // The anomaly screen receives anomalia=obligatoria, and this screen is
                            // finished.
                            Intent intent = new Intent(this, BeforeStep7Activity.class);
                            intent.putExtra("anomalia", "obligatoria");
                            startActivity(intent);
                            finish();
                        })
                        .setNegativeButton("NO", null);
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.show();
                break;
            }



            case R.id.btnTomarFoto:
                // pedirPermisosFaltantes returns true when it had to ask, and the tap is then
                // dropped.
                if (!pedirPermisosFaltantes()) {
                    pedirImg("img_paso");
                }
                break;

            //Imagenes de la caja, medidor y borneras.
            case R.id.btn_tomar_img_vuelta_medidor:
                if (!pedirPermisosFaltantes()) {
                    pedirImg("VM_VM");
                }
                break;

            //Evento alarmas
            case R.id.btn_add_alarma:
                // Only one alarm per visit: the list dialog opens only while none has been added.
                if (alarmasAdapter.getItemCount() == 0) {
                    ArrayList<Alarma> alarmas = db.getAlarmas();
                    CharSequence[] items = new CharSequence[alarmas.size()];
                    for (int i = 0; i < alarmas.size(); i++) {
                        Alarma iterator = alarmas.get(i);
                        items[i] = iterator.getDescripcion();
                    }
                    new AlertDialog.Builder(this)
                            .setTitle("Alarmas")
                            .setItems(items, (dialog, item) -> {
                                Alarma alarma = alarmas.get(item);
                                // agregarAlarma returns false for an alarm that is already
                                // present.
                                if (alarmasAdapter.agregarAlarma(alarma)) {
                                    if(alarmasAdapter.getItemCount() > 0){
                                        txtNoHayAlarmas.setVisibility(View.GONE);
                                    }
                                } else {
                                    Toast.makeText(this, "Ya agregó la alarma " + alarma.getDescripcion(), Toast.LENGTH_SHORT).show();
                                }

                                if (isFinishing()){
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton("Cancelar", null)
                            .create()
                            .show();
                } else {
                    Toast.makeText(this, "Solo puede agregar una alarma", Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.btn_add_img_soporte:
                if (!pedirPermisosFaltantes()) {
                    // Support images are capped at 8.
                    if (imgSoporteAdapter.getItemCount() < 8) {
                        pedirImg("RI_S");
                    } else {
                        Toast.makeText(this, "Limite de imagenes alcanzado", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            //Boton guardar medidor
            case R.id.btnGuardarMedidor:
                if (validarDatosMedidor()){
                    guardarMedidor();
                    // Revision positions 2 and 4 go to the census tab and skip the tests tab,
                    // matching validarPruebas, which checks nothing for those positions.
                    Toast.makeText(this, "Datos de medidor guardados", Toast.LENGTH_SHORT).show();

                    //Los tipos de revision en las posiciones 2 y 4 van a la tab 3, los demas a la tab 2
                    if(spnTiposRevision.getSelectedItemPosition() == 2 ||
                            spnTiposRevision.getSelectedItemPosition() == 4){

                        tabs.setCurrentTab(3);
                    } else tabs.setCurrentTab(2);
                }
                break;

            //Boton guardar pruebas
            case R.id.btnGuardarPruebas:
                if (validarPruebas()){
                    // Images are saved before the test values, and both replace what the order had
                    // stored.
                    guardarImagenesDePruebas();
                    guardarPruebas();
                    Toast.makeText(this, "Datos de pruebas guardados", Toast.LENGTH_SHORT).show();
                    tabs.setCurrentTab(3);
                }
                break;

            //Boton guardar seccion de sellos
            case R.id.btnGuardarSellosEncontrados:
                if (validarSellosEncontrados()){
                    guardarSellosEncontrados();
                    // Moves to the meter tab after a successful seal save.
                    tabs.setCurrentTab(1);
                }
                break;

            //Boton OtherSuply
            case R.id.button_other_supply:
                OtherSuplyDialog.newInstance()
                        .show(getSupportFragmentManager(), "DIALOG_OTHER_SUPPLY");
                break;

            case R.id.btn_add_irregularidades:
                // The chosen irregularity comes back in onActivityResult under
                // COD_SELECCIONAR_IRREGULARIDAD.
                startActivityForResult(new Intent(FlujoInicialActivity.this, ListaIrregularidadesActivity.class), COD_SELECCIONAR_IRREGULARIDAD);
                break;

                /*
                Botones de las img de pruebas
                 */
            case R.id.btn_add_imgs_prueba_alta:
                // pedirImagenPruebas checks permissions and the cap for this list before asking
                // for a source.
                pedirImagenPruebas("VM_PA");
                break;


            case R.id.btn_add_imgs_prueba_baja:
                pedirImagenPruebas("VM_PB");
                break;

            case R.id.btn_add_imgs_dosificacion:
                pedirImagenPruebas("VM_D");

                break;

            case R.id.btn_add_imgs_cargas:
                pedirImagenPruebas("VM_C");

                break;

            case R.id.btn_add_imgs_prueba_funcionamiento:
                pedirImagenPruebas("VM_F");
                break;

        }
    }

    /**
     * Inserts the step photo when its card is visible. In the RI step, it also changes temporal
     * support rows to no_enviada and inserts the images currently in the support list.
     */
    private void guardarImagenes() {
        if(cardImgPaso.getVisibility() == View.VISIBLE) {
            String pasoImg = this.paso.getPASO();

            // rutaImg is non-null here, because validarCampos rejected the save while the card was
            // visible without a photo.
            new Imagen(db,orden, pasoImg,rutaImg,"","no_enviada", FechaUtils.extraerFechaTomadaImagen(rutaImg),"",orden).insertarImagen();
        }

        if (linearRi.getVisibility() == View.VISIBLE) {
            ContentValues values = new ContentValues();
            values.put("estado","no_enviada");
            String selection = "num_orden" + " = ? " + " AND " + "estado" + " = ? " + " AND " + "paso" + " LIKE ? ";
            // LIKE with RI_S and no wildcard matches only that exact step code.
            String[] selectionArgs = {orden,"temporal", "RI_S"};
            SQLiteDatabase db = this.db.abrirEnModoEscritura();
            db.update("imagenes",values,selection,selectionArgs);
            final ArrayList<Imagen> imagenes = imgSoporteAdapter.getImagenes();

            for (Imagen img : imagenes) {
                img.insertarImagen();
            }
        }
    }


    /**
     * Seal-button handler. It sends the slot's seal number and slot number to
     * DiligenciarSelloActivity, also as ARG_POST_FIJO_NOMBRE_IMG, and remembers the slot for the
     * result. A view id matched by no case starts nothing.
     */
    public void clickGestionarSellos(View view) {
        Intent intent = new Intent(this, DiligenciarSelloActivity.class);
        intent.putExtra("ARG_ORDEN", orden);
        intent.putExtra("ARG_TIPO_SELLO", 0);

        int idCampoSello = view.getId();

        switch (idCampoSello) {
            case R.id.btn_diligenciar_sello1:
                String numeroMedidor = txtMedidorTapaVm.getText().toString().trim();
                intent.putExtra("ARG_SELLO", numeroMedidor);
                intent.putExtra("ARG_NUM_SELLO", 1);
                intent.putExtra("ARG_POST_FIJO_NOMBRE_IMG", numeroMedidor);
                tipoSelloDiligenciar = 1;
                startActivityForResult(intent, COD_DILIGENCIAR_SELLO);
                break;

            case R.id.btn_diligenciar_sello2:
                String numeroBornera = txtMedidorBorneraVm.getText().toString().trim();
                intent.putExtra("ARG_SELLO", numeroBornera);
                intent.putExtra("ARG_NUM_SELLO", 2);
                intent.putExtra("ARG_POST_FIJO_NOMBRE_IMG", numeroBornera);
                tipoSelloDiligenciar = 2;
                startActivityForResult(intent, COD_DILIGENCIAR_SELLO);
                break;

            case R.id.btn_diligenciar_sello3:
                String numeroCaja = txtCajaVm.getText().toString().trim();
                intent.putExtra("ARG_SELLO", numeroCaja);
                intent.putExtra("ARG_NUM_SELLO", 3);
                intent.putExtra("ARG_POST_FIJO_NOMBRE_IMG", numeroCaja);
                tipoSelloDiligenciar = 3;
                startActivityForResult(intent, COD_DILIGENCIAR_SELLO);
                break;

            case R.id.btn_diligenciar_sello4:
                String numeroSello4 = txtSello4Vm.getText().toString().trim();
                intent.putExtra("ARG_SELLO", numeroSello4);
                intent.putExtra("ARG_NUM_SELLO", 4);
                intent.putExtra("ARG_POST_FIJO_NOMBRE_IMG", numeroSello4);
                tipoSelloDiligenciar = 4;
                startActivityForResult(intent, COD_DILIGENCIAR_SELLO);
                break;

            case R.id.btn_diligenciar_sello5:
                String numeroSello5 = txtSello5Vm.getText().toString().trim();
                intent.putExtra("ARG_SELLO", numeroSello5);
                intent.putExtra("ARG_NUM_SELLO", 5);
                intent.putExtra("ARG_POST_FIJO_NOMBRE_IMG", numeroSello5);
                tipoSelloDiligenciar = 5;
                startActivityForResult(intent, COD_DILIGENCIAR_SELLO);
                break;
        }
    }


    /**
     * Writes the five seal numbers with a ~ marker to principal_2, then replaces the order's
     * found-seal records and seal images with the current slot data. A slot without Sello data
     * gets marker 0, no record and no image.
     */
    private void guardarSellosEncontrados() {
            //Marca de cada sello que se guarda junto a su numero
            boolean marca1 = selloDiligenciado1 != null && (selloDiligenciado1.getEstado() != 2 || selloDiligenciado1.getEstado() != 7);
            boolean marca2 = selloDiligenciado2 != null && (selloDiligenciado2.getEstado() != 2 || selloDiligenciado2.getEstado() != 7);
            boolean marca3 = selloDiligenciado3 != null && (selloDiligenciado3.getEstado() != 2 || selloDiligenciado3.getEstado() != 7);
            boolean marca4 = selloDiligenciado4 != null && (selloDiligenciado4.getEstado() != 2 || selloDiligenciado4.getEstado() != 7);
            boolean marca5 = selloDiligenciado5 != null && (selloDiligenciado5.getEstado() != 2 || selloDiligenciado5.getEstado() != 7);

            //actualizar bd
            String[] args = new String[6];
            // Format is number~marker, for example 12345~1. Readers split on ~ and keep the first
            // part.
            args[0] = txtMedidorTapaVm.getText().toString() + "~" + (marca1 ? 1 : 0);
            args[1] = txtMedidorBorneraVm.getText().toString() + "~" + (marca2 ? 1 : 0);
            args[2] = txtCajaVm.getText().toString() + "~" + (marca3 ? 1 : 0);
            args[3] = txtSello4Vm.getText().toString() + "~" + (marca4 ? 1 : 0);
            args[4] = txtSello5Vm.getText().toString() + "~" + (marca5 ? 1 : 0);
            // The order number is trimmed here only; the delete and inserts below use it as it is.
            args[5] = orden.trim();

            db.ejecutarSQL("UPDATE principal_2 SET sello_tapa=?,sello_bornera=?,sello_caja=?,  sello_4=?, sello_5=?" + " WHERE ca_orden=?", args);

            // Clearing first keeps a repeated save, such as the one in onPause, from duplicating
            // seal rows or images.
            db.limpiarSellosEncontrados(orden);

            db.ejecutarSQL("DELETE FROM imagenes "
                            + " WHERE num_orden = ? "
                            + " AND (paso = ? OR paso = ? OR paso = ? OR paso = ? OR paso = ?)",
                    new String[]{orden, "VM_SE1", "VM_SE2", "VM_SE3", "VM_SE4", "VM_SE5"});

            if (selloDiligenciado1 != null) {
                db.insertarSelloDiligenciado(selloDiligenciado1, 0);
                if (selloDiligenciado1.getRutaImg() != null) {
                    // Seal images start as temporal and become no_enviada when btnContinuarFlujo
                    // runs.
                    new Imagen(db,orden + " SE1","VM_SE1",selloDiligenciado1.getRutaImg(),"","temporal",FechaUtils.extraerFechaTomadaImagen(selloDiligenciado1.getRutaImg()),"",orden).insertarImagen();
                }
            }

            if (selloDiligenciado2 != null) {
                db.insertarSelloDiligenciado(selloDiligenciado2, 0);
                if (selloDiligenciado2.getRutaImg() != null) {
                    new Imagen(db,orden + " SE2","VM_SE2",selloDiligenciado2.getRutaImg(),"","temporal",FechaUtils.extraerFechaTomadaImagen(selloDiligenciado2.getRutaImg()),"",orden)
                            .insertarImagen();
                }
            }

            if (selloDiligenciado3 != null) {
                db.insertarSelloDiligenciado(selloDiligenciado3, 0);
                if (selloDiligenciado3.getRutaImg() != null) {
                    new Imagen(db,orden + " SE3","VM_SE3",selloDiligenciado3.getRutaImg(),"","temporal",FechaUtils.extraerFechaTomadaImagen(selloDiligenciado3.getRutaImg()),"",orden).insertarImagen();
                }
            }

            if (selloDiligenciado4 != null) {
                db.insertarSelloDiligenciado(selloDiligenciado4, 0);
                if (selloDiligenciado4.getRutaImg() != null) {
                    new Imagen(db,orden + " SE4","VM_SE4",selloDiligenciado4.getRutaImg(),"","temporal",FechaUtils.extraerFechaTomadaImagen(selloDiligenciado4.getRutaImg()),"",orden).insertarImagen();
                }
            }

            if (selloDiligenciado5 != null) {
                db.insertarSelloDiligenciado(selloDiligenciado5, 0);
                if (selloDiligenciado5.getRutaImg() != null) {
                    new Imagen(db,orden + " SE5","VM_SE5",selloDiligenciado5.getRutaImg(),"","temporal",FechaUtils.extraerFechaTomadaImagen(selloDiligenciado5.getRutaImg()),"",orden).insertarImagen();
                }
            }
    }

    /**
     * Saves a non-tab step. It clears the order's output rows on step 1, stores irregularities and
     * VS data when shown, writes the visit and observation rows, and appends to
     * principal.ca_observacion. It then either moves to the next step or ends the flow.
     */
    private void metodosGuardar() {

        String obse = "";
        // Step 1 starts the order over, so rows from earlier runs and the stored observation are
        // cleared before anything is written.
        if (npaso == 1) {
            ContentValues cvp1 = new ContentValues();
            cvp1.put("ca_observacion", "");
            db.realizarDelete("dato_manoobra", "do_orden=?", orden);
            db.realizarDelete("openr_nuevoflujopasos", "NUM_OS=?", orden);
            db.realizarDelete("openr_lectuapa", "NUM_OS=?", orden);
            db.realizarDelete("openr_visita", "NUM_OS=?", orden);
            db.realizarDelete("openr_observa", "NUM_OS=?", orden);
            db.realizarUpdate("principal", cvp1, "ca_acta=? AND ca_orden=?", new String[]{acta, orden});
            Log.v("flujoInicialActivity", "procesamiento: " + paso.getPASO() + " -> Actualizamos principal");
        }

        if (linearRi.getVisibility()==View.VISIBLE) {
            // Only the first chosen irregularity goes to principal. Every one of them is listed in
            // principal_irregularidades below.
            codirreg = irregularidadesAdapter.getTipoIrregularidades().get(0).getIdIrregularidad();
            observa_irreg = edtObservacion.getText().toString();
            Log.v("flujoInicialActivity", "codigoIregularidad: se obtuvo "+codirreg);

            ContentValues cvp1 = new ContentValues();
            cvp1.put("ca_codirregularidad", codirreg);
            db.realizarUpdate("principal", cvp1, "ca_acta = ? AND ca_orden=?", new String[]{acta, orden});
            ContentValues cv = new ContentValues();
            cv.put("obser_irreg", observa_irreg);

            cv.put("obser_irreg", observa_irreg);
            db.realizarUpdate("principal_2", cv, "ca_orden = ?", new String[]{orden});
            Log.v("flujoInicialActivity", "procesamiento: " + paso.getPASO() + " -> Actualizamos principal y principal_2");

            // Earlier rows of the order are deleted first, so saving this screen again replaces
            // its irregularities.
            db.ejecutarSQL("DELETE FROM principal_irregularidades WHERE numorden=?", new String[]{orden});
            // Both tables are cleared for the order before the inserts, so saving this step again
            // replaces the rows.
            db.ejecutarSQL("DELETE FROM principal_medanomalia WHERE numorden=?", new String[]{orden});
            for (TipoIrregularidad t:irregularidadesAdapter.getTipoIrregularidades()){
                ContentValues valores = new ContentValues();
                valores.put("numorden", orden);
                valores.put("codigo_irreg", t.getId());
                valores.put("observacion", t.getObservacion());
                db.ejecutarInsert("principal_irregularidades", valores);
            }

            // Anomaly measures are stored only when an irregularity requires the form. Pairs that
            // are hidden are left out of the row.
            if(cardFormIrregularidad.getVisibility() == View.VISIBLE){
                ContentValues cv1 =new ContentValues();
                cv1.put("numorden",orden);
                if(contVoltAmp1.getVisibility() == View.VISIBLE){
                    cv1.put("v1",edtV1.getText().toString().trim());
                    cv1.put("i1",edtI1.getText().toString().trim());
                }
                if(contVoltAmp2.getVisibility() == View.VISIBLE){
                    cv1.put("v2",edtV2.getText().toString().trim());
                    cv1.put("i2",edtI2.getText().toString().trim());
                }
                if(contVoltAmp3.getVisibility() == View.VISIBLE){
                    cv1.put("v3",edtV3.getText().toString().trim());
                    cv1.put("i3",edtI3.getText().toString().trim());
                }
                cv1.put("med_anomalia",spnTipoAcometida.getSelectedItemPosition());
                db.ejecutarInsert("principal_medanomalia",cv1);
            }
        }

        irregmed = 1;
        if (codirreg == 0)
            irregmed = 2;

        // VS step: client and attending-person data go to principal_2, reading and meter number to
        // principal, and a reading row to openr_lectuapa when the order has an open_apaconen row.
        if (paso.getPASO().equals("VS")) {
            cliente = dat.getCliente();
            tecnico = db.getNombreTecnico(ManagerLogin.getUsuarioLogueado(this));
            cc_tecnico = ManagerLogin.getUsuarioLogueado(this);
            String cedula = edtCedulaVs.getText().toString().trim();
            String persona = edtPersonaVs.getText().toString().trim();
            String telefono_persona = edtTelefonoPersonaVs.getText().toString().trim();
            // solicita_asesoria stores 0 when the request switch is on and 1 when it is off.
            // es_servicio stores 1 when the energy switch is on. medida_cliente stores the spinner
            // position.
            db.ejecutarSQL("UPDATE principal_2 SET cliente = ?, tarifa = ?, ciudad = ?, direccion = ?, barrio = ?, solicita_asesoria = ?, es_predio = ?, es_servicio = ?, usuario = ?, cc_usuario = ?, tecnico = ?, cc_tecnico = ?, testigo = ?, cc_testigo = ?, carga_kva = ?, ct = ?, mt = ?, medida_cliente = ?," +
                            "ct_cliente = ?,pt_cliente = ?,factor_multiplicador = ?,caja_medidor = ?,nivel_voltaje = ? WHERE ca_orden = ?",
                    new String[]{cliente, dat.getTarifa(), dat.getMunicipio(), dat.getDireccion(), dat.getLOCALIDAD(),
                            switchSolicitudVs.isChecked() ? "0" : "1", spnEstadoPredioVs.getSelectedItem().toString(),
                            switchEstadoVs.isChecked() ? "1" : "0", persona, cedula, tecnico,
                            cc_tecnico, edtTestigoVs.getText().toString().trim(), edtCedulaTestigoVs.getText().toString().trim(),
                            dat.getPOT(), edtCtVs.getText().toString(), edtMtVs.getText().toString(), String.valueOf(spnMedidaCliente.getSelectedItemPosition()),
                            edtClienteCt.getText().toString(),edtClientePt.getText().toString(),
                            edtClienteFactor.getText().toString(),edtCajaMedidores.getText().toString(),
                            edtNivelVoltaje.getText().toString(), orden
                    });

            // Inserts one attending-person row per save.
            db.ejecutarSQL("INSERT INTO persona_atiende VALUES (null, ?, ?, ?, ?)", new String[]{cedula, persona, telefono_persona, orden});
            db.ejecutarSQL("UPDATE principal SET lectura = ?, med_num = ?, ca_cambiouso = ?, id_conpes = ? " +
                    "WHERE ca_acta=? AND ca_orden=?", new String[]{edtLecturaVs.getText().toString(),
                    edtNumMedidorVs.getText().toString(), edtUsoEnergiaVs.getText().toString(), String.valueOf(idConpes), acta, orden});
            Log.v("flujoInicialActivity", "procesamiento: " + paso.getPASO() + " -> Actualizamos principal");
            Cursor ca = db.realizarQuery("SELECT count(*) as apaconen FROM open_apaconen WHERE NUM_OS=?", new String[]{orden});
            if(ca.moveToFirst()){
                napaconen = ca.getInt(0);
            }
            ca.close();
            // Only the first open_apaconen row and the first open_aparatos row are used. Without
            // an open_aparatos row, nothing is inserted.
            if(napaconen>0) {
                ca = db.realizarQuery("SELECT * FROM open_apaconen WHERE NUM_OS=? LIMIT 1", new String[]{orden});
                ca.moveToFirst();
                ca.getInt(ca.getColumnIndex("NUM_APA"));
                String marca = ca.getString(ca.getColumnIndex("CO_MARCA"));
                String tip_csmo = ca.getString(ca.getColumnIndex("TIP_CSMO"));
                int num_rue = ca.getInt(ca.getColumnIndex("NUM_RUE"));
                float cte = ca.getFloat(ca.getColumnIndex("CTE"));
                ca.close();
                ca = db.realizarQuery("SELECT TIP_APA FROM open_aparatos WHERE NUM_OS=? LIMIT 1", new String[]{orden});
                if(ca.moveToFirst()){
                    String tip_apa = ca.getString(ca.getColumnIndex("TIP_APA"));
                    db.ejecutarSQL("INSERT INTO openr_lectuapa (NUM_LOTE,NUM_OS,NIC,NUM_APA,MARCA,TIP_CSMO,TIP_APA, NUM_RUEDAS,CONSTANTE,LECTURA)" +
                            " VALUES (?,?,?,?,?,?,?,?,?,?)", new String[]{numLote,orden,nisRad,dat.getMedidor(),marca,tip_csmo, tip_apa,
                            String.valueOf(num_rue),String.valueOf(cte),edtLecturaVs.getText().toString()});
                    Log.v("flujoInicialActivity", "procesamiento: " + paso.getPASO() + " -> Insertamos en openr_lectuapa");
                }
                ca.close();
            }

            // principal_3 is read, changed and written back, so its other stored fields keep their
            // values.
            Principal3 p = db.consultarPrincipal3(orden);
            p.setCaOrden(orden);
            p.setRelacionPersona(spnPersonaRelacionConTitular.getSelectedItemPosition());
            if(cardTecnicoSolicitado.getVisibility()==View.VISIBLE){
                String nom, ape1, ape2, cc,coment;
                nom = edtNombreTecnicoSolicitado.getText().toString().trim();
                ape1 = edtApellido1TecnicoSolicitado.getText().toString().trim();
                ape2 = edtApellido2TecnicoSolicitado.getText().toString().trim();
                cc = edtCedulaTecnicoSolicitado.getText().toString().trim();
                coment = edtComteTecnicoSolicidato.getText().toString().trim();
                p.setNomTecnico(nom);
                p.setApe1Tecnico(ape1);
                p.setApe2Tecnico(ape2);
                p.setCedulaTecnico(cc);
                p.setComteTecnico(coment);
            }
            db.actualizarPrincipal3(p, orden);
        }

        if (npaso >= 1) {
            String fec = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
            String hor = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
            // The action spinner's position is shifted down by one before indexing osaccions, so
            // position 0 must be a placeholder row; with position 0 selected, no action is
            // taken and an empty action code is used.
            String acceje = spnAccion.getSelectedItemPosition() > 0 ? osaccions.get(spnAccion.getSelectedItemPosition() - 1).getCO_ACCEJE() : "";
            Timber.e("acceje: %s",acceje);
            String obs = "";
            // Step 1 text: date, start time, acta, technician, property and service, the first
            // alarm if any, the attending person, then the typed observation.
            if (npaso == 1) {
                String pred = spnEstadoPredioVs.getSelectedItem().toString();
                String serv = eserv[switchEstadoVs.isChecked() ? 0 : 1];
                String desAnomal ="";
                if(alarmasAdapter.getAlarmas().size()>0){
                    desAnomal= " - "+alarmasAdapter.getAlarmas().get(0).getDescripcion();
                }
                obs = "FECHA: " + fec + " " + dat3.getHora_inicio() + " ACTA: " + acta + " TECNICO: " + tecnico + "; PREDIO: " + pred + " - " + serv + desAnomal +
                        "; ATENDIÓ: " + edtPersonaVs.getText().toString() + "; " + edtObservacion.getText().toString();
            }

            if (npaso == 2) {
                Log.v("flujoInicialActivity", "procesamiento: " + paso.getPASO() + " -> Actualizamos los sellos de principal_2");
                // Position 1 maps to -CAJ, 2 to -TP and 3 to -BOR, and seals in states 1 and 7 are
                // left out. For example, position 2 with number 555 adds ' -TP 555'.
                String[] ps = {"-CAJ", "-TP", "-BOR"};
                StringBuilder builder = new StringBuilder();
                for (Sello sello: db.consultarSellosEncontrados(orden))
                    if (sello.getEstado()!=1&&sello.getEstado()!=7) {
                        builder.append(" ");
                        builder.append(ps[sello.getPosicion()-1]);
                        builder.append(" ");
                        builder.append(sello.getSello());
                    }
                String se = "" + builder.toString();
                String sellos = se.equals("") ? "" : " SELLOS ENCON. " + se;

                // A census of 0 or 0.0 is left out; any other value is quoted together with its
                // type description.
                if (dat2.getCenso().equals("0.0") || dat2.getCenso().equals("0")) {
                    censo = "";
                } else {
                    censo = ", CENSO: " + dat2.getCenso() + " Kw. " + ManagerOrden.getDescripcionTipoCenso(this) + "; ";
                }

                String pealta = "";
                PruebasRST r = db.consultarUnaPrueba("id_prueba = ? AND ca_orden = ?", new String[]{"26", orden});
                if (r != null) {
                    String valPrueba = r.getValorEdtR();
                    if (valPrueba != null && !valPrueba.trim().isEmpty()) {
                        pealta = " P. ALTA: R " + valPrueba;
                    }
                    valPrueba = r.getValorEdtS();
                    if (valPrueba != null && !valPrueba.trim().isEmpty()) {
                        pealta += " S " + valPrueba;
                    }
                    valPrueba = r.getValorEdtT();
                    if (valPrueba != null && !valPrueba.trim().isEmpty()) {
                        pealta += " T " + valPrueba;
                    }
                }
                String pebaja = "";
                r = db.consultarUnaPrueba("id_prueba = ? AND ca_orden = ?", new String[]{"28", orden});
                if (r != null) {
                    String valPrueba = r.getValorEdtR();
                    if (valPrueba != null && !valPrueba.trim().isEmpty()) {
                        pebaja = " P. BAJA: " + valPrueba + " ";
                    }
                }
                obs = "MEDIDOR # " + dat2.getMed_num() + " LECTURA: " + dat2.getLectura() + " , "
                        + "CT: " + dat3.getCt() + " MT: " + dat3.getMt() + ", " + censo + sellos + pealta + " " + pebaja + edtObservacion.getText().toString();

                Principal3 p3= db.consultarPrincipal3(orden);
                // The census type stored by guardarCenso through ManagerOrden is copied into
                // principal_3 here.
                p3.setTipoCenso(ManagerOrden.getTipoCenso(this));
                db.actualizarPrincipal3(p3, orden);
            }

            // Steps after 2 use only the typed observation.
            if (npaso > 2)
                obs = edtObservacion.getText().toString();

            // Only openr_observa receives the shortened text; the principal observation keeps it whole
            String obsCorta = obs.length() > 199 ? obs.substring(0, 199) : obs;

            // The billable switch is stored as 1 when on and 2 when off, in the visit's
            // IRREG_MEDIDOR column.
            int cobrable = switchCobrable.isChecked() ? 1 : 2;

            // A labour code above 0 for the chosen action replaces any earlier row with the same
            // acta, code and order.
            Cursor c = db.realizarQuery("SELECT mo_codigo FROM mano_obras WHERE mo_tipo=?", new String[]{acceje});
            if (c.moveToFirst()) {
                if (c.getInt(0) > 0) {
                    int codigo = c.getInt(0);
                    db.ejecutarSQL("DELETE FROM dato_manoobra WHERE do_acta=? AND do_codigo=? AND do_orden=?", new String[]{acta, String.valueOf(codigo), orden});
                    db.ejecutarSQL("INSERT INTO dato_manoobra (do_acta, do_codigo, do_orden, do_codtec) VALUES (?,?,?,?)", new String[]{acta, String.valueOf(codigo), orden, String.valueOf(codTecnico)});
                }
                c.close();
            } else Log.v("consultaVacia", "Consulta a mano_obras vacia");
            // The cursor is closed inside the branch when a row exists; this line covers the empty
            // case.
            if (!c.isClosed()) c.close();

            // Records the chosen action and marks the step's action as done.
            db.ejecutarSQL("UPDATE openr_pasos SET COD_AV=?,IND_AV='1' WHERE NUM_OS=? AND NO_PASO=?", new String[]{acceje, orden, String.valueOf(npaso)});
            Log.v("flujoInicialActivity", "procesamiento: " + paso.getPASO() + " -> Actualizamos openr_pasos");
            // The step's PASO code labels the visit and observation rows and prefixes the text
            // appended to principal.
            c = db.realizarQuery("SELECT PASO FROM openr_pasos WHERE NUM_OS=? AND NO_PASO=? LIMIT 1", new String[]{orden, String.valueOf(npaso)});
            String tipoAnomalia = "";
            if (c.moveToFirst())
                tipoAnomalia = c.getString(0);
            c.close();

            db.ejecutarSQL("DELETE FROM openr_visita WHERE NUM_OS=? AND PASO=?", new String[]{orden, String.valueOf(paso)});
            db.ejecutarSQL("DELETE FROM openr_observa WHERE NUM_OS=? AND PASO=?", new String[]{orden, String.valueOf(paso)});

            db.ejecutarSQL("INSERT INTO openr_visita (NUM_LOTE,NUM_OS,FECHA,PASO,HORA_INICIO,HORA_FIN,COD_EMP_ASIG, IRREG_MEDIDOR) VALUES (?,?,?,?,?,?,?,?)",
                    new String[]{numLote, orden, fec, tipoAnomalia, hor, hor, codEmp, String.valueOf(cobrable)});
            db.ejecutarSQL("INSERT INTO openr_observa (NUM_LOTE,NUM_OS,NO_PASO,OBSERVACION,PASO) VALUES (?,?,?,?,?)",
                    new String[]{numLote, orden, String.valueOf(npaso), obsCorta, tipoAnomalia});
            Log.v("flujoInicialActivity", "procesamiento: " + paso.getPASO() + " -> Insertamos en openr_visita y openr_observa");
            // Example: step code VS and text x give 'VS: x', which is appended as 'VS: x; '.
            obse = tipoAnomalia + ": " + obs;
        }

        // Appends obse followed by '; ' with SQLite's || operator. In SQLite, concatenating with
        // NULL gives NULL, and step 1 sets the column to an empty string first.
        db.ejecutarSQL("UPDATE principal SET ca_observacion = (SELECT ca_observacion FROM principal WHERE ca_acta=? AND ca_orden=?) || ? WHERE ca_acta=? "
                + " AND ca_orden=?", new String[]{acta, orden, obse + "; ", acta, orden});
        Log.v("flujoInicialActivity", "procesamiento: " + paso.getPASO() + " -> Actualizamos la observacion de principal");

        Log.v("flujoInicialActivity", "procesamiento: npaso < numpasos : " + npaso + " < " + numpasos);
       // Before the last step, the next step number is saved and the screen restarts on it. After
       // the last step, the step, flow and position are reset and FlujoNuevoActivity opens.
       // Example: with numpasos 3, step 2 moves to 3 and step 3 ends the flow.
       if (npaso < numpasos) {
            npaso = npaso + 1;
            ManagerOrden.setNPaso(this, npaso);
            reiniciarActivity();
        } else {
            ManagerOrden.setNPaso(this, -1);
            ManagerOrden.setFlujo(this, -1);       // RESETEA AL FLUJO ORIGINAL
            ManagerOrden.setNPason(this, 1);       // MANTIENE LA ORDEN EN 1RA POSICION ANTES DE INGRESAR
            startActivity(new Intent(this, FlujoNuevoActivity.class));
            finish();
        }
    }

    /**
     * Writes the meter tab. Digits go to openr_lectuapa when the order has apaconen rows; number,
     * type and brand go to principal; digits, KH or KD, range and phases go to principal_2; the
     * detailed fields go to principal_3.
     */
    private void guardarMedidor() {
        Cursor cursorApaconen = db.realizarQuery("SELECT count(*) as apaconen FROM open_apaconen WHERE NUM_OS=?",
                new String[]{orden.trim()});
        if (cursorApaconen.moveToFirst()) {
            int count = cursorApaconen.getInt(cursorApaconen.getColumnIndex("apaconen"));
            if (count > 0) {
                db.ejecutarSQL("UPDATE openr_lectuapa SET NUM_RUEDAS=? WHERE NUM_OS=?",
                        new String[]{edtDigitosPp.getText().toString().trim(), orden.trim()});
            } else {
                Log.v("flujoInicialActivity", "guardarMedidor: count apaconen menor que cero (apaconen <= 0)");
            }
        } else {
            Log.v("flujoInicialActivity", "guardarMedidor: cursorApaconen vacio");
        }
        cursorApaconen.close();

        db.ejecutarSQL("UPDATE principal SET med_num=?, med_tipo=?, med_marca=? WHERE ca_orden=?",
                new String[]{edtNumMedidorPp.getText().toString().trim(), txtTipoMedidorPp, edtMarcaPp.getText().toString().trim(), orden});

        // Spinner position 1 fills med_kh and position 2 fills med_kd. The other column gets an
        // empty string.
        db.ejecutarSQL("UPDATE principal_2 SET med_digitos=?, med_kh=?, med_kd=?, med_corriente=?, med_fases=? WHERE ca_orden=?",
                new String[]{edtDigitosPp.getText().toString(), spnKdKh.getSelectedItemPosition() == 1 ? edtValorKdKh.getText().toString() : "",
                        spnKdKh.getSelectedItemPosition() == 2 ? edtValorKdKh.getText().toString() : "", "" + rangoDeCorrienteMedidor, txtNFasesPp, orden});

        Principal3 principal3 = db.consultarPrincipal3(orden);
        principal3.setCaOrden(orden);
        principal3.setTipoRev(spnTiposRevision.getSelectedItemPosition());
        if (contDatosAparatoVm.getVisibility() == View.VISIBLE) {
            int numFases = spnNumeroFases.getSelectedItemPosition();
            int tecnologia = spnTecnologias.getSelectedItemPosition();
            // Technology position 3 is stored as 2, so both choices that show dosage read back as
            // position 2.
            tecnologia = (tecnologia == 3) ? 2 : tecnologia;
            int propiedad = spnPropiedades.getSelectedItemPosition();
            String certCalibracion = edtNumCertCelebracion.getText().toString().trim();
            String laboratorio = edtLaboratorio.getText().toString().trim();
            String protocolo = edtProtocolo.getText().toString().trim();
            String resolAcreditacion = edtResolucionAcreditacion.getText().toString().trim();
            int kdkh = spnKdKh.getSelectedItemPosition();
            String valorKdkh = edtValorKdKh.getText().toString().trim();
            String decimales = edtDecimales.getText().toString().trim();
            int voltajeNominal = spnVoltajesNominales.getSelectedItemPosition();
            String cMax = edtCorrienteMaxima.getText().toString().trim();
            String cMin = edtCorrienteMinima.getText().toString().trim();

            principal3.setNumFases(numFases);
            principal3.setTecnologia(tecnologia);
            principal3.setPropiedad(propiedad);
            principal3.setCertCalibracion(certCalibracion);
            principal3.setLaboratorio(laboratorio);
            principal3.setProtocolo(protocolo);
            principal3.setResolAcreditacion(resolAcreditacion);
            principal3.setKdkh(kdkh);
            principal3.setValorKdkh(valorKdkh);
            principal3.setDecimales(decimales);
            principal3.setVoltajeNominal(voltajeNominal);
            principal3.setcMax(cMax);
            principal3.setcMin(cMin);

            // The meter-turn image row is deleted and inserted again, so there is one per order
            // after this save when a path exists.
            db.ejecutarSQL("DELETE FROM imagenes WHERE num_orden = ? AND paso = ?", new String[]{orden, "VM_VM"});
            if (rutaImgVueltaMedidor != null) {
                new Imagen(db, orden, "VM_VM", rutaImgVueltaMedidor, "", "temporal",
                        FechaUtils.extraerFechaTomadaImagen(rutaImgVueltaMedidor), "", orden).insertarImagen();
            }
        }
        db.actualizarPrincipal3(principal3, orden);
    }

    /**
     * Checks permissions and the cap for each section (loads 4, high and low tests 6, dosage and
     * function 3) before calling pedirImg. An unknown code is refused with the same limit toast.
     */
    private void pedirImagenPruebas(String paso) {
        if (pedirPermisosFaltantes()) // si hay permisos faltantes sale
            return;

        boolean seguirConLaAccion = true;
        int tamanioAdapter;
        switch (paso) {
            case "VM_C":
                tamanioAdapter = imgCargasAdapter.getItemCount();
                if (tamanioAdapter >= 4)
                    seguirConLaAccion = false;
                break;
            case "VM_PA":
                tamanioAdapter = imgPruebasAltasAdapter.getItemCount();
                if (tamanioAdapter >= 6)
                    seguirConLaAccion = false;
                break;
            case "VM_PB":
                tamanioAdapter = imgPruebasBajaAdapter.getItemCount();
                if (tamanioAdapter >= 6)
                    seguirConLaAccion = false;
                break;
            case "VM_D":
                tamanioAdapter = imgDosificacionAdapter.getItemCount();
                if (tamanioAdapter >= 3)
                    seguirConLaAccion = false;
                break;
            case "VM_F":
                tamanioAdapter = imgPruebasFuncionamientoAdapter.getItemCount();
                if (tamanioAdapter >= 3)
                    seguirConLaAccion = false;
                break;
            default:
                seguirConLaAccion = false;
                break;
        }

        if (seguirConLaAccion)
            pedirImg(paso);
        else
            Toast.makeText(this, "Limite de imagenes alcanzado", Toast.LENGTH_SHORT).show();
    }

    /**
     * Offers camera or gallery. tipoImgTomada is set only once a source is chosen, so dismissing
     * the dialog keeps the previous value.
     */
    private void pedirImg(String paso) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Elija de donde tomar la imagen")
                .setPositiveButton("CAMARA", (di, which) -> {
                    try {
                        tipoImgTomada = paso;
                        startActivityForResult(cameraPhoto.takePhotoIntent(), INTENT_CAMARA);
                    } catch (IOException e) {
                        Crashlytics.logException(e);
                        Log.e("flujoInicialActivity", "Error al tomar la foto " + e.getClass() + " " + e.getMessage());
                        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                        String hour = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());

                        db.insertarExcepcion("", "", date, hour, e.getClass() + "", e.getMessage(), "Intentó tomar foto en el flujo inicial", "Linea 1019");
                        Toast.makeText(this, "No se pudo iniciar la camara.", Toast.LENGTH_SHORT).show();
                    }
                }).setNegativeButton("GALERIA", (dialog, which) -> {
            tipoImgTomada = paso;
            startActivityForResult(galleryPhoto.openGalleryIntent(), INTENT_GALERIA);
        });
        builder.create().show();
    }

    /**
     * Revision types at positions 2 and 4 skip every check. Otherwise it checks, in order:
     * currents and voltages, loads, high and low tests with their images, the rotation block, the
     * dosage block, the remaining spinners and the function images. It stops at the first gap.
     */
    private boolean validarPruebas() {
        if ((spnTiposRevision.getSelectedItemPosition() != 2) && (spnTiposRevision.getSelectedItemPosition() != 4)) {
            if (edtCorrienteN.getText().toString().trim().isEmpty()) {
                edtCorrienteN.setError(getString(R.string.campo_obligatorio));
                edtCorrienteN.requestFocus();
                return false;
            }
            if (edtCorrienteFN.getText().toString().trim().isEmpty()) {
                edtCorrienteFN.setError(getString(R.string.campo_obligatorio));
                edtCorrienteFN.requestFocus();
                return false;
            }
            if (edtVoltajeNT.getText().toString().trim().isEmpty()) {
                edtVoltajeNT.setError(getString(R.string.campo_obligatorio));
                edtVoltajeNT.requestFocus();
                return false;
            }
            // RS and ST/RT voltages are required only when the phase count shows them.
            if (contVoltRS.getVisibility() == View.VISIBLE) {
                if (edtVoltajeRS.getText().toString().trim().isEmpty()) {
                    edtVoltajeRS.setError(getString(R.string.campo_obligatorio));
                    edtVoltajeRS.requestFocus();
                    return false;
                }
            }
            if (contVoltStAndRt.getVisibility() == View.VISIBLE) {
                if (edtVoltajeST.getText().toString().trim().isEmpty()) {
                    edtVoltajeST.setError(getString(R.string.campo_obligatorio));
                    edtVoltajeST.requestFocus();
                    return false;
                }
                if (edtVoltajeRT.getText().toString().trim().isEmpty()) {
                    edtVoltajeRT.setError(getString(R.string.campo_obligatorio));
                    edtVoltajeRT.requestFocus();
                    return false;
                }
            }
            // A non-null result names the missing field and fails the check.
            String campoFaltanteCargas = cargasAdapter.getCampoFaltantePorLlenar();
            if (campoFaltanteCargas != null) {
                Toast.makeText(this, "Falta llenar el campo " + campoFaltanteCargas + " en las cargas", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (imgCargasAdapter.getItemCount() == 0) {
                Toast.makeText(this, "Debe tomar al menos una imagen de las cargas", Toast.LENGTH_SHORT).show();
                return false;
            }

            String campoFaltanteAltas = pruebaAltasAdapter.getCampoFaltantePorLlenar();
            if (campoFaltanteAltas != null) {
                Toast.makeText(this, "Falta llenar el campo " + campoFaltanteAltas + " en las pruebas por alta", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (imgPruebasAltasAdapter.getItemCount() == 0) {
                Toast.makeText(this, "Debe tomar al menos una imagen de pruebas por alta", Toast.LENGTH_SHORT).show();
                return false;
            }

            String campoFaltanteBajas = pruebasBajaAdapter.getCampoFaltantePorLlenar();
            if (campoFaltanteBajas != null) {
                Toast.makeText(this, "Falta llenar el campo " + campoFaltanteBajas + " en las pruebas por baja", Toast.LENGTH_SHORT).show();
                return false;
            }
            // Rotation, friction and brake answers are required only while the technology choice
            // shows their block.
            if (contGiroRozamiento.getVisibility() == View.VISIBLE) {
                if (spnGiroPp.getSelectedItemPosition() == 0) {
                    Toast.makeText(this, "Seleccione el giro", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (spnRozamientoPp.getSelectedItemPosition() == 0) {
                    Toast.makeText(this, "Seleccione si hay rozamiento", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (spnMedidorPp.getSelectedItemPosition() == 0) {
                    Toast.makeText(this, "Seleccione si se frena el medidor", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            if (imgPruebasBajaAdapter.getItemCount() == 0) {
                Toast.makeText(this, "Debe tomar al menos una imagen de pruebas por baja", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (contDosificacion.getVisibility() == View.VISIBLE) {
                String campoFaltanteDosificacion = dosificacionesAdapter.getCampoFaltantePorLlenar();
                if (campoFaltanteDosificacion != null) {
                    Toast.makeText(this, "Falta llenar el campo " + campoFaltanteDosificacion + " en las pruebas de dosificación", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (imgDosificacionAdapter.getItemCount() == 0) {
                    Toast.makeText(this, "Debe tomar al menos una imagen de dosificación", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            if (spnConexionesPp.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Selecciones las conexiones", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (spnContinuidadPp.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Selecciones la continuidad", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (spnPruebasPp.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Selecciones las pruebas puentes", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (spnDisplayPp.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Selecciones el display", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (spnConexionesPp.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Selecciones las conexiones", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (spnEstadoIntegradorPp.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Selecciones el estado del integrador", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (spnRequiereRevisionPp.getSelectedItemPosition() == 0) {
                Toast.makeText(this, "Selecciones si requiere revisión de laboratorio", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (imgPruebasFuncionamientoAdapter.getItemCount() == 0) {
                Toast.makeText(this, "Debe tomar al menos una imagen de pruebas de funcionamiento", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    /**
     * Loads stored found seals into slots 1 to 5 in list order. Each slot gets the first matching
     * VM_SE image, or null, and is shown through setearDatosSelloDiligenciado. Lists shorter than
     * five leave the later slots untouched, and entries past the fifth are ignored.
     */
    private void consultarAndLlenarCamposDeSellosEncontrados() {
        ArrayList<Sello> sellosEncontrados = db.consultarSellosEncontrados(orden);
        if (sellosEncontrados.size() > 0) {
            selloDiligenciado1 = sellosEncontrados.get(0);
            txtMedidorTapaVm.setText(selloDiligenciado1.getSello());
            txtMedidorTapaVm.setVisibility(View.VISIBLE);

            ArrayList<Imagen> imagenesSello1 = db.getImagenes("num_orden = ? AND paso = ?",
                    new String[]{orden, "VM_SE1"});
            if (!imagenesSello1.isEmpty()) {
                selloDiligenciado1.setRutaImg(imagenesSello1.get(0).getRuta());
            } else {
                selloDiligenciado1.setRutaImg(null);
            }

            setearDatosSelloDiligenciado(selloDiligenciado1, 1);
        }
        if (sellosEncontrados.size() > 1) {
            selloDiligenciado2 = sellosEncontrados.get(1);
            txtMedidorBorneraVm.setText(selloDiligenciado2.getSello());
            txtMedidorBorneraVm.setVisibility(View.VISIBLE);

            ArrayList<Imagen> imagenesSello2 = db.getImagenes("num_orden = ? AND paso = ?",
                    new String[]{orden, "VM_SE2"});
            if (!imagenesSello2.isEmpty()) {
                selloDiligenciado2.setRutaImg(imagenesSello2.get(0).getRuta());
            } else {
                selloDiligenciado2.setRutaImg(null);
            }

            setearDatosSelloDiligenciado(selloDiligenciado2, 2);
        }
        if (sellosEncontrados.size() > 2) {
            selloDiligenciado3 = sellosEncontrados.get(2);
            txtCajaVm.setText(selloDiligenciado3.getSello());
            txtCajaVm.setVisibility(View.VISIBLE);

            ArrayList<Imagen> imagenesSello3 = db.getImagenes("num_orden = ? AND paso = ?",
                    new String[]{orden, "VM_SE3"});
            if (!imagenesSello3.isEmpty()) {
                selloDiligenciado3.setRutaImg(imagenesSello3.get(0).getRuta());
            } else {
                selloDiligenciado3.setRutaImg(null);
            }

            setearDatosSelloDiligenciado(selloDiligenciado3, 3);
        }
        if (sellosEncontrados.size() > 3) {
            selloDiligenciado4 = sellosEncontrados.get(3);
            txtSello4Vm.setText(selloDiligenciado4.getSello());
            txtSello4Vm.setVisibility(View.VISIBLE);

            ArrayList<Imagen> imagenesSello4 = db.getImagenes("num_orden = ? AND paso = ?",
                    new String[]{orden, "VM_SE4"});
            if (!imagenesSello4.isEmpty()) {
                selloDiligenciado4.setRutaImg(imagenesSello4.get(0).getRuta());
            } else {
                selloDiligenciado4.setRutaImg(null);
            }

            setearDatosSelloDiligenciado(selloDiligenciado4, 4);
        }
        if (sellosEncontrados.size() > 4) {
            selloDiligenciado5 = sellosEncontrados.get(4);
            txtSello5Vm.setText(selloDiligenciado5.getSello());
            txtSello5Vm.setVisibility(View.VISIBLE);

            ArrayList<Imagen> imagenesSello5 = db.getImagenes("num_orden = ? AND paso = ?",
                    new String[]{orden, "VM_SE5"});
            if (!imagenesSello5.isEmpty()) {
                selloDiligenciado5.setRutaImg(imagenesSello5.get(0).getRuta());
            } else {
                selloDiligenciado5.setRutaImg(null);
            }

            setearDatosSelloDiligenciado(selloDiligenciado5, 5);
        }
    }

    /**
     * Restores the tests tab from the stored mechanical values, the low-test answers and the
     * stored test images.
     */
    private void consultarAndLlenarCamposDePruebasMedidor() {


        PrincipalPruebasMec principalPruebasMec = db.consultarPrincipalPruebasMec(orden);


        // With no stored mechanical values, the fields keep whatever they already hold.
        if(principalPruebasMec != null){
            edtCorrienteN.setText(principalPruebasMec.getCn());
            edtCorrienteFN.setText(principalPruebasMec.getCfn());
            edtVoltajeNT.setText(principalPruebasMec.getVnt());
            edtVoltajeST.setText(principalPruebasMec.getVst());
            edtVoltajeRT.setText(principalPruebasMec.getVrt());
            edtVoltajeRS.setText(principalPruebasMec.getVrs());
        }

        Cursor c = db.realizarQuery(
                "SELECT * FROM principal_pruebas_baja WHERE ca_orden = ? ",
                new String[]{orden});

        if (c.moveToFirst()) {
            int pos1 = c.getInt(c.getColumnIndex("giro"));
            int pos2 = c.getInt(c.getColumnIndex("rozamiento"));
            int pos3 = c.getInt(c.getColumnIndex("freno"));
            int pos4 = c.getInt(c.getColumnIndex("conexiones"));
            int pos5 = c.getInt(c.getColumnIndex("continuidad"));
            int pos6 = c.getInt(c.getColumnIndex("puentes"));
            int pos7 = c.getInt(c.getColumnIndex("display"));
            int pos8 = c.getInt(c.getColumnIndex("integrador"));
            int pos9 = c.getInt(c.getColumnIndex("revision_lab"));

            // Stored values are shifted up by one to skip the spinner's placeholder.
            // guardarPruebas stores the position minus one, or -1 for no choice, which comes back
            // as position 0.
            spnGiroPp.setSelection(pos1 + 1);
            spnRozamientoPp.setSelection(pos2 + 1);
            spnMedidorPp.setSelection(pos3 + 1);
            spnConexionesPp.setSelection(pos4 + 1);
            spnContinuidadPp.setSelection(pos5 + 1);
            spnPruebasPp.setSelection(pos6 + 1);
            spnDisplayPp.setSelection(pos7 + 1);
            spnEstadoIntegradorPp.setSelection(pos8 + 1);
            spnRequiereRevisionPp.setSelection(pos9 + 1);
        }

        ArrayList<Imagen> imagenes;

        imagenes = db.getImagenes("num_orden = ? AND paso = ?", new String[]{orden, "VM_C"});
        imgCargasAdapter.setImagenes(imagenes);
        if (!imagenes.isEmpty())
            txtNoHayImgCargas.setVisibility(View.GONE);

        imagenes = db.getImagenes("num_orden = ? AND paso = ?", new String[]{orden, "VM_PA"});
        imgPruebasAltasAdapter.setImagenes(imagenes);
        if (!imagenes.isEmpty())
            txtNoHayImgPruebasAltas.setVisibility(View.GONE);

        imagenes = db.getImagenes("num_orden = ? AND paso = ?", new String[]{orden, "VM_PB"});
        imgPruebasBajaAdapter.setImagenes(imagenes);
        if (!imagenes.isEmpty())
            txtNoHayImgPruebasBaja.setVisibility(View.GONE);

        imagenes = db.getImagenes("num_orden = ? AND paso = ?", new String[]{orden, "VM_F"});
        imgPruebasFuncionamientoAdapter.setImagenes(imagenes);
        if (!imagenes.isEmpty())
            txtNoHayImgPruebasFuncionamiento.setVisibility(View.GONE);

        imagenes = db.getImagenes("num_orden = ? AND paso = ?", new String[]{orden, "VM_D"});
        imgDosificacionAdapter.setImagenes(imagenes);
        if (!imagenes.isEmpty())
            txtNoHayImgDosificacion.setVisibility(View.GONE);
    }

    /**
     * Replaces all five test image sets of the order with the lists now in the adapters. Dosage
     * images are inserted again only while the dosage block is visible, so otherwise they stay
     * deleted.
     */
    private void guardarImagenesDePruebas() {
        String query = "DELETE FROM imagenes  WHERE num_orden = ?  AND (        paso = ?        OR paso = ?        OR paso = ?        OR paso = ?        OR paso = ?      )";

        db.ejecutarSQL(query,
                new String[]{orden, "VM_PA",
                        "VM_PB",
                        "VM_C",
                        "VM_F",
                        "VM_D"});

        for (Imagen imagen : imgPruebasAltasAdapter.getImagenes()) {
            imagen.insertarImagen();
        }

        for (Imagen imagen : imgPruebasBajaAdapter.getImagenes()) {
            imagen.insertarImagen();
        }

        for (Imagen imagen : imgPruebasFuncionamientoAdapter.getImagenes()) {
            imagen.insertarImagen();
        }

        for (Imagen imagen : imgCargasAdapter.getImagenes()) {
            imagen.insertarImagen();
        }

        if (contDosificacion.getVisibility() == View.VISIBLE) {
            for (Imagen imagen : imgDosificacionAdapter.getImagenes()) {
                imagen.insertarImagen();
            }
        }
    }

    /**
     * Replaces the order's high and low test rows, the mechanical values and the RST test rows
     * with what the tests tab holds now.
     */
    private void guardarPruebas() {
        db.ejecutarSQL("DELETE FROM principal_pruebas_alta WHERE ca_orden=?", new String[]{orden.trim()});
        db.ejecutarSQL("DELETE FROM principal_pruebas_baja WHERE ca_orden=?", new String[]{orden.trim()});

        ArrayList<PruebasRST> pruebas = pruebaAltasAdapter.getPruebas();

        // High-test rows 0, 2 and 1 fill the fn voltage, nt voltage and phase current columns for
        // each of R, S and T. The other columns are null.
        db.ejecutarSQL("INSERT INTO principal_pruebas_alta (ca_orden, voltaje_fn_r, voltaje_ff_r, voltaje_nt_r, cte_fase_r, cte_fn_r, tiempo_r, vueltas_r, factor_r, voltaje_fn_s, voltaje_ff_s, voltaje_nt_s, cte_fase_s, cte_fn_s, tiempo_s, vueltas_s, factor_s, voltaje_fn_t, voltaje_ff_t, voltaje_nt_t, cte_fase_t, cte_fn_t, tiempo_t, vueltas_t, factor_t) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new String[]{
                        orden.trim(),
                        pruebas.get(0).getValorEdtR(), null, pruebas.get(2).getValorEdtR(), pruebas.get(1).getValorEdtR(), null, null, null, null,
                        pruebas.get(0).getValorEdtS(), null, pruebas.get(2).getValorEdtS(), pruebas.get(1).getValorEdtS(), null, null, null, null,
                        pruebas.get(0).getValorEdtT(), null, pruebas.get(2).getValorEdtT(), pruebas.get(1).getValorEdtT(), null, null, null, null
                });

        // -1 marks a spinner with no choice; otherwise the position minus one is stored.
        String str1 = "-1";
        String str2 = "-1";
        String str3 = "-1";
        String str4 = "-1";
        String str5 = "-1";
        String str6 = "-1";
        String str7 = "-1";
        String str8 = "-1";
        String str9 = "-1";

        if (spnGiroPp.getSelectedItemPosition() > 0) {
            str1 = "" + (spnGiroPp.getSelectedItemPosition() - 1);
        }

        if (spnRozamientoPp.getSelectedItemPosition() > 0) {
            str2 = "" + (spnRozamientoPp.getSelectedItemPosition() - 1);
        }

        if (spnMedidorPp.getSelectedItemPosition() > 0) {
            str3 = "" + (spnMedidorPp.getSelectedItemPosition() - 1);
        }

        if (spnConexionesPp.getSelectedItemPosition() > 0) {
            str4 = "" + (spnConexionesPp.getSelectedItemPosition() - 1);
        }

        if (spnContinuidadPp.getSelectedItemPosition() > 0) {
            str5 = "" + (spnContinuidadPp.getSelectedItemPosition() - 1);
        }

        if (spnPruebasPp.getSelectedItemPosition() > 0) {
            str6 = "" + (spnPruebasPp.getSelectedItemPosition() - 1);
        }

        if (spnDisplayPp.getSelectedItemPosition() > 0) {
            str7 = "" + (spnDisplayPp.getSelectedItemPosition() - 1);
        }

        if (spnEstadoIntegradorPp.getSelectedItemPosition() > 0) {
            str8 = "" + (spnEstadoIntegradorPp.getSelectedItemPosition() - 1);
        }

        if (spnRequiereRevisionPp.getSelectedItemPosition() > 0) {
            str9 = "" + (spnRequiereRevisionPp.getSelectedItemPosition() - 1);
        }

        // Low-test rows 0 and 1 give the voltage and current columns.
        db.ejecutarSQL("INSERT INTO principal_pruebas_baja (ca_orden, voltaje, corriente, tiempo, vueltas, giro, rozamiento, freno, conexiones, continuidad, puentes, display, integrador, revision_lab, factor) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new String[]{
                        orden.trim(),
                        pruebasBajaAdapter.getPruebas().get(0).getValorEdtR(), pruebasBajaAdapter.getPruebas().get(1).getValorEdtR(),
                        null, null, str1, str2, str3,
                        str4, str5, str6, str7, str8,
                        str9,
                        null
                });

        PrincipalPruebasMec principalPruebasMec = new PrincipalPruebasMec();
        principalPruebasMec.setCn(edtCorrienteN.getText().toString().trim());
        principalPruebasMec.setCfn(edtCorrienteFN.getText().toString().trim());
        principalPruebasMec.setVnt(edtVoltajeNT.getText().toString().trim());
        // Voltages for phase fields that are hidden are stored as empty strings.
        principalPruebasMec.setVrs(contVoltRS.getVisibility() == View.VISIBLE ? edtVoltajeRS.getText().toString().trim() : "");
        principalPruebasMec.setVst(contVoltStAndRt.getVisibility() == View.VISIBLE ? edtVoltajeST.getText().toString().trim() : "");
        principalPruebasMec.setVrt(contVoltStAndRt.getVisibility() == View.VISIBLE ? edtVoltajeRT.getText().toString().trim() : "");

        db.limpiarPruebasMec(orden);
        db.insertarPruebasMec(principalPruebasMec, orden);

        // limpiarPruebas runs once, before the insertPruebas calls that fill the cleared set.
        db.limpiarPruebas(orden);
        db.insertarPruebas(cargasAdapter.getPruebas(), orden, spnNumeroFases.getSelectedItemPosition());

        // Copies of high row 3, low row 2 and dosage row 4 are added under ids 27, 29 and 25. The
        // default lists built in procesamiento have those indexes.
        ArrayList<PruebasRST> pruebasAlta = pruebaAltasAdapter.clonarPruebas();
        PruebasRST pruebasRST = pruebasAlta.get(3).clonar();
        pruebasRST.setId(27);
        pruebasAlta.add(pruebasRST);

        ArrayList<PruebasRST> pruebasBaja = pruebasBajaAdapter.clonarPruebas();
        PruebasRST pruebasRST2 = pruebasBaja.get(2).clonar();
        pruebasRST2.setId(29);
        pruebasBaja.add(pruebasRST2);


        ArrayList<PruebasRST> dosificaciones = dosificacionesAdapter.clonarPruebas();
        PruebasRST pruebasRST3 = dosificaciones.get(4).clonar();
        pruebasRST3.setId(25);
        dosificaciones.add(pruebasRST3);


        db.insertarPruebas(pruebasAlta, orden, spnNumeroFases.getSelectedItemPosition());
        db.insertarPruebas(pruebasBaja, orden, spnNumeroFases.getSelectedItemPosition());

        if (contDosificacion.getVisibility() == View.VISIBLE) {

            db.insertarPruebas(dosificaciones, orden, spnNumeroFases.getSelectedItemPosition());
        }
    }

    /**
     * Stores the census type, rebuilds the appliance and other-appliance rows, and writes the
     * total to principal.censo in kW. It also updates the census label.
     */
    private void guardarCenso() {
        // The census type is stored one above the spinner position: position 0 becomes type 1.
        ManagerOrden.setTipoCenso(spnTipoCenso.getSelectedItemPosition() + 1, spnTipoCenso.getSelectedItem().toString(), this);
        db.ejecutarSQL("DELETE FROM principal_censo_datos WHERE ca_orden=?", new String[]{orden});
        db.ejecutarSQL("DELETE FROM principal_censo_otros_datos WHERE orden = ?", new String[]{orden});

        ArrayList<ItemAparato> aparatos = adapterAparatos.getAparatos();
        for (int i = 0; i < aparatos.size(); i++) {
            ItemAparato aparato = aparatos.get(i);
            // Only appliances with a quantity above 0 are stored.
            if (aparato.getCantidad() > 0)
                db.ejecutarSQL("INSERT INTO principal_censo_datos (ca_orden, cod_equipo, cantidad, vatios)" +
                                " VALUES (?, ?, ?, ?)",
                        new String[]{orden, aparato.getCodigo() + "", aparato.getCantidad() + "", aparato.getWatunidad() + ""});
        }

        Cursor c = db.realizarQuery("SELECT SUM(cantidad*vatios) as censo" +
                " FROM principal_censo_datos" +
                " WHERE ca_orden=?", new String[]{orden.trim()});
        // Total watts: the typed power plus the quantity-times-watts sums of both tables.
        double censoCompleto = 0;

        String text = edtPotenciaOtrosAparatos.getText().toString().trim();
        // The typed power must be a whole number; parseInt throws on a decimal.
        if (!text.isEmpty())
            censoCompleto += Integer.parseInt(text);

        if (c.moveToFirst()) {
            int censo = c.getInt(c.getColumnIndex("censo"));
            censoCompleto = censoCompleto + censo;
        }
        c.close();

        ArrayList<OtherSupply> otherSupplies = otherSupplyAdapter.getOtherSupplies();
        for (int i = 0; i < otherSupplies.size(); i++) {
            db.ejecutarSQL("INSERT INTO principal_censo_otros_datos (orden, descripcion, cantidad, vatios) VALUES (?, ?, ?, ?)",
                    new String[]{orden, otherSupplies.get(i).getDescripcion(), otherSupplies.get(i).getAmount() + "", otherSupplies.get(i).getWatts() + ""});
        }

        Cursor cOtros = db.realizarQuery("SELECT SUM(cantidad*vatios) as total" +
                        " FROM principal_censo_otros_datos" +
                        " WHERE orden = ?",
                new String[]{orden.trim()});
        if (cOtros.moveToFirst()) {
            censoCompleto += cOtros.getInt(cOtros.getColumnIndex("total"));
        }
        cOtros.close();

        // Example: 200 W of appliances, 50 W typed and 300 W of other appliances give 550 W,
        // stored as 0.55 kW after rounding to 3 decimals.
        double kW = censoCompleto / 1000;
        kW = MatematicasUtils.redondearDecimales(kW, 3);
        db.ejecutarSQL("UPDATE principal SET censo=? WHERE ca_orden=?", new String[]{kW + "", orden});
        txtvKwPp.setText("CENSO ACTUAL " + kW + " kW");
    }

    /**
     * Relaunches with the same intent. The new instance reads the step from ManagerOrden and shows
     * it, and this instance's onPause runs as it closes.
     */
    private void reiniciarActivity() {
        finish();
        startActivity(getIntent());
    }

    /**
     * Checks six permissions, adds each missing one to permisosFaltantes, and returns true only
     * when all six are granted.
     */
    private boolean estanLosPermisosConsedidos() {
        int camaraP = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        boolean camara = camaraP == PackageManager.PERMISSION_GRANTED;
        int writePermision = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean write = writePermision == PackageManager.PERMISSION_GRANTED;
        int readPermision = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean read = readPermision == PackageManager.PERMISSION_GRANTED;
        int fineP = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean fine = fineP == PackageManager.PERMISSION_GRANTED;
        int coarseP = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean coarse = coarseP == PackageManager.PERMISSION_GRANTED;
        int phoneP = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        boolean phone = phoneP == PackageManager.PERMISSION_GRANTED;

        if (!camara) {
            permisosFaltantes.add(Manifest.permission.CAMERA);
        }
        if (!write) {
            permisosFaltantes.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!read) {
            permisosFaltantes.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!fine) {
            permisosFaltantes.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!coarse) {
            permisosFaltantes.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (!phone) {
            permisosFaltantes.add(Manifest.permission.READ_PHONE_STATE);
        }

        return write && read && camara && fine && coarse && phone;
    }

    /**
     * Returns true after asking for missing permissions, so callers stop; false means everything
     * is granted. The request code 444 equals COD_PERMISOS.
     */
    private boolean pedirPermisosFaltantes() {

        if (!estanLosPermisosConsedidos()) {
            String permSinResolver[] = new String[permisosFaltantes.size()];
            ActivityCompat.requestPermissions(this, permisosFaltantes.toArray(permSinResolver), 444);
            return true;
        }
        return false;
    }

    /**
     * Exit used by procesamiento when an exception occurs.
     */
    private void mostrarTutorialEnviarBD() {
        Intent i = new Intent(this, TutorialEnviarBDActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * After confirmation, the alarm is marked deleted in the database with the visit timestamp and
     * removed from the list. An empty list shows the no-alarms text again.
     */
    @Override
    public void longClickAlarma(final Alarma alarma, final int position)
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("¿Seguro que quiere eliminar la alarma " + alarma.getDescripcion() + "?")
                .setPositiveButton("Si", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        db.marcarAlarmaComoBorrara(alarma.getId(), nic, orden, fecAlarma);
                        alarmasAdapter.eliminarAlarma(position);
                        if (alarmasAdapter.getItemCount() == 0)
                            txtNoHayAlarmas.setVisibility(View.VISIBLE);
                        if (!FlujoInicialActivity.this.isFinishing())
                            dialog.dismiss();
                    }
                })
                .setNegativeButton("NO", null);
        builder.create().show();
    }

    /**
     * Replaces an image. tipoImgTomada takes the image's own step so the result returns to the
     * same list, and posImgEditar holds the position until onActivityResult uses it. Nothing
     * happens when permissions had to be requested.
     */
    @Override
    public void longClickImg(Imagen img, final int position)
    {
        boolean perTemp = pedirPermisosFaltantes();
        if (!perTemp) {
            tipoImgTomada = img.getPaso();
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage("Elija de donde tomar la imagen");
            alert.setPositiveButton("CAMARA", (dialog, which) -> {
                try {
                    posImgEditar = position;
                    startActivityForResult(cameraPhoto.takePhotoIntent(), INTENT_CAMARA);
                } catch (IOException e) {
                    Crashlytics.logException(e);
                    Log.e("flujoInicialActivity", "Error al tomar la foto " + e.getClass() + " " + e.getMessage());
                    String fecha = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                    String hora = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
                    db.insertarExcepcion("", "", fecha, hora, e.getClass() + "", e.getMessage(), "Intentó tomar foto en el flujo inicial", "Linea 1019");
                    Toast.makeText(this, "No se pudo iniciar la camara.", Toast.LENGTH_SHORT).show();
                }
            });
            alert.setNegativeButton("GALERIA", (dialog, which) -> {
                posImgEditar = position;
                startActivityForResult(galleryPhoto.openGalleryIntent(), INTENT_GALERIA);
            });

            AlertDialog alerta = alert.create();
            alerta.show();
        }
    }

    /**
     * Opens the image full size from its stored path.
     */
    @Override
    public void clickImg(Imagen imagen, int posicion) {
        Intent intent = new Intent(this, ImagenActivity.class);
        intent.putExtra("arg_ruta_imagen", imagen.getRuta());
        startActivity(intent);
    }

    /**
     * Only shows a toast naming the image and its step.
     */
    @Override
    public void clickAddImgBorrada(Imagen imagen, int posicion) {
        Toast.makeText(this, "Agregar imagen " + imagen.getNombre() + " del paso " + imagen.getPaso(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Result of OtherSuplyDialog. The appliance reaches the database only when guardarCenso runs.
     */
    @Override
    public void onFinish(OtherSupply supply) {
        otherSupplyAdapter.setSupply(supply);
        Toast.makeText(this, "Se agregó el elemento: " + supply.getDescripcion(), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //Guarda los datos del paso de pruebas si está visible y así se indicó
        if (linearPasoPruebas.getVisibility() == View.VISIBLE && guardarEnOnResumenLasPruebas) {
            guardarImagenesDePruebas();
            // Tests are saved only for revision types that validarPruebas would check; positions 2
            // and 4 skip them.
            if (spnTiposRevision.getSelectedItemPosition() != 2 && spnTiposRevision.getSelectedItemPosition() != 4) {
                guardarPruebas();
            }
            // Saved without validation, so med_corriente receives whatever range
            // validarDatosMedidor last computed, which is 0 if it has not run.
            guardarMedidor();
            guardarSellosEncontrados();
            guardarCenso();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
