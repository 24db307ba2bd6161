/*
 * Shows a checkout code as an encoded bitmap centred on a white circle over a gray background.
 * renderBarcode stores the code and requests layout. onLayout derives the circle radius, bitmap
 * width and centre from the view size, then rebuilds the bitmap through DataMatrixUtil. onDraw
 * paints the custom layer only after a bitmap exists, then lets the superclass draw on top.
 */
package com.selravik.storeapp.scanandshop.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.selravik.kompis.base.util.DataMatrixUtil;
import com.selravik.storeapp.scanandshop.R;

public class CheckoutImageView extends AppCompatImageView {
    private final Paint mPaint = new Paint();
    private final Paint mBitmapPaint;
    /**
     * The f suffix forces float division; 2 / 5 in integers would be 0.
     */
    private static final float TWO_FIFTHS_ASPECT = 2 / 5f;
    private Bitmap mDrawable;
    private int mCenterWidth;
    private int mCenterHeight;
    private int mCircleRadius;
    private int mBarCodeWidth;
    private String mCheckOutCode;

    public CheckoutImageView(Context context) {
        this(context, null);
    }

    public CheckoutImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckoutImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(ContextCompat.getColor(context, R.color.white));
        mPaint.setStyle(Paint.Style.FILL);
        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setFilterBitmap(true);
        mBitmapPaint.setDither(true);
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // For a width of 500 the radius is 200, the bitmap width 250 and the horizontal centre
        // 250.
        mCircleRadius = (int) (getWidth() * TWO_FIFTHS_ASPECT);
        mBarCodeWidth = getWidth() / 2;
        mCenterWidth = getWidth() / 2;
        mCenterHeight = getHeight() / 2;
        // The bitmap is rebuilt on every layout pass, so a code set through renderBarcode appears
        // after the layout it requests.
        mDrawable = DataMatrixUtil.getEncodedBitmap(mCheckOutCode, mBarCodeWidth);
    }

    public void renderBarcode(String checkOutCode) {
        mCheckOutCode = checkOutCode;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first layout mBarCodeWidth is 0 and nothing custom is painted.
        if (mDrawable != null && mBarCodeWidth != 0) {
            canvas.drawColor(ContextCompat.getColor(getContext(), R.color.gray));
            canvas.drawCircle(mCenterWidth, mCenterHeight, mCircleRadius, mPaint);
            // Offsetting by half of mBarCodeWidth in each axis centres a bitmap of that width and
            // height. With centre 250 and width 250 it starts at x 125.
            canvas.drawBitmap(mDrawable, mCenterWidth - mBarCodeWidth / 2, mCenterHeight - mBarCodeWidth / 2, mBitmapPaint);
        }
        // Called after the custom layer, so any image set on the view is drawn above the circle
        // and barcode.
        super.onDraw(canvas);
    }
}
