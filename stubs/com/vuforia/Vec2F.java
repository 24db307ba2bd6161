// Stand-in for Vuforia's 2-float vector (the engine can't be had).
package com.vuforia;

/**
 * Stand-in for Vuforia's 2-float vector (the engine can't be had).
 */
public class Vec2F {

    private final float[] mData;

    public Vec2F(float x, float y) {
        mData = new float[]{x, y};
    }

    public float[] getData() {
        return mData;
    }
}
