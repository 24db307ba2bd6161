/*
 * Wraps the dialog_shopping_cart layout, a ScrollView root holding a cancel image, an action
 * button and title and description texts. inflate builds the tree and hands the root to bind,
 * which looks up the four children in a fixed order. bind stops at the first absent child and
 * reports it by resource name. Callers therefore get either a holder with all five views or a
 * NullPointerException.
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

public final class DialogShoppingCartBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final Button popupBtn;

  @NonNull
  public final TextView popupDesc;

  @NonNull
  public final TextView popupTitle;

  private DialogShoppingCartBinding(@NonNull ScrollView rootView, @NonNull ImageView ivCancel,
      @NonNull Button popupBtn, @NonNull TextView popupDesc, @NonNull TextView popupTitle) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.popupBtn = popupBtn;
    this.popupDesc = popupDesc;
    this.popupTitle = popupTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself with the parent's layout params; attaching
    // is done by hand below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShoppingCartBinding bind(@NonNull View rootView) {
    // A missing child breaks out with the id that was not found.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent: if both iv_cancel and
      // popup_title are missing, the message names iv_cancel.
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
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

      // The root is cast only after every child is found, so a missing child is reported ahead of
      // a root that is not a ScrollView.
      return new DialogShoppingCartBinding((ScrollView) rootView, ivCancel, popupBtn, popupDesc,
          popupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
