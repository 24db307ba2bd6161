/*
 * Fetches catalog data for the configured retail and language codes from a REST backend through
 * Retrofit and hands each outcome to a ServiceCallback as a (result, exception) pair. The top
 * catalog and the room data are looked up in AppCache first. On a cache hit the value is returned
 * at once; otherwise it is fetched, the catalog is optionally sorted, and the result is kept in
 * the inherited fields mCatalogNew or mRoomData and written back to the cache. Search and category
 * listing calls build a call from CatalogNetworkService and enqueue it with one of two nested
 * callback classes. The nested Gson types describe the recommendation request body.
 */
package com.selravik.kompis.base.browse.service;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.AppCache;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.BaseAnalytics;
import com.selravik.kompis.base.browse.model.CatalogListBaseResponse;
import com.selravik.kompis.base.browse.model.CatalogListNewBaseResponse;
import com.selravik.kompis.base.browse.model.ProductListing;
import com.selravik.kompis.base.browse.model.ProductModel;
import com.selravik.kompis.base.filter.model.AppliedFilters;
import com.selravik.kompis.base.model.RoomData;
import com.selravik.kompis.base.network.RequestUtil;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.slider.model.SliderModel;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.ServiceCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import timber.log.Timber;

public class CatalogAwsService extends CatalogService {

    private static final String SYSTEM_CHAPTER_ID = "systemchapterid";
    private static final String CHAPTER_ID = "chapterid";
    private static final String INDEX_FROM = "indexFrom";
    private static final String INDEX_TO = "indexTo";
    private static final String PINDEX = "pindex";
    private static final String SORT_TYPE = "sorttype";
    private static final String SORT_ORDER = "sortorder";
    private static final String COLOR = "color";
    private static final String BUYABLE_ONLINE = "buyableonline";
    private static final String PRICE = "price";
    private static final String FILTER = "filter";
    private static final String P_COUNT = "pcount";
    private static final String P_INDEX = "pindex";
    private static final String TOKEN = "token";

    /**
     * Protected so that instances come from CatalogService.getInstance, which creates this class.
     */
    protected CatalogAwsService() {
    }

    @Override
    public void getTopElementsAsync(ServiceCallback<CatalogListBaseResponse> callback) {
    }

