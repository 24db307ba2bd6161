/*
 * Holds an in-memory snapshot of the shopping list's item entities and turns it into product
 * records from ShoppingListProductRepository and a Receipt with in-store and online totals and
 * family savings. It keeps the selected shopping bag id and name in an SLMeta record persisted
 * through a DataPersister file. It runs stock checks against the favourite store on a background
 * executor. As a login listener it opens a bag picker after login via ShoppingBagsCallback, and
 * clears repositories on logout. updateItems replaces the snapshot and recomputes the receipt, and
 * the quantity lookups used by the receipt read that same snapshot. Per-item UI states are kept in
 * a map keyed by item number and pruned against the current products.
 */
package com.selravik.kompis.providers.shoppinglist;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.localoffer.model.StoreOffer;
import com.selravik.kompis.base.localoffer.service.NwpLocalOfferService;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.model.stores.StockAvailability;
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.DisplayPriceInfo;
import com.selravik.kompis.base.products.model.PriceGroup;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommPrice;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppExecutors;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.base.util.DataPersister;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.Persistable;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.providers.shoppinglist.network.SyncEventModel;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRef;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingBagsManager;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import timber.log.Timber;

/**
 * Shopping list controller, manages shopping list data.
 */
final class ShoppingList implements UserService.UserLoginStateListener {
    /**
     * Delay in milliseconds, posted on the main thread, between the first sync after login and the
     * stock check.
     */
    @Deprecated
    private static final long STOCK_DELAY = 500L;
    /**
     * Used both as the DataPersister file name and as SLMeta's persistable id.
     */
    private static final String FILE_NAME_META = "slmeta";

    private final Context mContext;
    /**
     * Bound to the main looper; it is used here only to delay the stock check.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final ExecutorService mExecutorService = AppExecutors.highPrio();

    /**
     * Current items, replaced only by updateItems. Writers and getProductList synchronize on the
     * list itself; the other readers copy or read it without taking that lock.
     */
    private final List<ShoppingListItemEntity> mProductList = new ArrayList<>();

    /**
     * Keyed by item number (parents and children alike), not by type. A key that is absent reads
     * as ItemState.NORMAL. It is not synchronized.
     */
    private final HashMap<String, ItemState> mSLItemState = new HashMap<>();

    private final ShoppingBagsCallback mShoppingBagsCallback = new ShoppingBagsCallback();

    /**
     * Loaded once in the constructor, then mutated in place and re-saved; the reference is never
     * replaced.
     */
    private final SLMeta mSlMeta;
    private final DataPersister<SLMeta> mSLMetaDataPersister;

    /**
     * Replaced by a freshly built object on every recalculation, so a caller of getReceipt never
     * sees a half-filled receipt.
     */
    private Receipt mReceipt = new Receipt();

    /**
     * Uses the first persisted meta record if there is one, otherwise empty meta. It registers for
     * login events at once, so callbacks can arrive as soon as construction ends.
     */
    ShoppingList(Context applicationContext) {
        // Only the application context is kept, because this object outlives screens. That is also
        // why activities started from it need FLAG_ACTIVITY_NEW_TASK.
        mContext = applicationContext.getApplicationContext();
        mSLMetaDataPersister = new DataPersister<>(applicationContext, FILE_NAME_META, SLMeta.class);
        List<SLMeta> meta = mSLMetaDataPersister.load();
        if (!meta.isEmpty()) {
            mSlMeta = meta.get(0);
        } else {
            mSlMeta = new SLMeta();
        }
        UserService.getInstance().addLoginListener(this);
    }

    /* package */ void updateItems(List<ShoppingListItemEntity> items) {
        // The list is swapped under its lock, and a null argument simply empties it. The receipt
        // is rebuilt afterwards, outside the lock, from the new snapshot.
        synchronized (mProductList) {
            mProductList.clear();
            if (items != null) {
                mProductList.addAll(items);
            }
        }
        updateReceipt();
    }

