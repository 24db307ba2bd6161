// Stand-in for Play services Nearby's message listener (not served).
package com.google.android.gms.nearby.messages;

/** Stand-in for Nearby's message listener (not served). */
public abstract class MessageListener {

    public void onFound(Message message) {
    }

    public void onLost(Message message) {
    }
}
