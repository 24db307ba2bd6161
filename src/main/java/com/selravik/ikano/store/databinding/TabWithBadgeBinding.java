/*
 * Binds the tab_with_badge layout: a RelativeLayout root with an icon and a badge. bind looks up
 * nav_icon and then tab_badge, and throws a NullPointerException naming the first id that is
 * missing. The root is cast, not looked up, so it must be a RelativeLayout.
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
import com.selravik.kompis.view.BadgeTextView;

public final class TabWithBadgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView navIcon;

  /**
   * Typed as BadgeTextView, so the view with id tab_badge must be that class or a subclass for the
   * lookup result to fit.
   */
  @NonNull
  public final BadgeTextView tabBadge;

  private TabWithBadgeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView navIcon,
      @NonNull BadgeTextView tabBadge) {
    this.rootView = rootView;
    this.navIcon = navIcon;
    this.tabBadge = tabBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabWithBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabWithBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_with_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabWithBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first; if both views are missing, only nav_icon is named in the error.
      id = R.id.nav_icon;
      ImageView navIcon = ViewBindings.findChildViewById(rootView, R.id.nav_icon);
      if (navIcon == null) {
        break missingId;
      }

      // The id is reassigned before this lookup so a failure reports tab_badge.
      id = R.id.tab_badge;
      BadgeTextView tabBadge = ViewBindings.findChildViewById(rootView, R.id.tab_badge);
      if (tabBadge == null) {
        break missingId;
      }

      // Returned only when both children exist; the cast to RelativeLayout throws if the root is
      // of another type.
      return new TabWithBadgeBinding((RelativeLayout) rootView, navIcon, tabBadge);
    }
    // Converts the failing id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
