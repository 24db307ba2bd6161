/*
 * Holds a reference to the header TabLayout that this layout adds into a caller's container.
 * inflate attaches the layout to the given parent and binds against that parent, so getRoot
 * returns the container itself. bind throws a NullPointerException naming header_tabs if no such
 * view is found below the root it receives.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.selravik.kompis.base.R;

public final class HeaderTabsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TabLayout headerTabs;

  /**
   * rootView is the view passed to bind, which after inflate is the caller's parent.
   */
  private HeaderTabsBinding(@NonNull View rootView, @NonNull TabLayout headerTabs) {
    this.rootView = rootView;
    this.headerTabs = headerTabs;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTabsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here with the
    // message "parent", because the layout is only bound through its container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into a non-null parent attaches the views, so the tabs can then be found by
    // searching the parent.
    inflater.inflate(R.layout.header_tabs, parent);
    return bind(parent);
  }

  @NonNull
  public static HeaderTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_tabs;
      TabLayout headerTabs = ViewBindings.findChildViewById(rootView, id);
      if (headerTabs == null) {
        break missingId;
      }

      return new HeaderTabsBinding(rootView, headerTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
