package com.selravik.kompis.digitalticket;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.selravik.kompis.digitalticket.analytics.DigitalTicketAnalytics;
import com.selravik.kompis.digitalticket.db.entity.QueueMarketEntity;
import com.selravik.kompis.digitalticket.db.entity.ServiceEntity;
import com.selravik.kompis.digitalticket.db.entity.TicketEntity;
import com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity;
import com.selravik.kompis.digitalticket.mapper.ServiceEntityMapper;
import com.selravik.kompis.digitalticket.network.DigitalTicketService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import timber.log.Timber;

/*
 * The purpose of this repository is to abstract away live data and the persistence aspect of
 * the service, queue market and ticket tables. Fetching fresh data, merging the database live data
 * and the interactions between queue markets and their services are handled in one place.
 */

public final class QueueMarketRepository {

    /**
     * Single shared instance, created lazily by getInstance under the class lock.
     */
    private static QueueMarketRepository sInstance;

    private final QueueMarketDatabase mDatabase;

    private final MediatorLiveData<QueueMarketEntity> mQueueMarket = new MediatorLiveData<>();

    private final MediatorLiveData<List<ServiceEntity>> mServiceList = new MediatorLiveData<>();

    // Database source currently feeding mServiceList; only touched on the main thread.
    private LiveData<List<ServiceEntity>> mServiceSource;

    private final MediatorLiveData<TicketEntity> mActiveTicket = new MediatorLiveData<>();

    private final MediatorLiveData<TicketMonitorEntity> mActiveTicketStatus = new MediatorLiveData<>();

    private final MediatorLiveData<List<TicketEntity>> mUsedTickets = new MediatorLiveData<>();

    private QueueMarketRepository(final QueueMarketDatabase database) {
        mDatabase = database;

        // Load used tickets list.
        LiveData<List<TicketEntity>> usedTicketList = mDatabase.getTicketDao().getUsedTickets();
        // Used tickets are passed through unchanged on every database emission.
        mUsedTickets.addSource(usedTicketList, mUsedTickets::setValue);

        // Active ticket. A new value is only posted when the ticket status changes; updates that
        // only change the wait time are written into the current value without notifying observers.
        mActiveTicket.addSource(mDatabase.getTicketDao().getLatestTicketDistinctChanges(), ticket -> {
            // A new value is posted only on a status change or when either ticket is null. When
            // the status is unchanged, the wait time is copied into the ticket already held.
            // Observers are not notified, but later reads of getValue see the new figure, such as
            // the wait time leaveQueue sends to analytics.
            TicketEntity currentTicket = mActiveTicket.getValue();
            if (ticket == null || currentTicket == null
                    || !currentTicket.getStatus().equals(ticket.getStatus())) {
                // postValue dispatches asynchronously, so getValue may still return the previous
                // ticket until it is delivered.
                mActiveTicket.postValue(ticket);
            } else {
                currentTicket.setWaitTime(ticket.getWaitTime());
            }
        });

        // Listen to ticket status if changes.
        LiveData<TicketMonitorEntity> latestActiveTicketStatus = mDatabase.getTicketDao()
                .activeTicketStatus();
        mActiveTicketStatus.addSource(latestActiveTicketStatus, mActiveTicketStatus::setValue);

        // Queue market
        mQueueMarket.addSource(mDatabase.getQueueMarketDao().loadQueueMarket(), queue -> {
            // Null emissions are dropped, so the last non-null queue market stays current; each
            // non-null one starts a services fetch.
            if (queue != null) {
                mQueueMarket.postValue(queue);

                // Fetch the services of every loaded queue market.
                fetchServices(queue.getId());
            }
        });
    }

