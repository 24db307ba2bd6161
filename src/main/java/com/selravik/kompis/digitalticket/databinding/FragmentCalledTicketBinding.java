/*
 * Abstract data binding for the called-ticket layout: it holds the five views that have ids plus
 * the ActiveTicketViewModel variable. The concrete subclass supplies setActiveTicket and the
 * update logic. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the fragment_called_ticket layout. The default binding component is
 * used unless one is passed in.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel;

public abstract class FragmentCalledTicketBinding extends ViewDataBinding {
  /**
   * Read by the subclass on each rebind; it is set through setActiveTicket, so a new value also
   * marks the binding dirty.
   */
  @Bindable
  protected ActiveTicketViewModel mActiveTicket;

  @NonNull
  public final ImageView digitalTicketCalledImage;

  @NonNull
  public final ImageView digitalTicketCalledTicket;

  @NonNull
  public final TextView queueNumberHeader;

  @NonNull
  public final TextView ticketNumber;

  @NonNull
  public final Toolbar toolbar;

  protected FragmentCalledTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView digitalTicketCalledImage, @NonNull ImageView digitalTicketCalledTicket,
      @NonNull TextView queueNumberHeader, @NonNull TextView ticketNumber,
      @NonNull Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.digitalTicketCalledImage = digitalTicketCalledImage;
    this.digitalTicketCalledTicket = digitalTicketCalledTicket;
    this.queueNumberHeader = queueNumberHeader;
    this.ticketNumber = ticketNumber;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the value in mActiveTicket and request a rebind; with null the bound
   * texts and toolbar title are set to null.
   */
  public abstract void setActiveTicket(@Nullable ActiveTicketViewModel activeTicket);

  @Nullable
  public ActiveTicketViewModel getActiveTicket() {
    return mActiveTicket;
  }

  /**
   * With attachToParent true the inflated layout is added to root; root may be null, in which case
   * nothing is attached.
   */
  @NonNull
  public static FragmentCalledTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalledTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalledTicketBinding>inflateInternal(inflater, R.layout.fragment_called_ticket, root, attachToParent, component);
  }

  @NonNull
  public static FragmentCalledTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalledTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentCalledTicketBinding>inflateInternal(inflater, R.layout.fragment_called_ticket, null, false, component);
  }

  @NonNull
  public static FragmentCalledTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalledTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed is the one this binding class belongs to.
    return (FragmentCalledTicketBinding)bind(component, view, R.layout.fragment_called_ticket);
  }
}
