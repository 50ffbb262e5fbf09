/*
 * Shows and saves the meter test data for one order: currents, voltages, tables of PruebasRST
 * rows, status spinners and five groups of photos. The order number comes from the fragment
 * arguments. onCreateView binds the views and builds empty adapters, then fills them from
 * AppDbManager. Adding a photo is split across two calls: a button listener records the group in
 * tipoImgTomar, and onActivityResult reads it back to copy the picked file into the matching
 * group. Phase and technology changes come in from DatosDelMedidorFragment and show or hide
 * sections. Both validarPruebas and the save methods read those visibilities, so hidden sections
 * are neither checked nor stored.
 */
package sas.sipremcol.co.conpesm.fragments.pruebas;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kosalgeek.android.photoutil.GalleryPhoto;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.adapters.ImagenesAdapter;
import sas.sipremcol.co.conpesm.adapters.PruebaRSTAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.models.data.Principal3;
import sas.sipremcol.co.conpesm.models.data.PrincipalPruebasMec;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.models.forRecyclerview.PruebasRST;
import sas.sipremcol.co.conpesm.utilidades.ActivityUtils;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.FechaUtils;
import sas.sipremcol.co.conpesm.utilidades.FotoDeCamara;
import sas.sipremcol.co.conpesm.utilidades.ManipuladorImagen;

/**
 * Implements the image adapter callbacks and the save button click. It also implements the two
 * spinner-change interfaces of DatosDelMedidorFragment, so that fragment can push phase-count and
 * technology changes here while the user edits them.
 */
