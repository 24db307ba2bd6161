package com.selravik.product.event;

import com.selravik.kompis.base.products.model.ItemRef;

/**
 * Posted on the bus when the options chunk picks another variant; the product page loads the item
 * it refers to.
 */
public class OptionChangedEvent {

    public final ItemRef itemRef;

    public OptionChangedEvent(ItemRef itemRef) {
        this.itemRef = itemRef;
    }
}
