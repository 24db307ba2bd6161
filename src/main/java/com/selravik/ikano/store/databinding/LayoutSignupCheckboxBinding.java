/*
 * Holds typed references to a LinearLayout root, its CheckBox and its description TextView from
 * layout_signup_checkbox. Both inflate overloads end in bind, which looks up each child by id and
 * builds the holder only when both are found; otherwise it throws, naming the first id that is
 * missing.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class LayoutSignupCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox signupCheckbox;

  @NonNull
  public final TextView signupCheckboxDescription;

  private LayoutSignupCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox signupCheckbox, @NonNull TextView signupCheckboxDescription) {
    this.rootView = rootView;
    this.signupCheckbox = signupCheckbox;
    this.signupCheckboxDescription = signupCheckboxDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignupCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignupCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still applies the parent's layout params; attaching is
    // left to addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_signup_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignupCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is exited with break on the first lookup that returns null, so id still
    // holds the failing id when the throw below names it.
    missingId: {
      id = R.id.signup_checkbox;
      CheckBox signupCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (signupCheckbox == null) {
        break missingId;
      }

      id = R.id.signup_checkbox_description;
      TextView signupCheckboxDescription = ViewBindings.findChildViewById(rootView, id);
      if (signupCheckboxDescription == null) {
        break missingId;
      }

      // The cast assumes the root of this layout is a LinearLayout.
      return new LayoutSignupCheckboxBinding((LinearLayout) rootView, signupCheckbox,
          signupCheckboxDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
