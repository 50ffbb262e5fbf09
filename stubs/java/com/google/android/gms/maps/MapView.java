// Stand-in for Google Maps' com.google.android.gms.maps.MapView (Google Play services, not served here).
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: a view holding one {@link GoogleMap}. As in the SDK, the owner forwards its lifecycle
 * calls, and {@link #getMapAsync} callbacks run on the main thread once {@link #onCreate} has been
 * called (later if the map is asked for before that).
 */
public class MapView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendientes = new ArrayList<>();
    private GoogleMap mapa;
    private boolean creado;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (creado) {
            entregar(callback);
        } else {
            pendientes.add(callback);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        creado = true;
        if (mapa == null) {
            mapa = new GoogleMap();
        }
        for (OnMapReadyCallback callback : pendientes) {
            entregar(callback);
        }
        pendientes.clear();
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Drops the map; callbacks not yet delivered are not called. */
    public void onDestroy() {
        creado = false;
        pendientes.clear();
        handler.removeCallbacksAndMessages(null);
        mapa = null;
    }

    private void entregar(final OnMapReadyCallback callback) {
        final GoogleMap map = mapa;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
