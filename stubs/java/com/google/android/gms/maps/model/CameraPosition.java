// Stand-in for Google Maps' com.google.android.gms.maps.model.CameraPosition (Google Play services, not served here).
package com.google.android.gms.maps.model;

/** Stand-in: where the camera of a map looks, as read by {@code GoogleMap.getCameraPosition()}. */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + ", tilt=" + tilt + ", bearing=" + bearing + "}";
    }
}
