// Stand-in for Google Maps' com.google.android.gms.maps.model.MarkerOptions (Google Play services, not served here).
package com.google.android.gms.maps.model;

/** Stand-in: what a marker added with {@code GoogleMap.addMarker} looks like. */
public final class MarkerOptions {

    private LatLng position;
    private String title;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /** The stand-in draws no markers, so the image is not kept. */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
