/*
 * Shows a camera source in a SurfaceView that fills the view. start stores the source and sets a
 * pending flag, and startIfReady starts the source only when that flag and the surface flag are
 * both set, either at once or later from surfaceCreated. stop halts the current source but keeps
 * it; release frees it and drops it, so a later start needs a new source.
 */
package com.selravik.vision;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

import timber.log.Timber;

/**
 * Shows the preview of a camera source. The source starts once the preview surface exists; a start
 * asked for earlier waits for it.
 */
public class CameraPreview extends FrameLayout {

    private final SurfaceView mSurfaceView;
    private CameraSource mCameraSource;
    /**
     * Set by start and cleared only after the source has started, so it marks a start that is
     * still waiting for the surface.
     */
    private boolean mStartRequested;
    /**
     * Follows the surface callbacks: true between surfaceCreated and surfaceDestroyed.
     */
    private boolean mSurfaceAvailable;

    public CameraPreview(final Context context) {
        this(context, null);
    }

    public CameraPreview(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start(final CameraSource cameraSource) throws IOException {
        if (cameraSource == null) {
            // A null argument stops the old source before it is replaced by null, so nothing is
            // left to start.
            stop();
        }
        mCameraSource = cameraSource;
        if (mCameraSource != null) {
            mStartRequested = true;
            // Throws the IOException from CameraSource.start when the surface already exists;
            // otherwise the start waits.
            startIfReady();
        }
    }

    public void stop() {
        if (mCameraSource != null) {
            mCameraSource.stop();
        }
    }

    public void release() {
        if (mCameraSource != null) {
            mCameraSource.release();
            mCameraSource = null;
        }
    }

    private void startIfReady() throws IOException {
        if (mStartRequested && mSurfaceAvailable) {
            // The flag is cleared only after start returns, so a start that throws is tried again
            // on the next surfaceCreated.
            mCameraSource.start(mSurfaceView.getHolder());
            mStartRequested = false;
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(final SurfaceHolder surface) {
            mSurfaceAvailable = true;
            try {
                // Callbacks cannot throw these checked errors, so IOException and
                // SecurityException are logged here.
                startIfReady();
            } catch (IOException | SecurityException e) {
                Timber.e(e, "Could not start camera source.");
            }
        }

        @Override
        public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
            // The preview fills the view whatever the surface size
        }

        @Override
        public void surfaceDestroyed(final SurfaceHolder surface) {
            // Any later start then waits for the next surfaceCreated.
            mSurfaceAvailable = false;
        }
    }
}