    /**
     * Returns without calling the callback when either code is null or empty, so a caller waiting
     * on the callback gets no reply in that case.
     */
    @Override
    public void getTopElementsAsyncNew(ServiceCallback<CatalogListNewBaseResponse> callback) {
        Timber.d("getTopElementsAsync");
        String cc = AppConfigManager.getInstance().getRetailCode();
        String lc = AppConfigManager.getInstance().getLanguageCode();
        if (cc == null || lc == null || TextUtils.isEmpty(cc) || TextUtils.isEmpty(lc)) {
            return;
        }
        // A cached catalog short-circuits the network call and is also kept in mCatalogNew for
        // later use.
        mCatalogNew = AppCache.getInstance().getRCCatalogListResponse();
        if (mCatalogNew != null) {
            if (callback != null) {
                callback.callbackDone(mCatalogNew, null);
            }
            return;
        }

        Call<CatalogListNewBaseResponse> rcCatalog = RetrofitHelper.getRetrofit().create(CatalogNetworkService.class).getRCCatalog(cc, lc);
        // Building the request only to log its URL can throw, for example when Retrofit rejects a
        // null path value. The catch keeps that from escaping, so enqueue still runs and reports
        // the failure through onFailure.
        try {
            Timber.d("Enqueue url: %s", rcCatalog.request().url());
        } catch (Exception e) {
            Timber.e(e, "CC value must not be null");
        }
        rcCatalog.enqueue(new Callback<CatalogListNewBaseResponse>() {
            @Override
            public void onResponse(Call<CatalogListNewBaseResponse> call, Response<CatalogListNewBaseResponse> response) {
                if (response.isSuccessful()) {
                    // A 204 No Content reply counts as success with no data, so the callback
                    // receives (null, null) rather than an exception.
                    if (response.code() != 204) {
                        mCatalogNew = response.body();
                        // Names are sorted only when NWP is not supported and remote config
                        // enables sorting; otherwise the server order is kept.
                        if (!AppConfigManager.getInstance().isNwpSupported() && AppRemoteConfig.getInstance().isSortEnabled()) {
                            sortCatalogNew(mCatalogNew);
                        }
                        // Only a non-empty catalog is stamped with the fetch time and the codes,
                        // then cached. The codes use the WithDefault getters, so an empty list is
                        // never written to AppCache.
                        if (mCatalogNew != null && !mCatalogNew.getCatalogList().isEmpty()) {
                            mCatalogNew.setLastUpdatedTime(System.currentTimeMillis());
                            mCatalogNew.setCountryCode(AppConfigManager.getInstance().getRetailCodeWithDefault());
                            mCatalogNew.setLanguageCode(AppConfigManager.getInstance().getLanguageCodeWithDefault());
                            try {
                                // A cache write failure is only logged; the callback below still
                                // receives the fresh catalog.
                                AppCache.getInstance().updateRCTopCatalogInfo(mCatalogNew);
                            } catch (IOException e) {
                                Timber.w(e, "Unable to update top catalog info in cache");
                            }
                        }
                        if (callback != null) {
                            callback.callbackDone(mCatalogNew, null);
                        }
                    } else {
                        if (callback != null) {
                            callback.callbackDone(null, null);
                        }
                    }

                } else {
                    // A non-2xx status becomes an exception that carries the code, e.g. a 503
                    // reply yields "onRequestFailure, response code: 503".
                    Exception exception = new Exception("onRequestFailure, response code: " + response.code());
                    Timber.w(exception);
                    if (callback != null) {
                        callback.callbackDone(null, exception);
                    }
                }
            }

            @Override
            public void onFailure(Call<CatalogListNewBaseResponse> call, Throwable t) {
                Timber.w(t, "Unable to get catalog list");
                if (callback != null) {
                    // Transport errors such as timeouts are wrapped so that callers always receive
                    // an Exception, not a Throwable.
                    callback.callbackDone(null, new Exception(t));
                }
            }
        });
    }

    @Override
    public void getRoomsData(ServiceCallback<RoomData> callback) {
        Timber.d("getTopElementsAsync");
        String cc = AppConfigManager.getInstance().getRetailCode();
        String lc = AppConfigManager.getInstance().getLanguageCode();
        if (cc == null || lc == null || TextUtils.isEmpty(cc) || TextUtils.isEmpty(lc)) {
            return;
        }
        mRoomData = AppCache.getInstance().getRoomData();
        if (mRoomData != null) {
            if (callback != null) {
                callback.callbackDone(mRoomData, null);
            }
            return;
        }

        Call<RoomData> rooms = RetrofitHelper.getRetrofit().create(CatalogNetworkService.class).getRooms(cc, lc);
        try {
            Timber.d("Enqueue url: %s", rooms.request().url());
        } catch (Exception e) {
            Timber.e(e, "CC value must not be null");
        }
        rooms.enqueue(new Callback<RoomData>() {
            @Override
            public void onResponse(Call<RoomData> call, Response<RoomData> response) {
                if (response.isSuccessful()) {
                    if (response.code() != 204) {
                        mRoomData = response.body();
                        // Room data is cached only when it has at least one room category; an
                        // empty body is still passed to the callback.
                        if (mRoomData != null && !mRoomData.getRoomCategories().isEmpty()) {
                            try {
                                AppCache.getInstance().updateRoomData(mRoomData);
                            } catch (IOException e) {
                                Timber.w(e, "Unable to update top catalog info in cache");
                            }
                        }
                        if (callback != null) {
                            callback.callbackDone(response.body(), null);
                        }
                    } else {
                        if (callback != null) {
                            callback.callbackDone(null, null);
                        }
                    }

                } else {
                    Exception exception = new Exception("onRequestFailure, response code: " + response.code());
                    Timber.w(exception);
                    if (callback != null) {
                        callback.callbackDone(null, exception);
                    }
                }
            }

            @Override
            public void onFailure(Call<RoomData> call, Throwable t) {
                Timber.w(t, "Unable to get catalog list");
                if (callback != null) {
                    callback.callbackDone(null, new Exception(t));
                }
            }
        });
    }

