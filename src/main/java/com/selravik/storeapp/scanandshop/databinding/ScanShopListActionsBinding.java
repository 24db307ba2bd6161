/*
 * Binds the two buttons of the scan_shop_list_actions layout to typed fields. Both inflate
 * overloads inflate without attaching, optionally add the root to the parent, then call bind. bind
 * looks up each button by ID and throws if either one is absent, naming the missing ID.
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.storeapp.scanandshop.R;

public final class ScanShopListActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button emptyBag;

  @NonNull
  public final Button removeCollected;

  private ScanShopListActionsBinding(@NonNull LinearLayout rootView, @NonNull Button emptyBag,
      @NonNull Button removeCollected) {
    this.rootView = rootView;
    this.emptyBag = emptyBag;
    this.removeCollected = removeCollected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanShopListActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanShopListActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, so
    // bind receives the right view; attaching is done by hand below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.scan_shop_list_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanShopListActionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the ID it was
    // looking for; if remove_collected is missing, id is R.id.remove_collected and the exception
    // names it.
    missingId: {
      id = R.id.empty_bag;
      Button emptyBag = ViewBindings.findChildViewById(rootView, id);
      if (emptyBag == null) {
        break missingId;
      }

      id = R.id.remove_collected;
      Button removeCollected = ViewBindings.findChildViewById(rootView, id);
      if (removeCollected == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ScanShopListActionsBinding((LinearLayout) rootView, emptyBag, removeCollected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
