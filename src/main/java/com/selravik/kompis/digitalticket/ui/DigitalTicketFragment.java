/*
 * Picks which ticket screen to show from the repository's active ticket, and keeps a loading
 * overlay in step with the repository's download status. onViewCreated registers two LiveData
 * observers tied to this fragment's lifecycle. Each change of the active ticket builds a new child
 * fragment and swaps it into the content container, and tickets that are waiting or called also
 * start the monitoring service. hasState forwards to that child, which lets the hosting activity's
 * back handling reach the current ticket screen.
 */
package com.selravik.kompis.digitalticket.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.fragments.StateFragment;
import com.selravik.kompis.base.ui.RichLoadingAnimationModalView;
import com.selravik.kompis.digitalticket.QueueMarketDatabase;
import com.selravik.kompis.digitalticket.QueueMarketRepository;
import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.db.entity.TicketEntity;
import com.selravik.kompis.digitalticket.service.DigitalTicketMonitoringService;

import timber.log.Timber;

public final class DigitalTicketFragment extends Fragment implements StateFragment {

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_digital_ticket, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        final RichLoadingAnimationModalView loadingView = view.findViewById(R.id.content_loading_container);
        // The repository is built from the database on the application context rather than on the
        // activity.
        final QueueMarketRepository repository = QueueMarketRepository.getInstance(QueueMarketDatabase.getInstance(getContext().getApplicationContext()));
        repository.getDownloadingStatus()
                .observe(this, downloading -> {
                    // A null status counts as not downloading, so the overlay stays hidden until a
                    // true value arrives.
                    if (downloading != null && downloading) {
                        loadingView.show();
                    } else {
                        loadingView.hide();
                    }
                });

        repository.getActiveTicket()
                .observe(this, ticketEntity -> {
                    final BaseFragment fragment;
                    if (ticketEntity != null) {
                        Timber.d("Ticket status: %s", ticketEntity.getStatus());
                        // ERROR, IN_QUEUE and DELAYED share the in-queue screen; those three and
                        // CALLED also start the monitoring service, while SERVED and any other
                        // status do not.
                        switch (ticketEntity.getStatus()) {
                            case ERROR:
                            case IN_QUEUE:
                            case DELAYED:
                                fragment = new InQueueTicketFragment();
                                startMonitoringService(ticketEntity);
                                break;
                            case CALLED:
                                fragment = new CalledTicketFragment();
                                startMonitoringService(ticketEntity);
                                break;
                            case SERVED:
                                if (ticketEntity.isTicketWithinServedThreshold()) {
                                    fragment = new ServedTicketFragment();
                                } else {
                                    // Served too long ago: retire the ticket, the observer fires again
                                    repository.markTicketAsUsed();
                                    return;
                                }
                                break;
                            default:
                                fragment = new JoinQueueFragment();
                        }
                    }
                    else {
                        // No active ticket means the user is offered the join-queue screen.
                        fragment = new JoinQueueFragment();
                    }


                    // The child fragment manager keeps the ticket screen inside this fragment's
                    // own content view, and each update replaces the previous screen.
                    getChildFragmentManager()
                            .beginTransaction()
                            .replace(R.id.content, fragment)
                            .commit();
                });
    }

    /**
     * Passes the ticket's branch id, visit id and checksum to the service through the intent; the
     * service is started again on every observer update with a waiting or called status.
     */
    private void startMonitoringService(final TicketEntity ticketEntity) {
        Activity activity = getActivity();
        Intent serviceIntent = DigitalTicketMonitoringService.getServiceIntent(getContext(), ticketEntity.getBranchId(),
                ticketEntity.getVisitId(), ticketEntity.getChecksum());
        activity.startService(serviceIntent);
    }

    /**
     * True only when the shown child is a StateFragment that reports state; for a served ticket,
     * that call also retires the ticket.
     */
    @Override
    public boolean hasState() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.content);
        return fragment instanceof StateFragment && ((StateFragment) fragment).hasState();
    }
}
