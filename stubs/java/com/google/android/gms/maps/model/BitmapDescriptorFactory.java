// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptorFactory (Google Play services, not served here).
package com.google.android.gms.maps.model;

/** Stand-in: makes marker images. */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
