/*
 * Runs the first step of creating an acta for one order. It shows the order number and today's
 * date, builds a Si/No question table from the local database, and asks for one photo from the
 * camera or the gallery. On save it writes the image row, the answers, the acta, the new order
 * state and the resolurod data through AppDbManager, then opens FlujoInicialActivity. The order
 * number arrives in the "n_orden" extra. Location results keep updating the posicion field, which
 * is handed to crearActa. Answers live in posSpinnerSeleccionado, indexed by question id.
 */
package sas.sipremcol.co.conpesm.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.kosalgeek.android.photoutil.GalleryPhoto;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.models.forms.FormVerOrdenMovil;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.modelos.principales.PrincipalPreguntas;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.FechaUtils;
import sas.sipremcol.co.conpesm.utilidades.FotoDeCamara;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;
import sas.sipremcol.co.conpesm.utilidades.ManipuladorImagen;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY;

/**
 * Handles its own button clicks: onClick picks the action from the clicked view's id.
 */
public class CrearActaPaso1Activity extends AppCompatActivity implements View.OnClickListener {

    private TextView txtvNordenCrear, txtvFecha;
    private ImageView imgFoto;

    private EditText edtActa, edtObservacion;
    private CardView cardActa;
    private CheckBox checkEsActa;

    private Button btnTomarFotoCuest;
    private Button btnGuardar;
    private Button btnCancelar;
    private Bitmap bitmap;
    private ProgressBar barraProgreso, barraProgresoPreguntas;

    /**
     * nOrden is null when the intent carries no extras. rutaImg stays null until a photo is
     * accepted, and is cleared again if copying fails. validarCampos refuses to save while it is
     * null.
     */
    private String nOrden, rutaImg;

    private AppDbManager dBmanager;

    private GalleryPhoto galleryPhoto;
    private FotoDeCamara cameraPhoto;
    private static final int COD_IMG_GALERIA=222;
    private static final int COD_TOMAR_FOTO =999;

    private FusedLocationProviderClient posicionCliente;
    /**
     * Latest known position, from the last-known location or from PosicionesCallback; it stays
     * null if fine location was not granted at creation or no fix ever arrives.
     */
    private Location posicion;
    private PosicionesCallback miPosicionCallback;
    private String TAG = "CrearActaPaso1";
    private String TAG_POSICION = "tagposicion";

    /**
     * Request codes for startActivityForResult, matched again in the switch of onActivityResult.
     */
    private final static int INTENT_GALERIA = 3243;
    private final static int INTENT_CAMARA = 9786;

    private LinearLayout layoutProgresoImagen;
    /**
     * Request code used by pedirPermisosFaltantes; permisosFaltantes collects the names of the
     * permissions found missing by estanLosPermisosConsedidos.
     */
    private final int COD_PERMISOS=444;
    private ArrayList<String> permisosFaltantes;

