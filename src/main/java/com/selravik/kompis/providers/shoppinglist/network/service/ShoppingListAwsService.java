/*
 * Runs the shopping list HTTP calls synchronously through a Retrofit interface created per call
 * from RetrofitHelper, with AppConfigManager's retail and language codes in the path and the
 * session key as the Cookie header. Most operations first check the user id (or bag id), report a
 * sync failure to Analytics and return null if it is empty; otherwise they build a
 * ShoppingCartBody and pass the call to doRequest. doRequest throws IkeaNetworkRequestThrowable
 * carrying the status code on a non-2xx reply and turns 204 into an empty ShoppingBags. Several
 * methods take the bag id from ShoppingListRepository rather than a parameter.
 */
package com.selravik.kompis.providers.shoppinglist.network.service;

import static java.net.HttpURLConnection.HTTP_INTERNAL_ERROR;
import static java.net.HttpURLConnection.HTTP_NO_CONTENT;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.analytics.DeveloperAnalyticsUtil;
import com.selravik.kompis.base.browse.model.ProductListing;
import com.selravik.kompis.base.network.IkeaNetworkRequestThrowable;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.network.SyncEventModel;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestSection;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBags;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import timber.log.Timber;

/**
 * Service class executing the shopping list http requests, like add item, update item, remove item and sync.
 */
class ShoppingListAwsService extends ShoppingListNetworkService {
    /**
     * Holds no fields, so each call reads user, bag and configuration values anew; the protected
     * constructor limits creation to this package and subclasses.
     */
    protected ShoppingListAwsService() {
    }

    /**
     * Retrofit endpoint declarations. Every call fills {cc} with the retail code and {lc} with the
     * language code. Every method sends a JSON body, reads included, so none of them uses GET.
     */
    private interface ShoppingCartNetworkService {
        /**
         * The only endpoint without a Cookie header; getGuestShoppingBagsSync uses it to look up
         * product details for a guest list.
         */
        @Headers("Content-Type: application/json")
        @POST("customer/v1/{cc}/{lc}/shoppinglist/products")
        Call<ProductListing> getItemsInfoFromShoppingList(@Path("cc") String retailCode,
                                                          @Path("lc") String languageCode,
                                                          @Body ShoppingCartBody shoppingCartBody);

        /**
         * updateItem and addItem share the items path and differ only in verb: POST here, PUT for
         * addItem.
         */
        @Headers("Content-Type: application/json")
        @POST("customer/v1/{cc}/{lc}/shoppinglist/items")
        Call<ShoppingBags> updateItem(@Path("cc") String retailCode,
                                      @Path("lc") String languageCode,
                                      @Header("Cookie") String userToken,
                                      @Body ShoppingCartBody shoppingCartBody);

        @Headers("Content-Type: application/json")
        @PUT("customer/v1/{cc}/{lc}/shoppinglist/items")
        Call<ShoppingBags> addItem(@Path("cc") String retailCode,
                                   @Path("lc") String languageCode,
                                   @Header("Cookie") String userToken,
                                   @Body ShoppingCartBody shoppingCartBody);

        /**
         * Posts to the shoppingbag path, outside shoppinglist, to fetch a single bag's contents.
         */
        @Headers("Content-Type: application/json")
        @POST("customer/v1/{cc}/{lc}/shoppingbag")
        Call<ShoppingBags> getShoppingListItems(@Path("cc") String retailCode,
                                                @Path("lc") String languageCode,
                                                @Header("Cookie") String userToken,
                                                @Body ShoppingCartBody shoppingCartBody);

        @HTTP(method = "DELETE", path = "customer/v1/{cc}/{lc}/shoppinglist/item", hasBody = true)
        @Headers("Content-Type: application/json")
        Call<ShoppingBags> removeItems(@Path("cc") String retailCode,
                                       @Path("lc") String languageCode,
                                       @Header("Cookie") String userToken,
                                       @Body ShoppingCartBody shoppingCartBody);