    @Override
    public void getCatalogElementsAsyncNew(String category, String sort, int page, String filter, final ServiceCallback<ProductModel> callback) {
        String cc = AppConfigManager.getInstance().getRetailCode();
        String lc = AppConfigManager.getInstance().getLanguageCode();

        int pcount = 24;
        int pindex = page;
        Call<ProductModel> call = RetrofitHelper.getRetrofit().create(CatalogNetworkService.class).getCategorySearch(cc, lc, pindex, pcount, category, filter, sort);
        try {
            Timber.d("Enqueue url: %s", call.request().url());
        } catch (Exception e) {
            Timber.e(e, "CC value must not be null");
        }
        call.enqueue(new ProductListingNewCallback(callback));
    }

    @Override
    public void searchItemAsync(String searchString, AppliedFilters filter, int index, final ServiceCallback<ProductListing> callback) {
        // The callback is dereferenced without a null check, so it must be non-null. An empty or
        // null search string answers (null, null) without any request.
        if (TextUtils.isEmpty(searchString)) {
            Timber.w("Trying to search for empty string, return null");
            callback.callbackDone(null, null);
            return;
        }
        BaseAnalytics.trackSearchPhrase(searchString);
        // Keys absent from the map give null from map.get, and Retrofit leaves out @Query
        // parameters whose value is null. With index -1 and no filter, for example, only the query
        // term is sent.
        Map<String, String> map = getQueryParams(index, filter);
        Call<ProductListing> call = RetrofitHelper.getRetrofit().create(CatalogNetworkService.class).searchCatalog(AppConfigManager.getInstance().getRetailCode(),
                AppConfigManager.getInstance().getLanguageCode(), searchString, map.get(INDEX_FROM), map.get(INDEX_TO), map.get(SORT_TYPE), map.get(SORT_ORDER), map.get(CHAPTER_ID),
                map.get(COLOR), map.get(PRICE), map.get(SYSTEM_CHAPTER_ID), map.get(BUYABLE_ONLINE));
        try {
            Timber.d("Enqueue url: %s", call.request().url());
        } catch (Exception e) {
            Timber.e(e, "CC value must not be null");
        }
        // Results pass through ProductListingCallback, which strips entries without an item number
        // or type before the callback sees them.
        call.enqueue(new ProductListingCallback(callback));
    }

    @Override
    public void searchItemAsyncNew(String searchString, String chapterId, CATALOG_TYPE type, String filter, int sort, String token, int pageCount, String filters, ServiceCallback<ProductModel> callback) {
        if (TextUtils.isEmpty(searchString)) {
            Timber.w("Trying to search for empty string, return null");
            callback.callbackDone(null, null);
            return;
        }
        String cc = AppConfigManager.getInstance().getRetailCode();
        String lc = AppConfigManager.getInstance().getLanguageCode();
        // Unlike the top-level fetches, only null codes are rejected here, so empty codes still
        // produce a request. On return the callback is not invoked.
        if (cc == null || lc == null) {
            return;
        }
        // The phrase is tracked only after the empty check and the code check pass.
        BaseAnalytics.trackSearchPhrase(searchString);
        CatalogNetworkService catalogNetworkService = RetrofitHelper.getRetrofit().create(CatalogNetworkService.class);
        Call<ProductModel> call;
        switch (type) {
            case SPECIAL_PRODUCT:
                call = catalogNetworkService.searchSpecialCatalog(cc, lc, searchString, token, String.valueOf(pageCount), String.valueOf(sort), filter, filters);
                break;
            case GENA_PAGE:
                call = catalogNetworkService.searchGroupPageCatalog(cc, lc, searchString, token, String.valueOf(pageCount), String.valueOf(sort), filters, filter);
                break;
            case CATALOG_PLP:
                call = catalogNetworkService.getCategorySearch(cc, lc, sort, pageCount, chapterId, filters, filter);
                break;
            default:
                call = catalogNetworkService.searchCatalogNew(cc, lc, searchString, token, String.valueOf(pageCount), String.valueOf(sort), filter, filters);
                break;
        }
        try {
            Timber.d("Enqueue url: %s", call.request().url());
        } catch (Exception e) {
            Timber.e(e, "CC value must not be null");
        }
        call.enqueue(new ProductListingNewCallback(callback));
    }

