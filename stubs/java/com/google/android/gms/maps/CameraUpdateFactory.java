// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdateFactory (Google Play services, not served here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in: builds {@link CameraUpdate}s. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Centres the camera on {@code latLng} at {@code zoom}, keeping tilt and bearing. */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
