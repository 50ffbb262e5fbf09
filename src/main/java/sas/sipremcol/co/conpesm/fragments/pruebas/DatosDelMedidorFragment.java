/*
 * Shows and saves the meter data of one work order, given by the order number passed in the
 * arguments. When the view is created, it reads the order form, the act record, any earlier
 * revision data and any saved meter-turn photo from the local database, and fills the screen with
 * them. The revision-type spinner shows or hides a container of device fields, and that
 * container's visibility decides which fields are validated and stored. The photo button copies a
 * camera or gallery image to a fixed per-order path. The save button runs validarDatosMedidor and
 * then guardarMedidor, in that order, because validation computes the current range that saving
 * writes.
 */
package sas.sipremcol.co.conpesm.fragments.pruebas;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kosalgeek.android.photoutil.GalleryPhoto;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.models.data.Principal3;
import sas.sipremcol.co.conpesm.models.forms.FormVerOrdenMovil;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.modelos.principales.Principal;
import sas.sipremcol.co.conpesm.utilidades.ActivityUtils;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.FechaUtils;
import sas.sipremcol.co.conpesm.utilidades.FotoDeCamara;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;
import sas.sipremcol.co.conpesm.utilidades.ManipuladorImagen;

/**
 * The fragment is the click listener for both its buttons, and onClick tells them apart by view
 * id.
 */
public class DatosDelMedidorFragment extends Fragment implements View.OnClickListener{

    //Interfaces
    /**
     * Se usa para obtener el número de fases configurado en el spinner
     */
    public interface OnChangeSpnNumFases{
        /**
         * Receives the raw spinner index; index 0 is the one validarDatosMedidor rejects as "no
         * selection".
         */
        void onChangeSpnNumFases(int position);
    }

    /**
     * Se usa para interceptar el cambio en el spinner de tecnologías
     */
    public interface OnChangeSpnTecnologia{
        /**
         * Receives the raw spinner index, so index 3 arrives as 3 even though guardarMedidor
         * stores it as 2.
         */
        void onChangeSpnTecnologia(int position);
    }

    // Constantes
    /**
     * Llaves usadas para enviar datos a este fragmento
     */
    public interface Args {
        /**
         * Written by getInstance and read back in onCreate.
         */
        String NUM_ORDEN = "num_orden";
    }

    /**
     * Pasos de las imágenes
     */
    public interface Imgs{
        /**
         * Used both as part of the saved file name and as the paso column of the imagenes table
         * when the image is queried, deleted and inserted.
         */
        String VUELTA_MEDIDOR = "VM_VM";
    }

    /**
     * Request code handed to the permission check before the camera or gallery is offered.
     */
    private static final int COD_PERMISOS = 587;
    /**
     * Request codes passed when the capture is launched and matched again in onActivityResult to
     * tell camera results from gallery results.
     */
    private static final int INTENT_CAMARA = 453;
    private static final int INTENT_GALERIA = 390;

    //Interfaces
    private OnChangeSpnNumFases onChangeSpnNumFasesListener;
    /**
     * Each listener may stay null, and every call site checks for null before notifying.
     */
    private OnChangeSpnTecnologia onChangeSpnTecnologiaListener;
    /**
     * Told with the value 2, and only after a save passes validation.
     */
    private TabsPruebasFragment.OnClickGuardarPruebasFragment onClickGuardarPruebasFragment;

    //Componentes graficos
    private EditText edtNumMedidor, edtMarca, edtTipoMedidor, edtNFases, edtLectura, edtDigitos;
    private CardView cardRevision;
    private Spinner spnTiposRevision;
    // Contenedor con todos los campos que se debecolocar cuando se scogida revision con aparato
    private LinearLayout contDatosAparatoVm;
    private Spinner spnNumeroFases;
    private Spinner spnTecnologias, spnPropiedades;
    private EditText edtNumCertCelebracion, edtLaboratorio, edtProtocolo, edtResolucionAcreditacion;
    //Imagen de la vuelta del medidor
    private ImageView imgVueltaMedidor;
    private Button btnTomarImgVueltaMedidor;
    private Spinner spnKdKh;
    private EditText edtValorKdKh, edtDecimales;
    private Spinner spnVoltajesNominales;
    private EditText edtCorrienteMaxima, edtCorrienteMinima;
    private Button btnGuardar;

     //Funcionamiento del fragment
     private AppDbManager db;
     /**
      * Both photo helpers are created in onCreateView; ActivityUtils uses them to start the
      * capture, and onActivityResult reads the picked path back from them.
      */
     private FotoDeCamara cameraPhoto;
     private GalleryPhoto galleryPhoto;

