// Stand-in for Play services Nearby, which no registry serves.
package com.google.android.gms.nearby;

import android.content.Context;

import com.google.android.gms.nearby.messages.MessagesClient;

/**
 * Stand-in for Play services Nearby, which no registry serves: one messages client for the app,
 * through which a run reports the beacons found and lost (MessagesClient.reportBeacon).
 */
public final class Nearby {

    private static MessagesClient sMessagesClient;

    private Nearby() {
    }

    public static synchronized MessagesClient getMessagesClient(Context context) {
        if (sMessagesClient == null) {
            sMessagesClient = new MessagesClient(context.getApplicationContext());
        }
        return sMessagesClient;
    }
}
