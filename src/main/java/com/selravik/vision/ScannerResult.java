package com.selravik.vision;

/**
 * A hit of the scanner. Its type tells what to do with it: 0 a web address to open, 1 an article
 * number read from a barcode, 2 an article number read as text.
 */
public class ScannerResult {

    private static final int TYPE_URL = 0;
    private static final int TYPE_BARCODE = 1;
    private static final int TYPE_TEXT = 2;

    private final ScannedObject mScannedObject;
    private final boolean mWasOcr;

    public ScannerResult(final ScannedObject scannedObject, final boolean wasOcr) {
        mScannedObject = scannedObject;
        mWasOcr = wasOcr;
    }

    public String getRawValue() {
        return mScannedObject.getRawValue();
    }

    public boolean wasOcr() {
        return mWasOcr;
    }

    public int getType() {
        if (mScannedObject.getValue().getCodeType() == ArticleNumber.CodeType.URL) {
            return TYPE_URL;
        }
        return mWasOcr ? TYPE_TEXT : TYPE_BARCODE;
    }

    /**
     * The barcode format of the hit; for text there is none and this is -1.
     */
    public int getBarcodeType() {
        return mWasOcr ? -1 : mScannedObject.getFormat();
    }

    /**
     * The article number, e.g. "403.996.87", or "40399687" when the dots are to be removed.
     */
    public String getResult(final boolean removeDots) {
        final String articleNumber = mScannedObject.getValue().getArticleNumber();
        return removeDots ? articleNumber.replace(".", "") : articleNumber;
    }
}
