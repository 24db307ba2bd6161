/*
 * Carries a single Location, set once in the constructor and read through a public final field.
 */
package com.selravik.kompis.fte.event;

import android.location.Location;

public class LocationUpdateEvent {
    public final Location currentLocation;

    public LocationUpdateEvent(final Location currentLocation) {
        this.currentLocation = currentLocation;
    }
}
