/*
 * Binds the views of the in_stock_subscription_expired layout to typed fields, so callers reach
 * the image, message, description and title views without finding them one by one. Both inflate
 * overloads end in bind. bind looks up the four children by id in a fixed order and throws if any
 * is absent, so a binding only exists for a complete layout. The root is cast to LinearLayout, so
 * the layout's root has to be one.
 */
package com.selravik.kompis.instocksubscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.instocksubscription.R;

public final class InStockSubscriptionExpiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView inStockExpiredImageView;

  @NonNull
  public final TextView inStockExpiredMessage;

  @NonNull
  public final TextView inStockExpiredProductDescription;

  @NonNull
  public final TextView inStockExpiredTitle;

  private InStockSubscriptionExpiredBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView inStockExpiredImageView, @NonNull TextView inStockExpiredMessage,
      @NonNull TextView inStockExpiredProductDescription, @NonNull TextView inStockExpiredTitle) {
    this.rootView = rootView;
    this.inStockExpiredImageView = inStockExpiredImageView;
    this.inStockExpiredMessage = inStockExpiredMessage;
    this.inStockExpiredProductDescription = inStockExpiredProductDescription;
    this.inStockExpiredTitle = inStockExpiredTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InStockSubscriptionExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InStockSubscriptionExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params, and it
    // returns the layout's own root rather than the parent, which is what bind needs; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.in_stock_subscription_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InStockSubscriptionExpiredBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found
    int id;
    // Each failed lookup breaks out with id still holding the id just searched, so the message
    // after the block names the first missing view; only the return inside the block avoids the
    // throw.
    missingId: {
      id = R.id.in_stock_expired_image_view;
      ImageView inStockExpiredImageView = ViewBindings.findChildViewById(rootView, id);
      if (inStockExpiredImageView == null) {
        break missingId;
      }

      id = R.id.in_stock_expired_message;
      TextView inStockExpiredMessage = ViewBindings.findChildViewById(rootView, id);
      if (inStockExpiredMessage == null) {
        break missingId;
      }

      id = R.id.in_stock_expired_product_description;
      TextView inStockExpiredProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (inStockExpiredProductDescription == null) {
        break missingId;
      }

      id = R.id.in_stock_expired_title;
      TextView inStockExpiredTitle = ViewBindings.findChildViewById(rootView, id);
      if (inStockExpiredTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new InStockSubscriptionExpiredBinding((LinearLayout) rootView,
          inStockExpiredImageView, inStockExpiredMessage, inStockExpiredProductDescription,
          inStockExpiredTitle);
    }
    // Turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
