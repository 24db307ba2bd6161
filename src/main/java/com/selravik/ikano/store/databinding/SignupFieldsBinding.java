/*
 * Holds fixed references to the views of the signup_fields layout: name, email, phone, password
 * and captcha inputs with their TextInputLayout wrappers, a checkbox container with its error
 * text, a sign-up button, a progress bar and helper texts. Callers get an instance only through
 * inflate or bind. Both inflate overloads end in bind, which looks up each required child by id
 * and passes all twenty-one views, root included, to the private constructor. The public fields
 * are final and set once, so one binding always refers to the single tree it was built from.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ikano.store.R;
import com.selravik.kompis.user.SignUpCheckBoxContainerLayout;

/**
 * Implements ViewBinding so generic code can reach the inflated root through getRoot without
 * knowing which layout it came from.
 */
public final class SignupFieldsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to LinearLayout, so a layout whose root is another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout captchaContainer;

  @NonNull
  public final ImageView captchaimage;

  @NonNull
  public final SignUpCheckBoxContainerLayout checkboxContainer;

  @NonNull
  public final TextView checkboxErrorMsg;

  @NonNull
  public final Button emailSignUpButton;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextInputEditText signUpEmailEditText;

  @NonNull
  public final TextInputEditText signUpFirstEditText;

  @NonNull
  public final TextInputEditText signUpLastEditText;

  @NonNull
  public final TextInputEditText signUpPhoneEditText;

  @NonNull
  public final TextInputLayout tilCaptcha;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFname;

  @NonNull
  public final TextInputLayout tilLname;

  @NonNull
  public final TextInputLayout tilMobilenumber;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextView txtPasswordSuggestion;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtRefreshCaptcha;

  /**
   * Private so instances only come from bind, which has already checked that every argument was
   * found; the constructor stores them without further checks.
   */
  private SignupFieldsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout captchaContainer, @NonNull ImageView captchaimage,
      @NonNull SignUpCheckBoxContainerLayout checkboxContainer,
      @NonNull TextView checkboxErrorMsg, @NonNull Button emailSignUpButton,
      @NonNull TextInputEditText etPassword, @NonNull ProgressBar progressbar,
      @NonNull TextInputEditText signUpEmailEditText,
      @NonNull TextInputEditText signUpFirstEditText,
      @NonNull TextInputEditText signUpLastEditText,
      @NonNull TextInputEditText signUpPhoneEditText, @NonNull TextInputLayout tilCaptcha,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilFname,
      @NonNull TextInputLayout tilLname, @NonNull TextInputLayout tilMobilenumber,
      @NonNull TextInputLayout tilPassword, @NonNull TextView txtPasswordSuggestion,
      @NonNull TextView txtPrivacyPolicy, @NonNull TextView txtRefreshCaptcha) {
    this.rootView = rootView;
    this.captchaContainer = captchaContainer;
    this.captchaimage = captchaimage;
    this.checkboxContainer = checkboxContainer;
    this.checkboxErrorMsg = checkboxErrorMsg;
    this.emailSignUpButton = emailSignUpButton;
    this.etPassword = etPassword;
    this.progressbar = progressbar;
    this.signUpEmailEditText = signUpEmailEditText;
    this.signUpFirstEditText = signUpFirstEditText;
    this.signUpLastEditText = signUpLastEditText;
    this.signUpPhoneEditText = signUpPhoneEditText;
    this.tilCaptcha = tilCaptcha;
    this.tilEmail = tilEmail;
    this.tilFname = tilFname;
    this.tilLname = tilLname;
    this.tilMobilenumber = tilMobilenumber;
    this.tilPassword = tilPassword;
    this.txtPasswordSuggestion = txtPasswordSuggestion;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtRefreshCaptcha = txtRefreshCaptcha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: the root gets no layout params from a container and is left unattached, for
   * callers that add it themselves.
   */
  @NonNull
  public static SignupFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // while the attach step is left to the explicit addView below.
    View root = inflater.inflate(R.layout.signup_fields, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // On either path, the returned binding is built from the newly inflated root by the same
    // lookups that a direct bind call uses.
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated; it either returns a binding with every field set or
   * throws, and never returns a partial one.
   */
  @NonNull
  public static SignupFieldsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names exactly the view that
    // was missing.
    int id;
    // The labelled block sends every failed lookup to the single error path after it, instead of
    // repeating the throw at each of the twenty checks.
    missingId: {
      // Each id is assigned before its lookup, and the order of the steps decides which view is
      // reported: if both captcha_container and til_email are absent, only captcha_container is
      // named.
      id = R.id.captcha_container;
      // findChildViewById searches below rootView and returns null when no view has this id; the
      // declared variable type fixes the type of the result.
      LinearLayout captchaContainer = ViewBindings.findChildViewById(rootView, R.id.captcha_container);
      if (captchaContainer == null) {
        break missingId;
      }

      id = R.id.captchaimage;
      ImageView captchaimage = ViewBindings.findChildViewById(rootView, R.id.captchaimage);
      if (captchaimage == null) {
        break missingId;
      }

      id = R.id.checkbox_container;
      SignUpCheckBoxContainerLayout checkboxContainer = ViewBindings.findChildViewById(rootView, R.id.checkbox_container);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.checkbox_error_msg;
      TextView checkboxErrorMsg = ViewBindings.findChildViewById(rootView, R.id.checkbox_error_msg);
      if (checkboxErrorMsg == null) {
        break missingId;
      }

      id = R.id.email_sign_up_button;
      Button emailSignUpButton = ViewBindings.findChildViewById(rootView, R.id.email_sign_up_button);
      if (emailSignUpButton == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, R.id.et_password);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, R.id.progressbar);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.sign_up_email_edit_text;
      TextInputEditText signUpEmailEditText = ViewBindings.findChildViewById(rootView, R.id.sign_up_email_edit_text);
      if (signUpEmailEditText == null) {
        break missingId;
      }

      id = R.id.sign_up_first_edit_text;
      TextInputEditText signUpFirstEditText = ViewBindings.findChildViewById(rootView, R.id.sign_up_first_edit_text);
      if (signUpFirstEditText == null) {
        break missingId;
      }

      id = R.id.sign_up_last_edit_text;
      TextInputEditText signUpLastEditText = ViewBindings.findChildViewById(rootView, R.id.sign_up_last_edit_text);
      if (signUpLastEditText == null) {
        break missingId;
      }

      id = R.id.sign_up_phone_edit_text;
      TextInputEditText signUpPhoneEditText = ViewBindings.findChildViewById(rootView, R.id.sign_up_phone_edit_text);
      if (signUpPhoneEditText == null) {
        break missingId;
      }

      id = R.id.til_captcha;
      TextInputLayout tilCaptcha = ViewBindings.findChildViewById(rootView, R.id.til_captcha);
      if (tilCaptcha == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, R.id.til_email);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_fname;
      TextInputLayout tilFname = ViewBindings.findChildViewById(rootView, R.id.til_fname);
      if (tilFname == null) {
        break missingId;
      }

      id = R.id.til_lname;
      TextInputLayout tilLname = ViewBindings.findChildViewById(rootView, R.id.til_lname);
      if (tilLname == null) {
        break missingId;
      }

      id = R.id.til_mobilenumber;
      TextInputLayout tilMobilenumber = ViewBindings.findChildViewById(rootView, R.id.til_mobilenumber);
      if (tilMobilenumber == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, R.id.til_password);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.txt_password_suggestion;
      TextView txtPasswordSuggestion = ViewBindings.findChildViewById(rootView, R.id.txt_password_suggestion);
      if (txtPasswordSuggestion == null) {
        break missingId;
      }

      id = R.id.txt_privacy_policy;
      TextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, R.id.txt_privacy_policy);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txt_refresh_captcha;
      TextView txtRefreshCaptcha = ViewBindings.findChildViewById(rootView, R.id.txt_refresh_captcha);
      if (txtRefreshCaptcha == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the root is cast rather than looked up, so
      // it must be a LinearLayout.
      return new SignupFieldsBinding((LinearLayout) rootView, captchaContainer, captchaimage,
          checkboxContainer, checkboxErrorMsg, emailSignUpButton, etPassword, progressbar,
          signUpEmailEditText, signUpFirstEditText, signUpLastEditText, signUpPhoneEditText,
          tilCaptcha, tilEmail, tilFname, tilLname, tilMobilenumber, tilPassword,
          txtPasswordSuggestion, txtPrivacyPolicy, txtRefreshCaptcha);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message shows the
    // layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception signals that the layout and this binding are out of step, for example a layout
    // variant that lacks one of the ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
