/*
 * Implements the ProductService contract against a catalog endpoint for products and a CIA stock
 * endpoint for availability, both through Retrofit interfaces declared at the end. The
 * asynchronous product lookups queue work on the inherited executor and all funnel into
 * getProductList. That method executes the call on the executor thread, can enrich each returned
 * product with stock through setStockAvailability and getProductStockInfo, and reports once
 * through the callback. The stock methods run their request synchronously on the caller's thread.
 * They answer null when stock checks are turned off in AppConfigManager, when the item number is
 * empty, on 204, on a non-successful status or on any exception. getStoreList separately builds a
 * store-id request from the cached stores.
 */
package com.selravik.kompis.base.products.service;

import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse;
import com.selravik.kompis.base.model.stores.StoreIdRequestModel;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.ServiceCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

import timber.log.Timber;

class ProductAwsService extends ProductService {


    protected ProductAwsService() {
    }

    @Override
    public void getProductInfo(String subCategory, String itemNumber, String storeId,
            ServiceCallback<List<RetailItemCommunication>> callback,
            final boolean fetchStock) {

        Timber.i("getProductInfo, subCategory: %s, item Number: %s", subCategory, itemNumber);

        // With a missing sub category or item number no request is made and the callback is called
        // at once on the caller's thread with (null, null).
        if (!TextUtils.isEmpty(itemNumber) && !TextUtils.isEmpty(subCategory)) {
            // The id is the lower-cased sub category and the item number joined by a comma, e.g.
            // "ART" and "123" give "art,123".
            List<String> productIds = Collections.singletonList(subCategory.toLowerCase(Locale.US) + "," + itemNumber);
            getProductInfo(productIds, storeId, callback, fetchStock);
        } else {
            callback.callbackDone(null, null);
        }
    }

    @Override
    public void setStockAvailability(final String storeId, final RetailItemCommunication item) {
        // A missing store id or item is only logged, so the item's existing stock stays untouched.
        if (TextUtils.isEmpty(storeId) || item == null) {
            Timber.w("StoreId %s item is null %b", storeId, item == null);
            return;
        }

        // getProductStockInfo blocks on the network, so this must run off the main thread;
        // getProductList calls it from the executor thread once per product.
        item.setStockAvailability(getProductStockInfo(storeId, item.getItemType(), item.getItemNo()));
    }

    @Override
    public void getProductInfo(final List<String> productIds, final String storeId,
            final ServiceCallback<List<RetailItemCommunication>> callback, final boolean fetchStock) {

        mExecutorService.execute(() -> {
            ProductNetworkService productService = RetrofitHelper.getRetrofit()
                    .create(ProductNetworkService.class);
            // Ids are joined with ';', e.g. ["art,1", "spr,2"] gives "art,1;spr,2", the same
            // multi-product path format used by ProductAwsRxService.
            String products = TextUtils.join(";", productIds);
            Call<List<RetailItemCommunication>> call = productService.getProducts(
                    AppConfigManager.getInstance().getRetailCode(),
                    AppConfigManager.getInstance().getLanguageCode(), products);

            getProductList(call, storeId, callback, fetchStock);
        });
    }

    @Override
    public void getProductInfoForScan(String subCategory, String itemNumber, String storeId,
            ServiceCallback<List<RetailItemCommunication>> callback, boolean fetchStock) {

        Timber.i("getProductInfo, subCategory: %s, item Number: %s", subCategory, itemNumber);

        if (!TextUtils.isEmpty(itemNumber) && !TextUtils.isEmpty(subCategory)) {
            String productId = subCategory.toLowerCase(Locale.US) + "," + itemNumber;
            // Unlike getProductInfo, this uses the scan variant of the endpoint, which adds the
            // shop-and-go header and passes the store id as the storeNo query.
            mExecutorService.execute(() -> {
                ProductNetworkService productService = RetrofitHelper.getRetrofit()
                        .create(ProductNetworkService.class);
                String products = TextUtils.join(";", Collections.singletonList(productId));
                Call<List<RetailItemCommunication>> call = productService.getProductsForScan(
                        AppConfigManager.getInstance().getRetailCode(),
                        AppConfigManager.getInstance().getLanguageCode(), products, storeId);

                getProductList(call, storeId, callback, fetchStock);
            });
        } else {
            callback.callbackDone(null, null);
        }
    }

