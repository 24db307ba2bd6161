package com.selravik.kompis.instocksubscription.repository;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.CartAndWishlistAnalytics;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailMedia;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import timber.log.Timber;

/**
 * Repository for storing in stock subscriptions
 */
public class InStockSubscriptionRepository {
    // Whether the database is created in memory
    private static boolean sIsInMemoryDb;

    private final InStockSubscriptionDatabase mDatabase;
    private final ExecutorService mExecutor;

    // Singleton instances
    private static InStockSubscriptionRepository sInstance;

    /**
     * sIsInMemoryDb is read only here. setInMemory must be called before the first getInstance to
     * have any effect.
     */
    private InStockSubscriptionRepository(final Context context) {
        // One worker thread runs every queued read and write in submission order. A delete queued
        // before an add always finishes first.
        mExecutor = Executors.newSingleThreadExecutor();
        // Create database instance
        mDatabase = InStockSubscriptionDatabase.getInstance(context, sIsInMemoryDb);
    }

    /**
     * Returns the singleton class instance to be used in caller code.
     */
    public static synchronized InStockSubscriptionRepository getInstance(final Context context) {
        if (sInstance == null) {
            Timber.d("Create instance, isInMemory: %b", sIsInMemoryDb);
            // The application context keeps the singleton from holding an activity.
            sInstance = new InStockSubscriptionRepository(context.getApplicationContext());
        }

        return sInstance;
    }

    /**
     * Get all in stock subscriptions from db asynchronously and return the result in a future task
     * @return List of in stock entities stored in db.
     */
    public Future<List<InStockSubscriptionEntity>> getInStockSubscriptions() {
        // The query runs on the worker thread. get() on the returned future blocks until this
        // query and any earlier queued work finish.
        final FutureTask<List<InStockSubscriptionEntity>> futureTask = new FutureTask<>(() -> {
            final List<InStockSubscriptionEntity> subscriptions = mDatabase.getInStockSubscriptionDao()
                    .getInStockSubscription();
            Timber.d("getInStockSubscriptions, event: %s", subscriptions);
            return subscriptions;
        });

        mExecutor.execute(futureTask);

        return futureTask;
    }

    /**
     * Delete current in stock subscription asynchronously from db.
     */
    public void deleteSubscription(final InStockSubscriptionEntity checkStockEntity) {
        mExecutor.execute(() -> {
            Timber.d("delete: %s", checkStockEntity);
            // Deletes by the entity's own store id, unlike the overload below, which uses the
            // current favorite store.
            mDatabase.getInStockSubscriptionDao()
                    .deleteSubscription(checkStockEntity.getProductNumber(), checkStockEntity.getProductType(),
                            checkStockEntity.getStoreId());
        });
    }

    /**
     * Delete a subscription from db using product number and product type.
     * @param productNumber product number of item to be deleted
     * @param productType product type of item to be deleted
     */
    public void deleteSubscription(final String productNumber, final String productType) {
        // get current store from app config
        final StoreRef favoriteStore = AppConfigManager.getInstance().getFavStore();
        // The store is the current favorite store, so this call does not remove a subscription
        // saved for another store. A missing store or an empty key only logs and returns.
        if (favoriteStore == null) {
            Timber.w("Unable to delete in stock subscription, favorite is null");
            return;
        }
        final String storeId = favoriteStore.getStoreNo();

        if (TextUtils.isEmpty(productNumber) || TextUtils.isEmpty(productType) ||
                TextUtils.isEmpty(storeId)) {
            Timber.e("Cannot delete subscription. Item number: %s, item type: %s, store id: %s",
                    productNumber, productType, storeId);
            return;
        }

        //Fire removed from watchlist event
        CartAndWishlistAnalytics.trackWatchEvent(productNumber, storeId,
                "delete_from_watch");

        // The analytics event is sent on the calling thread before the delete is queued, so it is
        // recorded even if the delete later fails.
        mExecutor.execute(() -> {
            Timber.d("delete subscription for item: %s", productNumber);
            mDatabase.getInStockSubscriptionDao().deleteSubscription(productNumber,
                    productType, storeId);
        });
    }

