/*
 * A full-area layer that takes all touches while visible, and starts or stops its first Lottie
 * animation child when it is shown or hidden. Every constructor calls init, so the layer blocks
 * touches however it is created. show and hide look the animation child up each time rather than
 * keeping a reference to it.
 */
package com.selravik.kompis.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A loading layer over the whole screen that blocks touches while it shows; the animation inside
 * runs only while it is shown.
 */
public class RichLoadingAnimationModalView extends FrameLayout {

    public RichLoadingAnimationModalView(final Context context) {
        super(context);
        init();
    }

    public RichLoadingAnimationModalView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichLoadingAnimationModalView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Making the frame clickable means it consumes touch events, so views beneath it receive
        // none while it is visible.
        setClickable(true);
    }

    public void show() {
        setVisibility(View.VISIBLE);
        LottieAnimationView animation = findAnimation();
        // An animation whose composition has not loaded yet is not started; in that case show only
        // makes the layer visible.
        if (animation != null && animation.getComposition() != null) {
            animation.playAnimation();
        }
    }

    public void hide() {
        LottieAnimationView animation = findAnimation();
        if (animation != null) {
            // The animation is cancelled before hiding, so a hidden layer leaves no animation
            // running.
            animation.cancelAnimation();
        }
        setVisibility(View.GONE);
    }

    @Nullable
    private LottieAnimationView findAnimation() {
        // Returns the first matching direct child in child order; deeper descendants are not
        // searched, and null means no direct child is an animation view.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof LottieAnimationView) {
                return (LottieAnimationView) getChildAt(i);
            }
        }
        return null;
    }
}
