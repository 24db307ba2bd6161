/*
 * Fetches a store's local offers over Retrofit and keeps the newest answer both in a field and on
 * disk through a DataPersister. The constructor reads any saved answer back, so lookups work
 * before the first fetch. getLocalOfferProductFromList searches that kept answer without network
 * access and answers only while its store number matches the favourite store. A successful fetch
 * stamps the store and time, replaces the field, saves the answer, then calls back.
 */
package com.selravik.kompis.base.localoffer.service;

import android.content.Context;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.localoffer.model.LocalOfferResponse;
import com.selravik.kompis.base.localoffer.model.StoreOffer;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.DataPersister;
import com.selravik.kompis.base.util.ServiceCallback;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import timber.log.Timber;

/**
 * Fetches the local offers of a store and keeps the last answer, in memory and on disk, so that
 * prices can look up an item's offer at once.
 */
public class NwpLocalOfferService {

    private static NwpLocalOfferService sInstance;

    private final DataPersister<LocalOfferResponse> mDataPersister;
    /**
     * The answer that lookups read; null until one is loaded from disk or fetched.
     */
    private LocalOfferResponse mLocalOfferResponse;

    private NwpLocalOfferService(Context context) {
        mDataPersister = new DataPersister<>(context, "nwplocaloffer", LocalOfferResponse.class);
        List<LocalOfferResponse> saved = mDataPersister.load();
        // Only the first saved item is used; an empty load leaves the field null.
        mLocalOfferResponse = saved.isEmpty() ? null : saved.get(0);
    }

    public static synchronized NwpLocalOfferService getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NwpLocalOfferService(context);
        }
        return sInstance;
    }

    /**
     * The offer on the item in the kept answer, matched by item number ignoring case, or null.
     * Offers of another store than the favourite one are not used.
     */
    public StoreOffer getLocalOfferProductFromList(String itemNo) {
        // Read once into a local, so a fetch that replaces the field cannot switch answers in the
        // middle of the search.
        LocalOfferResponse response = mLocalOfferResponse;
        StoreRef favStore = AppConfigManager.getInstance().getFavStore();
        // Gives null when the kept answer belongs to another store, e.g. kept for store "012"
        // while the favourite is "445". Store numbers compare ignoring case, so "a12" matches
        // "A12".
        if (itemNo == null || response == null || favStore == null
                || !favStore.getStoreNo().equalsIgnoreCase(response.getStoreNo())) {
            return null;
        }
        // Returns the first offer whose item number matches; null entries are skipped.
        for (StoreOffer storeOffer : response.getStoreOfferList()) {
            if (storeOffer != null && itemNo.equalsIgnoreCase(storeOffer.getItemNo())) {
                return storeOffer;
            }
        }
        return null;
    }

    /**
     * Fetches the offers of the store; a good answer replaces the kept one before the callback
     * gets it. Failures reach the callback as an exception.
     */
    public void getLocalStoreOffers(final ServiceCallback<LocalOfferResponse> callback, final String storeNo) {
        LocalOfferNetworkService service = RetrofitHelper.getRetrofit().create(LocalOfferNetworkService.class);
        Call<LocalOfferResponse> call = service.getLocalOffers(AppConfigManager.getInstance().getRetailCode(),
                AppConfigManager.getInstance().getLanguageCode(), storeNo);
        call.enqueue(new Callback<LocalOfferResponse>() {
            @Override
            public void onResponse(Call<LocalOfferResponse> call, Response<LocalOfferResponse> response) {
                LocalOfferResponse result = response.body();
                if (response.isSuccessful() && result != null) {
                    result.setStoreNo(storeNo);
                    // Records when the answer arrived, in epoch milliseconds.
                    result.setLastUpdatedTime(System.currentTimeMillis());
                    // Replaced before the callback runs, so lookups made from inside the callback
                    // already see the new offers.
                    mLocalOfferResponse = result;
                    try {
                        // Clears the earlier saved answer before saving, which fits the
                        // constructor reading back only the first item. A failed write is only
                        // logged.
                        mDataPersister.reset();
                        mDataPersister.save(result);
                    } catch (IOException e) {
                        Timber.w(e, "Unable to save local offers");
                    }
                    callback.callbackDone(result, null);
                } else {
                    // A non-2xx status or an empty body leaves the kept answer untouched and gives
                    // the callback an exception carrying the HTTP code.
                    callback.callbackDone(null, new Exception("Unable to get local offers, code: " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<LocalOfferResponse> call, Throwable t) {
                Timber.w(t, "Unable to get local offers");
                callback.callbackDone(null, new Exception(t));
            }
        });
    }

    interface LocalOfferNetworkService {
        @GET("stores/v1/{cc}/{lc}/localoffers/{storeId}")
        Call<LocalOfferResponse> getLocalOffers(@Path("cc") String retailCode, @Path("lc") String languageCode,
                                                @Path("storeId") String storeNo);
    }
}
