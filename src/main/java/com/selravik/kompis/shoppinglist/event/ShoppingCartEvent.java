package com.selravik.kompis.shoppinglist.event;

/**
 * Event without payload.
 */
public class ShoppingCartEvent {

    /**
     * Carries no data; only its type tells receivers what happened.
     */
    public ShoppingCartEvent() {
    }
}
