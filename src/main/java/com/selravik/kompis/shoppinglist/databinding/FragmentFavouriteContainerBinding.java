/*
 * Gathers the views of the fragment_favourite_container layout into one object, so callers reach
 * each widget through a final field instead of repeated id lookups. Both inflate overloads create
 * the view tree and pass its root to bind. bind finds every required child by id, in a fixed
 * order, and wraps the nested header through ShoppingListHeaderBinding. Only when every lookup
 * succeeds does it build the instance through the private constructor. The fields are final, so a
 * binding keeps pointing at the views it found at bind time, and getRoot returns the top
 * ConstraintLayout.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.shoppinglist.R;

public final class FragmentFavouriteContainerBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; the public field root holds this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar changeStateProgressBar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FragmentContainerView fragmentOverlayContainerMain;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMenuAction;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final ConstraintLayout root;

  /**
   * A binding object for a nested layout rather than a plain view, so the views inside the header
   * are reached through this object's own fields.
   */
  @NonNull
  public final ShoppingListHeaderBinding storeSelectionView;

  @NonNull
  public final TextView tvTitle;

  private FragmentFavouriteContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar changeStateProgressBar, @NonNull ComposeView composeView,
      @NonNull FragmentContainerView fragmentOverlayContainerMain,
      @NonNull RelativeLayout header, @NonNull ImageView ivAdd, @NonNull ImageView ivBack,
      @NonNull ImageView ivMenuAction, @NonNull RelativeLayout progressBar,
      @NonNull ConstraintLayout root, @NonNull ShoppingListHeaderBinding storeSelectionView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.changeStateProgressBar = changeStateProgressBar;
    this.composeView = composeView;
    this.fragmentOverlayContainerMain = fragmentOverlayContainerMain;
    this.header = header;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivMenuAction = ivMenuAction;
    this.progressBar = progressBar;
    this.root = root;
    this.storeSelectionView = storeSelectionView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouriteContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouriteContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params for the root,
    // while attachToRoot stays false so the returned view is the root itself and not the parent.
    // Attaching is done by addView below, which throws a NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.fragment_favourite_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouriteContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, so control reaches
    // the error code below with id still holding the id that failed. Lookups stop at the first
    // miss: if both ivAdd and tvTitle are absent, only ivAdd is reported.
    missingId: {
      id = R.id.change_state_progressBar;
      ProgressBar changeStateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (changeStateProgressBar == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.fragment_overlay_container_main;
      FragmentContainerView fragmentOverlayContainerMain = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOverlayContainerMain == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMenuAction;
      ImageView ivMenuAction = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuAction == null) {
        break missingId;
      }

      id = R.id.progressBar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only beneath the
      // view it is given. A root that is not a ConstraintLayout throws ClassCastException here,
      // but only after the eight lookups above have succeeded.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.store_selection_view;
      View storeSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (storeSelectionView == null) {
        break missingId;
      }
      // The nested bind resolves the views inside the header; nothing it throws is caught here, so
      // such an error escapes without this method's missing-view message.
      ShoppingListHeaderBinding binding_storeSelectionView = ShoppingListHeaderBinding.bind(storeSelectionView);

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as root.
      return new FragmentFavouriteContainerBinding((ConstraintLayout) rootView,
          changeStateProgressBar, composeView, fragmentOverlayContainerMain, header, ivAdd, ivBack,
          ivMenuAction, progressBar, root, binding_storeSelectionView, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // absent view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
