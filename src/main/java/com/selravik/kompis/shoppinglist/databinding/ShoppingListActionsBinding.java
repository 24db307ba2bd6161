/*
 * Binds the shopping list action bar, a LinearLayout holding the add-all control with its icon,
 * text and progress bar, plus the empty-bag and remove-collected buttons. Both inflate overloads
 * end in bind. bind resolves the six children in a fixed order and throws naming the first one it
 * cannot find, so a returned binding has every field set.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.shoppinglist.R;

public final class ShoppingListActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout, not a button, that groups ivAddToCart, tvAddToCart and progressAddToCart as
   * one control.
   */
  @NonNull
  public final LinearLayout addAllItem;

  @NonNull
  public final Button emptyBag;

  @NonNull
  public final ImageView ivAddToCart;

  @NonNull
  public final ProgressBar progressAddToCart;

  @NonNull
  public final Button removeCollected;

  @NonNull
  public final TextView tvAddToCart;

  private ShoppingListActionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addAllItem, @NonNull Button emptyBag, @NonNull ImageView ivAddToCart,
      @NonNull ProgressBar progressAddToCart, @NonNull Button removeCollected,
      @NonNull TextView tvAddToCart) {
    this.rootView = rootView;
    this.addAllItem = addAllItem;
    this.emptyBag = emptyBag;
    this.ivAddToCart = ivAddToCart;
    this.progressAddToCart = progressAddToCart;
    this.removeCollected = removeCollected;
    this.tvAddToCart = tvAddToCart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingListActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds manually, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.shopping_list_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListActionsBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failing lookup's ID for the error message below. Reordering the
    // lookups changes which ID gets reported when several are missing.
    missingId: {
      id = R.id.add_all_item;
      LinearLayout addAllItem = ViewBindings.findChildViewById(rootView, id);
      if (addAllItem == null) {
        break missingId;
      }

      id = R.id.empty_bag;
      Button emptyBag = ViewBindings.findChildViewById(rootView, id);
      if (emptyBag == null) {
        break missingId;
      }

      id = R.id.iv_add_to_cart;
      ImageView ivAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToCart == null) {
        break missingId;
      }

      id = R.id.progress_add_to_cart;
      ProgressBar progressAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (progressAddToCart == null) {
        break missingId;
      }

      id = R.id.remove_collected;
      Button removeCollected = ViewBindings.findChildViewById(rootView, id);
      if (removeCollected == null) {
        break missingId;
      }

      id = R.id.tv_add_to_cart;
      TextView tvAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToCart == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ShoppingListActionsBinding((LinearLayout) rootView, addAllItem, emptyBag,
          ivAddToCart, progressAddToCart, removeCollected, tvAddToCart);
    }
    // getResourceName turns the ID into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
