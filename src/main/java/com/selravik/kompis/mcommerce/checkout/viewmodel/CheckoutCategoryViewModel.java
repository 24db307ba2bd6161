package com.selravik.kompis.mcommerce.checkout.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selravik.kompis.mcommerce.deliveryprice.CheckoutError;

import timber.log.Timber;

/**
 * Generic checkout category view model.
 */
public abstract class CheckoutCategoryViewModel extends AndroidViewModel {

    /**
     * "Completed view" -is shown when the category is completed.
     */
    final ObservableBoolean         mIsCompleted          = new ObservableBoolean(false);

    /**
     * "Expandable arrow" - Shown when category is completed as a collapsed view. Giving the possibility to
     * expand and show the complete category view.
     */
    final ObservableBoolean         mShowExpandableArrow  = new ObservableBoolean(false);

    /**
     * Liveobject for recoverable category errors.
     */
    final MutableLiveData<CheckoutError> mRecoverableError     = new MutableLiveData<>();

    /**
     * When this is false, the expandable arrow does nothing. The edit click is not gated by it.
     */
    private final ObservableBoolean mIsEnabled = new ObservableBoolean(true);

    /**
     * Package-private, so only view models in this package can subclass it and post to its fields.
     */
    CheckoutCategoryViewModel(final Application application) {
        super(application);
    }

    /**
     * Get if the view is it's completed form or not
     * @return ObservableBoolean
     */
    public ObservableBoolean isShowCollapsed() {
        // A completed category is shown collapsed, so this returns the same observable as the
        // completed state.
        return mIsCompleted;
    }

    /**
     * Get if the category view is enabled or not
     * @return ObservableBoolean
     */
    public ObservableBoolean isEnabled() {
        return mIsEnabled;
    }

    /**
     * Set if the view should be enabled or not
     * @param isEnabled Should the view be enabled
     */
    public void setEnabled(final boolean isEnabled) {
        mIsEnabled.set(isEnabled);
    }

    /**
     * Edit view of the category
     * @param view The clicked view
     */
    public void onEditClicked(@SuppressWarnings("unused") final View view) {
        Timber.d("onEditClicked");
        // Clearing the completed state reopens the full category form for editing.
        mIsCompleted.set(false);
    }

    /**
     * Get if the category should have the expandable arrow
     * @return ObservableBoolean
     */
    public ObservableBoolean isShowExpandableArrow() {
        return mShowExpandableArrow;
    }

    /**
     * Collapsed or expanded view of the category
     * @param view The clicked view
     */
    public void onExpandableArrowClicked(@SuppressWarnings("unused") final View view) {
        if (mIsEnabled.get()) {
            // Toggles between the collapsed completed view and the expanded view.
            mIsCompleted.set(!mIsCompleted.get());
        }
    }

    /**
     * Fetch the category title for the category view
     * @return int String resource id
     */
    public abstract int getCategoryTitle();

    /**
     * Get LiveData for recoverable category errors
     * @return LiveData of the checkout error
     */
    public LiveData<CheckoutError> getRecoverableError() {
        return mRecoverableError;
    }

}
