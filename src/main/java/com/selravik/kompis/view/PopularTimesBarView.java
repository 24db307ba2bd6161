/*
 * Draws a bar chart of values keyed by time strings over a horizontal baseline, one bar per map
 * entry in the map's iteration order. setPopularTime must be called before anything is drawn: it
 * caches the entry count, the values sorted ascending, their maximum and the rank cut-offs, then
 * invalidates. onDraw scales each bar against the maximum and colors it by its value's rank in
 * three bands. It labels the first, middle and last bars with the formatted key and a tick below
 * the baseline.
 */
package com.selravik.kompis.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selravik.kompis.base.util.DateUtil;
import com.selravik.vision.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PopularTimesBarView extends View {


    /**
     * Fractions of each bar's slot width: the bar spans 20% to 80% and labels and ticks sit at the
     * middle.
     */
    private static final float BAR_TEXT_TIP_FRACTION = 0.5f;
    private static final float BAR_START_FRACTION = 0.2f;
    private static final float BAR_END_FRACTION = 0.8f;
    private static final int NUMBER_OF_COLOR_DIVISION = 3;

    private float mMaxValue = 0;
    /**
     * Rank cut-offs in the sorted values: ranks at or above mTwoThirdIndex are high, ranks from
     * mOneThirdIndex up are medium, and lower ranks are low. Six entries give 2 and 4, and seven
     * give 2 and 4 (14/3 = 4).
     */
    private int mOneThirdIndex = 0;
    private int mTwoThirdIndex = 0;
    private int mTotalCount = 0;
    private List<Float> mSortedValueList;

    private final int mHighBarColor;
    private final int mMediumBarColor;
    private final int mLowBarColor;
    private final int mTextColor;
    private final Paint mPaint;
    private final int mBarMargin;
    private final int mBaseLineMargin;
    private final int mViewHorizontalPadding;
    private final int mBarTextTipHeight;
    private final Context mContext;

    private Map<String, Float> mPopularHours;

    public PopularTimesBarView(final Context context) {
        this(context, null);
    }

    public PopularTimesBarView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopularTimesBarView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        Resources resources = getResources();

        mBarTextTipHeight = resources.getDimensionPixelSize(R.dimen.padding_4);
        mViewHorizontalPadding = resources.getDimensionPixelSize(R.dimen.padding_8);
        mBaseLineMargin = resources.getDimensionPixelSize(R.dimen.popular_times_bar_base_line_margin);
        mHighBarColor = ContextCompat.getColor(context, R.color.popular_times_high_bar_color);
        mMediumBarColor = ContextCompat.getColor(context, R.color.popular_times_medium_bar_color);
        mLowBarColor = ContextCompat.getColor(context, R.color.popular_times_low_bar_color);
        mTextColor = ContextCompat.getColor(context, R.color.tile_text_color);
        int baseLineThickness = resources.getDimensionPixelSize(R.dimen.view_divider_height);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.popular_times_bar_text_size));
        mPaint.setFakeBoldText(true);
        mPaint.setStrokeWidth(baseLineThickness);
        mPaint.setTextAlign(Paint.Align.CENTER);

        // Bars stop half a stroke above the baseline, so they sit on its top edge instead of
        // overlapping it.
        mBarMargin = baseLineThickness / 2 + mBaseLineMargin;
    }

    public void setPopularTime(final Map<String, Float> popularHours) {
        mPopularHours = popularHours;
        mTotalCount = popularHours.size();
        mOneThirdIndex = mTotalCount / NUMBER_OF_COLOR_DIVISION;
        mTwoThirdIndex = mTotalCount * (NUMBER_OF_COLOR_DIVISION - 1) / NUMBER_OF_COLOR_DIVISION;
        mSortedValueList = new ArrayList<>(popularHours.values());
        Collections.sort(mSortedValueList);
        // The last element of the ascending list is the largest value, and an empty map yields 0.
        mMaxValue = mSortedValueList.isEmpty() ? 0 : mSortedValueList.get(mSortedValueList.size() - 1);
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn before data arrives or when the largest value is 0. Because an empty
        // map leaves mMaxValue at 0, this also keeps barCount from being 0 in the division below.
        if (mPopularHours == null && mTotalCount == 0 || mMaxValue == 0) {
            return;
        }

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        int barCount = mTotalCount;

        // Integer slot width per bar; e.g. width 416 with 8 px padding and 24 entries gives 400/24
        // = 16 px, and any remainder stays unused at the right.
        int barWidth = (viewWidth - mViewHorizontalPadding * 2) / barCount;

        // drawBaseLine uses mPaint's current color; the label step at the last index, which always
        // runs, leaves it black for the next draw.
        drawBaseLine(canvas, viewWidth, viewHeight);

        int index = 0;
        for (Map.Entry<String, Float> entry : mPopularHours.entrySet()) {

            float value = entry.getValue();

            // lastIndexOf gives equal values the highest rank among them, so ties share a band.
            // With sorted [1,2,3,4,5,6], value 5 (rank 4) is high, 3 (rank 2) is medium and 2
            // (rank 1) is low.
            if (mSortedValueList.lastIndexOf(value) >= mTwoThirdIndex) {
                mPaint.setColor(mHighBarColor);
            } else if (mSortedValueList.lastIndexOf(value) >= mOneThirdIndex) {
                mPaint.setColor(mMediumBarColor);
            } else {
                mPaint.setColor(mLowBarColor);
            }

            // Scales the value into the space above the bar margin. With height 100, margin 10,
            // max 6 and value 3, the top is 100 - 45 - 10 = 45. The maximum value reaches 0, and a
            // value of 0 gives zero height.
            float barTop = viewHeight - value * (viewHeight - mBarMargin) / mMaxValue - mBarMargin;
            float barLeft = mViewHorizontalPadding + index * barWidth + barWidth * BAR_START_FRACTION;
            float barRight = mViewHorizontalPadding + index * barWidth + barWidth * BAR_END_FRACTION;
            float barBottom = viewHeight - mBarMargin;

            canvas.drawRect(barLeft, barTop, barRight, barBottom, mPaint);

            // Labels only the first, middle (count/2) and last bars; e.g. 24 bars are labeled at
            // 0, 12 and 23.
            if (index == 0 || index == mTotalCount / 2 || index == mTotalCount - 1) {
                mPaint.setColor(mTextColor);
                mPaint.setAntiAlias(true);

                String text = DateUtil.formatPopularTime(mContext, entry.getKey());
                // Text is center-aligned on the slot's midpoint with its baseline on the view's
                // bottom edge, and the tick drops from the baseline at the same x.
                float textLeft = mViewHorizontalPadding + index * barWidth + barWidth * BAR_TEXT_TIP_FRACTION;
                float textBottom = viewHeight;
                canvas.drawText(text, textLeft, textBottom, mPaint);

                mPaint.setColor(Color.BLACK);
                canvas.drawLine(textLeft, viewHeight - mBaseLineMargin, textLeft, viewHeight - mBaseLineMargin + mBarTextTipHeight, mPaint);
            }

            index++;
        }

    }

    private void drawBaseLine(final Canvas canvas, final int viewWidth, final int viewHeight) {
        int leftEnd = mViewHorizontalPadding;
        int rightEnd = viewWidth - mViewHorizontalPadding;
        int baseLineY = viewHeight - mBaseLineMargin;
        canvas.drawLine(leftEnd, baseLineY, rightEnd, baseLineY, mPaint);
    }

}
