package com.selravik.kompis.digitalticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.R;

/**
 * Binding for fragment_served_ticket, the screen shown once the ticket has been served.
 */
public abstract class FragmentServedTicketBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @Bindable
  protected com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel mActiveTicket;

  protected FragmentServedTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setActiveTicket(@Nullable com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel activeTicket);

  @Nullable
  public com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel getActiveTicket() {
    return mActiveTicket;
  }

  @NonNull
  public static FragmentServedTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServedTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentServedTicketBinding>inflateInternal(inflater, R.layout.fragment_served_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentServedTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServedTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentServedTicketBinding>inflateInternal(inflater, R.layout.fragment_served_ticket, null, false, component);
  }

  public static FragmentServedTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServedTicketBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentServedTicketBinding)bind(component, view, R.layout.fragment_served_ticket);
  }
}
