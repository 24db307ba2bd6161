/*
 * Abstract data-binding class for the main checkout layout. It holds four view references and six
 * bindable view models, each with a getter and an abstract setter that a subclass implements. The
 * inflate overloads create the view tree from R.layout.activity_main_checkout, and the bind
 * overloads attach to an existing view. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryInformationViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountsViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.OrderPriceViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.PaymentViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel;

public abstract class ActivityMainCheckoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout checkoutFrameLayout;

  @NonNull
  public final NestedScrollView checkoutMainContent;

  @NonNull
  public final TextView productSummaryTextView;

  @NonNull
  public final IkeaToolBar toolbar;

  @Bindable
  protected UserDetailsViewModel mUserDetails;

  @Bindable
  protected DeliveryInformationViewModel mDeliveryInformation;

  @Bindable
  protected DiscountsViewModel mDiscounts;

  @Bindable
  protected OrderPriceViewModel mOrderPrice;

  /**
   * The field and its accessors are named mPaymentButton and setPaymentButton, but they hold a
   * PaymentViewModel.
   */
  @Bindable
  protected PaymentViewModel mPaymentButton;

  @Bindable
  protected ContactSupportViewModel mContactSupport;

  /**
   * Stores views that the subclass has already located. _localFieldCount goes to ViewDataBinding
   * as the number of observable fields it tracks.
   */
  protected ActivityMainCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout checkoutFrameLayout, NestedScrollView checkoutMainContent,
      TextView productSummaryTextView, IkeaToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkoutFrameLayout = checkoutFrameLayout;
    this.checkoutMainContent = checkoutMainContent;
    this.productSummaryTextView = productSummaryTextView;
    this.toolbar = toolbar;
  }

  /**
   * Each abstract setter here is expected to store its model in the matching field and schedule a
   * rebind.
   */
  public abstract void setUserDetails(@Nullable UserDetailsViewModel userDetails);

  @Nullable
  public UserDetailsViewModel getUserDetails() {
    return mUserDetails;
  }

  public abstract void setDeliveryInformation(
      @Nullable DeliveryInformationViewModel deliveryInformation);

  @Nullable
  public DeliveryInformationViewModel getDeliveryInformation() {
    return mDeliveryInformation;
  }

  public abstract void setDiscounts(@Nullable DiscountsViewModel discounts);

  @Nullable
  public DiscountsViewModel getDiscounts() {
    return mDiscounts;
  }

  public abstract void setOrderPrice(@Nullable OrderPriceViewModel orderPrice);

  @Nullable
  public OrderPriceViewModel getOrderPrice() {
    return mOrderPrice;
  }

  public abstract void setPaymentButton(@Nullable PaymentViewModel paymentButton);

  @Nullable
  public PaymentViewModel getPaymentButton() {
    return mPaymentButton;
  }

  public abstract void setContactSupport(@Nullable ContactSupportViewModel contactSupport);

  @Nullable
  public ContactSupportViewModel getContactSupport() {
    return mContactSupport;
  }

  @NonNull
  public static ActivityMainCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout becomes a child of root.
    return ViewDataBinding.<ActivityMainCheckoutBinding>inflateInternal(inflater, R.layout.activity_main_checkout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated tree detached.
    return ViewDataBinding.<ActivityMainCheckoutBinding>inflateInternal(inflater, R.layout.activity_main_checkout, null, false, component);
  }

  public static ActivityMainCheckoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_main_checkout.
    return (ActivityMainCheckoutBinding)bind(component, view, R.layout.activity_main_checkout);
  }
}
