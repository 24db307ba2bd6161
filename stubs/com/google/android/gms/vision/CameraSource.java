// Stand-in for Play services Vision's CameraSource. The camera is a device this host does not have:
// this source opens none. While started it hands the frames given to feedFrame (what a camera would
// deliver) to its detector, and takePicture returns the last frame as a JPEG. Only the members the
// app calls.
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.SurfaceHolder;

import com.google.android.gms.common.images.Size;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraSource {
    public static final int CAMERA_FACING_BACK = 0;
    public static final int CAMERA_FACING_FRONT = 1;

    private static final String TAG = "CameraSource";
    private static final int JPEG_QUALITY = 90;
    private static final List<CameraSource> sStarted = new ArrayList<>();

    private final Detector<?> mDetector;
    private final int mFacing;
    private final Size mPreviewSize;
    private Bitmap mLastFrame;
    private int mFrameId;

    public interface ShutterCallback {
        void onShutter();
    }

    public interface PictureCallback {
        void onPictureTaken(byte[] data);
    }

    private CameraSource(final Detector<?> detector, final int facing, final Size previewSize) {
        mDetector = detector;
        mFacing = facing;
        mPreviewSize = previewSize;
    }

    /**
     * Hands a frame to every started source, as the camera would.
     */
    public static void feedFrame(final Bitmap frame) {
        final List<CameraSource> started;
        synchronized (sStarted) {
            started = new ArrayList<>(sStarted);
        }
        for (CameraSource source : started) {
            source.receive(frame);
        }
    }

    private void receive(final Bitmap bitmap) {
        mLastFrame = bitmap;
        final Frame frame = new Frame.Builder()
            .setBitmap(bitmap)
            .setId(mFrameId++)
            .setTimestampMillis(System.currentTimeMillis())
            .build();
        try {
            mDetector.receiveFrame(frame);
        } catch (RuntimeException e) {
            // A failing receiver must not stop the frames, as with the camera's frame thread.
            Log.e(TAG, "Exception thrown from receiver.", e);
        }
    }

    public CameraSource start() {
        synchronized (sStarted) {
            if (!sStarted.contains(this)) {
                sStarted.add(this);
            }
        }
        return this;
    }

    public CameraSource start(final SurfaceHolder surfaceHolder) {
        return start();
    }

    public void stop() {
        synchronized (sStarted) {
            sStarted.remove(this);
        }
    }

    public void release() {
        stop();
        mDetector.release();
    }

    public Size getPreviewSize() {
        return mPreviewSize;
    }

    public int getCameraFacing() {
        return mFacing;
    }

    /**
     * The picture is the last frame fed, or a blank one of the preview size.
     */
    public void takePicture(final ShutterCallback shutter, final PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        Bitmap picture = mLastFrame;
        if (picture == null) {
            picture = Bitmap.createBitmap(mPreviewSize.getWidth(), mPreviewSize.getHeight(), Bitmap.Config.ARGB_8888);
        }
        final ByteArrayOutputStream jpegBytes = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, jpegBytes);
        if (jpeg != null) {
            jpeg.onPictureTaken(jpegBytes.toByteArray());
        }
    }

    public static class Builder {
        private final Detector<?> mDetector;
        private int mFacing = CAMERA_FACING_BACK;
        private Size mPreviewSize = new Size(640, 480);

        public Builder(final Context context, final Detector<?> detector) {
            if (context == null || detector == null) {
                throw new IllegalArgumentException("No context or detector supplied.");
            }
            mDetector = detector;
        }

        public Builder setRequestedPreviewSize(final int width, final int height) {
            mPreviewSize = new Size(width, height);
            return this;
        }

        public Builder setFacing(final int facing) {
            mFacing = facing;
            return this;
        }

        public Builder setAutoFocusEnabled(final boolean autoFocusEnabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(mDetector, mFacing, mPreviewSize);
        }
    }
}
