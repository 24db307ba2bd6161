/*
 * Draws a drawable divider under every attached RecyclerView child. Each divider spans the list
 * width inside its horizontal padding and is drawn over the item views.
 */
package com.selravik.kompis.base.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;

    /**
     * @param context    - context
     * @param dividerRes - drawable id
     */
    public SimpleDividerItemDecoration(Context context, int dividerRes) {
        mDivider = ContextCompat.getDrawable(context, dividerRes);
    }


    /**
     * Only draws and leaves item offsets unchanged, so a divider overlaps whatever lies just below
     * its child. Example: a child bottom of 200, a bottom margin of 8 and a 2 px drawable give
     * bounds top 208 and bottom 210.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Iterates every attached child, including the last, so a divider also appears under the
        // final visible item.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
