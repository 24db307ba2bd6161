/*
 * Binds the tablerow_layout resource, a TableRow whose cells are nine TextViews for a product's
 * name, type, article number and measurements. bind looks up each cell in a fixed order and stops
 * at the first one that is absent, throwing with that ID. On success it returns a binding whose
 * getRoot and trRow refer to the same TableRow. The inflate overloads supply the root: inflated
 * detached, optionally added to a parent, then bound.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.product.R;

public final class TablerowLayoutBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView productDetailArticleNumber;

  @NonNull
  public final TextView productMeasurementDiameter;

  @NonNull
  public final TextView productMeasurementHeight;

  @NonNull
  public final TextView productMeasurementLength;

  @NonNull
  public final TextView productMeasurementQuan;

  @NonNull
  public final TextView productMeasurementWeight;

  @NonNull
  public final TextView productMeasurementWidth;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productType;

  /**
   * Same object as the root: bind casts rootView once for this field and again for rootView, so
   * changes made through either reference affect the one row.
   */
  @NonNull
  public final TableRow trRow;

  private TablerowLayoutBinding(@NonNull TableRow rootView,
      @NonNull TextView productDetailArticleNumber, @NonNull TextView productMeasurementDiameter,
      @NonNull TextView productMeasurementHeight, @NonNull TextView productMeasurementLength,
      @NonNull TextView productMeasurementQuan, @NonNull TextView productMeasurementWeight,
      @NonNull TextView productMeasurementWidth, @NonNull TextView productName,
      @NonNull TextView productType, @NonNull TableRow trRow) {
    this.rootView = rootView;
    this.productDetailArticleNumber = productDetailArticleNumber;
    this.productMeasurementDiameter = productMeasurementDiameter;
    this.productMeasurementHeight = productMeasurementHeight;
    this.productMeasurementLength = productMeasurementLength;
    this.productMeasurementQuan = productMeasurementQuan;
    this.productMeasurementWeight = productMeasurementWeight;
    this.productMeasurementWidth = productMeasurementWidth;
    this.productName = productName;
    this.productType = productType;
    this.trRow = trRow;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static TablerowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is not attached and receives no parent layout params; callers add it
    // to a container afterwards if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TablerowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.tablerow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TablerowLayoutBinding bind(@NonNull View rootView) {
    // Each required child view must be present; otherwise the missing ID is reported.
    int id;
    // The checks run in declaration order, and each stores its ID in id before searching. If
    // product_measurement_height is missing, the break leaves id at
    // R.id.product_measurement_height and the later lookups never run. The message then names that
    // ID even if further cells are also absent.
    missingId: {
      id = R.id.product_detail_article_number;
      TextView productDetailArticleNumber = ViewBindings.findChildViewById(rootView, id);
      if (productDetailArticleNumber == null) {
        break missingId;
      }

      id = R.id.product_measurement_diameter;
      TextView productMeasurementDiameter = ViewBindings.findChildViewById(rootView, id);
      if (productMeasurementDiameter == null) {
        break missingId;
      }

      id = R.id.product_measurement_height;
      TextView productMeasurementHeight = ViewBindings.findChildViewById(rootView, id);
      if (productMeasurementHeight == null) {
        break missingId;
      }

      id = R.id.product_measurement_length;
      TextView productMeasurementLength = ViewBindings.findChildViewById(rootView, id);
      if (productMeasurementLength == null) {
        break missingId;
      }

      id = R.id.product_measurement_quan;
      TextView productMeasurementQuan = ViewBindings.findChildViewById(rootView, id);
      if (productMeasurementQuan == null) {
        break missingId;
      }

      id = R.id.product_measurement_weight;
      TextView productMeasurementWeight = ViewBindings.findChildViewById(rootView, id);
      if (productMeasurementWeight == null) {
        break missingId;
      }

      id = R.id.product_measurement_width;
      TextView productMeasurementWidth = ViewBindings.findChildViewById(rootView, id);
      if (productMeasurementWidth == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_type;
      TextView productType = ViewBindings.findChildViewById(rootView, id);
      if (productType == null) {
        break missingId;
      }

      // No lookup is needed for trRow because it is the root itself; a root that is not a TableRow
      // throws ClassCastException here.
      TableRow trRow = (TableRow) rootView;

      return new TablerowLayoutBinding((TableRow) rootView, productDetailArticleNumber,
          productMeasurementDiameter, productMeasurementHeight, productMeasurementLength,
          productMeasurementQuan, productMeasurementWeight, productMeasurementWidth, productName,
          productType, trRow);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; a
    // NullPointerException signals that a required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
