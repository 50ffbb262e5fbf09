/*
 * Shows one work order's details to the logged-in user and lets them move it to the next step of
 * its flow. onCreate loads the order, its map position, alarms and images from the local database
 * and fills the views. renombrarBoton reloads the order in onCreate and in each onResume, and its
 * state (1 to 5) sets the main button's text and what clickPasoPruebas does. A local broadcast
 * receiver is active only between onResume and onPause, and it refreshes the pending-image status.
 * Photos and signatures come back through onActivityResult, which reads imgTomar, imagenCambiar
 * and posImgEditar; these fields must be set before the camera or signature screen is launched.
 */
package sas.sipremcol.co.conpesm.activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.kosalgeek.android.photoutil.GalleryPhoto;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.adapters.AlarmasAdapter;
import sas.sipremcol.co.conpesm.adapters.ImagenesAdapter;
import sas.sipremcol.co.conpesm.adapters.StringAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.models.data.PosOrden;
import sas.sipremcol.co.conpesm.models.forms.FormVerOrdenMovil;
import sas.sipremcol.co.conpesm.modelos.imagenes.Imagen;
import sas.sipremcol.co.conpesm.utilidades.Constantes;
import sas.sipremcol.co.conpesm.utilidades.FechaUtils;
import sas.sipremcol.co.conpesm.utilidades.FotoDeCamara;
import sas.sipremcol.co.conpesm.utilidades.ManagerLogin;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;
import sas.sipremcol.co.conpesm.utilidades.ManipuladorImagen;

/**
 * Acts as the map callback, as the click and long-click listener for both image adapters, and as
 * the click listener for the add-support-image button.
 */
