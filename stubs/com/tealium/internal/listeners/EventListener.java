// Stand-in for Tealium's listener marker type (not served).
package com.tealium.internal.listeners;

/** Stand-in for Tealium's listener marker type (not served). */
public interface EventListener {
}
