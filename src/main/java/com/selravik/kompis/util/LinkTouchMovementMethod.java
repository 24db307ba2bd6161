/*
 * Touch handling for TextViews holding TouchableSpan links, adding a pressed state on top of the
 * plain link behaviour. A down event finds the span under the finger, marks it pressed and selects
 * its text, and moving off it clears both. Any other action releases the span and passes the event
 * to LinkMovementMethod only if a span was still pressed. mPressedSpan carries the span between
 * the events of one gesture.
 */
package com.selravik.kompis.util;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.selravik.kompis.base.util.TouchableSpan;

/**
 * Link touch movement method.
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {
    /**
     * Set on down, and cleared on move-off and on every other action, so it lives only through a
     * single gesture.
     */
    private TouchableSpan mPressedSpan;

    @Override
    public boolean onTouchEvent(final TextView widget, final Spannable buffer, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mPressedSpan = getPressedSpan(widget, buffer, event);
            if (mPressedSpan != null) {
                mPressedSpan.setPressed(true);
                Selection.setSelection(buffer, buffer.getSpanStart(mPressedSpan), buffer.getSpanEnd(mPressedSpan));
            }

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            TouchableSpan touchedSpan = getPressedSpan(widget, buffer, event);
            // Once this is cleared, the later up event finds no pressed span and skips the
            // superclass, so sliding off a link cancels the tap.
            if (mPressedSpan != null && touchedSpan != mPressedSpan) {
                mPressedSpan.setPressed(false);
                mPressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {
            if (mPressedSpan != null) {
                mPressedSpan.setPressed(false);
                super.onTouchEvent(widget, buffer, event);
            }
            mPressedSpan = null;
            Selection.removeSelection(buffer);
        }
        // Consumes every event, including ones that land outside any span.
        return true;
    }

    private TouchableSpan getPressedSpan(final TextView textView, final Spannable spannable, final MotionEvent event) {

        // Converts view coordinates to layout coordinates by removing padding and adding scroll,
        // so the offset lookup matches the text actually under the finger.
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();

        x += textView.getScrollX();
        y += textView.getScrollY();

        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // A zero-width range returns the spans covering that character offset. When spans overlap,
        // only the first one returned is used.
        TouchableSpan[] link = spannable.getSpans(off, off, TouchableSpan.class);
        TouchableSpan touchedSpan = null;
        if (link.length > 0) {
            touchedSpan = link[0];
        }
        return touchedSpan;
    }
}
