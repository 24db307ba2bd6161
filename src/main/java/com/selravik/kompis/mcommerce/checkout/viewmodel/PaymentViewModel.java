/*
 * Runs the payment step of checkout. It shows the order total given through setSalesOrderDetails.
 * When the payment button is pressed, it requests a payment id from the checkout network service.
 * A successful response is published through the getPaymentTokens LiveData and then handed to
 * ActiveCheckout. The terms and conditions URL comes from a config LiveData observed forever;
 * onCleared removes that observer and disposes any pending request.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.checkout.network.MCommCheckoutNetworkService;
import com.selravik.kompis.mcommerce.config.MComConfigRepository;
import com.selravik.kompis.mcommerce.db.MComConfigHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class PaymentViewModel extends AndroidViewModel {

    /**
     * Set to an empty string in the constructor, so binding has text before setSalesOrderDetails
     * supplies the total.
     */
    public final ObservableField<String> paymentValue = new ObservableField<>();

    private final ObservableBoolean mShowProgress = new ObservableBoolean(false);
    /**
     * Reset to null each time a request starts and set to the response on success, so observers
     * first see null and then the new holder. After a failure it stays null.
     */
    private final MutableLiveData<SalesOrderHolder> mSalesOrderHolder = new MutableLiveData<>();

    private Disposable mRequestPaymentIdDisposable;
    private String mSalesOrderId;
    private final Observer<MComConfigHolder> mConfigObserver = this::updateConfig;

    private final LiveData<MComConfigHolder> mMComConfigLiveData;
    private String mTermsAndConditionsUrl;

    PaymentViewModel(final Application application) {
        super(application);
        paymentValue.set("");

        mMComConfigLiveData = MComConfigRepository.getInstance().getConfig(getApplication().getApplicationContext());
        mMComConfigLiveData.observeForever(mConfigObserver);
    }

    /**
     * The holder must not be null. The order id kept here is what getOrderId returns afterwards;
     * before this call it is null.
     */
    public void setSalesOrderDetails(final SalesOrderHolder salesOrderHolder) {
        paymentValue.set(salesOrderHolder.getTotalPriceWithCurrency());
        mSalesOrderId = salesOrderHolder.getOrderId();
    }

    public MutableLiveData<SalesOrderHolder> getPaymentTokens() {
        return mSalesOrderHolder;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Timber.d("onCleared");
        // Disposing cancels an in-flight payment request, so its handlers no longer run after the
        // view model is cleared.
        if (mRequestPaymentIdDisposable != null) {
            mRequestPaymentIdDisposable.dispose();
        }
        mRequestPaymentIdDisposable = null;
        mMComConfigLiveData.removeObserver(mConfigObserver);
    }

    @SuppressLint("CheckResult")
    public void onPaymentButtonClicked(final View view) {
        Timber.d("onPaymentButtonClicked");

        // A repeated click disposes the earlier request, so only the newest response is handled.
        if (mRequestPaymentIdDisposable != null) {
            mRequestPaymentIdDisposable.dispose();
        }
        mRequestPaymentIdDisposable = MCommCheckoutNetworkService.getInstance().requestPaymentId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    mShowProgress.set(true);
                    mSalesOrderHolder.setValue(null);
                })
                .doFinally(() -> {
                    Timber.d("doFinally, stop progress");
                    mShowProgress.set(false);
                })
                .subscribe(this::handleRequestPaymentIdResponse, error -> handleRequestPaymentIdResponseError(error, view));
    }

    /**
     * Does nothing until config has supplied a non-empty URL.
     */
    public void onTermsAndConditionsClicked(final View view) {
        Timber.d("onTermsAndConditionsClicked, url: %s", mTermsAndConditionsUrl);

        if (!StringUtil.isEmpty(mTermsAndConditionsUrl)) {
            ChromeCustomTabsHelper.openUrl(view.getContext(), mTermsAndConditionsUrl);
        }
    }

    public ObservableBoolean isShowProgress() {
        return mShowProgress;
    }

    public String getOrderId() {
        return mSalesOrderId;
    }

    /**
     * Parses the terms string resource as HTML on every call.
     */
    public Spanned getTermsAndConditionText() {
        return Html.fromHtml(getApplication().getString(R.string.checkout_terms_and_condition));
    }

    private void handleRequestPaymentIdResponseError(final Throwable error, final View view) {
        Timber.w(error, "Something went wrong when requesting payment token");
    }

    /**
     * Publishes the holder to this view model's observers first, then to ActiveCheckout.
     */
    private void handleRequestPaymentIdResponse(final SalesOrderHolder holder) {
        Timber.w("handleRequestPaymentIdResponse, holder: %s", holder);
        mSalesOrderHolder.setValue(holder);
        ActiveCheckout.getInstance().setSalesOrderHolder(holder);
    }

    /**
     * A null config is ignored, so the URL keeps its last value.
     */
    private void updateConfig(final MComConfigHolder configHolder) {
        if (configHolder == null) {
            return;
        }
        mTermsAndConditionsUrl = configHolder.getTermsAndConditionsUrl();
    }

    /**
     * Ignores the requested class and always builds a PaymentViewModel. It supplies the
     * Application that the package-private constructor needs.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final Application mApplication;

        public Factory(final Application application) {
            mApplication = application;
        }

        @Override
        public <T extends ViewModel> T create(final Class<T> modelClass) {
            //noinspection unchecked
            return (T) new PaymentViewModel(mApplication);
        }
    }

}
