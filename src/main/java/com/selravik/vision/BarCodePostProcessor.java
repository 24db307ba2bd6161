/*
 * Acts as a Google Mobile Vision multi-processor factory, but uses each detection only for its
 * side effects, and create always returns null. Each barcode with a raw value is normalised by
 * format and recorded with its format in a ScannedObjectsMap. When the map reports a hit whose
 * value is valid, the callback receives the result and the map is cleared.
 */
package com.selravik.vision;

import android.text.TextUtils;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

import timber.log.Timber;

public class BarCodePostProcessor implements MultiProcessor.Factory<Object> {

    private static final int EXPECTED_ARTICLE_NUMBER_LENGTH = 8;
    private static final int ITF_FORMAT_OFFSET = 6;
    private final ScannedObjectsMap mScannedObjectsMap = new ScannedObjectsMap();
    private final ScannerResultCallback mCallback;

    public BarCodePostProcessor(ScannerResultCallback scannerResultCallback) {
        mCallback = scannerResultCallback;
    }

    @Override
    public Tracker<Object> create(Object item) {
        if (!(item instanceof Barcode)) {
            return null;
        }
        final Barcode barcode = (Barcode) item;
        String value = barcode.rawValue;
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        final int format = barcode.format;
        switch (format) {
            case Barcode.ITF: {
                // ITF values longer than eight characters lose their last six: "12345678901234"
                // becomes "12345678". Values of eight characters or fewer are kept as they are.
                if (value.length() > EXPECTED_ARTICLE_NUMBER_LENGTH) {
                    value = value.substring(0, value.length() - ITF_FORMAT_OFFSET);
                }
                break;
            }
            case Barcode.DATA_MATRIX:
            case Barcode.ALL_FORMATS:
                break;
            // Unexpected formats are logged as errors but still recorded.
            default: {
                Timber.e("New BarCode type: %d, value: %s", format, value);
            }
        }

        // When the map does not accept the value, the hit check is skipped for this detection.
        if (!mScannedObjectsMap.addObject(value, format)) {
            return null;
        }
        final ScannedObject validHit = mScannedObjectsMap.getValidHit();
        if (validHit != null && validHit.getValue().isValid()) {
            mCallback.scannerResult(new ScannerResult(validHit, false));
            // Clearing after a report means the next result is built only from later scans.
            mScannedObjectsMap.clear();
        }
        return null;
    }
}
