// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker (Google Play services, not served here).
package com.google.android.gms.maps.model;

/** Stand-in: a marker placed on a map, made from its {@link MarkerOptions}. */
public final class Marker {

    private final String id;
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;

    /** Made by {@code GoogleMap.addMarker}; the SDK has no public constructor. */
    public Marker(String id, MarkerOptions options) {
        this.id = id;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** Stand-in only (the SDK hides it): the image the marker was given, or null for the default pin. */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
