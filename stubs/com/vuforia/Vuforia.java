// Stand-in for the Vuforia engine, which can't be had.
package com.vuforia;

/**
 * Stand-in for the Vuforia engine, which can't be had: with no camera and no tracker there is
 * nothing to set up for a surface, and nothing needs a transparent clear colour.
 */
public final class Vuforia {

    private Vuforia() {
    }

    public static void onSurfaceCreated() {
    }

    public static void onSurfaceChanged(int width, int height) {
    }

    public static boolean requiresAlpha() {
        return false;
    }
}
