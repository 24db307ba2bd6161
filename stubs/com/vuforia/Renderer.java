// Stand-in for Vuforia's renderer (the engine can't be had).
package com.vuforia;

/**
 * Stand-in for Vuforia's renderer (the engine can't be had): there is no camera, so no image to
 * draw behind the content, and a frame finds no target unless a run puts one in front of the
 * camera (showTarget).
 */
public final class Renderer {

    private static final Renderer INSTANCE = new Renderer();

    private TrackableResult mShownTarget;

    private Renderer() {
    }

    public static Renderer getInstance() {
        return INSTANCE;
    }

    /**
     * What the next frames find: a target with its pose, or null for none.
     */
    public synchronized void showTarget(TrackableResult target) {
        mShownTarget = target;
    }

    public synchronized State begin() {
        return mShownTarget == null ? new State() : new State(mShownTarget);
    }

    /**
     * No camera, so no video background.
     */
    public void drawVideoBackground() {
    }

    public void end() {
    }
}
