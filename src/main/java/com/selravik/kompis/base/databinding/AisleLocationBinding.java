/*
 * Binds the aisle_location layout, a LinearLayout root holding nine views with IDs, and keeps
 * direct references to them. inflate builds the view tree from the layout and always hands it to
 * bind, which looks up each required view by ID, in declaration order. The first lookup that finds
 * nothing leaves the labeled block early, and the ID variable then names that view in the thrown
 * NullPointerException. A binding is only created once all nine views are found, so the
 * constructor receives no null views.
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

/**
 * A view binding for the shared layout.
 * Provides direct references to all views that have an ID in the given layout resource.
 */
public final class AisleLocationBinding implements ViewBinding {
  /**
   * bind casts the root view to LinearLayout, so the layout root must be one or a
   * ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final LinearLayout aisle;

  @Nullable
  public final TextView aisleLevel;

  @Nullable
  public final LinearLayout aisleLocation;

  @Nullable
  public final TextView aisleValue;

  @Nullable
  public final TextView artDepartmentName;

  @Nullable
  public final LinearLayout location;

  @Nullable
  public final TextView locationLevel;

  @Nullable
  public final TextView locationValue;

  @Nullable
  public final TextView productDetailArticleNumber;

  /**
   * Private, so the only way to create an instance is through bind.
   */
  private AisleLocationBinding(@NonNull LinearLayout rootView, @Nullable LinearLayout aisle,
      @Nullable TextView aisleLevel, @Nullable LinearLayout aisleLocation,
      @Nullable TextView aisleValue, @Nullable TextView artDepartmentName,
      @Nullable LinearLayout location, @Nullable TextView locationLevel,
      @Nullable TextView locationValue, @Nullable TextView productDetailArticleNumber) {
    this.rootView = rootView;
    this.aisle = aisle;
    this.aisleLevel = aisleLevel;
    this.aisleLocation = aisleLocation;
    this.aisleValue = aisleValue;
    this.artDepartmentName = artDepartmentName;
    this.location = location;
    this.locationLevel = locationLevel;
    this.locationValue = locationValue;
    this.productDetailArticleNumber = productDetailArticleNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AisleLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AisleLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by hand below, so
    // attachToParent true with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.aisle_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AisleLocationBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it identifies the view that was
    // missing.
    int id;
    // Each null check breaks out of this block; reaching its end means every required view was
    // found.
    missingId: {
      id = R.id.aisle;
      LinearLayout aisle = ViewBindings.findChildViewById(rootView, id);
      if (aisle == null) {
        break missingId;
      }

      id = R.id.aisle_level;
      TextView aisleLevel = ViewBindings.findChildViewById(rootView, id);
      if (aisleLevel == null) {
        break missingId;
      }

      id = R.id.aisle_location;
      LinearLayout aisleLocation = ViewBindings.findChildViewById(rootView, id);
      if (aisleLocation == null) {
        break missingId;
      }

      id = R.id.aisle_value;
      TextView aisleValue = ViewBindings.findChildViewById(rootView, id);
      if (aisleValue == null) {
        break missingId;
      }

      id = R.id.art_department_name;
      TextView artDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (artDepartmentName == null) {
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

      id = R.id.product_detail_article_number;
      TextView productDetailArticleNumber = ViewBindings.findChildViewById(rootView, id);
      if (productDetailArticleNumber == null) {
        break missingId;
      }

      // The generic findChildViewById result is checked against each local's declared type, so a
      // view with the right ID but the wrong class throws ClassCastException earlier.
      return new AisleLocationBinding((LinearLayout) rootView, aisle, aisleLevel, aisleLocation,
          aisleValue, artDepartmentName, location, locationLevel, locationValue,
          productDetailArticleNumber);
    }
    // Example: if aisle_level is absent, the second check breaks out, id still equals
    // R.id.aisle_level, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
