/*
 * Abstract binding for the confirmation contact-support layout: it exposes the layout's button and
 * two text views, plus one bindable ContactSupportViewModel variable. The inflate and bind
 * factories follow the same chain as the other bindings, with the overloads that take no component
 * argument forwarding the default component. A concrete subclass implements setContactSupport and
 * turns the model into view state.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel;

public abstract class ConfirmationContactSupportBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmationContactSupportButton;

  @NonNull
  public final TextView confirmationContactSupportText;

  @NonNull
  public final TextView confirmationContactSupportTitle;

  /**
   * Written only by a subclass setContactSupport; getContactSupport returns it unchanged.
   */
  @Bindable
  protected ContactSupportViewModel mContactSupport;

  protected ConfirmationContactSupportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirmationContactSupportButton,
      TextView confirmationContactSupportText, TextView confirmationContactSupportTitle) {
    // The local field count passed here decides how many observable slots the base class tracks;
    // the subclass below passes 1, for the contact-support model.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmationContactSupportButton = confirmationContactSupportButton;
    this.confirmationContactSupportText = confirmationContactSupportText;
    this.confirmationContactSupportTitle = confirmationContactSupportTitle;
  }

  /**
   * Implementations store the model, watch it for changes and request a rebind, so the button and
   * text follow the model.
   */
  public abstract void setContactSupport(@Nullable ContactSupportViewModel contactSupport);

  @Nullable
  public ContactSupportViewModel getContactSupport() {
    return mContactSupport;
  }

  @NonNull
  public static ConfirmationContactSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ConfirmationContactSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates confirmation_contact_support under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<ConfirmationContactSupportBinding>inflateInternal(inflater, R.layout.confirmation_contact_support, root, attachToRoot, component);
  }

  @NonNull
  public static ConfirmationContactSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ConfirmationContactSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root view.
    return ViewDataBinding.<ConfirmationContactSupportBinding>inflateInternal(inflater, R.layout.confirmation_contact_support, null, false, component);
  }

  @NonNull
  public static ConfirmationContactSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ConfirmationContactSupportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding found for this layout id, which requires view to come from
    // confirmation_contact_support.
    return (ConfirmationContactSupportBinding)bind(component, view, R.layout.confirmation_contact_support);
  }
}
