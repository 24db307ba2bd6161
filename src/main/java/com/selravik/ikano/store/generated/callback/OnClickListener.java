/*
 * Adapts View.OnClickListener to one shared Listener: every click is forwarded with the clicked
 * view and the source id this instance was built with.
 */
package com.selravik.ikano.store.generated.callback;

import androidx.annotation.NonNull;

/**
 * callback for android.view.View.OnClickListener methods
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    /**
     * Fixed per instance, so several views can share one listener and be told apart by this id
     * alone.
     */
    final int mSourceId;

    public OnClickListener(@NonNull Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
