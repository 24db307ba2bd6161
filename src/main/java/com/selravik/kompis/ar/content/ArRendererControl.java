/*
 * Declares the per-frame draw call taking Vuforia state and a projection matrix.
 */
package com.selravik.kompis.ar.content;

import com.vuforia.State;

interface ArRendererControl {

    void renderFrame(State state, float[] projectionMatrix);

}
