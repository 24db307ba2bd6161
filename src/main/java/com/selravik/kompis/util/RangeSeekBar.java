package com.selravik.kompis.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.util.UiUtil2;

/**
 * Two-thumb range picker. Thumb positions are kept as normalized values from 0 to 1 across the
 * track. They map linearly onto mInitialMinValue..mInitialMaxValue. In RTL that range is stored
 * reversed.
 */
public class RangeSeekBar extends AppCompatImageView {
    private static final int SEEK_BAR_LINE_HEIGHT = 4;
    private static final int INVALID_POINTER_ID = 255;
    private static final int SEEK_BAR_GAP = 3;
    /**
     * Same bit layout as MotionEvent's pointer-index field; used to find which pointer went up in
     * ACTION_POINTER_UP.
     */
    private static final int ACTION_POINTER_INDEX_MASK = 0x0000ff00, ACTION_POINTER_INDEX_SHIFT = 8;
    // Bitmap created from drawable.
    private Bitmap mThumbIconPressed;
    private Bitmap mThumbIconNormal;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Middle of seekbar thumb width.
    private final float mThumbHalfWidth;
    // Middle height of thumb height.
    private final float mThumbHalfHeight;
    // SeekBar line height.
    private final float mSeekBarLineHeight;
    // SeekBar gap between two thumb images.
    private final float mSeekBarGap;
    // To check that it is RTL or LTR.
    private final boolean mIsRTLEnabled;
    // Normalized min value
    private double mNormalizedMinValue = 0d;
    // Normalized max value
    private double mNormalizedMaxValue = 1d;
    // Active thumb selected by user.
    private Thumb mPressedSeek = null;
    // Seek bar change listener.
    private OnPriceSeekBarChangeListener mListener;
    // seek bar padding.
    private final float mThumbIcomPadding;
    // Current min value selected in the seek bar.
    public double mCurrentMin;
    // Current max value selected in the seek bar.
    public double mCurrentMax;
    // Touch x coordinate
    private float mDownMotionX;
    // Minimum move distance before a drag starts.
    private final int mScaledTouchSlop;
    private boolean mIsDragging;
    // Initial min value of the seek bar.
    private final double mInitialMinValue;
    // Initial max value of the seek bar.
    private final double mInitialMaxValue;
    // Flag to refresh seek bar on every value change.
    private boolean mNotifyWhileDragging = false;
    // Active pointer ID
    private int mActivePointerId = INVALID_POINTER_ID;
    // Step value of each step.
    private int mStepValue;

    /**
     * Creates a new RangeSeekBar object.
     *
     * @param isRTLEnabled is rtl enabled
     * @param minValue   minimum value for seekbar
     * @param maxValue   maximum value for seekbar
     * @param currentMin current min value for seekbar
     * @param currentMax current max value for seekbar
     * @param context    context
     */
    public RangeSeekBar(final boolean isRTLEnabled, final int minValue, final int maxValue, final int currentMin,
                        final int currentMax, final Context context) {
        super(context);
        this.mIsRTLEnabled = isRTLEnabled;

        // In RTL the larger value sits at normalized 0 (left edge). For 0..1000 this stores 1000
        // as the initial min and 0 as the initial max.
        if (isRTLEnabled) {
            mInitialMinValue = maxValue;
            mInitialMaxValue = minValue;
        } else {
            mInitialMinValue = minValue;
            mInitialMaxValue = maxValue;
        }
        setFocusable(true);
        setFocusableInTouchMode(true);
        final Drawable mThumbLeftDrawablev = ContextCompat.getDrawable(getContext(),
                R.drawable.seekbar_circle_normal);
        final Drawable mThumbRightDrawablev = ContextCompat.getDrawable(getContext(),
                R.drawable.seekbar_circle_pressed);

        mThumbIconNormal = drawableToBitmap(mThumbLeftDrawablev);
        mThumbIconPressed = drawableToBitmap(mThumbRightDrawablev);

        // Half sizes come from the pressed bitmap. They drive hit-testing, the thumb drawing
        // offset and the track padding.
        mThumbHalfWidth = 0.5f * mThumbIconPressed.getWidth();
        mThumbHalfHeight = 0.5f * mThumbIconPressed.getHeight();

        mSeekBarLineHeight = UiUtil2.pxFromDp(getContext(), SEEK_BAR_LINE_HEIGHT);
        mSeekBarGap = UiUtil2.pxFromDp(getContext(), SEEK_BAR_GAP);
        // Padding equals half a thumb, so a thumb centred at either end of the track stays inside
        // the view.
        mThumbIcomPadding = mThumbHalfWidth;

        mScaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Current values are swapped in RTL to match the reversed range. Before layout getWidth()
        // is 0, so only the 0..1 clamp applies here, not the thumb gap.
        if (isRTLEnabled) {
            setCurrentMaxValue(currentMin);
            setCurrentMinValue(currentMax);
        } else {
            setCurrentMaxValue(currentMax);
            setCurrentMinValue(currentMin);
        }
        // Step is 1% of the range, truncated, and at least 1. For 0..250 it is 2; for 0..50 it is
        // 1; for RTL 1000..0 it is -10.
        setStepValue();
    }

