package com.selravik.kompis.ar.content;

import android.app.Activity;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.DisplayMetrics;

import com.vuforia.Renderer;
import com.vuforia.State;

/**
 * Runs one AR frame: clears the surface, takes the tracker state and hands it, with the camera
 * projection, to the control that draws the content.
 */
class ArRenderer {

    /**
     * Vertical field of view of a phone's back camera, used for the projection.
     */
    private static final float FIELD_OF_VIEW_DEGREES = 60f;

    private final ArRendererControl mRendererControl;
    private final Activity mActivity;
    private final float mNearPlane;
    private final float mFarPlane;
    private final float[] mProjectionMatrix = new float[16];
    private int mViewportWidth;
    private int mViewportHeight;

    ArRenderer(ArRendererControl rendererControl, Activity activity, float nearPlane, float farPlane) {
        mRendererControl = rendererControl;
        mActivity = activity;
        mNearPlane = nearPlane;
        mFarPlane = farPlane;
        Matrix.setIdentityM(mProjectionMatrix, 0);
    }

    void onSurfaceCreated() {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    void onConfigurationChanged(boolean isActive) {
        if (isActive) {
            configureVideoBackground();
        }
    }

    /**
     * Fits the viewport and the projection to the screen.
     */
    void configureVideoBackground() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mViewportWidth = metrics.widthPixels;
        mViewportHeight = metrics.heightPixels;
        if (mViewportWidth > 0 && mViewportHeight > 0) {
            Matrix.perspectiveM(mProjectionMatrix, 0, FIELD_OF_VIEW_DEGREES,
                    (float) mViewportWidth / mViewportHeight, mNearPlane, mFarPlane);
        }
    }

    void render() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glViewport(0, 0, mViewportWidth, mViewportHeight);
        State state = Renderer.getInstance().begin();
        // The control ends the frame once it has drawn.
        mRendererControl.renderFrame(state, mProjectionMatrix);
    }

    void renderVideoBackground() {
        Renderer.getInstance().drawVideoBackground();
    }
}
