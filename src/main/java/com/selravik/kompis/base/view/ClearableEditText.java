/*
 * A text field that shows a clear icon at its end edge only while it holds text, and empties
 * itself when that icon is tapped. Each constructor runs init, which sizes the icon and adds a
 * text watcher; the watcher and onTouchEvent both go through the end compound drawable slot, so
 * the icon's presence there is the single state they share.
 */
package com.selravik.kompis.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.selravik.kompis.base.R;

/**
 * A text field with a clear icon at its end while it holds text; a tap on the icon empties it.
 */
public class ClearableEditText extends AppCompatEditText {

    private Drawable mClearIcon;

    public ClearableEditText(final Context context) {
        super(context);
        init();
    }

    public ClearableEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // When the drawable cannot be loaded the icon stays null, so no clear icon ever shows and
        // touches pass straight to the field.
        mClearIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_cross_vector);
        if (mClearIcon != null) {
            // The icon is sized from the text size, e.g. 40px text gives a 48px square; bounds
            // must be set because setCompoundDrawablesRelative draws with the bounds a drawable
            // already has.
            int size = (int) (getTextSize() * 1.2f);
            mClearIcon.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });
        // Text set from layout attributes arrives in the super constructor, before the watcher
        // exists, so this call shows the icon for that text.
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // The start, top and bottom drawables are passed back unchanged, so only the end slot is
        // replaced.
        Drawable end = getText() != null && getText().length() > 0 ? mClearIcon : null;
        setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // A non-null end drawable means the icon is showing, which only happens while there is
        // text.
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            int iconWidth = end.getBounds().width() + getCompoundDrawablePadding();
            // In left-to-right layouts the hit zone is measured back from the right edge, e.g.
            // width 400, end padding 16, icon 48 and drawable padding 8 give taps at x of 328 or
            // more; right-to-left measures forward from the left.
            boolean onIcon = rtl ? event.getX() <= getPaddingStart() + iconWidth
                    : event.getX() >= getWidth() - getPaddingEnd() - iconWidth;
            if (onIcon) {
                // Emptying the text fires onTextChanged, which removes the icon; returning true
                // keeps the release from also moving the cursor.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
