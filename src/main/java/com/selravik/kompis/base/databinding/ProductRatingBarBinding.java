/*
 * Binds the product_rating_bar layout, whose LinearLayout root is also exposed as ratingLayout,
 * together with an AppCompatRatingBar and two text views. inflate creates the root and passes it
 * to bind. bind looks up rating_bar, rating_nbr_reviews_text and rating_value_text by id. If any
 * of them is absent, bind throws instead of returning a binding.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class ProductRatingBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  /**
   * Refers to the same object as rootView; bind assigns it from the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final TextView ratingNbrReviewsText;

  @NonNull
  public final TextView ratingValueText;

  private ProductRatingBarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRatingBar ratingBar, @NonNull LinearLayout ratingLayout,
      @NonNull TextView ratingNbrReviewsText, @NonNull TextView ratingValueText) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.ratingLayout = ratingLayout;
    this.ratingNbrReviewsText = ratingNbrReviewsText;
    this.ratingValueText = ratingValueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductRatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductRatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_rating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductRatingBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.rating_bar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // Taking the root as ratingLayout means no null check is needed for it. The cast runs after
      // rating_bar was found, so a root of another type fails here with ClassCastException before
      // the two text views are searched.
      LinearLayout ratingLayout = (LinearLayout) rootView;

      id = R.id.rating_nbr_reviews_text;
      TextView ratingNbrReviewsText = ViewBindings.findChildViewById(rootView, id);
      if (ratingNbrReviewsText == null) {
        break missingId;
      }

      id = R.id.rating_value_text;
      TextView ratingValueText = ViewBindings.findChildViewById(rootView, id);
      if (ratingValueText == null) {
        break missingId;
      }

      return new ProductRatingBarBinding((LinearLayout) rootView, ratingBar, ratingLayout,
          ratingNbrReviewsText, ratingValueText);
    }
    // Runs only after a break; id then holds the last id tried, for example rating_value_text's id
    // when only the value text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
