/*
 * Wraps a fixed header section whose RelativeLayout root holds two header texts, two dashed lines,
 * a store icon and the container around that icon. bind checks the six required children in a
 * fixed order and fails with the name of the first one missing. The title container is looked up
 * without any check, so a layout that lacks it still binds.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;
import com.selravik.kompis.view.DashedLine;

public final class FirstUserExpFixedPartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstHeader;

  @NonNull
  public final DashedLine leftDashLine;

  @NonNull
  public final LinearLayout llStoreIcon;

  @NonNull
  public final DashedLine rightDashLine;

  @NonNull
  public final TextView secondHeader;

  @NonNull
  public final ImageView storeIcon;

  /**
   * Null when the inflated layout has no view with the title_part id; callers must check before
   * using it.
   */
  @Nullable
  public final LinearLayout titlePart;

  private FirstUserExpFixedPartBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView firstHeader, @NonNull DashedLine leftDashLine,
      @NonNull LinearLayout llStoreIcon, @NonNull DashedLine rightDashLine,
      @NonNull TextView secondHeader, @NonNull ImageView storeIcon,
      @Nullable LinearLayout titlePart) {
    this.rootView = rootView;
    this.firstHeader = firstHeader;
    this.leftDashLine = leftDashLine;
    this.llStoreIcon = llStoreIcon;
    this.rightDashLine = rightDashLine;
    this.secondHeader = secondHeader;
    this.storeIcon = storeIcon;
    this.titlePart = titlePart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstUserExpFixedPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstUserExpFixedPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here; addView handles that afterward, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.first_user_exp_fixed_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstUserExpFixedPartBinding bind(@NonNull View rootView) {
    int id;
    // Required views are checked in this order, and id is updated before each lookup, so if both
    // headers are missing the message reports first_header, the first one checked.
    missingId: {
      id = R.id.first_header;
      TextView firstHeader = ViewBindings.findChildViewById(rootView, id);
      if (firstHeader == null) {
        break missingId;
      }

      id = R.id.left_dash_line;
      DashedLine leftDashLine = ViewBindings.findChildViewById(rootView, id);
      if (leftDashLine == null) {
        break missingId;
      }

      id = R.id.ll_store_icon;
      LinearLayout llStoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (llStoreIcon == null) {
        break missingId;
      }

      id = R.id.right_dash_line;
      DashedLine rightDashLine = ViewBindings.findChildViewById(rootView, id);
      if (rightDashLine == null) {
        break missingId;
      }

      id = R.id.second_header;
      TextView secondHeader = ViewBindings.findChildViewById(rootView, id);
      if (secondHeader == null) {
        break missingId;
      }

      id = R.id.store_icon;
      ImageView storeIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeIcon == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      LinearLayout titlePart = ViewBindings.findChildViewById(rootView, R.id.title_part);

      // The root must be a RelativeLayout; any other type makes this cast throw.
      return new FirstUserExpFixedPartBinding((RelativeLayout) rootView, firstHeader, leftDashLine,
          llStoreIcon, rightDashLine, secondHeader, storeIcon, titlePart);
    }
    // Only a required view can reach this point, since the title container never breaks out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
