/* Stand-in for CameraX's ProcessCameraProvider (served, but it drives a device camera this host lacks): binding hands the ImageAnalysis stand-in its frames until unbound or the owner is destroyed; the camera's controls accept every request. */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.impl.CameraConfig;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class ProcessCameraProvider {

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<ImageAnalysis> mBound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    @NonNull
    public static ListenableFuture<ProcessCameraProvider> getInstance(@NonNull Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    /** Preview use cases are accepted and shown nothing; each ImageAnalysis starts getting frames. */
    @NonNull
    public Camera bindToLifecycle(@NonNull LifecycleOwner owner, @NonNull CameraSelector selector, Object... useCases) {
        // The selector is never consulted, whereas CameraX picks a camera by it and throws if none
        // matches.
        for (Object useCase : useCases) {
            if (useCase instanceof ImageAnalysis && !mBound.contains(useCase)) {
                mBound.add((ImageAnalysis) useCase);
                ((ImageAnalysis) useCase).setBound(true);
            }
        }
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
                unbindAll();
            }
        });
        return CAMERA;
    }

    public void unbindAll() {
        for (ImageAnalysis analysis : mBound) {
            analysis.setBound(false);
        }
        mBound.clear();
    }

    private static final CameraControl CONTROL = new CameraControl() {
        @NonNull
        @Override
        public ListenableFuture<Void> enableTorch(boolean torch) {
            return Futures.immediateFuture(null);
        }

        @NonNull
        @Override
        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(@NonNull FocusMeteringAction action) {
            // Always reports a successful focus, whatever the action.
            return Futures.immediateFuture(FocusMeteringResult.create(true));
        }

        @NonNull
        @Override
        public ListenableFuture<Void> cancelFocusAndMetering() {
            return Futures.immediateFuture(null);
        }

        @NonNull
        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            return Futures.immediateFuture(null);
        }

        @NonNull
        @Override
        public ListenableFuture<Void> setLinearZoom(float linearZoom) {
            return Futures.immediateFuture(null);
        }

        @NonNull
        @Override
        public ListenableFuture<Integer> setExposureCompensationIndex(int value) {
            return Futures.immediateFuture(value);
        }
    };

    private static final Camera CAMERA = new Camera() {
        @NonNull
        @Override
        public CameraControl getCameraControl() {
            return CONTROL;
        }

        @NonNull
        @Override
        public CameraInfo getCameraInfo() {
            // Throws, whereas CameraX returns the bound camera's info.
            throw new UnsupportedOperationException("The stand-in camera has no camera info");
        }

        @NonNull
        @Override
        public CameraConfig getExtendedConfig() {
            throw new UnsupportedOperationException("The stand-in camera has no extended config");
        }
    };
}
