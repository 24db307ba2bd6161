/*
 * Sends scan-and-shop checkout and transaction-delete requests to a checkout endpoint for the
 * configured country, language and favourite store. Each call is exposed as an RxJava Single that
 * subscribes on the io scheduler. checkoutProducts turns the scan codes into a JSON body and maps
 * the reply to a CheckoutResponseHolder. deleteTransaction maps the HTTP outcome to a
 * DeleteResponse carrying the transaction id. Both methods read the configuration on every call
 * and return an error Single straight away when no favourite store is set.
 */
package com.selravik.kompis.providers.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.providers.ScanAndShopCheckoutError;
import com.selravik.kompis.providers.holders.CheckoutResponseHolder;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import timber.log.Timber;

public class ScanAndShopService {
    /**
     * Created by the first getInstance call and returned by every later call.
     */
    private static ScanAndShopService sScanAndShopService;

    private ScanAndShopService() {
    }

    public static ScanAndShopService getInstance() {
        if (sScanAndShopService == null) {
            sScanAndShopService = new ScanAndShopService();
        }
        return sScanAndShopService;
    }

    /**
     * A negative favourite store id is logged and returned as a ScanAndShopCheckoutError wrapping
     * an empty holder. Once the request is built, any network or mapping failure is replaced by an
     * empty CheckoutResponseHolder. Subscribers therefore get an error only in the missing-store
     * case.
     */
    public Single<CheckoutResponseHolder> checkoutProducts(final CheckoutScanCodes scanCodes) {
        String cc = AppConfigManager.getInstance().getCountryCode();
        String lc = AppConfigManager.getInstance().getLanguageCode();
        int storeId = AppConfigManager.getInstance().getFavStoreId();
        if (storeId < 0) {
            Timber.e(new IllegalStateException("No favourite store"));
            return Single.error(new ScanAndShopCheckoutError(new CheckoutResponseHolder()));
        }
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String body = gson.toJson(scanCodes);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body);
        // A new service proxy is created on each call. subscribeOn(io) runs the request off the
        // subscribing thread, and the map step then runs on that io thread too.
        return RetrofitHelper.getRetrofit()
                .create(CheckoutService.class)
                .postCheckout(cc, lc, storeId, requestBody)
                .subscribeOn(Schedulers.io())
                .map(checkoutResponse -> parseCheckoutResponse(checkoutResponse))
                .onErrorReturnItem(new CheckoutResponseHolder());
    }

    /**
     * A null response yields an empty holder, the same value that checkoutProducts emits on
     * failure.
     */
    private CheckoutResponseHolder parseCheckoutResponse(final CheckoutResponse response) {
        if (response == null) {
            Timber.d("Request was unsuccessful");
            return new CheckoutResponseHolder();
        }

        return CheckoutResponse.convertToCheckoutResponseHolder(response);
    }

    /**
     * Unlike checkout, this Single has no error fallback, so network failures and a missing store
     * reach the subscriber as errors. An HTTP error status does not error, because the call
     * returns a Retrofit Response. It becomes a DeleteResponse with success false.
     */
    public Single<DeleteResponse> deleteTransaction(final String transactionId) {
        String cc = AppConfigManager.getInstance().getCountryCode();
        String lc = AppConfigManager.getInstance().getLanguageCode();
        int storeId = AppConfigManager.getInstance().getFavStoreId();
        if (storeId < 0) {
            return Single.error(new IllegalStateException("No favourite store"));
        }

        return RetrofitHelper.getRetrofit()
                .create(CheckoutService.class)
                .deleteTransaction(cc, lc, storeId, transactionId)
                .subscribeOn(Schedulers.io())
                .map(response -> transformToDeleteResponse(response, transactionId));
    }

    /**
     * isSuccessful is true only for status codes 200 to 299; for example, 204 gives true and 404
     * gives false.
     */
    private DeleteResponse transformToDeleteResponse(final Response<Void> response, final String transactionId) {
        boolean isSuccess = response.isSuccessful();
        return new DeleteResponse(isSuccess, transactionId);
    }


    /**
     * Both calls share one path built from cc, lc and storeId. Because transactionGuid is marked
     * encoded, its value is appended to the query as given, without further URL encoding.
     */
    interface CheckoutService {
        @DELETE("scan/v1/{cc}/{lc}/checkout/{storeId}")
        Single<Response<Void>> deleteTransaction(@Path("cc") String cc,
                                                 @Path("lc") String lc,
                                                 @Path("storeId") int storeId,
                                                 @Query(value = "transactionGuid", encoded = true) String transactionGuid);

        @POST("scan/v1/{cc}/{lc}/checkout/{storeId}")
        Single<CheckoutResponse> postCheckout(@Path("cc") String cc,
                                              @Path("lc") String lc,
                                              @Path("storeId") int storeId,
                                              @Body RequestBody body);
    }
}
