// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderClient
// (needs Google Play services on a device; not served here).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in: hands every call on to {@link LocationManager}'s GPS provider. Each
 * {@link LocationCallback} gets one {@link LocationListener}; fixes come back as a
 * {@link LocationResult}, the provider being switched on or off as a {@link LocationAvailability}.
 */
public class FusedLocationProviderClient {

    private static final String PROVEEDOR = LocationManager.GPS_PROVIDER;
    private final Map<LocationCallback, LocationListener> registrados = new HashMap<>();

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The provider's last known fix (null if there is none); fails if location is not permitted. */
    public Task<Location> getLastLocation() {
        try {
            return Tasks.forResult(locationManager.getLastKnownLocation(PROVEEDOR));
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Starts updates every {@code request}'s interval; a callback already registered is
     * registered again with the new request. With a null looper, callbacks run on the calling
     * thread's looper (the main looper if it has none). Availability is reported once at the start.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        if (looper == null) {
            looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        }
        final LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(true));
            }

            @Override
            public void onProviderDisabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(false));
            }
        };
        LocationListener anterior = registrados.remove(callback);
        if (anterior != null) {
            locationManager.removeUpdates(anterior);
        }
        locationManager.requestLocationUpdates(PROVEEDOR, request.getInterval(), 0f, listener, looper);
        registrados.put(callback, listener);
        final boolean disponible = locationManager.isProviderEnabled(PROVEEDOR);
        new Handler(looper).post(new Runnable() {
            @Override
            public void run() {
                if (registrados.get(callback) == listener) {
                    callback.onLocationAvailability(new LocationAvailability(disponible));
                }
            }
        });
        return Tasks.forResult(null);
    }

    /** Stops the updates of {@code callback}; nothing happens if it was not registered. */
    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = registrados.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }
}
