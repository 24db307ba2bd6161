/*
 * Binds the account deletion form layout to typed view references. The static inflate and bind
 * factories hand the layout resource id to the data binding base class, which builds the concrete
 * subclass; that subclass passes each located view into the protected constructor. Callers then
 * reach the form, its password input and the delete button through these fields without any id
 * lookups.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ikano.store.R;

public abstract class AccountDeletionFormLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountDeletionForm;

  @NonNull
  public final Button deleteAccountButton;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextView passwordConfirm;

  @NonNull
  public final TextView passwordInfo;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDescription;

  /**
   * Receives views already located by the subclass. The argument order must match the order the
   * subclass uses: several parameters share the TextView type, so a swap would still compile but
   * wire the wrong view.
   */
  protected AccountDeletionFormLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout accountDeletionForm, Button deleteAccountButton,
      LinearLayout emailLoginForm, TextInputEditText etPassword, TextView passwordConfirm,
      TextView passwordInfo, TextInputLayout tilPassword, TextView title, TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDeletionForm = accountDeletionForm;
    this.deleteAccountButton = deleteAccountButton;
    this.emailLoginForm = emailLoginForm;
    this.etPassword = etPassword;
    this.passwordConfirm = passwordConfirm;
    this.passwordInfo = passwordInfo;
    this.tilPassword = tilPassword;
    this.title = title;
    this.tvDescription = tvDescription;
  }

  /**
   * Uses the process-wide default binding component, so callers need not supply one. This overload
   * and the one-argument inflate both end in inflateInternal with the same layout id.
   */
  @NonNull
  public static AccountDeletionFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountDeletionFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<AccountDeletionFormLayoutBinding>inflateInternal(inflater, R.layout.account_deletion_form_layout, parent, attachToParent, component);
  }

  @NonNull
  public static AccountDeletionFormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountDeletionFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is created detached and gets no layout params from a parent; the
    // caller must add it to a view tree.
    return ViewDataBinding.<AccountDeletionFormLayoutBinding>inflateInternal(inflater, R.layout.account_deletion_form_layout, null, false, component);
  }

  public static AccountDeletionFormLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountDeletionFormLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding for the given layout id. The cast relies on the view
    // having been inflated from account_deletion_form_layout.
    return (AccountDeletionFormLayoutBinding)bind(component, view, R.layout.account_deletion_form_layout);
  }
}
