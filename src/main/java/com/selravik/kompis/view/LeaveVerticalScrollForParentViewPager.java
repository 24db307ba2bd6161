/*
 * Lets a horizontal pager hand vertical drags back to its parent. Each touch that reaches
 * onTouchEvent goes first to a gesture detector. That detector's listener watches the per-event
 * scroll distances and, while the gesture is not locked horizontal and vertical movement
 * dominates, lets the parent intercept again. The detector exists only between attach and detach.
 * setPagingEnabled(false) makes both touch handling and interception report false.
 */
package com.selravik.kompis.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import timber.log.Timber;

/**
 * This view detect scrolling event and decide whether to pass the event to its parent
 */
public class LeaveVerticalScrollForParentViewPager extends ViewPager {

    private GestureDetector mGestureDetector;

    private final GestureDetector.SimpleOnGestureListener mListener = new GestureDetector.SimpleOnGestureListener() {

        // Per-event scroll distance in pixels that a mostly horizontal move must exceed to lock
        // the gesture; e.g. distanceX 25 against distanceY 5 locks it, while 15 against 5 does
        // not.
        private static final int HORIZONTAL_LOCK_THRESHOLD = 20;
        private boolean mLockHorizontal;

        @Override
        public boolean onDown(final MotionEvent e) {
            // Each new gesture starts unlocked, so a lock from the previous drag does not carry
            // over.
            mLockHorizontal = false;
            return super.onDown(e);
        }

        /**
         * Locks to horizontal scrolling once a clear horizontal move is seen; otherwise lets the parent
         * intercept vertical scrolls
         */
        @Override
        public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {

            if (Math.abs(distanceX) > Math.abs(distanceY) && Math.abs(distanceX) > HORIZONTAL_LOCK_THRESHOLD) {
                mLockHorizontal = true;
            }

            // Once the gesture is locked, vertical jitter in it no longer hands control back.
            // Unlocked, distanceX 3 against distanceY 10 lets the parent intercept.
            if (!mLockHorizontal && Math.abs(distanceX) < Math.abs(distanceY)) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

    };

    private boolean mIsPagingEnabled = true;

    public LeaveVerticalScrollForParentViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public LeaveVerticalScrollForParentViewPager(final Context context) {
        this(context, null);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent mv) {
        try {
            mGestureDetector.onTouchEvent(mv);

            // With paging off, the pager's own handling is skipped by short-circuit, but the
            // detector above has still seen the event.
            return this.mIsPagingEnabled && super.onTouchEvent(mv);
        } catch (Exception e) {
            // Any exception during handling is logged and the event is reported as unhandled.
            Timber.e(e);
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        try {
            return this.mIsPagingEnabled && super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            Timber.e(e);
            return false;
        }
    }

    public void setPagingEnabled(final boolean isPagingEnabled) {
        this.mIsPagingEnabled = isPagingEnabled;
    }

    @Override
    protected void onAttachedToWindow() {
        // Created on attach and cleared on detach; onTouchEvent calls it directly.
        mGestureDetector = new GestureDetector(getContext(), mListener);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        mGestureDetector = null;
        super.onDetachedFromWindow();
    }

}
