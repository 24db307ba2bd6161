/*
 * Binds the enlarge-images layout: it inflates the layout, or takes an existing root view, then
 * looks up the close button, the view pager and the page indicator by id. bind is the single path
 * that checks every required view and builds the holder; both inflate overloads end in it. If a
 * required child is absent, it throws a NullPointerException naming the missing resource id. The
 * root itself must be a ConstraintLayout and is exposed both as getRoot() and as topLayout.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.selravik.product.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class ActivityEnlargeImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton crossButton;

  @NonNull
  public final ViewPager enlargeViewPager;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ConstraintLayout topLayout;

  private ActivityEnlargeImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton crossButton, @NonNull ViewPager enlargeViewPager,
      @NonNull CirclePageIndicator indicator, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.crossButton = crossButton;
    this.enlargeViewPager = enlargeViewPager;
    this.indicator = indicator;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnlargeImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnlargeImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is the view bind must search; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_enlarge_images, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnlargeImagesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break the id still names the first
    // child that was not found.
    missingId: {
      id = R.id.cross_button;
      ImageButton crossButton = ViewBindings.findChildViewById(rootView, id);
      if (crossButton == null) {
        break missingId;
      }

      id = R.id.enlargeViewPager;
      ViewPager enlargeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (enlargeViewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // topLayout and the root are the same view, and both casts throw ClassCastException if the
      // layout root is not a ConstraintLayout.
      ConstraintLayout topLayout = (ConstraintLayout) rootView;

      return new ActivityEnlargeImagesBinding((ConstraintLayout) rootView, crossButton,
          enlargeViewPager, indicator, topLayout);
    }
    // Resolves the numeric id to its resource name so the exception message reads as a readable
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
