package com.selravik.kompis.base.databindings;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets up a RecyclerView of a layout (adapter, layout manager, decorations); a view model hands
 * it to the layout's "initializer" attribute.
 */
public interface RecyclerViewInitializer {

    void initialize(RecyclerView recyclerView);
}
