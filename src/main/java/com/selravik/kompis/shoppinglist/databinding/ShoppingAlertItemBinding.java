/*
 * Binds the alert row layout, rooted at an SLAlertLayout, so callers can reach its icons, text,
 * front view and pressed-state view. Both inflate overloads call bind. bind looks up each required
 * child by ID and builds the binding only when all five are found; otherwise it throws naming the
 * first missing ID.
 */
package com.selravik.kompis.shoppinglist.databinding;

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

import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.ui.SLAlertLayout;

public final class ShoppingAlertItemBinding implements ViewBinding {
  @NonNull
  private final SLAlertLayout rootView;

  @NonNull
  public final ImageView alertDiscontinued;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final ImageView alertUpdatedPrice;

  @NonNull
  public final LinearLayout frontView;

  @NonNull
  public final View pressedView;

  private ShoppingAlertItemBinding(@NonNull SLAlertLayout rootView,
      @NonNull ImageView alertDiscontinued, @NonNull TextView alertText,
      @NonNull ImageView alertUpdatedPrice, @NonNull LinearLayout frontView,
      @NonNull View pressedView) {
    this.rootView = rootView;
    this.alertDiscontinued = alertDiscontinued;
    this.alertText = alertText;
    this.alertUpdatedPrice = alertUpdatedPrice;
    this.frontView = frontView;
    this.pressedView = pressedView;
  }

  @Override
  @NonNull
  public SLAlertLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.shopping_alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingAlertItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that fails breaks out with id still holding the ID just tried. The lookup order
    // therefore decides which ID the error names.
    missingId: {
      id = R.id.alert_discontinued;
      ImageView alertDiscontinued = ViewBindings.findChildViewById(rootView, id);
      if (alertDiscontinued == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.alert_updated_price;
      ImageView alertUpdatedPrice = ViewBindings.findChildViewById(rootView, id);
      if (alertUpdatedPrice == null) {
        break missingId;
      }

      id = R.id.front_view;
      LinearLayout frontView = ViewBindings.findChildViewById(rootView, id);
      if (frontView == null) {
        break missingId;
      }

      id = R.id.pressed_view;
      View pressedView = ViewBindings.findChildViewById(rootView, id);
      if (pressedView == null) {
        break missingId;
      }

      // The root must be an SLAlertLayout or the cast throws.
      return new ShoppingAlertItemBinding((SLAlertLayout) rootView, alertDiscontinued, alertText,
          alertUpdatedPrice, frontView, pressedView);
    }
    // Turns the numeric ID into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
