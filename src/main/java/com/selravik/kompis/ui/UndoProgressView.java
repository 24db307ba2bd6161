package com.selravik.kompis.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ObjectAnimator mAnimator;
    private Runnable mPendingAction;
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
     * Runs the bar down; when the undo time has passed without undo, onFinished runs. The time is
     * kept by a timer, not by the bar, so it holds also when the system turns animations off.
     */
    public void startProgress(final Runnable onFinished) {
        cancelProgress();
        mPendingAction = () -> {
            mPendingAction = null;
            if (onFinished != null) {
                onFinished.run();
            }
        };
        mHandler.postDelayed(mPendingAction, UNDO_TIME_MS);
        mAnimator = ObjectAnimator.ofInt(mBinding.undoProgress, "progress", PROGRESS_MAX, 0);
        mAnimator.setDuration(UNDO_TIME_MS);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.start();
    }

    /**
     * Stops the bar; the pending action does not run.
     */
    public void cancelProgress() {
        if (mPendingAction != null) {
            mHandler.removeCallbacks(mPendingAction);
            mPendingAction = null;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