    /**
     * Clear watch list
     */
    public void clearWatchList() {
        // Queued like the other writes, so it runs after anything submitted earlier.
        mExecutor.execute(() ->
                mDatabase.getInStockSubscriptionDao().clearWatchList());
    }

    /**
     * Add in stock subscription asynchronously into the db.
     */
    public void addInStockSubscription(final Context context, final RetailItemCommunication item) {
        final InStockSubscriptionEntity checkStock = createInStockSubscriptionEntity(context, item);
        // Null means the favorite store, retail code or a key field was missing, and nothing is
        // inserted.
        if (checkStock == null) {
            return;
        }

        mExecutor.execute(() -> {
            Timber.d("addInStockSubscription, event: %s", checkStock);
            mDatabase.getInStockSubscriptionDao().insertSubscription(checkStock);
        });
    }

    /**
     * Get the subscription for a specific product and the favorite store from db.
     * @param item product item for which to fetch the subscription.
     * @return Subscription entity stored in db as LiveData, or null if it cannot be looked up
     */
    public LiveData<InStockSubscriptionEntity> getInStockSubscriptionForProduct(final RetailItemCommunication item) {
        // Get favorite store from app config
        final StoreRef favoriteStore = AppConfigManager.getInstance().getFavStore();
        // Callers must handle null when the item or favorite store is missing or a key field is
        // empty.
        if (item == null || favoriteStore == null) {
            Timber.w("Unable to get in stock subscription, favorite store: %s", favoriteStore);
            return null;
        }
        final String itemNo = item.getItemNo();
        final String itemType = item.getItemType();
        final String storeNo = favoriteStore.getStoreNo();

        if (TextUtils.isEmpty(itemNo) || TextUtils.isEmpty(itemType) || TextUtils.isEmpty(storeNo)) {
            Timber.e("Cannot get stock subscription. Item number: %s, item type: %s, store id: %s",
                    itemNo, itemType, storeNo);
            return null;
        }

        return mDatabase.getInStockSubscriptionDao().getProductInStockSubscription(itemNo, itemType, storeNo);
    }

    /**
     * Only affects a repository created after this call.
     */
    public static void setInMemory(final boolean isInMemoryDatabase) {
        sIsInMemoryDb = isInMemoryDatabase;
    }

    /**
     * Builds the row to insert, or returns null if a NOT NULL value (retail code, item number,
     * item type, store number) is missing. TimeAdded is the current time in epoch milliseconds. It
     * also fires the add_to_watch event, so calling it alone counts as an add.
     */
    private InStockSubscriptionEntity createInStockSubscriptionEntity(final Context context, final RetailItemCommunication item) {
        // Get favorite store from app config
        final StoreRef favoriteStore = AppConfigManager.getInstance().getFavStore();
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        if (favoriteStore == null || retailCode == null) {
            Timber.e("Unable to add in stock notification, retailCode: %s, favStore: %s",
                    retailCode, favoriteStore);
            return null;
        }

        final String itemNo = item.getItemNo();
        final String itemType = item.getItemType();
        final String storeNo = favoriteStore.getStoreNo();

        if (TextUtils.isEmpty(itemNo) || TextUtils.isEmpty(itemType) || TextUtils.isEmpty(storeNo)) {
            Timber.e("Cannot add stock subscription. Item number: %s, item type: %s, store id: %s",
                    itemNo, itemType, storeNo);
            return null;
        }

        final String imageUri = RetailItemCommunicationUtil.getProductImageUri(item, RetailMedia.Size.S3);

        // append IKEA to the store name
        String storeName = favoriteStore.getStoreName();
        // A null or empty store name is stored as it is, which the nullable StoreName column
        // allows.
        if (!TextUtils.isEmpty(storeName)) {
            storeName = UiUtil2.getStoreNameWithIkeaAppended(context, storeName);
        }

        //Fire add to watchlist analytics
        CartAndWishlistAnalytics.trackWatchEvent(itemNo, storeNo, "add_to_watch");

        // create a new db entity
        return new InStockSubscriptionEntity(itemNo, itemType, storeNo,
                storeName, item.getProductName(), item.getProductTypeName(), imageUri,
                System.currentTimeMillis(), retailCode);
    }
}
