package com.selravik.kompis.base.databindings;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows bind their item through {@link DataBindingViewHolder#bind}. The subclass
 * gives the item and the view type (a layout id or its own constant) of each position.
 *
 * @param <VH> the view holder type
 */
public abstract class DataBindingBaseAdapter<VH extends DataBindingViewHolder> extends RecyclerView.Adapter<VH> {

    protected abstract Object getObjForPosition(int position);

    protected abstract int getLayoutIdForPosition(int position);

    @Override
    public int getItemViewType(final int position) {
        return getLayoutIdForPosition(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        holder.bind(getObjForPosition(position));
    }
}
