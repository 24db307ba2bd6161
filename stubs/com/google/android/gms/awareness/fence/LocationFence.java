// Stand-in for Play services Awareness's location fence (not served).
package com.google.android.gms.awareness.fence;

import android.location.Location;

/** Stand-in for Awareness's location fence (not served): inside a circle around a point. */
public final class LocationFence {

    private LocationFence() {
    }

    public static AwarenessFence in(double latitude, double longitude, double radius, long dwellTimeMillis) {
        return new AwarenessFence() {
            @Override
            public boolean contains(double lat, double lng) {
                float[] distance = new float[1];
                Location.distanceBetween(latitude, longitude, lat, lng, distance);
                return distance[0] <= radius;
            }
        };
    }
}
