/*
 * Provides an "animation" binding attribute for LottieAnimationView. The attribute loads the named
 * asset, starts playback and sets it to repeat indefinitely.
 */
package com.selravik.storeapp.scanandshop.ui;

import android.animation.ValueAnimator;

import androidx.databinding.BindingAdapter;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieAnimationViewBindings {

  private LottieAnimationViewBindings() {
    // Utility class
  }

  @BindingAdapter(value = "animation")
  public static void setAnimation(final LottieAnimationView lottieView, final String animationAssetName) {
    // The string is passed straight to setAnimation as an asset name.
    lottieView.setAnimation(animationAssetName);
    lottieView.playAnimation();
    // By default run in a loop
    lottieView.setRepeatCount(ValueAnimator.INFINITE);
  }
}
