package com.selravik.kompis.digitalticket.network;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import io.reactivex.Single;

import timber.log.Timber;

/**
 * An abstract class that integrates all communication with the Monitoring server, does it in an organized manner.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
abstract class AbstractMonitoringServerCommunication {

    // One shared instance for every subclass, so all wrapped requests add to a single app-wide
    // downloading status.
    private static final DownloadingMediator DOWNLOADING_MEDIATOR = new DownloadingMediator();

    /**
     * Creates a request in which we can solely know you are waiting for a result the entire time.
     */
    static <T> Single<T> createSingleRequest(final @NonNull Single<T> single) {
        // The count rises as soon as the request is wrapped, before anyone subscribes, and falls
        // only when the wrapped single succeeds, fails or is disposed.
        requestSent();
        return Single.create(emitter -> emitter.setDisposable(single
                .doFinally(AbstractMonitoringServerCommunication::responseReceived)
                .subscribe(
                t -> {
                    emitter.onSuccess(t);
                    // The count drops on success, error or disposal, so each request lowers
                    // the count exactly once.
                },
                ex -> {
                    emitter.onError(ex);
                })));
    }

    /**
     * Notify that a downloading has started
     */
    private static void requestSent() {
        DOWNLOADING_MEDIATOR.updateStatus(true);
    }

    /**
     * Notify that a downloading has finished
     */
    private static void responseReceived() {
        DOWNLOADING_MEDIATOR.updateStatus(false);
    }

    /**
     * Observe global downloading status
     *
     * @return , {@link Boolean#TRUE} if downloading is running and {@link Boolean#FALSE}
     *     otherwise. Default is {@link Boolean#FALSE}
     */
    public static LiveData<Boolean> getDownloadingStatus() {
        return DOWNLOADING_MEDIATOR;
    }

    /**
     * Simple object to hold downloading status
     */
    private static class DownloadingMediator extends MediatorLiveData<Boolean> {

        private int mNbrRequests = 0;

        DownloadingMediator() {
            setValue(false);
        }

        /**
         * Responses may arrive on background threads, so the counter update is synchronized and
         * the value is posted rather than set. Example: two requests in flight give 2 (true); one
         * finishes, leaving 1 (still true).
         */
        synchronized void updateStatus(final boolean sendingRequest) {
            mNbrRequests = sendingRequest ? mNbrRequests + 1 : mNbrRequests - 1;
            postValue(mNbrRequests > 0);
            Timber.d("Currently waiting for response on %d requests", mNbrRequests);
        }

    }
}
