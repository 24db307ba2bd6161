/*
 * Carries out the cart network operations as blocking Retrofit calls to a shopping list endpoint.
 * Each operation wraps its items in a request section and builds a body holding the user id, the
 * bag id from ShoppingCartManager and a fixed bag type. The retail code and language come from
 * AppConfigManager, and the token is sent as a Cookie header. Every call goes through doRequest,
 * which merges a returned body into ShoppingCartManager, starts session expiry on 403 or 404, and
 * throws for any unsuccessful status.
 */
package com.selravik.kompis.providers.shoppingcart.service;

import static java.net.HttpURLConnection.HTTP_FORBIDDEN;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_NO_CONTENT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.IkeaNetworkRequestThrowable;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItemList;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestSection;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBags;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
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

class ShoppingCartAwsService extends ShoppingCartNetworkService {

    /**
     * Sent as bagType in every request body.
     */
    private static final String SHOPPING_CART_CART_TYPE = "onlineshoppingcart";

    protected ShoppingCartAwsService() {
    }

    /**
     * Posts the items to the sync endpoint and returns the bags. The local merge has already
     * happened inside doRequest by the time this returns.
     */
    @Override
    public ShoppingBags syncShoppingCartWithServer(String ecomToken, String userId, final List<ShoppingBagRequestItem> items) throws IkeaNetworkRequestThrowable, IOException {
        ShoppingBagRequestSection section = createPostData(items);
        ShoppingCartService shoppingCartService = RetrofitHelper.getRetrofit().create(ShoppingCartService.class);

        // The cc path segment is filled with the retail code, not the country code.
        Call<ShoppingBags> request = shoppingCartService.syncShoppingList(
                AppConfigManager.getInstance().getRetailCode(),
                AppConfigManager.getInstance().getLanguageCode(),
                ecomToken,
                new ShoppingCartBody(
                        userId,
                      ShoppingCartManager.getInstance().getShoppingBagId(),
                        SHOPPING_CART_CART_TYPE,
                        section)
        );

        return doRequest(request);
    }

    /**
     * Converts every local cart product into a request item and syncs them. The returned bags are
     * discarded; local state changes only through the merge in doRequest.
     */
    @Override
    public void syncShoppingCart(String ecomToken, String userId) throws IkeaNetworkRequestThrowable, IOException {
        Collection<RetailItemCommunication> allProductsInShoppingList = ShoppingCartManager.getInstance().getProductList();
        List<ShoppingBagRequestItem> itemList = new ArrayList<>();
        for (RetailItemCommunication product : allProductsInShoppingList) {
            // The quantity is sent as a decimal string, so quantity 3 becomes "3".
            ShoppingBagRequestItem itemRequest = new ShoppingBagRequestItem(product.getItemNo(), String.valueOf(product.getQuantity()), product.getItemType(), product.getProductTypeName());
            itemList.add(itemRequest);
        }
        syncShoppingCartWithServer(ecomToken, userId, itemList);
        Timber.d("Start shopping cart sync");
    }

    @Override
    public void refreshShoppingCart(final String ecomToken, final String userId) throws IOException, IkeaNetworkRequestThrowable {
        // Syncs with an empty item list. Any body the server returns is still merged locally by
        // doRequest.
        List<ShoppingBagRequestItem> itemList = new ArrayList<>();
        syncShoppingCartWithServer(ecomToken, userId, itemList);
        Timber.d("Start shopping cart sync");

    }

    @Override
    public void syncAllShoppingCart(String ecomToken, String userId, final List<ShoppingBagRequestItem> items) throws IOException, IkeaNetworkRequestThrowable {
        syncShoppingCartWithServer(ecomToken, userId, items);
    }

    @Override
    public ShoppingBags addItemSync(final List<ShoppingBagRequestItem> items, String ecomToken, String userId) throws IOException, IkeaNetworkRequestThrowable {
        ShoppingBagRequestSection section = createPostData(items);

        if (section == null) {
            return null;
        }

        ShoppingCartService shoppingCartService = RetrofitHelper.getRetrofit().create(ShoppingCartService.class);
        // Adding uses PUT on the items path, while updateItemSync uses POST on the same path.
        Call<ShoppingBags> request = shoppingCartService.addItem(
                AppConfigManager.getInstance().getRetailCode(),
                AppConfigManager.getInstance().getLanguageCode(),
                ecomToken,
                new ShoppingCartBody(
                        userId,
                       ShoppingCartManager.getInstance().getShoppingBagId(),
                        SHOPPING_CART_CART_TYPE,
                        section)
        );

        return doRequest(request);
    }

    @Override
    public ShoppingBags updateItemSync(final List<ShoppingBagRequestItem> items, String ecomToken, String userId) throws IOException, IkeaNetworkRequestThrowable {
        ShoppingBagRequestSection section = createPostData(items);

        ShoppingCartService shoppingCartService = RetrofitHelper.getRetrofit().create(ShoppingCartService.class);
        Call<ShoppingBags> request = shoppingCartService.updateItem(
                AppConfigManager.getInstance().getRetailCode(),
                AppConfigManager.getInstance().getLanguageCode(),
                ecomToken,
                new ShoppingCartBody(
                        userId,
                        ShoppingCartManager.getInstance().getShoppingBagId(),
                        SHOPPING_CART_CART_TYPE,
                        section)
        );

        return doRequest(request);
    }

