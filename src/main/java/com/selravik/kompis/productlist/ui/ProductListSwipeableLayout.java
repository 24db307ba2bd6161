/*
 * Lets the user drag a front view sideways inside this layout, then decides on release whether the
 * gesture was a remove, a collect or a click, and hands each to a subclass hook. onFinishInflate
 * finds the child with id front_view and attaches the touch listener. onSizeChanged records the
 * width, which sets both the drag limit (half the width) and the release trigger (a quarter of the
 * width). After every swipe the front view animates back to zero translation. Remove runs at once
 * on release, while collect runs only when that return animation ends.
 */
package com.selravik.kompis.productlist.ui;

import android.animation.Animator;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.util.LocaleUtil;

import timber.log.Timber;

/**
 * A generic list item layout with support for right and left swipes. In left-to-right languages swiping left
 * removes the item and swiping right collects it; the directions are mirrored for right-to-left languages.
 */
public abstract class ProductListSwipeableLayout extends LinearLayout {
    /**
     * The release trigger is mWidth divided by this value; for a 1080 px wide item, the view must
     * be dragged past 270 px.
     */
    private static final float SHARE_OF_VIEW_TO_TRIGGER = 4f;
    /**
     * Set on release for a collect swipe and read by the animator's end listener. Any ACTION_MOVE
     * clears it, so a new drag during the return animation drops the pending collect.
     */
    private boolean mIsSwipeToCollect;
    /**
     * One animator serves every return; each start replays it from the current mAnimFrom and
     * mAnimTo.
     */
    private final ValueAnimator mAnimator;

    private float mWidth;
    /**
     * Endpoints of the running return animation, interpolated on every frame.
     */
    private float mAnimFrom;
    private float mAnimTo;

    /**
     * True once a drag has passed the slop test in ACTION_MOVE; cleared on up or cancel.
     */
    private boolean mTracking;
    protected View mFrontView;

    public ProductListSwipeableLayout(final Context context) {
        this(context, null);
    }

    public ProductListSwipeableLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductListSwipeableLayout(final Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        FloatEvaluator evaluator = new FloatEvaluator();
        // The animator runs only a fraction from 0 to 1 over 500 ms. The update listener maps that
        // fraction onto mAnimFrom..mAnimTo, so the same animator works from any start position.
        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.setDuration(500);
        mAnimator.addUpdateListener(animator -> {
            float value = evaluator.evaluate(animator.getAnimatedFraction(), mAnimFrom, mAnimTo);
            translateTo(value);
        });
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Timber.d("item swipe animation ended, mIsSwipeToCollect: %b", mIsSwipeToCollect);
                // The flag is reset after every animation, so later returns after a remove or a
                // cancel never trigger a collect.
                if (mIsSwipeToCollect) {
                    collectItem();
                }
                mIsSwipeToCollect = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Width in pixels, the basis for both the trigger distance and the drag limit.
        mWidth = w;
    }

    protected abstract void removeItem();

    protected abstract void collectItem();

    protected abstract void handleClick();

    protected abstract boolean isSwipeToCollectSupported();

    protected abstract boolean isSwipeToRemoveSupported();

    /**
     * Starting from the current translation gives a smooth return from wherever the finger let go.
     */
    protected void moveToDefault() {
        mAnimFrom = mFrontView.getTranslationX();
        mAnimTo = 0;

        mAnimator.start();
    }

    private void translateTo(final float translation) {
        mFrontView.setTranslationX(translation);
    }

    private void init() {
        // The inflated layout must contain R.id.front_view; otherwise mFrontView is null and
        // setOnTouchListener throws a NullPointerException.
        mFrontView = findViewById(R.id.front_view);
        mFrontView.setOnTouchListener(mOnTouchListener);
    }

