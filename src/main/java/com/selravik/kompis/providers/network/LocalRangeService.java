/*
 * Fetches a product's local range over Retrofit and turns it into a LocalRangeItemsHolder. A
 * lazily created singleton builds the Retrofit interface on each call and joins the product codes
 * into one path segment. It then maps the reply through LocalRangeItems.toLocalRangeViewItems,
 * subscribing on the io scheduler.
 */
package com.selravik.kompis.providers.network;

import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public class LocalRangeService {
    private static LocalRangeService sInstance;

    protected LocalRangeService() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the protected
     * constructor still allows subclasses.
     */
    public static synchronized LocalRangeService getInstance() {
        if (sInstance == null) {
            sInstance = new LocalRangeService();
        }
        return sInstance;
    }

    /**
     * Fetches the local range for the given product codes in the given store.
     * @param productCodes List of scanned products
     * @param storeId store id, must be positive
     * @return Single
     */
    public Single<LocalRangeItemsHolder> getProductsLocalRange(final List<String> productCodes, final int storeId) {
        // Bad arguments are rejected with Single.error before the chain is built, so this error is
        // not turned into an empty holder by onErrorReturnItem.
        if (productCodes.isEmpty() || storeId <= 0) {
            return Single.error(new IllegalArgumentException("Illegal use"));
        }
        final LocalProductsService productsService = RetrofitHelper.getRetrofit().create(LocalProductsService.class);

        // Codes are joined with commas into the products path segment, so "101" and "202" become
        // "101,202".
        String codesStr = TextUtils.join(",", productCodes);
        String retailCode = AppConfigManager.getInstance().getRetailCode();
        String languageCode = AppConfigManager.getInstance().getLanguageCode();
        // In RxJava 2, a mapper that returns null raises an error, so a reply the converter
        // rejects also ends as a new empty holder, just like a network failure.
        return productsService.getProducts(retailCode, languageCode, storeId, codesStr)
                .subscribeOn(Schedulers.io())
                .map(this::responseToLocalRangeItemsHolder)
                .onErrorReturnItem(new LocalRangeItemsHolder()); // Any error results in an empty holder
    }

    private LocalRangeItemsHolder responseToLocalRangeItemsHolder(LocalRangeItems localRangeItems) {
        return LocalRangeItems.toLocalRangeViewItems(localRangeItems);
    }

    interface LocalProductsService {
        @GET("scan/v1/{cc}/{lc}/localrange/{storeId}/{products}")
        Single<LocalRangeItems> getProducts(@Path("cc") String cc,
                                            @Path("lc") String lc,
                                            @Path("storeId") int storeId,
                                            @Path("products") String products);
    }
}
