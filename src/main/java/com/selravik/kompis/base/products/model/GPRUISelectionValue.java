package com.selravik.kompis.base.products.model;

/**
 * The value of one selection criterion that the shown product has, with the criterion's code and
 * sort number.
 */
public class GPRUISelectionValue {

    private final String mSelectionValue;
    private final String mSelectionCode;
    private final String mSortNumber;

    public GPRUISelectionValue(String selectionValue, String selectionCode, String sortNumber) {
        mSelectionValue = selectionValue;
        mSelectionCode = selectionCode;
        mSortNumber = sortNumber;
    }

    public String getSelectionValue() {
        return mSelectionValue;
    }

    public String getSelectionCode() {
        return mSelectionCode;
    }

    public String getSortNumber() {
        return mSortNumber;
    }
}
