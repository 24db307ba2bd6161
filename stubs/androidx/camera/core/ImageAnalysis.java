/* Stand-in for CameraX's ImageAnalysis use case (served, but its frames come from a device camera this host lacks): once bound by the stand-in ProcessCameraProvider it hands the analyzer one StandInFrame at a time, the next only after the last is closed, as STRATEGY_KEEP_ONLY_LATEST does. */
package androidx.camera.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class ImageAnalysis {

    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    /** Time between two frames of the stand-in camera (10 frames a second). */
    private static final long FRAME_INTERVAL_MS = 100;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Executor mExecutor;
    private Analyzer mAnalyzer;
    private boolean mBound;
    private boolean mFrameOpen;

    private final Runnable mNextFrame = this::deliverFrame;

    ImageAnalysis() {
    }

    public void setAnalyzer(@NonNull Executor executor, @NonNull Analyzer analyzer) {
        mExecutor = executor;
        mAnalyzer = analyzer;
        scheduleFrame();
    }

    public void clearAnalyzer() {
        mAnalyzer = null;
        mHandler.removeCallbacks(mNextFrame);
    }

    /** Called by the stand-in ProcessCameraProvider when the use case is bound to or unbound from its camera. */
    public void setBound(boolean bound) {
        mBound = bound;
        if (bound) {
            scheduleFrame();
        } else {
            mHandler.removeCallbacks(mNextFrame);
        }
    }

    private void scheduleFrame() {
        mHandler.removeCallbacks(mNextFrame);
        if (mBound && mAnalyzer != null && !mFrameOpen) {
            mHandler.postDelayed(mNextFrame, FRAME_INTERVAL_MS);
        }
    }

    private void deliverFrame() {
        final Analyzer analyzer = mAnalyzer;
        if (!mBound || analyzer == null || mFrameOpen) {
            return;
        }
        mFrameOpen = true;
        final StandInFrame frame = new StandInFrame(() -> mHandler.post(() -> {
            mFrameOpen = false;
            scheduleFrame();
        }));
        mExecutor.execute(() -> analyzer.analyze(frame));
    }

    public interface Analyzer {
        void analyze(@NonNull ImageProxy image);
    }

    public static final class Builder {
        public Builder() {
        }

        /** Frames always come one at a time, the next after the last is closed. */
        @NonNull
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        @NonNull
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
