// Stand-in for the Maps SDK's MapsInitializer (com.google.android.libraries.maps, not served):
// the stand-in map needs no native set-up, so initializing only records that it happened.
package com.google.android.libraries.maps;

import android.content.Context;

public final class MapsInitializer {
    private static boolean initialized;

    private MapsInitializer() {
    }

    /** Returns 0 (ConnectionResult.SUCCESS) as the SDK does when it can initialize. */
    public static synchronized int initialize(Context context) {
        if (context == null) throw new NullPointerException("context must not be null");
        initialized = true;
        return 0;
    }

    static synchronized boolean isInitialized() {
        return initialized;
    }
}
