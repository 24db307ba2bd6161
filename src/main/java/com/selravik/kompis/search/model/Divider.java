package com.selravik.kompis.search.model;

import androidx.annotation.StringRes;

/**
 * Displays a divider with a text inside.
 *
 */
public class Divider implements DisplayItems {
    /**
     * Holds a string resource id, not the text itself.
     */
    private int mDividerTextRes;

    /**
     * Creates a new instance with the given text.
     *
     * @param dividerText the resource id of the text to show in the divider.
     */
    public Divider(@StringRes final int dividerText) {
        mDividerTextRes = dividerText;
    }

    /**
     * Returns the resource id of the text to show in the divider.
     *
     * @return the content of the divider.
     */
    public int getStringRes() {
        return mDividerTextRes;
    }

    @Override
    public int getType() {
        return DIVIDER;
    }

    /**
     * A divider has no data to check, so it is always shown.
     */
    @Override
    public boolean isValid() {
        return true;
    }
}
