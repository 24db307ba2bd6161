/*
 * Abstract binding for the confirmation delivery-information layout. It holds six views, including
 * two buttons and a RecyclerView, plus one bindable ConfirmationDeliveryInformationViewModel that
 * a subclass sets through setDeliveryInformation. Creation runs through the same static inflate
 * and bind chain as the other bindings, keyed on R.layout.confirmation_delivery_information. The
 * overloads without a component argument use the default binding component.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationDeliveryInformationViewModel;

public abstract class ConfirmationDeliveryInformationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout checkoutDeliveryInformationContainer;

  @NonNull
  public final TextView confirmationDeliveryInfoAddress;

  @NonNull
  public final TextView confirmationDeliveryInfoTitle;

  @NonNull
  public final Button deliveryInfoCalendarButton;

  /**
   * Exposed so callers can attach an adapter and layout manager; this binding itself never touches
   * the list's contents.
   */
  @NonNull
  public final RecyclerView deliveryInfoRecyclerView;

  @NonNull
  public final Button deliveryInfoWhatIsIncludedButton;

  /**
   * Written only by a subclass setter and returned unchanged by getDeliveryInformation, so it is
   * null until the first set.
   */
  @Bindable
  protected ConfirmationDeliveryInformationViewModel mDeliveryInformation;

  protected ConfirmationDeliveryInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout checkoutDeliveryInformationContainer,
      TextView confirmationDeliveryInfoAddress, TextView confirmationDeliveryInfoTitle,
      Button deliveryInfoCalendarButton, RecyclerView deliveryInfoRecyclerView,
      Button deliveryInfoWhatIsIncludedButton) {
    // Hands the root and the observable slot count to the base class before the final view fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkoutDeliveryInformationContainer = checkoutDeliveryInformationContainer;
    this.confirmationDeliveryInfoAddress = confirmationDeliveryInfoAddress;
    this.confirmationDeliveryInfoTitle = confirmationDeliveryInfoTitle;
    this.deliveryInfoCalendarButton = deliveryInfoCalendarButton;
    this.deliveryInfoRecyclerView = deliveryInfoRecyclerView;
    this.deliveryInfoWhatIsIncludedButton = deliveryInfoWhatIsIncludedButton;
  }

  /**
   * Abstract so the concrete binding can store the model, watch it and request a rebind of the
   * bound views.
   */
  public abstract void setDeliveryInformation(
      @Nullable ConfirmationDeliveryInformationViewModel deliveryInformation);

  @Nullable
  public ConfirmationDeliveryInformationViewModel getDeliveryInformation() {
    return mDeliveryInformation;
  }

  @NonNull
  public static ConfirmationDeliveryInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the default component to the deprecated overload, which does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ConfirmationDeliveryInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the delivery-information layout under root, attaching it only when attachToRoot is
    // true, and returns its binding.
    return ViewDataBinding.<ConfirmationDeliveryInformationBinding>inflateInternal(inflater, R.layout.confirmation_delivery_information, root, attachToRoot, component);
  }

  @NonNull
  public static ConfirmationDeliveryInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ConfirmationDeliveryInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root view gets no layout params from a container and is not attached.
    return ViewDataBinding.<ConfirmationDeliveryInformationBinding>inflateInternal(inflater, R.layout.confirmation_delivery_information, null, false, component);
  }

  @NonNull
  public static ConfirmationDeliveryInformationBinding bind(@NonNull View view) {
    // For views already in the hierarchy; no new views are inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ConfirmationDeliveryInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when view is the root of confirmation_delivery_information, because
    // the lookup is made by that layout id.
    return (ConfirmationDeliveryInformationBinding)bind(component, view, R.layout.confirmation_delivery_information);
  }
}
