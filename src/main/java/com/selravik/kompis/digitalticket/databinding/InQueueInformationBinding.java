/*
 * Declares the two bound views and the two bound variables that a concrete subclass fills in and
 * binds. Callers set the click handler and the ticket view model through the abstract setters.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.ui.InQueueTicketFragment;
import com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel;

/**
 * Binding for the in_queue_information layout: the ticket, the place in the queue and the leave
 * button, whose click goes to the handler.
 */
public abstract class InQueueInformationBinding extends ViewDataBinding {
  @NonNull
  public final Button leaveQueue;

  @NonNull
  public final TextView placeInQueue;

  /**
   * The handler is read at click time, so it can be set or replaced after binding.
   */
  @Bindable
  protected InQueueTicketFragment.InQueueTicketFragmentHandler mHandler;

  /**
   * The view model gives the place in the queue and is also passed to the included ticket layout.
   */
  @Bindable
  protected ActiveTicketViewModel mActiveTicket;

  /**
   * _localFieldCount is the number of observable fields the subclass can register listeners on.
   */
  protected InQueueInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button leaveQueue, TextView placeInQueue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leaveQueue = leaveQueue;
    this.placeInQueue = placeInQueue;
  }

  public abstract void setHandler(
      @Nullable InQueueTicketFragment.InQueueTicketFragmentHandler handler);

  public abstract void setActiveTicket(@Nullable ActiveTicketViewModel activeTicket);
}