    @Deprecated
    /* package */ int getItemQuantity(String itemNo, String itemType) {
        // Returns 0 when no item matches, including when the item number or type is empty.
        // calculateReceipt uses this raw quantity as the multiplier.
        ShoppingListItemEntity item = findItem(itemNo, itemType);
        if (item == null) {
            return 0;
        }
        return item.getQuantity();
    }

    /* package-local */ int getItemQuantityIgnoreMeter(final String itemNo, final String itemType) {
        // Passes null to the util when no item matches.
        return ShoppingListUtil.getItemQuantityIgnoreMeter(findItem(itemNo, itemType));
    }

    void updateReceipt() {
        // The user's family card flag decides whether family prices apply to the totals.
        boolean isFamiliyCardRegistered = UserService.getInstance().getUser().isFamilyCardRegistered();
        mReceipt = calculateReceipt(isFamiliyCardRegistered, getProductList());
        Timber.d("Receipt updated: %s", mReceipt);
    }

    /* package-local*/ boolean isExits(String itemNumber, String itemType) {
        return doesProductExist(itemNumber, itemType);
    }

    /* package-local */ Receipt getReceipt() {
        return mReceipt;
    }

    /* package-local */ boolean isProductCollected(final String productId, final String recordType) {
        ShoppingListItemEntity itemEntity = findItem(productId, recordType);
        return itemEntity != null && itemEntity.isCollected();
    }

    /* package-local */ Collection<RetailItemCommunication> getProductList() {
        // The snapshot is copied under the lock, so repository lookups run without holding it.
        // Items with no stored product are silently dropped, so the result can be shorter than the
        // item list.
        List<RetailItemCommunication> productList = new ArrayList<>();
        List<ShoppingListItemEntity> slItems;
        synchronized (mProductList) {
            slItems = new ArrayList<>(mProductList);
        }
        ShoppingListProductRepository db = ShoppingListProductRepository.getInstance();
        for (ShoppingListItemEntity slItem : slItems) {
            RetailItemCommunication retailItemCommunication
                    = db.getProduct(slItem.getProductNo(), slItem.getType());
            if (retailItemCommunication != null) {
                productList.add(retailItemCommunication);
            }
        }
        return productList;
    }


    /* package-local */ void updateCartAfterSync(List<ShoppingBagItem> shoppingBagItems, String bagId, String bagName, boolean isFirstOnLogin) {
        Timber.d("updateCartAfterSync, bagId: %s", bagId);
        // Clears the persisted meta, stores the new bag id and name, then saves. If the save
        // throws IOException, the server items are not applied and no stock check is scheduled.
        mSLMetaDataPersister.reset();
        mSlMeta.mBagId = bagId;
        mSlMeta.mBagName = bagName;
        try {
            mSLMetaDataPersister.save(mSlMeta);
            ShoppingListRepository.getInstance().replaceShoppingBagFromServer(shoppingBagItems);
            if (isFirstOnLogin) {
                // A stock check runs only on the first sync after login. It is posted to the main
                // thread, and checkStockAvailability itself moves the work to the executor.
                mHandler.postDelayed(ShoppingList.this::checkStockAvailability, STOCK_DELAY);
            }
        } catch (IOException e) {
            Timber.e(e, "Exception saving meta");
        }
    }

