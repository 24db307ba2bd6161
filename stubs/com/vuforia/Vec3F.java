// Stand-in for Vuforia's 3-float vector (the engine can't be had).
package com.vuforia;

/**
 * Stand-in for Vuforia's 3-float vector (the engine can't be had).
 */
public class Vec3F {

    private float[] mData;

    public Vec3F() {
        mData = new float[3];
    }

    public Vec3F(float x, float y, float z) {
        mData = new float[]{x, y, z};
    }

    public float[] getData() {
        return mData;
    }

    public void setData(float[] data) {
        mData = data;
    }
}
