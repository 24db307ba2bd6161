package com.selravik.kompis.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.selravik.kompis.base.databinding.UndoButtonWithProgressBinding;

/**
 * An undo button with a bar that runs down while the user may still undo. When the bar has run
 * out, the pending action goes ahead; a tap on undo stops the bar and calls the undo listener.
 */
public class UndoProgressView extends FrameLayout {

    /** How long the user has to undo. */
    private static final long UNDO_TIME_MS = 3000;
    private static final int PROGRESS_MAX = 1000;

    private UndoButtonWithProgressBinding mBinding;
    private ObjectAnimator mAnimator;
    private View.OnClickListener mOnUndoClickListener;

    public UndoProgressView(final Context context) {
        super(context);
        init();
    }

    public UndoProgressView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UndoProgressView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBinding = UndoButtonWithProgressBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mBinding.undoProgress.setMax(PROGRESS_MAX);
        mBinding.undoButton.setOnClickListener(view -> {
            cancelProgress();
            if (mOnUndoClickListener != null) {
                mOnUndoClickListener.onClick(view);
            }
        });
    }

    public void setOnUndoClickListener(final View.OnClickListener listener) {
        mOnUndoClickListener = listener;
    }

    /**
     * Runs the bar down; when it has run out without undo, onFinished runs.
     */
    public void startProgress(final Runnable onFinished) {
        cancelProgress();
        mBinding.undoProgress.setProgress(PROGRESS_MAX);
        mAnimator = ObjectAnimator.ofInt(mBinding.undoProgress, "progress", PROGRESS_MAX, 0);
        mAnimator.setDuration(UNDO_TIME_MS);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(final Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                if (!mCancelled && onFinished != null) {
                    onFinished.run();
                }
            }
        });
        mAnimator.start();
    }

    /**
     * Stops the bar; the pending action does not run.
     */
    public void cancelProgress() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