    /* package-local */ void checkStockAvailability() {
        // The favourite store is read on the caller's thread. With no store, the id is null, which
        // skips the query but still clears old stock data.
        StoreRef storeRef = AppConfigManager.getInstance().getFavStore();
        final String storeId = storeRef != null ? storeRef.getStoreNo() : null;
        mExecutorService.execute(() -> {
            Collection<RetailItemCommunication> retailItemCommunicationList = getProductList();
            Timber.d("Check stock status, storeId: %s, size: %d",
                    storeId,
                    retailItemCommunicationList.size());

            // Existing availability and low-stock flags are cleared first, so products missing
            // from the response end with no stock data.
            for (RetailItemCommunication retailItemCommunication : retailItemCommunicationList) {
                retailItemCommunication.setStockAvailability(null);
            }
            ShoppingListRepository.getInstance().clearIsLowOrOutOfStock();
            if (!StringUtil.isEmpty(storeId)) {
                // Builds a comma-separated query of item numbers, e.g. items 101 and 202 give
                // "101,202"; the delimiter is only prepended from the second item on.
                StringBuilder items = new StringBuilder();
                String delimiter = "";

                for (RetailItemCommunication retailItemCommunication : retailItemCommunicationList) {
                    if (retailItemCommunication != null) {
                        items.append(delimiter);
                        items.append(retailItemCommunication.getItemNo());
                        delimiter = ",";
                    }
                }

                StockAvailabilityResponse stockAvailabilityResponse
                        = ProductService.getInstance().getProductStockInfo(storeId, null, items.toString());
                // For each product, the first availability entry whose item number matches
                // case-insensitively is wrapped into a single-entry response, stored on the
                // product and written back to the repository. The labelled break stops the search.
                // The low/out-of-stock flag is then evaluated for every product, whether or not a
                // match was found.
                for (RetailItemCommunication retailItemCommunication : retailItemCommunicationList) {
                    stockOutCheck:
                    {
                        if (stockAvailabilityResponse != null
                                && stockAvailabilityResponse.getStockAvailability() != null
                                && stockAvailabilityResponse.getStockAvailability().size() > 0) {
                            for (StockAvailability stockAvailability : stockAvailabilityResponse.getStockAvailability()) {
                                if (retailItemCommunication.getItemNo().equalsIgnoreCase(stockAvailability.getItemRef().getItemNo())) {
                                    final StockAvailabilityResponse response = new StockAvailabilityResponse();
                                    final List<StockAvailability> list = new ArrayList<>();
                                    list.add(stockAvailability);
                                    response.setmStockAvailability(list);
                                    retailItemCommunication.setStockAvailability(response);
                                    ShoppingListProductRepository.getInstance()
                                            .updateProduct(retailItemCommunication);
                                    break stockOutCheck;
                                }
                            }
                        }
                    }
                    ShoppingListRepository.getInstance().setIsLowOrOutOfStock(retailItemCommunication);
                }
                // Stock results are reported to usage tracking only when a store id was present.
                UsageTracker.i().stockCheckResult(retailItemCommunicationList, storeId);
            }

            try {
                // The meta is re-saved after every check, even when no store was set.
                mSLMetaDataPersister.save(mSlMeta);
            } catch (IOException ioe) {
                Timber.e(ioe, "exception when trying to save shopping list meta data");
            }
        });
    }

    /* package-local */ void reset() {
        // Clears the bag meta in memory and on disk, the item states, and the repository's items,
        // errors and products.
        Timber.d("reset");
        mSlMeta.reset();
        mSLMetaDataPersister.reset();
        clearItemState();
        ShoppingListRepository.getInstance().deleteAllShoppingListItems();
        ShoppingListRepository.getInstance().deleteShoppingListErrors();
        ShoppingListProductRepository.getInstance().removeAllProducts();
    }

    /* package-local */ String getShoppingBagId() {
        return JavaUtil.safeValue(mSlMeta.mBagId, "");
    }

    /* package-local */ String getShoppingBagName() {
        return mSlMeta.mBagName;
    }

