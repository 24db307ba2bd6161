package com.selravik.vision;

/**
 * One scanned value: the raw text as read, the barcode format it was read from, and the article
 * number found in it.
 */
public class ScannedObject {

    private final String mRawValue;
    private final int mFormat;
    private final ArticleNumber mValue;

    ScannedObject(final String rawValue, final int format, final ArticleNumber value) {
        mRawValue = rawValue;
        mFormat = format;
        mValue = value;
    }

    public String getRawValue() {
        return mRawValue;
    }

    public int getFormat() {
        return mFormat;
    }

    public ArticleNumber getValue() {
        return mValue;
    }
}
