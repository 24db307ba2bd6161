/*
 * Adapts View.OnClickListener to a shared Listener: each instance stores a source ID and, on
 * click, passes that ID with the clicked view, so one Listener can tell its click sources apart.
 */
package com.selravik.product.generated.callback;

/**
 * A callback that listens to clicks.
 */
public final class OnClickListener implements android.view.View.OnClickListener {

    final Listener mListener;

    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }


    @Override
    public void onClick(android.view.View view) {
        this.mListener._internalCallbackOnClick(this.mSourceId, view);
    }


    public interface Listener {


        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