    /**
     * Get right to left min value.
     *
     * @param absoluteMinValuePrim value to snap to a step
     * @return the snapped value
     */
    public int getRTLMinValue(final int absoluteMinValuePrim) {
        // Snaps a value to the step grid starting at mInitialMinValue; updateBar uses it for both
        // thumbs in RTL. Example for RTL 1000..0, step -10: 537 gives (537-1000)/-10 = 46, so
        // 46*-10+1000 = 540. It then moves one step if the result passes mCurrentMax, and again if
        // it exceeds mCurrentMin minus one step and is positive.
        int absoluteValue = (int) mInitialMinValue;
        final int initialMax = (int) mInitialMaxValue;

        if (initialMax == absoluteMinValuePrim) {
            return absoluteMinValuePrim;
        }
        // Step value.
        int value = mStepValue;
        // accumulative value
        int valueForAbsoluteMin = 0;
        // left over value
        final int sum = absoluteMinValuePrim;

        if (sum > value) {
            valueForAbsoluteMin = 1;
            absoluteValue = valueForAbsoluteMin * ((sum - (int) mInitialMinValue) / value) * value
                    + (int) mInitialMinValue;
        } else {
            absoluteValue = (int) mInitialMinValue;
        }
        if (absoluteValue > mCurrentMax && absoluteValue != (int) mInitialMinValue) {
            absoluteValue = absoluteValue + value;
        }
        if (absoluteValue > mCurrentMin - value && absoluteValue > 0) {
            absoluteValue = absoluteValue - value;
        }
        return absoluteValue;
    }

    /**
     * Should the widget notify the listener callback while the user is still dragging a thumb? Default is false.
     *
     * @param flag true to notify while dragging
     */
    public void setNotifyWhileDragging(final boolean flag) {
        mNotifyWhileDragging = flag;
    }

    /**
     * Get current min value.
     *
     * @return the current min value
     */
    public double getCurrentMinValue() {
        // Maps back from normalized. With 0..1000 and 0.25 this gives 250. With RTL 1000..0 and
        // 0.25 it gives 750.
        return mInitialMinValue + (mInitialMaxValue - mInitialMinValue) * mNormalizedMinValue;
    }

    /**
     * Set current min value.
     *
     * @param value the new min value
     */
    public void setCurrentMinValue(final double value) {
        // mCurrentMin keeps the raw value even when the normalized position below is clamped. A
        // zero-width range skips the division and pins the thumb at 0.
        mCurrentMin = value;
        if (this.mInitialMaxValue == this.mInitialMinValue) {
            setNormalizedMinValue(0.0);
        } else {
            setNormalizedMinValue((value - this.mInitialMinValue) / (this.mInitialMaxValue - this.mInitialMinValue));
        }
    }

