/*
 * Binds the fee pop-up row layout, whose root is a LinearLayout, to typed references for its nine
 * TextViews, so callers can set amounts, levels, title, description and more-info text without
 * repeated id lookups. The inflate overloads build the view tree and pass it to bind. bind
 * resolves every child id in a fixed order and builds an immutable holder, and it can also be
 * called directly on a tree that already exists. A missing child aborts with a
 * NullPointerException naming the first id not found.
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

public final class FeePopUpUnitLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot returns the concrete layout; bind gets it by casting the view
   * it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView feeAmount;

  @NonNull
  public final TextView feeDesc;

  @NonNull
  public final TextView feeLevel;

  @NonNull
  public final TextView feeTitle;

  @NonNull
  public final TextView lessFeeAmount;

  @NonNull
  public final TextView lessFeeLevel;

  @NonNull
  public final TextView moreInfo;

  @NonNull
  public final TextView totalFeeAmount;

  @NonNull
  public final TextView totalFeeLevel;

  private FeePopUpUnitLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView feeAmount,
      @NonNull TextView feeDesc, @NonNull TextView feeLevel, @NonNull TextView feeTitle,
      @NonNull TextView lessFeeAmount, @NonNull TextView lessFeeLevel, @NonNull TextView moreInfo,
      @NonNull TextView totalFeeAmount, @NonNull TextView totalFeeLevel) {
    this.rootView = rootView;
    this.feeAmount = feeAmount;
    this.feeDesc = feeDesc;
    this.feeLevel = feeLevel;
    this.feeTitle = feeTitle;
    this.lessFeeAmount = lessFeeAmount;
    this.lessFeeLevel = lessFeeLevel;
    this.moreInfo = moreInfo;
    this.totalFeeAmount = totalFeeAmount;
    this.totalFeeLevel = totalFeeLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeePopUpUnitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeePopUpUnitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view separately, so the returned root
    // is the inflated LinearLayout rather than the parent; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fee_pop_up_unit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeePopUpUnitLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so breaking out of this labelled block leaves
    // id holding the first view not found; for example, if fee_level is absent, id is
    // R.id.fee_level and the six checks after it never run.
    missingId: {
      id = R.id.fee_amount;
      TextView feeAmount = ViewBindings.findChildViewById(rootView, id);
      if (feeAmount == null) {
        break missingId;
      }

      id = R.id.fee_desc;
      TextView feeDesc = ViewBindings.findChildViewById(rootView, id);
      if (feeDesc == null) {
        break missingId;
      }

      id = R.id.fee_level;
      TextView feeLevel = ViewBindings.findChildViewById(rootView, id);
      if (feeLevel == null) {
        break missingId;
      }

      id = R.id.fee_title;
      TextView feeTitle = ViewBindings.findChildViewById(rootView, id);
      if (feeTitle == null) {
        break missingId;
      }

      id = R.id.less_fee_amount;
      TextView lessFeeAmount = ViewBindings.findChildViewById(rootView, id);
      if (lessFeeAmount == null) {
        break missingId;
      }

      id = R.id.less_fee_level;
      TextView lessFeeLevel = ViewBindings.findChildViewById(rootView, id);
      if (lessFeeLevel == null) {
        break missingId;
      }

      id = R.id.more_info;
      TextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.total_fee_amount;
      TextView totalFeeAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalFeeAmount == null) {
        break missingId;
      }

      id = R.id.total_fee_level;
      TextView totalFeeLevel = ViewBindings.findChildViewById(rootView, id);
      if (totalFeeLevel == null) {
        break missingId;
      }

      // The cast assumes the root view itself is a LinearLayout; another root type fails here with
      // ClassCastException even when all nine children were found.
      return new FeePopUpUnitLayoutBinding((LinearLayout) rootView, feeAmount, feeDesc, feeLevel,
          feeTitle, lessFeeAmount, lessFeeLevel, moreInfo, totalFeeAmount, totalFeeLevel);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
