// Stand-in for Play services Nearby's scan strategy (not served).
package com.google.android.gms.nearby.messages;

/** Stand-in for Nearby's scan strategy (not served). */
public final class Strategy {

    public static final Strategy BLE_ONLY = new Strategy();

    private Strategy() {
    }
}