    @Override
    public ShoppingBags removeItemSync(final List<ShoppingBagRequestItem> items, String ecomToken, String userId) throws IOException, IkeaNetworkRequestThrowable {
        // Removal sends the items to remove in a DELETE request body.
        ShoppingBagRequestSection section = createPostData(items);

        ShoppingCartService shoppingCartService = RetrofitHelper.getRetrofit().create(ShoppingCartService.class);
        Call<ShoppingBags> request = shoppingCartService.removeItems(
                AppConfigManager.getInstance().getRetailCode(),
                AppConfigManager.getInstance().getLanguageCode(),
                ecomToken,
                new ShoppingCartBody(
                        userId,
                        ShoppingCartManager.getInstance().getShoppingBagId(),
                        SHOPPING_CART_CART_TYPE,
                        section)
        );

        return doRequest(request);
    }

    /**
     * The items are wrapped first in an item list and then in a section, the shape sent under the
     * shoppingList key.
     */
    protected ShoppingBagRequestSection createPostData(final List<ShoppingBagRequestItem> items) {
        ShoppingBagRequestItemList shoppingBagRequestItemList = new ShoppingBagRequestItemList(items);
        return new ShoppingBagRequestSection(shoppingBagRequestItemList);
    }

    /**
     * Runs the call synchronously on the calling thread. A 2xx response other than 204 returns its
     * body after merging it into the cart, and 204 returns an empty ShoppingBags without a merge.
     * A 404 or 403 triggers session expiry, and every unsuccessful status ends in a throw carrying
     * that code.
     */
    private ShoppingBags doRequest(Call<ShoppingBags> request) throws IOException, IkeaNetworkRequestThrowable {
        // The URL is taken from the call before execution so that it can be logged in both the
        // success and the failure paths.
        HttpUrl url = request.request().url();
        Timber.d("Execute url: %s", url);
        Response<ShoppingBags> response = request.execute();
        ShoppingBags body = null;
        if (response.isSuccessful()) {
            // A 204 response carries no body, so an empty object is returned instead and nothing
            // is merged.
            if (response.code() != HTTP_NO_CONTENT) {
                body = response.body();
                ShoppingCartManager.getInstance().mergeListAfterSync(body);
            } else {
                body = new ShoppingBags();
            }
            Timber.d("Response code: %d, response: %s", response.code(), body);
            return body;
        } else if (HTTP_NOT_FOUND == response.code() || HTTP_FORBIDDEN == response.code()) {
            // After session expiry the code falls through to the throw below, so callers still get
            // the failure.
            notifySessionExpired();
        } else {
            Timber.w(String.format("Unsuccessful request, status code: %s, url: %s", response.code(), url));
        }
        throw new IkeaNetworkRequestThrowable(response.code());
    }

    /**
     * Paths are relative to the base URL of RetrofitHelper's Retrofit instance, and each request
     * declares a JSON content type.
     */
    private interface ShoppingCartService {
        @POST("customer/v1/{cc}/{lc}/shoppinglist/sync")
        @Headers("Content-Type: application/json")
        Call<ShoppingBags> syncShoppingList(@Path("cc") String cc, @Path("lc") String lc, @Header("Cookie") String ecomToken, @Body ShoppingCartBody itemBody);

        @PUT("customer/v1/{cc}/{lc}/shoppinglist/items")
        @Headers("Content-Type: application/json")
        Call<ShoppingBags> addItem(@Path("cc") String cc, @Path("lc") String lc, @Header("Cookie") String ecomToken, @Body ShoppingCartBody itemBody);

        @POST("customer/v1/{cc}/{lc}/shoppinglist/items")
        @Headers("Content-Type: application/json")
        Call<ShoppingBags> updateItem(@Path("cc") String cc, @Path("lc") String lc, @Header("Cookie") String ecomToken, @Body ShoppingCartBody itemBody);

        @HTTP(path = "customer/v1/{cc}/{lc}/shoppinglist/items",  hasBody = true, method = "DELETE")
        @Headers("Content-Type: application/json")
        Call<ShoppingBags> removeItems(@Path("cc") String cc, @Path("lc") String lc, @Header("Cookie") String ecomToken, @Body ShoppingCartBody itemBody);
    }

    /**
     * Gson writes these fields under the keys user, bagId, shoppingList and bagType.
     */
    private static class ShoppingCartBody {
        @SerializedName("user")
        @Expose
        private final String mUser;
        @SerializedName("bagId")
        @Expose
        private final String mBagId;
        @SerializedName("shoppingList")
        @Expose
        private final ShoppingBagRequestSection mShoppingBagSection;
        @SerializedName("bagType")
        @Expose
        private final String mBagType;

        /**
         * The bag type comes before the section in the argument order, though their fields are
         * declared the other way round.
         */
        private ShoppingCartBody(final String user, final String bagId, final String bagType, final ShoppingBagRequestSection shoppingBagSection) {
            mUser = user;
            mBagId = bagId;
            mShoppingBagSection = shoppingBagSection;
            mBagType = bagType;
        }
    }
}
