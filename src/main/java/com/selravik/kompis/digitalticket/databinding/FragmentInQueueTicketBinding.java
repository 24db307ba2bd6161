/*
 * Declares the typed binding for the in-queue ticket layout. It exposes the toolbar, stores a
 * handler and an active-ticket view model as bindable variables, and offers static inflate and
 * bind entry points. The variable setters are abstract, so the concrete subclass decides how a new
 * value marks state dirty and schedules a rebind. The getters only return the stored fields. Every
 * overload without a component argument forwards with DataBindingUtil's default component.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.ui.InQueueTicketFragment;
import com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel;

public abstract class FragmentInQueueTicketBinding extends ViewDataBinding {
  @Bindable
  protected InQueueTicketFragment.InQueueTicketFragmentHandler mHandler;

  @Bindable
  protected ActiveTicketViewModel mActiveTicket;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register for
   * change tracking.
   */
  protected FragmentInQueueTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setHandler(
      @Nullable InQueueTicketFragment.InQueueTicketFragmentHandler handler);

  @Nullable
  public InQueueTicketFragment.InQueueTicketFragmentHandler getHandler() {
    return mHandler;
  }

  public abstract void setActiveTicket(@Nullable ActiveTicketViewModel activeTicket);

  @Nullable
  public ActiveTicketViewModel getActiveTicket() {
    return mActiveTicket;
  }

  @NonNull
  public static FragmentInQueueTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInQueueTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_in_queue_ticket and returns the binding for that layout.
    // The type argument assumes that binding is of this class.
    return ViewDataBinding.<FragmentInQueueTicketBinding>inflateInternal(inflater, R.layout.fragment_in_queue_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInQueueTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInQueueTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach mean the view comes back detached from any parent.
    return ViewDataBinding.<FragmentInQueueTicketBinding>inflateInternal(inflater, R.layout.fragment_in_queue_ticket, null, false, component);
  }

  public static FragmentInQueueTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInQueueTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding that the base class returns for this layout id is of this type.
    return (FragmentInQueueTicketBinding)bind(component, view, R.layout.fragment_in_queue_ticket);
  }
}
