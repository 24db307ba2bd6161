// Stand-in for Vuforia's 4x4 matrix (the engine can't be had).
package com.vuforia;

/**
 * Stand-in for Vuforia's 4x4 matrix (the engine can't be had), 16 floats in OpenGL order.
 */
public class Matrix44F {

    private float[] mData = new float[16];

    public float[] getData() {
        return mData;
    }

    public void setData(float[] data) {
        mData = data;
    }
}
