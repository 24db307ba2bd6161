/*
 * Binds the products_on_welcome layout, whose RelativeLayout root holds a TabLayout and a
 * LeaveVerticalScrollForParentViewPager. inflate creates the view unattached, adds it to the
 * parent only on request, and passes it to bind. bind looks up the tab layout first and then the
 * pager, and builds the binding only when both exist; otherwise it throws with the missing id's
 * resource name.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.selravik.ikano.store.R;
import com.selravik.kompis.view.LeaveVerticalScrollForParentViewPager;

public final class ProductsOnWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabLayoutIndicator;

  @NonNull
  public final LeaveVerticalScrollForParentViewPager viewPager;

  private ProductsOnWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabLayoutIndicator,
      @NonNull LeaveVerticalScrollForParentViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayoutIndicator = tabLayoutIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsOnWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsOnWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's layout parameters. Attaching happens through
    // addView, which throws a NullPointerException if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.products_on_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsOnWelcomeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The tab layout is checked first, so if neither view exists the message names
    // tab_layout_indicator.
    missingId: {
      id = R.id.tab_layout_indicator;
      TabLayout tabLayoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // If a view with this id exists but is not a LeaveVerticalScrollForParentViewPager, the
      // assignment throws ClassCastException instead of taking the missing-id path.
      LeaveVerticalScrollForParentViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ProductsOnWelcomeBinding((RelativeLayout) rootView, tabLayoutIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
