package com.selravik.kompis.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;

/**
 * A bar at the bottom of the screen that shows any content view, with a snackbar's slide-in and
 * dismiss behaviour. Subclasses inflate their content and add its actions.
 */
public class IkeaSnackBar extends BaseTransientBottomBar<IkeaSnackBar> {

    protected IkeaSnackBar(@NonNull final ViewGroup parent, @NonNull final View content) {
        super(parent, content, new FadeContentCallback(content));
    }

    /**
     * Fades the content in and out with the bar.
     */
    private static final class FadeContentCallback implements ContentViewCallback {
        private final View mContent;

        FadeContentCallback(final View content) {
            mContent = content;
        }

        @Override
        public void animateContentIn(final int delay, final int duration) {
            mContent.setAlpha(0f);
            mContent.animate().alpha(1f).setDuration(duration).setStartDelay(delay);
        }

        @Override
        public void animateContentOut(final int delay, final int duration) {
            mContent.setAlpha(1f);
            mContent.animate().alpha(0f).setDuration(duration).setStartDelay(delay);
        }
    }
}
