package com.selravik.kompis.providers.shoppinglist;

/**
 * State of a list item's row: shown normally, removed with the chance to get it back, or showing
 * feedback on an action.
 */
public enum ItemState {
    NORMAL,
    GET_IT_BACK,
    FEEDBACK
}
