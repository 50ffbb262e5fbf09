// Stand-in for Google Play services' com.google.android.gms.location.LocationRequest (not served here).
package com.google.android.gms.location;

/**
 * Stand-in: how often {@link FusedLocationProviderClient} should report positions (default as in
 * the SDK: one hour). The fastest interval and the priority are accepted and not kept: the
 * stand-in reports from one provider at the interval.
 */
public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 60 * 60 * 1000L;

    public LocationRequest() {
    }

    public LocationRequest setInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
