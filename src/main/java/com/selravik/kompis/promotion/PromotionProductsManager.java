package com.selravik.kompis.promotion;

import com.selravik.kompis.IkeaApplication;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.network.NetworkCallback;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.util.ProductUtil;
import com.selravik.vision.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * This base manager class fetches products from the cloud and notifies listeners about the changes.
 * The data will be cashed as long as the language isn't changed. So make sure that any app that
 * uses this one update the language whenever the app uses a new one.
 */
abstract class PromotionProductsManager extends BaseManager<RetailItemCommunication>
        implements AppConfigManager.LanguageListener {

    private static final int MAX_NUMBER_OF_ITEMS = 50;

    private int mHighestInitiatedDownloadIndex = 0;

    private int mHighestDownloadedIndex = 0;

    private boolean mEndOfData = false;

    private final int mNumberOfItemsToLoadForCarousel;

    /**
     * Each subclass is a singleton, so each registers for language changes only once.
     */
    PromotionProductsManager() {
        AppConfigManager.getInstance().registerLanguageListener(this);
        // Same integer as the carousel cap in ProductPagerAdapter.
        mNumberOfItemsToLoadForCarousel = IkeaApplication.getContext().getResources()
                .getInteger(R.integer.carousel_max_no_of_products);
    }

    /**
     * Shared by every load. Success appends; failures only publish state.
     */
    private final NetworkCallback<List<RetailItemCommunication>> mCallback = new NetworkCallback<List<RetailItemCommunication>>() {
        @Override public void onSuccess(final List<RetailItemCommunication> data, int responseCode) {
            appendData(data);
        }

        @Override public void onRequestFailure(final int responseCode) {
            notifyIfEmptyDataSet();
        }

        @Override public void onFailure(final Throwable throwable) {
            notifyIfEmptyDataSet();
        }
    };

    /**
     * The service answers with the whole set at once, so nothing more follows an answer. Items
     * kept for another country or language are dropped first.
     */
    private void appendData(final List<RetailItemCommunication> data) {
        if (!isDataValid()) {
            mDataList.clear();
        }
        mDataList.addAll(data);
        mHighestDownloadedIndex = mDataList.size();
        mEndOfData = true;
        onChanged();
    }

    private void notifyIfEmptyDataSet() {
        if (mDataList.isEmpty()) {
            /**
             * No data yet: reset the download state and publish an empty list so listeners
             * know there are no products.
             */
            clearDownloadStatus();
            setData(new ArrayList<RetailItemCommunication>());
        } else {
            /**
             * If we already have data we can just notify listeners that a request was not
             * successful.
             */
            notifyDataExits();
        }
    }

    @Override public void onInvalidated() {
        reloadProducts();
    }

    @Override
    public void onLanguageChanged() {
        reloadProducts();
    }

    @Override
    protected boolean isDataUpdateNeeded() {
        // The cache is reused only if it matches the current country and language; otherwise
        // paging restarts from zero.
        if (isDataValid()) {
            return false;
        }
        clearDownloadStatus();
        return true;
    }

    @Override
    protected void loadDataFromCloud() {
        loadProductsFromCloud(mCallback);
    }

    @Override
    protected boolean isDataValid() {
        // Only the first item is checked, so the whole list is taken to share one country and
        // language.
        return !mDataList.isEmpty() && isDataValid(mDataList.get(0));
    }

    private boolean isDataValid(final RetailItemCommunication retailItemCommunication) {
        boolean valid = ProductUtil.isFromCurrentCountryAndLanguage(retailItemCommunication);
        Timber.d("Check if %s data is valid: correct cc/lc: %b", getClass().getSimpleName(), valid);
        return valid;
    }

    boolean hasMoreData() {
        return !mEndOfData;
    }

    void loadMoreProducts() {
        if (!mEndOfData) {
            loadProductsFromCloud(mCallback);
        } else {
            Timber.e(new IllegalStateException("loadMoreProducts called even though no more data exists"));
            onChanged();
        }
    }

    private void reloadProducts() {
        // Cleared before fetching, so new results are not appended to items from the old language.
        mDataList.clear();
        clearDownloadStatus();
        loadProductsFromCloud(mCallback);
    }

    private void clearDownloadStatus() {
        mEndOfData = false;
        mHighestInitiatedDownloadIndex = 0;
        mHighestDownloadedIndex = 0;
    }

    abstract void loadProductsFromCloud(
            final NetworkCallback<List<RetailItemCommunication>> callback);
}
