package com.selravik.kompis.shoppinglist.event;

/**
 * Event without payload.
 */
public class BrowseEvent {

    /**
     * Carries no data; only its type tells receivers what happened.
     */
    public BrowseEvent() {
    }
}
