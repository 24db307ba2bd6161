// Stand-in for Tealium's lifecycle tracking (not served).
package com.tealium.lifecycle;

import com.tealium.library.Tealium;

/** Stand-in for Tealium's lifecycle tracking (not served): set up, it tracks nothing. */
public final class LifeCycle {

    private LifeCycle() {
    }

    public static void setupInstance(String instanceKey, Tealium.Config config, boolean isAutoTracking) {
    }
}