    /**
     * Only the first call's database is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static synchronized QueueMarketRepository getInstance(final QueueMarketDatabase database) {
        if (sInstance == null) {
            sInstance = new QueueMarketRepository(database);
        }
        return sInstance;
    }

    // Private methods.

    private void fetchServices(final int queueMarketId) {
        // The composite holds only this request and is disposed by doFinally once the stream
        // completes or fails, so no caller has to keep or clear it. Failures are only logged at
        // debug level and nothing is retried.
        final CompositeDisposable disposable = new CompositeDisposable();
        disposable.add(DigitalTicketService.getServices(queueMarketId)
                .flattenAsObservable(serviceResponseModels -> serviceResponseModels)
                .map(serviceResponseModel -> ServiceEntityMapper
                        .mapToLocal(queueMarketId, serviceResponseModel))
                .doFinally(disposable::dispose)
                .subscribe(service -> {
                            // Runs once per service in the response: the service is stored, then
                            // the service list is attached to the stored services of this queue
                            // market.
                            Timber.d("Service added: %s", service.getServiceName());
                            mDatabase.getServiceDao().insertService(service);

                            // The response arrives off the main thread, where a source can't be added.
                            AndroidSchedulers.mainThread().scheduleDirect(() -> attachServiceSource(queueMarketId));
                        },
                        Timber::d));
    }

    private void attachServiceSource(final int queueMarketId) {
        if (mServiceSource != null) {
            mServiceList.removeSource(mServiceSource);
        }
        mServiceSource = mDatabase.getServiceDao().loadServiceInfo(queueMarketId);
        mServiceList.addSource(mServiceSource, mServiceList::setValue);
    }

    // Public queue market methods.

    public void updateRepository(final double longitude, final double latitude) {
        final CompositeDisposable disposable = new CompositeDisposable();
        // Each queue market in the response is passed on its own, in order, to
        // clearTableAndInsertNew; a failed request is only logged.
        disposable.add(DigitalTicketService.getQueueMarket(longitude, latitude)
                .flattenAsObservable(queueMarkets -> queueMarkets)
                .doFinally(disposable::dispose)
                .subscribe(queueMarket -> mDatabase.getQueueMarketDao().clearTableAndInsertNew(queueMarket),
                        Timber::d));
    }

    /**
     * Requests a ticket for the chosen service of the current queue market and stores it
     * in the database.
     */
    public void joinQueue(final int serviceId, final int estimatedTime) {
        final QueueMarketEntity queueMarket = mQueueMarket.getValue();

        // Without a loaded queue market nothing is requested and the call only logs an error.
        if (queueMarket == null) {
            Timber.e(new IllegalArgumentException("QueueMarket or Service was null"));
            return;
        }

        final CompositeDisposable disposable = new CompositeDisposable();
        disposable.add(DigitalTicketService.joinQueue(queueMarket.getId(), serviceId)
                .doFinally(disposable::dispose)
                .subscribe(ticket -> {
                            // Analytics are recorded only once the server has returned a ticket,
                            // and before that ticket is stored.
                            DigitalTicketAnalytics.trackTicketJoinQueue(serviceId, estimatedTime);
                            mDatabase.getTicketDao().insertTicket(ticket);
                        },
                        Timber::d));
    }

    /**
     * Leaves the queue of the active ticket: the ticket is marked as used locally and the
     * service is told that the visitor left.
     */
    public void leaveQueue() {
        // Acts on the ticket held by the active-ticket LiveData; with none, only an error is
        // logged.
        final TicketEntity ticket = mActiveTicket.getValue();

        if (ticket == null) {
            Timber.e(new IllegalArgumentException("Ticket was null"));
            return;
        }

        // Database work runs on the serial executor, one task at a time in submission order, so
        // mark and update calls are applied in the order they were made.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            DigitalTicketAnalytics.trackLeaveQueue(ticket.getBranchId(), ticket.getWaitTime());
            mDatabase.getTicketDao().markTicketAsUsed(ticket);
        });

        // This call is not sequenced with the executor task above and may run before the ticket is
        // marked as used.
        DigitalTicketService.leaveQueue(ticket.getBranchId(), ticket.getVisitId(), ticket.getChecksum());
    }

    public void markTicketAsServed() {
        final TicketEntity ticket = mActiveTicket.getValue();

        if (ticket == null) {
            Timber.e(new IllegalArgumentException("Ticket was null"));
            return;
        }

        AsyncTask.SERIAL_EXECUTOR.execute(() -> mDatabase.getTicketDao().markTicketAsServed(ticket));
    }

    public void markTicketWithError() {
        final TicketEntity ticket = mActiveTicket.getValue();

        if (ticket == null) {
            Timber.e(new IllegalArgumentException("Ticket was null"));
            return;
        }

        AsyncTask.SERIAL_EXECUTOR.execute(() -> mDatabase.getTicketDao().markTicketWithError(ticket));
    }

    public void markTicketAsUsed() {
        final TicketEntity ticket = mActiveTicket.getValue();

        if (ticket == null) {
            Timber.e(new IllegalArgumentException("Ticket was null"));
            return;
        }

        Timber.d("Mark ticket as used: %s,", ticket.getTicketNumber());
        AsyncTask.SERIAL_EXECUTOR.execute(() -> mDatabase.getTicketDao().markTicketAsUsed(ticket));
    }

    /**
     * Stores a new status of the active ticket in the database.
     */
    public void updateTicketStatus(final TicketMonitorEntity ticketMonitorEntity) {
        // Goes through the same serial executor as the mark methods, so it cannot interleave with
        // them.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> mDatabase.getTicketDao().updateStatus(ticketMonitorEntity));
    }

    /**
     * Clear expired tickets.
     */
    public void cleanUpExpiredTickets() {
        // Queued behind any earlier ticket updates on the serial executor.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> mDatabase.getTicketDao().deleteExpiredTicketsNotFromCurrentDay());
    }

    /** Getters */

    public LiveData<Boolean> getDownloadingStatus() {
        return DigitalTicketService.getDownloadingStatus();
    }

    public LiveData<TicketEntity> getActiveTicket() {
        return mActiveTicket;
    }

    public LiveData<List<ServiceEntity>> getServiceList() {
        return mServiceList;
    }

    public LiveData<QueueMarketEntity> loadQueueMarket() {
        return mQueueMarket;
    }

    public LiveData<TicketMonitorEntity> getActiveTicketStatus() {
        return mActiveTicketStatus;
    }

    public LiveData<List<TicketEntity>> getUsedTickets() {
        return mUsedTickets;
    }
}
