/*
 * Wraps another detector and crops each frame to a centred region of the given size before passing
 * it on. Every other call goes straight to the wrapped detector, and releasing this wrapper
 * releases that detector too. A frame that has a bitmap is cropped as a bitmap. Any other frame
 * has its grey plane copied into a new NV21 buffer with neutral colour.
 */
package com.selravik.vision;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.nio.ByteBuffer;

/**
 * Hands the detector only the middle of each frame, the part inside the view finder, so that
 * nothing outside it is read. A frame smaller than the region is passed on whole.
 */
public class PreProcessor<T> extends Detector<T> {

    private final Detector<T> mDelegate;
    private final int mWidth;
    private final int mHeight;

    public PreProcessor(final Detector<T> delegate, final int width, final int height) {
        mDelegate = delegate;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public SparseArray<T> detect(final Frame frame) {
        return mDelegate.detect(crop(frame));
    }

    @Override
    public boolean isOperational() {
        return mDelegate.isOperational();
    }

    @Override
    public boolean setFocus(final int id) {
        return mDelegate.setFocus(id);
    }

    @Override
    public void release() {
        mDelegate.release();
    }

    private Frame crop(final Frame frame) {
        final Frame.Metadata metadata = frame.getMetadata();
        final int frameWidth = metadata.getWidth();
        final int frameHeight = metadata.getHeight();
        // A size of zero or less, or a frame no larger than the region in either direction (even
        // exactly as large), passes on unchanged.
        if (mWidth <= 0 || mHeight <= 0 || frameWidth <= mWidth || frameHeight <= mHeight) {
            return frame;
        }
        // Centres the region: a 1280x720 frame and a 640x480 region give left 320 and top 120.
        final int left = (frameWidth - mWidth) / 2;
        final int top = (frameHeight - mHeight) / 2;
        // Id, timestamp and rotation carry over, while width and height come from the cropped
        // data.
        final Frame.Builder builder = new Frame.Builder()
            .setId(metadata.getId())
            .setTimestampMillis(metadata.getTimestampMillis())
            .setRotation(metadata.getRotation());
        final Bitmap bitmap = frame.getBitmap();
        if (bitmap != null) {
            return builder.setBitmap(Bitmap.createBitmap(bitmap, left, top, mWidth, mHeight)).build();
        }
        // Only the luminance plane is kept; the detectors read grey values alone.
        final ByteBuffer grey = frame.getGrayscaleImageData();
        // NV21 holds width*height luminance bytes followed by half as many colour bytes, so
        // 640x480 gives 307200 plus 153600, 460800 in all.
        final byte[] cropped = new byte[mWidth * mHeight * 3 / 2];
        for (int row = 0; row < mHeight; row++) {
            for (int column = 0; column < mWidth; column++) {
                // Rows of the grey plane are read as frameWidth bytes apart, offset by top rows
                // and left columns.
                cropped[row * mWidth + column] = grey.get((top + row) * frameWidth + left + column);
            }
        }
        for (int i = mWidth * mHeight; i < cropped.length; i++) {
            // 128 is the neutral colour value, so the cropped frame carries no colour.
            cropped[i] = (byte) 128;
        }
        return builder.setImageData(ByteBuffer.wrap(cropped), mWidth, mHeight, ImageFormat.NV21).build();
    }
}
