// Stand-in for Vuforia's 3x4 pose matrix (the engine can't be had).
package com.vuforia;

/**
 * Stand-in for Vuforia's 3x4 pose matrix (the engine can't be had), 12 floats row by row.
 */
public class Matrix34F {

    private float[] mData = new float[12];

    public float[] getData() {
        return mData;
    }

    public void setData(float[] data) {
        mData = data;
    }
}