    private TableLayout tablePreguntas;
    /**
     * Selected spinner position per question id (0 = Si, 1 = No, 2 = N.A.); index 0 is a
     * placeholder so that question id n sits at index n.
     */
    private ArrayList<Integer> posSpinnerSeleccionado;
    private boolean fondoGris=false; //Para alternar el color de las filas


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crear_acta_paso1);

        galleryPhoto = new GalleryPhoto(this);
        cameraPhoto = new FotoDeCamara(this);
        setToolbar();

        dBmanager =new AppDbManager(this);
        permisosFaltantes=new ArrayList<>();

        //Recibimos los datos recibidos
        Bundle bundle=getIntent().getExtras();
        // Without extras nOrden stays null and the order number label is left empty.
        if(bundle!=null)
            nOrden=bundle.getString("n_orden");

        // Must run after setContentView, because it looks up the views of that layout.
        referenciaVistas(); //Referencia las vistas
        txtvNordenCrear.setText(nOrden);

        //Establecer la fecha
        SimpleDateFormat formatoActual = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()); //Formato por defecto.

        Date currentTime = Calendar.getInstance().getTime();
        String formatedDate = formatoActual.format(currentTime);

        txtvFecha.setText(formatedDate); //Se coloca la fecha formateada (por efecto puesta con la fecha actual)

        btnTomarFotoCuest.setOnClickListener(this);
        btnGuardar.setOnClickListener(this);
        btnCancelar.setOnClickListener(this);

        // Starts with no image so that validarCampos demands a photo taken in this screen.
        bitmap=null;
        rutaImg=null;

        // The question table is filled in the database before extraerPreguntas reads it, so this
        // order of calls matters.
        dBmanager.llenarTablaCuestionarioCrearActa();

        extraerPreguntas();

        posicionCliente = LocationServices.getFusedLocationProviderClient(this);
        // Interval and fastest interval of 0 with high accuracy ask for updates as often as the
        // provider can deliver them.
        LocationRequest locationRequest= new LocationRequest();
        locationRequest.setInterval(0);
        locationRequest.setFastestInterval(0);
        locationRequest.setPriority(PRIORITY_HIGH_ACCURACY);

        miPosicionCallback = new PosicionesCallback();

        // Updates are only requested when fine location is granted at creation; otherwise nothing
        // else in this class sets posicion.
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==  PackageManager.PERMISSION_GRANTED){
            // A null Looper makes the callback run on the calling thread, here the main thread, so
            // posicion is written on the UI thread.
            posicionCliente.requestLocationUpdates(locationRequest, miPosicionCallback, null);
            // Gives an early value from the cached fix; it can be null when the device has none,
            // and later updates overwrite it.
            posicionCliente.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {
                        posicion = location;
                    }
                }
            });
        }

    }

    private void setToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar_app);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

    }

    /**
     * Binds the layout views. barraProgreso is assigned twice and the second lookup wins, so the
     * field refers to progressbar_cuestionario, which extraerPreguntas hides when the rows are
     * built.
     */
    void referenciaVistas(){
        tablePreguntas =findViewById(R.id.tabla_cuestionario);

        layoutProgresoImagen=findViewById(R.id.layout_progreso_cuest);

        txtvNordenCrear=findViewById(R.id.txtv_norden_crear);
        txtvFecha=findViewById(R.id.txtv_fecha);

        edtActa=findViewById(R.id.edt_acta);
        edtObservacion=findViewById(R.id.edt_observacion);

        imgFoto=findViewById(R.id.img_foto);
        barraProgreso=findViewById(R.id.barra_progreso);

        btnTomarFotoCuest=findViewById(R.id.btn_tomar_foto_cuest);
        btnGuardar=findViewById(R.id.btn_guardar);
        btnCancelar=findViewById(R.id.btn_cancelar);
        barraProgreso=findViewById(R.id.progressbar_cuestionario);

        checkEsActa=findViewById(R.id.check_es_acta);
        cardActa = findViewById(R.id.card_edt_acta);

        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String formattedDate = df.format(c);
        txtvFecha.setText(formattedDate);

        // The card's visibility is the flag that validarCampos and the save step read to decide
        // whether the typed acta number is required and used.
        checkEsActa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                cardActa.setVisibility(b ?  View.VISIBLE:View.GONE);
            }
        });
    }

    /**
     * The worker thread only posts back to the UI thread, so the database query and the row
     * building both run on the main thread.
     */
    private void extraerPreguntas(){
        posSpinnerSeleccionado =new ArrayList<>(15);
        // Fills the placeholder at index 0 so the question ids can be inserted at their own index
        // by agregarFila.
        posSpinnerSeleccionado.add(0,0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                CrearActaPaso1Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.v("extraerPreguntas","comenzó");
                        ArrayList<PrincipalPreguntas> preguntas=dBmanager.listarPreguntasSeguridad();
                        for(PrincipalPreguntas pregunta:preguntas){
                            agregarFila(pregunta.getId(), pregunta.getPregunta(), pregunta.getOpcion(),0);
                        }
                        barraProgreso.setVisibility(View.GONE);
                    }
                });
            }
        }).start();
    }

    /**
     * Builds one table row with the question text and its answer spinner, and records the starting
     * selection under id_pregunta.
     */
    private void agregarFila(int id_pregunta,String strPregunta, String strOpcion, int seleccionada){

        TableRow row = new TableRow(this);

        String[] opciones={"Si","No"};
        String[] opciones3={"Si","No","N.A."};

        ArrayAdapter adaptadorSpinner;

        // The option string is split on '|'. If its last part is "0" the spinner offers
        // Si/No/N.A.; otherwise only Si/No. For example "1|0" gives three options and "1" gives
        // two.
        String[] doble_opcion=strOpcion.split("\\|"); //Para separar las opciones. El simbolo | funciona como 'ó'

        if(doble_opcion[doble_opcion.length-1].equals("0")){
            adaptadorSpinner=new ArrayAdapter(this,android.R.layout.simple_spinner_item,opciones3);
        }else{
            adaptadorSpinner=new ArrayAdapter(this,android.R.layout.simple_spinner_item,opciones);
        }

        adaptadorSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	//Se establece el estilo del dropdown

        row.setClickable(true);		//Hace que se pueda dar click a la fila
        // Weights 4 for the text and 1 for the spinner out of 5 give them 80% and 20% of the row.
        row.setWeightSum(5f);		//Así se mide un 100%, luego se distribuye ese 100 en lo que ocupe cada componente

        TextView txtPregunta=new TextView(this);	//Creo el txtView DINAMICAMENTE
        Spinner spinnerOpciones= new Spinner(this);	//Y el spinner
        txtPregunta.setText(strPregunta);			//Se le pone el valor que se debe poner
        txtPregunta.setTextSize(16);				//Tamaño del texto
        txtPregunta.setPadding(5,5,5,5);			//Se lejo un poco de los bordes del contenedor
        txtPregunta.setGravity(Gravity.CENTER);		//Centrar el texto
        txtPregunta.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT,4f));	//El peso es 80%
        spinnerOpciones.setAdapter(adaptadorSpinner);
        spinnerOpciones.setSelection(seleccionada,true);
        spinnerOpciones.setPadding(10, 15, 15, 10);
        spinnerOpciones.setGravity(Gravity.CENTER);
        spinnerOpciones.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.MATCH_PARENT,1f));

        // ArrayList.add(index, value) inserts and shifts later entries, and throws if id_pregunta
        // is larger than the current size. Ids must arrive as 1, 2, 3… so that each answer lands
        // at its own index.
        posSpinnerSeleccionado.add(id_pregunta,seleccionada);    //Se coloca el primer valor por defecto.

        //Luego se agrega el listener
        spinnerOpciones.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int posicion, long id) {
                // set replaces the stored answer in place, keeping each index tied to its question
                // id.
                posSpinnerSeleccionado.set(id_pregunta,posicion);
                Log.v("posicion seleccionado",id_pregunta+" -> "+posSpinnerSeleccionado.get(id_pregunta));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        row.addView(txtPregunta);				//Luego se lo agrega al TableRow
        row.addView(spinnerOpciones);

        // Rows alternate: the 1st, 3rd, 5th… row gets a light gray background, and the others keep
        // the default.
        if(!fondoGris)
            row.setBackgroundColor(Color.LTGRAY);	//Fondo comenzando con fondo LTGRAY
        fondoGris=!fondoGris;						//(Luego para crear la efecto Zebra)


        tablePreguntas.addView(row);	//Se lo agrega a la tabla
    }

    /**
     * Stops at the first failure. A missing acta number shows an inline error on the field
     * (required only while the card is visible), and a missing image shows a dialog.
     */
    private boolean validarCampos(){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setPositiveButton("Okay",null);
        //Para saber si el acta es vacio cuando se verifica la casilla de si es acta o no
        if(cardActa.getVisibility()==View.VISIBLE && edtActa.getText().toString().trim().isEmpty()){
            edtActa.setError("Este campo es obligatorio");
            edtActa.requestFocus();
            return false;
        }

        //La imagen es obligatoria
        if(rutaImg==null){
            builder.setMessage("Debe tomar una imagen");
            builder.create().show();
            return false;
        }

        return true;
    }

    /**
     * Checks six permissions, appends each missing one to permisosFaltantes, and returns true only
     * if all six are granted.
     */
    private boolean estanLosPermisosConsedidos(){
        boolean permiso_camara= ContextCompat.checkSelfPermission(this, CAMERA)==PackageManager.PERMISSION_GRANTED;
        boolean permiso_escritura= ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED;
        boolean permiso_lectura= ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED;
        boolean permiso_pos_fina= ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED;
        boolean permiso_gruesa_fina= ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED;
        boolean permiso_phone= ContextCompat.checkSelfPermission(this, READ_PHONE_STATE)==PackageManager.PERMISSION_GRANTED;

        boolean estan_los_permisos=true;

        if(!permiso_camara) {
            estan_los_permisos = false;
            permisosFaltantes.add(CAMERA);
        }if(!permiso_escritura) {
            estan_los_permisos = false;
            permisosFaltantes.add(WRITE_EXTERNAL_STORAGE);
        }if(!permiso_lectura) {
            estan_los_permisos = false;
            permisosFaltantes.add(READ_EXTERNAL_STORAGE);
        }if(!permiso_pos_fina) {
            estan_los_permisos = false;
            permisosFaltantes.add(ACCESS_FINE_LOCATION);
        }if(!permiso_gruesa_fina) {
            estan_los_permisos = false;
            permisosFaltantes.add(ACCESS_COARSE_LOCATION);
        }if(!permiso_phone) {
            estan_los_permisos = false;
            permisosFaltantes.add(READ_PHONE_STATE);
        }
        return estan_los_permisos;
    }

    /**
     * Returns true when a permission request was launched, so the caller aborts this tap. The
     * result arrives later in onRequestPermissionsResult with COD_PERMISOS.
     */
    private boolean pedirPermisosFaltantes(){
        boolean faltanPermisos=false;
        if(!estanLosPermisosConsedidos()){
            // The array is sized to the list so toArray fills it directly.
            String[] permisos=new String[permisosFaltantes.size()];
            ActivityCompat.requestPermissions(this,permisosFaltantes.toArray(permisos),COD_PERMISOS);
            faltanPermisos=true;
        }
        return faltanPermisos;
    }

    /**
     * Handles only RESULT_OK, so a cancelled camera or gallery screen leaves the previous image
     * and button text unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int int_resulcode, Intent data) {
        super.onActivityResult(requestCode, int_resulcode, data);

        if(int_resulcode==Activity.RESULT_OK){
            // The button text is cleared and the progress layout shown while the result is
            // processed; each branch restores both.
            btnTomarFotoCuest.setText("");
            layoutProgresoImagen.setVisibility(View.VISIBLE);
            switch (requestCode){
                case INTENT_CAMARA:
                    rutaImg=cameraPhoto.getPhotoPath();
                    btnTomarFotoCuest.setText(R.string.cambiar);
                    layoutProgresoImagen.setVisibility(View.GONE);
                    break;
                case INTENT_GALERIA:
                    galleryPhoto.setPhotoUri(data.getData());
                    String photoPath=galleryPhoto.getPath();
                    long peso_bytes= ManipuladorImagen.pesoKBytesFile(photoPath);
                    // A picked file whose reported size is 0 is rejected, and returning early
                    // keeps rutaImg at its previous value.
                    if(peso_bytes==0){
                        Toast.makeText(this, "La imagen que eligió no es valida.", Toast.LENGTH_SHORT).show();
                        layoutProgresoImagen.setVisibility(View.GONE);
                        btnTomarFotoCuest.setText(R.string.cambiar);
                        return;
                    }
                    rutaImg=galleryPhoto.getPath();
                    btnTomarFotoCuest.setText(R.string.cambiar);
                    layoutProgresoImagen.setVisibility(View.GONE);
                    break;
            }

            if(rutaImg!=null){
                Constantes.crearRutaCarpetaImg(); /*Crear o preguntar si existe la ruta donde se guardará la imagen*/
                // The name is fixed per order, e.g. order "123" gives "o-123_1", so a replacement
                // photo overwrites the same destination file; the Glide loads below disable disk
                // and memory caching.
                String nombre_imagen="o-"+nOrden+"_"+"1"; //*Poner solo nombres enteros*/

                try {
                    File loc_destino_img= Constantes.getRutaDestinoImg(nombre_imagen);
                    FileUtils.copyFile(new File(rutaImg),loc_destino_img);
                    Glide.with(getApplicationContext())
                            .load(rutaImg)
                            .diskCacheStrategy(DiskCacheStrategy.NONE) //Desactiva cache del disco
                            .skipMemoryCache(true) //Desactiva cache de la memoria
                            .into(imgFoto);
                    // From here on rutaImg points at the copy, and that copy path is what the save
                    // step stores.
                    rutaImg=loc_destino_img.getAbsolutePath(); //La ruta de la imagen bien esta en la memoria interna del dispositivo.
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this,"No se pudo guardar la imagen.",Toast.LENGTH_SHORT).show();
                    //Recargar el recurso por defecto
                    Glide.with(getApplicationContext())
                            .load("")
                            .placeholder(R.drawable.img_add_image)
                            .diskCacheStrategy(DiskCacheStrategy.NONE) //Desactiva cache del disco
                            .skipMemoryCache(true)	//Desactiva cache de la memoria
                            .into(imgFoto);

                    String fecha = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).format(new Date());
                    String hora = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
                    // rutaImg still holds the source path here, so the exception record logs it
                    // together with the SDK level before the field is cleared.
                    dBmanager.insertarExcepcion("","",fecha, hora,e.getClass()+"", e.getMessage(),"No se pudo copiar la imagen a la carpeta sipremImagnes", "Ruta original "+rutaImg+"  Version android "+ Build.VERSION.SDK_INT);
                    // Clearing the path makes validarCampos block saving until a new image is
                    // copied.
                    rutaImg=null;
                }
            }
        }
    }

    /**
     * Acts only on request code 12345 from pedirPermisosPosicionamiento. If any permission is
     * denied (a result other than PERMISSION_GRANTED, which is 0), the user is logged out and sent
     * to LoginActivity. An empty result array changes nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 12345) {

            if (grantResults.length > 0) {
                boolean faltan= false;
                for (int i=0; i < grantResults.length; i++ ){
                    if(grantResults[i] != 0){
                        Toast.makeText(this,"Debe conceder los permisos.",Toast.LENGTH_SHORT).show();
                        faltan=true;
                        break;
                    }
                }
                if(!faltan) return;
                ManagerLogin.insertarLogout(this);
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }
    }

    /**
     * Asks for the location and phone-state permissions under code 12345, whose result
     * onRequestPermissionsResult acts on.
     */
    private void pedirPermisosPosicionamiento(){
        String[] permisos_posicionamiento = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, READ_PHONE_STATE};
        ActivityCompat.requestPermissions(this, permisos_posicionamiento, 12345);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_tomar_foto_cuest:
                // When permissions are still missing, the request is shown and the user has to tap
                // again after granting them.
                if(pedirPermisosFaltantes() ) return;
                AlertDialog.Builder builder =new AlertDialog.Builder(this);
                // The positive button opens the camera and the negative button opens the gallery;
                // both come back through onActivityResult.
                builder.setMessage("Elija de donde tomar la imagen")
                        .setPositiveButton("CAMARA", (dialog, which) -> {
                            //tomar foto
                            try {
                                // takePhotoIntent can throw IOException; the failure is then
                                // reported to Crashlytics, stored as an exception row and shown as
                                // a toast.
                                startActivityForResult(cameraPhoto.takePhotoIntent(),INTENT_CAMARA);
                            } catch (IOException e) {
                                Crashlytics.logException(e);
                                Log.e(TAG,"Error al tomar la foto "+e.getClass()+" "+e.getMessage());
                                String fecha = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).format(new Date());
                                String hora = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
                                dBmanager.insertarExcepcion("","",fecha, hora,e.getClass()+"", e.getMessage(),"Intentó tomar foto en Crear acta paso 1", "Linea 457");
                                Toast.makeText(this,"No se pudo iniciar la camara.",Toast.LENGTH_SHORT).show();
                            }
                        })
                        .setNegativeButton("GALERIA", (dialogInterface, i) -> {
                            //Galeria
                            startActivityForResult(galleryPhoto.openGalleryIntent(),INTENT_GALERIA);
                        });
                builder.create().show();
                break;
            case R.id.btn_guardar:
                if(!validarCampos()){
                    return;
                }
                // The button stays disabled during the save and is enabled again just before the
                // screen finishes.
                btnGuardar.setEnabled(false);

                // Base order data; its acta, cliente, supervisor and meter fields are filled in
                // below before crearActa.
                FormVerOrdenMovil verOrdenMovil = dBmanager.datosOrden(nOrden);

                // Step number 1 tags the image row and is also the paso that the duplicate check
                // at the end queries.
                int paso=1;

                SimpleDateFormat fechaHoraFormatoServer = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" , Locale.getDefault());

                Date currentTime = Calendar.getInstance().getTime();
                // fecha_hora is only used in the duplicate record. The image row that follows is
                // stored as "no_enviada" with the file's own capture date, and the answers passed
                // after it are the positions stored under question ids 1 to 11.
                String fecha_hora= fechaHoraFormatoServer.format(currentTime);

                /*Colocamos los datos del paso 1 de FlujoInicial : Crear Acta*/
                //Guardamos en la tabla imagenes
                Imagen imagen=new Imagen(
                        dBmanager,
                        nOrden, // nº orden
                        paso+"", //Paso = 1 (Foto ubicación)
                        rutaImg, //Ruta de la imagen
                        "", // Latitud
                        "no_enviada", //Estado
                        FechaUtils.extraerFechaTomadaImagen(rutaImg), //Fecha
                        "", //Codigo dispositivo
                        verOrdenMovil.getNorden()
                ); //Creado el objeto para la tabla imagenes

                //Se inserta los datos de la imagen en la tabla 'imagenes'.
                imagen.insertarImagen();

                //Guardamos la información relacionada con el cuestionario (respuestas)
                dBmanager.llenaEncuestaOrden(
                        nOrden,
                        posSpinnerSeleccionado.get(1),
                        posSpinnerSeleccionado.get(2),
                        posSpinnerSeleccionado.get(3),
                        posSpinnerSeleccionado.get(4),
                        posSpinnerSeleccionado.get(5),
                        posSpinnerSeleccionado.get(6),
                        posSpinnerSeleccionado.get(7),
                        posSpinnerSeleccionado.get(8),
                        posSpinnerSeleccionado.get(9),
                        posSpinnerSeleccionado.get(10),
                        posSpinnerSeleccionado.get(11),
                        edtObservacion.getText().toString()
                );

                // With the card hidden, the order number itself becomes the acta; for example,
                // order "123" unchecked gives acta "123".
                verOrdenMovil.setActa((cardActa.getVisibility()==View.VISIBLE)?
                        edtActa.getText().toString().trim():
                        nOrden);

                //Obtenemos el objeto que hemos querido insertar en la base de datos para poder reutilizar el código y hacer el procesamiento
                FormVerOrdenMovil ver_orden_object = dBmanager.getVerOrdenMovil(nOrden,ManagerLogin.getUsuarioLogueado(this));

                //Obtenemos los valores del cliente y código del supervisor, para poner el codcliente y codigo supervisor correctamente.
                Cursor cursorCliente = dBmanager.verClienteMovil(ManagerLogin.getUsuarioLogueado(this));
                // Client and supervisor codes come from the first row for the logged-in user; with
                // no row the values from datosOrden are kept.
                if(cursorCliente.moveToFirst()){
                    //poner codcliente para el procesamiento
                    verOrdenMovil.setCliente(cursorCliente.getInt(cursorCliente.getColumnIndex("codcliente"))+"");
                    //poner codigo del supervisor para el procesamiento
                    verOrdenMovil.setSupervisor(cursorCliente.getInt(cursorCliente.getColumnIndex("codsupervisor"))+"");
                }else{
                    Log.v("CrearActa","procesamiento: cursos cliente VACIO");
                }
                cursorCliente.close();

                //Enviamos los datos del medidor
                if(ver_orden_object.getNUM_APA()!=null) verOrdenMovil.setMed_num(ver_orden_object.getNUM_APA());
                // Meter fields are copied only when present, so null values never overwrite what
                // datosOrden returned.
                if(ver_orden_object.getTIP_CSMO()!=null) verOrdenMovil.setMed_tipo(ver_orden_object.getTIP_CSMO());
                if(ver_orden_object.getCO_MARCA()!=null) verOrdenMovil.setMed_marca(ver_orden_object.getCO_MARCA());

                // posicion may still be null here if no location fix has arrived yet.
                dBmanager.crearActa(verOrdenMovil, this, posicion);	//Crea el acta
                dBmanager.cambiaEstadoOrden(nOrden, 2);	//Cambiamos el estado de la orden, no finalizado.

                //Ahora colocamos los datos de la orden
                ver_orden_object = dBmanager.getVerOrdenMovil(nOrden,ManagerLogin.getUsuarioLogueado(this));
                // The order is re-read after crearActa and the state change, so the object
                // reflects what they stored; today's date is then set in dd/MM/yyyy form.
                SimpleDateFormat fechaFormatoServer = new SimpleDateFormat("dd/MM/yyyy" , Locale.getDefault());
                String fecha= fechaFormatoServer.format(new Date());
                ver_orden_object.setF_ESTM_REST(fecha);

                dBmanager.llenarResolurod(ver_orden_object);	//Llena la tabla resolurod

                // More than one step-1 image for this order means the step was saved before. That
                // is recorded and shown as a toast, but the flow still continues.
                Cursor c = dBmanager.realizarQuery("SELECT * FROM imagenes WHERE paso = ? AND num_orden = ?", new String[] {"1", ver_orden_object.getNorden()});
                if(c.getCount()>1){

                    dBmanager.insertarExcepcion(ManagerLogin.getUsuarioLogueado(this), ManagerLogin.getEmpresa(this), fecha_hora+" < Fecha de la imagen", "DUPLICIDAD EN PASO 1", "", "", "", "");
                    Toast.makeText(this,"Duplicidad en paso 1",Toast.LENGTH_SHORT).show();
                }

                // Opens the next screen, then finishes so this step is not left on the back stack.
                startActivity(new Intent(CrearActaPaso1Activity.this, FlujoInicialActivity.class));
                btnGuardar.setEnabled(true);
                finish();
                break;
            case R.id.btn_cancelar:
                finish();
                break;
        }
    }

    /**
     * Removes the location callback so no updates arrive after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(posicionCliente != null && miPosicionCallback != null){
            posicionCliente.removeLocationUpdates(miPosicionCallback);
        }
    }

    /**
     * Receives location batches and keeps only the last location of each batch in posicion.
     */
    private class PosicionesCallback extends LocationCallback{
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            if(locationResult !=null){
                for(Location location : locationResult.getLocations()){
                    posicion=location ;
                }
            }
        }

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
        }
    }

}
