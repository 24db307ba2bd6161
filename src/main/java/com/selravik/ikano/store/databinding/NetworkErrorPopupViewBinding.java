/*
 * Builds the view binding for the network-error popup layout. inflate inflates
 * R.layout.network_error_popup_view and passes its root to bind. bind looks up two Buttons and two
 * TextViews, the title and description, by ID below that root. If a view is missing, binding fails
 * with a NullPointerException naming it. The root must be a LinearLayout for the cast in the final
 * constructor call.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class NetworkErrorPopupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button networkSettingButton;

  @NonNull
  public final Button popupBtn;

  @NonNull
  public final TextView popupDesc;

  @NonNull
  public final TextView popupTitle;

  private NetworkErrorPopupViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button networkSettingButton, @NonNull Button popupBtn, @NonNull TextView popupDesc,
      @NonNull TextView popupTitle) {
    this.rootView = rootView;
    this.networkSettingButton = networkSettingButton;
    this.popupBtn = popupBtn;
    this.popupDesc = popupDesc;
    this.popupTitle = popupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkErrorPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkErrorPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag lets inflate use parent for layout params while returning the popup root;
    // attaching happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.network_error_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkErrorPopupViewBinding bind(@NonNull View rootView) {
    // Records each ID before its lookup so that a break out of the block leaves the failing ID
    // here.
    int id;
    missingId: {
      // Checked in order settings button, popup button, description, title; only the first missing
      // one is reported.
      id = R.id.network_setting_button;
      Button networkSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (networkSettingButton == null) {
        break missingId;
      }

      id = R.id.popup_btn;
      Button popupBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupBtn == null) {
        break missingId;
      }

      id = R.id.popup_desc;
      TextView popupDesc = ViewBindings.findChildViewById(rootView, id);
      if (popupDesc == null) {
        break missingId;
      }

      id = R.id.popup_title;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views, which the constructor stores
      // as is.
      return new NetworkErrorPopupViewBinding((LinearLayout) rootView, networkSettingButton,
          popupBtn, popupDesc, popupTitle);
    }
    // Converts the last ID tried into a name such as package:id/popup_desc, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
