// Stand-in for a Play services Awareness fence (not served).
package com.google.android.gms.awareness.fence;

/** Stand-in for an Awareness fence (not served): a condition on the device's location. */
public abstract class AwarenessFence {

    public abstract boolean contains(double latitude, double longitude);

    public static AwarenessFence or(AwarenessFence... fences) {
        return new AwarenessFence() {
            @Override
            public boolean contains(double latitude, double longitude) {
                for (AwarenessFence fence : fences) {
                    if (fence.contains(latitude, longitude)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }
}
