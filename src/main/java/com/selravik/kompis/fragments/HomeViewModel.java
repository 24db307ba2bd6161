package com.selravik.kompis.fragments;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * View model holding the home screen's selected tab.
 */
public class HomeViewModel extends ViewModel {
    /* The current tab index */
    private int mCurrentTabIndex = 1;

    /**
     * The index starts at 1. It lives as long as the ViewModel, so it survives configuration
     * changes.
     */
    int getCurrentTabIndex() {
        return mCurrentTabIndex;
    }

    void setCurrentTabIndex(final int currentTabIndex) {
        mCurrentTabIndex = currentTabIndex;
    }

    /**
     * Factory for {@link HomeViewModel}.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        Factory() {}

        /**
         * This always returns a HomeViewModel whatever class is requested, so the factory must
         * only be used for HomeViewModel.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
            //noinspection unchecked
            return (T) new HomeViewModel();
        }
    }
}
