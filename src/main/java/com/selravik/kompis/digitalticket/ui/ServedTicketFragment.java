/*
 * Shows a ticket that has been served, and retires it through the view model when the user leaves
 * by the home button or by back.
 */
package com.selravik.kompis.digitalticket.ui;

import android.view.MenuItem;

import com.selravik.kompis.base.fragments.StateFragment;
import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.databinding.FragmentServedTicketBinding;
import com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel;

public final class ServedTicketFragment extends TicketStatusBaseFragment<FragmentServedTicketBinding> implements StateFragment {

    @Override
    protected int getLayout() {
        return R.layout.fragment_served_ticket;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Returns true without calling the base class, so the base class's finish and
        // welcome-screen handling is skipped for home.
        if (item.getItemId() == android.R.id.home) {
            markTicketAsUsed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Leaving the served ticket retires it; back navigation then proceeds normally
    @Override
    public boolean hasState() {
        markTicketAsUsed();
        return false;
    }

    /**
     * Does nothing when the view model has not been created yet.
     */
    private void markTicketAsUsed() {
        ActiveTicketViewModel viewModel = getActiveTicketViewModel();
        if (viewModel != null) {
            viewModel.markTicketUsed();
        }
    }

    @Override
    boolean enableToolbarTitle() {
        return true;
    }
}
