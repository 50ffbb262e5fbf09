// Stand-in for Google Maps' com.google.android.gms.maps.CameraUpdate (Google Play services, not served here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/** Stand-in: a camera move made by {@link CameraUpdateFactory}, applied by {@link GoogleMap#moveCamera}. */
public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** The position the camera ends at when this update is applied to {@code actual}. */
    CameraPosition aplicar(CameraPosition actual) {
        return new CameraPosition(target, zoom, actual.tilt, actual.bearing);
    }
}