        /**
         * getShoppingLists and getShoppingBags hit the same bags path; they differ only in body
         * type, a ShoppingCartBody here and a CreateBagRequest below.
         */
        @Headers("Content-Type: application/json")
        @POST("customer/v1/{cc}/{lc}/shoppinglist/bags")
        Call<ShoppingBags> getShoppingLists(@Path("cc") String retailCode,
                                            @Path("lc") String languageCode,
                                            @Header("Cookie") String userToken,
                                            @Body ShoppingCartBody shoppingCartBody);

        @Headers("Content-Type: application/json")
        @POST("customer/v1/{cc}/{lc}/shoppinglist/bags")
        Call<ShoppingBags> getShoppingBags(@Path("cc") String retailCode,
                                           @Path("lc") String languageCode,
                                           @Header("Cookie") String userToken,
                                           @Body CreateBagRequest createBagRequest);

        @Headers("Content-Type: application/json")
        @POST("customer/v1/{cc}/{lc}/shoppinglist/create")
        Call<ShoppingBags> createShoppingList(@Path("cc") String retailCode,
                                              @Path("lc") String languageCode,
                                              @Header("Cookie") String userToken,
                                              @Body ShoppingCartBody shoppingCartBody);

        /**
         * Target of both syncShoppingList and syncShoppingListNew.
         */
        @Headers("Content-Type: application/json")
        @POST("customer/v1/{cc}/{lc}/shoppinglist/sync")
        Call<ShoppingBags> syncShoppingList(@Path("cc") String retailCode,
                                            @Path("lc") String languageCode,
                                            @Header("Cookie") String userToken,
                                            @Body ShoppingCartBody shoppingCartBody);

        /**
         * Same DELETE-with-body form as removeItems; its body holds only the user and bag ids.
         */
        @HTTP(method = "DELETE", path = "customer/v1/{cc}/{lc}/shoppinglist/delete", hasBody = true)
        @Headers("Content-Type: application/json")
        Call<ShoppingBags> removeFavouriteList(@Path("cc") String retailCode,
                                               @Path("lc") String languageCode,
                                               @Header("Cookie") String userToken,
                                               @Body ShoppingCartBody shoppingCartBody);

        /**
         * Same POST items path as updateItem; a rename is marked only by the bagName field in the
         * body.
         */
        @Headers("Content-Type: application/json")
        @POST("customer/v1/{cc}/{lc}/shoppinglist/items")
        Call<ShoppingBags> renameFavouriteList(@Path("cc") String retailCode, @Path("lc") String languageCode,
                                               @Header("Cookie") String userToken, @Body ShoppingCartBody renameListBody);
    }

    /**
     * Fetches the user's bags. An empty user id returns null with only a log line and no analytics
     * event, unlike the other user-id checks in this class.
     */
    @Override
    public ShoppingBags getShoppingBags(final User user) throws IOException, IkeaNetworkRequestThrowable {
        String userId = user.getUserId();

        if (TextUtils.isEmpty(userId)) {
            Timber.i("getShoppingBags called without any logged in user, return null");
            return null;
        }

        // Null bag id and item section: the request names only the user and the bag type.
        final ShoppingCartBody shoppingCartBody = new ShoppingCartBody(userId, null, "onlineshoppinglist", null);
        // A fresh Retrofit proxy is created on every call from whatever RetrofitHelper returns;
        // nothing is cached in this class.
        final ShoppingCartNetworkService shoppingCartNetworkService = RetrofitHelper.getRetrofit().create(ShoppingCartNetworkService.class);
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        final String langCode = AppConfigManager.getInstance().getLanguageCode();
        final String sessionKey = user.getSessionKey();

        final Call<ShoppingBags> getShoppingBagCall = shoppingCartNetworkService.getShoppingLists(retailCode, langCode, sessionKey, shoppingCartBody);
        try {
            return doRequest(getShoppingBagCall);
        } catch (IOException e) {
            Timber.e(e, "Unable to get shopping bags");
            throw new IkeaNetworkRequestThrowable(HTTP_INTERNAL_ERROR);
        }
    }

