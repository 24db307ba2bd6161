/*
 * Full-screen scan overlay: it dims the whole view with a translucent black fill, then punches a
 * transparent rounded rectangle in the centre, sized to the bundled scan-frame bitmap. The bitmap
 * is decoded once at construction and used only for its dimensions; it is never drawn. The hole is
 * erased with a CLEAR paint inside the view's own hardware layer.
 */
package com.selravik.kompis.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.selravik.vision.R;

import timber.log.Timber;

public class FocusView extends View {

    /**
     * Decoded in the constructors. If decoding fails it stays null, and only the dim layer is
     * drawn.
     */
    private Bitmap mImage;
    private Paint mClearPaint;
    private Paint mBackgroundPaint;

    public FocusView(Context context) {
        super(context);
        initPaints(context);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        mBackgroundPaint = new Paint();
        // Alpha 0x90 over black, which is about 56% opaque.
        mBackgroundPaint.setColor(Color.parseColor("#90000000"));

        mClearPaint = new Paint();
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mClearPaint.setAntiAlias(true);
        // The view draws into its own layer, so CLEAR erases only the dark layer and the preview
        // shows through; drawn straight into the window, the hole would come out black.
        setLayerType(LAYER_TYPE_HARDWARE, null);

        loadImage(context);
    }

    private void loadImage(Context context) {
        mImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_scan_rect_center);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRect(0, 0, getWidth(), getHeight(), mBackgroundPaint);

        if (mImage != null) {
            Timber.tag("FocusView").e("Image Loaded: Width = " + mImage.getWidth() + ", Height = " + mImage.getHeight());

            int cx = getWidth() / 2;
            int cy = getHeight() / 2;

            // A centred rectangle with 50-pixel corner radii. For a 600x400 bitmap in a 1080x1920
            // view, cx is 540 and cy is 960, so the hole spans x 240..840 and y 760..1160.
            canvas.drawRoundRect(cx - mImage.getWidth() / 2f, cy - mImage.getHeight() / 2f,
                    cx + mImage.getWidth() / 2f, cy + mImage.getHeight() / 2f, 50, 50, mClearPaint);
        } else {
            Timber.tag("FocusView").e("Image not loaded");
        }
    }

}
