/*
 * Wraps carousel_with_header, whose root is a CardView holding one FrameLayout, carouselContent,
 * that serves as the content slot. Either inflate path ends in bind, which finds that slot by id
 * or throws NullPointerException with its resource name.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class CarouselWithHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout carouselContent;

  private CarouselWithHeaderBinding(@NonNull CardView rootView,
      @NonNull FrameLayout carouselContent) {
    this.rootView = rootView;
    this.carouselContent = carouselContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The unattached inflate returns the CardView root; attaching is done by hand below and
    // requires a parent when requested.
    View root = inflater.inflate(R.layout.carousel_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselWithHeaderBinding bind(@NonNull View rootView) {
    // The lookup and the error message both use carousel_content directly; changing one without
    // the other would report the wrong id.
    FrameLayout carouselContent = ViewBindings.findChildViewById(rootView, R.id.carousel_content);
    if (carouselContent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.carousel_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // getRoot returns a CardView, so this cast throws if the layout root is of another type.
    return new CarouselWithHeaderBinding((CardView) rootView, carouselContent);
  }
}
