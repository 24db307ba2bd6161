package com.selravik.vision;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

/**
 * Finds nothing. It lets a camera source run a preview when nothing is to be detected.
 */
public class EmptyDetector extends Detector<Object> {

    @Override
    public SparseArray<Object> detect(final Frame frame) {
        return new SparseArray<>();
    }

    @Override
    public boolean isOperational() {
        return true;
    }
}
