package com.selravik.kompis.base.databindings;

import androidx.databinding.BindingAdapter;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding adapter that lets a view model set up a layout's TabLayout.
 */
public final class TabLayoutBindings {

    /**
     * Sets up the tabs: selection, listeners, visibility.
     */
    public interface TabLayoutInitializer {
        void initialize(TabLayout tabLayout);
    }

    private TabLayoutBindings() {
    }

    @BindingAdapter("initializer")
    public static void setInitializer(final TabLayout tabLayout, final TabLayoutInitializer initializer) {
        if (initializer != null) {
            initializer.initialize(tabLayout);
        }
    }
}