    /**
     * Get current max value.
     *
     * @return the current max value
     */
    public double getCurrentMaxValue() {
        return mInitialMinValue + (mInitialMaxValue - mInitialMinValue) * mNormalizedMaxValue;
    }

    /**
     * Set current max value.
     *
     * @param value the new max value
     */
    public void setCurrentMaxValue(final double value) {
        mCurrentMax = value;
        // Zero-width range pins the max thumb at 1 to avoid dividing by zero.
        if (mInitialMaxValue == mInitialMinValue) {
            setNormalizedMaxValue(1.0);
        } else {
            setNormalizedMaxValue((value - mInitialMinValue) / (mInitialMaxValue - mInitialMinValue));
        }
    }

    /**
     * Register listener to listen changes in seek bar.
     *
     * @param listener the listener
     */
    public void setOnRangeSeekBarChangeListener(final OnPriceSeekBarChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        final int pointerIndex;
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // The last pointer in the event becomes the tracked pointer.
                mActivePointerId = event.getPointerId(event.getPointerCount() - 1);
                int index = event.findPointerIndex(mActivePointerId);
                mDownMotionX = event.getX(index);
                mPressedSeek = detectPressedThumb(mDownMotionX);
                // A down outside both thumbs starts no drag and is handed to the superclass.
                if (mPressedSeek == null) {
                    return super.onTouchEvent(event);
                }
                setPressed(true);
                invalidate();
                // A down on a thumb starts dragging at once, without waiting for the touch slop.
                mIsDragging = true;
                setNormalizedValue(event);
                // Stops a scrolling parent from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                if (mPressedSeek != null) {
                    if (mIsDragging) {
                        setNormalizedValue(event);
                    } else {
                        // Reached only when a thumb is still selected but dragging is not
                        // active.
                        final float currentX = event.getX(event.findPointerIndex(mActivePointerId));
                        if (Math.abs(currentX - mDownMotionX) > mScaledTouchSlop) {
                            setPressed(true);
                            invalidate();
                            mIsDragging = true;
                            setNormalizedValue(event);
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    // When notifying during a drag, values are snapped to the step on every move
                    // before the callback. isActionUp is false here.
                    if (mNotifyWhileDragging && mListener != null) {
                        updateBar();

                        mListener.onPriceSeekBarValuesChanged(this, mCurrentMin, mCurrentMax,
                                (mPressedSeek == Thumb.MIN_THUMB), false);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    setNormalizedValue(event);
                    mIsDragging = false;
                    setPressed(false);
                    updateBar();
                } else {
                    mIsDragging = true;
                    setNormalizedValue(event);
                    mIsDragging = false;
                    updateBar();
                }
                // The pressed thumb is noted before mPressedSeek is cleared, so the final
                // callback reports which thumb moved.
                final boolean isMinThumb = (mPressedSeek == Thumb.MIN_THUMB);
                mPressedSeek = null;
                invalidate();
                if (mListener != null) {
                    mListener.onPriceSeekBarValuesChanged(this, mCurrentMin, mCurrentMax,
                            isMinThumb, true);
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // The newest pointer takes over the drag; its x becomes the new reference for the
                // slop check.
                pointerIndex = event.getPointerCount() - 1;
                mDownMotionX = event.getX(pointerIndex);
                mActivePointerId = event.getPointerId(pointerIndex);
                invalidate();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                handleSecondaryPointerUp(event);
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    mIsDragging = false;
                    setPressed(false);
                    updateBar();
                    if (mListener != null) {
                        mListener.onPriceSeekBarValuesChanged(this, mCurrentMin, mCurrentMax,
                                (mPressedSeek == Thumb.MIN_THUMB), true);
                    }
                }
                mPressedSeek = null;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Update the Seek bar based on the drag value change.
     */
    private void updateBar() {
        // Snaps the moved thumb to the step grid after a drag. The int cast truncates toward zero
        // before snapping.
        if (mIsRTLEnabled) {
            if (Thumb.MIN_THUMB.equals(mPressedSeek)) {
                mCurrentMin = getRTLMinValue((int) getCurrentMinValue());
                setCurrentMinValue(mCurrentMin);
            } else if (Thumb.MAX_THUMB.equals(mPressedSeek)) {
                mCurrentMax = getRTLMinValue((int) getCurrentMaxValue());
                setCurrentMaxValue(mCurrentMax);
            }
        } else {
            if (Thumb.MIN_THUMB.equals(mPressedSeek)) {
                mCurrentMin = getMinValue((int) getCurrentMinValue());
                setCurrentMinValue(mCurrentMin);
            } else if (Thumb.MAX_THUMB.equals(mPressedSeek)) {
                mCurrentMax = getMaxValue((int) getCurrentMaxValue());
                setCurrentMaxValue(mCurrentMax);
            }
        }
    }

    /**
     * Get minimum value.
     *
     * @param absoluteMinValuePrim value to snap to a step
     * @return the snapped min value
     */
    private int getMinValue(final int absoluteMinValuePrim) {
        // Rounds down to the step grid from mInitialMinValue. Example for 0..1000, step 10: 537
        // becomes 530. Inputs not above one step snap to the initial min. Stepping back keeps min
        // below mCurrentMax.
        int absoluteValue = (int) mInitialMinValue;
        // Step value.
        int value = mStepValue;
        // accumulative value
        final int valueForAbsoluteMin = 0;
        int sum = absoluteMinValuePrim;
        if (sum > value) {
            absoluteValue = valueForAbsoluteMin
                    + ((sum - (int) mInitialMinValue) / value) * value + (int) mInitialMinValue;

        } else {
            absoluteValue = (int) mInitialMinValue;
        }
        if (absoluteValue > mCurrentMax) {
            absoluteValue = absoluteValue - value;
        }
        if (absoluteValue == mCurrentMax) {
            if (absoluteValue > 0) {
                absoluteValue = absoluteValue - value;
            }
        }
        return absoluteValue;
    }

    /**
     * Get maximum value for seekbar.
     *
     * @param absoluteMaxValuePrim value to snap to a step
     * @return the snapped max value
     */
    private int getMaxValue(final int absoluteMaxValuePrim) {
        // Rounds up to whole multiples of the step counted from mInitialMinValue.
        // With step 10, 537 becomes 540 and 540 stays 540. Inputs below the initial min fall back
        // to the initial max.
        int absoluteValue = (int) mInitialMaxValue;
        // Step value.
        int value = mStepValue;
        // accumulative value
        final int valueForAbsoluteMax = 0;
        //Number of values in absolute Value and offset in value.
        int sum = absoluteMaxValuePrim - (int) mInitialMinValue;
        int stepCount = sum / value;
        int stepOffset = sum % value;
        if (sum >= 0) {
            int roundedStepCount = stepCount;
            if (stepOffset > 0) {
                roundedStepCount = stepCount + 1;
            }
            absoluteValue = valueForAbsoluteMax + roundedStepCount * value + (int) mInitialMinValue;
        }
        // Keeps max at least one step above mCurrentMin, then clamps it to the top of the range.
        if (absoluteValue == mCurrentMin || absoluteValue < mCurrentMin) {
            absoluteValue = absoluteValue + value;
        }
        if (absoluteValue > mInitialMaxValue) {
            absoluteValue = (int) mInitialMaxValue;
        }
        return absoluteValue;
    }

    /**
     * Set the step value of each step.
     */
    private void setStepValue() {
        mStepValue = (int) ((mInitialMaxValue - mInitialMinValue) / 100d);
        if (mStepValue == 0) {
            mStepValue = 1;
        }
    }

    /**
     * Handle the secondary pointer up issue.
     *
     * @param ev the pointer up event
     */
    private void handleSecondaryPointerUp(final MotionEvent ev) {
        // Pointer index of the pointer that went up, taken from the action's upper byte.
        final int pointerIndex = (ev.getAction() & ACTION_POINTER_INDEX_MASK) >> ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mDownMotionX = ev.getX(newPointerIndex);
            mActivePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    /**
     * Set the normalized value.
     *
     * @param event the touch event
     */
    private void setNormalizedValue(final MotionEvent event) {
        final float eventX = event.getX(event.findPointerIndex(mActivePointerId));
        if (Thumb.MIN_THUMB.equals(mPressedSeek)) {
            setNormalizedMinValue(convertScreenPointToNormalized(eventX));
        } else if (Thumb.MAX_THUMB.equals(mPressedSeek)) {
            setNormalizedMaxValue(convertScreenPointToNormalized(eventX));
        }
    }
    @Override
    public synchronized void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Width falls back to 200 px when unconstrained. Height is the thumb height, shrunk to fit
        // a given size but never enlarged.
        int width = 200;
        if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
        }
        int height = mThumbIconPressed.getHeight();
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, View.MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Reused by onDraw to avoid allocating each frame; one instance is shared by every
     * RangeSeekBar.
     */
    private static final RectF sRect = new RectF();

    @Override
    public synchronized void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Full track: vertically centred, line height tall, inset by the thumb padding on each
        // side.
        sRect.set(mThumbIcomPadding, (getHeight() - mSeekBarLineHeight) * 0.5f,
                getWidth() - mThumbIcomPadding, (getHeight() + mSeekBarLineHeight) * 0.5f);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getContext().getResources().getColor(com.selravik.vision.R.color.light_gray));
        mPaint.setAntiAlias(true);
        final float seekBarRadius = UiUtil2.pxFromDp(getContext(), 2);
        canvas.drawRoundRect(sRect, seekBarRadius, seekBarRadius, mPaint);

        // The same rect is narrowed to the span between the thumbs for the highlighted segment.
        // Thumbs are drawn last so they sit on top.
        sRect.left = convertNormalizedToScreenPoint(mNormalizedMinValue);
        sRect.right = convertNormalizedToScreenPoint(mNormalizedMaxValue);

        mPaint.setColor(getContext().getResources().getColor(com.selravik.vision.R.color.blue));
        canvas.drawRoundRect(sRect, seekBarRadius, seekBarRadius, mPaint);
        drawSeek(convertNormalizedToScreenPoint(mNormalizedMinValue), Thumb.MIN_THUMB.equals(mPressedSeek), canvas);
        drawSeek(convertNormalizedToScreenPoint(mNormalizedMaxValue), Thumb.MAX_THUMB.equals(mPressedSeek), canvas);
    }

    /**
     * Draw thumb seek.
     *
     * @param x screen x coordinate of the thumb centre
     * @param pressed whether the thumb is pressed
     * @param canvas canvas to draw on
     */
    public void drawSeek(final float x, final boolean pressed, final Canvas canvas) {
        canvas.drawBitmap(pressed ? mThumbIconPressed : mThumbIconNormal, x - mThumbHalfWidth,
                (0.5f * getHeight()) - mThumbHalfHeight, mPaint);
    }

    /**
     * Identify the pressed thumb.
     *
     * @param touchX touch x coordinate
     * @return the pressed thumb, or null if none
     */
    public Thumb detectPressedThumb(final float touchX) {
        final boolean minThumbPressed = isInThumbRange(touchX, mNormalizedMinValue);
        final boolean maxThumbPressed = isInThumbRange(touchX, mNormalizedMaxValue);
        // If both thumbs are hit, the right half picks the min thumb and the left half the max
        // thumb. A pair stuck at either end can then still be pulled apart.
        if (minThumbPressed && maxThumbPressed) {
            return ((touchX / getWidth()) > 0.5f) ? Thumb.MIN_THUMB : Thumb.MAX_THUMB;
        } else if (minThumbPressed) {
            return Thumb.MIN_THUMB;
        } else if (maxThumbPressed) {
            return Thumb.MAX_THUMB;
        }
        return null;
    }

    /**
     * Check if the touch occurs on thumb
     *
     * @param touchX touch x coordinate
     * @param normalizedThumbValue normalized thumb position
     * @return true if the touch is on the thumb
     */
    public boolean isInThumbRange(final float touchX, final double normalizedThumbValue) {
        // Hit area is the thumb width around its centre, horizontally only.
        return Math.abs(touchX - convertNormalizedToScreenPoint(normalizedThumbValue)) <= mThumbHalfWidth;
    }

    /**
     * Set normalized min value.
     *
     * @param value normalized min value
     */
    public void setNormalizedMinValue(final double value) {
        // Keeps min at least one thumb width plus the gap left of max, in normalized units.
        // Example: 400 px wide, 40 px thumb, 6 px gap gives a 360 px track and (40+6)/360 ≈ 0.128.
        // At width 0 the track is negative, so only the 0..1 clamp applies.
        float pxSeekBarWidth = (getWidth() - mThumbIcomPadding * 2);
        final double seekMinValue = value;
        final double deviation = (mThumbHalfWidth * 2 + mSeekBarGap) / pxSeekBarWidth;
        final double seekMaxValue = mNormalizedMaxValue - deviation;
        mNormalizedMinValue = Math.max(0d, Math.min(1d, Math.min(seekMinValue,seekMaxValue)));
        invalidate();
    }

    /**
     * Set normalized max value.
     *
     * @param value normalized max value
     */
    public void setNormalizedMaxValue(final double value) {
        // Mirror of setNormalizedMinValue: max stays at least one thumb width plus gap right of
        // min.
        float pxSeekBarWidth = (getWidth() - mThumbIcomPadding * 2);
        final double seekMaxValue = value;
        final double deviation = (mThumbHalfWidth * 2 + mSeekBarGap) / pxSeekBarWidth;
        final double seekMinValue = mNormalizedMinValue + deviation;
        mNormalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(seekMaxValue,seekMinValue)));
        invalidate();
    }

    /**
     * Convert normalized x axis point to screen point.
     *
     * @param normalizedCoord normalized coordinate
     * @return screen coordinate
     */
    public float convertNormalizedToScreenPoint(final double normalizedCoord) {
        return (float) (mThumbIcomPadding + normalizedCoord * (getWidth() - 2 * mThumbIcomPadding));
    }

    /**
     * Converts screen point to normalized x axis point.
     *
     * @param screenX screen x coordinate
     * @return normalized coordinate
     */
    public double convertScreenPointToNormalized(final float screenX) {
        final float seekbarWidth = getWidth();
        // A track of zero or negative width (e.g. before layout) maps every point to 0 instead of
        // dividing by it.
        if (seekbarWidth <= mThumbIcomPadding * 2) {
            return 0d;
        } else {
            return Math.min(1d, Math.max(0d, (screenX - mThumbIcomPadding) / (seekbarWidth - 2 * mThumbIcomPadding)));
        }
    }

    /**
     * Get bitmap image of drawable.
     *
     * @param drawable drawable to convert
     * @return bitmap of the drawable
     */
    public Bitmap drawableToBitmap(final Drawable drawable) {
        Bitmap bitmap = null;
        // A BitmapDrawable hands back its own bitmap without copying.
        if (drawable instanceof BitmapDrawable) {
            final BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }
        // Other drawables are rendered at intrinsic size. One without an intrinsic size reports
        // -1, which Bitmap.createBitmap rejects.
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Thumbnail used in seekbar.
     */
    enum Thumb {
        MIN_THUMB, MAX_THUMB
    }

    /**
     * Seek bar change callback interface.
     */
    public interface OnPriceSeekBarChangeListener {
        /**
         * Called when the seek bar value is changed.
         * @param bar value change detected in this seekbar
         * @param minValue minimum value
         * @param maxValue maximum value
         * @param isMinThumb is min thumb or max thumb
         * @param isActionUp triggered by touch up
         */
        public void onPriceSeekBarValuesChanged(RangeSeekBar bar, double minValue, double maxValue, boolean isMinThumb,
                                                boolean isActionUp);
    }
}