    /**
     * Fetch stock information from the API
     *
     * @param storeId  store id for stock request
     * @param itemType item type, not used for the request
     * @param itemNo   item number
     * @return stock result communication
     */
    @SuppressWarnings("squid:S00112")
    @Override
    public StockAvailabilityResponse getProductStockInfo(final String storeId, final String itemType,
                                                         final String itemNo) {

        // The feature switch is checked before anything else, so with stock checks disabled no
        // request is built and callers get null.
        if (!AppConfigManager.getInstance().isPerformStockCheck()) {
            Timber.d("Stock requests are disabled, return null");
            return null;
        }

        if (TextUtils.isEmpty(itemNo)) {
            Timber.e("Invalid stock request item: " + itemNo);
            return null;
        }

        StockAvailabilityService stockAvailabilityService = RetrofitHelper.getRetrofit()
                .create(StockAvailabilityService.class);
        try {
            // itemType is not sent; the request always asks for the SalesLocations and StoresList
            // expansions for the given store.
            Call<StockAvailabilityResponse> call = stockAvailabilityService.getCIAStockAvailability(AppConfigManager
                    .getInstance().getRetailCode(), AppConfigManager.getInstance().getLanguageCode(), itemNo,
                     "SalesLocations,StoresList",
                    storeId);

            // call.request() only builds the request for logging; the blocking execute() follows
            // on this same thread.
            Timber.d("Execute url: %s", call.request().url());
            Response<StockAvailabilityResponse> response = call.execute();
            if (response.isSuccessful()) {
                // 204 is a success status with no content, so it is mapped to null just like a
                // failure.
                if (response.code() != 204) {
                    return response.body();
                }
                return null;
            } else {
                Timber.w(new Exception("onRequestFailure, response code: " + response.code()));
                return null;
            }
        } catch (Exception ex) {
            Timber.w(ex, "Unable to get stock availability");
            return null;
        }
    }

    @Override
    public void getProductStockInfoPLP(final String storeId,final String itemNo,
                                       final ServiceCallback<StockAvailabilityResponse> callback) {

        // On the disabled and empty-item paths the method returns without invoking the callback,
        // so a caller waiting on it is never notified.
        if (!AppConfigManager.getInstance().isPerformStockCheck()) {
            Timber.d("Stock requests are disabled, return null");
            return;
        }

        if (TextUtils.isEmpty(itemNo)) {
            Timber.e("Invalid stock request item: " + itemNo);
            return;
        }

        // The request executes synchronously on the caller's thread, so the callback also runs
        // there; the batch checks in ProductService call this from the executor.
        StockAvailabilityService stockAvailabilityService = RetrofitHelper.getRetrofit()
                .create(StockAvailabilityService.class);
        try {
            Call<StockAvailabilityResponse> call = stockAvailabilityService.getCIAStockAvailability(AppConfigManager
                    .getInstance().getRetailCode(), AppConfigManager.getInstance().getLanguageCode(), itemNo,
                     "SalesLocations,StoresList",
                    storeId);

            Timber.d("Execute url: %s", call.request().url());
            Response<StockAvailabilityResponse> response = call.execute();
            if (response.isSuccessful()) {
                // 204 and non-successful responses both reach the callback as (null, null), so
                // callers cannot tell them apart from an empty response.
                if (response.code() == 204) {
                    callback.callbackDone(null, null);
                    return;
                }
                callback.callbackDone(response.body(), null);
            } else {
                Timber.w(new Exception("onRequestFailure, response code: " + response.code()));
                callback.callbackDone(null, null);
            }
        } catch (Exception ex) {
            Timber.w(ex, "Unable to get stock availability");
            callback.callbackDone(null, null);
        }
    }

