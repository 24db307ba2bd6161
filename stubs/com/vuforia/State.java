// Stand-in for Vuforia's tracker state of one frame (the engine can't be had).
package com.vuforia;

/**
 * Stand-in for Vuforia's tracker state of one frame (the engine can't be had): the results that
 * the frame holds, none from the stand-in renderer.
 */
public class State {

    private final TrackableResult[] mResults;

    public State(TrackableResult... results) {
        mResults = results;
    }

    public int getNumTrackableResults() {
        return mResults.length;
    }

    public TrackableResult getTrackableResult(int index) {
        return mResults[index];
    }
}
