package com.selravik.kompis.ar.utils;

import android.opengl.Matrix;

import androidx.annotation.Nullable;

import com.vuforia.Matrix44F;
import com.vuforia.Vec2F;
import com.vuforia.Vec3F;

/**
 * Maps a tap on the screen onto the plane of a tracked target.
 */
public final class ArMathHelper {

    private ArMathHelper() {
    }

    /**
     * Null when the matrix is missing or cannot be inverted.
     */
    @Nullable
    public static Matrix44F matrix44FInverse(@Nullable Matrix44F matrix) {
        if (matrix == null) {
            return null;
        }
        float[] inverse = new float[16];
        if (!Matrix.invertM(inverse, 0, matrix.getData(), 0)) {
            return null;
        }
        Matrix44F result = new Matrix44F();
        result.setData(inverse);
        return result;
    }

    /**
     * Casts the ray under the screen point from the near to the far clip plane, takes it into the
     * target's coordinates and intersects it with the plane through planeCenter with planeNormal.
     * Null when a matrix is missing or the ray runs parallel to the plane.
     */
    @Nullable
    public static Vec3F getPointToPlaneIntersection(@Nullable Matrix44F inverseProjectionMatrix,
                                                    @Nullable Matrix44F modelViewMatrix,
                                                    float screenWidth, float screenHeight,
                                                    Vec2F point, Vec3F planeCenter, Vec3F planeNormal) {
        if (inverseProjectionMatrix == null || modelViewMatrix == null) {
            return null;
        }
        float[] inverseModelView = new float[16];
        if (!Matrix.invertM(inverseModelView, 0, modelViewMatrix.getData(), 0)) {
            return null;
        }
        // Screen to normalized device coordinates: y grows upwards there.
        float x = 2f * point.getData()[0] / screenWidth - 1f;
        float y = 1f - 2f * point.getData()[1] / screenHeight;

        float[] near = toTargetSpace(inverseProjectionMatrix.getData(), inverseModelView, x, y, -1f);
        float[] far = toTargetSpace(inverseProjectionMatrix.getData(), inverseModelView, x, y, 1f);
        float[] direction = {far[0] - near[0], far[1] - near[1], far[2] - near[2]};

        float[] normal = planeNormal.getData();
        float[] center = planeCenter.getData();
        float denominator = dot(direction, normal);
        if (denominator == 0f) {
            return null;
        }
        float[] toCenter = {center[0] - near[0], center[1] - near[1], center[2] - near[2]};
        float t = dot(toCenter, normal) / denominator;
        return new Vec3F(near[0] + t * direction[0], near[1] + t * direction[1], near[2] + t * direction[2]);
    }

    private static float[] toTargetSpace(float[] inverseProjection, float[] inverseModelView,
                                         float x, float y, float z) {
        float[] eye = new float[4];
        Matrix.multiplyMV(eye, 0, inverseProjection, 0, new float[]{x, y, z, 1f}, 0);
        float[] target = new float[4];
        Matrix.multiplyMV(target, 0, inverseModelView, 0,
                new float[]{eye[0] / eye[3], eye[1] / eye[3], eye[2] / eye[3], 1f}, 0);
        return target;
    }

    private static float dot(float[] a, float[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }
}
