/*
 * Supplies the used-ticket history list. It observes the repository's used tickets forever and
 * rebuilds TicketAdapter's cards on each emission. The RecyclerViewInitializer attaches that
 * adapter, a vertical layout and the same item offset decoration used for the service list.
 * onCleared removes the observer.
 */
package com.selravik.kompis.digitalticket.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.digitalticket.QueueMarketRepository;
import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.db.entity.TicketEntity;

import java.util.List;

public final class TicketHistoryViewModel extends AndroidViewModel {

    private TicketAdapter mTicketAdapter = new TicketAdapter();
    /**
     * Uses the application context for the card models, so they do not hold an Activity context.
     */
    private Observer<List<TicketEntity>> mUsedTicketsObserver = tickets -> mTicketAdapter.update(getApplication(), tickets);

    private final RecyclerViewInitializer mRecyclerViewInitializer = recyclerView -> {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setAdapter(mTicketAdapter);
        // Reuses the service list's decoration and offset dimension, so history cards are spaced
        // like service cards.
        recyclerView.addItemDecoration(new QueueMarketViewModel.ItemOffsetDecoration(recyclerView.getContext(), R.dimen.card_service_list_offset));
        recyclerView.setLayoutManager(layoutManager);
    };

    private QueueMarketRepository mQueueMarketRepository;

    TicketHistoryViewModel(final Context context, final QueueMarketRepository queueMarketRepository) {
        super((Application) context.getApplicationContext());
        mQueueMarketRepository = queueMarketRepository;

        // Registered forever, since a ViewModel has no lifecycle owner; the matching removal is in
        // onCleared.
        queueMarketRepository.getUsedTickets().observeForever(mUsedTicketsObserver);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Removes the same observer instance registered in the constructor, so the repository
        // LiveData no longer holds this ViewModel.
        mQueueMarketRepository.getUsedTickets().removeObserver(mUsedTicketsObserver);
    }

    public RecyclerViewInitializer getInitializer() {
        return mRecyclerViewInitializer;
    }

    /**
     * Ignores the requested class and always builds a TicketHistoryViewModel with the stored
     * context and repository.
     */
    @SuppressWarnings("WeakerAccess")
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        private final Context mContext;
        @NonNull
        private final QueueMarketRepository mQueueMarketRepository;

        public Factory(@NonNull final Context context, @NonNull final QueueMarketRepository queueMarketRepository) {
            mContext = context;
            mQueueMarketRepository = queueMarketRepository;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
            return (T) new TicketHistoryViewModel(mContext, mQueueMarketRepository);
        }
    }

}
