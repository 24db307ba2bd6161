/*
 * Binds the checkout terms-and-payment layout to four checkout view models: the user details,
 * delivery information, order price and payment view models. It exposes the pay button, the terms
 * switch and the terms text as fields. It stores the view models in protected fields that the
 * getters return; each getter gives null until its setter has run. The setters are left abstract,
 * so a subclass decides how a new value is pushed into the views. The static inflate and bind
 * methods create an instance, either from R.layout.checkout_terms_and_payment or from a view
 * already inflated from that layout, using the default binding component unless one is passed in.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryInformationViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.OrderPriceViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.PaymentViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel;

public abstract class CheckoutTermsAndPaymentBinding extends ViewDataBinding {
  @NonNull
  public final Button checkoutPayButton;

  @NonNull
  public final SwitchCompat checkoutTermsConditionSwitch;

  @NonNull
  public final TextView checkoutTermsConditionText;

  /**
   * The four view model fields are written only by the subclass setters and read back unchanged by
   * the matching getters.
   */
  @Bindable
  protected DeliveryInformationViewModel mDeliveryInformation;

  @Bindable
  protected UserDetailsViewModel mUserDetails;

  @Bindable
  protected OrderPriceViewModel mOrderPrice;

  @Bindable
  protected PaymentViewModel mPaymentButton;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable slots the subclass
   * may register, and the three views are stored as final fields.
   */
  protected CheckoutTermsAndPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button checkoutPayButton, SwitchCompat checkoutTermsConditionSwitch,
      TextView checkoutTermsConditionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkoutPayButton = checkoutPayButton;
    this.checkoutTermsConditionSwitch = checkoutTermsConditionSwitch;
    this.checkoutTermsConditionText = checkoutTermsConditionText;
  }

  public abstract void setDeliveryInformation(@Nullable DeliveryInformationViewModel deliveryInformation);

  @Nullable
  public DeliveryInformationViewModel getDeliveryInformation() {
    return mDeliveryInformation;
  }

  public abstract void setUserDetails(@Nullable UserDetailsViewModel userDetails);

  @Nullable
  public UserDetailsViewModel getUserDetails() {
    return mUserDetails;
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

  @NonNull
  public static CheckoutTermsAndPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutTermsAndPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when it is false, root is
    // used only for layout parameters.
    return ViewDataBinding.<CheckoutTermsAndPaymentBinding>inflateInternal(inflater, R.layout.checkout_terms_and_payment, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutTermsAndPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutTermsAndPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<CheckoutTermsAndPaymentBinding>inflateInternal(inflater, R.layout.checkout_terms_and_payment, null, false, component);
  }

  public static CheckoutTermsAndPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutTermsAndPaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view that was inflated from
    // checkout_terms_and_payment, keyed by that layout id, and casts the result to this type.
    return (CheckoutTermsAndPaymentBinding)bind(component, view, R.layout.checkout_terms_and_payment);
  }
}
