/*
 * Shows the details of one stored order request. onCreate reads the request id from the intent,
 * loads the request and its irregularity types through AppDbManager, and finishes at once if no
 * request is found. Otherwise enlazarXML fills two vertical lists and binds the map view: one list
 * pairs labels with the request's fields, the other lists the irregularity types. The activity
 * forwards its onCreate, onResume, onPause and onDestroy calls to the MapView, and when the map is
 * ready onMapReady puts one marker at the request's position.
 */
package sas.sipremcol.co.conpesm.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.adapters.StringAdapter;
import sas.sipremcol.co.conpesm.adapters.TipoIrregularidadesAdapter;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.models.data.PeticionOrden;
import sas.sipremcol.co.conpesm.models.data.Posicion;
import sas.sipremcol.co.conpesm.models.forRecyclerview.TipoIrregularidad;

public class DetallesPeticionOrdenActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Key under which a caller must put the int id of the request to show.
     */
    public interface Extras {
        String ID_PETICION = "id_peticion";
    }

    private PeticionOrden peticion;
    private ArrayList<TipoIrregularidad> irregularidades;
    private MapView mapview;
    private RecyclerView recyclerDatos, recyclerIrregularidades;
    private TipoIrregularidadesAdapter irregularidadesAdapter;
    private AppDbManager db;

    @Override
    protected void onResume() {
        super.onResume();
        // When onCreate calls finish, Android goes straight to onDestroy without calling onResume
        // or onPause, so mapview has already been bound by enlazarXML whenever this runs.
        mapview.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalles_peticion_orden);

        // A missing extra gives -1, which is bound as the string "-1" into the "id = ?" query.
        int idPeticion = getIntent().getIntExtra(Extras.ID_PETICION, -1);
        db = new AppDbManager(this);
        peticion = db.consultarUnaPeticionesDeOrden("id = ?", new String[]{idPeticion + ""});
        irregularidades = db.consultarTipoIrregularidadesDePeticion(idPeticion);
        // The null check returns before enlazarXML, so no getter is ever called on a missing
        // request and mapview stays null, which onDestroy checks for.
        if (peticion == null) {
            finish();
            Toast.makeText(this, "Petición nula", Toast.LENGTH_SHORT).show();
            return;
        }

        enlazarXML();
        // The map is loaded asynchronously and onMapReady is called back on this activity, which
        // reads peticion there.
        mapview.getMapAsync(this);
        mapview.onCreate(savedInstanceState);
    }

    private void enlazarXML() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_detalles_peticion_orden));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        recyclerDatos = findViewById(R.id.recycler_datos);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerDatos.setLayoutManager(layoutManager);
        // titulos and textos are parallel lists matched by index, so a new row needs an entry at
        // the same position in both lists.
        ArrayList<String> titulos = new ArrayList<>();
        titulos.add("ORDEN");
        titulos.add("MEDIDOR");
        titulos.add("NIC");
        titulos.add("NIC REFERENCIA");
        titulos.add("DIRECCIÓN");
        titulos.add("DIRECCIÓN REFERENCIA");
        titulos.add("FECHA");
        titulos.add("HORA");
        titulos.add("ESTADO");
        titulos.add("OBSERVACIONES");
        ArrayList<String> textos = new ArrayList<>();
        textos.add(peticion.getOrden());
        textos.add(peticion.getNumMedidorMarca());
        textos.add(peticion.getNic());
        textos.add(peticion.getNicReferencia());
        textos.add(peticion.getDireccion());
        textos.add(peticion.getDireccionReferencia());
        textos.add(peticion.getFecha());
        textos.add(peticion.getHora());
        // The stored state code is turned into readable text by PeticionOrden.pasarEstadoToTexto.
        textos.add(PeticionOrden.pasarEstadoToTexto(peticion.getEstado()));
        textos.add(peticion.getObservacionDeAnalista());
        StringAdapter adapterDatos = new StringAdapter(titulos, textos);
        recyclerDatos.setAdapter(adapterDatos);
        // Nested scrolling is turned off so this list does not scroll on its own inside a
        // scrolling parent.
        recyclerDatos.setNestedScrollingEnabled(false);

        recyclerIrregularidades = findViewById(R.id.recycler_irregularidades);
        LinearLayoutManager layoutManagerIrregularidades = new LinearLayoutManager(this);
        recyclerIrregularidades.setLayoutManager(layoutManagerIrregularidades);
        irregularidadesAdapter = new TipoIrregularidadesAdapter(irregularidades);
        recyclerIrregularidades.setAdapter(irregularidadesAdapter);
        recyclerIrregularidades.setNestedScrollingEnabled(false);

        mapview = findViewById(R.id.mapview);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // All gestures are disabled, so the map is a fixed preview centred on the request.
        googleMap.getUiSettings().setAllGesturesEnabled(false);

        Posicion posicion = peticion.getPosicion();
        googleMap.addMarker(new MarkerOptions().position(posicion.getLatLng()).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_desasignada)));
        // The camera centres on the same LatLng as the marker, at zoom level 15.5.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(posicion.getLatLng(), 15.5f));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow closes the screen, and the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map is not bound when onCreate finished early
        if (mapview != null) {
            mapview.onDestroy();
        }
    }
}
