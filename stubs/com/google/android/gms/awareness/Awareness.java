// Stand-in for Play services Awareness, which no registry serves.
package com.google.android.gms.awareness;

import android.content.Context;

/**
 * Stand-in for Play services Awareness, which no registry serves: one fence client for the app, whose
 * fences a run triggers by reporting a location (FenceClient.reportLocation).
 */
public final class Awareness {

    private static FenceClient sFenceClient;

    private Awareness() {
    }

    public static synchronized FenceClient getFenceClient(Context context) {
        if (sFenceClient == null) {
            sFenceClient = new FenceClient(context.getApplicationContext());
        }
        return sFenceClient;
    }
}