public class VerOrdenMovilActivity extends AppCompatActivity implements OnMapReadyCallback, ImagenesAdapter.ImagenesListener,
        ImagenesAdapter.ImagenesLongClickListener, View.OnClickListener {

    private  String TAG = "VerOrdenMovilActivity";

/**
 * Value of imgTomar that makes the camera result replace the file of imagenCambiar instead of
 * adding a new support image.
 */
private static final String IMG_REEMPLAZAR = "IMG_REEMPLAZAR";
/**
 * Request codes that onActivityResult uses to tell signature, gallery and camera results apart.
 */
private  static final int COD_FIRMAR = 425;
        private static final int INTENT_GALERIA = 901;
private static final int INTENT_CAMARA = 723;
private  static final int COD_PERMISOS = 342;

        /**
         * Reloaded from the database by renombrarBoton, so after onResume its state matches
         * changes made on other screens.
         */
        private FormVerOrdenMovil orden;
        private Button boton;
        private AppDbManager db;
        /**
         * Filled by estanLosPermisosConsedidos with each permission that is not yet granted, and
         * passed to the permission request.
         */
        private ArrayList<String> permisosFaltantes;
        private TextView txtEstadoImgs, txtAvisoImgs;
        private ImagenesAdapter imgsAdapter;
        private CardView cardEstadoImgs;
private MapView mapView;
private ImageButton btnIrGoogleMaps, btnAmpliarMapa;
private PosOrden pos;

private RecyclerView recyclerVerOrdenMovil;
private CardView cardImgIrregularidades;
private TextView txtNoHayImgsSoporte;
private RecyclerView recyclerImgsSoporte;
private Button btnAddImgSoporte;
private ImagenesAdapter imgSoporteAdapter;
/**
 * -1 means a new support image is appended; longClickImg sets it to the position being retaken,
 * and the RI_S branch sets it back to -1 after use.
 */
private int posImgEditar = -1;
private FotoDeCamara cameraPhoto;
/**
 * Existing image whose file is replaced by the next signature or camera result; it is set to null
 * once the update has been handled.
 */
private Imagen imagenCambiar;
/**
 * Chooses the branch of onActivityResult: "RI_S" adds a support image and IMG_REEMPLAZAR replaces
 * imagenCambiar.
 */
private String imgTomar;

private RecyclerView recyclerImgsPendientes;
private RecyclerView recyclerEtiquetas;
private TextView txtNoHayEtiquetas;
private AlarmasAdapter alarmasAdapter;
private GalleryPhoto galleryPhoto;
private CardView cardMapa;
private MiReceiver miReceiver;

@Override

protected void onResume() {
        super.onResume();
        // MapView needs each lifecycle event passed to it, or the map will not draw or update.
        mapView.onResume();
        // Reloads the order so the button text and irregularity card reflect any state change made
        // while this screen was in the background.
        renombrarBoton();
        miReceiver = new MiReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.contador.manipularimagen.services.extra.ACCION_ACTUALIZAR_LISTA_IMAGENES");
        filter.addAction("com.example.contador.manipularimagen.services.extra.ACTUALIZAR_LISTA");
        // Both actions trigger the same refresh. The receiver is unregistered in onPause, so it
        // only runs while the screen is visible.
        LocalBroadcastManager.getInstance(this).registerReceiver(miReceiver,filter);
        }

@Override
protected void onPause() {
        super.onPause();
        if (miReceiver != null){
        LocalBroadcastManager.getInstance(this).unregisterReceiver(miReceiver);
        }
}

@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_orden_movil);
        setToolbar();
                // The database and camera helper must exist before the order is loaded and before
                // any photo can be taken.
                db = new AppDbManager(this);
                cameraPhoto = new FotoDeCamara(this);
                // Gets the order chosen through ManagerOrden for the user returned by
                // ManagerLogin.
                orden = db.getVerOrdenMovil(ManagerOrden.getOrden(this), ManagerLogin.getUsuarioLogueado(this));
                permisosFaltantes = new ArrayList<>();
                // May be null when the order has no stored position; that hides the map card and
                // skips the map setup.
                pos = db.getPosicion(orden.getNorden());

                boton = findViewById(R.id.btn_modificar);
                txtEstadoImgs = findViewById(R.id.txt_estado_detalles_acta);
                txtAvisoImgs = findViewById(R.id.txt_aviso_imgs_acta);
                cardEstadoImgs = findViewById(R.id.card_estado_imgs);
                recyclerEtiquetas = findViewById(R.id.recycler_alarmas);
                txtNoHayEtiquetas = findViewById(R.id.txt_no_hay_alarmas);
                RecyclerView.LayoutManager lManagerEtiquetas = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
                recyclerEtiquetas.setLayoutManager(lManagerEtiquetas);
                // Starts empty and is filled at the alarm query further down, once the order's NIC
                // is known.
                alarmasAdapter = new AlarmasAdapter(new ArrayList<>(), null);
                recyclerEtiquetas.setAdapter(alarmasAdapter);

                recyclerImgsPendientes = findViewById(R.id.recycler_imgs_pendientes_acta);
                RecyclerView.LayoutManager lManagerImgsPendientes = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
                recyclerImgsPendientes.setLayoutManager(lManagerImgsPendientes);

                // Starts empty; establecerDatos fills it with the order's images that are not
                // marked "borrada".
                imgsAdapter = new ImagenesAdapter(this, new ArrayList<Imagen>(), ImagenesAdapter.TIPO_HORIZONTAL);
                imgsAdapter.setListener(this);
                recyclerImgsPendientes.setAdapter(imgsAdapter);

                cardMapa = findViewById(R.id.card_mapa);
                mapView = findViewById(R.id.mapview_orden);
                btnIrGoogleMaps = findViewById(R.id.imgbtn_ir_googlemaps);
                btnAmpliarMapa = findViewById(R.id.imgbtn_ir_mapsactivity);

                Glide.with(this).load("").placeholder(R.drawable.google_maps).into(btnIrGoogleMaps);

                if (pos != null) {

                // The map is requested only when a position exists; onMapReady checks pos again
                // before adding a marker.
                mapView.getMapAsync(this);
                }

                // Forwards the saved state to MapView, which requires its onCreate to be called
                // from the activity's onCreate.
                mapView.onCreate(savedInstanceState);

                recyclerVerOrdenMovil = findViewById(R.id.recyclerVerOrdenMovil);
                RecyclerView.LayoutManager lManager = new LinearLayoutManager(this);
                recyclerVerOrdenMovil.setNestedScrollingEnabled(false);
                recyclerVerOrdenMovil.setLayoutManager(lManager);

                // Loads alarms by the order's NIC. If none are found, the "no alarms" text keeps
                // its layout visibility.
                alarmasAdapter.setAlarmas(db.getUltimasAlarmas(orden.getNic()));

                if (alarmasAdapter.getItemCount() > 0){
                txtNoHayEtiquetas.setVisibility(View.GONE);
                }

                cardMapa.setVisibility(pos == null ? View.GONE : View.VISIBLE);

                cardImgIrregularidades = findViewById(R.id.card_imgs_irregularidad);
                txtNoHayImgsSoporte = findViewById(R.id.txt_no_hay_imgs_soporte);
                recyclerImgsSoporte = findViewById(R.id.recycler_imgs_soporte);
                btnAddImgSoporte = findViewById(R.id.btn_add_img_soporte);

                RecyclerView.LayoutManager lManagerImgsSop = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
                recyclerImgsSoporte.setLayoutManager(lManagerImgsSop);
                // Support images are those of this order with step "RI_S", whatever their estado,
                // unlike the pending list, which drops "borrada" ones.
                ArrayList<Imagen> imgsSoporte = db.getImagenes("num_orden = ? AND paso = ?", new String[]{orden.getNorden(), "RI_S"});

                imgSoporteAdapter = new ImagenesAdapter(this, imgsSoporte, ImagenesAdapter.TIPO_HORIZONTAL);
                imgSoporteAdapter.setListener(this);
                // Only the support list gets a long-click listener, so a long press retakes a
                // support photo at its position.
                imgSoporteAdapter.setLongClickListener(this);
                recyclerImgsSoporte.setAdapter(imgSoporteAdapter);

                if (imgSoporteAdapter.getItemCount() > 0){
                txtNoHayImgsSoporte.setVisibility(View.GONE);
                }
                else {
                txtNoHayImgsSoporte.setVisibility(View.VISIBLE);
                }

                btnAddImgSoporte.setOnClickListener(this);

                // cardImgIrregularidades and boton must be found before these calls, because
                // renombrarBoton changes both.
                establecerDatos(orden);
                renombrarBoton();
                }