    /**
     * Get the product list details from the server using the productIds provided
     * @param shoppingBagRequestItems the list of requests holding the productIds
     * @return the data returned by the server
     */
    @Override
    protected ProductListing getGuestShoppingBagsSync(final List<ShoppingBagRequestItem> shoppingBagRequestItems) throws IkeaNetworkRequestThrowable, IOException {
        // A null section, which the check below turns into a null result, is treated as nothing to
        // look up, so no request is sent.
        final ShoppingBagRequestSection postData = createPostData(shoppingBagRequestItems);
        Timber.d("getGuestShoppingBagsSync, shoppingList: %s", postData);
        if (postData == null) {
            Timber.i("The current guest shopping list is empty, no need to sync");
            return null;
        }

        final ShoppingCartNetworkService shoppingCartNetworkService = RetrofitHelper.getRetrofit().create(ShoppingCartNetworkService.class);
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        final String langCode = AppConfigManager.getInstance().getLanguageCode();
        // Neither user nor bag id is set and no session cookie is sent; only the item section goes
        // out.
        final ShoppingCartBody shoppingCartBody = new ShoppingCartBody(null, null, "onlineshoppinglist", postData);
        final Call<ProductListing> getShoppingListCall = shoppingCartNetworkService.getItemsInfoFromShoppingList(retailCode, langCode, shoppingCartBody);
        // Reading the URL from the not-yet-executed request lets the same value appear in the
        // debug log and in the error message.
        final HttpUrl url = getShoppingListCall.request().url();
        Timber.d("Execute url: %s", url);
        // Blocks the calling thread until the reply arrives; a transport failure escapes as
        // IOException.
        final Response<ProductListing> response = getShoppingListCall.execute();
        // Mirrors doRequest, which only accepts ShoppingBags calls; for example a 503 reply is
        // logged with its URL and thrown as IkeaNetworkRequestThrowable(503).
        if (!response.isSuccessful()) {
            String errorLog = String.format("Unsuccessful request, status code: %s, url: %s", response.code(), url);
            DeveloperAnalyticsUtil.logEvent(errorLog);
            Timber.w(errorLog);
            throw new IkeaNetworkRequestThrowable(response.code());
        }

        final ProductListing productList;
        // Retrofit leaves the body null for 204, so that case yields an empty ProductListing
        // instead of null.
        if (response.code() != HTTP_NO_CONTENT) {
            productList = response.body();
        } else {
            productList = new ProductListing();
        }

        return productList;
    }

    /**
     * Syncs the given items into the bag whose id the repository currently holds, authenticated
     * with the User's session key.
     */
    @Override
    protected ShoppingBags syncShoppingList(final User user, final List<ShoppingBagRequestItem> shoppingBagItems) throws IOException,
                                                                                                                         IkeaNetworkRequestThrowable {
        String userId = user.getUserId();

        if (TextUtils.isEmpty(userId)) {
            Timber.e("syncShoppingList called without any user id");
            // Reported under the LOGIN_SYNC label before any request is built.
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, "LOGIN_SYNC",
                                                                            "Sync shopping list called without any user id");
            return null;
        }

