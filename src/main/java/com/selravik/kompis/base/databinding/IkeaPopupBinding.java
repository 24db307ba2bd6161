/*
 * Binds a scrollable popup layout: a ScrollView root holding a close image, two buttons, a title
 * and a description, each exposed as a typed final field. inflate creates the view tree and
 * delegates to bind. bind resolves the five children by id, casts the root to ScrollView and
 * returns the binding, or throws naming the first child it could not find.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class IkeaPopupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final Button popupBtn;

  @NonNull
  public final TextView popupDesc;

  @NonNull
  public final Button popupOtherBtn;

  @NonNull
  public final TextView popupTitle;

  /**
   * Private; values arrive only from bind, already checked for null.
   */
  private IkeaPopupBinding(@NonNull ScrollView rootView, @NonNull ImageView ivClose,
      @NonNull Button popupBtn, @NonNull TextView popupDesc, @NonNull Button popupOtherBtn,
      @NonNull TextView popupTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.popupBtn = popupBtn;
    this.popupDesc = popupDesc;
    this.popupOtherBtn = popupOtherBtn;
    this.popupTitle = popupTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IkeaPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IkeaPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView throws NullPointerException. If it is
    // false, parent may be null and only affects the layout params of the returned root.
    View root = inflater.inflate(R.layout.ikea_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IkeaPopupBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in this order: ivClose, popup_btn, popup_desc, popup_other_btn, popup_title. A
    // break at any step skips the remaining lookups and the return.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.popup_other_btn;
      Button popupOtherBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupOtherBtn == null) {
        break missingId;
      }

      id = R.id.popup_title;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root passed to bind is not a ScrollView.
      return new IkeaPopupBinding((ScrollView) rootView, ivClose, popupBtn, popupDesc,
          popupOtherBtn, popupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
