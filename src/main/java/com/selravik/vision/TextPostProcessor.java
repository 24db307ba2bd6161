/*
 * Feeds the text of each frame's blocks to a ScannedObjectsMap and reports the most often read
 * article number to the callback as a text result.
 */
package com.selravik.vision;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;

/**
 * Looks for an article number in the text read from each frame and reports the first hit.
 */
public class TextPostProcessor implements Detector.Processor<TextBlock> {

    private static final int TEXT_FORMAT = -1;
    /**
     * Counts persist across frames until a hit is reported or the processor is released.
     */
    private final ScannedObjectsMap mScannedObjectsMap = new ScannedObjectsMap();
    private final ScannerResultCallback mCallback;

    public TextPostProcessor(final ScannerResultCallback scannerResultCallback) {
        mCallback = scannerResultCallback;
    }

    @Override
    public void receiveDetections(final Detector.Detections<TextBlock> detections) {
        final SparseArray<TextBlock> items = detections.getDetectedItems();
        for (int i = 0; i < items.size(); i++) {
            final TextBlock textBlock = items.valueAt(i);
            if (textBlock != null && textBlock.getValue() != null) {
                mScannedObjectsMap.addObject(textBlock.getValue(), TEXT_FORMAT);
            }
        }
        // Since HITS_NEEDED is 1, any value taken in this frame or an earlier one gives a hit at
        // once.
        final ScannedObject validHit = mScannedObjectsMap.getValidHit();
        if (validHit != null && validHit.getValue().isValid()) {
            mCallback.scannerResult(new ScannerResult(validHit, true));
            // Cleared after each report, so the next hit starts from fresh counts and the same
            // code can be reported again.
            mScannedObjectsMap.clear();
        }
    }

    @Override
    public void release() {
        mScannedObjectsMap.clear();
    }
}
