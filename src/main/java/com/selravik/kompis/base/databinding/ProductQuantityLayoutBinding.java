/*
 * Binds the product_quantity_layout layout to named fields: a LinearLayout root holding a Button,
 * a NumberPicker, three TextViews, an ImageView and two nested layouts. inflate creates the root
 * and passes it to bind. bind checks eight children in a fixed order before calling the private
 * constructor. The first child that cannot be found makes bind throw a NullPointerException naming
 * its resource, so no instance is built with a null field.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class ProductQuantityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyBtn;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final TextView numberPickerMetric;

  @NonNull
  public final ImageView pickerClose;

  /**
   * Obtained by an id lookup under the root, not by casting the root.
   */
  @NonNull
  public final LinearLayout pickerLayout;

  @NonNull
  public final TextView pickerSubTitle;

  @NonNull
  public final TextView pickerTitle;

  @NonNull
  public final RelativeLayout pickerTitleLayout;

  /**
   * Parameters arrive in the order bind finds them; several share TextView, so swapped arguments
   * would still compile but bind the wrong views.
   */
  private ProductQuantityLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button applyBtn,
      @NonNull NumberPicker numberPicker, @NonNull TextView numberPickerMetric,
      @NonNull ImageView pickerClose, @NonNull LinearLayout pickerLayout,
      @NonNull TextView pickerSubTitle, @NonNull TextView pickerTitle,
      @NonNull RelativeLayout pickerTitleLayout) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.numberPicker = numberPicker;
    this.numberPickerMetric = numberPickerMetric;
    this.pickerClose = pickerClose;
    this.pickerLayout = pickerLayout;
    this.pickerSubTitle = pickerSubTitle;
    this.pickerTitle = pickerTitle;
    this.pickerTitleLayout = pickerTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductQuantityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductQuantityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is left to the addView below, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.product_quantity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductQuantityLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Eight lookups run in the written order; if number_picker and picker_close were both absent,
    // id would hold number_picker's id at the exit and the message would name it.
    missingId: {
      id = R.id.apply_btn;
      Button applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.number_picker;
      // The generic findChildViewById takes its type from the assignment, so a view of another
      // type under this id throws ClassCastException here rather than returning null.
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.number_picker_metric;
      TextView numberPickerMetric = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMetric == null) {
        break missingId;
      }

      id = R.id.picker_close;
      ImageView pickerClose = ViewBindings.findChildViewById(rootView, id);
      if (pickerClose == null) {
        break missingId;
      }

      id = R.id.picker_layout;
      LinearLayout pickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickerLayout == null) {
        break missingId;
      }

      id = R.id.picker_sub_title;
      TextView pickerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickerSubTitle == null) {
        break missingId;
      }

      id = R.id.picker_title;
      TextView pickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitle == null) {
        break missingId;
      }

      id = R.id.picker_title_layout;
      RelativeLayout pickerTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitleLayout == null) {
        break missingId;
      }

      return new ProductQuantityLayoutBinding((LinearLayout) rootView, applyBtn, numberPicker,
          numberPickerMetric, pickerClose, pickerLayout, pickerSubTitle, pickerTitle,
          pickerTitleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
