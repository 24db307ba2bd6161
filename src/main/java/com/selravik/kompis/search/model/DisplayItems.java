package com.selravik.kompis.search.model;

/**
 * The Object represent the section type based on the type.
 */
public interface DisplayItems {
    /**
     * Type ids returned by getType. Each kind of item has its own id, for example RECENT_SEARCH
     * for stored searches and STORE for stores.
     */
    int DIVIDER = 0;
    int CATEGORY = 1;
    int PRODUCT = 2;
    int TEXT_SEARCH = 3;
    int TOP_SEARCH = 4;
    int RECENT_SEARCH = 5;
    int EMPTY_SCREEN = 6;
    int STORE = 7;

    /**
     * Returns the item type
     *
     * @return The type of result item
     */
    int getType();

    /**
     * Is the Display object valid and can it be shown on screen?
     * Should verify with a check on field.
     *
     * @return true if it should be on screen.
     */
    boolean isValid();

    /**
     * Returns a text representation of the item.
     * @return representation for each item
     */
    @Override
    String toString();
}
