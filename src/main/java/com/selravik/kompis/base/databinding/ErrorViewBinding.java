/*
 * Wraps the error_view layout, a RelativeLayout root holding an error image, two message texts and
 * a network settings button. inflate builds the tree and bind resolves the four children in order.
 * bind fails at the first absent child and names it in the exception, so a returned holder gives
 * direct references to all of them.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView errorImg;

  @NonNull
  public final TextView errorMessage1;

  @NonNull
  public final TextView errorMesssge;

  @NonNull
  public final Button networkSettingButton;

  private ErrorViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView errorImg,
      @NonNull TextView errorMessage1, @NonNull TextView errorMesssge,
      @NonNull Button networkSettingButton) {
    this.rootView = rootView;
    this.errorImg = errorImg;
    this.errorMessage1 = errorMessage1;
    this.errorMesssge = errorMesssge;
    this.networkSettingButton = networkSettingButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the layout root and keeps the parent's layout params; attaching
    // is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with the id that was not found.
    int id;
    missingId: {
      // The lookups run in a fixed order: with error_img present and error_message1 absent, the
      // loop breaks at error_message1 and that id is reported.
      id = R.id.error_img;
      ImageView errorImg = ViewBindings.findChildViewById(rootView, id);
      if (errorImg == null) {
        break missingId;
      }

      id = R.id.error_message1;
      TextView errorMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage1 == null) {
        break missingId;
      }

      id = R.id.error_messsge;
      TextView errorMesssge = ViewBindings.findChildViewById(rootView, id);
      if (errorMesssge == null) {
        break missingId;
      }

      id = R.id.network_setting_button;
      Button networkSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (networkSettingButton == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // before a root that is not a RelativeLayout.
      return new ErrorViewBinding((RelativeLayout) rootView, errorImg, errorMessage1, errorMesssge,
          networkSettingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
