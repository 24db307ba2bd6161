package com.selravik.kompis.mcommerce.checkout.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that takes the height of all its rows, so that it shows every item inside a
 * scrolling parent instead of scrolling itself.
 */
public class GridShowingAllItems extends GridView {

    public GridShowingAllItems(final Context context) {
        super(context);
    }

    public GridShowingAllItems(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public GridShowingAllItems(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The largest height a measure spec can carry, so every row is measured and laid out.
        final int allRows = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, allRows);
    }
}
