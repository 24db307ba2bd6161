package com.selravik.kompis.base.databindings;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding adapters that set up a layout's RecyclerView.
 */
public final class RecyclerViewBindings {

    private RecyclerViewBindings() {
    }

    /**
     * Runs the initializer on the view; null leaves the view as it is.
     */
    @BindingAdapter("initializer")
    public static void setInitializer(final RecyclerView recyclerView, final RecyclerViewInitializer initializer) {
        if (initializer != null) {
            initializer.initialize(recyclerView);
        }
    }

    /**
     * Shows the adapter's rows in a vertical list; null leaves the view as it is.
     */
    @BindingAdapter("initializer")
    public static void setInitializer(final RecyclerView recyclerView, final RecyclerView.Adapter<?> adapter) {
        if (adapter == null) {
            return;
        }
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
    }
}