    private final OnTouchListener mOnTouchListener = new OnTouchListener() {
        // Raw screen coordinates are used so that the deltas do not shift as the front view itself
        // is translated.
        private float mDownX;
        private float mDownY;
        private float mInitialTx;

        @Override
        public boolean onTouch(final View view, final MotionEvent motionEvent) {
            final ViewParent parent = getParent();

            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    Timber.d("ACTION_DOWN");

                    mDownX = motionEvent.getRawX();
                    mDownY = motionEvent.getRawY();
                    // The current translation is saved so that a drag started mid-animation
                    // continues from where the view is.
                    mInitialTx = mFrontView.getTranslationX();
                    mFrontView.setPressed(true);

                    // Returning true on down is what delivers the rest of the gesture to this
                    // listener.
                    return true;
                }

                case MotionEvent.ACTION_UP: {
                    Timber.d("ACTION_UP, tracking: %b, parent: %s", mTracking, parent);

                    if (parent != null) {
                        // Gives touch interception back to the parent once the gesture ends.
                        parent.requestDisallowInterceptTouchEvent(false);
                    }

                    mFrontView.setPressed(false);

                    if (mTracking) {
                        mTracking = false;

                        // With the 1080 px example, a release at 300 px counts as a right swipe
                        // and one at -200 px counts as neither.
                        final float translationTrigger = mWidth / SHARE_OF_VIEW_TO_TRIGGER;
                        final float translationX = mFrontView.getTranslationX();

                        final boolean isSwipeRightTriggered = translationX > translationTrigger;
                        final boolean isSwipeLeftTriggered = translationX < -translationTrigger;
                        boolean isSwipeToOffer = false;
                        boolean isSwipeRemove = false;

                        final boolean isRTL = LocaleUtil.isLanguageRTLSupported();

                        Timber.d("ACTION_UP isRTL: %b, isSwipeRight: %b, isSwipeLeft: %b", isRTL,
                                isSwipeRightTriggered, isSwipeLeftTriggered);

                        // In right-to-left languages a left swipe collects and a right swipe
                        // removes.
                        if (isRTL) {
                            isSwipeToOffer = isSwipeLeftTriggered;
                            isSwipeRemove = isSwipeRightTriggered;
                        } else {
                            isSwipeToOffer = isSwipeRightTriggered;
                            isSwipeRemove = isSwipeLeftTriggered;
                        }

                        // Remove is called immediately, before the view animates back. Collect
                        // waits for the animation end listener.
                        if (isSwipeToOffer) {
                            mIsSwipeToCollect = true;
                        } else if (isSwipeRemove) {
                            mIsSwipeToCollect = false;
                            removeItem();
                        }

                        moveToDefault();

                        return true;
                    } else {
                        // Reached only when no drag was tracked; it then falls through to break
                        // and returns false.
                        handleClick();
                    }
                }

                break;

                case MotionEvent.ACTION_CANCEL: {
                    Timber.d("ACTION_CANCEL");

                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }

                    mFrontView.setPressed(false);

                    if (mTracking) {
                        mTracking = false;
                        // A cancelled drag returns to rest without running remove or collect.
                        moveToDefault();
                    }
                }

                break;

                case MotionEvent.ACTION_MOVE: {
                    mIsSwipeToCollect = false;
                    final float deltaX = motionEvent.getRawX() - mDownX;
                    final float deltaY = motionEvent.getRawY() - mDownY;

                    // A drag begins when horizontal movement exceeds twice the touch slop and
                    // vertical movement is under half of it. With an 8 px slop, dx 20 and dy 9
                    // qualify, since 20 > 16 and 9 < 10. Once tracking starts, the test is skipped
                    // for the rest of the gesture.
                    if ((mTracking) || ((Math.abs(deltaX) > (ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2)) && ((Math.abs(deltaY) < (Math.abs(deltaX) / 2))))) {
                        mTracking = true;

                        if (parent != null) {
                            // Keeps a scrolling parent from taking over the gesture mid-drag.
                            parent.requestDisallowInterceptTouchEvent(true);
                        }

                        mFrontView.setPressed(false);

                        final float maxTranslation = mWidth / 2;
                        // Movement happens only while the current translation is within half the
                        // width; nextTranslation is clamped below.
                        if (Math.abs(mFrontView.getTranslationX()) <= maxTranslation) {
                            final float nextTranslation = mInitialTx + deltaX;

                            final boolean isRTL = LocaleUtil.isLanguageRTLSupported();
                            // Direction comes from the total offset since ACTION_DOWN, not from
                            // the last frame.
                            final boolean isSwipeRemove = (isRTL ?
                                    deltaX > 0 :
                                    deltaX < 0);

                            final boolean isSwipeRemoveSupported = isSwipeToRemoveSupported();
                            final boolean isSwipeOfferSupported = isSwipeToCollectSupported();

                            Timber.d("ACTION_MOVE, isSwipeToRemove: %b, isSwipeToRemoveSupported: %b isSwipeToCollectSupported: %b",
                                    isSwipeRemove, isSwipeRemoveSupported, isSwipeOfferSupported);

                            // A swipe in an unsupported direction is consumed, but the view does
                            // not move.
                            if ((isSwipeRemove && !isSwipeRemoveSupported) ||
                                    (!isSwipeRemove && !isSwipeOfferSupported)) {
                                return true;
                            }

                            // Clamp example: width 1000 gives a limit of 500, so mInitialTx 0 with
                            // deltaX 620 places the view at 500.
                            if (nextTranslation > maxTranslation) {
                                translateTo(maxTranslation);
                            } else if (nextTranslation < -maxTranslation) {
                                translateTo(-maxTranslation);
                            } else if (nextTranslation >= -maxTranslation && nextTranslation <= maxTranslation) {
                                translateTo(mInitialTx + deltaX);
                            }

                            return true;
                        }
                    }
                }

                break;

                default: {
                    Timber.d("Ignoring touch event: %s", motionEvent.getActionMasked());
                }

                break;
            }

            // Events not consumed above, including clicks and cancels, return false.
            return false;
        }
    };
}
