/*
 * Holds references to the views of R.layout.ikea_family, whose root is a ScrollView, resolved by
 * bind after inflate builds the tree. bind checks eight child ids in order and throws on the first
 * one missing, naming it. If all are found, it stores them together with the root. activityRoot
 * and rootView are the same object, so getRoot() and activityRoot return the same view.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ikano.store.R;

public final class IkeaFamilyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The same instance as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final ScrollView activityRoot;

  @NonNull
  public final EditText fakeFocus;

  @NonNull
  public final TextView ikeaCardNote;

  @NonNull
  public final TextView ikeaFamilyCardHeader;

  @NonNull
  public final TextInputLayout ikeaFamilyLay;

  @NonNull
  public final TextInputEditText ikeaFamilyNumber;

  @NonNull
  public final Button ikeaOkButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button signUpButton;

  private IkeaFamilyBinding(@NonNull ScrollView rootView, @NonNull ScrollView activityRoot,
      @NonNull EditText fakeFocus, @NonNull TextView ikeaCardNote,
      @NonNull TextView ikeaFamilyCardHeader, @NonNull TextInputLayout ikeaFamilyLay,
      @NonNull TextInputEditText ikeaFamilyNumber, @NonNull Button ikeaOkButton,
      @NonNull Button loginButton, @NonNull Button signUpButton) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.fakeFocus = fakeFocus;
    this.ikeaCardNote = ikeaCardNote;
    this.ikeaFamilyCardHeader = ikeaFamilyCardHeader;
    this.ikeaFamilyLay = ikeaFamilyLay;
    this.ikeaFamilyNumber = ikeaFamilyNumber;
    this.ikeaOkButton = ikeaOkButton;
    this.loginButton = loginButton;
    this.signUpButton = signUpButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IkeaFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IkeaFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root, not the parent, reaches bind, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.ikea_family, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IkeaFamilyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken directly instead of looked up, because findChildViewById searches only
      // descendants and never returns the root itself. The cast throws if the root is not a
      // ScrollView.
      ScrollView activityRoot = (ScrollView) rootView;

      id = R.id.fake_focus;
      EditText fakeFocus = ViewBindings.findChildViewById(rootView, id);
      if (fakeFocus == null) {
        break missingId;
      }

      id = R.id.ikea_card_note;
      TextView ikeaCardNote = ViewBindings.findChildViewById(rootView, id);
      if (ikeaCardNote == null) {
        break missingId;
      }

      id = R.id.ikea_family_card_header;
      TextView ikeaFamilyCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (ikeaFamilyCardHeader == null) {
        break missingId;
      }

      id = R.id.ikea_family_lay;
      // The TextInputLayout and the TextInputEditText inside it are separate required ids, so a
      // missing wrapper or a missing inner field each stops the bind.
      TextInputLayout ikeaFamilyLay = ViewBindings.findChildViewById(rootView, id);
      if (ikeaFamilyLay == null) {
        break missingId;
      }

      id = R.id.ikea_family_number;
      TextInputEditText ikeaFamilyNumber = ViewBindings.findChildViewById(rootView, id);
      if (ikeaFamilyNumber == null) {
        break missingId;
      }

      id = R.id.ikea_ok_button;
      Button ikeaOkButton = ViewBindings.findChildViewById(rootView, id);
      if (ikeaOkButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      return new IkeaFamilyBinding((ScrollView) rootView, activityRoot, fakeFocus, ikeaCardNote,
          ikeaFamilyCardHeader, ikeaFamilyLay, ikeaFamilyNumber, ikeaOkButton, loginButton,
          signUpButton);
    }
    // Reached only through a break. id then holds the failed lookup's id, which becomes a resource
    // name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
