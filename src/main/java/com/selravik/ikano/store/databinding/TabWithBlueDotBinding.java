/*
 * Binds the tab_with_blue_dot layout: a RelativeLayout root with an icon and a dot view. bind
 * looks up nav_icon and then tab_dot, and throws a NullPointerException naming the first missing
 * id. Only the root is cast to a concrete container type.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class TabWithBlueDotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView navIcon;

  /**
   * Typed as plain View, so any widget class carrying id tab_dot satisfies the lookup; callers can
   * only use View methods such as visibility on it.
   */
  @NonNull
  public final View tabDot;

  private TabWithBlueDotBinding(@NonNull RelativeLayout rootView, @NonNull ImageView navIcon,
      @NonNull View tabDot) {
    this.rootView = rootView;
    this.navIcon = navIcon;
    this.tabDot = tabDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabWithBlueDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabWithBlueDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_with_blue_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabWithBlueDotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav_icon;
      // Looked up first, so it is the one reported when both children are absent.
      ImageView navIcon = ViewBindings.findChildViewById(rootView, R.id.nav_icon);
      if (navIcon == null) {
        break missingId;
      }

      id = R.id.tab_dot;
      // The id is assigned before the lookup so the error path can name tab_dot if it is missing.
      View tabDot = ViewBindings.findChildViewById(rootView, R.id.tab_dot);
      if (tabDot == null) {
        break missingId;
      }

      // Built only when both lookups succeed; the cast to RelativeLayout throws ClassCastException
      // for any other root type.
      return new TabWithBlueDotBinding((RelativeLayout) rootView, navIcon, tabDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
