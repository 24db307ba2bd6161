// Stand-in for Play services Awareness's fence state (not served).
package com.google.android.gms.awareness.fence;

import android.content.Intent;

/** Stand-in for Awareness's fence state (not served), read from the intent the fence client sends. */
public final class FenceState {

    public static final int UNKNOWN = 0;
    public static final int FALSE = 1;
    public static final int TRUE = 2;

    public static final String EXTRA_KEY = "fence_key";
    public static final String EXTRA_CURRENT = "fence_current_state";
    public static final String EXTRA_PREVIOUS = "fence_previous_state";

    private final String mFenceKey;
    private final int mCurrentState;
    private final int mPreviousState;

    private FenceState(String fenceKey, int currentState, int previousState) {
        mFenceKey = fenceKey;
        mCurrentState = currentState;
        mPreviousState = previousState;
    }

    public static FenceState extract(Intent intent) {
        return new FenceState(intent.getStringExtra(EXTRA_KEY), intent.getIntExtra(EXTRA_CURRENT, UNKNOWN),
                intent.getIntExtra(EXTRA_PREVIOUS, UNKNOWN));
    }

    public String getFenceKey() {
        return mFenceKey;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public int getPreviousState() {
        return mPreviousState;
    }
}
