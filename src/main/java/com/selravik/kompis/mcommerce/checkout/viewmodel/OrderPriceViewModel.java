/*
 * Keeps a price adapter in step with the active checkout's sales order and the config's show-VAT
 * flag. Both sources are LiveData observed forever from construction and removed in onCleared. The
 * last sales order is cached so that a later config change can re-render it with the new flag. A
 * config change that arrives before any sales order leaves the adapter untouched.
 */
package com.selravik.kompis.mcommerce.checkout.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.checkout.adapter.OrderPriceAdapter;
import com.selravik.kompis.mcommerce.config.MComConfigRepository;
import com.selravik.kompis.mcommerce.db.MComConfigHolder;

public class OrderPriceViewModel extends AndroidViewModel {

    /**
     * The observers are kept in fields so that onCleared can remove the exact instances it
     * registered.
     */
    private final Observer<MComConfigHolder> mConfigObserver = this::updateConfig;
    private final Observer<SalesOrderHolder> mSalesOrderObserver = this::updateSalesOrder;

    private final OrderPriceAdapter mOrderPriceAdapter = new OrderPriceAdapter();

    private final RecyclerViewInitializer mRecyclerViewInitializer = view -> {
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        view.setAdapter(mOrderPriceAdapter);
        view.setLayoutManager(layoutManager);
    };

    private final LiveData<MComConfigHolder> mMComConfigLiveData;
    private final LiveData<SalesOrderHolder> mSalesOrderLiveData;

    /**
     * Caches the last non-null sales order. mShowVat stays false until config arrives.
     */
    private SalesOrderHolder mSalesOrderHolder;
    private boolean mShowVat;

    public OrderPriceViewModel(final Application application) {
        super(application);
        mMComConfigLiveData = MComConfigRepository.getInstance().getConfig(getApplication().getApplicationContext());
        mMComConfigLiveData.observeForever(mConfigObserver);
        mSalesOrderLiveData = ActiveCheckout.getInstance().getSalesOrderHolderLiveData();
        mSalesOrderLiveData.observeForever(mSalesOrderObserver);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mMComConfigLiveData.removeObserver(mConfigObserver);
        mSalesOrderLiveData.removeObserver(mSalesOrderObserver);
    }

    public RecyclerViewInitializer getInitializer() {
        return mRecyclerViewInitializer;
    }

    /**
     * For example, an order first rendered with mShowVat false is re-rendered from the cache when
     * a config with show VAT true arrives. A null config changes nothing.
     */
    private void updateConfig(final MComConfigHolder configHolder) {
        if (configHolder == null) {
            return;
        }
        mShowVat = configHolder.isShowVat();
        updateSalesOrder(mSalesOrderHolder);
    }

    /**
     * A null order is ignored, so the previous order stays displayed.
     */
    private void updateSalesOrder(final SalesOrderHolder salesOrderHolder) {
        if (salesOrderHolder == null) {
            return;
        }

        mSalesOrderHolder = salesOrderHolder;
        mOrderPriceAdapter.update(salesOrderHolder, mShowVat);
    }

    public OrderPriceAdapter getAdapter() {
        return mOrderPriceAdapter;
    }

    /**
     * Ignores the requested class and always builds an OrderPriceViewModel with the stored
     * Application.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final Application mApplication;

        public Factory(final Application application) {
            mApplication = application;
        }

        @Override
        public <T extends ViewModel> T create(final Class<T> modelClass) {
            //noinspection unchecked
            return (T) new OrderPriceViewModel(mApplication);
        }
    }

}
