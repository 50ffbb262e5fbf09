// Stand-in for Google Maps' com.google.android.gms.maps.model.BitmapDescriptor (Google Play services, not served here).
package com.google.android.gms.maps.model;

/** Stand-in: a marker image; the stand-in map draws none, so it holds nothing. */
public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
