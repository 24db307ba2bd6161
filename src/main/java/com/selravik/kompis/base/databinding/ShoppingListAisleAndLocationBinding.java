/*
 * Binds the aisle and location layout, whose root is the custom AisleAndLocationView, to typed
 * fields for its three linear groups and four text views. Inflation passes the new root to bind,
 * which resolves the children by id in declaration order and fails on the first one that is
 * absent. The aisleLocationView field is not a child but the root itself, so it and getRoot always
 * refer to the same view.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.ui.AisleAndLocationView;

public final class ShoppingListAisleAndLocationBinding implements ViewBinding {
  @NonNull
  private final AisleAndLocationView rootView;

  @NonNull
  public final LinearLayout aisle;

  @NonNull
  public final LinearLayout aisleAndBin;

  @NonNull
  public final TextView aisleLevel;

  @NonNull
  public final AisleAndLocationView aisleLocationView;

  @NonNull
  public final TextView aisleValue;

  @NonNull
  public final LinearLayout location;

  @NonNull
  public final TextView locationLevel;

  @NonNull
  public final TextView locationValue;

  private ShoppingListAisleAndLocationBinding(@NonNull AisleAndLocationView rootView,
      @NonNull LinearLayout aisle, @NonNull LinearLayout aisleAndBin,
      @NonNull TextView aisleLevel, @NonNull AisleAndLocationView aisleLocationView,
      @NonNull TextView aisleValue, @NonNull LinearLayout location,
      @NonNull TextView locationLevel, @NonNull TextView locationValue) {
    this.rootView = rootView;
    this.aisle = aisle;
    this.aisleAndBin = aisleAndBin;
    this.aisleLevel = aisleLevel;
    this.aisleLocationView = aisleLocationView;
    this.aisleValue = aisleValue;
    this.location = location;
    this.locationLevel = locationLevel;
    this.locationValue = locationValue;
  }

  @Override
  @NonNull
  public AisleAndLocationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListAisleAndLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingListAisleAndLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation, so inflate always returns the custom root that
    // bind casts; setting it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.shopping_list_aisle_and_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListAisleAndLocationBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups guard this block; any null jumps straight to the message code below with id
    // naming that view.
    missingId: {
      id = R.id.aisle;
      LinearLayout aisle = ViewBindings.findChildViewById(rootView, id);
      if (aisle == null) {
        break missingId;
      }

      id = R.id.aisle_and_bin;
      LinearLayout aisleAndBin = ViewBindings.findChildViewById(rootView, id);
      if (aisleAndBin == null) {
        break missingId;
      }

      id = R.id.aisle_level;
      TextView aisleLevel = ViewBindings.findChildViewById(rootView, id);
      if (aisleLevel == null) {
        break missingId;
      }

      // No lookup here: the root is cast to the custom view type. Because this runs after the
      // aisle_level check, a missing aisle, aisle_and_bin or aisle_level view is reported before a
      // wrong root type would throw ClassCastException.
      AisleAndLocationView aisleLocationView = (AisleAndLocationView) rootView;

      id = R.id.aisle_value;
      TextView aisleValue = ViewBindings.findChildViewById(rootView, id);
      if (aisleValue == null) {
        break missingId;
      }

      id = R.id.location;
      LinearLayout location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_level;
      TextView locationLevel = ViewBindings.findChildViewById(rootView, id);
      if (locationLevel == null) {
        break missingId;
      }

      id = R.id.location_value;
      TextView locationValue = ViewBindings.findChildViewById(rootView, id);
      if (locationValue == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as aisleLocationView, so both fields hold one
      // object.
      return new ShoppingListAisleAndLocationBinding((AisleAndLocationView) rootView, aisle,
          aisleAndBin, aisleLevel, aisleLocationView, aisleValue, location, locationLevel,
          locationValue);
    }
    // Builds the message from the resource name of the first missing id, so the exception names
    // the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