    /**
     * Results map as follows: a non-successful status gives an empty list plus an exception; 204
     * gives an empty list with no error; a 2xx body, which may be null, is passed as is; an
     * IOException or any other exception gives null plus that exception.
     */
    private void getProductList(Call<List<RetailItemCommunication>> call, String storeId,
            final ServiceCallback<List<RetailItemCommunication>> callback,
            final boolean fetchStock) {

        try {
            Timber.d("Execute url: %s", call.request().url());

            Response<List<RetailItemCommunication>> response = call.execute();

            if (!response.isSuccessful()) {
                Exception ex = new Exception("onRequestFailure, response code: " + response.code());
                Timber.w(ex);
                callback.callbackDone(Collections.emptyList(), ex);
                return;
            }

            if (response.code() != 204) {
                List<RetailItemCommunication> productList = response.body();

                // Stock is fetched only when requested, a store id is present and the body is
                // non-null, with one blocking stock request per product made in sequence before
                // the callback fires.
                if (fetchStock && !TextUtils.isEmpty(storeId) && productList != null) {
                    for (RetailItemCommunication product : productList) {
                        setStockAvailability(storeId, product);
                    }
                }
                callback.callbackDone(productList, null);
            } else {
                callback.callbackDone(Collections.<RetailItemCommunication>emptyList(), null);
            }

        } catch (IOException e) {
            Timber.w(e, "Unable to get product result");
            callback.callbackDone(null, e);

        }catch (Exception e) {
            Timber.w(e, e.getMessage());
            callback.callbackDone(null, e);
        }
    }


    /**
     * Builds the stores list from the cached stores, moving any store whose number matches the
     * favourite store, ignoring case, to the front. For example, cached [A, B, C] with favourite B
     * gives [B, A, C]. The central unit code is appended last when remote config supports it. With
     * no cached stores, the model is returned without stores set.
     */
    public StoreIdRequestModel getStoreList() {
        StoreIdRequestModel requestModel = new StoreIdRequestModel();
        List<String> storeIDList = new ArrayList<>();
        ArrayList<StoreRef> storeRefs = StoreManager.getInstance().getCachedStores();
        if (storeRefs != null && storeRefs.size() > 0) {
            for (int i = 0; i < storeRefs.size(); i++) {
                // if store is equal to fav store bring it up in priority
                if (storeRefs.get(i).getStoreNo().equalsIgnoreCase(AppConfigManager.getInstance().getFavStore().getStoreNo())) {
                    storeIDList.add(0, storeRefs.get(i).getStoreNo());
                } else {
                    storeIDList.add(storeRefs.get(i).getStoreNo());
                }
            }
            // Check if Central Unit Code supported and then add it
            AppRemoteConfig appRemoteConfig = AppRemoteConfig.getInstance();
            if (appRemoteConfig.isCentralUnitCodeSupported()) {
                storeIDList.add(appRemoteConfig.getCentralUnitCode());
            }
            requestModel.setStores(storeIDList);
        }
        return requestModel;
    }


    /**
     * Service API interfaces
     */

    interface StockAvailabilityService {

        /**
         * itemnos can carry one item number or a comma-separated list, which is how the batch
         * stock checks in ProductService use it.
         */
        @GET("stores/v1/{cc}/{lc}/stock/cia")
        Call<StockAvailabilityResponse> getCIAStockAvailability(@Path("cc") String cc,
                                                                @Path("lc") String lc,
                                                                @Query("itemnos") String itemNo,
                                                                @Query("expand") String expand,
                                                                @Query("store") String storeId);


    }

    interface ProductNetworkService {

        @GET("catalog/v2/{cc}/{lc}/product/{products}")
        Call<List<RetailItemCommunication>> getProducts(@Path("cc") String cc,
                                                        @Path("lc") String lc,
                                                        @Path("products") String products);
        /**
         * Same path as getProducts, plus the shop-and-go header and a storeNo query used for
         * scanned items.
         */
        @Headers("shop-and-go:true")
        @GET("catalog/v2/{cc}/{lc}/product/{products}")
        Call<List<RetailItemCommunication>> getProductsForScan(@Path("cc") String cc,
                                                               @Path("lc") String lc,
                                                               @Path("products") String products,
                                                               @Query("storeNo") String storeNo);
    }
}
