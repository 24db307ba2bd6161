/*
 * Sets the toolbar's title and then restyles it. On each title change it loads the bold font
 * resource and applies it to every TextView child whose text equals the new title.
 */
package com.selravik.kompis.base.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.selravik.kompis.base.R;

/**
 * The app's toolbar: a Toolbar whose title is set in the app's bold font.
 */
public class IkeaToolBar extends Toolbar {

    public IkeaToolBar(final Context context) {
        super(context);
    }

    public IkeaToolBar(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public IkeaToolBar(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTitle(final CharSequence title) {
        // The superclass call must come first, because it creates or updates the title TextView
        // that the loop then looks for.
        super.setTitle(title);
        Typeface font = ResourcesCompat.getFont(getContext(), R.font.noto_bold);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The title view is found by matching its text, so any other TextView child showing
            // the same text also gets the font. A null title leaves every child unchanged.
            if (child instanceof TextView && title != null && title.equals(((TextView) child).getText())) {
                ((TextView) child).setTypeface(font);
            }
        }
    }
}
