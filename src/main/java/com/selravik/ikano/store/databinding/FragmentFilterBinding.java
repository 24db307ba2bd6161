/*
 * Binds the filter screen layout to typed fields. inflate creates the RelativeLayout tree, and
 * bind looks up each required child by id, wraps the included filter units in their own binding
 * classes and returns one object holding them all. Any required view that is not found aborts the
 * whole bind with an exception naming that view's resource, so callers get either a complete
 * binding or none.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout allFilter;

  @NonNull
  public final Button applyFilterBtn;

  /**
   * This field holds the binding of an included layout, not a raw view, and its own fields reach
   * the switch unit's children.
   */
  @NonNull
  public final SwitchFilterUnitBinding avalaibleFilter;

  @NonNull
  public final FrameLayout bottombarlay;

  @NonNull
  public final TextView cancelLink;

  @NonNull
  public final FilterUnitBinding categoryFilter;

  @NonNull
  public final FilterUnitBinding colorFilter;

  @NonNull
  public final LinearLayout filterBar;

  /**
   * This is the same object as rootView, because bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout mainlayfilter;

  @NonNull
  public final PriceFilterUnitBinding priceFilter;

  @NonNull
  public final TextView resetLink;

  @NonNull
  public final RelativeLayout searchProgress;

  @NonNull
  public final FilterUnitBinding sortFilter;

  private FragmentFilterBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout allFilter,
      @NonNull Button applyFilterBtn, @NonNull SwitchFilterUnitBinding avalaibleFilter,
      @NonNull FrameLayout bottombarlay, @NonNull TextView cancelLink,
      @NonNull FilterUnitBinding categoryFilter, @NonNull FilterUnitBinding colorFilter,
      @NonNull LinearLayout filterBar, @NonNull RelativeLayout mainlayfilter,
      @NonNull PriceFilterUnitBinding priceFilter, @NonNull TextView resetLink,
      @NonNull RelativeLayout searchProgress, @NonNull FilterUnitBinding sortFilter) {
    this.rootView = rootView;
    this.allFilter = allFilter;
    this.applyFilterBtn = applyFilterBtn;
    this.avalaibleFilter = avalaibleFilter;
    this.bottombarlay = bottombarlay;
    this.cancelLink = cancelLink;
    this.categoryFilter = categoryFilter;
    this.colorFilter = colorFilter;
    this.filterBar = filterBar;
    this.mainlayfilter = mainlayfilter;
    this.priceFilter = priceFilter;
    this.resetLink = resetLink;
    this.searchProgress = searchProgress;
    this.sortFilter = sortFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that the parent's layout params apply. A true
    // attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. When a lookup returns null, the break
    // leaves the labeled block with the failing id still set for the message below.
    int id;
    missingId: {
      id = R.id.all_filter;
      // findChildViewById searches the children of rootView, and a null result means the layout
      // lacks this id.
      LinearLayout allFilter = ViewBindings.findChildViewById(rootView, id);
      if (allFilter == null) {
        break missingId;
      }

      id = R.id.apply_filter_btn;
      Button applyFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyFilterBtn == null) {
        break missingId;
      }

      id = R.id.avalaible_filter;
      View avalaibleFilter = ViewBindings.findChildViewById(rootView, id);
      if (avalaibleFilter == null) {
        break missingId;
      }
      // Each included view is first checked for presence and then passed to the included layout's
      // own bind, which does its own lookups inside that subtree.
      SwitchFilterUnitBinding binding_avalaibleFilter = SwitchFilterUnitBinding.bind(avalaibleFilter);

      id = R.id.bottombarlay;
      FrameLayout bottombarlay = ViewBindings.findChildViewById(rootView, id);
      if (bottombarlay == null) {
        break missingId;
      }

      id = R.id.cancel_link;
      TextView cancelLink = ViewBindings.findChildViewById(rootView, id);
      if (cancelLink == null) {
        break missingId;
      }

      id = R.id.category_filter;
      View categoryFilter = ViewBindings.findChildViewById(rootView, id);
      if (categoryFilter == null) {
        break missingId;
      }
      FilterUnitBinding binding_categoryFilter = FilterUnitBinding.bind(categoryFilter);

      id = R.id.color_filter;
      View colorFilter = ViewBindings.findChildViewById(rootView, id);
      if (colorFilter == null) {
        break missingId;
      }
      FilterUnitBinding binding_colorFilter = FilterUnitBinding.bind(colorFilter);

      id = R.id.filter_bar;
      LinearLayout filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      // The root itself serves as the mainlayfilter view.
      RelativeLayout mainlayfilter = (RelativeLayout) rootView;

      id = R.id.price_filter;
      View priceFilter = ViewBindings.findChildViewById(rootView, id);
      if (priceFilter == null) {
        break missingId;
      }
      PriceFilterUnitBinding binding_priceFilter = PriceFilterUnitBinding.bind(priceFilter);

      id = R.id.reset_link;
      TextView resetLink = ViewBindings.findChildViewById(rootView, id);
      if (resetLink == null) {
        break missingId;
      }

      id = R.id.search_progress;
      RelativeLayout searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      id = R.id.sort_filter;
      View sortFilter = ViewBindings.findChildViewById(rootView, id);
      if (sortFilter == null) {
        break missingId;
      }
      FilterUnitBinding binding_sortFilter = FilterUnitBinding.bind(sortFilter);

      // The root is cast again for the rootView field, so rootView and mainlayfilter are the same
      // instance.
      return new FragmentFilterBinding((RelativeLayout) rootView, allFilter, applyFilterBtn,
          binding_avalaibleFilter, bottombarlay, cancelLink, binding_categoryFilter,
          binding_colorFilter, filterBar, mainlayfilter, binding_priceFilter, resetLink,
          searchProgress, binding_sortFilter);
    }
    // This is reached only after a break. getResourceName turns the numeric id into its resource
    // name, so a missing reset link reports the name of R.id.reset_link rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
