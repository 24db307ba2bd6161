/*
 * Gives typed access to the content FrameLayout and the toolbar of the scan_and_shop_checkout
 * layout, rooted in a ConstraintLayout. Inflation always happens detached; the root is added to
 * parent afterwards only when attachToParent is true, and then bind resolves content and toolbar
 * by id. A missing view stops the lookup and throws NullPointerException with that id's resource
 * name, so callers never get a binding with a null field.
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.ui.IkeaToolBar;
import com.selravik.storeapp.scanandshop.R;

public final class ScanAndShopCheckoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final IkeaToolBar toolbar;

  private ScanAndShopCheckoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull IkeaToolBar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanAndShopCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanAndShopCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scan_and_shop_checkout, parent, false);
    // parent must be non-null when attachToParent is true; the one-argument inflate passes null
    // together with false, so it never reaches this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanAndShopCheckoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view under this id must be of the custom toolbar class, because the generic lookup
      // result is assigned to that type and a different class throws ClassCastException.
      IkeaToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ScanAndShopCheckoutBinding((ConstraintLayout) rootView, content, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
