// Stand-in for Vuforia's matrix tool (the engine can't be had).
package com.vuforia;

/**
 * Stand-in for Vuforia's matrix tool (the engine can't be had): turns a 3x4 row-major pose into
 * the 4x4 column-major matrix that OpenGL takes.
 */
public final class Tool {

    private Tool() {
    }

    public static Matrix44F convertPose2GLMatrix(Matrix34F pose) {
        float[] p = pose.getData();
        float[] gl = new float[16];
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 4; column++) {
                gl[column * 4 + row] = p[row * 4 + column];
            }
        }
        gl[15] = 1f;
        Matrix44F matrix = new Matrix44F();
        matrix.setData(gl);
        return matrix;
    }
}