public class PruebasMedidorFragment extends Fragment implements ImagenesAdapter.ImagenesListener,
        ImagenesAdapter.ImagenesLongClickListener, View.OnClickListener,
        DatosDelMedidorFragment.OnChangeSpnTecnologia, DatosDelMedidorFragment.OnChangeSpnNumFases {

    /**
     * Request code handed to ActivityUtils.pedirImgCamaraOrGaleria for a gallery pick and matched
     * again in onActivityResult. It must differ from COD_CAMERA so the result switch can tell the
     * two sources apart.
     */
    private static final int COD_GALERIA = 781;
    /**
     * Request code for a camera capture, matched in onActivityResult to read the path from
     * cameraPhoto.
     */
    private static final int COD_CAMERA = 534;

    /**
     * Order number read from the arguments in onCreate. It is the key for every query, delete and
     * insert here, and it is also embedded in copied image file names. It stays null when the
     * fragment has no arguments.
     */
    private String orden;

    // FOTOS
    private FotoDeCamara cameraPhoto;
    /**
     * Turns the URI returned by a gallery pick into a file path in onActivityResult.
     */
    private GalleryPhoto galleryPhoto;
    /**
     * Created in onCreateView before any query. Every load and save in this fragment goes through
     * this instance.
     */
    private AppDbManager db;

    // FIN FOTOS

    private int spnNumFasesPosicion;
    /**
     * Last technology position received by setSpnTecnologiasPosicion. validarPruebas runs its
     * checks only when this value is neither 2 nor 4.
     */
    private int tipoRevisionPosicion;

    //Para pruebas
    private EditText edtCorrienteN, edtCorrienteFN;

    // VOLTAJE
    private EditText edtVoltajeNT;
    /**
     * Holds the ST and RT voltage fields. setSpnNumFasePosicion shows it only for position 3. Its
     * visibility decides whether those two fields are validated and whether their text or an empty
     * string is saved.
     */
    private LinearLayout contVoltStAndRt;
    private EditText edtVoltajeST;
    private EditText edtVoltajeRT;
    // fase 2
    private LinearLayout contVoltRS;
    /**
     * Shown by setSpnNumFasePosicion for positions 2 and 3. When hidden, edtVoltajeRS is skipped
     * in validation and saved as an empty string.
     */
    private EditText edtVoltajeRS;


    /**
     * Vertical list of the "pruebas por alta" rows. The adapter's rows feed both the
     * principal_pruebas_alta insert and insertarPruebas.
     */
    private RecyclerView recyclerViewPruebasPorAlta;
    /**
     * Starts empty in enlazarXML. consultarAndLLenarDatos replaces its rows with stored or default
     * ones, and guardarPruebas reads them back by index.
     */
    private PruebaRSTAdapter pruebaAltasAdapter;

    private RecyclerView recyclerPruebasBaja;
    /**
     * Holds the "pruebas por baja" rows. guardarPruebas reads rows 0 and 1 into
     * principal_pruebas_baja and duplicates row 2.
     */
    private PruebaRSTAdapter pruebasBajaAdapter;


    private RecyclerView recyclerCargas;
    /**
     * Holds the carga rows. They are saved unchanged through insertarPruebas and must be fully
     * filled for validation to pass.
     */
    private PruebaRSTAdapter cargasAdapter;


    private RecyclerView recyclerDosificaciones;
    /**
     * Holds the dosificación rows. They are validated and saved only while contDosificacion is
     * visible.
     */
    private PruebaRSTAdapter dosificacionesAdapter;


    /**
     * Each photo group below has the same four members: a horizontal recycler, its adapter, a
     * placeholder text and an add button.
     */
    private RecyclerView recyclerImgCargas;
    /**
     * Holds the Imagen objects of the carga group. They are written to the imagenes table only by
     * guardarImagenesDePruebas, through insertarImagen.
     */
    private ImagenesAdapter imgCargasAdapter;
    /**
     * Placeholder for the carga group. consultarAndSetearImgs hides it when stored images exist,
     * and onActivityResult hides it when the first new image is added.
     */
    private TextView txtNoHayImgCargas;
    private Button btnAddImgCargas;

    private RecyclerView recyclerImgDosificacion;
    private ImagenesAdapter imgDosificacionAdapter;
    private TextView txtNoHayImgDosificacion;
    private Button btnAddImgDosificacion;

    private RecyclerView recyclerImgPruebasAltas;
    private ImagenesAdapter imgPruebasAltasAdapter;
    private TextView txtNoHayImgPruebasAltas;
    private Button btnAddImgPruebasAltas;

    private RecyclerView recyclerImgPruebasBaja;
    private ImagenesAdapter imgPruebasBajaAdapter;
    private TextView txtNoHayImgPruebasBaja;
    private Button btnAddImgPruebasBaja;

    private RecyclerView recyclerImgPruebasFuncionamiento;
    private ImagenesAdapter imgPruebasFuncionamientoAdapter;
    private TextView txtNoHayImgPruebasFuncionamiento;
    private Button btnAddImgPruebasFuncionamiento;

    /**
     * Made visible by setSpnTecnologiasPosicion for positions 2 and 3 and hidden for 1. It gates
     * validation of the dosificación rows and images, and whether they are inserted on save.
     */
    private LinearLayout contDosificacion;
    /**
     * Same visibility rule as contDosificacion. While visible, validarPruebas requires the giro,
     * rozamiento and medidor spinners to have a selection.
     */
    private LinearLayout contGiroRozamiento;

    /**
     * For every status spinner, position 0 counts as "nothing selected". guardarPruebas stores the
     * position minus one, and consultarAndLLenarDatos adds one back when restoring.
     */
    private Spinner spnGiroPp;
    private Spinner spnRozamientoPp;
    private Spinner spnMedidorPp;

    private Spinner spnConexionesPp;

    private Spinner spnContinuidadPp;

    private Spinner spnPruebasPp;

    private Spinner spnDisplayPp;

    private Spinner spnEstadoIntegradorPp;

    private Spinner spnRequiereRevisionPp;

    /**
     * One of the Imgs values. It is set by listenerClickAddImg just before the camera or gallery
     * is launched and read in onActivityResult to pick the destination group, so it must be set
     * before any picker result arrives.
     */
    private String tipoImgTomar;

    /**
     * Optional callback set through setonClickGuardarPruebasFragment. It is told 3 after a
     * successful save.
     */
    private TabsPruebasFragment.OnClickGuardarPruebasFragment onClickGuardarPruebasFragment;

    private Button btnGuardarPruebas;

    // FIN PARA PRUEBAS

    public interface Args {
        /**
         * Bundle key under which getInstance stores the order number and onCreate reads it.
         */
        String NUM_ORDEN = "num_orden";
    }

    /**
     * Values written to the paso column of imagenes. consultarAndSetearImgs and
     * guardarImagenesDePruebas filter each group by them, and tipoImgTomar holds one of them.
     */
    public interface Imgs {
        String CARGA = "VM_C";
        String PRUEBAS_ALTAS = "VM_PA";
        String PRUEBAS_BAJA = "VM_PB";
        String DOSIFICACION = "VM_D";
        String PRUEBAS_FUNCIONAMIENTO = "VM_F";
    }

    /**
     * Empty public constructor, which the framework needs to recreate the fragment. Callers use
     * getInstance so the order number travels in the arguments.
     */
    public PruebasMedidorFragment() {
    }

    /**
     * Puts the order number in the arguments rather than a field, so it survives recreation.
     * onCreate copies it back into orden.
     */
    public static PruebasMedidorFragment getInstance(@NonNull String orden) {
        PruebasMedidorFragment fragment = new PruebasMedidorFragment();
        Bundle args = new Bundle();
        args.putString(Args.NUM_ORDEN, orden);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, orden stays null and every later query is run with a null order.
        if (getArguments() != null)
            orden = getArguments().getString(Args.NUM_ORDEN);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_pruebas_medidor, container, false);
        // db, cameraPhoto and galleryPhoto must exist before the loads below run. enlazarXML must
        // also run first, because both loaders write into the adapters and views it creates.
        db = new AppDbManager(getContext());
        cameraPhoto = new FotoDeCamara(getContext());
        galleryPhoto = new GalleryPhoto(getContext());
        enlazarXML(rootView);

        // Images are loaded before the data. consultarAndLLenarDatos ends by applying phase and
        // technology, which change visibility and the adapters' phase.
        consultarAndSetearImgs();
        consultarAndLLenarDatos();
        return rootView;
    }

    /**
     * Finds every view, builds each adapter over an empty list, and attaches the click listeners.
     * Nothing here reads the database; the contents arrive later through setImagenes and
     * setPruebas.
     */
    private void enlazarXML(View rootView) {

        /****************************** AQUI INICIALIZAMOS LAS VARIABLES PARA LAS PRUEBAS *****************************************/
        //Para pruebas
        edtCorrienteN = rootView.findViewById(R.id.edt_corriente_n);
        edtCorrienteFN = rootView.findViewById(R.id.edt_corriente_fn);
        edtVoltajeNT = rootView.findViewById(R.id.edt_voltaje_nt);
        edtVoltajeST = rootView.findViewById(R.id.edt_voltaje_st);
        edtVoltajeRT = rootView.findViewById(R.id.edt_voltaje_rt);
        // para fase2
        contVoltRS = rootView.findViewById(R.id.cont_volt_rs);
        edtVoltajeRS = rootView.findViewById(R.id.edt_voltaje_rs);
        // para fase3 st y rt
        contVoltStAndRt = rootView.findViewById(R.id.cont_volt_st_y_rt);

        // Container whose visibility turns the giro, rozamiento and medidor checks on or off.
        contGiroRozamiento = rootView.findViewById(R.id.cont_giro_rozamiento);

        // Container for the dosificación table and its photos; see the field for its role.
        contDosificacion = rootView.findViewById(R.id.cont_dosificacion);
        /*
         * IMGs
         */
        txtNoHayImgCargas = rootView.findViewById(R.id.txt_no_hay_imgs_cargas);
        recyclerImgCargas = rootView.findViewById(R.id.recycler_imgs_cargas);
        btnAddImgCargas = rootView.findViewById(R.id.btn_add_imgs_cargas);
        txtNoHayImgDosificacion = rootView.findViewById(R.id.txt_no_hay_imgs_dosificacion);
        recyclerImgDosificacion = rootView.findViewById(R.id.recycler_imgs_dosificacion);
        btnAddImgDosificacion = rootView.findViewById(R.id.btn_add_imgs_dosificacion);

        txtNoHayImgPruebasAltas = rootView.findViewById(R.id.txt_no_hay_imgs_prueba_alta);
        recyclerImgPruebasAltas = rootView.findViewById(R.id.recycler_imgs_prueba_alta);
        btnAddImgPruebasAltas = rootView.findViewById(R.id.btn_add_imgs_prueba_alta);


        txtNoHayImgPruebasBaja = rootView.findViewById(R.id.txt_no_hay_imgs_prueba_baja);
        recyclerImgPruebasBaja = rootView.findViewById(R.id.recycler_imgs_prueba_baja);
        btnAddImgPruebasBaja = rootView.findViewById(R.id.btn_add_imgs_prueba_baja);

        txtNoHayImgPruebasFuncionamiento = rootView.findViewById(R.id.txt_no_hay_imgs_prueba_funcionamiento);
        recyclerImgPruebasFuncionamiento = rootView.findViewById(R.id.recycler_imgs_prueba_funcionamiento);
        btnAddImgPruebasFuncionamiento = rootView.findViewById(R.id.btn_add_imgs_prueba_funcionamiento);

        {
            // Every image strip scrolls horizontally. Each recycler gets its own
            // LinearLayoutManager, because a layout manager cannot be shared between recyclers.
            LinearLayoutManager layoutManagerPruAlta = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerImgPruebasAltas.setLayoutManager(layoutManagerPruAlta);

            LinearLayoutManager layoutManagerCargas = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerImgPruebasBaja.setLayoutManager(layoutManagerCargas);

            LinearLayoutManager layoutManagerPruFuncionamiento = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerImgPruebasFuncionamiento.setLayoutManager(layoutManagerPruFuncionamiento);

            LinearLayoutManager layoutManagerImgCargas = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerImgCargas.setLayoutManager(layoutManagerImgCargas);

            LinearLayoutManager layoutManagerImgDosificacion = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerImgDosificacion.setLayoutManager(layoutManagerImgDosificacion);

            // All five image adapters start empty. consultarAndSetearImgs then fills them with the
            // stored rows for this order.
            imgPruebasAltasAdapter = new ImagenesAdapter(getContext(), new ArrayList<Imagen>(), ImagenesAdapter.TIPO_HORIZONTAL);
            imgPruebasBajaAdapter = new ImagenesAdapter(getContext(), new ArrayList<Imagen>(), ImagenesAdapter.TIPO_HORIZONTAL);
            imgPruebasFuncionamientoAdapter = new ImagenesAdapter(getContext(), new ArrayList<Imagen>(), ImagenesAdapter.TIPO_HORIZONTAL);
            imgCargasAdapter = new ImagenesAdapter(getContext(), new ArrayList<Imagen>(), ImagenesAdapter.TIPO_HORIZONTAL);
            imgDosificacionAdapter = new ImagenesAdapter(getContext(), new ArrayList<Imagen>(), ImagenesAdapter.TIPO_HORIZONTAL);

            // This fragment handles taps and long taps for all five strips. The three callback
            // methods are empty, so those gestures currently do nothing here.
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

            // All five add buttons share one listener, which tells them apart by view id to set
            // tipoImgTomar.
            btnAddImgPruebasAltas.setOnClickListener(listenerClickAddImg);
            btnAddImgPruebasBaja.setOnClickListener(listenerClickAddImg);
            btnAddImgPruebasFuncionamiento.setOnClickListener(listenerClickAddImg);
            btnAddImgCargas.setOnClickListener(listenerClickAddImg);
            btnAddImgDosificacion.setOnClickListener(listenerClickAddImg);
        }

        /* FIN IMGs */


        //Para pruebas
        spnGiroPp = rootView.findViewById(R.id.spnGiroPp);
        spnRozamientoPp = rootView.findViewById(R.id.spnRozamientoPp);
        spnMedidorPp = rootView.findViewById(R.id.spnMedidorPp);
        spnConexionesPp = rootView.findViewById(R.id.spnConexionesPp);
        spnContinuidadPp = rootView.findViewById(R.id.spnContinuidadPp);
        spnPruebasPp = rootView.findViewById(R.id.spnPruebasPp);
        spnDisplayPp = rootView.findViewById(R.id.spnDisplayPp);
        spnEstadoIntegradorPp = rootView.findViewById(R.id.spnEstadoIntegradorPp);
        spnRequiereRevisionPp = rootView.findViewById(R.id.spnRequiereRevisionPp);
        //Para pruebas

        btnGuardarPruebas = rootView.findViewById(R.id.btnGuardarPruebas);
        //fin para pruebas

        btnGuardarPruebas.setOnClickListener(this);


        /*
         * PRUEBAS POR ALTA
         */
        recyclerViewPruebasPorAlta = rootView.findViewById(R.id.recycler_pruebas_alta);
        // Vertical list with nested scrolling turned off, so the rows scroll together with the
        // parent layout instead of on their own.
        LinearLayoutManager layoutManagerPruebasPorAlta = new LinearLayoutManager(getContext());
        recyclerViewPruebasPorAlta.setNestedScrollingEnabled(false);
        recyclerViewPruebasPorAlta.setLayoutManager(layoutManagerPruebasPorAlta);
        // Placeholder list. It is replaced by setPruebas in consultarAndLLenarDatos.
        pruebaAltasAdapter = new PruebaRSTAdapter(new ArrayList<PruebasRST>());
        recyclerViewPruebasPorAlta.setAdapter(pruebaAltasAdapter);
        /* FIN PRUEBAS POR ALTA */

        /*
         * PRUEBAS POR BAJA
         */
        recyclerPruebasBaja = rootView.findViewById(R.id.recycler_pruebas_baja);
        LinearLayoutManager layoutManagerPruebasBaja = new LinearLayoutManager(getContext());
        recyclerPruebasBaja.setLayoutManager(layoutManagerPruebasBaja);
        recyclerPruebasBaja.setNestedScrollingEnabled(false);
        pruebasBajaAdapter = new PruebaRSTAdapter(new ArrayList<PruebasRST>());
        recyclerPruebasBaja.setAdapter(pruebasBajaAdapter);
        /* FIN PRUEBAS POR BAJA */

        /*
         * CARGAS
         */
        recyclerCargas = rootView.findViewById(R.id.recycler_cargas);
        LinearLayoutManager layoutManagerCargas = new LinearLayoutManager(getContext());
        recyclerCargas.setLayoutManager(layoutManagerCargas);
        recyclerCargas.setNestedScrollingEnabled(false);
        cargasAdapter = new PruebaRSTAdapter(new ArrayList<PruebasRST>());
        recyclerCargas.setAdapter(cargasAdapter);
        /* FIN CARGAS */

        /*
         * DOSIFICACION
         */
        recyclerDosificaciones = rootView.findViewById(R.id.recycler_dosificacion);
        LinearLayoutManager layoutManagerDosificacion = new LinearLayoutManager(getContext());
        recyclerDosificaciones.setLayoutManager(layoutManagerDosificacion);
        recyclerDosificaciones.setNestedScrollingEnabled(false);
        dosificacionesAdapter = new PruebaRSTAdapter(new ArrayList<PruebasRST>());
        recyclerDosificaciones.setAdapter(dosificacionesAdapter);
        /* FIN DOSIFICACION */

    }

    /**
     * Receives the camera or gallery result. It resolves a source path, copies the file into the
     * app image folder under an order-based name, and appends a new Imagen to the group chosen
     * earlier in tipoImgTomar.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored and nothing is
        // added.
        if (resultCode == Activity.RESULT_OK) {

            String nombreImgDestino, rutaDestinoServidor;
            File f, nuevoLugarFile;
            // Stays null when the camera path cannot be read, so the copy block below is skipped.
            String rutaImagenOrigen = null;
            switch (requestCode) {
                case COD_CAMERA:
                    try {
                        // A NullPointerException while reading the camera path is caught. The user
                        // sees a toast and rutaImagenOrigen remains null.
                        rutaImagenOrigen = cameraPhoto.getPhotoPath();
                    } catch (NullPointerException e) {
                        Toast.makeText(getContext(), "Error al cargar la foto, intente de nuevo.", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    break;
                case COD_GALERIA:
                    // Hands the picked URI to GalleryPhoto so getPath can resolve it to a file.
                    galleryPhoto.setPhotoUri(data.getData());
                    // A file that pesoKBytesFile reports as zero KB is rejected with a toast. The
                    // method returns at once, so no folder is created and nothing is copied.
                    if (ManipuladorImagen.pesoKBytesFile(galleryPhoto.getPath()) == 0) {
                        Toast.makeText(getContext(), "La imagen que eligió no es valida.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    rutaImagenOrigen = galleryPhoto.getPath();

                    break;
                default:
                    break;
            }
            if (rutaImagenOrigen != null) {
                try {
                    // Makes sure the destination folder exists before any copy. It runs even if
                    // the group turns out to be unknown.
                    Constantes.crearRutaCarpetaImg();
                    // Turns the group tag into a case label. The numbers only select a branch
                    // below; an unrecognised tag leaves -1, which hits the default branch and adds
                    // nothing.
                    int indexTipo = -1;
                    switch (tipoImgTomar) {
                        case Imgs.PRUEBAS_ALTAS:
                            indexTipo = 0;
                            break;
                        case Imgs.PRUEBAS_BAJA:
                            indexTipo = 1;
                            break;
                        case Imgs.DOSIFICACION:
                            indexTipo = 4;
                            break;
                        case Imgs.PRUEBAS_FUNCIONAMIENTO:
                            indexTipo = 2;
                            break;
                        case Imgs.CARGA:
                            indexTipo = 3;
                            break;
                        default:
                            break;
                    }
                    // Every branch builds the destination name from the order and the current
                    // count plus one. For example, order 123 with two images already in the alta
                    // strip gives "o-123_VM_PALTA_3". The branch then copies the file there,
                    // creates an Imagen pointing at the copy, and updates the strip.
                    switch (indexTipo) {
                        case 0:
                            nombreImgDestino = "o-" + orden + "_VM_PALTA_" + (imgPruebasAltasAdapter.getItemCount() + 1); //+1 porque se esta por agregar una imagen
                            f = new File(rutaImagenOrigen);
                            nuevoLugarFile = Constantes.getRutaDestinoImg(nombreImgDestino);
                            FileUtils.copyFile(f, nuevoLugarFile);
                            rutaDestinoServidor = nuevoLugarFile.getAbsolutePath();

                            // The Imagen keeps the db handle, its paso tag, the copied path and
                            // the capture date read from that copy. It is only inserted into
                            // imagenes when the user saves.
                            Imagen imagenPA = new Imagen(db, orden + " P", Imgs.PRUEBAS_ALTAS, rutaDestinoServidor, "", "temporal", FechaUtils.extraerFechaTomadaImagen(rutaDestinoServidor), "", orden);
                            imgPruebasAltasAdapter.agregarImagen(imagenPA);
                            // Scrolls the strip back to its first position after the new image is
                            // appended.
                            recyclerImgPruebasAltas.smoothScrollToPosition(0);

                            // Hides the "no images" text once the group has at least one image.
                            if (txtNoHayImgPruebasAltas.getVisibility() == View.VISIBLE) {
                                txtNoHayImgPruebasAltas.setVisibility(View.GONE);
                            }
                            // Asks the button's parent to focus the add button, which brings it
                            // into view after the list changes.
                            btnAddImgPruebasAltas.getParent().requestChildFocus(btnAddImgPruebasAltas, btnAddImgPruebasAltas);
                            break;
                        case 1:
                            // Same steps as the alta branch, using the baja adapter and the
                            // "_VM_PBAJA_" suffix.
                            nombreImgDestino = "o-" + orden + "_VM_PBAJA_" + (imgPruebasBajaAdapter.getItemCount() + 1); //+1 porque se esta por agregar una imagen
                            f = new File(rutaImagenOrigen);
                            nuevoLugarFile = Constantes.getRutaDestinoImg(nombreImgDestino);
                            FileUtils.copyFile(f, nuevoLugarFile);
                            rutaDestinoServidor = nuevoLugarFile.getAbsolutePath();

                            Imagen imagenPB = new Imagen(db, orden + " P", Imgs.PRUEBAS_BAJA, rutaDestinoServidor, "", "temporal", FechaUtils.extraerFechaTomadaImagen(rutaDestinoServidor), "", orden);
                            imgPruebasBajaAdapter.agregarImagen(imagenPB);
                            recyclerImgPruebasBaja.smoothScrollToPosition(0);

                            if (txtNoHayImgPruebasBaja.getVisibility() == View.VISIBLE)
                                txtNoHayImgPruebasBaja.setVisibility(View.GONE);
                            btnAddImgPruebasBaja.getParent().requestChildFocus(btnAddImgPruebasBaja, btnAddImgPruebasBaja);
                            break;

                        case 2:
                            // Same steps for the funcionamiento group, with the "_VM_PFUNC_"
                            // suffix.
                            nombreImgDestino = "o-" + orden + "_VM_PFUNC_" + (imgPruebasFuncionamientoAdapter.getItemCount() + 1); //+1 porque se esta por agregar una imagen
                            f = new File(rutaImagenOrigen);
                            nuevoLugarFile = Constantes.getRutaDestinoImg(nombreImgDestino);
                            FileUtils.copyFile(f, nuevoLugarFile);
                            rutaDestinoServidor = nuevoLugarFile.getAbsolutePath();
                            Imagen imagenPF = new Imagen(db, orden + " P", Imgs.PRUEBAS_FUNCIONAMIENTO, rutaDestinoServidor, "", "temporal", FechaUtils.extraerFechaTomadaImagen(rutaDestinoServidor), "", orden);
                            imgPruebasFuncionamientoAdapter.agregarImagen(imagenPF);
                            recyclerImgPruebasFuncionamiento.smoothScrollToPosition(0);
                            if (txtNoHayImgPruebasFuncionamiento.getVisibility() == View.VISIBLE) {
                                txtNoHayImgPruebasFuncionamiento.setVisibility(View.GONE);
                            }

                            btnAddImgPruebasFuncionamiento.getParent().requestChildFocus(btnAddImgPruebasFuncionamiento, btnAddImgPruebasFuncionamiento);
                            break;
                        case 3:
                            // Same steps for the carga group, with the "_VM_CARGA_" suffix.
                            nombreImgDestino = "o-" + orden + "_VM_CARGA_" + (imgCargasAdapter.getItemCount() + 1); //+1 porque se esta por agregar una imagen
                            f = new File(rutaImagenOrigen);
                            nuevoLugarFile = Constantes.getRutaDestinoImg(nombreImgDestino);
                            FileUtils.copyFile(f, nuevoLugarFile);
                            rutaDestinoServidor = nuevoLugarFile.getAbsolutePath();

                            Imagen imagenC = new Imagen(db, orden + " P", Imgs.CARGA, rutaDestinoServidor, "", "temporal", FechaUtils.extraerFechaTomadaImagen(rutaDestinoServidor), "", orden);
                            imgCargasAdapter.agregarImagen(imagenC);
                            recyclerImgCargas.smoothScrollToPosition(0);

                            if (txtNoHayImgCargas.getVisibility() == View.VISIBLE) {
                                txtNoHayImgCargas.setVisibility(View.GONE);
                            }
                            btnAddImgCargas.getParent().requestChildFocus(btnAddImgCargas, btnAddImgCargas);
                            break;
                        case 4:
                            // Same steps for the dosificación group, with the "_VM_DOSI_" suffix.
                            nombreImgDestino = "o-" + orden + "_VM_DOSI_" + (imgDosificacionAdapter.getItemCount() + 1); //+1 porque se esta por agregar una imagen
                            f = new File(rutaImagenOrigen);
                            nuevoLugarFile = Constantes.getRutaDestinoImg(nombreImgDestino);
                            FileUtils.copyFile(f, nuevoLugarFile);
                            rutaDestinoServidor = nuevoLugarFile.getAbsolutePath();
                            Imagen imagenD = new Imagen(db, orden + " P", Imgs.DOSIFICACION, rutaDestinoServidor, "", "temporal", FechaUtils.extraerFechaTomadaImagen(rutaDestinoServidor), "", orden);
                            imgDosificacionAdapter.agregarImagen(imagenD);
                            recyclerImgDosificacion.smoothScrollToPosition(0);
                            if (txtNoHayImgDosificacion.getVisibility() == View.VISIBLE) {
                                txtNoHayImgDosificacion.setVisibility(View.GONE);
                            }
                            btnAddImgDosificacion.getParent().requestChildFocus(btnAddImgDosificacion, btnAddImgDosificacion);
                            break;
                        default:
                            break;
                    }
                } catch (IOException e) {
                    // An IOException from creating the folder or copying the file ends here. The
                    // Imagen is only created after a successful copy, so no group changes and the
                    // user sees a toast.
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Ocurrió un inconveniente al tomar la imagen", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Left empty, so these adapter callbacks have no effect in this fragment.
     */
    @Override
    public void clickAddImgBorrada(Imagen imagen, int index) {

    }

    @Override
    public void clickImg(Imagen imagen, int index) {

    }

    @Override
    public void longClickImg(Imagen imagen, int index) {

    }


    // ALMACENAN LAS IMAGENES
    private View.OnClickListener listenerClickAddImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Records which group the next photo belongs to. An unknown id leaves tipoImgTomar at
            // its previous value, but the picker is still launched.
            switch (v.getId()) {
                case R.id.btn_add_imgs_prueba_alta:
                    tipoImgTomar = Imgs.PRUEBAS_ALTAS;
                    break;
                case R.id.btn_add_imgs_prueba_baja:
                    tipoImgTomar = Imgs.PRUEBAS_BAJA;
                    break;
                case R.id.btn_add_imgs_prueba_funcionamiento:
                    tipoImgTomar = Imgs.PRUEBAS_FUNCIONAMIENTO;
                    break;
                case R.id.btn_add_imgs_cargas:

                    tipoImgTomar = Imgs.CARGA;
                    break;
                case R.id.btn_add_imgs_dosificacion:
                    tipoImgTomar = Imgs.DOSIFICACION;
                    break;
                default:
                    break;
            }
            // ActivityUtils starts either the camera or the gallery on behalf of this fragment.
            // The result returns to onActivityResult with COD_CAMERA or COD_GALERIA.
            ActivityUtils.pedirImgCamaraOrGaleria(PruebasMedidorFragment.this, getActivity(), cameraPhoto, galleryPhoto, COD_CAMERA, COD_GALERIA);
        }
    };

    /*********** AQUI TODO LO PARA DATOS DE PRUEBAS ************/
    @Override
    public void onClick(View v) {
        // The order matters: validation first, then images, then test rows, then the callback. If
        // validation fails, nothing is deleted or written and the callback is not called.
        if (v.getId() == R.id.btnGuardarPruebas) {
            if (validarPruebas()) {
                guardarImagenesDePruebas();
                guardarPruebas();
                // callback que notifica que se guardaron las pruebas
                if (onClickGuardarPruebasFragment != null)
                    onClickGuardarPruebasFragment.onFragmentClickGuardar(3);
            }
        }
    }

    /**
     * Restores saved values for this order. Tables with no stored rows get a default set of rows.
     * At the end it applies the phase count and technology from Principal3.
     */
    private void consultarAndLLenarDatos() {
        PrincipalPruebasMec principalPruebasMec = db.consultarPrincipalPruebasMec(orden);

        // consultarPrincipalPruebasMec returns null when nothing was saved, and the current and
        // voltage fields then stay as inflated.
        if (principalPruebasMec != null) {
            edtCorrienteN.setText(principalPruebasMec.getCn());
            edtCorrienteFN.setText(principalPruebasMec.getCfn());
            edtVoltajeNT.setText(principalPruebasMec.getVnt());
            edtVoltajeST.setText(principalPruebasMec.getVst());
            edtVoltajeRT.setText(principalPruebasMec.getVrt());
            edtVoltajeRS.setText(principalPruebasMec.getVrs());
        }
        /*
         *  CARGAS
         */

        ArrayList<PruebasRST> pruebasRSTCargas = db.consultarPruebasCargas(orden);
        // With no stored carga rows, three default rows with ids 1, 2 and 3 are shown.
        if (pruebasRSTCargas.isEmpty()) {
            pruebasRSTCargas.add(new PruebasRST(1));
            pruebasRSTCargas.add(new PruebasRST(2));
            pruebasRSTCargas.add(new PruebasRST(3));
        }
        cargasAdapter.setPruebas(pruebasRSTCargas);
        /*
         * PRUEBAS ALTAS
         */
        ArrayList<PruebasRST> pruebasRSTAltas = db.consultarPruebasPorAlta(orden);
        // Default alta rows. guardarPruebas expects at least four of them, because it reads
        // indexes 0 to 2 and copies index 3.
        if (pruebasRSTAltas.isEmpty()) {
            pruebasRSTAltas.add(new PruebasRST(4));
            pruebasRSTAltas.add(new PruebasRST(6));
            // le agregamos el ultimo check en true para hacerlo requerido por defecto
            pruebasRSTAltas.add(new PruebasRST(11, true, false, false));
            pruebasRSTAltas.add(new PruebasRST(26));
        }
        // setPruebas replaces the placeholder list created in enlazarXML.
        pruebaAltasAdapter.setPruebas(pruebasRSTAltas);
        /*
         * PRUEBAS BAJAS
         */
        ArrayList<PruebasRST> pruebasRSTBaja = db.consultarPruebasBaja(orden);
        // si son vacias agregamos las por default
        if (pruebasRSTBaja.isEmpty()) {
            // Default baja rows. guardarPruebas reads indexes 0 and 1 and copies index 2, so at
            // least three rows are needed.
            pruebasRSTBaja.add(new PruebasRST(13));
            pruebasRSTBaja.add(new PruebasRST(14));
            pruebasRSTBaja.add(new PruebasRST(28));
        }
        pruebasBajaAdapter.setPruebas(pruebasRSTBaja);
        /*
         * DOSIFICACION
         */
        ArrayList<PruebasRST> pruebasRSTDosificacion = db.consultarPruebasDosificacion(orden);
        // Five default dosificación rows, all built with the first flag set to true.
        // guardarPruebas copies index 4, so at least five rows are needed.
        if (pruebasRSTDosificacion.isEmpty()) {
            pruebasRSTDosificacion.add(new PruebasRST(19, true, false, false));
            pruebasRSTDosificacion.add(new PruebasRST(20, true, false, false));
            PruebasRST pruebasRST = new PruebasRST(21, true, false, false);
            // Caps the R field of this row at 9 characters, for example "0.1234567", which is one
            // integer digit, the point and seven more digits.
            pruebasRST.setMaxLengthR(9); // es un bright por  el simbolo decimal + 8 decimales
            pruebasRSTDosificacion.add(pruebasRST);
            PruebasRST pruebasRST1 = new PruebasRST(22, true, false, false);
            pruebasRST1.setMaxLengthR(9); // es un bright por  el simbolo decimal + 8 decimales
            pruebasRSTDosificacion.add(pruebasRST1);
            pruebasRSTDosificacion.add(new PruebasRST(24, true, false, false));
        }
        dosificacionesAdapter.setPruebas(pruebasRSTDosificacion);

        // PARA PRUEBAS
        Cursor cursorPruebasBajas = null;
        // Only the first matching row of principal_pruebas_baja is read to restore the spinners.
        String sql = "SELECT * FROM principal_pruebas_baja WHERE ca_orden = ? ";
        cursorPruebasBajas = db.realizarQuery(sql, new String[]{orden});
        // With no stored row, every spinner keeps its default selection.
        if (cursorPruebasBajas.moveToFirst()) { // en la posicion 0 hay un dato
            int posicionGiro = cursorPruebasBajas.getInt(cursorPruebasBajas.getColumnIndex("giro"));
            int posicionRozamiento = cursorPruebasBajas.getInt(cursorPruebasBajas.getColumnIndex("rozamiento"));
            int posicionFreno = cursorPruebasBajas.getInt(cursorPruebasBajas.getColumnIndex("freno"));
            int posicionConeciones = cursorPruebasBajas.getInt(cursorPruebasBajas.getColumnIndex("conexiones"));
            int posicionContinuidad = cursorPruebasBajas.getInt(cursorPruebasBajas.getColumnIndex("continuidad"));
            int posicionPuentes = cursorPruebasBajas.getInt(cursorPruebasBajas.getColumnIndex("puentes"));
            int posicionDisplay = cursorPruebasBajas.getInt(cursorPruebasBajas.getColumnIndex("display"));
            int posicionIntegrador = cursorPruebasBajas.getInt(cursorPruebasBajas.getColumnIndex("integrador"));
            int posicionRevision = cursorPruebasBajas.getInt(cursorPruebasBajas.getColumnIndex("revision_lab"));

            // Reverses the minus one applied when saving. A stored 0 becomes position 1, and a
            // stored -1 (nothing chosen) becomes position 0.
            spnGiroPp.setSelection(posicionGiro + 1);
            spnRozamientoPp.setSelection(posicionRozamiento + 1);
            spnMedidorPp.setSelection(posicionFreno + 1);
            spnConexionesPp.setSelection(posicionConeciones + 1);
            spnContinuidadPp.setSelection(posicionContinuidad + 1);
            spnPruebasPp.setSelection(posicionPuentes + 1);
            spnDisplayPp.setSelection(posicionDisplay + 1);
            spnEstadoIntegradorPp.setSelection(posicionIntegrador + 1);
            spnRequiereRevisionPp.setSelection(posicionRevision + 1);
        }

        // Applies the stored phase count and technology through the same setters the callbacks
        // use. This sets section visibility and row phase before the user changes anything.
        Principal3 principal3 = db.consultarPrincipal3(orden);
        int numFases = principal3.getNumFases();
        setSpnNumFasePosicion(numFases);

        setSpnTecnologiasPosicion(principal3.getTecnologia());

        // FIN PARA PRUEBAS BAJAS
    }

    /**
     * Called by DatosDelMedidorFragment when its phase spinner changes. The position is passed on
     * unchanged.
     */
    @Override
    public void onChangeSpnNumFases(int posicion) {
        setSpnNumFasePosicion(posicion);
    }

    /**
     * Called by DatosDelMedidorFragment when its technology spinner changes. The position is
     * stored and applied.
     */
    @Override
    public void onChangeSpnTecnologia(int posicion) {
        setSpnTecnologiasPosicion(posicion);
    }

    /**
     * Loads each image group by order and paso, using one selection string with two placeholders.
     * Each placeholder text is hidden only when its group has images.
     */
    private void consultarAndSetearImgs() {
        String sqlCounFilasImgs = "num_orden = ? AND paso = ?";
        ArrayList<Imagen> imagenesCargas = db.getImagenes(sqlCounFilasImgs, new String[]{orden, Imgs.CARGA});
        imgCargasAdapter.setImagenes(imagenesCargas);
        if (!imagenesCargas.isEmpty())
            txtNoHayImgCargas.setVisibility(View.GONE);

        ArrayList<Imagen> imagenesPruebasAltas = db.getImagenes(sqlCounFilasImgs, new String[]{orden, Imgs.PRUEBAS_ALTAS});
        imgPruebasAltasAdapter.setImagenes(imagenesPruebasAltas);
        if (!imagenesPruebasAltas.isEmpty())
            txtNoHayImgPruebasAltas.setVisibility(View.GONE);

        ArrayList<Imagen> imagenesPruebasBaja = db.getImagenes(sqlCounFilasImgs, new String[]{orden, Imgs.PRUEBAS_BAJA});
        imgPruebasBajaAdapter.setImagenes(imagenesPruebasBaja);
        if (!imagenesPruebasBaja.isEmpty())
            txtNoHayImgPruebasBaja.setVisibility(View.GONE);

        ArrayList<Imagen> imagenesPruebasFuncionamiento = db.getImagenes(sqlCounFilasImgs, new String[]{orden, Imgs.PRUEBAS_FUNCIONAMIENTO});
        imgPruebasFuncionamientoAdapter.setImagenes(imagenesPruebasFuncionamiento);
        if (!imagenesPruebasFuncionamiento.isEmpty())
            txtNoHayImgPruebasFuncionamiento.setVisibility(View.GONE);
        // las etiquetas de dosificacion seria mejor hacer visible al consultar los datos
        // con voltaje cte diferente de ceros

        ArrayList<Imagen> imagenesDosificacion = db.getImagenes(sqlCounFilasImgs, new String[]{orden, Imgs.DOSIFICACION});
        imgDosificacionAdapter.setImagenes(imagenesDosificacion);
        if (!imagenesDosificacion.isEmpty())
            txtNoHayImgDosificacion.setVisibility(View.GONE);
    }

    // aqui se validan todo PruebasMedidorFragment
    public boolean validarPruebas() {
        if (tipoRevisionPosicion != 2 && tipoRevisionPosicion != 4) {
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
            // RS is required only while its container is visible, which means phase positions 2
            // and 3.
            if (contVoltRS.getVisibility() == View.VISIBLE && edtVoltajeRS.getText().toString().trim().isEmpty()) {
                edtVoltajeRS.setError(getString(R.string.campo_obligatorio));
                edtVoltajeRS.requestFocus();
                return false;
            }

            // ST and RT are required only while their container is visible, which means phase
            // position 3.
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

            // getCampoFaltantePorLlenar returns the name of a field left empty in the table, or
            // null when every field is filled. The name goes into the toast.
            String campoNoLlenado = cargasAdapter.getCampoFaltantePorLlenar();
            if (campoNoLlenado != null) {
                Toast.makeText(getContext(), "Falta llenar el campo " + campoNoLlenado + " en las cargas", Toast.LENGTH_SHORT).show();
                return false;
            }
            // Each table also requires at least one photo in its matching strip.
            if (imgCargasAdapter.getItemCount() == 0) {
                Toast.makeText(getContext(), "Debe tomar al menos una imagen de las cargas", Toast.LENGTH_SHORT).show();
                return false;
            }
            campoNoLlenado = pruebaAltasAdapter.getCampoFaltantePorLlenar();
            if (campoNoLlenado != null) {
                Toast.makeText(getContext(), "Falta llenar el campo " + campoNoLlenado + " en las pruebas por alta", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (imgPruebasAltasAdapter.getItemCount() == 0) {
                Toast.makeText(getContext(), "Debe tomar al menos una imagen de pruebas por alta", Toast.LENGTH_SHORT).show();
                return false;
            }
            campoNoLlenado = pruebasBajaAdapter.getCampoFaltantePorLlenar();
            if (campoNoLlenado != null) {
                Toast.makeText(getContext(), "Falta llenar el campo " + campoNoLlenado + " en las pruebas por baja", Toast.LENGTH_SHORT).show();
                return false;
            }

            // The giro, rozamiento and medidor spinners must be chosen only while their container
            // is visible.
            if (contGiroRozamiento.getVisibility() == View.VISIBLE) {
                if (spnGiroPp.getSelectedItemPosition() == 0) {
                    Toast.makeText(getContext(), "Seleccione el giro", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (spnRozamientoPp.getSelectedItemPosition() == 0) {
                    Toast.makeText(getContext(), "Seleccione si hay rozamiento", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (spnMedidorPp.getSelectedItemPosition() == 0) {
                    Toast.makeText(getContext(), "Seleccione si se frena el medidor", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            if (imgPruebasBajaAdapter.getItemCount() == 0) {
                Toast.makeText(getContext(), "Debe tomar al menos una imagen de pruebas por baja", Toast.LENGTH_SHORT).show();
                return false;
            }

            // Dosificación rows and photos are required only when that container is shown, which
            // is technology positions 2 and 3.
            if (contDosificacion.getVisibility() == View.VISIBLE) {
                campoNoLlenado = dosificacionesAdapter.getCampoFaltantePorLlenar();
                if (campoNoLlenado != null) {
                    Toast.makeText(getContext(), "Falta llenar el campo " + campoNoLlenado + " en las pruebas de dosificación", Toast.LENGTH_SHORT).show();
                    return false;
                }

                if (imgDosificacionAdapter.getItemCount() == 0) {
                    Toast.makeText(getContext(), "Debe tomar al menos una imagen de dosificación", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            // The spinners below are checked no matter which sections are visible.
            if (spnConexionesPp.getSelectedItemPosition() == 0) {
                Toast.makeText(getContext(), "Selecciones las conexiones", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (spnContinuidadPp.getSelectedItemPosition() == 0) {
                Toast.makeText(getContext(), "Selecciones la continuidad", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (spnPruebasPp.getSelectedItemPosition() == 0) {
                Toast.makeText(getContext(), "Selecciones las pruebas puentes", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (spnDisplayPp.getSelectedItemPosition() == 0) {
                Toast.makeText(getContext(), "Selecciones el display", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (spnConexionesPp.getSelectedItemPosition() == 0) {
                Toast.makeText(getContext(), "Selecciones las conexiones", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (spnEstadoIntegradorPp.getSelectedItemPosition() == 0) {
                Toast.makeText(getContext(), "Selecciones el estado del integrador", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (spnRequiereRevisionPp.getSelectedItemPosition() == 0) {
                Toast.makeText(getContext(), "Selecciones si requiere revisión de laboratorio", Toast.LENGTH_SHORT).show();
                return false;
            }

            // The funcionamiento group must have at least one photo; there are no rows to check
            // for it.
            if (imgPruebasFuncionamientoAdapter.getItemCount() == 0) {
                Toast.makeText(getContext(), "Debe tomar al menos una imagen de pruebas de funcionamiento", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // Reached when every check passed, or when the checks were skipped for this technology.
        return true;
    }

    /**
     * Replaces every stored image of the five groups for this order with what the adapters hold
     * now. An image removed from a strip therefore disappears from the table too. Dosificación
     * images are always deleted, but they are re-inserted only while their section is visible.
     */
    private void guardarImagenesDePruebas() {
        //primero eliminamos todas las imagenes relacioadas a este paso
        db.ejecutarSQL("DELETE FROM imagenes " +
                " WHERE num_orden = ? " +
                " AND (" +
                "        paso = ?" +
                "        OR paso = ?" +
                "        OR paso = ?" +
                "        OR paso = ?" +
                "        OR paso = ?" +
                "      )", new String[]{orden, Imgs.PRUEBAS_ALTAS, Imgs.PRUEBAS_BAJA, Imgs.CARGA, Imgs.PRUEBAS_FUNCIONAMIENTO, Imgs.DOSIFICACION});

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

    private void guardarPruebas() {
        // Deleting first leaves a single alta row and a single baja row per order after the
        // inserts below.
        db.ejecutarSQL("DELETE FROM principal_pruebas_alta WHERE ca_orden=?", new String[]{orden.trim()});
        db.ejecutarSQL("DELETE FROM principal_pruebas_baja WHERE ca_orden=?", new String[]{orden.trim()});

        ArrayList<PruebasRST> pruebasAltas = pruebaAltasAdapter.getPruebas();
        String sql = "INSERT INTO principal_pruebas_alta (ca_orden, voltaje_fn_r, voltaje_ff_r, " +
                "voltaje_nt_r, cte_fase_r, cte_fn_r, tiempo_r, vueltas_r, factor_r, voltaje_fn_s, voltaje_ff_s, " +
                "voltaje_nt_s, cte_fase_s, cte_fn_s, tiempo_s, vueltas_s, factor_s, voltaje_fn_t, voltaje_ff_t, " +
                "voltaje_nt_t, cte_fase_t, cte_fn_t, tiempo_t, vueltas_t, factor_t) " +
                "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
                " ?, ?, ?)";

        // For each of R, S and T, row 0 goes to voltaje_fn, row 2 to voltaje_nt and row 1 to
        // cte_fase. The other columns are sent as null.
        db.ejecutarSQL(sql, new String[]{orden.trim(), pruebasAltas.get(0).getValorEdtR(), null, pruebasAltas.get(2).getValorEdtR(),
                pruebasAltas.get(1).getValorEdtR(), null, null, null, null, pruebasAltas.get(0).getValorEdtS(),
                null, pruebasAltas.get(2).getValorEdtS(), pruebasAltas.get(1).getValorEdtS(), null, null, null, null,
                pruebasAltas.get(0).getValorEdtT(), null, pruebasAltas.get(2).getValorEdtT(), pruebasAltas.get(1).getValorEdtT(), null, null, null, null});


        //consultas a los spn


        String sqlGiro = "";
        String sqlRozamiento = "";
        String sqlFreno = "";
        String sqlInputs1 = "";
        String sqlInputs2 = "";
        String sqlInputs3 = "";

        // Each spinner position p greater than 0 is stored as p minus one, and position 0 is
        // stored as "-1". For example, position 2 is saved as "1" and restored as position 2 on
        // the next load.
        if (spnGiroPp.getSelectedItemPosition() > 0)
            sqlGiro = (spnGiroPp.getSelectedItemPosition() - 1) + "";
        else
            sqlGiro = "-1";

        if (spnRozamientoPp.getSelectedItemPosition() > 0)
            sqlRozamiento = (spnRozamientoPp.getSelectedItemPosition() - 1) + "";
        else
            sqlRozamiento = "-1";

        if (spnMedidorPp.getSelectedItemPosition() > 0)
            sqlFreno = (spnMedidorPp.getSelectedItemPosition() - 1) + "";
        else
            sqlFreno = "-1";

        if (spnConexionesPp.getSelectedItemPosition() > 0)
            sqlInputs1 = (spnConexionesPp.getSelectedItemPosition() - 1) + "";
        else
            sqlInputs1 = "-1";

        if (spnContinuidadPp.getSelectedItemPosition() > 0)
            sqlInputs2 = (spnContinuidadPp.getSelectedItemPosition() - 1) + "";
        else
            sqlInputs2 = "-1";

        if (spnPruebasPp.getSelectedItemPosition() > 0)
            sqlInputs3 = (spnPruebasPp.getSelectedItemPosition() - 1) + "";
        else
            sqlInputs3 = "-1";
        String sqlDisplayPp = "";
        if (spnDisplayPp.getSelectedItemPosition() > 0)
            sqlDisplayPp = (spnDisplayPp.getSelectedItemPosition() - 1) + "";
        else
            sqlDisplayPp = "-1";

        String sqlEstadoIntegradorPp = "";
        if (spnEstadoIntegradorPp.getSelectedItemPosition() > 0)
            sqlEstadoIntegradorPp = (spnEstadoIntegradorPp.getSelectedItemPosition() - 1) + "";
        else
            sqlEstadoIntegradorPp = "-1";

        String sqlRequiereRevisionPp = "";
        if (spnRequiereRevisionPp.getSelectedItemPosition() > 0)
            sqlRequiereRevisionPp = (spnRequiereRevisionPp.getSelectedItemPosition() - 1) + "";
        else
            sqlRequiereRevisionPp = "-1";


        // voltaje comes from the R field of baja row 0 and corriente from the R field of baja row
        // 1. The tiempo, vueltas and factor columns are sent as null.
        sql = "INSERT INTO principal_pruebas_baja (ca_orden, voltaje, corriente, tiempo, vueltas, giro, rozamiento, freno, conexiones, continuidad, puentes, display, integrador, revision_lab, factor) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        db.ejecutarSQL(sql, new String[]{orden.trim(), pruebasBajaAdapter.getPruebas().get(0).getValorEdtR(), pruebasBajaAdapter.getPruebas().get(1).getValorEdtR(),
                null, null, sqlGiro, sqlRozamiento, sqlFreno, sqlInputs1, sqlInputs2, sqlInputs3, sqlDisplayPp, sqlEstadoIntegradorPp, sqlRequiereRevisionPp, null});


        // PRINCIPAL PRUEBAS MEC
        PrincipalPruebasMec principalPruebasMec = new PrincipalPruebasMec();
        // Fields in hidden voltage containers are saved as empty strings rather than the text they
        // still contain.
        principalPruebasMec.setCn(edtCorrienteN.getText().toString().trim());
        principalPruebasMec.setCfn(edtCorrienteFN.getText().toString().trim());
        principalPruebasMec.setVnt(edtVoltajeNT.getText().toString().trim());
        principalPruebasMec.setVrs(contVoltRS.getVisibility() == View.VISIBLE ? edtVoltajeRS.getText().toString().trim() : "");
        principalPruebasMec.setVst(contVoltStAndRt.getVisibility() == View.VISIBLE ? edtVoltajeST.getText().toString().trim() : "");
        principalPruebasMec.setVrt(contVoltStAndRt.getVisibility() == View.VISIBLE ? edtVoltajeRT.getText().toString().trim() : "");

        // The old record is cleared before the new one is inserted, so each order keeps one
        // record.
        db.limpiarPruebasMec(orden);
        db.insertarPruebasMec(principalPruebasMec, orden);

        // -- FIN PRINCIPAL PRUEBAS MEC

        // PARA LAS PRUEBAS
        db.limpiarPruebas(orden);
        // Carga rows are stored as edited, along with the current phase position.
        db.insertarPruebas(cargasAdapter.getPruebas(), orden, spnNumFasesPosicion);

        // Saves a working copy of the alta rows plus a copy of the row at index 3 with id 27. With
        // the default rows, index 3 is id 26, so its values are stored a second time under 27.
        ArrayList<PruebasRST> pruebasRSTAltas = pruebaAltasAdapter.clonarPruebas();
        PruebasRST pruebasRST = pruebasRSTAltas.get(3).clonar();
        pruebasRST.setId(27);
        pruebasRSTAltas.add(pruebasRST);

        ArrayList<PruebasRST> pruebasRSTBaja = pruebasBajaAdapter.clonarPruebas();
        // Same pattern for baja: the row at index 2, which is id 28 with the defaults, is copied
        // as id 29.
        PruebasRST pruebasRsBaja = pruebasRSTBaja.get(2).clonar();
        pruebasRsBaja.setId(29);
        pruebasRSTBaja.add(pruebasRsBaja);

        ArrayList<PruebasRST> clonaDosificacion = dosificacionesAdapter.clonarPruebas();
        // The dosificación row at index 4, which is id 24 with the defaults, is copied as id 25
        // before insertion.
        PruebasRST pruebasRSTDosificacion = clonaDosificacion.get(4).clonar();
        pruebasRSTDosificacion.setId(25);
        clonaDosificacion.add(pruebasRSTDosificacion);

        db.insertarPruebas(pruebasRSTAltas, orden, spnNumFasesPosicion);
        db.insertarPruebas(pruebasRSTBaja, orden, spnNumFasesPosicion);
        // Dosificación rows are inserted only while their section is visible. Rows deleted by
        // limpiarPruebas are therefore not restored when the section is hidden.
        if (contDosificacion.getVisibility() == View.VISIBLE) {
            db.insertarPruebas(clonaDosificacion, orden, spnNumFasesPosicion);
        }
    }


    /**
     * Stores the phase position and maps positions 1, 2 and 3 to one, two or three phases. It sets
     * which voltage containers are shown and pushes the phase into all four row adapters. Any
     * other position, such as 0, changes nothing beyond the stored value. For example, position 2
     * shows RS, hides ST and RT, and sets phase 2 everywhere.
     */
    public void setSpnNumFasePosicion(int spnNumFasesPosicion) {
        this.spnNumFasesPosicion = spnNumFasesPosicion;
        int fase = 0;
        switch (spnNumFasesPosicion) {
            // por defecto es cero
            case 1: // monofasico
                contVoltRS.setVisibility(View.GONE);
                contVoltStAndRt.setVisibility(View.GONE);
                fase = 1;
                break;
            case 2: // bifasico
                contVoltRS.setVisibility(View.VISIBLE);
                contVoltStAndRt.setVisibility(View.GONE);
                fase = 2;
                break;
            case 3: // trifasico
                contVoltRS.setVisibility(View.VISIBLE);
                contVoltStAndRt.setVisibility(View.VISIBLE);
                fase = 3;
                break;
        }
        // The adapters are only updated when a known phase was selected.
        if (fase > 0) {
            cargasAdapter.cambiarFaseEnTodos(fase);
            pruebaAltasAdapter.cambiarFaseEnTodos(fase);
            pruebasBajaAdapter.cambiarFaseEnTodos(fase);
            dosificacionesAdapter.cambiarFaseEnTodos(fase);
        }
    }

    /**
     * Registers the listener that onClick notifies with 3 after a successful save.
     */
    public void setonClickGuardarPruebasFragment(TabsPruebasFragment.OnClickGuardarPruebasFragment onClickGuardar) {
        onClickGuardarPruebasFragment = onClickGuardar;
    }

    /**
     * Stores the technology position for validarPruebas and sets visibility of the dosificación
     * and giro/rozamiento containers. Position 1 hides both and positions 2 and 3 show both.
     * Position 0 or any other value keeps whatever visibility the layout or an earlier call set.
     */
    public void setSpnTecnologiasPosicion(int posicion) {
        this.tipoRevisionPosicion = posicion;
        switch (posicion) {
            case 0:
                break;
            case 1:
                contDosificacion.setVisibility(View.GONE);
                contGiroRozamiento.setVisibility(View.GONE);
                break;
            case 2:
                contDosificacion.setVisibility(View.VISIBLE);
                contGiroRozamiento.setVisibility(View.VISIBLE);
                break;
            case 3:
                contDosificacion.setVisibility(View.VISIBLE);
                contGiroRozamiento.setVisibility(View.VISIBLE);
                break;
        }
    }
}
