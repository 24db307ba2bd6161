/*
 * Holds direct references to the root ConstraintLayout and the three child views of the
 * barcode_content_view layout, so callers reach them without repeated lookups. Both inflate
 * overloads build the view tree and hand its root to bind, which finds each child by ID and
 * creates the holder. getRoot returns that root so it can be placed in a container.
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.storeapp.scanandshop.R;
import com.selravik.storeapp.scanandshop.ui.CheckoutImageView;

public final class BarcodeContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckoutImageView barcodeView;

  @NonNull
  public final TextView checkoutBody;

  @NonNull
  public final TextView checkoutTitle;

  private BarcodeContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckoutImageView barcodeView, @NonNull TextView checkoutBody,
      @NonNull TextView checkoutTitle) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.checkoutBody = checkoutBody;
    this.checkoutTitle = checkoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so the holder is built around its own root; the
    // addView below attaches it only when asked, which requires parent to be non-null in that
    // case.
    View root = inflater.inflate(R.layout.barcode_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeContentViewBinding bind(@NonNull View rootView) {
    // Tracks the ID currently looked up so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the ID that was not found; for example, if barcodeView is found but checkout_body is
    // not, id is R.id.checkout_body and the message names that resource.
    missingId: {
      id = R.id.barcodeView;
      CheckoutImageView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.checkout_body;
      TextView checkoutBody = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBody == null) {
        break missingId;
      }

      id = R.id.checkout_title;
      TextView checkoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTitle == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BarcodeContentViewBinding((ConstraintLayout) rootView, barcodeView, checkoutBody,
          checkoutTitle);
    }
    // Reached only after a break; getResourceName turns the numeric ID into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