private void setToolbar(){
        final Toolbar toolbar = findViewById(R.id.toolbar_app);
        if (toolbar != null){
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
        // The up arrow this enables is handled in onOptionsItemSelected, which closes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Ver orden movil");
        }
        }
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch(id){
case android.R.id.home:
        // Closes this screen and returns to whichever screen opened it.
        finish();
        return true;
default:
        return super.onOptionsItemSelected(item);
        }
        }

@Override
public void onBackPressed() {
        super.onBackPressed();

        }

/**
 * Runs from the broadcast receiver and uses the order state from the last renombrarBoton load. For
 * any state other than 1 it reloads the images not marked "borrada". The list and notice are
 * rebuilt only when the count changed: if the adapter holds 3 and the query returns 2, the list is
 * replaced; if it returns 0, the notice says the images were already sent.
 */
private void refreshEstadoAndImgs(){
        if (orden.getEstado() != 1) {

        cardEstadoImgs.setVisibility(View.VISIBLE);
        ArrayList<Imagen> imgsPendientes = db.getImagenes("num_orden = ? AND estado != ?", new String[]{orden.getNorden(), "borrada"});
        int tamano = imgsPendientes.size();

        if (imgsAdapter.getItemCount() != tamano){
        if (!imgsPendientes.isEmpty()){
        txtAvisoImgs.setVisibility(View.GONE);

        }
        else {
        txtAvisoImgs.setText("Las imagenes ya fueron enviadas");
        txtAvisoImgs.setVisibility(View.VISIBLE);
        }
        imgsAdapter.setImagenes(imgsPendientes);
        }
        String estadoImgs = "En ejecución";
        if (orden.getEstado() == 3) {
        // In state 3 the text depends on whether images are still pending, for example 2 pending
        // gives "Falta enviar imagenes" and 0 gives "Lista para enviar".
        estadoImgs = imgsAdapter.getItemCount() > 0 ? "Falta enviar imagenes" : "Lista para enviar";
        }

        // Sets the text only when it differs, so repeated broadcasts cause no extra view updates.
        if (!estadoImgs.equals(txtEstadoImgs.getText().toString())){
        txtEstadoImgs.setText(estadoImgs);
        }

        } else {
        cardEstadoImgs.setVisibility(View.GONE);
        }

        }

/**
 * The parameter hides the field: state checks read this.orden, and the value list reads the
 * parameter. The only call passes the field, so both are the same object. State 1 hides the image
 * status card. Any other state lists the images not marked "borrada" and shows a status text.
 */
