package com.vuforia;

/**
 * Stand-in for Vuforia's renderer (the engine can't be had): a frame begins with a tracker state
 * in which no target is found, and there is no camera image to draw behind it.
 */
public final class Renderer {

    private static final Renderer INSTANCE = new Renderer();

    private Renderer() {
    }

    public static Renderer getInstance() {
        return INSTANCE;
    }

    public State begin() {
        return new State();
    }

    /**
     * No camera, so no video background.
     */
    public void drawVideoBackground() {
    }

    public void end() {
    }
}
