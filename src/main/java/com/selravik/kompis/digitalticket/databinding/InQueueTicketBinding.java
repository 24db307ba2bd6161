/*
 * Exposes the ticket layout's image view, queue-number header and ticket-number text view together
 * with an active-ticket view model variable. The static inflate and bind methods all resolve to
 * the in_queue_ticket layout id, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on. The subclass implements the abstract setActiveTicket
 * and stores into mActiveTicket; getActiveTicket simply returns that field.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel;

public abstract class InQueueTicketBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView queueNumberHeader;

  @NonNull
  public final TextView ticketNumber;

  /**
   * The last model set through setActiveTicket, null until one is set; the subclass reads it on
   * each rebind.
   */
  @Bindable
  protected ActiveTicketViewModel mActiveTicket;

  protected InQueueTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView queueNumberHeader, TextView ticketNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.queueNumberHeader = queueNumberHeader;
    this.ticketNumber = ticketNumber;
  }

  public abstract void setActiveTicket(@Nullable ActiveTicketViewModel activeTicket);

  @Nullable
  public ActiveTicketViewModel getActiveTicket() {
    return mActiveTicket;
  }

  @NonNull
  public static InQueueTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InQueueTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InQueueTicketBinding>inflateInternal(inflater, R.layout.in_queue_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static InQueueTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InQueueTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root view is not attached
    // anywhere.
    return ViewDataBinding.<InQueueTicketBinding>inflateInternal(inflater, R.layout.in_queue_ticket, null, false, component);
  }

  public static InQueueTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InQueueTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from in_queue_ticket and casts the result
    // to this type.
    return (InQueueTicketBinding)bind(component, view, R.layout.in_queue_ticket);
  }
}