    /**
     * Deep-link search: dataSource equal to "gena", ignoring case, selects the group-page endpoint,
     * anything else the special-product endpoint. dataSource and callback must be non-null. index
     * is sent as pindex, filterJson as filter and sortOrder as sort.
     */
    @Override
    public void specialDeepLinkSearch(String searchString, String dataSource,AppliedFilters filter, int index, int pcount, String token, String sortOrder,String filterJson, final ServiceCallback<ProductModel> callback) {
        if (TextUtils.isEmpty(searchString)) {
            Timber.w("Trying to search for empty string, return null");
            callback.callbackDone(null, null);
            return;
        }
        BaseAnalytics.trackSearchPhrase(searchString);
        getQueryParams(index, filter);
        Call<ProductModel> call;
        CatalogNetworkService catalogNetworkService = RetrofitHelper.getRetrofit().create(CatalogNetworkService.class);
        if(dataSource.equalsIgnoreCase("gena")) {
            call = catalogNetworkService.searchGroupPageCatalog(AppConfigManager.getInstance().getRetailCode(),
                    AppConfigManager.getInstance().getLanguageCode(), searchString, token, String.valueOf(pcount), String.valueOf(index), filterJson, sortOrder);
        } else {
            call = catalogNetworkService.searchSpecialCatalog(AppConfigManager.getInstance().getRetailCode(),
                    AppConfigManager.getInstance().getLanguageCode(), searchString, token, String.valueOf(pcount), String.valueOf(index), sortOrder, filterJson);
        }
        try {
            Timber.d("Enqueue url: %s", call.request().url());
        } catch (Exception e) {
            Timber.e("CC value must not be null");
        }
        call.enqueue(new ProductListingNewCallback(callback));
    }

    /**
     * Turns a page index and applied filters into query values keyed by the shared constants.
     * Index -1 means no paging range is sent, and a null filter adds no filter keys.
     */
    private Map<String, String> getQueryParams(int index, AppliedFilters filter) {
        Map<String, String> queryParams = new HashMap<>();
        if (index != -1) {
            // RequestUtil turns the page number into the inclusive item range sent as indexFrom
            // and indexTo.
            queryParams.put(INDEX_FROM, String.valueOf(RequestUtil.getStartIndexForPage(index)));
            queryParams.put(INDEX_TO, String.valueOf(RequestUtil.getLastIndexForPage(index)));
        }
        if (filter != null) {
            queryParams.put(SORT_TYPE, filter.getSortType());
            // The sort order is put in the map only when it equals 1; any other value leaves the
            // key absent, so no sortorder parameter is sent.
            if (filter.getSortOrder() == 1) {
                queryParams.put(SORT_ORDER, String.valueOf(filter.getSortOrder()));
            }
            queryParams.put(CHAPTER_ID, filter.getChapterId());
            queryParams.put(COLOR, filter.getColor());
            queryParams.put(PRICE, filter.getPrice());
            queryParams.put(SYSTEM_CHAPTER_ID, filter.getSystemChapterId());
            // String concatenation turns the flag into "true" or "false".
            queryParams.put(BUYABLE_ONLINE, filter.isAvailableOnline() + "");
        }
        return queryParams;
    }

