package com.selravik.kompis.digitalticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.digitalticket.viewmodel.TicketHistoryViewModel;

/**
 * Base of the binding for fragment_ticket_history; the view model is held in mTicketHistory and
 * its list initializer is applied to the recycler view by the subclass.
 */
public abstract class FragmentTicketHistoryBinding extends ViewDataBinding {
  @Bindable
  protected TicketHistoryViewModel mTicketHistory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  protected FragmentTicketHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setTicketHistory(@Nullable TicketHistoryViewModel ticketHistory);
}
