/*
 * Exposes the views of the ticket_history_card layout as typed fields and holds one
 * TicketHistoryCardViewModel in mTicket for them to display. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout, while bind attaches a binding to a view that
 * is already inflated. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 * The subclass supplies setTicket, which stores the model and schedules the views to refresh.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.viewmodel.TicketHistoryCardViewModel;

public abstract class TicketHistoryCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView expiredTextView;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final TextView queueNumberTextView;

  @NonNull
  public final TextView serviceNameTextView;

  @NonNull
  public final TextView ticketText;

  @Bindable
  protected TicketHistoryCardViewModel mTicket;

  /**
   * Takes view references the caller has already found in the inflated tree. _localFieldCount is
   * the number of observable slots the base class tracks, which is one (the ticket) in the
   * subclass.
   */
  protected TicketHistoryCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView expiredTextView, FrameLayout line, TextView queueNumberTextView,
      TextView serviceNameTextView, TextView ticketText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expiredTextView = expiredTextView;
    this.line = line;
    this.queueNumberTextView = queueNumberTextView;
    this.serviceNameTextView = serviceNameTextView;
    this.ticketText = ticketText;
  }

  public abstract void setTicket(@Nullable TicketHistoryCardViewModel ticket);

  @Nullable
  public TicketHistoryCardViewModel getTicket() {
    return mTicket;
  }

  @NonNull
  public static TicketHistoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated card is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketHistoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TicketHistoryCardBinding>inflateInternal(inflater, R.layout.ticket_history_card, root, attachToRoot, component);
  }

  @NonNull
  public static TicketHistoryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketHistoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the card is inflated detached and without parent layout parameters.
    return ViewDataBinding.<TicketHistoryCardBinding>inflateInternal(inflater, R.layout.ticket_history_card, null, false, component);
  }

  public static TicketHistoryCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketHistoryCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of creating a new one.
    return (TicketHistoryCardBinding)bind(component, view, R.layout.ticket_history_card);
  }
}
