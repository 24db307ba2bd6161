package com.selravik.vision;

import com.google.android.gms.vision.Detector;

/**
 * Does nothing with the detections it gets.
 */
public class EmptyProcessor implements Detector.Processor<Object> {

    @Override
    public void receiveDetections(final Detector.Detections<Object> detections) {
        // Nothing to do
    }

    @Override
    public void release() {
        // Nothing to release
    }
}
