// Stand-in for Vuforia's tracking result (the engine can't be had).
package com.vuforia;

/**
 * Stand-in for Vuforia's tracking result (the engine can't be had): a trackable and its pose.
 */
public class TrackableResult {

    private final Trackable mTrackable;
    private final Matrix34F mPose;

    public TrackableResult(Trackable trackable, Matrix34F pose) {
        mTrackable = trackable;
        mPose = pose;
    }

    public Trackable getTrackable() {
        return mTrackable;
    }

    public Matrix34F getPose() {
        return mPose;
    }
}
