package com.selravik.kompis.base.databindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder that binds one item of type T to its views.
 *
 * @param <T> the item type
 */
public abstract class DataBindingViewHolder<T> extends RecyclerView.ViewHolder {

    public DataBindingViewHolder(@NonNull final View itemView) {
        super(itemView);
    }

    public abstract void bind(T obj);
}
