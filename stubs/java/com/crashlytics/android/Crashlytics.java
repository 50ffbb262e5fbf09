// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics (crash reporting service, not served here).
package com.crashlytics.android;

import android.util.Log;

/** Stand-in: instead of sending non-fatal exceptions to the service, writes them to the log. */
public class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    /** Logs {@code throwable} with its stack trace as a non-fatal error. */
    public static void logException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "Crashlytics.logException(null)");
            return;
        }
        Log.e(TAG, "Excepción no fatal: " + throwable, throwable);
    }
}