    /**
     * shoppingBagId must be non-null because it is dereferenced. The comparison ignores case, so
     * an id that differs only in case counts as the same bag and keeps its errors.
     */
    void saveSelectedShoppingBagData(final String shoppingBagId, final String shoppingBagName) {
        // reset meta data and errors if a different bag is selected
        if (!shoppingBagId.equalsIgnoreCase(mSlMeta.mBagId)) {
            Timber.d("saveSelectedShoppingBagData new bag id reset model and meta data. newBagId: %s, newBagName: %s, oldBagId: %s, oldBagName: %s",
                    shoppingBagId, shoppingBagName, mSlMeta.mBagId, mSlMeta.mBagName);
            // Logs a switch only when a previous bag id existed; the first choice after a reset is
            // not a switch.
            if (!TextUtils.isEmpty(mSlMeta.mBagId)) {
                Timber.i("User is switching to another bag");
            }
            mSlMeta.reset();
            ShoppingListRepository.getInstance().deleteShoppingListErrors();
        }

        // Set even when the save below fails, so memory can hold a bag that was not persisted.
        mSlMeta.mBagId = shoppingBagId;
        mSlMeta.mBagName = shoppingBagName;

        try {
            mSLMetaDataPersister.save(mSlMeta);
        } catch (IOException e) {
            Timber.w(e, "Unable to save new bag data");
        }
    }

    /* package-local */ boolean isEmpty() {
        return mProductList.isEmpty();
    }

    /* package-local */ int getTotalQuantity() {
        int itemCnt = 0;
        // Copied before summing. Raw quantities are added, e.g. items with quantities 2 and 3 give
        // 5.
        final List<ShoppingListItemEntity> items = new ArrayList<>(mProductList);
        for (ShoppingListItemEntity item : items) {
            itemCnt += item.getQuantity();
        }
        return itemCnt;
    }

    /* package */ RetailItemCommunication getProduct(String itemNo, String itemType) {
        // Returns a product only when the item is on the current list, even if the repository
        // still holds it.
        final ShoppingListItemEntity itemEntity = findItem(itemNo, itemType);
        if (itemEntity == null) {
            return null;
        }
        return ShoppingListProductRepository.getInstance().getProduct(itemNo, itemType);
    }

    private boolean doesProductExist(String itemNumber, String itemType) {
        return findItem(itemNumber, itemType) != null;
    }

    private ShoppingListItemEntity findItem(String itemNo, String itemType) {
        // An empty number or type returns null without scanning. Both fields match
        // case-insensitively and the first match wins.
        if (StringUtil.isEmpty(itemNo) || StringUtil.isEmpty(itemType)) {
            return null;
        }
        List<ShoppingListItemEntity> shoppingListEntities = new ArrayList<>(mProductList);
        for (ShoppingListItemEntity shoppingListItemEntity : shoppingListEntities) {
            if (shoppingListItemEntity.getProductNo().equalsIgnoreCase(itemNo)
                    && shoppingListItemEntity.getType().equalsIgnoreCase(itemType)) {
                return shoppingListItemEntity;
            }
        }
        return null;
    }

    /**
     * Each product is priced twice: once into the online totals, which is skipped when the product
     * is not online-sellable, and once into the in-store totals. The quantity comes from the
     * snapshot, so a product with no matching item counts as 0 and adds nothing.
     */
    private Receipt calculateReceipt(boolean isFamilyMember, Collection<RetailItemCommunication> products) {
        Receipt newReceipt = new Receipt();

        for (RetailItemCommunication product : products) {
            DisplayPriceInfo productPriceInfo = product.getDisplayPriceInfo();
            if (productPriceInfo == null) {
                // Fills in missing display price info; the code below then dereferences it without
                // a null check.
                BasePriceUtil.updateDisplayPriceInfo(product);
                productPriceInfo = product.getDisplayPriceInfo();
            }

            PriceGroup regPrice = productPriceInfo.getRegPrice();
            double quantity = getItemQuantity(product.getItemNo(), product.getItemType());

            addItemPriceToReceipt(isFamilyMember, true, newReceipt, productPriceInfo, product, regPrice, quantity);
            addItemPriceToReceipt(isFamilyMember, false, newReceipt, productPriceInfo, product, regPrice, quantity);
        }

        return newReceipt;
    }

