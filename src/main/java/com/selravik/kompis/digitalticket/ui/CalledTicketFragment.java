package com.selravik.kompis.digitalticket.ui;

import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.databinding.FragmentCalledTicketBinding;

/**
 * Screen for a ticket that has been called: who calls and to which service point.
 */
public final class CalledTicketFragment extends TicketStatusBaseFragment<FragmentCalledTicketBinding> {

    @Override
    protected int getLayout() {
        return R.layout.fragment_called_ticket;
    }

    @Override
    boolean enableToolbarTitle() {
        return true;
    }
}
