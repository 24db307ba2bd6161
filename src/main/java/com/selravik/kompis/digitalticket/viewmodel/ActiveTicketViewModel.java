/*
 * Exposes the active digital ticket and its live queue status as data-binding fields for the
 * ticket screen. The constructor subscribes two observers forever to the repository's
 * active-ticket and ticket-status LiveData, and onCleared must detach them. The ticket observer
 * and setInternetAvailable both feed updateGeneralErrorState, which merges connectivity and ticket
 * error into one flag. The status observer drives the queue position reminder and the "called"
 * title. leaveQueue and markTicketUsed are passed straight to the repository.
 */
package com.selravik.kompis.digitalticket.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selravik.kompis.digitalticket.QueueMarketRepository;
import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.db.entity.TicketEntity;
import com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity;
import com.selravik.kompis.digitalticket.network.model.ServiceModel;

public class ActiveTicketViewModel extends AndroidViewModel {

    private final QueueMarketRepository mQueueMarketRepository;

    /**
     * The reminder is shown once the position is at or below this value, so position 5 shows it
     * and position 6 does not.
     */
    private static final int POSITION_IN_QUEUE_REMINDER_TRIGGER = 5;

    private final ObservableField<TicketEntity> mTicket = new ObservableField<>();
    private final Observer<TicketEntity> mTicketObserver;

    private final ObservableField<TicketMonitorEntity> mMonitorTicket = new ObservableField<>();
    private final Observer<TicketMonitorEntity> mTicketQueueObserver;

    private final ObservableField<ServiceModel> mService = new ObservableField<>();
    private final ObservableBoolean mQueuePositionReminder = new ObservableBoolean(false);
    /**
     * Starts true, so the error stays visible until a non-null ticket arrives or
     * setInternetAvailable recomputes it.
     */
    private final ObservableBoolean mShowGeneralError = new ObservableBoolean(true);

    private final ObservableField<String> mCalledTitle = new ObservableField<>();

    /**
     * The two inputs that updateGeneralErrorState combines; they keep their last value between
     * updates.
     */
    private boolean mIsInternetAvailable = true;
    private boolean mDoTicketHaveAnError = false;

    ActiveTicketViewModel(final Context context, final QueueMarketRepository queueMarketRepository) {
        super((Application) context.getApplicationContext());

        mQueueMarketRepository = queueMarketRepository;

        // The field is set even to null, but the error flag is only recomputed for a non-null
        // ticket, so a null ticket leaves the previous error state in place.
        mTicketObserver = ticketEntity -> {
            mTicket.set(ticketEntity);
            if (ticketEntity != null) {
                mDoTicketHaveAnError = ticketEntity.getStatus() == TicketMonitorEntity.QueueState.ERROR;
                updateGeneralErrorState();
            }
        };

        // Null status updates are ignored, so the binding fields keep their last values.
        mTicketQueueObserver = ticketMonitorEntity -> {
            if (ticketMonitorEntity != null) {
                mMonitorTicket.set(ticketMonitorEntity);
                mQueuePositionReminder.set(ticketMonitorEntity.getPosition() <= POSITION_IN_QUEUE_REMINDER_TRIGGER);
                final String staffFirstName = ticketMonitorEntity.getStaffFirstName();
                // A null or empty staff name falls back to the default title; otherwise the name
                // is formatted into the called-title string.
                mCalledTitle.set(TextUtils.isEmpty(staffFirstName) ? getApplication().getString(R.string.digital_ticket_default_called_title) : getApplication().getString(R.string.digital_ticket_called_title, staffFirstName));
            }
        };

        // observeForever is used because a ViewModel has no lifecycle owner. If the LiveData
        // already holds a value, it is delivered at once, so the fields can be filled before the
        // constructor returns.
        queueMarketRepository.getActiveTicket().observeForever(mTicketObserver);
        queueMarketRepository.getActiveTicketStatus().observeForever(mTicketQueueObserver);
    }

    public ObservableField<TicketEntity> getTicket() {
        return mTicket;
    }

    public ObservableField<ServiceModel> getService() {
        return mService;
    }

    public ObservableBoolean showQueuePositionReminder() {
        return mQueuePositionReminder;
    }

    public ObservableField<TicketMonitorEntity> getMonitorTicket() {
        return mMonitorTicket;
    }

    public ObservableBoolean getShowGeneralError() {
        return mShowGeneralError;
    }

    public ObservableField<String> getCalledTitle() {
        return mCalledTitle;
    }

    public void setInternetAvailable(final boolean enable) {
        mIsInternetAvailable = enable;
        updateGeneralErrorState();
    }

    private void updateGeneralErrorState() {
        // Example: online with an ERROR ticket gives true, offline with a fine ticket gives true,
        // and only online with no error gives false.
        mShowGeneralError.set(!mIsInternetAvailable || mDoTicketHaveAnError);
    }

    public void leaveQueue() {
        mQueueMarketRepository.leaveQueue();
    }

    public void markTicketUsed() {
        mQueueMarketRepository.markTicketAsUsed();
    }

    @Override
    protected void onCleared() {
        // Removes the same observer instances registered in the constructor; without this, the
        // repository LiveData would keep this ViewModel alive.
        mQueueMarketRepository.getActiveTicket().removeObserver(mTicketObserver);
        mQueueMarketRepository.getActiveTicketStatus().removeObserver(mTicketQueueObserver);
        super.onCleared();
    }

    /**
     * Ignores the requested class and always builds an ActiveTicketViewModel with the stored
     * context and repository.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        private final QueueMarketRepository mQueueMarketRepository;
        @NonNull
        private final Context mContext;

        public Factory(@NonNull final Context context, @NonNull final QueueMarketRepository queueMarketRepository) {
            mQueueMarketRepository = queueMarketRepository;
            mContext = context;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
            return (T) new ActiveTicketViewModel(mContext, mQueueMarketRepository);
        }
    }
}