    private void addItemPriceToReceipt(boolean isFamilyMember, boolean isOnline, Receipt newReceipt,
                                       DisplayPriceInfo productPriceInfo, RetailItemCommunication product,
                                       PriceGroup regPrice, double quantity) {
        if (isOnline && !product.isOnlineSellable()) {
            return;
        }

        double total = 0;
        double saving = 0;

        // Local store offers are considered only for the in-store pass when NWP is supported. They
        // also need a regular price and an offer, and they use the first price in the offer's
        // store price list.
        if (AppConfigManager.getInstance().isNwpSupported() && !isOnline) {
            final NwpLocalOfferService nwpLocalOfferService = NwpLocalOfferService.getInstance(mContext);
            StoreOffer localOfferProduct = nwpLocalOfferService.getLocalOfferProductFromList(product.getItemNo());

            if (regPrice != null && localOfferProduct != null) {
                RetailItemCommPrice localPrice = localOfferProduct.getDynamicStoreOffer().getStorePriceList().getRetailItemCommPrice().get(0);

                // For a FAMILY offer, the offer price applies only to family members, but the
                // saving is recorded for everyone. Example: regular price 10, offer price 8,
                // quantity 3 gives a member a total of 24 and a non-member 30, with a saving of 6
                // in both cases.
                if ("FAMILY".equalsIgnoreCase(localOfferProduct.getStoreOfferCommunicationPriceType())) {
                    total = isFamilyMember
                            ? localPrice.getPrice() * quantity
                            : regPrice.getPriceValue() * quantity;
                    saving = (regPrice.getPriceValue() - localPrice.getPrice()) * quantity;

                    newReceipt.addToFamilySaving(saving);
                    newReceipt.addToTotal(total);
                } else {
                    // A non-family offer adds its price as the total with no saving. The early
                    // return keeps the display-price fallback from adding the item again.
                    total = localPrice.getPrice() * quantity;
                    newReceipt.addToTotal(total);
                }
                return;
            }
        }

        // Fall back to the product's display price
        if (regPrice != null) {
            // With no regular price, total and saving stay 0 and the item adds nothing.
            float price;

            // The family saving is counted whether or not the user is a member. Example: regular
            // 20, family 15, quantity 2 gives a saving of 10, and a total of 30 for a member or 40
            // for a non-member.
            if (productPriceInfo.isDisplayFamilyPrice()) {
                PriceGroup familyPrice = productPriceInfo.getFamilyPrice();
                saving = (regPrice.getPriceValue() - familyPrice.getPriceValue()) * quantity;

                price = isFamilyMember
                        ? familyPrice.getPriceValue()
                        : regPrice.getPriceValue();
            } else {
                price = regPrice.getPriceValue();
            }
            total = price * quantity;
        }

        // The online pass feeds only the online totals and the in-store pass only the in-store
        // totals.
        if (isOnline) {
            newReceipt.addToOnlineTotal(total);
            newReceipt.addToOnlineFamilySaving(saving);

        } else {
            newReceipt.addToTotal(total);
            newReceipt.addToFamilySaving(saving);
        }
    }

    ItemState getItemState(String itemId) {
        // containsKey rather than a null check, so a key explicitly stored with a null value
        // returns null, not NORMAL.
        if (mSLItemState.containsKey(itemId)) {
            return mSLItemState.get(itemId);
        } else {
            return ItemState.NORMAL;
        }
    }

    void setItemState(String itemId, ItemState itemState) {
        mSLItemState.put(itemId, itemState);
    }

    void clearItemState() {
        mSLItemState.clear();
    }

    /**
     * Keeps states only for item numbers of current products and their child items. An empty
     * product list clears every state.
     */
    void purgeItemStateList() {
        Collection<RetailItemCommunication> products = getProductList();
        if (products.isEmpty()) {
            mSLItemState.clear();
            return;
        }

        Set<String> productIds = new HashSet<>();

        for (RetailItemCommunication productItem : products) {
            productIds.add(productItem.getItemNo());
            for (RetailItemCommChild child : RetailItemCommunicationUtil.getChildItems(productItem)) {
                productIds.add(child.getItemNo());
            }
        }
        // retainAll on the key set removes the matching entries from the map itself.
        mSLItemState.keySet().retainAll(productIds);
    }

