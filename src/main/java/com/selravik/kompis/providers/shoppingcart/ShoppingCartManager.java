/*
 * Keeps a single app-wide shopping cart: an in-memory model loaded from disk, a receipt computed
 * from it, and network calls that add, remove, update and sync bag items on a high-priority
 * executor. init must run once with a Context before getInstance or anything that reads
 * preferences, since getInstance throws until then. Network methods report through a
 * ServiceCallback on a worker thread, while cart-change events reach the event bus through a
 * Handler. Server bag contents come back through mergeListAfterSync, which clears the local cart
 * and stored bag id, stores the first bag's id and re-adds each returned item. Static helpers read
 * the first stock availability entry to enforce minimum and maximum order quantities before bottom
 * sheets are shown.
 */
package com.selravik.kompis.providers.shoppingcart;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.CartAndWishlistAnalytics;
import com.selravik.kompis.base.bus.BusHelper;
import com.selravik.kompis.base.maxQty.MaxQtyBottomSheet;
import com.selravik.kompis.base.minQty.MinQtyBottomSheet;
import com.selravik.kompis.base.model.stores.StockAvailability;
import com.selravik.kompis.base.network.IkeaNetworkRequestThrowable;
import com.selravik.kompis.base.products.model.DisplayPriceInfo;
import com.selravik.kompis.base.products.model.PriceGroup;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppExecutors;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.base.util.DataPersister;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.base.util.PriceUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.Util;
import com.selravik.kompis.providers.shoppingcart.service.ShoppingCartNetworkService;
import com.selravik.kompis.providers.shoppinglist.Receipt;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBags;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public final class ShoppingCartManager {

    /**
     * Assigned only inside the synchronized init; getInstance reads it without locking.
     */
    private static ShoppingCartManager sInstance;
    /**
     * Worker pool for disk and network tasks. addItemToBag runs a task that itself submits a
     * second task to this same pool.
     */
    private final ExecutorService mExecutorService = AppExecutors.highPrio();
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that ran
     * init; that thread must have a Looper.
     */
    private final Handler mHandler = new Handler();
    private final EventBus mBus = BusHelper.getEventBus();
    /**
     * Volatile because fetchShoppingCart swaps in a freshly loaded model on a worker thread while
     * other threads read it.
     */
    private volatile ShoppingCartModel mShoppingCartModel;
    /**
     * Disk store of cart items: loaded at construction and by fetchShoppingCart, written per item
     * by saveProduct, cleared by reset.
     */
    private final DataPersister<RetailItemCommunication> mCartDataPersister;
    private final ShoppingCartNetworkService mShoppingCartNetworkService;
    /**
     * Re-fetched from mContext before each use rather than cached once.
     */
    private SharedPreferences sharedPreferences ;
    /**
     * Overwritten on every getUserId and getSessionKey call, so it holds whatever user was seen
     * last.
     */
    private User user;
    /**
     * Set in init only after the constructor returns, so nothing reached from the constructor may
     * read it.
     */
    private static Context mContext;

    /**
     * Returns the stored bag id, or an empty string when none is stored; addItemToBag uses the
     * empty case to pick a full sync instead of a plain add.
     */
    public String getShoppingBagId() {
        sharedPreferences = mContext.getSharedPreferences("bagpref", Context.MODE_PRIVATE);
        return sharedPreferences.getString("bagid", "");
    }

    /**
     * Loads the persisted cart and computes the first receipt before sInstance is assigned; that
     * receipt reads the family-card flag from UserService.
     */
    private ShoppingCartManager(final Context ctx) {
        mCartDataPersister = new DataPersister<>(ctx, "ikanocart", RetailItemCommunication.class);
        mShoppingCartNetworkService = ShoppingCartNetworkService.getInstance();
        loadCartFromDisk();
    }


    /**
     * Throws IllegalStateException until init has run.
     */
    public static ShoppingCartManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("ShoppingCartManager is not initialised, Must be " +
                    "initialized before using");
        }
        return sInstance;
    }

    /**
     * Synchronized so concurrent first calls build a single instance; later calls, even with a
     * different Context, are ignored.
     */
    public static synchronized void init(final Context context) {
        if (sInstance == null) {
            sInstance = new ShoppingCartManager(context.getApplicationContext());
            mContext = context.getApplicationContext();
        }
    }

    /**
     * Requests a guest session only for a logged-out user who has no guest session id yet; the
     * result is only logged.
     */
    public void getGuestCookie() {
        if(!UserService.getInstance().getUser().isLoggedIn() && TextUtils.isEmpty(UserService.getInstance().getGuestSessionId())){
            getInstance().getGuestSession(new ServiceCallback<Boolean>() {
                @Override
                protected void done(Boolean result, Exception exception) {
                    if(result !=null && result){
                        Timber.e("Cookie guest user: %s", "Fetched cookie");
                    }else{
                        Timber.e("Cookie guest user: %s", "Unable to fetch cookie");
                    }
                }
            });
        }
    }

    /**
     * Computes a fresh receipt from the current product list instead of returning the one stored
     * on the model.
     */
    public Receipt getReceipt() {
        return calculateReceipt(UserService.getInstance().getUser().isFamilyCardRegistered(),
                getProductList());
    }

    /**
     * Builds a new model from the persisted items, skipping null entries, and then replaces the
     * current model in one assignment.
     */
    private void loadCartFromDisk() {
        final List<RetailItemCommunication> list = mCartDataPersister.load();
        final ShoppingCartModel model = new ShoppingCartModel();
        for (RetailItemCommunication obj : list) {
            if (obj != null) {
                model.addProductAtInit(obj);
            }
        }
        mShoppingCartModel = model;
        if (mShoppingCartModel == null) {
            mShoppingCartModel = new ShoppingCartModel();
        }
        updateReceipt();

    }

    /**
     * Merges by item number. For an existing entry the quantity grows by the incoming quantity, or
     * by 1 when that is 0: existing 2 plus incoming 3 gives 5, existing 2 plus incoming 0 gives 3.
     * A new item is stored as a copy.
     */
    private void saveProduct(final RetailItemCommunication retailItemCommunication) throws IOException {
        final RetailItemCommunication existingProduct = mShoppingCartModel.getProduct(retailItemCommunication.getItemNo());
        if (existingProduct != null) {
            Timber.d("product found lets update %s", retailItemCommunication.getItemNo());
            // The existing entry object is changed in place, so readers of the model see the new
            // time and quantity before it is saved.
            existingProduct.setTimeAdded(System.currentTimeMillis());
            int existingQty = existingProduct.getQuantity();
            int newQty = retailItemCommunication.getQuantity();
            existingProduct.setQuantity(String.valueOf(existingQty + (newQty != 0 ? newQty : 1)));
            mCartDataPersister.save(existingProduct);
        } else {
            Timber.d("product not found lets save " + retailItemCommunication.getItemNo() + " list " +
                    "is " + retailItemCommunication);
            // The timestamp is set on the caller's object before copying, so the stored copy
            // carries it.
            retailItemCommunication.setTimeAdded(System.currentTimeMillis());
            RetailItemCommunication retailItem = makeCopy(retailItemCommunication);
            retailItem.setQuantity(String.valueOf(retailItem.getQuantity()));
            mShoppingCartModel.addProduct(retailItem);
            mCartDataPersister.save(retailItem);
        }
        Timber.d("IKEA Retails Product :%s", retailItemCommunication.toString());
        Timber.d("IKEA Retails Product :%s", retailItemCommunication.getItemType());
    }

    /**
     * Makes a deep copy by a Gson JSON round trip using the runtime class; fields Gson skips, such
     * as transient ones, come back as defaults.
     */
    private RetailItemCommunication makeCopy(final RetailItemCommunication item) {
        Gson gson = new Gson();
        String json = gson.toJson(item);
        return gson.fromJson(json, item.getClass());
    }

    /**
     * Only mergeListAfterSync calls this. Any failure is logged and swallowed, and then the
     * receipt update and change event for that item are skipped.
     */
    private void add(final RetailItemCommunication obj) {
        try {
            saveProduct(obj);
            updateReceipt();
            notifyCartChanged();
        } catch (Exception e) {
            Timber.w(e, "Exception occur during add product in cart");
        }
    }

    /**
     * Compares what the cart would hold (current cart quantity plus the requested quantity) with
     * the first stock entry's minimum order quantity. Example: minimum 4, cart 1, adding 2 gives 3
     * < 4, so true. Missing stock data throws here and yields false.
     */
    public static boolean isMinQtyRequiredForProduct(final RetailItemCommunication item) {
        try {
            int quantity = getInstance().getItemQuantityOfProductInCart(item.getItemNo()) +
                    item.getQuantity();
            StockAvailability stockAvailability = item.getStockAvailability().getStockAvailability().get(0);
            int minQty = stockAvailability.getMinOrderQuantity();

            if (minQty > quantity) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return false;
    }

    /**
     * Remaining room under the maximum, floored at 0: maximum 10 with 7 in the cart gives 3; with
     * 12 in the cart it gives 0. A maximum of 0 or any failure also gives 0.
     */
    public static int userCanAddOnly(final RetailItemCommunication item) {
        int qtyToAdd = 0;
        try {
            int currentQtyInCart = getInstance().getItemQuantityOfProductInCart(item.getItemNo());
            int maxQty = getMaxQty(item);

            if (maxQty > 0) {
                qtyToAdd = Math.max((maxQty - currentQtyInCart), 0);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return qtyToAdd;
    }

    /**
     * True when cart quantity plus requested quantity exceeds the first stock entry's maximum.
     * Example: maximum 5, cart 3, adding 3 gives 6 > 5. No stock entries, or any exception, gives
     * false.
     */
    public static boolean isShowMaxQtyBottomSheet(final RetailItemCommunication item) {
        try {
            List<StockAvailability> stockAvailabilityList = item.getStockAvailability().getStockAvailability();
            if (stockAvailabilityList != null && !stockAvailabilityList.isEmpty()) {
//                if MaxQtyQuantity is -1, that means no limit, so return false
                int maxQtyQuantity = stockAvailabilityList.get(0).getMaxQtyQuantity();
                if (maxQtyQuantity == -1)
                    return false;
                int quantity = getInstance().getItemQuantityOfProductInCart(item.getItemNo()) +
                        item.getQuantity();
                if (quantity > maxQtyQuantity)
                    return true;
                else
                    return false;
            } else
                return false;
        } catch (Exception e) {
            Timber.e(e);
        }
        return false;
    }

    /**
     * Returns the index of the first item whose own quantity (not its cart quantity) is below its
     * minimum or above its maximum, or -1 if all pass. The collection is copied for indexed
     * access, so the index follows the collection's iteration order.
     */
    public static int isAllProductValid(Collection<RetailItemCommunication> plist) {
        List<RetailItemCommunication> productList = new ArrayList<>(plist);
        for (int j = 0; j < productList.size(); j++) {
            if (getMinQty(productList.get(j)) > productList.get(j).getQuantity() || productList.get(j).getQuantity() > getMaxQty(productList.get(j)))
                return j;
        }
        return -1;
    }

    /**
     * Defaults to 1 when there are no stock entries or reading them throws.
     */
    public static int getMinQty(final RetailItemCommunication item) {
        try {
            List<StockAvailability> stockAvailabilityList = item.getStockAvailability().getStockAvailability();
            if (stockAvailabilityList != null && !stockAvailabilityList.isEmpty()) {
                return stockAvailabilityList.get(0).getMinOrderQuantity();
            } else {
                return 1;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return 1;
    }

    /**
     * Any negative stock maximum, including -1, maps to the app-wide Util.getMaximumQuantity, as
     * do missing data and exceptions; a maximum of 0 is returned as 0.
     */
    public static int getMaxQty(final RetailItemCommunication item) {
        try {
            List<StockAvailability> stockAvailabilityList = item.getStockAvailability().getStockAvailability();
            if (stockAvailabilityList != null && !stockAvailabilityList.isEmpty()) {
                int maxQty = stockAvailabilityList.get(0).getMaxQtyQuantity();
                if (maxQty < 0) {
                    return Util.getMaximumQuantity();
                } else {
                    return maxQty;
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return Util.getMaximumQuantity();
    }


    /**
     * Check item within the permissible minimum quantity or not if not then open bottom sheet.
     *
     * @param clickListener          {@link IkeaDialogFragment.IkeaClickListener}
     * @param fragmentManager        {@link FragmentManager}
     * @param mRetailItemCommunication {@link RetailItemCommunication}
     */
    public void checkMinQty(IkeaDialogFragment.IkeaClickListener clickListener, FragmentManager fragmentManager, RetailItemCommunication mRetailItemCommunication) {
        // The sheet shows the item's minimum quantity, and the given listener handles its clicks.
        if (isMinQtyRequiredForProduct(mRetailItemCommunication)) {
            final MinQtyBottomSheet bottomSheet = new MinQtyBottomSheet(String.valueOf(getMinQty(mRetailItemCommunication)));
            bottomSheet.setClickListener(clickListener);
            bottomSheet.show(fragmentManager, "MIN_QTY_SHEET");
        }
    }

    /**
     * Check item within the permissible max quantity or not if not then open bottom sheet.
     *
     * @param fragmentManager        {@link FragmentManager}
     * @param mRetailItemCommunication {@link RetailItemCommunication}
     */
    public void checkMaxQty(FragmentManager fragmentManager, RetailItemCommunication mRetailItemCommunication) {
        // The sheet shows both the maximum and the remaining room computed by userCanAddOnly,
        // which can be 0.
        if (isShowMaxQtyBottomSheet(mRetailItemCommunication)) {
            final int maxQty = getMaxQty(mRetailItemCommunication);
            int userCanAddOnly = userCanAddOnly(mRetailItemCommunication);
            MaxQtyBottomSheet addProductBottomSheet = new MaxQtyBottomSheet(String.valueOf(maxQty), String.valueOf(userCanAddOnly));
            addProductBottomSheet.show(fragmentManager, "MAX_QTY_SHEET");
        }
    }

    /**
     * Sends the item to the server without touching the local model. With no stored bag id it does
     * a full sync that carries this one item; otherwise it adds to the existing bag. Analytics are
     * pushed only on success, and the callback runs on a worker thread.
     */
    public void addItemToBag(RetailItemCommunication mRetailItemCommunication, boolean mFromNotificationCLick, ServiceCallback<Boolean> callBack) {
        // The preference read for the bag id happens here on the worker, and the chosen call then
        // queues another task on the same pool.
        mExecutorService.execute(() -> {
            if(TextUtils.isEmpty(getShoppingBagId())){
                syncAndAdd(mRetailItemCommunication, new ServiceCallback<Boolean>() {
                    @Override
                    protected void done(Boolean aBoolean, Exception e) {
                        if(aBoolean!=null && aBoolean){
                            pushAnalytics(mRetailItemCommunication, mFromNotificationCLick);
                            callBack.callbackDone(true,e);
                        }else{
                            callBack.callbackDone(false,e);
                        }
                    }
                });
            }else{
                addProduct(mRetailItemCommunication, new ServiceCallback<Boolean>() {
                    @Override
                    protected void done(Boolean aBoolean, Exception e) {
                        if(aBoolean!=null && aBoolean){
                            pushAnalytics(mRetailItemCommunication, mFromNotificationCLick);
                            callBack.callbackDone(true,e);
                        }else{
                            callBack.callbackDone(false,e);
                        }
                    }
                });
            }
        });
    }

    private void pushAnalytics(RetailItemCommunication mRetailItemCommunication, boolean mFromNotificationCLick) {
        CartAndWishlistAnalytics.trackAddToCartOrWishlist(mRetailItemCommunication, true, mFromNotificationCLick);
    }

    /**
     * Sends a one-item request with the quantity as a string. Session key and user id are resolved
     * when the task runs, not when it is queued.
     */
    private void addProduct(final RetailItemCommunication obj, final ServiceCallback<Boolean> callBack) {
        mExecutorService.execute(() -> {
            try {
                //Adding single item
                List<ShoppingBagRequestItem> list = new ArrayList<>();
                list.add(new ShoppingBagRequestItem(obj.getItemNo(), String.valueOf(obj.getQuantity()), obj.getItemType(), obj.getProductTypeName()));

                mShoppingCartNetworkService.addItemSync(list,  getSessionKey(), getUserId());
                callBack.callbackDone(true, null);

            } catch (Exception e) {
                Timber.w(e, "Exception occur during add product in cart");
                callBack.callbackDone(false, e);
            }
            catch (IkeaNetworkRequestThrowable throwable) {
                callBack.callbackDone(false, new Exception(throwable));
            }
        });

    }

    /**
     * Same one-item payload as addProduct, but sent through the full-sync call used when no bag id
     * is stored.
     */
    private void syncAndAdd(final RetailItemCommunication obj, final ServiceCallback<Boolean> callBack) {
        mExecutorService.execute(() -> {
            try {
                //Adding single item
                List<ShoppingBagRequestItem> list = new ArrayList<>();
                list.add(new ShoppingBagRequestItem(obj.getItemNo(), String.valueOf(obj.getQuantity()), obj.getItemType(), obj.getProductTypeName()));

                mShoppingCartNetworkService.syncShoppingCartWithServer(getSessionKey(), getUserId(), list);
                callBack.callbackDone(true, null);

            } catch (Exception e) {
                Timber.w(e, "Exception occur during add product in cart");
                callBack.callbackDone(false, e);
            }
            catch (IkeaNetworkRequestThrowable throwable) {
                callBack.callbackDone(false, new Exception(throwable));
            }
        });

    }

    /**
     * Passes the whole item list to the server in one call; callback true means the call returned
     * without throwing.
     */
    public void syncAllFromWishList(final List<ShoppingBagRequestItem> shoppingBagItems, final ServiceCallback<Boolean> callBack) {
        mExecutorService.execute(() -> {
            try {
                mShoppingCartNetworkService.syncAllShoppingCart(getSessionKey(), getUserId(), shoppingBagItems);
                callBack.callbackDone(true, null);

            } catch (Exception e) {
                Timber.w(e, "Exception occur during add product in cart");
                callBack.callbackDone(false, e);
            }catch (IkeaNetworkRequestThrowable throwable) {
                callBack.callbackDone(false, new Exception(throwable));
            }
        });
    }

    /**
     * Asks the server to sync the cart for the current user or guest; only success or failure
     * reaches the callback.
     */
    public void syncShoppingCart(final ServiceCallback<Boolean> callBack) {
        mExecutorService.execute(() -> {
            try {
                mShoppingCartNetworkService.syncShoppingCart(getSessionKey(), getUserId());
                callBack.callbackDone(true, null);

            }
            catch (Exception e) {
                Timber.w(e, "Exception occur during add product in cart");
                callBack.callbackDone(false,e);
            }
            catch (IkeaNetworkRequestThrowable throwable) {
                callBack.callbackDone(false, new Exception(throwable));
            }

        });

    }

    /**
     * Asks the server to refresh the cart for the current user or guest, with the same callback
     * convention as syncShoppingCart.
     */
    public void refreshShoppingCart(final ServiceCallback<Boolean> callBack) {
        mExecutorService.execute(() -> {
            try {
                mShoppingCartNetworkService.refreshShoppingCart(getSessionKey(), getUserId());
                callBack.callbackDone(true, null);

            }  catch (Exception e) {
                Timber.w(e, "Exception occur during add product in cart");
                callBack.callbackDone(false,e);
            }
            catch (IkeaNetworkRequestThrowable throwable) {
                callBack.callbackDone(false, new Exception(throwable));
            }

        });

    }

    /**
     * Reports true once UserService.getGuestSession returns normally; only Exception is caught
     * here.
     */
    public void getGuestSession(final ServiceCallback<Boolean> callBack) {
        mExecutorService.execute(() -> {
            try {
                UserService.getInstance().getGuestSession();
                callBack.callbackDone(true, null);
            } catch (Exception e) {
                Timber.w(e, "Exception occur during add product in cart");
                callBack.callbackDone(false, e);
            }
        });
    }


    /**
     * False while there is no model; otherwise matches on item number.
     */
    boolean isSaved(final RetailItemCommunication item) {
        return mShoppingCartModel != null &&
                mShoppingCartModel.isProductExits(item.getItemNo());
    }

    /**
     * Removal analytics are sent only after the server removal succeeds. The line total is
     * quantity times unit price, e.g. 3 × 49.5 = 148.5, and the numbers are sent as strings.
     */
    public void removeProduct(final RetailItemCommunication obj, final ServiceCallback<Boolean> callBack) {
        mExecutorService.execute(() -> {
            try {
                //Removing single item
                List<ShoppingBagRequestItem> list = new ArrayList<>();
                list.add(new ShoppingBagRequestItem(obj.getItemNo(), String.valueOf(obj.getQuantity()), obj.getItemType(), obj.getProductTypeName()));
                mShoppingCartNetworkService.removeItemSync(list, getSessionKey(), getUserId());
                float price = obj.getQuantity() * obj.getPrice();
                CartAndWishlistAnalytics.trackRemoveFromCart("" + obj.getQuantity(), obj.getItemType(), obj.getProductName(), obj.getItemNo(), obj.getDesignerNameComm(), obj.getProductTypeName(), obj.getLocation(), "" + price, "" + obj.getPrice(), AppConfigManager.getCurrencySymbol());
                callBack.callbackDone(true, null);
            }catch (Exception e) {
                Timber.w(e, "Exception occur during add product in cart");
                callBack.callbackDone(false,e);
            }catch (IkeaNetworkRequestThrowable throwable) {
                callBack.callbackDone(false, new Exception(throwable));
            }
        });

    }

    /**
     * Sends the item's current quantity for its item number; no local model change and no
     * analytics follow.
     */
    public void updateProduct(final RetailItemCommunication obj, final ServiceCallback<Boolean> callBack) {
        mExecutorService.execute(() -> {
            try {
                //Updating single item
                List<ShoppingBagRequestItem> list = new ArrayList<>();
                list.add(new ShoppingBagRequestItem(obj.getItemNo(), String.valueOf(obj.getQuantity()), obj.getItemType(), obj.getProductTypeName()));
                mShoppingCartNetworkService.updateItemSync(list, getSessionKey(), getUserId());
                callBack.callbackDone(true, null);
            }  catch (Exception e) {
                Timber.w(e, "Exception occur during add product in cart");
                callBack.callbackDone(false,e);
            }catch (IkeaNetworkRequestThrowable throwable) {
                callBack.callbackDone(false, new Exception(throwable));
            }
        });
    }

    /**
     * Get total product in shopping cart
     *
     * @return total number of cart item
     */
    public int getTotalProductInCart() {
        // Counts entries in the model, not units; use getTotalQuantityOfProductInCart for units.
        if (mShoppingCartModel != null) {
            return mShoppingCartModel.size();
        }
        return 0;
    }

    /**
     * Get total quantity of product in shopping cart
     *
     * @return total quantity of cart item
     */
    public int getTotalQuantityOfProductInCart() {
        // Sums units over a snapshot of the product list: entries with quantities 2 and 3 give 5.
        int quantity = 0;
        if (mShoppingCartModel != null) {
            List<RetailItemCommunication> productList = new ArrayList<>(getProductList());
            for (int i = 0; i < productList.size(); i++) {
                quantity += productList.get(i).getQuantity();
            }
        }
        return quantity;
    }

    /**
     * Returns the quantity of the first entry whose item number matches ignoring case, or 0 when
     * there is none.
     */
    public int getItemQuantityOfProductInCart(String productId) {
        int quantity = 0;
        if (mShoppingCartModel != null) {
            List<RetailItemCommunication> productList = new ArrayList<>(getProductList());
            for (int i = 0; i < productList.size(); i++) {
                if (productList.get(i).getItemNo().equalsIgnoreCase(productId)) {
                    return productList.get(i).getQuantity();
                }
            }
        }
        return quantity;
    }


    /**
     * Returns the model's own collection; callers in this class copy it before indexing.
     */
    public Collection<RetailItemCommunication> getProductList() {
        return mShoppingCartModel.getProductList();
    }

    /**
     * Reloads from disk on a worker, replacing the in-memory model, and hands the new model to the
     * callback.
     */
    public void fetchShoppingCart(final ServiceCallback<ShoppingCartModel> callBack) {
        mExecutorService.execute(() -> {
            try {
                loadCartFromDisk();
                callBack.callbackDone(mShoppingCartModel, null);
            } catch (Exception e) {
                callBack.callbackDone(null, e);
                Timber.e(e);
            }
        });
    }

    /**
     * The count is computed when the posted task runs on the handler's thread, so it reflects the
     * cart at delivery time.
     */
    private void notifyCartChanged() {
        try {
            mHandler.post(() -> {
                if (mShoppingCartModel != null) {
                    int quantity = getTotalQuantityOfProductInCart();
                    Timber.i("Cart badge count %s", quantity);
                    mBus.post(new CartChangeEvent(quantity));
                }

            });
        } catch (Exception e) {
            Timber.e(e, "Notify shopping cart changed failed");
        }
    }

    /**
     * Stores the recomputed receipt on the model, using the user's current family-card flag.
     */
    private void updateReceipt() {
        mShoppingCartModel.setReceipt(calculateReceipt(UserService.getInstance().getUser()
                .isFamilyCardRegistered(), getProductList()));
    }

    /**
     * True as soon as one item passes isValidCartItem; an empty collection gives false.
     */
    public boolean needToShowAddAllToCart(final Collection<RetailItemCommunication> items) {
        for (RetailItemCommunication productItem : items) {
            if (isValidCartItem(productItem)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Valid when the item is online sellable, has at least one stock entry, and either the first
     * entry's availability is "YES" (any case), the favourite store id is "-1", or the stock
     * status is low or in stock. Any exception gives false.
     */
    public boolean isValidCartItem(final RetailItemCommunication mRetailItemCommunication) {
        ProductService.STOCK_STATUS stockStatus = ProductService.getInstance().getStockStatus(mRetailItemCommunication);
        if (mRetailItemCommunication != null) {
            try {
                return mRetailItemCommunication.isOnlineSellable() && mRetailItemCommunication.getStockAvailability() != null &&
                        mRetailItemCommunication.getStockAvailability().getStockAvailability() != null && mRetailItemCommunication.getStockAvailability().getStockAvailability
                        ().size() > 0 && ("YES".equalsIgnoreCase
                        (mRetailItemCommunication.getStockAvailability().getStockAvailability().get(0).getProductAvailability())
                        || AppConfigManager.getInstance().getFavStore().getPersistableId().equals("-1") || stockStatus == ProductService.STOCK_STATUS
                        .LOW_STOCK ||
                        stockStatus == ProductService.STOCK_STATUS.IN_STOCK);
            } catch (Exception e) {
                Timber.e(e);
            }
        }
        return false;
    }

    /**
     * Formats the number first, then places it and the currency symbol into the positive price
     * pattern.
     */
    public String getPriceWithCurrency(final float price) {
        String formattedPrice = PriceUtil.getFormattedPrice(price, true);
        return BasePriceUtil.replaceCurrencySymbolAndPrice(BasePriceUtil.getPositiveFormat(), AppConfigManager.getCurrencySymbol(), formattedPrice);
    }

    /**
     * Fills in missing display price info on each item, then adds its regular price group and the
     * model's quantity for it. The online-only flag is always true here, so only online totals and
     * savings change.
     */
    private Receipt calculateReceipt(final boolean isFamilyCardRegistered, final Collection<RetailItemCommunication>
                 productList) {
        final Receipt receipt = new Receipt();
        for (RetailItemCommunication retailItemCommunication : productList) {
            DisplayPriceInfo displayPriceInfo = retailItemCommunication.getDisplayPriceInfo();
            if (displayPriceInfo == null) {
                BasePriceUtil.updateDisplayPriceInfo(retailItemCommunication);
                displayPriceInfo = retailItemCommunication.getDisplayPriceInfo();
            }
            addItemPriceToReceipt(isFamilyCardRegistered, true, receipt, displayPriceInfo,
                    retailItemCommunication, displayPriceInfo.getRegPrice(), mShoppingCartModel.getQuantityOfProduct(retailItemCommunication));

        }

        return receipt;
    }

    /**
     * Skips items that are not online sellable when onlineOnly is set. Saving is (regular −
     * family) × quantity whether or not a card is registered; the charged price uses the family
     * price only with a card. Example: regular 100, family 80, quantity 2 gives saving 40 and
     * total 160 with a card, 200 without. A null regular group adds 0.
     */
    private void addItemPriceToReceipt(final boolean isFamilyCardRegistered, final boolean onlineOnly, final Receipt receipt,
                                       final DisplayPriceInfo displayPriceInfo, final RetailItemCommunication retailItemCommunication,
                                       final PriceGroup regularPriceGroup, final double numBuyers) {

        if (onlineOnly && !retailItemCommunication.isOnlineSellable()) {
            return;
        }

        double price = 0;
        double familySaving = 0;
        if (regularPriceGroup != null) {
            float currentPrice;
            if (displayPriceInfo.isDisplayFamilyPrice()) {
                PriceGroup familyPriceGroup = displayPriceInfo.getFamilyPrice();
                familySaving += (regularPriceGroup.getPriceValue() - familyPriceGroup.getPriceValue()) * numBuyers;
                currentPrice = isFamilyCardRegistered ? familyPriceGroup.getPriceValue() : regularPriceGroup.getPriceValue();

            } else {
                currentPrice = regularPriceGroup.getPriceValue();
            }
            price += currentPrice * numBuyers;
        }

        if (onlineOnly) {
            receipt.addToOnlineTotal(price);
            receipt.addToOnlineFamilySaving(familySaving);
        } else {
            receipt.addToTotal(price);
            receipt.addToFamilySaving(familySaving);
        }
    }

    /**
     * Clears the model, the disk store and every entry in the bag preferences, then computes an
     * empty receipt and posts the new count.
     */
    public void reset() {
        if (mShoppingCartModel != null) {
            mShoppingCartModel.reset();
            mCartDataPersister.reset();

            sharedPreferences = mContext.getSharedPreferences("bagpref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            // apply writes asynchronously, but the in-memory preferences are cleared at once, so
            // getShoppingBagId returns empty right away.
            editor.apply();

            updateReceipt();
            notifyCartChanged();

        }
    }

    /**
     * Runs only when the response has a bag reference list. It resets first, so the server's first
     * bag replaces the local cart rather than merging with it, and stores that bag's id.
     */
    public void mergeListAfterSync(final ShoppingBags shoppingBags) {
        if(shoppingBags.getShoppingBagRefList()!=null) {
            reset();

            sharedPreferences = mContext.getSharedPreferences("bagpref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("bagid", shoppingBags.getShoppingBagRefList().getShoppingBagRef().get(0).getBagId());
            editor.apply();

                // Each item gets the server quantity and goes through add, which saves it,
                // recomputes the receipt and posts an event, so N items mean N events. An item
                // number repeated in the response has its quantities summed by saveProduct.
                List<ShoppingBagItem> shoppingCartList = shoppingBags.getShoppingBagItemList(shoppingBags.getShoppingBagRefList().getShoppingBagRef().get(0).getBagId());
                for (int i = 0; i < shoppingCartList.size(); i++) {
                    RetailItemCommunication retailItemCommunication = shoppingCartList.get(i).getRetailItemCommunication();
                    retailItemCommunication.setQuantity(shoppingCartList.get(i).getItemQty());
                    add(retailItemCommunication);
                }

        }
    }

    /**
     * Uses the user's id when it is non-empty, otherwise the guest session id.
     */
    private String getUserId() {
        user = UserService.getInstance().getUser();
        if(TextUtils.isEmpty(user.getUserId())){
            return UserService.getInstance().getGuestSessionId();
        }else{
            return user.getUserId();
        }
    }

    /**
     * Uses the same empty-id test as getUserId, so the id and key come from the same source as
     * long as the user does not change between the two calls.
     */
    private String getSessionKey() {
        user = UserService.getInstance().getUser();
        if(TextUtils.isEmpty(user.getUserId())){
            return UserService.getInstance().getGuestSessionKey();
        }else{
            return user.getSessionKey();
        }
    }

    /**
     * True if any item shows a family price; an empty list gives false.
     */
    public boolean checkAndShowFamilyPriceLabel(List<RetailItemCommunication> retailItemCommunications) {
            for (RetailItemCommunication retailItemCommunication : retailItemCommunications) {

                if (isIkeaFamilyOffer(retailItemCommunication)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like calculateReceipt, fills in missing display price info on the item itself before reading
     * the family-price flag.
     */
    public boolean isIkeaFamilyOffer(RetailItemCommunication retailItemCommunication){
        DisplayPriceInfo displayPriceInfo = retailItemCommunication.getDisplayPriceInfo();

        if (displayPriceInfo == null) {
            BasePriceUtil.updateDisplayPriceInfo(retailItemCommunication);
            displayPriceInfo = retailItemCommunication.getDisplayPriceInfo();
        }
        if (displayPriceInfo.isDisplayFamilyPrice()) {
            return true;
        }
        return false;
    }
}
