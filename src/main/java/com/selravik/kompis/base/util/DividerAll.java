/*
 * Reserves room for a divider drawable after each list item and paints it there. getItemOffsets
 * adds the drawable's intrinsic height below each item (VERTICAL) or its intrinsic width at its
 * right edge (HORIZONTAL), and onDraw then draws into that strip for every attached child. The
 * drawable comes from the theme's listDivider unless setDrawable replaces it; with none, no room
 * is reserved and nothing is drawn.
 */
package com.selravik.kompis.base.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider after every item of a list or grid: VERTICAL draws it below each item,
 * HORIZONTAL at each item's end. A grid takes one of each to get lines on all sides.
 */
public class DividerAll extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int mOrientation;
    private Drawable mDivider;
    private final Rect mBounds = new Rect();

    public DividerAll(final Context context, final int orientation) {
        // Any other value is rejected here, since both callbacks treat every orientation that is
        // not VERTICAL as HORIZONTAL.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("Orientation must be HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = attributes.getDrawable(0);
        attributes.recycle();
    }

    public void setDrawable(@NonNull final Drawable drawable) {
        mDivider = drawable;
    }

    @Override
    public void onDraw(@NonNull final Canvas canvas, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // These bounds include decorations and margins, so their edge already holds the strip
            // reserved by getItemOffsets and the divider is drawn inside it, e.g. a bounds bottom
            // of 200 with a 2 px divider gives 198 to 200.
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Adding the child's translation keeps the divider with an item that is being moved by
            // an animation.
            int translationX = Math.round(child.getTranslationX());
            int translationY = Math.round(child.getTranslationY());
            if (mOrientation == VERTICAL) {
                int bottom = mBounds.bottom + translationY;
                mDivider.setBounds(mBounds.left + translationX, bottom - mDivider.getIntrinsicHeight(),
                        mBounds.right + translationX, bottom);
            } else {
                int right = mBounds.right + translationX;
                mDivider.setBounds(right - mDivider.getIntrinsicWidth(), mBounds.top + translationY,
                        right, mBounds.bottom + translationY);
            }
            mDivider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, @NonNull final RecyclerView parent,
                               @NonNull final RecyclerView.State state) {
        if (mDivider == null) {
            outRect.setEmpty();
        } else if (mOrientation == VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
