package com.selravik.product.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image page that the user zooms with two fingers (or a double tap) and pans once zoomed. Each
 * change of scale is reported with the page's position, so the pager can restore it later through
 * redrawZoom. A page may carry an overlay drawn at its centre, such as a play button.
 */
public class ZoomableImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    public interface ImageTranslationCallback {
        void imageTranslated(int position, float scale);
    }

    private final Matrix mMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private int mPosition;
    private Drawable mOverlay;
    private ImageTranslationCallback mCallback;
    private float mScale = MIN_SCALE;
    /** 0: centred, 1: the left edge shows (reached by swiping forward), 2: the right edge shows. */
    private int mPendingDirection;
    private float mPendingScale;

    public ZoomableImageView(Context context) {
        super(context);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScale <= MIN_SCALE) {
                    return false;
                }
                mMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomBy((mScale > MIN_SCALE ? MIN_SCALE : DOUBLE_TAP_SCALE) / mScale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void init(int position, ImageTranslationCallback callback) {
        mPosition = position;
        mCallback = callback;
    }

    public void init(int position, @DrawableRes int overlayRes, ImageTranslationCallback callback) {
        init(position, callback);
        mOverlay = getContext().getDrawable(overlayRes);
    }

    /**
     * Shows the image at the given scale, with the edge that faces the page it was reached from.
     */
    public void redrawZoom(float scale, int direction) {
        mPendingScale = scale;
        mPendingDirection = direction;
        resetMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // A zoomed image keeps its drags from the pager, so that they pan instead of turning the page.
        getParent().requestDisallowInterceptTouchEvent(mScale > MIN_SCALE || event.getPointerCount() > 1);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mOverlay != null) {
            int w = mOverlay.getIntrinsicWidth();
            int h = mOverlay.getIntrinsicHeight();
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            mOverlay.setBounds(left, top, left + w, top + h);
            mOverlay.draw(canvas);
        }
    }

    /** Fits the image in the view, then applies a scale waiting from redrawZoom. */
    private void resetMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        mRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mMatrix.setRectToRect(mRect, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        mScale = MIN_SCALE;
        if (mPendingScale > MIN_SCALE) {
            float pivotX = mPendingDirection == 1 ? 0 : mPendingDirection == 2 ? getWidth() : getWidth() / 2f;
            mScale = Math.min(mPendingScale, MAX_SCALE);
            mMatrix.postScale(mScale, mScale, pivotX, getHeight() / 2f);
            mPendingScale = 0;
        }
        applyMatrix();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mScale * factor));
        factor = newScale / mScale;
        mScale = newScale;
        mMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
        if (mCallback != null) {
            mCallback.imageTranslated(mPosition, mScale);
        }
    }

    /** Keeps the image on screen: centred where it is smaller than the view, else filling it. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            mRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mMatrix.mapRect(mRect);
            mMatrix.postTranslate(fix(mRect.left, mRect.right, getWidth()), fix(mRect.top, mRect.bottom, getHeight()));
        }
        setImageMatrix(mMatrix);
    }

    private static float fix(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
