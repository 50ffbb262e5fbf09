package sas.sipremcol.co.conpesm.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MarkerOptions;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.models.data.PosOrden;

/**
 * The position of one order (extra "pos_orden") on a full-screen map.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback {

    private MapView mapView;
    private PosOrden posOrden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        posOrden = (PosOrden) getIntent().getSerializableExtra("pos_orden");
        mapView = findViewById(R.id.mapview_maps);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.addMarker(new MarkerOptions().position(posOrden.getLatLng()).title(posOrden.getNumOrden()));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(posOrden.getLatLng(), 17));
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