private void establecerDatos(FormVerOrdenMovil orden) {

        if (this.orden.getEstado() != 1) {

        cardEstadoImgs.setVisibility(View.VISIBLE);
        ArrayList<Imagen> imgsPendientes = db.getImagenes("num_orden = ? AND estado != ?", new String[]{this.orden.getNorden(), "borrada"});
        int tamano = imgsPendientes.size();
        if (!imgsPendientes.isEmpty()) {
        txtAvisoImgs.setVisibility(View.GONE);

        } else {
        txtAvisoImgs.setText("Las imagenes ya fueron enviadas");
        txtAvisoImgs.setVisibility(View.VISIBLE);
        }

        imgsAdapter.setImagenes(imgsPendientes);
        String estadoImgs = "En ejecución";
        if (this.orden.getEstado() == 3) {
        estadoImgs = imgsAdapter.getItemCount() > 0 ? "Falta enviar imagenes" : "Lista para enviar";
        }

        // State 5 overrides any other status text with "Orden enviada".
        if (this.orden.getEstado() == 5) {
        estadoImgs = "Orden enviada";
        }

        txtEstadoImgs.setText(estadoImgs);

        } else {
        cardEstadoImgs.setVisibility(View.GONE);
        }

        ArrayList<String> lista = new ArrayList<>();
        ArrayList<String> contenidoLista = new ArrayList<>();

        String tipoConpes = null;

        // Looks up the order's row by NUM_OS. ID_CONPES 1 shows "3910", any other value shows
        // "3966", and a missing row leaves the field blank.
        Cursor c = db.realizarQuery("SELECT * FROM open_ordenes WHERE NUM_OS = ? LIMIT 1", new String[]{this.orden.getNorden()});

        if (c.moveToFirst()){
        int idConpes = c.getInt(c.getColumnIndex("ID_CONPES"));

        if (idConpes == 1){
        tipoConpes = "3910";
        }
        else {
        tipoConpes = "3966";
        }
        }

        // Labels and values are built in the same order, 20 entries each, and StringAdapter gets
        // both lists. Adding or moving a label needs the matching value at the same index.
        lista.add("N° ORDEN");
        lista.add("TIPO CONPES");
        lista.add("ACTA");
        lista.add("TIPO OS");
        lista.add("DESCRIPCIÓN");
        lista.add("NIC");
        lista.add("CLIENTE");
        lista.add("MUNICIPIO");
        lista.add("DIRECCIÓN");
        lista.add("TARIFA");
        lista.add("TELEFONO");
        lista.add("DIR. REF");
        lista.add("CARGA CONTRATADA");
        lista.add("MEDIDOR");
        lista.add("MARCA");
        lista.add("ÚLTIMA LECTURA");
        lista.add("FECHA DE ÚLTIMA LECTURA");
        lista.add("DEUDA");
        lista.add("CANT FACT");
        lista.add("COMENTARIO");

        // Null fields become empty strings, so every label keeps its value slot and the two lists
        // stay aligned.
        contenidoLista.add(orden.getNorden() != null ? orden.getNorden() : "");

        contenidoLista.add(tipoConpes != null ? tipoConpes : "");

        contenidoLista.add(orden.getActa() != null ? orden.getActa() : "");

         contenidoLista.add(orden.getTipoOs() != null ? orden.getTipoOs() : "");
         // The regex "\\\\n" matches a literal backslash followed by n, not a line break. For
         // example, the text A\nB becomes AB.
         contenidoLista.add(orden.getDescripcion() != null ? orden.getDescripcion().replaceAll("\\\\n", "") : "");
         contenidoLista.add(orden.getNic() != null ? orden.getNic() : "");
         contenidoLista.add(orden.getCliente() != null ? orden.getCliente() : "");
         contenidoLista.add(orden.getMunicipio() != null ? orden.getMunicipio() : "");
         contenidoLista.add(orden.getDireccion() != null ? orden.getDireccion() : "");
         contenidoLista.add(orden.getTarifa() != null ? orden.getTarifa().replaceAll("\\\\n", "") : "");
         contenidoLista.add(orden.getTelefono() != null ? orden.getTelefono() : "");
         contenidoLista.add(orden.getDir_ref() != null ? orden.getDir_ref() : "");
         // Parsing as an integer drops leading zeros, so "007" shows as "7". A non-numeric value
         // throws NumberFormatException.
         contenidoLista.add(orden.getPOT() != null ? "" + Integer.parseInt(orden.getPOT()) : "");
         contenidoLista.add(orden.getMedidor() != null ? orden.getMedidor() : "");
         contenidoLista.add(orden.getMarca() != null ? orden.getMarca().replaceAll("\\\\n", "") : "");
         contenidoLista.add(orden.getLECT() != null ? "" + Integer.parseInt(orden.getLECT()) : "");
         // The null check is on the raw reading date, but the value shown is the formatted
         // version.
         contenidoLista.add(orden.getF_LECT() != null ? orden.getFechaLecturaFormateada() : "");
         contenidoLista.add(orden.getDeuda() != null ? String.valueOf(orden.getDeuda()) : "");
         contenidoLista.add(orden.getCant_fact() != null ? orden.getCant_fact() : "");
         contenidoLista.add(orden.getComentario() != null ? orden.getComentario() : "");

         StringAdapter adapter = new StringAdapter(lista, contenidoLista);
         recyclerVerOrdenMovil.setAdapter(adapter);
}

