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
import sas.sipremcol.co.conpesm.modelos.formularios.FormVerOrdenMovil;
import sas.sipremcol.co.conpesm.modelos.open.OpenOsaccion;
import sas.sipremcol.co.conpesm.modelos.openr.OpenRPasos;
import sas.sipremcol.co.conpesm.modelos.principales.OtherSupply;
import sas.sipremcol.co.conpesm.modelos.principales.Principal;
import sas.sipremcol.co.conpesm.modelos.principales.Principal2;
import sas.sipremcol.co.conpesm.modelos.recyclerview.ItemAparato;
import sas.sipremcol.co.conpesm.utilidades.FotoDeCamara;

/**
 * Initial-flow screen.
 */
public class FlujoInicialActivity extends AppCompatActivity implements View.OnClickListener, AlarmasAdapter.Listener,
        ImagenesAdapter.ImagenesListener, ImagenesAdapter.ImagenesLongClickListener, OtherSuplyDialog.DialogListener {

        private final String TAG = "flujoInicialActivity";
        /**
         * Request codes for started activities and permission requests must differ from one
         * another, so results in onActivityResult and onRequestPermissionsResult can be told
         * apart.
         */
        private static final int COD_SELECCIONAR_IRREGULARIDAD = 365;
        /**
         * These prefixes tag each photo with the section of the form it belongs to. Other classes
         * can read them because they are public.
         */
        public static final String IMG_SOPORTE = "RI_S";
        public static final String IMG_PRUEBAS_ALTAS = "VM_PA";
        public static final String IMG_PRUEBAS_BAJA = "VM_PB";
        public static final String IMG_PRUEBAS_FUNCIONAMIENTO = "VM_F";
        public static final String IMG_CARGA = "VM_C";
        public static final String IMG_DOSIFICACION = "VM_D";
        public static final String IMG_VUELTA_MEDIDOR = "VM_VM";
        public static final String IMG_SELLO_ENC_1 = "VM_SE1";
        public static final String IMG_SELLO_ENC_2 = "VM_SE2";
        public static final String IMG_SELLO_ENC_3 = "VM_SE3";
        public static final String IMG_SELLO_ENC_4 = "VM_SE4";
        public static final String IMG_SELLO_ENC_5 = "VM_SE5";
        /**
         * These keys are used privately to save and restore which step and which kind of image a
         * photo belongs to.
         */
        private static final String IMG_PASO = "img_paso";
        private static final String TIPO_IMG = "tipo_img";
        private static final int INTENT_CAMARA = 7865;
        private static final int INTENT_GALERIA = 3415;

        private AppDbManager db;
        private TipoIrregularidadesAdapter irregularidadesAdapter;
        private PruebaRSTAdapter pruebasBajaAdapter;
        private PruebaRSTAdapter pruebaAltasAdapter;
        private OtherSupplyAdapter otherSupplyAdapter;
        private PruebaRSTAdapter dosificacionesAdapter;
        private PruebaRSTAdapter cargasAdapter;

        private GalleryPhoto galleryPhoto;
        private FotoDeCamara cameraPhoto;

        private String tipo, acta, txtTipoMedidorPp,
                nisRad, fecAlarma, cliente, censo, rutaImg, numLote, txtNFasesPp, rutaImgVueltaMedidor,
                orden, nic, codEmp, tecnico, hoy, hoy2, cc_tecnico;
        private int codTecnico, lectura, numart, idConpes, estado, npaso, numpasos;
        private ArrayList<String> sellos;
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
        private String[] eserv;
        /**
         * The order matches the five found-seal slots: the first three are the cover, terminal
         * block and box seals, then seal 4 and seal 5.
         */
        private String[] campos = new String[]{"sello_tapa", "sello_bornera", "sello_caja", "sello_4", "sello_5"};
        private Spinner spnAccion, spnMedidaCliente, spnTiposRevision;
        private ArrayList<ItemAparato> aparatos;
        private ArrayList<String> permisosFaltantes;
        private AdapterAparatos adapterAparatos;
        private AlarmasAdapter alarmasAdapter;
        /**
         * Zero and the empty string act as "no irregularity recorded" until the user selects one.
         */
        private int codirreg = 0;
        private String observa_irreg = "";
        private int irregmed = 0;
        private int napaconen = 0;
        private OpenRPasos paso;

        private ArrayList<OpenOsaccion> osaccions;
        private ArrayList<OtherSupply> otherSupplies;
        private FormVerOrdenMovil dat;
        private Principal dat2;
        private Principal2 dat3;
        private ArrayList<OpenOsaccion> lisav;
        private final int COD_PERMISOS = 444;
        private String tipoImgTomada = "";
        private ImagenesAdapter imgSoporteAdapter, imgCargasAdapter, imgDosificacionAdapter,
                imgPruebasAltasAdapter, imgPruebasFuncionamientoAdapter, imgPruebasBajaAdapter;
        /**
         * When this is true, onResume also saves the test data. Setting it to false skips that
         * save once.
         */
        private boolean guardarEnOnResumenLasPruebas = true;
        /**
         * A value of -1 means no existing image is being edited, so a new photo is added instead
         * of replacing the one at this position.
         */
        private int posImgEditar = -1;
        private int rangoDeCorrienteMedidor;

        private Sello selloDiligenciado1;
        private Sello selloDiligenciado2;
        private Sello selloDiligenciado3;
        private Sello selloDiligenciado4;
        private Sello selloDiligenciado5;
        private static final int COD_DILIGENCIAR_SELLO = 624;
        /**
         * This holds which of the five seal slots is open while the seal form is showing, so its
         * result goes back to the right Sello field.
         */
        private int tipoSelloDiligenciar;
        private Button buttonAddOtherSupply;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                // The base call has to run before setContentView so the AppCompat theme and window
                // are ready before the layout is inflated.
                super.onCreate(savedInstanceState);
                // The layout must be inflated before referenciarVistas runs, because every view
                // lookup there resolves against this content view.
                setContentView(R.layout.activity_flujo_inicial);

                // The gallery and camera helpers are built with this activity as their context, so
                // they live only as long as this screen.
                galleryPhoto = new GalleryPhoto(this);
                cameraPhoto = new FotoDeCamara(this);

                // One database manager serves the whole screen and is made before procesamiento,
                // which reads from it.
                db = new AppDbManager(this);

                // All view fields are still null until this call, so the listener wiring below has
                // to come after it or it fails with a NullPointerException.
                referenciarVistas();

                // The list starts empty and only gains entries for permissions that turn out not
                // to be granted.
                permisosFaltantes = new ArrayList<>();

                // Starting with no image path lets later steps tell that no photo has been taken
                // yet for the current step.
                rutaImg = null;
                // Only these buttons are wired here, and all of them route to this activity's
                // onClick. The other buttons declared below get no listener in this method.
                btnContinuarFlujo.setOnClickListener(this);
                btnOrdenAnomala.setOnClickListener(this);
                btnTomarFoto.setOnClickListener(this);
                btnGuardar.setOnClickListener(this);
                btnGuardarMedidor.setOnClickListener(this);
                btnGuardarPruebas.setOnClickListener(this);
                btnGuardarCenso.setOnClickListener(this);
                btnAddImgCargas.setOnClickListener(this);
                btnAddImgDosificacion.setOnClickListener(this);

                // This runs last, once the database, photo helpers and click listeners are set up,
                // so whatever it loads can rely on all of them.
                procesamiento();
        }

}
