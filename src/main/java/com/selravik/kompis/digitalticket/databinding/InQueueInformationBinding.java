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
 * Binding for in_queue_information, included in the in-queue ticket screen, which hands it the
 * ticket and the handler.
 */
public abstract class InQueueInformationBinding extends ViewDataBinding {
  @Bindable
  protected com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel mActiveTicket;

  @Bindable
  protected com.selravik.kompis.digitalticket.ui.InQueueTicketFragment.InQueueTicketFragmentHandler mHandler;

  protected InQueueInformationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setActiveTicket(@Nullable com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel activeTicket);

  @Nullable
  public com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel getActiveTicket() {
    return mActiveTicket;
  }

  public abstract void setHandler(@Nullable com.selravik.kompis.digitalticket.ui.InQueueTicketFragment.InQueueTicketFragmentHandler handler);

  @Nullable
  public com.selravik.kompis.digitalticket.ui.InQueueTicketFragment.InQueueTicketFragmentHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static InQueueInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InQueueInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InQueueInformationBinding>inflateInternal(inflater, R.layout.in_queue_information, root, attachToRoot, component);
  }

  @NonNull
  public static InQueueInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InQueueInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<InQueueInformationBinding>inflateInternal(inflater, R.layout.in_queue_information, null, false, component);
  }

  public static InQueueInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InQueueInformationBinding bind(@NonNull View view, @Nullable Object component) {
    return (InQueueInformationBinding)bind(component, view, R.layout.in_queue_information);
  }
}
