/*
 * Builds the login form's view binding. Both inflate overloads inflate R.layout.login_form_layout
 * and pass its root to bind. bind finds fifteen child views by ID and passes them, with the root
 * FrameLayout, to the private constructor. The result only holds references: callers reach the
 * views through its public final fields and the root through getRoot. bind needs a view tree built
 * from this layout, because it stops at the first required ID it cannot find and it casts the root
 * to FrameLayout.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ikano.store.R;

public final class LoginFormLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; it is the same object as activityRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not found by ID: bind fills it by casting the root itself, so it refers to the same
   * FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout activityRoot;

  @NonNull
  public final TextView benefits;

  @NonNull
  public final LinearLayout bottomLevel;

  @NonNull
  public final LinearLayout containerContinueasguest;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final Button emailSignInButton;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextView familyLoginHeaderInfo;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextView ikeaCardInfo;

  @NonNull
  public final TextInputEditText loginEmailEditText;

  @NonNull
  public final LinearLayout loginForm;

  @NonNull
  public final TextView signUpButton;

  @NonNull
  public final TextView signUpInfo;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  /**
   * Private, so instances come only from bind, which has checked every lookup for null before
   * calling it.
   */
  private LoginFormLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityRoot, @NonNull TextView benefits,
      @NonNull LinearLayout bottomLevel, @NonNull LinearLayout containerContinueasguest,
      @NonNull LinearLayout emailLoginForm, @NonNull Button emailSignInButton,
      @NonNull TextInputEditText etPassword, @NonNull TextView familyLoginHeaderInfo,
      @NonNull TextView forgotPassword, @NonNull TextView ikeaCardInfo,
      @NonNull TextInputEditText loginEmailEditText, @NonNull LinearLayout loginForm,
      @NonNull TextView signUpButton, @NonNull TextView signUpInfo,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilPassword) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.benefits = benefits;
    this.bottomLevel = bottomLevel;
    this.containerContinueasguest = containerContinueasguest;
    this.emailLoginForm = emailLoginForm;
    this.emailSignInButton = emailSignInButton;
    this.etPassword = etPassword;
    this.familyLoginHeaderInfo = familyLoginHeaderInfo;
    this.forgotPassword = forgotPassword;
    this.ikeaCardInfo = ikeaCardInfo;
    this.loginEmailEditText = loginEmailEditText;
    this.loginForm = loginForm;
    this.signUpButton = signUpButton;
    this.signUpInfo = signUpInfo;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static LoginFormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to inflate even when attaching, so inflate still reads layout params from
    // parent but returns the layout root rather than the parent. The addView below then attaches
    // it, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.login_form_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path at its end; reaching
    // the return means all fifteen lookups succeeded.
    missingId: {
      // Throws ClassCastException before any lookup if the given view is not a FrameLayout.
      FrameLayout activityRoot = (FrameLayout) rootView;

      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // absent only the first in this order is reported.
      id = R.id.benefits;
      TextView benefits = ViewBindings.findChildViewById(rootView, id);
      if (benefits == null) {
        break missingId;
      }

      id = R.id.bottom_level;
      LinearLayout bottomLevel = ViewBindings.findChildViewById(rootView, id);
      if (bottomLevel == null) {
        break missingId;
      }

      id = R.id.container_continueasguest;
      LinearLayout containerContinueasguest = ViewBindings.findChildViewById(rootView, id);
      if (containerContinueasguest == null) {
        break missingId;
      }

      id = R.id.email_login_form;
      LinearLayout emailLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginForm == null) {
        break missingId;
      }

      id = R.id.email_sign_in_button;
      Button emailSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSignInButton == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.family_login_header_info;
      TextView familyLoginHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (familyLoginHeaderInfo == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.ikea_card_info;
      TextView ikeaCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (ikeaCardInfo == null) {
        break missingId;
      }

      id = R.id.login_email_edit_text;
      TextInputEditText loginEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailEditText == null) {
        break missingId;
      }

      id = R.id.login_form;
      LinearLayout loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      TextView signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.sign_up_info;
      TextView signUpInfo = ViewBindings.findChildViewById(rootView, id);
      if (signUpInfo == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      // The root is cast again here and passed as both rootView and activityRoot.
      return new LoginFormLayoutBinding((FrameLayout) rootView, activityRoot, benefits, bottomLevel,
          containerContinueasguest, emailLoginForm, emailSignInButton, etPassword,
          familyLoginHeaderInfo, forgotPassword, ikeaCardInfo, loginEmailEditText, loginForm,
          signUpButton, signUpInfo, tilEmail, tilPassword);
    }
    // Turns the numeric ID into its resource name: if benefits was missing, id still holds
    // R.id.benefits and the message reads "Missing required view with ID: " followed by a name of
    // the form package:id/benefits.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
