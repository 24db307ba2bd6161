/*
 * Binds a TicketHistoryCardViewModel to an inflated ticket history card through the binding's
 * ticket variable.
 */
package com.selravik.kompis.digitalticket.viewmodel;

import androidx.annotation.NonNull;

import com.selravik.kompis.base.databindings.DataBindingViewHolder;
import com.selravik.kompis.digitalticket.BR;
import com.selravik.kompis.digitalticket.databinding.TicketHistoryCardBinding;

public class TicketHistoryViewHolder extends DataBindingViewHolder<TicketHistoryCardViewModel> {

    private TicketHistoryCardBinding mTicketHistoryCardBinding;

    TicketHistoryViewHolder(@NonNull final TicketHistoryCardBinding ticketHistoryCardBinding) {
        super(ticketHistoryCardBinding.getRoot());
        mTicketHistoryCardBinding = ticketHistoryCardBinding;
    }

    @Override
    public void bind(@NonNull final TicketHistoryCardViewModel ticket) {
        mTicketHistoryCardBinding.setVariable(BR.ticket, ticket);
        // Applies the binding at once, so a recycled card shows the new ticket before it is laid
        // out.
        mTicketHistoryCardBinding.executePendingBindings();
    }
}