    /**
     * Call back implementation for product listing version 1 Service Call
     */
    private static class ProductListingNewCallback implements Callback<ProductModel> {

        /**
         * Must be non-null: every outcome below calls it without a check.
         */
        private final ServiceCallback<ProductModel> mCallback;

        ProductListingNewCallback(ServiceCallback<ProductModel> callback) {
            mCallback = callback;
        }

        @Override
        public void onResponse(Call<ProductModel> call, Response<ProductModel> response) {

            if (response.isSuccessful()) {
                if (response.code() != 204) {
                    // The body is handed on unchanged; unlike ProductListingCallback, no entries
                    // are removed.
                    ProductModel productModelResponse = response.body();
                    mCallback.callbackDone(productModelResponse, null);
                } else {
                    mCallback.callbackDone(null, null);
                }

            } else {
                Exception exception = new Exception("onRequestFailure, response code: " + response.code());
                Timber.w(exception);
                mCallback.callbackDone(null, exception);
            }
        }

        @Override
        public void onFailure(Call<ProductModel> call, Throwable t) {
            Timber.w(t, "Unable to get product list search results");
            // Transport errors are wrapped in an Exception, so the callback's exception argument
            // is always an Exception.
            mCallback.callbackDone(null, new Exception(t));
        }
    }

    /**
     * Call back implementation for product listing modern version Service Call
     */
    private static class ProductListingCallback implements Callback<ProductListing> {

        private final ServiceCallback<ProductListing> mCallback;

        ProductListingCallback(ServiceCallback<ProductListing> callback) {
            mCallback = callback;
        }

        @Override
        public void onResponse(Call<ProductListing> call, Response<ProductListing> response) {

            if (response.isSuccessful()) {
                if (response.code() != 204) {
                    // filterJunkData changes the response body in place and returns it, so the
                    // callback gets the pruned list.
                    ProductListing productListingResponse = filterJunkData(response.body());
                    //Removing items without an item number or item type
                    mCallback.callbackDone(productListingResponse, null);
                } else {
                    mCallback.callbackDone(null, null);
                }

            } else {
                Exception exception = new Exception("onRequestFailure, response code: " + response.code());
                Timber.w(exception);
                mCallback.callbackDone(null, exception);
            }
        }

        @Override
        public void onFailure(Call<ProductListing> call, Throwable t) {
            Timber.w(t, "Unable to get product list search results");
            mCallback.callbackDone(null, new Exception(t));
        }
    }

    /**
     * Relative paths are resolved against the base URL of the Retrofit instance from
     * RetrofitHelper. The {cc} and {lc} path values are the retail and language codes.
     */
    public interface CatalogNetworkService {

        @GET("catalog/v1/{cc}/{lc}/category/products")
        Call<CatalogListNewBaseResponse> getRCCatalog(@Path("cc") String cc, @Path("lc") String lc);

        //getting rooms catalog listing
        @GET("catalog/v1/{cc}/{lc}/retail/roomcategories")
        Call<RoomData> getRooms(@Path("cc") String cc, @Path("lc") String lc);

        /**
         * Modern version
         *
         * @param cc            country code
         * @param lc            language code
         * @param query         search parameter
         * @param indexFrom     index from
         * @param indexTo       index To
         * @param sortType      sort type
         * @param sortOrder     sort order
         * @param chapterId     category id
         * @param color         color code
         * @param price         price
         * @param systemChpId   system CategoryID
         * @param buyableOnline buyable online flag
         * @return api response
         */
        @GET("catalog/v1/{cc}/{lc}/search")
        Call<ProductListing> searchCatalog(@Path("cc") String cc, @Path("lc") String lc,
                                           @Query("query") String query, @Query(INDEX_FROM) String indexFrom,
                                           @Query(INDEX_TO) String indexTo, @Query(SORT_TYPE) String sortType,
                                           @Query(SORT_ORDER) String sortOrder, @Query(CHAPTER_ID) String chapterId,
                                           @Query(COLOR) String color, @Query(PRICE) String price,
                                           @Query(SYSTEM_CHAPTER_ID) String systemChpId, @Query(BUYABLE_ONLINE) String buyableOnline);

