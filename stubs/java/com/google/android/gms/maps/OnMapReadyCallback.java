// Stand-in for Google Maps' com.google.android.gms.maps.OnMapReadyCallback (Google Play services, not served here).
package com.google.android.gms.maps;

/** Stand-in: called by {@link MapView#getMapAsync} once the map can be used. */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
