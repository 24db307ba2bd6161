package com.selravik.kompis.digitalticket.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel;

/**
 * Base of the binding for fragment_served_ticket; the view model is held in mActiveTicket and
 * applied to the views by the subclass.
 */
public abstract class FragmentServedTicketBinding extends ViewDataBinding {
  @Bindable
  protected ActiveTicketViewModel mActiveTicket;

  @NonNull
  public final TextView ticketNumber;

  @NonNull
  public final Toolbar toolbar;

  protected FragmentServedTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull TextView ticketNumber, @NonNull Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketNumber = ticketNumber;
    this.toolbar = toolbar;
  }

  public abstract void setActiveTicket(@Nullable ActiveTicketViewModel activeTicket);
}
