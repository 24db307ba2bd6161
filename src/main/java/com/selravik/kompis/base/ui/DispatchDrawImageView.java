/*
 * Draws an extra drawable centred over the image once the normal drawing is done.
 * setOptionalDrawable loads the overlay from a resource and asks for a redraw, and dispatchDraw
 * works out the overlay's size and position from the view's current size on every draw.
 */
package com.selravik.kompis.base.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

/**
 * An image view that can draw a second drawable in its centre over the image, such as a play
 * button over a video's still.
 */
public class DispatchDrawImageView extends AppCompatImageView {

    private Drawable mOptionalDrawable;

    public DispatchDrawImageView(final Context context) {
        super(context);
    }

    public DispatchDrawImageView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchDrawImageView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The drawable to draw over the image; 0 for none.
     */
    public void setOptionalDrawable(@DrawableRes final int drawableRes) {
        // A resource id of 0 clears the overlay, and invalidate() asks for a redraw so the change
        // shows without waiting for another layout or draw.
        mOptionalDrawable = drawableRes == 0 ? null : ContextCompat.getDrawable(getContext(), drawableRes);
        invalidate();
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        // The overlay is drawn after the superclass, so it lands on top of the image.
        super.dispatchDraw(canvas);
        if (mOptionalDrawable == null) {
            return;
        }
        // A drawable with no intrinsic size, such as a plain colour, gets a square a quarter of
        // the view's width; e.g. a 400-pixel-wide view gives 100 by 100.
        int width = mOptionalDrawable.getIntrinsicWidth() > 0 ? mOptionalDrawable.getIntrinsicWidth() : getWidth() / 4;
        int height = mOptionalDrawable.getIntrinsicHeight() > 0 ? mOptionalDrawable.getIntrinsicHeight() : width;
        // The overlay is centred; e.g. a 400x300 view and a 100x100 drawable give left 150 and top
        // 100. Bounds are reset on every draw, so the overlay stays centred after a resize.
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        mOptionalDrawable.setBounds(left, top, left + width, top + height);
        mOptionalDrawable.draw(canvas);
    }
}
