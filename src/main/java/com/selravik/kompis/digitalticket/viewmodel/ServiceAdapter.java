/*
 * Shows the queue market's services as data-bound cards. update replaces the whole list and
 * refreshes it. One ObservableBoolean is shared by every card binding, so setPossibleToTakeTicket
 * changes all visible cards at once.
 */
package com.selravik.kompis.digitalticket.viewmodel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import com.selravik.kompis.base.databindings.DataBindingBaseAdapter;
import com.selravik.kompis.digitalticket.databinding.ServiceCardBinding;
import com.selravik.kompis.digitalticket.db.entity.ServiceEntity;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

class ServiceAdapter extends DataBindingBaseAdapter<ServiceViewHolder> {

    private final List<ServiceEntity> mServiceEntities = new ArrayList<>();

    /**
     * The same instance is handed to each card in onCreateViewHolder, so a single set() reaches
     * every bound card without rebinding.
     */
    private final ObservableBoolean mPossibleToTakeTicket = new ObservableBoolean(false);

    @Override
    protected int getLayoutIdForPosition(final int position) {
        return 0; // layout is inflated directly in onCreateViewHolder
    }

    @Override
    protected Object getObjForPosition(final int position) {
        return mServiceEntities.get(position);
    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final ServiceCardBinding binding = ServiceCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.setPossibleToTakeTicket(mPossibleToTakeTicket);

        return new ServiceViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return mServiceEntities.size();
    }

    /**
     * Replaces the list instead of merging it, then redraws everything; an empty input empties the
     * list.
     */
    public void update(final List<ServiceEntity> serviceEntities) {
        if (!mServiceEntities.isEmpty()) {
            mServiceEntities.clear();
        }
        mServiceEntities.addAll(serviceEntities);

        notifyDataSetChanged();
    }

    /**
     * The argument is the combined result of open queue and in store, not only the store check.
     */
    void setPossibleToTakeTicket(final boolean isInStore) {
        mPossibleToTakeTicket.set(isInStore);

        Timber.d("Is the user in store? %b", isInStore);
    }
}
