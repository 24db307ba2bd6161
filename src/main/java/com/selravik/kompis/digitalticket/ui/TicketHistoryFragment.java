/*
 * Shows the ticket history screen. It inflates the data-bound layout, builds the history view
 * model from the repository singletons and binds it. It also installs the layout's toolbar as the
 * host activity's action bar with an Up arrow and a title. Selecting Up pops the fragment
 * manager's back stack.
 */
package com.selravik.kompis.digitalticket.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.digitalticket.QueueMarketDatabase;
import com.selravik.kompis.digitalticket.QueueMarketRepository;
import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.databinding.FragmentTicketHistoryBinding;
import com.selravik.kompis.digitalticket.viewmodel.TicketHistoryViewModel;

/**
 * Lists the used tickets. Opened from the join screen's menu on the back stack, so Up goes back.
 */
public final class TicketHistoryFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflates without attaching to the container; the fragment manager attaches the returned
        // root.
        FragmentTicketHistoryBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ticket_history, container, false);
        // The application context is used to obtain the database and repository singletons.
        QueueMarketRepository repository = QueueMarketRepository.getInstance(QueueMarketDatabase.getInstance(getContext().getApplicationContext()));
        TicketHistoryViewModel.Factory factory = new TicketHistoryViewModel.Factory(getContext(), repository);
        // The view model is scoped to this fragment, so ViewModelProviders hands back the same
        // instance when the view is recreated.
        binding.setTicketHistory(ViewModelProviders.of(this, factory).get(TicketHistoryViewModel.class));

        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar);
        // The host must be an AppCompatActivity; the cast throws otherwise.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.digital_ticket_history);
        }
        // Without this call the fragment would not receive onOptionsItemSelected for the Up arrow.
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().getSupportFragmentManager().popBackStack();
            return true;
        }

        // Any item other than home is left to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
