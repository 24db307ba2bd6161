package com.selravik.kompis.base.model;

/**
 * One row of the technical information list: text, unit and the row's background colour.
 */
public class TechnicalInformationViewModel {

    private final String mText;
    private final String mTextUnit;
    private final int mBackgroundColor;

    public TechnicalInformationViewModel(String text, String textUnit, int backgroundColor) {
        mText = text;
        mTextUnit = textUnit;
        mBackgroundColor = backgroundColor;
    }

    public String getText() {
        return mText;
    }

    public String getTextUnit() {
        return mTextUnit;
    }

    /**
     * A colour resource id.
     */
    public int getBackgroundColor() {
        return mBackgroundColor;
    }
}
