package com.selravik.kompis.providers.shoppinglist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.util.DataPersister;
import com.selravik.kompis.base.util.ObjectCloner;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * A repository for saving and loading the product data of the shopping list products.
 */
public class ShoppingListProductRepository {
    /**
     * DataPersister stores the products under this name. Changing it means previously saved
     * products are no longer loaded.
     */
    private static final String FILE_NAME_SL_PRODUCT_LIST = "sl-product-repo";

    /**
     * All the write operations should be performed on the same thread.
     * Note: All reads of data should be done on the main thread, only the persisting of the data
     * should go to a different thread
     */
    private final ExecutorService mExecutor;
    /**
     * The main thread handler. All read operations must be performed on the main thread.
     */
    private final Handler mMainThread;
    /**
     * The products to save and load.
     */
    private final Map<ProductKey, RetailItemCommunication> mItems;
    /**
     * The product data persister used to persist the products to local storage.
     */
    private final DataPersister<RetailItemCommunication> mProductDataPersister;
    /**
     * Products loaded callbacks
     */
    private final List<ProductsLoadedCallback> mProductsLoadedCallbacks;
    /**
     * true - if products has been loaded
     * false - if products has not been loaded
     */
    private boolean mProductsLoaded;
    /**
     * Keys removed before the stored products were loaded; their stored copies are dropped on load.
     */
    private final Set<ProductKey> mRemovedBeforeLoad = new HashSet<>();
    /**
     * true - if all products were removed before the stored products were loaded
     */
    private boolean mRemovedAllBeforeLoad;
    /**
     * Set by automation tests through {@link #disableFetchProductForTest()}.
     */
    private boolean mIsFetchProductDisabledForTest;

    /**
     * The static instance reference to this repository
     */
    private static ShoppingListProductRepository sInstance;

    /**
     * Gets the singleton instance of the {@link ShoppingListProductRepository} if it has been
     * initialized
     * @throws IllegalStateException if this repository is not initialized using {@link #init(Context)}.
     * @return the singleton instance
     */
    public static synchronized ShoppingListProductRepository getInstance() {
        // Throws until init has run.
        if (sInstance != null) {
            return sInstance;
        }

        throw new IllegalStateException("Must be initialized before using");
    }

    /**
     * Initializes the static instance
     * @param context the application context for operations that requires context
     */
    static synchronized void init(final Context context) {
        Timber.d("Init, sInstance: %s", sInstance);
        // Later calls to init are ignored, so the first context is kept.
        if (sInstance == null) {
            // Only the application context is kept, so the singleton holds no activity.
            sInstance = new ShoppingListProductRepository(context.getApplicationContext());
        }
    }

    /**
     * Constructs an instance of the product repository. Should only be called by a static method
     * of this repository.
     * @param context the application context
     */
    private ShoppingListProductRepository(final Context context) {
        // A single thread keeps persister writes in submission order. For example, a save followed
        // by a remove of the same product is applied in that order.
        mExecutor = Executors.newSingleThreadExecutor();
        mMainThread = new Handler(Looper.getMainLooper());
        mItems = new HashMap<>();
        mProductsLoadedCallbacks = new ArrayList<>();
        mProductsLoaded = false;
        mProductDataPersister = new DataPersister<>(context, FILE_NAME_SL_PRODUCT_LIST,
                RetailItemCommunication.class);

        // Load the products on the executor
        mExecutor.execute(() -> {
            // Runs off the main thread. mItems is not touched here; only the finished map is
            // handed over to the main thread.
            List<RetailItemCommunication> products = mProductDataPersister.load();
            final Map<ProductKey, RetailItemCommunication> newItems = new HashMap<>();
            for (RetailItemCommunication product : products) {
                final String productNo = product.getItemNo();
                final String productType = product.getItemType();

                // Stored entries lacking a number or type cannot form a key. They are skipped in
                // memory but stay in storage.
                if (StringUtil.isEmpty(productNo) || StringUtil.isEmpty(productType)) {
                    continue;
                }

                // If two stored products share a number and type, the later one in load order
                // wins.
                newItems.put(new ProductKey(productNo, productType), product);
            }

            // The merge and flag run on the main thread, like registerProductsLoaded. A callback is
            // therefore either queued before this runs or posted directly afterwards.
            mMainThread.post(() -> {
                if (!mRemovedAllBeforeLoad) {
                    for (Map.Entry<ProductKey, RetailItemCommunication> entry : newItems.entrySet()) {
                        final ProductKey key = entry.getKey();
                        if (mItems.containsKey(key)) {
                            continue;
                        }
                        if (mRemovedBeforeLoad.contains(key)) {
                            final RetailItemCommunication storedProduct = entry.getValue();
                            mExecutor.execute(() -> mProductDataPersister.remove(storedProduct));
                        } else {
                            mItems.put(key, entry.getValue());
                        }
                    }
                }
                mRemovedBeforeLoad.clear();
                mProductsLoaded = true;

                for (ProductsLoadedCallback callback : mProductsLoadedCallbacks) {
                    callback.onProductsLoaded();
                }

                // Each queued callback fires once; later registrations are posted directly because
                // mProductsLoaded is now true.
                mProductsLoadedCallbacks.clear();
            });
        });
    }

