/*
 * Declares the binding for the order confirmation layout: it holds the logo, scrolling content,
 * order summary text and toolbar views, plus five bindable view models. The setters are abstract
 * and left to a concrete subclass; the getters return the stored fields. Static inflate and bind
 * methods create or attach the binding with the default binding component, and deprecated
 * overloads take an explicit one.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.ui.IkeaToolBar;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.OrderPriceViewModel;
import com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationDeliveryInformationViewModel;
import com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationOrderDetailsViewModel;
import com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationUserDetailsViewModel;

public abstract class ActivityMainConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView confirmationLogo;

  @NonNull
  public final NestedScrollView confirmationMainContent;

  @NonNull
  public final TextView orderSummaryTextView;

  @NonNull
  public final IkeaToolBar toolbar;

  @Bindable
  protected ConfirmationUserDetailsViewModel mUserDetails;

  @Bindable
  protected ConfirmationOrderDetailsViewModel mOrderDetails;

  @Bindable
  protected OrderPriceViewModel mOrderPrice;

  @Bindable
  protected ConfirmationDeliveryInformationViewModel mDeliveryInformation;

  @Bindable
  protected ContactSupportViewModel mContactSupport;

  /**
   * Stores the four views, which the caller passes in already located in the layout. The local
   * field count tells the base class how many observables a subclass may watch.
   */
  protected ActivityMainConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView confirmationLogo, NestedScrollView confirmationMainContent,
      TextView orderSummaryTextView, IkeaToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmationLogo = confirmationLogo;
    this.confirmationMainContent = confirmationMainContent;
    this.orderSummaryTextView = orderSummaryTextView;
    this.toolbar = toolbar;
  }

  public abstract void setUserDetails(@Nullable ConfirmationUserDetailsViewModel userDetails);

  @Nullable
  public ConfirmationUserDetailsViewModel getUserDetails() {
    return mUserDetails;
  }

  public abstract void setOrderDetails(@Nullable ConfirmationOrderDetailsViewModel orderDetails);

  @Nullable
  public ConfirmationOrderDetailsViewModel getOrderDetails() {
    return mOrderDetails;
  }

  public abstract void setOrderPrice(@Nullable OrderPriceViewModel orderPrice);

  @Nullable
  public OrderPriceViewModel getOrderPrice() {
    return mOrderPrice;
  }

  public abstract void setDeliveryInformation(
      @Nullable ConfirmationDeliveryInformationViewModel deliveryInformation);

  @Nullable
  public ConfirmationDeliveryInformationViewModel getDeliveryInformation() {
    return mDeliveryInformation;
  }

  public abstract void setContactSupport(@Nullable ContactSupportViewModel contactSupport);

  @Nullable
  public ContactSupportViewModel getContactSupport() {
    return mContactSupport;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityMainConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainConfirmationBinding>inflateInternal(inflater, R.layout.activity_main_confirmation, null, false, component);
  }

  /**
   * Like the one-argument form, but the caller chooses the parent and whether the root view is
   * attached to it.
   */
  @NonNull
  public static ActivityMainConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainConfirmationBinding>inflateInternal(inflater, R.layout.activity_main_confirmation, root, attachToRoot, component);
  }

  /**
   * Attaches a binding to a view already inflated from activity_main_confirmation; the cast
   * assumes the view came from that layout.
   */
  public static ActivityMainConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainConfirmationBinding)bind(component, view, R.layout.activity_main_confirmation);
  }
}
