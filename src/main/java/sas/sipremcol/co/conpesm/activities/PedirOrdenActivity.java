package sas.sipremcol.co.conpesm.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.adapters.TipoIrregularidadesAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.fragments.PeticionesOrdenesFragment;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.models.data.PeticionOrden;
import sas.sipremcol.co.conpesm.models.forRecyclerview.TipoIrregularidad;
import sas.sipremcol.co.conpesm.services.intentservices.EnviarPeticionOrdenIntentService;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.FechaUtils;
import sas.sipremcol.co.conpesm.utilidades.FotoDeCamara;
import sas.sipremcol.co.conpesm.utilidades.PedirOrdenPref;

/**
 * Form to ask the office for a new order: meter, NIC, address (and their references),
 * irregularities, photos (imagenes rows with paso "PO") and the current position. Sending hands
 * everything to EnviarPeticionOrdenIntentService; once the server accepts, the request is stored
 * locally and the form is cleared.
 */
public class PedirOrdenActivity extends AppCompatActivity {

    private static final int COD_SELECCIONAR_IRREGULARIDAD = 365;
    private static final int INTENT_CAMARA = 6421;
    private static final int COD_PERMISOS = 742;
    private static final String PASO_IMAGENES = "PO";

    private AppDbManager db;
    private PedirOrdenPref pedirOrdenPref;
    private FotoDeCamara cameraPhoto;
    private TipoIrregularidadesAdapter irregularidadesAdapter;