private void renombrarBoton() {
        // Reloads the order, so the field that clickPasoPruebas and the receiver use holds the
        // current database state.
        orden=db.getVerOrdenMovil(ManagerOrden.getOrden(this),ManagerLogin.getUsuarioLogueado(this));
        int estado = orden.getEstado();
        Log.v("Estado, acta", estado+", "+orden.getActa());

        // State 1 is "Comprometer Orden", 2 "Modificar acta", 4 "Crear acta", and 3 or 5 "Imprimir
        // acta". States 2 and 4 also show the irregularity images card. Any other state leaves the
        // button text unchanged.
        if(estado==1){
        boton.setText("Comprometer Orden");}

        if(estado==2){
        cardImgIrregularidades.setVisibility(View.VISIBLE);
        boton.setText("Modificar acta");}

        if(estado==4){
        cardImgIrregularidades.setVisibility(View.VISIBLE);
        boton.setText("Crear acta");}

        if(estado==5 || estado==3){
        boton.setText("Imprimir acta");}
}

private boolean estarGpsActivo() {
        final LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

        // Returns false and shows a dialog when the GPS provider is off. If there is no location
        // manager, the check counts as passed.
        if (locationManager != null && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        final AlertDialog alert = new AlertDialog.Builder(this).setTitle("Posición no disponible")
        .setMessage("Active el GPS para continuar")
        .setPositiveButton("Aceptar", null).create();

        // Skips the dialog if the activity is closing, since a dialog cannot be shown on a window
        // that is going away.
        if (!isFinishing())
        alert.show();
        return false;
        }
        return true;
        }

/**
 * Disables the button while the action runs, so a double tap does not start two flows. The state
 * is read once at the start, so only one of the branches below runs, even though the state-1
 * branch writes state 4 to the database.
 */
public void clickPasoPruebas(View v) {
        boton.setEnabled(false);

        int estado = orden.getEstado();
        String acta = orden.getActa();

        if(estado==1){

        // An order can be committed only when the user has no other orders in process. Any other
        // count shows the "more than one order" dialog.
        int numero = db.consultarOrdenesProceso(ManagerLogin.getUsuarioLogueado(this));

        if (numero == 0){
        // The order is saved as state 4 before the GPS check. If GPS is off, the order stays
        // committed and the user only sees the GPS dialog.
        db.cambiaEstadoOrden(orden.getNorden(),4);

        if (estarGpsActivo()){
        Intent i = new Intent(this,CrearActaPaso1Activity.class);
        i.putExtra("n_orden",orden.getNorden());
        startActivity(i);
        finish();
        }

        }
        else {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("No puede comprometer mas de una orden")
        .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
public void onClick(DialogInterface dialog, int id) {
        }
        });
        AlertDialog alert = builder.create();
        alert.show();
        }

        }

        if(estado==2){
        startActivity(new Intent(this,FlujoInicialActivity.class));
        finish();
        }

        if (estado == 4) {
        if (estarGpsActivo()){
        Intent i = new Intent(this,CrearActaPaso1Activity.class);
        i.putExtra("n_orden",orden.getNorden());
        startActivity(i);
        finish();
        }
        }

        if (estado == 5 || estado == 3) {
        // Printing does not finish this screen, so the user returns here afterwards.
        startActivity(new Intent(this,ImprimirActivity.class).putExtra("numorden",orden.getNorden()));
        }

        // Re-enables the button in every branch, including those that already called finish.
        boton.setEnabled(true);
        }

/**
 * LocalBroadcastManager delivers on the main thread, so the refresh can touch views directly.
 */
private class MiReceiver extends BroadcastReceiver {

@Override
public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null){
        switch (intent.getAction()){
case "com.example.contador.manipularimagen.services.extra.ACCION_ACTUALIZAR_LISTA_IMAGENES":
case "com.example.contador.manipularimagen.services.extra.ACTUALIZAR_LISTA":
        refreshEstadoAndImgs();
        break;
default:
        break;

        }
        }
        }
        }

@Override
public void onClick(View v) {
        // If permissions are missing, a request is started and nothing else happens, so the user
        // must tap again after granting them.
        if (v.getId() == R.id.btn_add_img_soporte){
        if (!pedirPermisosFaltantes()){
        // Adding is allowed while the list holds 20 or fewer items, so with 20 images one more can
        // still be added. The limit message appears from 21.
        if (imgSoporteAdapter.getItemCount() <= 20){
        lanzarIntentImagen("RI_S");
        }
        else {
        Toast.makeText(this, "Limite de imagenes alcanzado", Toast.LENGTH_SHORT).show();
        }
        }
        }
        }

