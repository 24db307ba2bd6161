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
 * Binding for fragment_ticket_history, the list of earlier tickets.
 */
public abstract class FragmentTicketHistoryBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView ticketHistoryRecyclerView;

  @Bindable
  protected com.selravik.kompis.digitalticket.viewmodel.TicketHistoryViewModel mViewModel;

  protected FragmentTicketHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView ticketHistoryRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketHistoryRecyclerView = ticketHistoryRecyclerView;
  }

  public abstract void setViewModel(@Nullable com.selravik.kompis.digitalticket.viewmodel.TicketHistoryViewModel viewModel);

  @Nullable
  public com.selravik.kompis.digitalticket.viewmodel.TicketHistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTicketHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTicketHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTicketHistoryBinding>inflateInternal(inflater, R.layout.fragment_ticket_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTicketHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTicketHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTicketHistoryBinding>inflateInternal(inflater, R.layout.fragment_ticket_history, null, false, component);
  }

  public static FragmentTicketHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTicketHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTicketHistoryBinding)bind(component, view, R.layout.fragment_ticket_history);
  }
}
