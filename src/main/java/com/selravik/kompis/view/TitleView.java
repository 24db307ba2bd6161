package com.selravik.kompis.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that draws itself horizontally centered within its grandparent by translating the canvas.
 * Clipping of the parent is disabled once attached so the shifted text stays visible.
 */

public class TitleView extends AppCompatTextView {


    public TitleView(final Context context) {
        super(context);
    }

    public TitleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only drawing is shifted, while layout and touch bounds stay at the view's real position.
        ViewGroup parent = ((ViewGroup) getParent());
        parent.setClipChildren(false);
        parent.setClipToPadding(false);
    }

    @Override
    public void draw(final Canvas canvas) {

        // shift horizontally so the text is centered in the grandparent

        canvas.save();

        // getLeft is relative to the parent, so the result centers in the grandparent only when
        // the parent starts at the grandparent's left edge. For example, a 400px grandparent,
        // 100px view and left of 20 give 150 - 20 = 130.
        float offsetX = (((ViewGroup) getParent().getParent()).getWidth() - this.getWidth()) / 2f - getLeft();

        canvas.translate(offsetX, 0);

        super.draw(canvas);

        // Undoes the translation so siblings drawn later are not shifted.
        canvas.restore();

    }
}
