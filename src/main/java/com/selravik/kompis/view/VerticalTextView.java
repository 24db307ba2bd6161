/*
 * Shows text rotated a quarter turn. The constructor picks the direction from the vertical
 * gravity. Measuring swaps width and height so the parent reserves a vertical slot, setFrame swaps
 * them back so the text lays out in its normal orientation, and draw rotates that layout into the
 * slot.
 */
package com.selravik.kompis.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalTextView extends AppCompatTextView {

    private static final int ROTATION_DEGREES = 90;
    private final boolean mTopDown;

    public VerticalTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final int gravity = getGravity();
        // Bottom gravity selects bottom-up reading and is replaced by top with the horizontal bits
        // kept; e.g. BOTTOM|CENTER_HORIZONTAL becomes TOP|CENTER_HORIZONTAL.
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            mTopDown = false;
        } else {
            mTopDown = true;
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Measures as if unrotated by swapping the specs, then reports the transposed size: text
        // needing 200x40 measures as 40x200.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Transposes the assigned frame at the same top-left corner, so a 40x200 slot becomes a
        // 200x40 frame for text layout.
        return super.setFrame(l, t, l + (b - t), t + (r - l));
    }

    @Override
    public void draw(final Canvas canvas) {
        if (mTopDown) {
            // The clockwise turn moves text to negative x, so shifting by the line height brings
            // it back inside the slot.
            canvas.translate(getHeight(), 0);
            canvas.rotate(VerticalTextView.ROTATION_DEGREES);
        } else {
            canvas.translate(0, getWidth());
            canvas.rotate(-VerticalTextView.ROTATION_DEGREES);
        }

        // The clip is intersected with the view's own rotated bounds, which limit drawing.
        canvas.clipRect(0, 0, getWidth(), getHeight());
        super.draw(canvas);
    }
}
