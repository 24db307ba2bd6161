// Stand-in for Vuforia's image target (the engine can't be had).
package com.vuforia;

/**
 * Stand-in for Vuforia's image target (the engine can't be had): a flat picture of a given size.
 */
public class ImageTarget extends Trackable {

    private final Vec3F mSize;

    public ImageTarget(Vec3F size) {
        mSize = size;
    }

    public Vec3F getSize() {
        return mSize;
    }
}
