package com.selravik.kompis.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

/**
 * The loading indicator of content that is on its way: show() and hide() switch it on and off
 * without flashing it for very short loads.
 */
public class RichProgressAnimation extends ContentLoadingProgressBar {

    public RichProgressAnimation(final Context context) {
        super(context);
    }

    public RichProgressAnimation(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }
}
