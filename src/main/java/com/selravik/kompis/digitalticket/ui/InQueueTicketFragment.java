/*
 * Shows a ticket that is waiting in the queue, on top of the shared ticket-status base. A
 * broadcast receiver is registered in onAttach and removed in onDetach, and it pushes network
 * availability into the active-ticket view model. A handler bound into the layout lets the user
 * leave the queue after confirming in a dialog. The home button records an analytics event before
 * the base class handles navigation.
 */
package com.selravik.kompis.digitalticket.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.MenuItem;

import com.selravik.kompis.base.util.ConnectivityUtil;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.base.util.IkeaDialogListenerAdapter;
import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.analytics.DigitalTicketAnalytics;
import com.selravik.kompis.digitalticket.databinding.FragmentInQueueTicketBinding;
import com.selravik.kompis.digitalticket.db.entity.TicketEntity;
import com.selravik.kompis.digitalticket.viewmodel.ActiveTicketViewModel;

import timber.log.Timber;

public class InQueueTicketFragment extends TicketStatusBaseFragment<FragmentInQueueTicketBinding> {
    /**
     * Drops broadcasts that carry another action, and broadcasts that arrive before setupViewModel
     * has created the view model.
     */
    private final BroadcastReceiver mConnectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            ActiveTicketViewModel viewModel = getActiveTicketViewModel();
            String action = intent.getAction();
            if (viewModel == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                return;
            }
            // Availability is read fresh from the context on each broadcast rather than taken from
            // the intent.
            boolean connected = ConnectivityUtil.isConnectionAvailable(context);
            viewModel.setInternetAvailable(connected);
            Timber.d("The connections status has changed. Connected = %b", connected);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.fragment_in_queue_ticket;
    }

    @Override
    protected void setupViewModel(final Context context, final FragmentInQueueTicketBinding binding) {
        super.setupViewModel(context, binding);

        // The handler object is exposed to the layout so that its views can call leaveQueue.
        binding.setHandler(new InQueueTicketFragmentHandler());
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ActiveTicketViewModel viewModel = getActiveTicketViewModel();
            if (viewModel != null) {
                // Reads the ticket held by the view model to report its service id and wait time;
                // the item is then still passed to the base class, which finishes the activity.
                TicketEntity ticketEntity = viewModel.getTicket().get();
                DigitalTicketAnalytics.trackBack(ticketEntity.getServiceId(), ticketEntity.getWaitTime());
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // The receiver is registered with the attaching context and is removed through
        // getContext() in onDetach.
        registerForConnectivityChanges(context);
    }

    private void registerForConnectivityChanges(final Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(mConnectivityReceiver, intentFilter);
    }

    @Override
    public void onDetach() {
        final Context context = getContext();
        if (context != null) {
            context.unregisterReceiver(mConnectivityReceiver);
        }

        super.onDetach();
    }

    @Override
    protected boolean enableToolbarTitle() {
        return true;
    }

    /**
     * leaveQueue shows a non-cancelable confirmation dialog whose primary (yes) button asks the
     * view model to leave the queue; the secondary button is given no action here.
     */
    public final class InQueueTicketFragmentHandler {
        public void leaveQueue() {
            IkeaDialogFragment ikeaDialogFragment = IkeaDialogFragment.newInstance(
                    getString(android.R.string.yes),
                    getString(android.R.string.no),
                    getString(R.string.digital_ticket_leave_queue_dialog_title),
                    getString(R.string.digital_ticket_leave_queue_dialog_description));


            ikeaDialogFragment.setCancelable(false);
            ikeaDialogFragment.setIkeaClickListener(new IkeaDialogListenerAdapter() {
                @Override
                public void onPrimaryBtnClick(final Activity activity) {
                    ActiveTicketViewModel viewModel = getActiveTicketViewModel();
                    if (viewModel != null) {
                        viewModel.leaveQueue();
                    }
                }
            });

            ikeaDialogFragment.show(getChildFragmentManager(), "LEAVE_QUEUE_DIALOG");
        }
    }
}
