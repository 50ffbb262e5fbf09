// Stand-in for Google Maps' com.google.android.gms.maps.UiSettings (Google Play services, not served here).
package com.google.android.gms.maps;

/**
 * Stand-in: the gesture and toolbar switches of a {@link GoogleMap}, all on at first as in the
 * SDK. Only the scroll switch is read back; the others are not kept.
 */
public final class UiSettings {

    private boolean scrollGesturesEnabled = true;

    UiSettings() {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    /** Turns scroll, zoom, tilt and rotate gestures on or off together. */
    public void setAllGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