    private EditText edtNumMedMarca, edtNic, edtNicReferencia, edtDireccion, edtDireccionReferencia;
    private TextView txtNumFotos;
    private Button btnEnviar;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (EnviarPeticionOrdenIntentService.Acciones.FIN_ENVIO_DATOS_PETICION_OKAY.equals(intent.getAction())) {
                PeticionOrden peticion = (PeticionOrden) intent.getSerializableExtra(
                        EnviarPeticionOrdenIntentService.Extras.PETICION);
                // The service sends the position as posicion; the local table keeps latitud and longitud.
                peticion.setLatitud(String.valueOf(peticion.getPosicion().getLatitud()));
                peticion.setLongitud(String.valueOf(peticion.getPosicion().getLongitud()));
                db.insertarPeticionOrden(peticion);
                db.ejecutarSQL("DELETE FROM imagenes WHERE paso = ?", new String[]{PASO_IMAGENES});
                // Emptied fields, so that onPause leaves no draft of the request just sent.
                for (EditText campo : new EditText[]{edtNumMedMarca, edtNic, edtNicReferencia, edtDireccion, edtDireccionReferencia}) {
                    campo.setText("");
                }
                LocalBroadcastManager.getInstance(PedirOrdenActivity.this).sendBroadcast(
                        new Intent(PeticionesOrdenesFragment.Acciones.ACTUALIZAR_LISTA_PETICIONES));
                Toast.makeText(PedirOrdenActivity.this, "Petición enviada", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                btnEnviar.setEnabled(true);
                actualizarNumFotos();
                Toast.makeText(PedirOrdenActivity.this, "No se pudo enviar la petición, intente de nuevo",
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedir_orden);

        db = new AppDbManager(this);
        pedirOrdenPref = new PedirOrdenPref(this);
        cameraPhoto = new FotoDeCamara(this);

        edtNumMedMarca = findViewById(R.id.edt_num_med_marca_po);
        edtNic = findViewById(R.id.edt_nic_po);
        edtNicReferencia = findViewById(R.id.edt_nic_referencia_po);
        edtDireccion = findViewById(R.id.edt_direccion_po);
        edtDireccionReferencia = findViewById(R.id.edt_direccion_referencia_po);
        txtNumFotos = findViewById(R.id.txt_num_fotos_po);
        btnEnviar = findViewById(R.id.btn_enviar_peticion_po);

        // Values typed earlier and not yet sent come back.
        edtNumMedMarca.setText(pedirOrdenPref.pref().getString(PedirOrdenPref.NUM_MED_MARCA, ""));
        edtNic.setText(pedirOrdenPref.pref().getString(PedirOrdenPref.NIC, ""));
        edtNicReferencia.setText(pedirOrdenPref.pref().getString(PedirOrdenPref.NIC_REFERENCIA, ""));
        edtDireccion.setText(pedirOrdenPref.pref().getString(PedirOrdenPref.DIRECCION, ""));
        edtDireccionReferencia.setText(pedirOrdenPref.pref().getString(PedirOrdenPref.DIRECCION_REFERENCIA, ""));

        RecyclerView recyclerIrregularidades = findViewById(R.id.recycler_irregularidades_po);
        recyclerIrregularidades.setLayoutManager(new LinearLayoutManager(this));
        recyclerIrregularidades.setNestedScrollingEnabled(false);
        irregularidadesAdapter = new TipoIrregularidadesAdapter(new ArrayList<>(),
                (tipoIrregularidad, posicion) -> irregularidadesAdapter.eliminarTipoIrregularidad(posicion));
        recyclerIrregularidades.setAdapter(irregularidadesAdapter);

        findViewById(R.id.btn_agregar_irregularidad_po).setOnClickListener(v ->
                startActivityForResult(new Intent(this, ListaIrregularidadesActivity.class), COD_SELECCIONAR_IRREGULARIDAD));
        findViewById(R.id.btn_tomar_foto_po).setOnClickListener(v -> tomarFoto());
        btnEnviar.setOnClickListener(v -> enviar());
        actualizarNumFotos();

        IntentFilter filter = new IntentFilter();
        filter.addAction(EnviarPeticionOrdenIntentService.Acciones.FIN_ENVIO_DATOS_PETICION_OKAY);
        filter.addAction(EnviarPeticionOrdenIntentService.Acciones.FIN_ENVIO_DATOS_PETICION_FAIL);
        filter.addAction(EnviarPeticionOrdenIntentService.Acciones.FALTARON_IMAGENES_POR_ENVIAR);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pedirOrdenPref.editar()
                .putString(PedirOrdenPref.NUM_MED_MARCA, edtNumMedMarca.getText().toString())
                .putString(PedirOrdenPref.NIC, edtNic.getText().toString())
                .putString(PedirOrdenPref.NIC_REFERENCIA, edtNicReferencia.getText().toString())
                .putString(PedirOrdenPref.DIRECCION, edtDireccion.getText().toString())
                .putString(PedirOrdenPref.DIRECCION_REFERENCIA, edtDireccionReferencia.getText().toString())
                .apply();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Returns true when a permission request was started, so the caller waits.
     */
    private boolean pedirPermisos(String... permisos) {
        for (String permiso : permisos) {
            if (ContextCompat.checkSelfPermission(this, permiso) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permisos, COD_PERMISOS);
                return true;
            }
        }
        return false;
    }

    private void tomarFoto() {
        if (pedirPermisos(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) return;
        try {
            Intent takePhotoIntent = cameraPhoto.takePhotoIntent();
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(takePhotoIntent, INTENT_CAMARA);
        } catch (IOException e) {
            Toast.makeText(this, "No se pudo iniciar la camara.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;

        if (requestCode == INTENT_CAMARA) {
            // The photo is copied into the order-request folder and stored as a "PO" image; the
            // "temporal" state keeps it out of the general image upload.
            Constantes.crearRutaCarpetaImgPedirOrdenes();
            String nombre = "PO-" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            File destino = Constantes.getRutaDestinoImgPedirOrden(nombre);
            try {
                FileUtils.copyFile(new File(cameraPhoto.getPhotoPath()), destino);
            } catch (IOException e) {
                Toast.makeText(this, "No se pudo guardar la imagen.", Toast.LENGTH_SHORT).show();
                return;
            }
            String ruta = destino.getAbsolutePath();
            new Imagen(db, nombre, PASO_IMAGENES, ruta, "", Imagen.Estados.TEMPORAL,
                    FechaUtils.extraerFechaTomadaImagen(ruta), "", "").insertarImagen();
            actualizarNumFotos();

        } else if (requestCode == COD_SELECCIONAR_IRREGULARIDAD && data != null) {
            int idTipo = data.getIntExtra(ListaIrregularidadesActivity.EXTRA_ID_TIPO_IRREGULARIDAD_SELECCIONADO, -1);
            TipoIrregularidad tipoIrregularidad = db.consultarUnTipoIrregularidad(idTipo);
            if (tipoIrregularidad != null) {
                tipoIrregularidad.setObservacion(data.getStringExtra(ListaIrregularidadesActivity.EXTRA_OBSERVACION));
                if (!irregularidadesAdapter.addTipoIrregularidad(tipoIrregularidad)) {
                    Toast.makeText(this, "No puede agregar dos veces la misma irregularidad", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void actualizarNumFotos() {
        int numFotos = db.getImagenes("paso = ? AND estado != ?",
                new String[]{PASO_IMAGENES, Imagen.Estados.ENVIADA}).size();
        txtNumFotos.setText("Fotos: " + numFotos);
    }

    private void enviar() {
        if (pedirPermisos(Manifest.permission.ACCESS_FINE_LOCATION)) return;

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location == null) {
            Toast.makeText(this, "No se pudo obtener la ubicación, active el GPS", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent(this, EnviarPeticionOrdenIntentService.class);
        intent.putExtra("num_med_marca", edtNumMedMarca.getText().toString().trim());
        intent.putExtra("nic", edtNic.getText().toString().trim());
        intent.putExtra("nic_ref", edtNicReferencia.getText().toString().trim());
        intent.putExtra("direccion", edtDireccion.getText().toString().trim());
        intent.putExtra("direccion_ref", edtDireccionReferencia.getText().toString().trim());
        intent.putExtra("latitud", location.getLatitude());
        intent.putExtra("longitud", location.getLongitude());
        intent.putExtra("irregularidades", irregularidadesAdapter.getTipoIrregularidades());
        startService(intent);

        btnEnviar.setEnabled(false);
        Toast.makeText(this, "Enviando petición...", Toast.LENGTH_SHORT).show();
    }
}
