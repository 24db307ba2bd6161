package com.selravik.product.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * The dots under the product page's images: the circle indicator that also tells which page shows
 * and redraws when the pager's images change.
 */
public class CustomImagePageIndicator extends CirclePageIndicator {

    private int mCurrentPage;

    public CustomImagePageIndicator(Context context) {
        super(context);
    }

    public CustomImagePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewPager(ViewPager view) {
        super.setViewPager(view);
        mCurrentPage = view.getCurrentItem();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        super.onPageSelected(position);
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }
}
