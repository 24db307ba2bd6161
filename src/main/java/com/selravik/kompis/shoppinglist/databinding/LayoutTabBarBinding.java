/*
 * Binds the tab bar layout: a RelativeLayout root holding a tabs wrapper and an indicator view
 * inside its own wrapper. inflate creates the tree detached, optionally adds it to the parent, and
 * calls bind. bind looks up the three required children in turn and stops at the first missing
 * one, then throws with that view's resource name. No state is kept beyond the final view
 * references.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.shoppinglist.R;

public final class LayoutTabBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View viewIndicator;

  @NonNull
  public final LinearLayout viewIndicatorWrapper;

  @NonNull
  public final LinearLayout viewTabsWrapper;

  private LayoutTabBarBinding(@NonNull RelativeLayout rootView, @NonNull View viewIndicator,
      @NonNull LinearLayout viewIndicatorWrapper, @NonNull LinearLayout viewTabsWrapper) {
    this.rootView = rootView;
    this.viewIndicator = viewIndicator;
    this.viewIndicatorWrapper = viewIndicatorWrapper;
    this.viewTabsWrapper = viewTabsWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the manual addView below does, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabBarBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a failed lookup leaves the offending ID here for the error
    // message.
    int id;
    missingId: {
      id = R.id.view_indicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      id = R.id.view_indicator_wrapper;
      LinearLayout viewIndicatorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicatorWrapper == null) {
        break missingId;
      }

      id = R.id.view_tabs_wrapper;
      LinearLayout viewTabsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (viewTabsWrapper == null) {
        break missingId;
      }

      // Only reached once all three children are found; the root is cast to RelativeLayout here,
      // and any other root type throws ClassCastException.
      return new LayoutTabBarBinding((RelativeLayout) rootView, viewIndicator, viewIndicatorWrapper,
          viewTabsWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
