/*
 * Drives the change-delivery-date sheet: it loads the delivery time windows for one option into a
 * list adapter, and when a window is picked it saves it and replaces the active checkout order.
 * Loading starts when the layout hands its RecyclerView to the initializer, which creates the
 * adapter before any result can arrive; the retry handler repeats the same request. Three
 * observable flags switch the progress bar, the trailing "no more times" row and the error view.
 * Two LiveData values tell the fragment to dismiss or to show a snackbar. Both network calls
 * deliver on the main thread and are disposed in onCleared.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.checkout.adapter.ChangeDeliveryDateAdapter;
import com.selravik.kompis.mcommerce.checkout.changedelivery.ChangeDeliveryDateListItem;
import com.selravik.kompis.mcommerce.checkout.network.MCommCheckoutNetworkService;
import com.selravik.kompis.mcommerce.deliveryprice.CheckoutError;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryTimeWindowHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import timber.log.Timber;

public class ChangeDeliveryDateViewModel extends ViewModel implements ChangeDeliveryDateAdapter.AdapterCallback {

    /**
     * Holds the pending save of a picked window, so onCleared can dispose it.
     */
    private Disposable                       mPutTimeWindowDisposable;
    private Disposable                       mTimeWindowsDisposable;
    private final MutableLiveData<Boolean>   mSnackbarError       = new MutableLiveData<>();
    /**
     * Starts true because the list begins loading as soon as the RecyclerView is initialised.
     */
    private final ObservableBoolean          mShowProgressBar     = new ObservableBoolean(true);
    private final ObservableBoolean          mShowNoMoreTimes     = new ObservableBoolean(false);
    private final ObservableBoolean          mShowError           = new ObservableBoolean(false);
    private DeliveryOption                   mDeliveryOption;
    /**
     * Set to false in the constructor, so the first value an observer receives does not close the
     * sheet.
     */
    private final MutableLiveData<Boolean>   mDismissFragment     = new MutableLiveData<>();
    private ChangeDeliveryDateAdapter        mChangeDeliveryDateAdapter;
    /**
     * The order that was active before a save started, kept so that a non-fatal save failure can
     * put it back.
     */
    private SalesOrderHolder                 mPreviousSalesOrderHolder;

    public ChangeDeliveryDateViewModel(final DeliveryOption deliveryOption) {
        mDeliveryOption = deliveryOption;

        mDismissFragment.setValue(false);
    }

    /**
     * Retry click handler: it ignores the View argument and runs the same request again.
     */
    public void requestDeliveryTimeWindows(final View view) {
        requestDeliveryTimeWindows();
    }

    private void requestDeliveryTimeWindows() {
        // Without an option no request can be built, so the whole checkout is put into a fatal
        // error state rather than the local error view.
        if (mDeliveryOption == null) {
            Timber.e("DeliveryOption is null");
            ActiveCheckout.getInstance().setFatalError(new CheckoutError(null));
            return;
        }

        // The error and end-of-list flags are cleared first, so a retry after a failure shows only
        // the progress bar while loading.
        setShowError(false);
        setShowNoMoreTimes(false);
        setShowProgressBar(true);

        mTimeWindowsDisposable = MCommCheckoutNetworkService.getInstance().
                requestDeliveryTimeWindows(mDeliveryOption).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(this::onRequestDeliveryTimeWindowsDone, this::onRequestDeliveryTimeWindowsError);
    }

    private void onRequestDeliveryTimeWindowsError(final Throwable throwable) {
        Timber.w(throwable, "Problem getting delivery time windows");

        setShowProgressBar(false);
        setShowError(true);
    }

    private void onRequestDeliveryTimeWindowsDone(final List<ChangeDeliveryDateListItem> deliveryTimeWindows) {
        setShowProgressBar(false);

        // Relies on the initializer having created the adapter; the no-more-times flag is then
        // turned on to show the end of the list below the windows.
        mChangeDeliveryDateAdapter.update(deliveryTimeWindows);

        setShowNoMoreTimes(true);
    }

    /**
     * Runs when the binding supplies the RecyclerView. The adapter is created before the request
     * so the done callback always finds it, and this view model is passed in as the adapter's
     * click callback.
     */
    private final RecyclerViewInitializer mRecyclerViewInitializer = recyclerView -> {
        Timber.d("Additional products initializer triggered");

        LinearLayoutManager llm = new LinearLayoutManager(recyclerView.getContext());

        mChangeDeliveryDateAdapter = new ChangeDeliveryDateAdapter(recyclerView.getContext(), this);

        requestDeliveryTimeWindows();

        recyclerView.setAdapter(mChangeDeliveryDateAdapter);
        recyclerView.setLayoutManager(llm);
        recyclerView.setNestedScrollingEnabled(false);
    };

    public RecyclerViewInitializer getInitializer() {
        return mRecyclerViewInitializer;
    }

    public ObservableBoolean getShowProgressBar() {
        return mShowProgressBar;
    }

    private void setShowProgressBar(final boolean showProgressBar) {
        mShowProgressBar.set(showProgressBar);
    }

    public ObservableBoolean getShowNoMoreTimes() {
        return mShowNoMoreTimes;
    }

    private void setShowNoMoreTimes(final boolean showNoMoreTimes) {
        mShowNoMoreTimes.set(showNoMoreTimes);
    }

    public ObservableBoolean getShowError() {
        return mShowError;
    }

    private void setShowError(final boolean showError) {
        mShowError.set(showError);
    }

    public MutableLiveData<Boolean> getDismissFragment() {
        return mDismissFragment;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Only the progress flag is reset here. Disposing both subscriptions stops their callbacks
        // from touching the adapter or ActiveCheckout after the view model is cleared.
        setShowProgressBar(false);
        Timber.d("onCleared");

        if (mTimeWindowsDisposable != null) {
            mTimeWindowsDisposable.dispose();
        }
        mTimeWindowsDisposable = null;

        if (mPutTimeWindowDisposable != null) {
            mPutTimeWindowDisposable.dispose();
        }
        mPutTimeWindowDisposable = null;
    }

    @Override
    public void onItemClicked(final DeliveryTimeWindowHolder deliveryTimeWindowHolder) {
        // The end-of-list row is hidden while the save runs; the error callback shows it again.
        setShowProgressBar(true);
        setShowNoMoreTimes(false);
        // The order is cleared before saving, so readers of ActiveCheckout see no order until a
        // new one arrives on success, or the previous one comes back on a non-fatal error.
        mPreviousSalesOrderHolder = ActiveCheckout.getInstance().getSalesOrderHolderLiveData().getValue();
        ActiveCheckout.getInstance().setSalesOrderHolder(null);

        mPutTimeWindowDisposable = MCommCheckoutNetworkService.getInstance().
                putDeliveryTimeWindow(deliveryTimeWindowHolder).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(this::onPutDeliveryTimeWindowDone, this::onPutDeliveryTimeWindowError);
    }

    /**
     * Fatal checkout errors go to ActiveCheckout. Any other failure restores the previous order,
     * shows a snackbar and leaves the list selectable.
     */
    private void onPutDeliveryTimeWindowError(final Throwable throwable) {
        Timber.w(throwable, "Problem getting delivery time windows");

        setShowProgressBar(false);
        setShowNoMoreTimes(true);

        if (throwable instanceof CheckoutError && ((CheckoutError) throwable).isFatalError()) {
            ActiveCheckout.getInstance().setFatalError(throwable);
        } else {
            ActiveCheckout.getInstance().setSalesOrderHolder(mPreviousSalesOrderHolder);
            mSnackbarError.setValue(true);
        }
    }

    /**
     * On success the returned order becomes the active one, and the dismiss flag tells the
     * fragment to close the sheet. The end-of-list row stays hidden because the sheet is closing.
     */
    private void onPutDeliveryTimeWindowDone(final SalesOrderHolder salesOrderHolder) {
        setShowProgressBar(false);

        ActiveCheckout.getInstance().setSalesOrderHolder(salesOrderHolder);
        mDismissFragment.setValue(true);
    }

    public LiveData<Boolean> getSnackbarError() {
        return mSnackbarError;
    }
}