    /**
     * Registers when products are loaded. If the products are already loaded, the callback is
     * posted to the main thread right away.
     * @param callback the products loaded callback.
     */
    public void registerProductsLoaded(final ProductsLoadedCallback callback) {
        // Must be called on the main thread, since mProductsLoaded and the callback list are read
        // and written there without locking.
        if (mProductsLoaded) {
            mMainThread.post(callback::onProductsLoaded);
            return;
        }

        mProductsLoadedCallbacks.add(callback);
    }

    /**
     * Removes a single product
     * @param productNumber the item number to remove
     * @param productType the item type to remove
     */
    public void removeProduct(final String productNumber, final String productType) {
        if (StringUtil.isEmpty(productNumber) || StringUtil.isEmpty(productType)) {
            return;
        }

        final ProductKey key = new ProductKey(productNumber, productType);
        // The map changes on the main thread. The persister remove is scheduled now when the
        // product was in memory, or at load when it was only stored.
        mMainThread.post(() -> {
            final RetailItemCommunication removedProduct = mItems.remove(key);
            if (!mProductsLoaded) {
                mRemovedBeforeLoad.add(key);
            }
            if (removedProduct != null) {
                mExecutor.execute(() -> {
                    mProductDataPersister.remove(removedProduct);
                });
            }
        });
    }

    /**
     * Removes all the products from the repository, both in memory and in local storage.
     */
    public void removeAllProducts() {
        // Both steps are posted, so they run after any work already queued on the main thread and
        // the executor.
        mMainThread.post(() -> {
            mItems.clear();
            if (!mProductsLoaded) {
                mRemovedAllBeforeLoad = true;
            }
        });
        mExecutor.execute(mProductDataPersister::reset);
    }

    /**
     * Adds a product
     */
    public void addProduct(final RetailItemCommunication product) {
        // product must not be null; its getters are called without a check.
        final String itemNo = product.getItemNo();
        final String itemType = product.getItemType();

        if (StringUtil.isEmpty(itemNo) || StringUtil.isEmpty(itemType)) {
            return;
        }

        // The executor thread writes a deep copy, so later changes to the caller's object cannot
        // alter what gets saved.
        final RetailItemCommunication clonedProduct = (RetailItemCommunication) ObjectCloner.deepCopy(product);
        mMainThread.post(() -> mItems.put(new ProductKey(itemNo, itemType), product));
        mExecutor.execute(() -> {
            try {
                mProductDataPersister.save(clonedProduct);
            } catch (IOException e) {
                Timber.e(e, "Unable to save product");
            }
        });
    }