@Override
public void onMapReady(GoogleMap googleMap) {
        // Scrolling and the map toolbar are turned off, so the embedded map works as a fixed
        // preview; clickAmpliarMapa opens the full map.
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        if (pos != null) {
        int iconoID;
        // Chooses the marker icon by order state. States 0 and 1 share an icon, and any state not
        // listed gets the unassigned icon.
        switch (orden.getEstado()){
case 1:
case 0:
        iconoID = R.drawable.ic_marker_sin_ejecutar;
        break;
case 4:
        iconoID = R.drawable.ic_marker_comprometida;
        break;
case 2:
        iconoID = R.drawable.ic_marker_en_ejecucion;
        break;
case 3:
        iconoID = R.drawable.ic_marker_ejecutada;
        break;
case 5:
        iconoID = R.drawable.ic_marker_enviada;
        break;
default:
        iconoID = R.drawable.ic_marker_desasignada;
        }
        googleMap.addMarker(new MarkerOptions().position(pos.getLatLng()).icon(BitmapDescriptorFactory.fromResource(iconoID)));
        // Centres the camera on the order at zoom level 15.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pos.getLatLng(), 15));
        }
        }

public void clickIrGoogleMaps(View v){

        // Builds a maps URL with the order's coordinates as the destination (daddr), which any app
        // handling the link can open for directions. It uses pos without a null check.
        Intent irAMaps = new Intent(android.content.Intent.ACTION_VIEW,Uri.parse("http://maps.google.com/maps?daddr="+pos.getLatitud()+","+pos.getLongitud()));
        startActivity(irAMaps);
        }

public void clickAmpliarMapa(View v){
        Intent i = new Intent(this,MapsActivity.class);
        // Sends PosOrden as an intent extra, which the compiler only allows because it is
        // Parcelable or Serializable.
        i.putExtra("pos_orden",pos);
        startActivity(i);
        }

@Override
public void longClickImg(Imagen imagen, int posicion) {
        if (!pedirPermisosFaltantes()){
        // Stores the position so the RI_S branch of onActivityResult writes the new photo at this
        // index instead of appending it.
        posImgEditar = posicion;
        if (imagen.getPaso().equals("RI_S")){
        imgTomar = "RI_S";
        }
        else {
        // For non-support images the replace branch runs, and it acts only if imagenCambiar has
        // been set.
        imgTomar = IMG_REEMPLAZAR;
        }
        try {
        Intent intent = cameraPhoto.takePhotoIntent();
        startActivityForResult(intent, INTENT_CAMARA);
        }
        catch (IOException e){
        e.printStackTrace();
        Crashlytics.logException(e);
        Log.e("", "Error al tomar la foto " + e.getClass() + " " + e.getMessage());
        Toast.makeText(this, "No se pudo iniciar la camara.", Toast.LENGTH_SHORT).show();
        }
        }
        }

@Override
public void clickImg(Imagen imagen, int posicion) {
        Intent i = new Intent(this, ImagenActivity.class);
        // Opens the full-screen viewer with the image's file path.
        i.putExtra("arg_ruta_imagen", imagen.getRuta());
        startActivity(i);
        }

@Override
public void clickAddImgBorrada(Imagen imagen, int posicion) {
        // Called when the user taps an image slot to take it again.
        tomarImg(imagen);
        }

private void tomarImg(Imagen img){
        if (!pedirPermisosFaltantes()){
        imagenCambiar = img;

        // The comparison is case-sensitive. "Tecnico", "Usuario" and "Testigo" open the signature
        // screen with the role lowercased ("Tecnico" becomes "tecnico"); any other name, such as
        // "tecnico", goes to the camera.
        if (img.getNombre().equals("Tecnico") || img.getNombre().equals("Usuario") || img.getNombre().equals("Testigo")){
        Intent i = new Intent(this, FirmaActivity.class);
        i.putExtra("quien", img.getNombre().toLowerCase());
        i.putExtra("orden", orden.getNorden());
        startActivityForResult(i, COD_FIRMAR);
        }
        else {
        lanzarIntentImagen("IMG_REEMPLAZAR");
        }
        }
        }

private void lanzarIntentImagen(String imgTomar){
        // imgTomar must be set before the camera opens, because onActivityResult reads it to
        // decide how to store the photo.
        this.imgTomar = imgTomar;
        try {
        Intent intent = cameraPhoto.takePhotoIntent();
        startActivityForResult(intent, INTENT_CAMARA);
        }
        catch (IOException e){
        e.printStackTrace();
        Crashlytics.logException(e);
        Log.e("", "Error al tomar la foto " + e.getClass() + " " + e.getMessage());
        // The error is also saved in the local exceptions table with its date, time, class and
        // message, besides Crashlytics and the log.
        String fechaError = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        String horaError = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        String detalle = "" + e.getClass();
        String mensaje = e.getMessage();
        db.insertarExcepcion("","", fechaError, horaError,detalle, mensaje,"Intentó tomar foto en el flujo inicial","Linea 1019");
        Toast.makeText(this, "No se pudo iniciar la camara.", Toast.LENGTH_SHORT).show();
        }
        }

