package com.selravik.kompis.fte.event;

/**
 * Asks the first-run screen to show the nearest-store step.
 */
public class ShowNearestStoreEvent {
}