    /**
     * Updates a product in the repository if there is no product key found, it will not add the
     * product
     */
    public void updateProduct(final RetailItemCommunication product) {
        final String itemNo = product.getItemNo();
        final String itemType = product.getItemType();

        if (StringUtil.isEmpty(itemNo) || StringUtil.isEmpty(itemType)) {
            return;
        }

        final RetailItemCommunication clonedProduct = (RetailItemCommunication) ObjectCloner.deepCopy(product);
        mMainThread.post(() -> {
            final ProductKey key = new ProductKey(itemNo, itemType);
            // Only keys already in memory are replaced and saved; any other product is ignored.
            if (!mItems.containsKey(key)) {
                // This product doesn't exist, do not replace it
                return;
            }

            mItems.put(key, product);
            mExecutor.execute(() -> {
                try {
                    mProductDataPersister.save(clonedProduct);
                } catch (IOException e) {
                    Timber.e(e, "Unable to save product");
                }
            });
        });
    }

    /**
     * Gets a product from the list.
     *
     * @param productNumber the product number of the product that is trying to be fetched.
     * @param productType the product type of the product that is trying to be fetched
     * @return the product
     */
    public RetailItemCommunication getProduct(final String productNumber, final String productType) {

        // Empty input returns null without starting a fetch.
        if (StringUtil.isEmpty(productNumber) || StringUtil.isEmpty(productType)) {
            Timber.w("Product number or product type is empty, item: %s, type: %s", productNumber, productType);
            return null;
        }

        final RetailItemCommunication product = mItems.get(new ProductKey(productNumber, productType));

        // A miss returns null now and starts a fetch unless disabled for tests. The result reaches
        // mItems only later, so callers must ask again.
        if (product == null) {
            Timber.e("Item not found in shopping list repo, item: %s, list: %s", productNumber, mItems);
            fetchProduct(productNumber, productType);
        }

        return product;
    }

    /**
     * Asks for the product at the favourite store, or with no store when none is set, and merges
     * results that have a number and type into mItems.
     */
    private void fetchProduct(final String productNo, final String type) {
        if (mIsFetchProductDisabledForTest) {
            return;
        }
        final StoreRef favStore = AppConfigManager.getInstance().getFavStore();
        final String storeNo = (favStore == null) ? null : favStore.getStoreNo();

        // Fetch product from the product service
        ProductService.getInstance().getProductInfo(type, productNo, storeNo,
                new ServiceCallback<List<RetailItemCommunication>>() {
                    @Override
                    protected void done(final List<RetailItemCommunication> result, final Exception errorMessage) {
                        // A null result leaves mItems unchanged, and the exception is not
                        // reported.
                        if (result == null) {
                            return;
                        }
                        Map<ProductKey, RetailItemCommunication> itemMap = new HashMap<>();
                        for (RetailItemCommunication item : result) {
                            final String itemNo = item.getItemNo();
                            final String itemType = item.getItemType();

                            if (StringUtil.isEmpty(itemNo) || StringUtil.isEmpty(itemType)) {
                                continue;
                            }

                            itemMap.put(new ProductKey(itemNo, itemType), item);

                        }
                        mItems.putAll(itemMap);
                    }
                }, true);
    }

    /**
     * Marks fetching of products as disabled for test runs.
     */
    public void disableFetchProductForTest() {
        mIsFetchProductDisabledForTest = true;
    }

    /**
     * Class for combining product no and product type into one key
     */
    private static class ProductKey {
        private final String mProductNo;
        private final String mProductType;

        private ProductKey(final String productNo, final String productType) {
            mProductNo = productNo;
            mProductType = productType;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ProductKey that = (ProductKey) o;
            return Objects.equals(mProductNo, that.mProductNo) &&
                    Objects.equals(mProductType, that.mProductType);
        }

        @Override
        public int hashCode() {
            // Must use the same fields as equals, or equal keys would land in different buckets
            // and miss each other in mItems.
            return Objects.hash(mProductNo, mProductType);
        }

        @Override
        public String toString() {
            return "ProductKey{" +
                    "mProductNo='" + mProductNo + '\'' +
                    ", mProductType='" + mProductType + '\'' +
                    '}';
        }
    }

    /**
     * Callback for when the products are loaded.
     */
    public interface ProductsLoadedCallback {
        /**
         * Callback for when the products are loaded
         */
        void onProductsLoaded();
    }
}
