/*
 * Fetches several catalog products in one reactive request. The relations are joined into a single
 * path segment, combined with the retail and language codes from AppConfigManager, and sent
 * through a Retrofit interface whose Single is subscribed on the IO scheduler. checkResponse and
 * checkNotNull then unwrap the Retrofit Response, turning a non-successful status or a missing
 * body into an IOException so the Single fails instead of emitting. One shared instance is handed
 * out through a lazy holder class.
 */
package com.selravik.kompis.base.products.service;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.products.model.CatalogElementRelation;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.JavaUtil;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

import timber.log.Timber;

public class ProductAwsRxService {

    private ProductAwsRxService() {

    }

    /**
     * The instance is created when LazyHolder is first loaded, which is on the first call here;
     * class initialisation in the JVM makes that creation happen once even with concurrent
     * callers.
     */
    public static ProductAwsRxService getInstance() {
        return ProductAwsRxService.LazyHolder.INSTANCE;
    }

    public Single<List<RetailItemCommunication>> getMultipleProducts(List<CatalogElementRelation> catalogElementRelationList) {
        String retailNo = AppConfigManager.getInstance().getRetailCode();
        String language = AppConfigManager.getInstance().getLanguageCode();

        // The products string is built eagerly on the calling thread, so an exception from
        // createProductsString is thrown directly to the caller rather than delivered through the
        // Single's error path.
        String products = createProductsString(catalogElementRelationList);

        // A new Retrofit proxy is created per call; any IOException thrown by checkResponse inside
        // map reaches subscribers as onError.
        return RetrofitHelper.getRetrofit().create(MultipleProductsApi.class)
                .getMultipleProducts(JavaUtil.safeValue(retailNo, ""), JavaUtil.safeValue(language, ""), products)
                .subscribeOn(Schedulers.io())
                .map(this::checkResponse);
    }

    /**
     * Each relation becomes "type,id;" and the last ';' is then removed, e.g. (ART, 123) and (SPR,
     * 456) give "ART,123;SPR,456". The list must hold at least one relation: with none,
     * lastIndexOf returns -1 and deleteCharAt throws.
     */
    private String createProductsString(List<CatalogElementRelation> catalogElementRelationList) {
        StringBuilder sb = new StringBuilder();
        for (CatalogElementRelation catalogElementRelation : catalogElementRelationList) {
            sb.append(catalogElementRelation.getCatalogElementType());
            sb.append(',');
            sb.append(catalogElementRelation.getCatalogElementId());
            sb.append(';');
        }
        sb.deleteCharAt(sb.lastIndexOf(";"));
        return sb.toString();
    }

    private List<RetailItemCommunication> checkResponse(Response<List<RetailItemCommunication>> response)
            throws IOException {

        // Any status outside 2xx is logged and rethrown as an IOException carrying the code, which
        // map passes on as the Single's error.
        if (!response.isSuccessful()) {
            Timber.w("Multiple products unsuccessful request, status code: %s", response.code());
            throw new IOException("status code: " + response.code());
        }
        return checkNotNull(response.body());
    }

    private List<RetailItemCommunication> checkNotNull(List<RetailItemCommunication> body) throws IOException {
        if (body == null) {
            throw new IOException("no response body");
        }
        return body;
    }

    private static class LazyHolder {
        private static final ProductAwsRxService INSTANCE = new ProductAwsRxService();
    }

    private interface MultipleProductsApi {

        @GET("catalog/v2/{cc}/{lc}/product/{products}")
        @Headers("Content-Type: application/json")
        Single<Response<List<RetailItemCommunication>>> getMultipleProducts(@Path("cc") String cc,
                                                                            @Path("lc") String lc,
                                                                            @Path("products")String products
                                                                            );
    }


}
