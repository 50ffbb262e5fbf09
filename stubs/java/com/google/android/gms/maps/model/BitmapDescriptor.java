// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor (Google Play services, not served here).
package com.google.android.gms.maps.model;

/** Stand-in: a marker image, here the drawable resource it is made from. */
public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Stand-in only (the SDK hides it): the drawable resource id of this image. */
    public int getResourceId() {
        return resourceId;
    }
}