     // LOGICA DEL FRAGMENT
     // Orden cargada en el fragment
     private String orden;
     // Ruta imagen vuelta medidor
     private String rutaImgVueltaMedidor;
     /**
      * Maximum minus minimum current, set during validation; for example, min 5 and max 60 give
      * 55, which is written to med_corriente.
      */
     private int rangoDeCorrienteMedidor;

     //INICIALIZACIÓN
     /**
      * Se usa para obtener una nueva instancia de este fragmento, comunica variables a través de
      * el bundle
      * @param numOrden
      * @return
      */
    public static DatosDelMedidorFragment getInstance(String numOrden){
        // Passing the order in the arguments Bundle lets the value survive the fragment being
        // recreated by the system.
        DatosDelMedidorFragment fragment = new DatosDelMedidorFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Args.NUM_ORDEN, numOrden);
        fragment.setArguments(bundle);
        return fragment;
    }

    public DatosDelMedidorFragment() {
        // Required empty public constructor
    }

    /**
     * Se llama cuando se cree este fragment
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Comunicar variables de una instancia por medio de bundle
        if (getArguments() != null) {
            // With no arguments, orden stays null.
            this.orden = getArguments().getString(Args.NUM_ORDEN);
        }
    }

    /**
     * Se usa para inflar el layout en una vista y también inicializa los datos iniciales
     * necesarios para que se comporte como se debe el fragment, como las herramientas
     * para tomar imagenes por cámara o galería
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_datos_del_medidor, container, false);

        // The database and photo helpers are created before the views are filled, because
        // consultarAndLlenarDatos queries the database right away.
        db = new AppDbManager(getContext());
        cameraPhoto = new FotoDeCamara(getContext());
        galleryPhoto = new GalleryPhoto(getContext());

        // Views must be bound and their listeners attached before consultarAndLlenarDatos writes
        // into them, or setText and setSelection would hit null fields.
        enlazarXML(view);
        //Obtenemos los datos de la base de datos
        consultarAndLlenarDatos();
        return view;
    }

    /**
     * Se usa para enlazar los elementos con los IDs creados en la vista xml, aqui es donde
     * se inicializan todos los componentes que componen la vista, desde los TextView hasta los
     * Button, también se agregan eventos o listener a los componentes
     * @param view
     */
    public void enlazarXML(View view){
        edtNumMedidor = view.findViewById(R.id.edtNumMedidorPp);
        edtMarca = view.findViewById(R.id.edtMarcaPp);
        edtTipoMedidor = view.findViewById(R.id.edtTipoMedidorPp);
        edtNFases = view.findViewById(R.id.edtNFasesPp);
        edtLectura = view.findViewById(R.id.edtLecturaPp);
        edtDigitos = view.findViewById(R.id.edtDigitosPp);

        cardRevision = view.findViewById(R.id.card_revision);
        spnTiposRevision = view.findViewById(R.id.spn_tipos_revision);
        contDatosAparatoVm = view.findViewById(R.id.cont_existe_aparato_vm);
        spnNumeroFases = view.findViewById(R.id.spn_numero_fases);
        // Forwards every selected position to the optional listener without filtering it.
        spnNumeroFases.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(onChangeSpnNumFasesListener != null){
                    onChangeSpnNumFasesListener.onChangeSpnNumFases(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnTecnologias = view.findViewById(R.id.spn_tecnologias);
        spnPropiedades = view.findViewById(R.id.spn_propiedades);

        edtNumCertCelebracion = view.findViewById(R.id.edt_num_cert_calibracion);
        edtLaboratorio = view.findViewById(R.id.edt_laboratorios);
        edtProtocolo = view.findViewById(R.id.edt_protocolo);
        edtResolucionAcreditacion = view.findViewById(R.id.edt_resolucion_acreditacion);
        imgVueltaMedidor = view.findViewById(R.id.img_vuelta_medidor);
        btnTomarImgVueltaMedidor = view.findViewById(R.id.btn_tomar_img_vuelta_medidor);
        // Clicks on both buttons go to onClick on this fragment.
        btnTomarImgVueltaMedidor.setOnClickListener(this);
        spnKdKh = view.findViewById(R.id.spn_kd_kh);
        edtValorKdKh = view.findViewById(R.id.edt_valor_kd_kh);
        edtDecimales = view.findViewById(R.id.edt_decimales);
        spnVoltajesNominales = view.findViewById(R.id.spn_voltajes_nominales);
        edtCorrienteMaxima = view.findViewById(R.id.edt_corriente_maxima);
        edtCorrienteMinima = view.findViewById(R.id.edt_corriente_minima);
        btnGuardar = view.findViewById(R.id.btn_guardar_medidor);
        btnGuardar.setOnClickListener(this);

        // Escuchador
        spnTecnologias.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(onChangeSpnTecnologiaListener != null){
                    onChangeSpnTecnologiaListener.onChangeSpnTecnologia(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Interceptar el tipo de revisiones seleccionadas
        spnTiposRevision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position = 0 y 3 son valores predefinidos, no son útiles
                if(position == 0 || position == 3){
                    contDatosAparatoVm.setVisibility(View.GONE);
                }else{
                    contDatosAparatoVm.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Se usa para configurar los cambios en el spinner de numero de fases
     * @param onChangeSpnNumFasesListener
     */
    public void setOnChangeSpnNumFasesListener(OnChangeSpnNumFases onChangeSpnNumFasesListener) {
        this.onChangeSpnNumFasesListener = onChangeSpnNumFasesListener;
    }

    /**
     * Se usa para configurar los cambios en el spinner de tecnologías
     * @param onChangeSpnTecnologia
     */
    public void setOnChangeSpnTecnologiaListener(OnChangeSpnTecnologia onChangeSpnTecnologia) {
        this.onChangeSpnTecnologiaListener = onChangeSpnTecnologia;
    }

    /**
     * Se usa para notificar al fragment padre el click del botón de guardado
     * @param onClickGuardarPruebasFragment
     */
    public void setOnClickGuardarPruebasFragment(TabsPruebasFragment.OnClickGuardarPruebasFragment onClickGuardarPruebasFragment) {
        this.onClickGuardarPruebasFragment = onClickGuardarPruebasFragment;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view, so only the two buttons registered in
        // enlazarXML do anything.
        switch (view.getId()){
            case R.id.btn_guardar_medidor:
                //Proceso de guardado o actualización de datos
                if(validarDatosMedidor()){
                    guardarMedidor();
                    if (onClickGuardarPruebasFragment != null){
                        onClickGuardarPruebasFragment.onFragmentClickGuardar(2);
                    }
                }
                break;
            case R.id.btn_tomar_img_vuelta_medidor:
                // When the permission check returns false, no capture is started from this click.
                if(ActivityUtils.estanLosPermisosConsedidos(getActivity(), COD_PERMISOS, true)) {
                    ActivityUtils.pedirImgCamaraOrGaleria(
                            this,
                            getActivity(),
                            cameraPhoto,
                            galleryPhoto,
                            INTENT_CAMARA,
                            INTENT_GALERIA
                    );
                }
                break;
            default:
                break;
        }
    }

    /**
     * Se usa para manipular los resultados de las imágenes obtenidas en las interfaces de galeria
     * o camara
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Obtenemos imagen
        String pathOrigen = null;
        // Results other than RESULT_OK, such as a cancelled capture, are ignored and leave the
        // current image unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case INTENT_GALERIA:
                    galleryPhoto.setPhotoUri(data.getData());
                    // A gallery file that measures 0 KB is rejected with a message, and no path is
                    // stored.
                    if (ManipuladorImagen.pesoKBytesFile(galleryPhoto.getPath()) == 0) {
                        Toast.makeText(getContext(), "La imagen que eligió no es valida.",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    pathOrigen = galleryPhoto.getPath();
                    break;
                case INTENT_CAMARA:
                    try {
                        // A NullPointerException from reading the camera path is caught and turned
                        // into a retry message.
                        pathOrigen = cameraPhoto.getPhotoPath();
                    } catch (NullPointerException n){
                        Toast.makeText(getContext(), "Error al cargar la foto, intente de nuevo.",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    break;
            }

            //Guardamos imagen en la ruta indicada
            if (pathOrigen != null) {
                try {
                    // The file name is built from the order and the step; for order "123" it is
                    // "o-123_VM_VM_VM", so each new capture for the same order targets the same
                    // destination file.
                    File rutaDestinoImg = Constantes.getRutaDestinoImg("o-"+orden+"_VM_"+Imgs.VUELTA_MEDIDOR);
                    FileUtils.copyFile(new File(pathOrigen), rutaDestinoImg);
                    // The preview loads the source file with both caches off, so reloading a path
                    // always shows its current contents instead of an earlier cached bitmap.
                    Glide.with(getContext())
                            .load(pathOrigen)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(imgVueltaMedidor);
                    // Keeps the path of the copy, not of the source, and this copy is what
                    // validation checks and guardarMedidor stores.
                    rutaImgVueltaMedidor = rutaDestinoImg.getAbsolutePath();

                    // Asks the button's parent to give focus to the button, which brings the
                    // capture area back into view after returning from the camera or gallery.
                    btnTomarImgVueltaMedidor.getParent().requestChildFocus(
                            btnTomarImgVueltaMedidor,
                            btnTomarImgVueltaMedidor
                    );
                } catch (IOException e) {
                    // If the copy fails, the stack trace is printed and rutaImgVueltaMedidor keeps
                    // its previous value.
                    e.printStackTrace();
                }
            } else {
                // Reached when the request code matches neither capture case, so no path was set.
                Toast.makeText(getContext(), "Ruta de la imagen nula", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //Logica
    private void consultarAndLlenarDatos(){
        // ObtenerOrden para consultar la marca y el tipo de aparato
        FormVerOrdenMovil formVerOrden = db.getVerOrdenMovil(orden, ManagerLogin.getUsuarioLogueado(getContext()));
        // The act record is looked up with the order type taken from the form.
        Principal principal = db.verActaOrden(orden, formVerOrden.getTipoOs());
        if(principal.getMed_num() != null){
            edtNumMedidor.setText(principal.getMed_num());
        }
        if(formVerOrden.getMarca() != null){
            // The regex removes the literal two-character sequence backslash-n, not real line
            // breaks; for example, the text ABC\n12 becomes ABC12.
            edtMarca.setText(formVerOrden.getMarca() != null ? formVerOrden.getMarca().replaceAll("\\\\n","") : "");
        }
        if(formVerOrden.getTIP_APA() != null){
            // The device-type code is turned into its description before it is shown.
            String tipApa = db.getDescripcionOpenTipos(formVerOrden.getTIP_APA());
            edtTipoMedidor.setText(tipApa != null ? tipApa.replaceAll("\\\\n","") : "");
        }
        if (formVerOrden.getTIP_FASE() != null){
            String tipFase = db.getDescripcionOpenTipos(formVerOrden.getTIP_FASE());
            edtNFases.setText(tipFase != null ? tipFase.replaceAll("\\\\n","") : "");
        }
        edtLectura.setText(principal.getLectura() + "");
        // A wheel count of 0 shows an empty field, and any other value shows as text; for example,
        // 6 shows as "6".
        edtDigitos.setText(
                formVerOrden.getNUM_RUE() != 0 ? formVerOrden.getNUM_RUE()+"" : ""
        );

        // Obtener datos registrados previamente
        Principal3 principal3 = db.consultarPrincipal3(orden);
        // Restores the saved revision index; any stored index above 0 shows the container and
        // restores every device field from the same record.
        spnTiposRevision.setSelection(principal3.getTipoRev());
        if(spnTiposRevision.getSelectedItemPosition() > 0){
            contDatosAparatoVm.setVisibility(View.VISIBLE);
            spnNumeroFases.setSelection(principal3.getNumFases());
            spnTecnologias.setSelection(principal3.getTecnologia());
            spnPropiedades.setSelection(principal3.getPropiedad());
            edtNumCertCelebracion.setText(principal3.getCertCalibracion());
            edtLaboratorio.setText(principal3.getLaboratorio());
            edtProtocolo.setText(principal3.getProtocolo());
            edtResolucionAcreditacion.setText(principal3.getResolAcreditacion());
            spnKdKh.setSelection(principal3.getKdkh());
            edtValorKdKh.setText(principal3.getValorKdkh());
            edtDecimales.setText(principal3.getDecimales());
            spnVoltajesNominales.setSelection(principal3.getVoltajeNominal());
            edtCorrienteMinima.setText(principal3.getcMin());
            edtCorrienteMaxima.setText(principal3.getcMax());
        }

        //Cargar imagen guardada si hay
        ArrayList<Imagen> imagenes = db.getImagenes(
                "paso = ? AND num_orden = ?",
                new String[]{
                        Imgs.VUELTA_MEDIDOR,
                        orden
                }
        );
        // Only the first matching image is used when more than one row exists for this order and
        // step.
        if(!imagenes.isEmpty()){
            Imagen imagen = imagenes.get(0);
            rutaImgVueltaMedidor = imagen.getRuta();
            Glide.with(getContext())
                    .load(rutaImgVueltaMedidor)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imgVueltaMedidor);
        }
    }

    /**
     * Se usa para validar cada campo del fragment, siempre se debe validar la configuración
     * del fragment en forma secuencial según la manera como aparecen los campos en la vista
     * @return
     */
    public boolean validarDatosMedidor(){
        // Checks run in screen order, and the first failure shows a message and returns false;
        // text fields also get an error mark and the focus.
        if(spnTiposRevision.getSelectedItemPosition() == 0){
            Toast.makeText(getContext(), "Debe seleccionar un tipo de revisión", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The remaining checks apply only while the device fields are shown.
        if(contDatosAparatoVm.getVisibility() == View.VISIBLE){
            if(spnNumeroFases.getSelectedItemPosition() == 0){
                Toast.makeText(getContext(), "Debe seleccionar un numero de fase", Toast.LENGTH_SHORT).show();
                return false;
            }
            if(spnTecnologias.getSelectedItemPosition() == 0){
                Toast.makeText(getContext(), "Debe seleccionar una tecnología", Toast.LENGTH_SHORT).show();
                return false;
            }
            if(spnKdKh.getSelectedItemPosition() == 0){
                Toast.makeText(getContext(), "Debe seleccionar KH o KD", Toast.LENGTH_SHORT).show();
                return false;
            }
            if(edtValorKdKh.getText().toString().trim().isEmpty()){
                Toast.makeText(getContext(), "Digite el valor KD o KH", Toast.LENGTH_SHORT).show();
                edtValorKdKh.setError(getString(R.string.campo_obligatorio));
                edtValorKdKh.requestFocus();
                return false;
            }
            if(edtDecimales.getText().toString().trim().isEmpty()){
                Toast.makeText(getContext(), "Digite los decimales", Toast.LENGTH_SHORT).show();
                edtDecimales.setError(getString(R.string.campo_obligatorio));
                edtDecimales.requestFocus();
                return false;
            }
            if(spnVoltajesNominales.getSelectedItemPosition() == 0){
                Toast.makeText(getContext(), "Debe seleccionar el voltaje nominal", Toast.LENGTH_SHORT).show();
                return false;
            }
            if(edtCorrienteMinima.getText().toString().trim().isEmpty()){
                Toast.makeText(getContext(), "Digite la corriente minima", Toast.LENGTH_SHORT).show();
                edtCorrienteMinima.setError(getString(R.string.campo_obligatorio));
                edtCorrienteMinima.requestFocus();
                return false;
            }
            if(edtCorrienteMaxima.getText().toString().trim().isEmpty()){
                Toast.makeText(getContext(), "Digite la corriente maxima", Toast.LENGTH_SHORT).show();
                edtCorrienteMaxima.setError(getString(R.string.campo_obligatorio));
                edtCorrienteMaxima.requestFocus();
                return false;
            }
            // The meter-turn photo is required only when the device fields are shown.
            if(rutaImgVueltaMedidor == null){
                Toast.makeText(getContext(), "Debe tomar la imagen de la vuelta del medidor", Toast.LENGTH_SHORT).show();
                return false;
            }
            // Comparar campos
            int minimaCorriente = Integer.parseInt(edtCorrienteMinima.getText().toString().trim());
            int maximaCorriente = Integer.parseInt(edtCorrienteMaxima.getText().toString().trim());
            if(maximaCorriente < minimaCorriente){
                Toast.makeText(getContext(), "La corriente maxima debe ser mayor a la minima", Toast.LENGTH_SHORT).show();
                return false;
            }
            // The stored range is read by guardarMedidor when it updates principal_2.
            rangoDeCorrienteMedidor = maximaCorriente - minimaCorriente;
        }
        return true;
    }

    /**
     * Se usa para actualizar o insertar cada campo identificado por el id a la base de datos
     */
    private void guardarMedidor(){
        // ObtenerOrden para consultar la marca y el tipo de aparato
        FormVerOrdenMovil formVerOrden = db.getVerOrdenMovil(orden, ManagerLogin.getUsuarioLogueado(getContext()));

        // actualizar el numero de ruedas como digitos si el aparato existe
        Cursor cur = db.realizarQuery("SELECT count(*) as apaconen FROM open_apaconen WHERE NUM_OS=?",new String[]{orden.trim()} );
        if(cur.moveToFirst()){
            int apaconenId = cur.getInt(cur.getColumnIndex("apaconen"));
            if(apaconenId > 0){
                db.ejecutarSQL("UPDATE openr_lectuapa SET NUM_RUEDAS=? WHERE NUM_OS=?", new String[]{edtDigitos.getText().toString().trim(),orden.trim()});
            }
        }
        // The cursor is closed whether or not a row was read.
        cur.close();

        // ACTUALIZAR principal
        db.ejecutarSQL(
                "UPDATE principal SET med_num=?, med_tipo=?, med_marca=? WHERE ca_orden=?",
                new String[]{
                        edtNumMedidor.getText().toString().trim(),
                        formVerOrden.getTIP_APA(),
                        edtMarca.getText().toString().trim(),
                        orden
                }
        );
        // ACTUALIZAR principal_2
        db.ejecutarSQL(
                "UPDATE principal_2 SET med_digitos=?, med_kh=?, med_kd=?, med_corriente=?, med_fases=? WHERE ca_orden=?",
                new String[]{
                        edtDigitos.getText().toString().trim(),
                        spnKdKh.getSelectedItemPosition() == 1 ? edtValorKdKh.getText().toString() : "",
                        spnKdKh.getSelectedItemPosition() == 2 ? edtValorKdKh.getText().toString() : "",
                        rangoDeCorrienteMedidor+"",
                        formVerOrden.getTIP_FASE(),
                        orden
                }
        );

        //Actualizamos valores de principal3
        Principal3 principal3 = db.consultarPrincipal3(orden);
        // Loads the existing record and overwrites it; the revision type is set in every case,
        // while the device fields keep their earlier values when the container is hidden.
        principal3.setCaOrden(orden);
        principal3.setTipoRev(spnTiposRevision.getSelectedItemPosition());
        if(contDatosAparatoVm.getVisibility() == View.VISIBLE){
            int numeroFases = spnNumeroFases.getSelectedItemPosition();
            int tecnologia = spnTecnologias.getSelectedItemPosition();
            // Technology index 3 is stored as 2, so picking the fourth item saves the same value
            // as the third.
            if(tecnologia == 3){tecnologia = 2;}
            int propiedades = spnPropiedades.getSelectedItemPosition();
            String certCalibracion = edtNumCertCelebracion.getText().toString().trim();
            String laboratorio = edtLaboratorio.getText().toString().trim();
            String protocolo = edtProtocolo.getText().toString().trim();
            String resolucionAcreditacion = edtResolucionAcreditacion.getText().toString().trim();
            int kdkh = spnKdKh.getSelectedItemPosition();
            String valorKdKh = edtValorKdKh.getText().toString().trim();
            String decimales = edtDecimales.getText().toString().trim();
            int voltajesNominales = spnVoltajesNominales.getSelectedItemPosition();
            String corrienteMaxima = edtCorrienteMaxima.getText().toString().trim();
            String corrienteMinima = edtCorrienteMinima.getText().toString().trim();

            principal3.setNumFases(numeroFases);
            principal3.setTecnologia(tecnologia);
            principal3.setPropiedad(propiedades);
            principal3.setCertCalibracion(certCalibracion);
            principal3.setLaboratorio(laboratorio);
            principal3.setProtocolo(protocolo);
            principal3.setResolAcreditacion(resolucionAcreditacion);
            principal3.setKdkh(kdkh);
            principal3.setValorKdkh(valorKdKh);
            principal3.setDecimales(decimales);
            principal3.setVoltajeNominal(voltajesNominales);
            principal3.setcMax(corrienteMaxima);
            principal3.setcMin(corrienteMinima);

            // Guardar la imagen del smartphone en la base de datos
            // Borrar la imagen previa si hay
            db.ejecutarSQL(
                    "DELETE FROM imagenes WHERE num_orden = ? AND paso = ?",
                    new String[]{orden, Imgs.VUELTA_MEDIDOR});
            // Guardar nueva imagen si hay
            if(rutaImgVueltaMedidor != null){
                // The capture date is read from the image file through FechaUtils, and the order
                // number is passed in two argument positions.
                Imagen imagen = new Imagen(
                        db,
                        orden,
                        Imgs.VUELTA_MEDIDOR,
                        rutaImgVueltaMedidor,
                        "",
                        "temporal",
                        FechaUtils.extraerFechaTomadaImagen(rutaImgVueltaMedidor),
                        "",
                        orden
                );
                imagen.insertarImagen();
            }
        }
        // The record is saved under this order whether or not the device fields were shown.
        db.actualizarPrincipal3(principal3, orden);
    }
}
