/*
 * A view-binding holder for list_row_recently_viewed with no data-binding variables. bind finds
 * the included add-to-cart layout, the image and the row layout by ID inside the root, wraps the
 * included view in its own binding and returns them all as final fields. If any view is missing,
 * bind throws a NullPointerException naming the first missing ID. inflate builds the view from the
 * layout and passes it to bind, so callers fill view content through the fields.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.databinding.ItemAddToCartAndWishlistBinding;

public final class ListRowRecentlyViewedBinding implements ViewBinding {
  /**
   * The layout's root; getRoot returns it for adding to a parent or a list.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included add-to-cart layout, created from the included view in bind.
   */
  @NonNull
  public final ItemAddToCartAndWishlistBinding addToCart;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final LinearLayout rowLayout;

  private ListRowRecentlyViewedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemAddToCartAndWishlistBinding addToCart, @NonNull ImageView productIcon,
      @NonNull LinearLayout rowLayout) {
    this.rootView = rootView;
    this.addToCart = addToCart;
    this.productIcon = productIcon;
    this.rowLayout = rowLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowRecentlyViewedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowRecentlyViewedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root reaches bind, then adds it to the parent
    // only when asked; attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.list_row_recently_viewed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowRecentlyViewedBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be reported
    int id;
    // Any failed lookup breaks out of this labelled block to the error path below, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.addToCart;
      View addToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own views and may throw for them before the
      // lookups here finish.
      ItemAddToCartAndWishlistBinding binding_addToCart = ItemAddToCartAndWishlistBinding.bind(addToCart);

      id = R.id.product_icon;
      ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        break missingId;
      }

      id = R.id.row_layout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws a ClassCastException.
      return new ListRowRecentlyViewedBinding((ConstraintLayout) rootView, binding_addToCart,
          productIcon, rowLayout);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