    @Override
    public void onLoginStarted(boolean isAutoLogin, String previouslySelectedShoppingBagId) {
        Timber.d("onStarted, isAutoLogin: %b, previous bagId: %s", isAutoLogin, previouslySelectedShoppingBagId);
        ShoppingListSyncService.getInstance().setState(ShoppingListSyncService.SHOPPING_LIST_STATE.LOGIN_SYNC);
        ShoppingBagsManager.getInstance().invalidateCurrentData();
        mShoppingBagsCallback.setIsAutoLogin(isAutoLogin, previouslySelectedShoppingBagId);
        ShoppingBagsManager.getInstance().registerCallback(mShoppingBagsCallback);
    }

    @Override
    public void onLogout() {
        // Clears local list state, resets the sync service, posts a clear event and drops cached
        // bag data.
        reset();
        ShoppingListSyncService.getInstance().reset();
        ShoppingListSyncService.getInstance().postShoppingListSyncEvent(new SyncEventModel("event_clear"));

        ShoppingBagsManager.getInstance().invalidateCurrentData();
    }

    @Override
    public void onLogout(boolean isGoingForLoginSync) {
        // Keeps local data when a login sync follows, so that sync can work with it.
        if (!isGoingForLoginSync) {
            reset();
        }
    }

    /*package*/
    void updateReceipt(boolean isFamilyMember) {
        // Uses the caller's family flag instead of the user's card status.
        mReceipt = calculateReceipt(isFamilyMember, getProductList());
    }

    /**
     * Gson-serialized bag selection stored under the names bagId and bagName, with the file name
     * as its persistable id.
     */
    private static class SLMeta implements Persistable {
        @SerializedName("bagId")
        private String mBagId = "";

        @SerializedName("bagName")
        private String mBagName = "";

        @Override
        public String getPersistableId() {
            return FILE_NAME_META;
        }

        void reset() {
            // Resets to empty strings, not null, so getShoppingBagName returns an empty string
            // after a reset.
            mBagId = "";
            mBagName = "";
        }
    }

    /**
     * One-shot listener: it unregisters itself on the first data delivery, so each login handles
     * bag data once.
     */
    private class ShoppingBagsCallback implements BaseManager.ManagerCallback<ShoppingBagRef> {
        private boolean mIsAutoLogin;
        private String mShoppingBagId;

        void setIsAutoLogin(boolean isAutoLogin, String shoppingBagId) {
            mIsAutoLogin = isAutoLogin;
            mShoppingBagId = shoppingBagId;
        }

        @Override
        public void onDataChanged(List<ShoppingBagRef> data) {
            // data must be non-null, since its size is read at once.
            Timber.d("onDataChanged, number of bags: %d", data.size());
            ShoppingBagsManager.getInstance().unregisterCallback(mShoppingBagsCallback);

            // Receiving no bags ends the login: the sync state returns to NORMAL and the user is
            // logged out.
            if (data.isEmpty()) {
                ShoppingListSyncService.getInstance().setState(ShoppingListSyncService.SHOPPING_LIST_STATE.NORMAL);
                UserService.getInstance().logout(true);
                Timber.e("No shopping bags received after login. Auto login: %b", mIsAutoLogin);
                return;
            }
            ArrayList<ApiHelper.ShoppingBagPickerActivityApi.ShoppingBagIdHolder> shoppingBags = new ArrayList<>();
            for (ShoppingBagRef bag : data) {
                shoppingBags.add(new ApiHelper.ShoppingBagPickerActivityApi.ShoppingBagIdHolder(bag.getBagId(),
                        bag.getBagName()));
            }
            Intent intent = ApiHelper.ShoppingBagPickerActivityApi.getShoppingBagIntent(mContext, shoppingBags,
                    mIsAutoLogin, mShoppingBagId);
            // Required because the activity is started from the application context, not from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.getApplicationContext().startActivity(intent);
        }
    }
}
