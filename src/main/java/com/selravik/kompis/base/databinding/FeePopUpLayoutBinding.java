/*
 * Wraps the fee_pop_up_layout, a LinearLayout root holding a close image, a nested LinearLayout
 * named fee_list and a title text. inflate builds the tree and passes its root to bind. bind
 * checks the three children in order and either returns the holder or throws with the first
 * missing id.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class FeePopUpLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView crossButton;

  @NonNull
  public final LinearLayout feeList;

  @NonNull
  public final TextView feePopUpTitle;

  private FeePopUpLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView crossButton,
      @NonNull LinearLayout feeList, @NonNull TextView feePopUpTitle) {
    this.rootView = rootView;
    this.crossButton = crossButton;
    this.feeList = feeList;
    this.feePopUpTitle = feePopUpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeePopUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeePopUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; the manual addView
    // below then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fee_pop_up_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeePopUpLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with the id that was not found.
    int id;
    missingId: {
      id = R.id.cross_button;
      ImageView crossButton = ViewBindings.findChildViewById(rootView, id);
      if (crossButton == null) {
        break missingId;
      }

      id = R.id.fee_list;
      // fee_list has the same type as the root but is a separate child found by id, while the root
      // is the outer view cast below.
      LinearLayout feeList = ViewBindings.findChildViewById(rootView, id);
      if (feeList == null) {
        break missingId;
      }

      id = R.id.fee_pop_up_title;
      TextView feePopUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (feePopUpTitle == null) {
        break missingId;
      }

      return new FeePopUpLayoutBinding((LinearLayout) rootView, crossButton, feeList,
          feePopUpTitle);
    }
    // The name of the last tried id goes into the message, e.g. "<package>:id/fee_pop_up_title"
    // when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
