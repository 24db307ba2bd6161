/*
 * Exposes the three text views of the no-internet layout and an active-ticket view model variable,
 * with static factories that either inflate the layout or bind a view that is already inflated.
 * Every factory ends in ViewDataBinding.inflateInternal or bind with the
 * in_queue_no_internet_information layout id, so the object returned is the subclass that the data
 * binding library maps to that layout. The subclass implements setActiveTicket, which stores into
 * mActiveTicket and schedules a rebind; getActiveTicket only reads that field back.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel;

public abstract class InQueueNoInternetInformationBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView lostConnectionMessage;

  @NonNull
  public final TextView lostConnectionTitle;

  @NonNull
  public final TextView noInternetTile;

  /**
   * Holds the last model passed to setActiveTicket and stays null until a caller sets one; the
   * subclass forwards it when it rebinds.
   */
  @Bindable
  protected ActiveTicketViewModel mActiveTicket;

  /**
   * Receives views already located in the inflated hierarchy; the local field count tells the base
   * class how many observable slots the subclass may register.
   */
  protected InQueueNoInternetInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView lostConnectionMessage, TextView lostConnectionTitle,
      TextView noInternetTile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lostConnectionMessage = lostConnectionMessage;
    this.lostConnectionTitle = lostConnectionTitle;
    this.noInternetTile = noInternetTile;
  }

  public abstract void setActiveTicket(@Nullable ActiveTicketViewModel activeTicket);

  @Nullable
  public ActiveTicketViewModel getActiveTicket() {
    return mActiveTicket;
  }

  @NonNull
  public static InQueueNoInternetInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default binding component, so this overload behaves like the deprecated
    // one called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InQueueNoInternetInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InQueueNoInternetInformationBinding>inflateInternal(inflater, R.layout.in_queue_no_internet_information, root, attachToRoot, component);
  }

  @NonNull
  public static InQueueNoInternetInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view is not attached to any container and the caller
    // must add it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InQueueNoInternetInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InQueueNoInternetInformationBinding>inflateInternal(inflater, R.layout.in_queue_no_internet_information, null, false, component);
  }

  public static InQueueNoInternetInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InQueueNoInternetInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (InQueueNoInternetInformationBinding)bind(component, view, R.layout.in_queue_no_internet_information);
  }
}