        // Unlike addItemSync, a null section here does not stop the request.
        final ShoppingBagRequestSection postData = createPostData(shoppingBagItems);
        final ShoppingCartNetworkService shoppingCartNetworkService = RetrofitHelper.getRetrofit().create(ShoppingCartNetworkService.class);
        // Read at call time, so the request targets whatever bag the repository holds at that
        // moment.
        String bagId = ShoppingListRepository.getInstance().getShoppingBagId();
        Timber.d("syncShoppingList, bagId: %s, postData: %s", bagId, postData);
        final ShoppingCartBody shoppingCartBody = new ShoppingCartBody(userId,
                                                                      bagId,
                                                                      "onlineshoppinglist",
                                                                      postData);
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        final String langCode = AppConfigManager.getInstance().getLanguageCode();
        final String sessionKey = user.getSessionKey();
        final Call<ShoppingBags> syncShoppingListCall = shoppingCartNetworkService.syncShoppingList(retailCode, langCode, sessionKey, shoppingCartBody);
        return doRequest(syncShoppingListCall);
    }

    /**
     * Same sync endpoint as syncShoppingList, but the caller supplies user id, session key, bag id
     * and bag type directly, so nothing is read from User or ShoppingListRepository.
     */
    @Override
    public ShoppingBags syncShoppingListNew(final String userId, final String sessionKey, final String bagId, final List<ShoppingBagRequestItem> shoppingBagItems, final String bagType) throws IOException,IkeaNetworkRequestThrowable {

        if (TextUtils.isEmpty(userId)) {
            Timber.e("syncShoppingList called without any user id");
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, "LOGIN_SYNC",
                    "Sync shopping list called without any user id");
            return null;
        }

        final ShoppingBagRequestSection postData = createPostData(shoppingBagItems);
        final ShoppingCartNetworkService shoppingCartNetworkService = RetrofitHelper.getRetrofit().create(ShoppingCartNetworkService.class);
        Timber.d("syncShoppingList, bagId: %s, postData: %s", bagId, postData);
        final ShoppingCartBody shoppingCartBody = new ShoppingCartBody(userId,
                bagId,
                bagType,
                postData);
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        final String langCode = AppConfigManager.getInstance().getLanguageCode();

        final Call<ShoppingBags> syncShoppingListCall = shoppingCartNetworkService.syncShoppingList(retailCode, langCode, sessionKey, shoppingCartBody);
        return doRequest(syncShoppingListCall);
    }

    /**
     * Creates a new named list with the given items through the create endpoint. An empty user id
     * is reported with the same LOGIN_SYNC label and message as the sync calls.
     */
    @Override
    public ShoppingBags createWishlist(String mShoppingListName, String userId, String sessionKey, List<ShoppingBagRequestItem> shoppingBagItems) throws IOException, IkeaNetworkRequestThrowable {
        if (TextUtils.isEmpty(userId)) {
            Timber.e("syncShoppingList called without any user id");
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, "LOGIN_SYNC",
                    "Sync shopping list called without any user id");
            return null;
        }

        final ShoppingBagRequestSection postData = createPostData(shoppingBagItems);
        final ShoppingCartNetworkService shoppingCartNetworkService = RetrofitHelper.getRetrofit().create(ShoppingCartNetworkService.class);
        // Five-argument constructor: the name comes first and the user id second, the reverse of
        // the four-argument form, which starts with the user id; the bag id is passed as an empty
        // string.
        final ShoppingCartBody createShoppingListBody = new ShoppingCartBody(mShoppingListName,
                userId,
                "",
                "onlineshoppinglist",
                postData);
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        final String langCode = AppConfigManager.getInstance().getLanguageCode();
        final Call<ShoppingBags> createShoppingListCall = shoppingCartNetworkService.createShoppingList(retailCode, langCode, sessionKey, createShoppingListBody);
        return doRequest(createShoppingListCall);
    }

    /**
     * Lists the user's bags of the given type, posting a CreateBagRequest that holds only bagType
     * and user.
     */
    @Override
    public ShoppingBags getShoppingBags(String mBagType, String userId, String sessionKey) throws IOException, IkeaNetworkRequestThrowable {

        // Checked before the Retrofit proxy is built, so an empty user id sends no request and
        // yields null.
        if (TextUtils.isEmpty(userId)) {
            Timber.e("syncShoppingList called without any user id");
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, "LOGIN_SYNC",
                    "Sync shopping list called without any user id");
            return null;
        }

        final ShoppingCartNetworkService shoppingCartNetworkService = RetrofitHelper.getRetrofit().create(ShoppingCartNetworkService.class);
        CreateBagRequest createBagRequest = new CreateBagRequest(mBagType, userId);
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        final String langCode = AppConfigManager.getInstance().getLanguageCode();
        final Call<ShoppingBags> createShoppingListCall = shoppingCartNetworkService.getShoppingBags(retailCode, langCode, sessionKey, createBagRequest);
        return doRequest(createShoppingListCall);
    }

    /**
     * Deletes the repository's current bag for this user; the two-argument body leaves items, type
     * and name unset.
     */
    @Override
    public ShoppingBags removeFavouriteList(User user) throws IOException, IkeaNetworkRequestThrowable {
        if (TextUtils.isEmpty(user.getUserId())) {
            Timber.e("syncShoppingList called without any user id");
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, "LOGIN_SYNC",
                    "Sync shopping list called without any user id");
            return null;
        }

        final ShoppingCartNetworkService shoppingCartNetworkService = RetrofitHelper.getRetrofit().create(ShoppingCartNetworkService.class);
        // The bag id comes from the repository at call time, so the bag deleted is whichever one
        // it holds then.
        final ShoppingCartBody removeListBody = new ShoppingCartBody(user.getUserId(),
                ShoppingListRepository.getInstance().getShoppingBagId()); //send bagId
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        final String langCode = AppConfigManager.getInstance().getLanguageCode();
        final Call<ShoppingBags> removeShoppingListCall = shoppingCartNetworkService.removeFavouriteList(retailCode, langCode, user.getSessionKey(), removeListBody);
        return doRequest(removeShoppingListCall);
    }

    /**
     * Renames a bag through the items endpoint; here the caller passes the bag id instead of it
     * coming from the repository.
     */
    @Override
    public ShoppingBags renameFavouriteList(final String userId, final String bagId, final String sessionKey, final String favouriteName) throws IOException, IkeaNetworkRequestThrowable {
        if (TextUtils.isEmpty(userId)) {
            Timber.e("syncShoppingList called without any user id");
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, "LOGIN_SYNC",
                    "Sync shopping list called without any user id");
            return null;
        }

        final ShoppingCartNetworkService shoppingCartNetworkService = RetrofitHelper.getRetrofit().create(ShoppingCartNetworkService.class);
        // createPostData receives null here, so no items are supplied with the rename.
        final ShoppingCartBody renameListBody = new ShoppingCartBody(favouriteName, userId, bagId, "onlineshoppinglist", createPostData(null));
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        final String langCode = AppConfigManager.getInstance().getLanguageCode();
        final Call<ShoppingBags> renameShoppingListCall = shoppingCartNetworkService.renameFavouriteList(retailCode, langCode, sessionKey, renameListBody);
        return doRequest(renameShoppingListCall);
    }


    /**
     * Fetches one bag's contents from the shoppingbag endpoint. The bag id is checked first, so
     * when both ids are empty only the missing bag id is reported, under the SYNC label.
     */
    @Override
    protected ShoppingBags getShoppingListItems(final String userId, final String sessionKey, final String shoppingBagId) throws IOException, IkeaNetworkRequestThrowable {
        Timber.d("getShoppingListItems, shoppingBagId: %s", shoppingBagId);
        if (TextUtils.isEmpty(shoppingBagId)) {
            Timber.e("getShoppingListItems called without any bag id");
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, "SYNC",
                    "Get shopping list items called without any bag id");
            return null;
        }

        if (TextUtils.isEmpty(userId)) {
            Timber.e("getShoppingListItems called without any user id");
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, "SYNC",
                    "Get shopping list items called without any user id");
            return null;
        }

        final ShoppingCartNetworkService shoppingCartNetworkService = RetrofitHelper.getRetrofit().create(ShoppingCartNetworkService.class);
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        final String langCode = AppConfigManager.getInstance().getLanguageCode();
        // No item section: the request names only user, bag and type.
        final ShoppingCartBody shoppingCartBody = new ShoppingCartBody(userId, shoppingBagId, "onlineshoppinglist", null);
        final Call<ShoppingBags> getShoppingListCall = shoppingCartNetworkService.getShoppingListItems(retailCode, langCode, sessionKey, shoppingCartBody);
        return doRequest(getShoppingListCall);
    }

    /**
     * Removes the event's items from the repository's current bag. The event name from
     * syncEventModel becomes the analytics label, so failures are grouped by event.
     */
    @Override
    protected ShoppingBags removeItemSync(final SyncEventModel syncEventModel, final User user) throws IOException, IkeaNetworkRequestThrowable {
        String userId = user.getUserId();

        if (TextUtils.isEmpty(userId)) {
            Timber.e("removeItemSync called without any user id");
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, syncEventModel.getEvent(), "Remove item called without any user id");
            return null;
        }

        // Unlike addItemSync, a null section is still sent to the DELETE endpoint.
        final ShoppingBagRequestSection postData = createPostData(syncEventModel.getItems());
        final ShoppingCartNetworkService shoppingCartNetworkService = RetrofitHelper.getRetrofit().create(ShoppingCartNetworkService.class);
        final ShoppingCartBody shoppingCartBody = new ShoppingCartBody(userId, ShoppingListRepository.getInstance().getShoppingBagId(),
                                                                       "onlineshoppinglist", postData);
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        final String langCode = AppConfigManager.getInstance().getLanguageCode();
        final String sessionKey = user.getSessionKey();
        final Call<ShoppingBags> removeItemsCall = shoppingCartNetworkService.removeItems(retailCode, langCode, sessionKey, shoppingCartBody);
        return doRequest(removeItemsCall);
    }

    /**
     * Caller-supplied variant of removeItemSync: items, bag id and session key come as parameters,
     * and an empty user id is reported under the fixed label remove.
     */
    @Override
    public ShoppingBags removeItemSyncNew(final List<ShoppingBagRequestItem> items, final String userId, final String bagId, final String sessionKey) throws IOException, IkeaNetworkRequestThrowable {

        if (TextUtils.isEmpty(userId)) {
            Timber.e("removeItemSync called without any user id");
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, "remove", "Remove item called without any user id");
            return null;
        }

        final ShoppingBagRequestSection postData = createPostData(items);
        final ShoppingCartNetworkService shoppingCartNetworkService = RetrofitHelper.getRetrofit().create(ShoppingCartNetworkService.class);
        final ShoppingCartBody shoppingCartBody = new ShoppingCartBody(userId, bagId, "onlineshoppinglist", postData);
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        final String langCode = AppConfigManager.getInstance().getLanguageCode();
        final Call<ShoppingBags> removeItemsCall = shoppingCartNetworkService.removeItems(retailCode, langCode, sessionKey, shoppingCartBody);
        return doRequest(removeItemsCall);
    }

    /**
     * Adds the event's items to the repository's current bag with a PUT.
     */
    @Override
    protected ShoppingBags addItemSync(SyncEventModel syncEventModel, User user) throws IOException, IkeaNetworkRequestThrowable {
        String userId = user.getUserId();

        if (TextUtils.isEmpty(userId)) {
            Timber.e("addItemSync called without any user id");
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, syncEventModel.getEvent(),
                                                                            "Add item called without any user id");
            return null;
        }

        final ShoppingBagRequestSection postData = createPostData(syncEventModel.getItems());
        // The only operation here that rejects a null item section: the failure is reported as Add
        // item called without any items, and null is returned before any request.
        if (postData == null) {
            Timber.e("addItemSync call with no items, syncEventModel: %s", syncEventModel);
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, syncEventModel.getEvent(),
                                                                            "Add item called without any items");
            return null;
        }

        final ShoppingCartNetworkService shoppingCartNetworkService = RetrofitHelper.getRetrofit().create(ShoppingCartNetworkService.class);
        final ShoppingCartBody shoppingCartBody = new ShoppingCartBody(userId, ShoppingListRepository.getInstance().getShoppingBagId(),
                                                                       "onlineshoppinglist", postData);
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        final String langCode = AppConfigManager.getInstance().getLanguageCode();
        final String sessionKey = user.getSessionKey();
        final Call<ShoppingBags> addItemCall = shoppingCartNetworkService.addItem(retailCode, langCode, sessionKey, shoppingCartBody);
        return doRequest(addItemCall);
    }

    /**
     * Sends the event's items to the repository's current bag with POST on the items path, the
     * verb that separates it from addItemSync.
     */
    @Override
    protected ShoppingBags updateItemSync(SyncEventModel syncEventModel, User user) throws IOException, IkeaNetworkRequestThrowable {
        String userId = user.getUserId();

        if (TextUtils.isEmpty(userId)) {
            Timber.e("updateItemSync called without any user id");
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, syncEventModel.getEvent(),
                                                                            "Update item called without any user id");
            return null;
        }

        // As in removeItemSync, a null section still goes out.
        final ShoppingBagRequestSection postData = createPostData(syncEventModel.getItems());
        final ShoppingCartNetworkService shoppingCartNetworkService = RetrofitHelper.getRetrofit().create(ShoppingCartNetworkService.class);
        final ShoppingCartBody shoppingCartBody = new ShoppingCartBody(userId, ShoppingListRepository.getInstance().getShoppingBagId(),
                                                                       "onlineshoppinglist", postData);
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        final String langCode = AppConfigManager.getInstance().getLanguageCode();
        final String sessionKey = user.getSessionKey();

        final Call<ShoppingBags> updateItemCall = shoppingCartNetworkService.updateItem(retailCode, langCode, sessionKey, shoppingCartBody);
        return doRequest(updateItemCall);
    }

    /**
     * Shared executor for every ShoppingBags call: runs it synchronously on the calling thread and
     * converts the reply. Example: a 404 reply logs the status and URL to DeveloperAnalyticsUtil
     * and Timber, then throws IkeaNetworkRequestThrowable(404); a 204 reply returns an empty
     * ShoppingBags; a 200 reply returns the parsed body.
     */
    private ShoppingBags doRequest(Call<ShoppingBags> shoppingBagsCall) throws IOException, IkeaNetworkRequestThrowable {
        // request() only builds the request without sending it, so the URL is known for the error
        // log before execute.
        final HttpUrl url = shoppingBagsCall.request().url();
        Timber.d("Execute url: %s", url);

        final Response<ShoppingBags> response = shoppingBagsCall.execute();
        // isSuccessful covers codes 200 to 299; everything else becomes an exception, so callers
        // never see an error body.
        if (!response.isSuccessful()) {
            String errorLog = String.format("Unsuccessful request, status code: %s, url: %s", response.code(), url);
            DeveloperAnalyticsUtil.logEvent(errorLog);
            Timber.w(errorLog);
            throw new IkeaNetworkRequestThrowable(response.code());
        }

        final ShoppingBags shoppingBags;
        // Retrofit gives a null body for 204, which is replaced by an empty ShoppingBags so that
        // status does not come back as null.
        if (response.code() != HTTP_NO_CONTENT) {
            shoppingBags = response.body();
        } else {
            shoppingBags = new ShoppingBags();
        }
        // Logged after the 204 substitution, so the debug line shows the value actually returned.
        Timber.d("Response code: %d, response: %s", response.code(), shoppingBags);
        return shoppingBags;
    }

    public static class CreateBagRequest {
        private final String bagType;
        private final String user;

        public CreateBagRequest(String bagType, String user) {
            this.bagType = bagType;
            this.user = user;
        }

        @Override
        public String toString() {
            return "CreateBagRequest{" +
                    "bagType='" + bagType + '\'' +
                    ", user='" + user + '\'' +
                    '}';
        }
    }

    private static class ShoppingCartBody {
        @Expose
        @SerializedName("user")
        private final String mUser;
        @Expose
        @SerializedName("bagId")
        private final String mBagId;
        /**
         * Only user and bag id are final, because the two-argument constructor leaves the other
         * three fields unassigned, which Java does not allow for final fields.
         */
        @Expose
        @SerializedName("shoppingList")
        private ShoppingBagRequestSection mShoppingBagSection;
        @Expose
        @SerializedName("bagType")
        private String mBagType;
        @Expose
        @SerializedName("bagName")
        private String mBagName;

        /**
         * Used by most calls; bagName stays null.
         */
        private ShoppingCartBody(final String user, final String bagId, final String bagType, final ShoppingBagRequestSection shoppingBagSection) {
            mUser = user;
            mBagId = bagId;
            mShoppingBagSection = shoppingBagSection;
            mBagType = bagType;
        }

        /**
         * Used only by removeFavouriteList; shoppingList, bagType and bagName stay null.
         */
        private ShoppingCartBody(final String user, final String bagId) {
            mUser = user;
            mBagId = bagId;
        }

        /**
         * Used by createWishlist and renameFavouriteList; the bag name is the first argument and
         * the user id the second.
         */
        private ShoppingCartBody(final String bagName, final String user, final String bagId, final String bagType, final ShoppingBagRequestSection shoppingBagSection) {
            mUser = user;
            mBagName = bagName;
            mBagId = bagId;
            mShoppingBagSection = shoppingBagSection;
            mBagType = bagType;
        }


    }
}
