// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap (Google Play services, not served here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in: the map handed out by {@link MapView#getMapAsync}. Keeps its markers, camera position,
 * UI settings and click listeners; no tiles are drawn.
 */
public final class GoogleMap {

    private static final float ZOOM_MINIMO = 2f;
    private static final float ZOOM_MAXIMO = 21f;

    private final List<Marker> marcadores = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition posicionCamara = new CameraPosition(new LatLng(0, 0), ZOOM_MINIMO, 0, 0);
    private OnMarkerClickListener onMarkerClickListener;

    GoogleMap() {
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        marcadores.add(marker);
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        marcadores.clear();
    }

    /** Applies the update at once; the zoom is kept within the map's 2 to 21 range. */
    public void moveCamera(CameraUpdate update) {
        CameraPosition nueva = update.aplicar(posicionCamara);
        float zoom = Math.max(ZOOM_MINIMO, Math.min(ZOOM_MAXIMO, nueva.zoom));
        posicionCamara = new CameraPosition(nueva.target, zoom, nueva.tilt, nueva.bearing);
    }

    public CameraPosition getCameraPosition() {
        return posicionCamara;
    }

    /** No taps reach the stand-in map, so the listener is not kept. */
    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /** Stand-in only: the markers now on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(marcadores));
    }

    /**
     * Stand-in only: a tap on {@code marker}, as a user's touch would give it. Returns what the
     * listener returned (false without a listener, which lets the map's default behaviour run).
     */
    public boolean performMarkerClick(Marker marker) {
        if (!marcadores.contains(marker)) {
            throw new IllegalArgumentException("El marcador no está en el mapa");
        }
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }
}
