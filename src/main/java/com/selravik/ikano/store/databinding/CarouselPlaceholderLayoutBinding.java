/*
 * Holds the FrameLayout root of carousel_placeholder_layout and its carouselPlaceholderText
 * TextView. inflate inflates without attaching, adds the root to a parent when asked and passes it
 * to bind, which fetches the text view or throws NullPointerException naming its id.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class CarouselPlaceholderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView carouselPlaceholderText;

  private CarouselPlaceholderLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView carouselPlaceholderText) {
    this.rootView = rootView;
    this.carouselPlaceholderText = carouselPlaceholderText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselPlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselPlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the placeholder root itself; a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.carousel_placeholder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselPlaceholderLayoutBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block; the id is written inline in both the lookup
    // and the error message, so the two must stay the same.
    TextView carouselPlaceholderText = ViewBindings.findChildViewById(rootView, R.id.carousel_placeholder_text);
    if (carouselPlaceholderText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.carousel_placeholder_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to FrameLayout and throws ClassCastException if the layout root is another
    // type.
    return new CarouselPlaceholderLayoutBinding((FrameLayout) rootView, carouselPlaceholderText);
  }
}