        /**
         * Version 1 search
         *
         * @param cc     country code
         * @param lc     language code
         * @param query  query search parameter
         * @param token  token parameter
         * @param pCount paging count
         * @param page   page index
         * @param sort   sort parameter
         * @param filter filter parameter from facets applied
         * @return api response
         */
        @GET("catalog/v1/{cc}/{lc}/sikproductsearch")
        Call<ProductModel> searchCatalogNew(@Path("cc") String cc, @Path("lc") String lc,
                                            @Query("q") String query, @Query(TOKEN) String token,
                                            @Query(P_COUNT) String pCount, @Query(P_INDEX) String page,
                                            @Query("sort") String sort, @Query(FILTER) String filter);

        // Product recommendations
        @POST("catalog/v1/{cc}/{lc}/recommendation-v4")
        Call<List<RetailItemCommunication>> searchProductRecommendation(@Path("cc") String cc, @Path("lc") String lc,
                                                                        @Body ProductRecomBody productRecomBody);

        //getting multi slider response
        @GET("catalog/v1/{cc}/{lc}/slider")
        Call<List<SliderModel>> getMultiSlider(@Path("cc") String cc, @Path("lc") String lc);

        /**
         * Search by special tag for deep links, with the same paging, sort and filter parameters
         * as the general search.
         */
        @GET("catalog/v1/{cc}/{lc}/sikspecialdeeplinksearch")
        Call<ProductModel> searchSpecialCatalog(@Path("cc") String cc, @Path("lc") String lc,
                                                @Query("special") String query, @Query(TOKEN) String token,
                                                @Query(P_COUNT) String pCount, @Query(P_INDEX) String page,
                                                @Query("sort") String sort, @Query(FILTER) String filter);

        /**
         * Group-page search. The filter parameter comes before the sort parameter, and the sort
         * query name is capitalised as "Sort", so callers must pass arguments in this order.
         */
        @GET("catalog/v1/{cc}/{lc}/sikgrouppagesearch")
        Call<ProductModel> searchGroupPageCatalog(@Path("cc") String cc, @Path("lc") String lc,
                                                  @Query("group") String query, @Query(TOKEN) String token,
                                                  @Query(P_COUNT) String pCount, @Query(P_INDEX) String page,
                                                  @Query(FILTER) String filter, @Query("Sort") String sort);

        // Searching the category list for PLP screen using categoryId
        @GET("catalog/v1/{cc}/{lc}/sikcategorysearch")
        Call<ProductModel> getCategorySearch(@Path("cc") String cc, @Path("lc") String lc,
                                             @Query(P_INDEX) int indexCount,@Query(P_COUNT) int indexTo, @Query("category")  String category,
                                             @Query(FILTER)  String filter, @Query("sort")  String sort);
    }

    /**
     * Serialized by Gson as the POST body of searchProductRecommendation, as an object with a
     * "jobs" array.
     */
    public static class ProductRecomBody {
        @Expose
        @SerializedName("jobs")
        public List<Job> jobs;
    }

    /**
     * One job of the recommendation request, which holds its list of feature entries.
     */
    public static class Job {
        @Expose
        @SerializedName("features")
        public List<Feature> features;
    }

    /**
     * Describes one requested recommendation, its market and kind, and the range of result counts
     * to return. The Integer fields may be left null.
     */
    public static class Feature {
        @Expose
        @SerializedName("type")
        public String type;
        @Expose
        @SerializedName("market")
        public String market;
        @Expose
        @SerializedName("recommendationKind")
        public String recommendationKind;
        @Expose
        @SerializedName("minResponseLength")
        public Integer minResponseLength;
        @Expose
        @SerializedName("maxResponseLength")
        public Integer maxResponseLength;
    }

}
