// Stand-in for Google Play services' com.google.android.gms.location.LocationAvailability (not served here).
package com.google.android.gms.location;

/** Stand-in: whether positions can be had now (here: whether the GPS provider is on). */
public final class LocationAvailability {

    private final boolean disponible;

    LocationAvailability(boolean disponible) {
        this.disponible = disponible;
    }

    public boolean isLocationAvailable() {
        return disponible;
    }
}