/**
 * Returns true when a permission request was started, which tells callers to stop. The blocked
 * action is not resumed afterwards.
 */
private boolean pedirPermisosFaltantes() {
        if (!estanLosPermisosConsedidos()) {
        String[] array = new String[permisosFaltantes.size()];
        ActivityCompat.requestPermissions(this, permisosFaltantes.toArray(array), COD_PERMISOS);
        return true;
        }
        return false;
        }

private boolean estanLosPermisosConsedidos() {
        // Six permissions are checked: camera, both storage permissions, both location permissions
        // and phone state. If any one is missing, the result is false.
        boolean concedido = true;

        boolean camara = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean storageW = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean storageR = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean ubiFine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean ubiCoarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean phoneState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;

        if (!camara) {
        permisosFaltantes.add(Manifest.permission.CAMERA);
        concedido = false;
        }
        if (!storageW) {
        permisosFaltantes.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        concedido = false;
        }
        if (!storageR) {
        permisosFaltantes.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        concedido = false;
        }
        if (!ubiFine) {
        permisosFaltantes.add(Manifest.permission.ACCESS_FINE_LOCATION);
        concedido = false;
        }
        if (!ubiCoarse) {
        permisosFaltantes.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        concedido = false;
        }
        if (!phoneState) {
        permisosFaltantes.add(Manifest.permission.READ_PHONE_STATE);
        concedido = false;
        }
        return concedido;
        }

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled camera, are ignored without a message.
        if (resultCode == RESULT_OK){
        String rutaImg = null;
        switch (requestCode){
case INTENT_GALERIA:
        galleryPhoto.setPhotoUri(data.getData());
        long tamanbyte = ManipuladorImagen.pesoKBytesFile(galleryPhoto.getPath());
        // A chosen file of 0 KB is rejected before its path is used.
        if (tamanbyte == 0) {
        Toast.makeText(this, "La imagen que eligió no es valida.", Toast.LENGTH_SHORT).show();
        return;
        }
        rutaImg = galleryPhoto.getPath();
        break;
case INTENT_CAMARA:
        try {
        rutaImg = cameraPhoto.getPhotoPath();
        }
        catch (NullPointerException e){
        Toast.makeText(this, "Error al cargar la foto, intente de nuevo.", Toast.LENGTH_SHORT).show();
        }
        break;
case COD_FIRMAR:
        // Updates imagenCambiar's record with the signature path and marks it "no_enviada" so it
        // is sent again. The stored signature paths are then cleared so the next signature flow
        // starts blank. The return skips the photo-copy code below. A null path falls through to
        // the null-path message.
        String path = data.getStringExtra("rutaFirma");
        if (path != null){
        imagenCambiar.setDb(db);
        imagenCambiar.setRuta(path);
        imagenCambiar.setEstado("no_enviada");
        if (imagenCambiar.actualizarImagen()) {
        if (imgsAdapter.actualizarImagen(imagenCambiar)){
        Toast.makeText(this, "Imagen insertada", Toast.LENGTH_SHORT).show();
        }
        } else {
        Toast.makeText(this, "La imagen no pudo ser actualizada", Toast.LENGTH_SHORT).show();
        }
        imagenCambiar = null;

        // borrar valores de las firmas en sharedPreferences
        SharedPreferences prefs = getSharedPreferences("firmas", MODE_PRIVATE);
        SharedPreferences.Editor editorPreferenciasFlujoActividades = prefs.edit();
        editorPreferenciasFlujoActividades.putString("rutaFirmaUsuario", "");
        editorPreferenciasFlujoActividades.putString("rutaFirmaTecnico", "");
        editorPreferenciasFlujoActividades.putString("rutaFirmaTecnicoParticular", "");
        editorPreferenciasFlujoActividades.putString("rutaFirmaTestigo", "");
        editorPreferenciasFlujoActividades.putString("rutaImgFinal", "");
        editorPreferenciasFlujoActividades.putString("rutaImgResguardo", "");
        editorPreferenciasFlujoActividades.commit();
        return;
        }
        break;
        }
        if (rutaImg != null) {
        try {
        // Creates the image folder before any copy into it.
        Constantes.crearRutaCarpetaImg();
        // A null imgTomar makes this switch throw, and the outer catch shows the save-failed
        // toast.
        switch (imgTomar) {
default: break;
case IMG_REEMPLAZAR:
        // solo se actualiza la ruta y el estado de la imagen existente
        if (imagenCambiar != null) {
        String ruta = imagenCambiar.getRuta();
        // 47 and 46 are the character codes for '/' and '.', so base is the file name without
        // folder or extension. For example, /x/IMG_12.jpg gives IMG_12. If no slash or dot lies
        // past index 0, base stays empty and nothing is replaced, with no message.
        int diagonalPos = ruta.lastIndexOf(47);
        int periodoPos = ruta.lastIndexOf(46);
        String base = "";
        if (diagonalPos > 0 && periodoPos > 0)
        if (ruta.length() > diagonalPos && ruta.length() > periodoPos)
        base = ruta.substring(diagonalPos + 1, periodoPos);
        if (base.trim().length() > 0) {
        try {
        // The copy goes to a destination built from the old file's base name, and the record is
        // marked "no_enviada" so it is sent again.
        File f = Constantes.getRutaDestinoImg(base);
        FileUtils.copyFile(new File(rutaImg), f);
        rutaImg = f.getAbsolutePath();
        imagenCambiar.setDb(db);
        imagenCambiar.setRuta(rutaImg);
        imagenCambiar.setEstado("no_enviada");
        if (imagenCambiar.actualizarImagen()) {
        if (imgsAdapter.actualizarImagen(imagenCambiar)){
        Toast.makeText(this, "Imagen insertada", Toast.LENGTH_SHORT).show();
        }
        } else {
        Toast.makeText(this, "La imagen no pudo ser actualizada", Toast.LENGTH_SHORT).show();
        }
        imagenCambiar = null;
        }
        catch (IOException e) {
        e.printStackTrace();
        Log.e(TAG, "carga imagen error");
        Toast.makeText(this, "No se pudo guardar la imagen, revise su almacenamiento y reintente.", Toast.LENGTH_SHORT).show();
        String fechaError = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        String horaError = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        String detalle = "" + e.getClass();
        String mensaje = e.getMessage();
        // Records the copy failure with the image's original path.
        db.insertarExcepcion("","", fechaError, horaError,detalle, mensaje,"No se pudo copiar la imagen a la carpeta sipremImagnes","Ruta original " + imagenCambiar.getRuta());

        }
        }
        }
        break;
case "RI_S":
        // The file is named from the order number and the current count plus one. For example,
        // order 123 with 2 support images gives o-123_RI3.
        File f = Constantes.getRutaDestinoImg("o-" + orden.getNorden() + "_RI" + (imgSoporteAdapter.getItemCount() + 1));
        FileUtils.copyFile(new File(rutaImg), f);
        rutaImg = f.getAbsolutePath();
        int i = imgSoporteAdapter.getItemCount() + 1;
        if (posImgEditar != -1) {
        // After a long press, the retaken position is used instead of appending, and it is then
        // reset to -1.
        i = posImgEditar;
        posImgEditar = -1;
        }
        // The new image is named "<order> S<i>" with estado "temporal", and its date is read from
        // the photo file.
        Imagen img = new Imagen(db, orden.getNorden() + " S" + i,"RI_S", rutaImg, "", "temporal", FechaUtils.extraerFechaTomadaImagen(rutaImg), "", orden.getNorden());
        long lastIndex = img.insertarImagen();
        // The adapter and the empty-list text change only when the insert returns a positive row
        // id.
        if (lastIndex > 0) {
        imgSoporteAdapter.setImagen(img,i);
        recyclerImgsSoporte.smoothScrollToPosition(0);
        if (txtNoHayImgsSoporte.getVisibility() == View.VISIBLE){
        txtNoHayImgsSoporte.setVisibility(View.GONE);
        }
        }
        // Asks the parent to bring the add button into view after the list changes.
        btnAddImgSoporte.getParent().requestChildFocus(btnAddImgSoporte, btnAddImgSoporte);
        break;
        }
        } catch (Exception e) {
        e.printStackTrace();
        Toast.makeText(this, "No se pudo guardar la imagen, intente de nuevo.", Toast.LENGTH_SHORT).show();
        }
        } else {
        Toast.makeText(this, "La ruta de la imagen es nula, intente de nuevo.", Toast.LENGTH_SHORT).show();
        }
        }
        }

@Override
protected void onDestroy() {
        super.onDestroy();
        // Forwards the destroy event to MapView, which releases its resources.
        mapView.onDestroy();
        }


        }
