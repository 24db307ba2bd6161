/*
 * Exposes the views of a service card, among them the join-queue button and the service name,
 * waiting time and queue-length text views. It holds two variables: a ServiceEntity and an
 * ObservableBoolean saying whether a ticket can be taken. Static inflate and bind methods create
 * or look up the binding for the service_card layout, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The subclass implements both abstract setters by storing
 * into mService and mPossibleToTakeTicket, and the getters return those fields.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.db.entity.ServiceEntity;

public abstract class ServiceCardBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button joinQueue;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final TextView pplText;

  @NonNull
  public final TextView queue;

  @NonNull
  public final ImageView queueIcon;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final TextView timeUnitText;

  /**
   * Kept as an observable so the subclass can listen to it and update the join button when its
   * value flips, not only when a new object is set.
   */
  @Bindable
  protected ObservableBoolean mPossibleToTakeTicket;

  /**
   * The service shown by the card, null until set; the subclass then shows zero counts and a null
   * name.
   */
  @Bindable
  protected ServiceEntity mService;

  /**
   * Ten views arrive already located; the local field count gives the number of observable slots
   * the subclass registers.
   */
  protected ServiceCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, Button joinQueue, FrameLayout line, TextView pplText, TextView queue,
      ImageView queueIcon, TextView serviceName, TextView time, ImageView timeIcon,
      TextView timeUnitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.joinQueue = joinQueue;
    this.line = line;
    this.pplText = pplText;
    this.queue = queue;
    this.queueIcon = queueIcon;
    this.serviceName = serviceName;
    this.time = time;
    this.timeIcon = timeIcon;
    this.timeUnitText = timeUnitText;
  }

  public abstract void setPossibleToTakeTicket(@Nullable ObservableBoolean possibleToTakeTicket);

  @Nullable
  public ObservableBoolean getPossibleToTakeTicket() {
    return mPossibleToTakeTicket;
  }

  public abstract void setService(@Nullable ServiceEntity service);

  @Nullable
  public ServiceEntity getService() {
    return mService;
  }

  @NonNull
  public static ServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ServiceCardBinding>inflateInternal(inflater, R.layout.service_card, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ServiceCardBinding>inflateInternal(inflater, R.layout.service_card, null, false, component);
  }

  public static ServiceCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for a view already inflated from service_card and casts it to this type.
    return (ServiceCardBinding)bind(component, view, R.layout.service_card);
  }
}
