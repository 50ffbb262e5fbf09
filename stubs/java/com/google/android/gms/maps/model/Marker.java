// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker (Google Play services, not served here).
package com.google.android.gms.maps.model;

/** Stand-in: a marker placed on a map, made from its {@link MarkerOptions}. */
public final class Marker {

    private final LatLng position;
    private final String title;

    /** Made by {@code GoogleMap.addMarker}; the SDK has no public constructor. */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
