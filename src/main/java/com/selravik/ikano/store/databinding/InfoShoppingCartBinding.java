/*
 * View binding for an info layout with a title, a subtext, a got-it button, and two cards (store
 * and online), each holding an icon and text. inflate inflates the layout without attaching it,
 * adds it to the parent if asked, and passes the root to bind. bind looks up each required child
 * by id in a fixed order. If one is missing it fails with that view's resource name; if all are
 * found it builds the immutable holder.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class InfoShoppingCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button gotItButton;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final ImageView ivStore;

  @NonNull
  public final ConstraintLayout onlineCard;

  @NonNull
  public final ConstraintLayout storeCard;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView title;

  /**
   * Held as a plain View, since only its presence is required.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvStoreDesc;

  private InfoShoppingCartBinding(@NonNull ConstraintLayout rootView, @NonNull Button gotItButton,
      @NonNull ImageView ivOnline, @NonNull ImageView ivStore,
      @NonNull ConstraintLayout onlineCard, @NonNull ConstraintLayout storeCard,
      @NonNull TextView subtext, @NonNull TextView title, @NonNull View topView,
      @NonNull TextView tvOnline, @NonNull TextView tvStore, @NonNull TextView tvStoreDesc) {
    this.rootView = rootView;
    this.gotItButton = gotItButton;
    this.ivOnline = ivOnline;
    this.ivStore = ivStore;
    this.onlineCard = onlineCard;
    this.storeCard = storeCard;
    this.subtext = subtext;
    this.title = title;
    this.topView = topView;
    this.tvOnline = tvOnline;
    this.tvStore = tvStore;
    this.tvStoreDesc = tvStoreDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but with the parent still given keeps the parent's layout
    // parameters and returns the inflated root itself.
    View root = inflater.inflate(R.layout.info_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoShoppingCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id before it searches, so a break leaves id holding the first missing
    // view's id. Views after that one are not checked.
    missingId: {
      id = R.id.got_it_button;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches.
      Button gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.ivOnline;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.ivStore;
      ImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.online_card;
      ConstraintLayout onlineCard = ViewBindings.findChildViewById(rootView, id);
      if (onlineCard == null) {
        break missingId;
      }

      id = R.id.store_card;
      ConstraintLayout storeCard = ViewBindings.findChildViewById(rootView, id);
      if (storeCard == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvOnline;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tvStore;
      TextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.tvStoreDesc;
      TextView tvStoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDesc == null) {
        break missingId;
      }

      // This is reached only when all eleven views were found. The root is cast to
      // ConstraintLayout, which throws if the layout's root has another type.
      return new InfoShoppingCartBinding((ConstraintLayout) rootView, gotItButton, ivOnline, ivStore,
          onlineCard, storeCard, subtext, title, topView, tvOnline, tvStore, tvStoreDesc);
    }
    // getResourceName gives the full name in the package:type/entry form. For example, a missing
    // ivStore produces a message ending in id/ivStore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
