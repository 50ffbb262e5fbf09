// Stand-in for Google Play services' com.google.android.gms.location.LocationCallback (not served here).
package com.google.android.gms.location;

/** Stand-in: receives what {@link FusedLocationProviderClient#requestLocationUpdates} reports. */
public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
