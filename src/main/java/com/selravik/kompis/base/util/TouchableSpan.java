package com.selravik.kompis.base.util;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * A link span that shows when it is pressed. LinkTouchMovementMethod sets the pressed state.
 */
public abstract class TouchableSpan extends ClickableSpan {

    /** Light shade behind a pressed link. */
    private static final int PRESSED_BACKGROUND = Color.argb(0x33, 0x00, 0x58, 0xA3);

    private boolean mIsPressed;

    public void setPressed(final boolean isPressed) {
        mIsPressed = isPressed;
    }

    @Override
    public void updateDrawState(@NonNull final TextPaint ds) {
        super.updateDrawState(ds);
        ds.bgColor = mIsPressed ? PRESSED_BACKGROUND : Color.TRANSPARENT;
    }
}
