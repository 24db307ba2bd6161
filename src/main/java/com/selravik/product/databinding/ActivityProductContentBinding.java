/*
 * Binds the product-content layout, whose FrameLayout root must contain a child FrameLayout with
 * the content id. Both inflate overloads inflate the layout without attaching it, add it to the
 * parent by hand if asked, and then pass it to bind, which checks the child and builds the holder.
 * A missing child makes bind throw a NullPointerException naming the resource.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.product.R;

public final class ActivityProductContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  private ActivityProductContentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, so bind searches the inflated
    // layout and not the parent.
    View root = inflater.inflate(R.layout.activity_product_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductContentBinding bind(@NonNull View rootView) {
    // Only one child is required, so no labeled block is needed; the failure is handled in place.
    int id = R.id.content;
    FrameLayout content = ViewBindings.findChildViewById(rootView, id);
    if (content == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root view to be a FrameLayout.
    return new ActivityProductContentBinding((FrameLayout) rootView, content);
  }
}
