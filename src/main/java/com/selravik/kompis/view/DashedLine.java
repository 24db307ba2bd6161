package com.selravik.kompis.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.selravik.vision.R;

/**
 * Generate dashed line style for tab indicator
 */

public class DashedLine extends View {

    private PathEffect mEffects;
    private Paint mPaint;
    private Path mPath;

    public DashedLine(final Context context) {
        super(context);
        init(context);
    }

    public DashedLine(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DashedLine(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The stroke width is scaled by density, but the dash intervals are not. On a density-3 screen
     * the stroke is 6px while the dashes stay 8px.
     */
    private void init(final Context context) {

        // get the display metrics
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // compute the density
        float density = metrics.density;

        // create the stroke paint, 2dp wide
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2.0f * density);
        mPaint.setColor(context.getResources().getColor(R.color.white));

        // also create the path
        mPath = new Path();

        // dashes of 8px separated by gaps of 4px
        mEffects = new DashPathEffect(new float[]{8, 4, 8, 4}, 0);
    }

    /**
     * The one path is reset and refilled on every draw, so onDraw allocates nothing.
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // set the path effect on paint
        mPaint.setPathEffect(mEffects);

        // get the height of view
        int height = getMeasuredHeight();

        // get the measured width
        int width = getMeasuredWidth();

        // draw a horizontal line through the vertical center
        mPath.reset();
        // The stroke is centered on the path, so a line at half height stays inside the view when
        // the height is at least the stroke width. For example, a 10px height puts it at y = 5.
        mPath.moveTo(0, height / 2.0f);
        mPath.lineTo(width, height / 2.0f);

        canvas.drawPath(mPath, mPaint);
    }

}
