/*
 * Plots stored order positions as Google Map markers coloured by order state. Tapping a marker
 * slides up a details panel for that order, tapping the panel opens VerOrdenMovilActivity, and
 * tapping the map slides the panel back down. onCreateView loads the positions and asks for the
 * map asynchronously, and onMapReady then draws the markers through refreshPosiciones. The
 * MapView's onCreate, onResume and onDestroy are forwarded by hand. layoutFueAnimado records
 * whether the panel is up, so each animation runs only from the opposite state.
 */
package sas.sipremcol.co.conpesm.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import sas.sipremcol.co.conpesm.R;
import sas.sipremcol.co.conpesm.activities.VerOrdenMovilActivity;
import sas.sipremcol.co.conpesm.database.AppDbManager;
import sas.sipremcol.co.conpesm.models.data.PosOrden;
import sas.sipremcol.co.conpesm.modelos.open.OpenOrdenes;
import sas.sipremcol.co.conpesm.utilidades.ManagerOrden;

public class MapFragment extends Fragment implements OnMapReadyCallback, GoogleMap.OnMapClickListener,
        View.OnClickListener ,GoogleMap.OnMarkerClickListener {

    /**
     * Null until onMapReady delivers the map.
     */
    private GoogleMap mapa;
    private AppDbManager dbManager;
    /**
     * Read once in onCreateView and reused by every refreshPosiciones call.
     */
    private ArrayList<PosOrden> posiciones;
    private RelativeLayout layoutFragment;
    private LinearLayout layoutDetalles;
    private TextView txtOrden, txtNic, txtTipo, txtDireccion;
    private MapView mapView;
    private View lineaVertical;
    /**
     * True while the details panel is slid up.
     */
    private boolean layoutFueAnimado;

    public MapFragment() {
        // Required empty public constructor
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_map, container, false);

        dbManager = new AppDbManager(getContext());

        mapView = view.findViewById(R.id.mapview_fragment_map);
        // A MapView needs its lifecycle calls forwarded, starting here with the saved state.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        // Reset so that a rebuilt view starts with the panel down.
        layoutFueAnimado = false;

        layoutFragment = view.findViewById(R.id.layout_mapa_fragment);
        lineaVertical = view.findViewById(R.id.det_linea_vertical);
        layoutDetalles = view.findViewById(R.id.layout_detalles);
        txtOrden = view.findViewById(R.id.txt_det_orden);
        txtNic = view.findViewById(R.id.txt_det_nic);
        txtTipo = view.findViewById(R.id.txt_det_tipo);
        txtDireccion = view.findViewById(R.id.txt_det_direccion);
        layoutDetalles.setOnClickListener(MapFragment.this);

        posiciones = dbManager.getPosicionesOrden();

        return view;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mapa = googleMap;
        mapa.setOnMapClickListener(this);
        mapa.setOnMarkerClickListener(this);
        mapa.getUiSettings().setMapToolbarEnabled(false);

        refreshPosiciones();
    }

    public void refreshPosiciones() {
        // Returns without drawing until both the positions and the map exist, so calling it before
        // onMapReady does nothing.
        if(posiciones == null || mapa == null ){
            return;
        }

        // Clears old markers first so that repeated calls do not duplicate them.
        mapa.clear();


        for (int i=0;i<posiciones.size();i++) {
            PosOrden posOrden = posiciones.get(i);
            OpenOrdenes datosOrden = dbManager.getDatosOrden(posOrden.getNumOrden());
            String estado = datosOrden.getESTADO2();
            int iconMarker = R.drawable.ic_marker_sin_ejecutar;

            // Maps the state code to an icon: "0" and "1" share the not-executed icon, "2" gets
            // in-execution, and codes outside "0" to "6", such as "7", fall to the unassigned
            // icon.
            switch (estado){
                case "0": case "1":
                    iconMarker = R.drawable.ic_marker_sin_ejecutar; break;
                case "2":
                    iconMarker = R.drawable.ic_marker_en_ejecucion; break;
                case "3":
                    iconMarker = R.drawable.ic_marker_ejecutada;break;
                case "4":
                    iconMarker = R.drawable.ic_marker_comprometida; break;
                case "5":
                    iconMarker = R.drawable.ic_marker_enviada; break;
                case "6":
                    iconMarker = R.drawable.ic_marker_desasignada; break;
                default:
                    iconMarker = R.drawable.ic_marker_desasignada; break;
            }

            // The title carries the order number, which onMarkerClick reads back to find the
            // order.
            MarkerOptions markerOrden = new MarkerOptions()
                    .position(posOrden.getLatLng())
                    .title(posOrden.getNumOrden())
                    .icon(BitmapDescriptorFactory.fromResource(iconMarker));

            mapa.addMarker(markerOrden);

            // Centers the camera on the first position at zoom 14. An empty list leaves the camera
            // where it is.
            if(i == 0){
                mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(posOrden.getLatLng(), 14f));
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        String numOrden = marker.getTitle();
        if (numOrden != null) {
            setDatosOrden(numOrden);
        }

        // Returning false keeps the map's default marker handling: the camera moves and the info
        // window opens.
        return false;
    }

    private void setDatosOrden(String numOrden) {
        OpenOrdenes datosOrden = dbManager.getDatosOrden(numOrden);
        // Black stays as the colour for any state outside "0" to "6", since the switch has no
        // default.
        int backColor = R.color.negro;

        if(datosOrden != null ){
            txtOrden.setText(datosOrden.getNUM_OS());
            txtNic.setText(datosOrden.getNIC());
            txtTipo.setText(datosOrden.getTIP_OS());
            txtDireccion.setText(datosOrden.getDIRECCION());

            String estado = datosOrden.getESTADO2();
            switch (estado){
                case "0": case "1":
                    backColor = R.color.fondo_item_sin_ejecutar; break;
                case "2":
                    backColor = R.color.fondo_item_en_ejecucion; break;
                case "3":
                    backColor = R.color.fondo_item_ejecutada; break;
                case "4":
                    backColor = R.color.fondo_item_comprometida; break;
                case "5":
                    backColor = R.color.fondo_item_enviada; break;
                case "6":
                    backColor = R.color.fondo_item_desasignada; break;
            }

            lineaVertical.setBackgroundResource(backColor);

            // Animates only when the panel is down, so a second marker tap just updates the text.
            if (!layoutFueAnimado) {
                animarHaciaArribaInfowindow();
            }
        } else {
            Toast.makeText(getContext(), "No se encontró orden", Toast.LENGTH_SHORT).show();
        }

    }

    private void animarHaciaArribaInfowindow() {
        // translationY is absolute, so a fragment 1200 px tall puts the panel at -1200 however
        // many times this runs.
        int posicionFinal = layoutFragment.getHeight() * (-1);

        layoutDetalles.animate()
                .translationY(posicionFinal)
                .start();
        layoutFueAnimado = true;
    }

    private void animarHaciaBajoInfoWindow() {

        // Moves back to a translation equal to the panel's own height. A 300 px panel ends at
        // +300, not at 0.
        layoutDetalles.animate()
                .translationY(layoutDetalles.getHeight())
                .start();
        layoutFueAnimado = false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (layoutFueAnimado) {
            animarHaciaBajoInfoWindow();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the details panel registers this listener, and the id check limits the action to
        // it.
        if(view.getId() == R.id.layout_detalles) {

            Intent ordenIntent = new Intent(getContext(), VerOrdenMovilActivity.class);

            try {
                // The order number is read from the panel text, so it is the last marker shown. An
                // exception from either call is printed and no activity opens.
                ManagerOrden.setOrden(getContext(), txtOrden.getText().toString().trim());
                startActivity(ordenIntent);
            } catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the MapView together with the fragment's view.
        mapView.onDestroy();
    }
}
