/*
 * Shows used tickets as history cards. Each TicketEntity is wrapped in a
 * TicketHistoryCardViewModel, and that wrapper is what each TicketHistoryViewHolder binds.
 */
package com.selravik.kompis.digitalticket.viewmodel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.selravik.kompis.base.databindings.DataBindingBaseAdapter;
import com.selravik.kompis.digitalticket.databinding.TicketHistoryCardBinding;
import com.selravik.kompis.digitalticket.db.entity.TicketEntity;

import java.util.ArrayList;
import java.util.List;

public class TicketAdapter extends DataBindingBaseAdapter<TicketHistoryViewHolder> {

    /**
     * Holds one card model per ticket, in the same order as the list passed to update.
     */
    private final List<TicketHistoryCardViewModel> mViewModels = new ArrayList<>();

    @Override
    protected int getLayoutIdForPosition(final int position) {
        return 0; // layout is inflated directly in onCreateViewHolder
    }

    @Override
    protected Object getObjForPosition(final int position) {
        return mViewModels.get(position);
    }


    @NonNull
    @Override
    public TicketHistoryViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final TicketHistoryCardBinding ticketHistoryCardBinding = TicketHistoryCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new TicketHistoryViewHolder(ticketHistoryCardBinding);
    }

    @Override
    public int getItemCount() {
        return mViewModels.size();
    }

    /**
     * Rebuilds every card model from scratch on each call and refreshes the whole list; the
     * context is kept by each card for resource lookups.
     */
    public void update(@NonNull final Context context, @NonNull final List<TicketEntity> tickets) {
        mViewModels.clear();

        for (TicketEntity ticket : tickets) {
            mViewModels.add(new TicketHistoryCardViewModel(context, ticket));
        }

        notifyDataSetChanged();
    }
}
