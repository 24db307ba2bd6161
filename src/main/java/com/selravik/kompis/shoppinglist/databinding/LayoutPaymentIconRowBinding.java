/*
 * Gives typed access to the single ImageView in the payment icon row layout. inflate builds the
 * row detached, attaches it only when asked, and calls bind. bind requires the icon child and
 * throws NullPointerException naming the missing ID when it is absent.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.shoppinglist.R;

public final class LayoutPaymentIconRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icPaymentIcon;

  private LayoutPaymentIconRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icPaymentIcon) {
    this.rootView = rootView;
    this.icPaymentIcon = icPaymentIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentIconRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentIconRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added by hand, so attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_payment_icon_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentIconRowBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so the message built after the labelled block names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.ic_payment_icon;
      ImageView icPaymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (icPaymentIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast even when the icon is
      // found.
      return new LayoutPaymentIconRowBinding((LinearLayout) rootView, icPaymentIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
