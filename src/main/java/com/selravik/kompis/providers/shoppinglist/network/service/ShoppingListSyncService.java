package com.selravik.kompis.providers.shoppinglist.network.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.Foreground;
import com.selravik.kompis.base.model.stores.StockAvailability;
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppExecutors;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.providers.R;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.ShoppingListProductRepository;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.network.SyncEventModel;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBags;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ExecutorService;

import timber.log.Timber;

/**
 * A service sync items on shopping list
 */
public abstract class ShoppingListSyncService implements AppConfigManager.LanguageListener {


  private static ShoppingListSyncService sInstance;

  // High priority executor from AppExecutors
  protected final ExecutorService mExecutorService = AppExecutors.highPrio();

  // List of items that have failed to sync with the server
  protected List<ShoppingBagRequestItem> mOfflineItemList = new ArrayList<>();

  protected final Queue<SyncEventModel> mSessionExpiredPendingEvents = new ArrayDeque<>();

  protected SHOPPING_LIST_STATE mState = SHOPPING_LIST_STATE.NORMAL;
  protected boolean mLoginSyncInProgress;
  private String mUserOrFamilyNbr;
  private String mSessionExpiredShoppingBagId;

  /**
   * Set only on the main thread, when a session expiry happens while the app is in the background.
   * Consumed by onBecameForeground.
   */
  private boolean mIsPendingSessionExpiredEvent;

  // Merge result of the last login sync
  private String mShoppingListMergeResult = "";

  /**
   * Every listener notification is posted to this main-looper handler, so listeners always run on
   * the main thread.
   */
  private final Handler mHandler = new Handler(Looper.getMainLooper());
  /**
   * Sets, so adding the same listener twice registers it once. The notification order is
   * unspecified.
   */
  private final HashSet<ShoppingCartMergeListener> mMergeListeners = new HashSet<>();
  private final HashSet<ShoppingCartSyncListener> mSyncListeners = new HashSet<>();
  private final HashSet<SessionExpiredListener> mSessionExpiredListeners = new HashSet<>();

  protected ShoppingListSyncService() {

    // Listen for shown/hide events of the app and deliver a pending session expired event when shown
    Foreground.getInstance().addListener(new Foreground.Listener() {

      @Override
      public void onBecameForeground() {
        Timber.d("onBecameForeground");
        // The flag is cleared before posting so the stored expiry is delivered once. Delivery
        // happens 100 ms after the app becomes foreground, using the values saved by
        // notifySessionExpired.
        if (mIsPendingSessionExpiredEvent) {
          mIsPendingSessionExpiredEvent = false;
          mHandler.postDelayed(() -> {
            Timber.d("Notify session expired");
            for (SessionExpiredListener listener : mSessionExpiredListeners) {
              listener.onSessionExpired(mUserOrFamilyNbr, mSessionExpiredShoppingBagId);
            }
          }, 100);
        }
      }

      @Override
      public void onBecameBackground() {
        Timber.d("onBecameBackground");
      }
    });

    AppConfigManager.getInstance().registerLanguageListener(this);
  }

  /**
   * Synchronized lazy creation of the single ShoppingListSyncServiceRoom. Every construction
   * registers a Foreground listener and a language listener, so a second instance would react to
   * each event twice.
   */
  public static synchronized ShoppingListSyncService getInstance() {
    if (sInstance == null) {
      sInstance = new ShoppingListSyncServiceRoom();
    }
    return sInstance;
  }

  /**
   * Starts login sync-ing for shopping list created by guest user; does nothing here
   *
   * @param autoLogin true- When logging automatically on startup, false- logged-in manually
   */
  public void startLoginSyncService(boolean autoLogin) {
  }

  /**
   * Sets the state of Shopping List Sync service
   *
   * @param state Shopping List state
   */
  public void setState(SHOPPING_LIST_STATE state) {
    Timber.d("setState: %s", state);
    mState = state;
  }

  /**
   * Returns Shopping List Sync Service State
   */
  public SHOPPING_LIST_STATE getState() {
    return mState;
  }

  /**
   * @return The post items of the shopping list without the offline items
   */
  public List<ShoppingBagRequestItem> getPostDataForSync() {
    // Removes every post item that equals an offline item, so items still waiting to be resent are
    // not posted twice. The list from getPostItemList is modified and returned.
    List<ShoppingBagRequestItem> postItemList = ShoppingListSyncUtil.getPostItemList();

    // Drop any postItems if it's also an offline item
    postItemList.removeAll(mOfflineItemList);

    return postItemList;
  }

  /**
   * Updates the product stock information for the items in shopping list
   *
   * @param shoppingBagItems Shopping bag list items
   * @param storeId          Store id for which stock information is required
   */
  protected void updateStockInfo(List<ShoppingBagItem> shoppingBagItems, String storeId) {
    // A null item list or an empty store id only logs an error. No stock request is made.
    if (shoppingBagItems != null && !TextUtils.isEmpty(storeId)) {
      // Create a new collection with only RetailItemCommunications
      List<RetailItemCommunication> retailItemCommunications = new ArrayList<>();

      for (ShoppingBagItem shoppingbagItem : shoppingBagItems) {
        retailItemCommunications.add(shoppingbagItem.getRetailItemCommunication());
      }

      updateStockAvailability(retailItemCommunications, storeId, false);
    } else {
      Timber.e("Unable to update stock, shoppingBagItems: %s, storeId: %s", shoppingBagItems, storeId);
    }
  }

  /**
   * Fetch and update the stock information of the specified items on shopping list.
   *
   * @param products                 the items for which stock information need to retrieved
   * @param storeId                  The (nbr) of the currently selected store
   * @param shouldResetStockErrors   Clear existing stock error in store and add the new updated stock
   */
  protected void updateStockAvailability(List<RetailItemCommunication> products, String storeId, boolean shouldResetStockErrors) {

    if (TextUtils.isEmpty(storeId)) {
      Timber.e("updateStockAvailability called without a store: %s", storeId);
      return;
    }

    // Builds a comma-separated list of item numbers and skips null items. For example, items 123,
    // null and 456 give "123,456".
    StringBuilder itemNos = new StringBuilder();
    String separator = "";

    for (RetailItemCommunication currentItem : products) {
      if (currentItem != null) {
        itemNos.append(separator).append(currentItem.getItemNo());
        separator = ",";
      }
    }

    // Fetch stock information for the comma separated item numbers
    StockAvailabilityResponse stockAvailabilityResponse =
        ProductService.getInstance().getProductStockInfo(storeId, null, itemNos.toString());

    // A null response, or one without availability entries, leaves every item unchanged.
    for (RetailItemCommunication currentItem : products) {
      if (currentItem != null
          && stockAvailabilityResponse != null
          && stockAvailabilityResponse.getStockAvailability() != null
          && stockAvailabilityResponse.getStockAvailability().size() > 0) {
        // Update the corresponding current item with server response
        for (StockAvailability currentStockAvailability : stockAvailabilityResponse.getStockAvailability()) {
          // Matching ignores case and needs a non-null item number. Each item takes only the first
          // matching availability, wrapped in a one-element response, and is saved to the local
          // product store.
          if (currentItem.getItemNo().equalsIgnoreCase(currentStockAvailability.getItemRef().getItemNo())) {
            StockAvailabilityResponse tempStockAvailabilityResponse = new StockAvailabilityResponse();
            List<StockAvailability> tempList = new ArrayList<>();
            tempList.add(currentStockAvailability);
            tempStockAvailabilityResponse.setmStockAvailability(tempList);
            currentItem.setStockAvailability(tempStockAvailabilityResponse);
            // Update the current item with updated stock info in local DB
            ShoppingListProductRepository.getInstance().updateProduct(currentItem);

            break;
          }
        }
      }
    }

    // When requested, all low/out-of-stock flags are cleared and then set again for every product
    // passed in, not just the ones that got stock data.
    if (shouldResetStockErrors) {

      ShoppingListRepository.getInstance().clearIsLowOrOutOfStock();

      // Set stock error in store
      for (RetailItemCommunication retailItemCommunication : products) {
        ShoppingListRepository.getInstance().setIsLowOrOutOfStock(retailItemCommunication);
      }
    }
  }

  /**
   * Updates the information of shopping list based on the latest items state obtained from server
   *
   * @param shoppingBagItems      Shopping bag list items
   * @param shoppingBagId         Id of shopping bag
   * @param shoppingBagName       Name of the shopping bag
   * @param shouldContinueSyncing True if this update is part of the login sync
   */
  public void updateShoppingList(List<ShoppingBagItem> shoppingBagItems, String shoppingBagId, String shoppingBagName, boolean shouldContinueSyncing) {
    // A null list returns before anything is touched. An empty list still clears the stock flags
    // and passes an empty list on.
    if (shoppingBagItems == null) {
      return;
    }

    Timber.d("updateShoppingList, bagId: %s, bagName: %s, shoppingBagItems size: %d",
        shoppingBagId, shoppingBagName, shoppingBagItems.size());

    // Clear stock error
    ShoppingListRepository.getInstance().clearIsLowOrOutOfStock();

    // Read before any update, so price changes are compared against the items as they were before
    // this sync.
    Collection<RetailItemCommunication> currentCollection = ShoppingListRepository.getInstance().getProductList();

    List<ShoppingBagItem> shoppingBagItemList = new ArrayList<>();

    if (!shoppingBagItems.isEmpty()) {
      List<String> itemNos = new ArrayList<>();
      for (ShoppingBagItem item : shoppingBagItems) {
        // The item number is recorded before the null check, so offline items are matched against
        // every server item, including ones dropped for lacking product data.
        itemNos.add(item.getItemNo());
        RetailItemCommunication retailItemCommunication = item.getRetailItemCommunication();

        // If item is invalid drop it from the current item list
        if (retailItemCommunication == null) {
          continue;
        }

        shoppingBagItemList.add(item);

        // Update low/out of stock if any
        ShoppingListRepository.getInstance().setIsLowOrOutOfStock(retailItemCommunication);
      }

      // Offline items that the server already holds are forgotten. The rest are reposted once as
      // an "event_update" and then cleared from the offline list.
      Iterator<ShoppingBagRequestItem> iterator = mOfflineItemList.iterator();
      while (iterator.hasNext()) {
        if (itemNos.contains(iterator.next().getItemNo())) {
          iterator.remove();
        }
      }

      if (!mOfflineItemList.isEmpty()) {
        Timber.d("Some items still not synced by server, add items back to server, bagName: %s, offline items: %d",
            shoppingBagName, mOfflineItemList.size());

        postShoppingListSyncEvent(new SyncEventModel(mOfflineItemList, "event_update"));

        // Offline items have been posted again, cleanup offline items list
        mOfflineItemList.clear();
      }
    }


    updateProductWithNotification(shoppingBagItemList, currentCollection, shoppingBagId, shoppingBagName, shouldContinueSyncing);
  }

  /**
   * Updates the guest shopping list based on the latest items state obtained from server
   *
   * @param serverList Latest server items info
   */
  protected void updateGuestShoppingList(Collection<RetailItemCommunication> serverList) {

    // Clean the old updated price info
    ShoppingListRepository.getInstance().clearUpdatedPriceItems();

    // Nothing to update without a server list
    if (serverList == null) {
      return;
    }

    // Getting current list from repo
    Collection<RetailItemCommunication> currentList = ShoppingListRepository.getInstance().getProductList();

    for (RetailItemCommunication serverItem : serverList) {
      // Skip missing server items
      if (serverItem == null) {
        continue;
      }

      // Set updated price info
      RetailItemCommunication localItem = RetailItemCommunicationUtil.getProduct(serverItem.getItemNo(), currentList);
      // Only items already in the local list get a price flag. New server items are just added.
      if (localItem != null) {
        ShoppingListRepository.getInstance().setIsUpdatedPrice(localItem,
            ShoppingListSyncUtil.isPriceUpdated(localItem, serverItem));

      }

      ShoppingListProductRepository.getInstance().addProduct(serverItem);
    }
  }

  /**
   * Update/Add/Remove items from current shopping list with the items from latest shopping list
   *
   * @param productCollection             Latest shopping list items obtained from server
   * @param guestCurrentProductCollection Current shopping list items
   * @param shoppingBagId                 Id of the shopping list
   * @param shoppingBagName               Name of the shopping list
   * @param isLoginSync                   True if this update is part of the login sync
   */
  private void updateProductWithNotification(List<ShoppingBagItem> productCollection, Collection<RetailItemCommunication> guestCurrentProductCollection,
                                             String shoppingBagId, String shoppingBagName, boolean isLoginSync) {

    // Price flags are recomputed from scratch. An item matches when both its item number and item
    // type match a server item.
    ShoppingListRepository.getInstance().clearUpdatedPriceItems();

    // For each item in the current list that is also in the latest list, mark whether its price has been updated
    for (RetailItemCommunication currentGuestProduct : guestCurrentProductCollection) {
      RetailItemCommunication newProduct = ShoppingListSyncUtil.getProduct(currentGuestProduct.getItemNo(), currentGuestProduct.getItemType(), productCollection);
      if (newProduct != null) {
        ShoppingListRepository.getInstance().setIsUpdatedPrice(currentGuestProduct, ShoppingListSyncUtil.isPriceUpdated(currentGuestProduct, newProduct));
      }
    }

    // Applies the server items as the new list contents, with the bag id and name, telling the
    // repository whether this is a login sync.
    ShoppingListRepository.getInstance().updateCartAfterSync(productCollection, shoppingBagId, shoppingBagName, isLoginSync);
  }

  /**
   * Should notify registered listener on shopping list syncing status
   *
   * @param status Indicate pass or fail status as boolean
   */
  protected void notifyShoppingListUpdated(boolean status) {

    mHandler.post(() -> {
      for (ShoppingCartSyncListener listener : mSyncListeners) {
        listener.onShoppingListRefreshed(status);
      }
    });
  }

  protected void notifySessionExpired(boolean isLoginSync) {
    Timber.d("notifySessionExpired: isLoginSync: %b", isLoginSync);
    // Sync state is reset first, so pending events and offline items are dropped before logout.
    reset();
    // The user's email and bag id are read before logout, so listeners get the values of the
    // session that expired. A user must be present.
    String email = UserService.getInstance().getUser().getEmail();
    String shoppingBagId = ShoppingListRepository.getInstance().getShoppingBagId();

    UserService.getInstance().logout(isLoginSync);

    if (ShoppingCartManager.getInstance() != null) {
      ShoppingCartManager.getInstance().reset();
      ShoppingCartManager.getInstance().getGuestCookie();
    }

    mHandler.post(() -> {
      String userOrFamilyNbr = email;
      // A null or empty email is delivered as "".
      if (TextUtils.isEmpty(userOrFamilyNbr)) {
        userOrFamilyNbr = "";
      }

      if (Foreground.getInstance().isForeground()) {
        Timber.d("Notify session expired");
        for (SessionExpiredListener listener : mSessionExpiredListeners) {
          listener.onSessionExpired(userOrFamilyNbr, shoppingBagId);
        }
      } else {
        mUserOrFamilyNbr = userOrFamilyNbr;
        mSessionExpiredShoppingBagId = shoppingBagId;
        mIsPendingSessionExpiredEvent = true;
      }
    });
  }

  public boolean isLoginSyncInProcess() {
    return mLoginSyncInProgress;
  }

  protected void notifyShoppingListSyncStart() {
    mHandler.post(() -> {
      for (ShoppingCartSyncListener listener : mSyncListeners) {
        listener.onShoppingListSyncStarted();
      }
    });
  }

  protected void notifyLoginSync(ShoppingBags shoppingBags) {
    // Store the merge result and notify the listeners if it is not empty
    mShoppingListMergeResult = shoppingBags.getMergeValue();
    if (!TextUtils.isEmpty(mShoppingListMergeResult)) {
      mHandler.post(() -> {
        for (ShoppingCartMergeListener listener : mMergeListeners) {
          listener.onMerge(mShoppingListMergeResult);
        }
      });
    }
  }

  public void clearSyncMergeResult() {
    mShoppingListMergeResult = "";
  }

  /**
   * @return Merge result of the last login sync
   */
  public String getShoppingListMergeResult() {
    return mShoppingListMergeResult;
  }

  /**
   * Resets the sync state, clearing pending events and offline items
   */
  public void reset() {
    // Listeners are not notified. The state returns to NORMAL and no login sync is marked as
    // running.
    Timber.d("reset shopping cart, offline items: %d", mOfflineItemList.size());
    mLoginSyncInProgress = false;
    mShoppingListMergeResult = "";
    clearEvents();
    mOfflineItemList.clear();
    setState(SHOPPING_LIST_STATE.NORMAL);
  }

  public boolean isSLSyncInProcess() {
    return isShoppingListSyncInProgress() || mLoginSyncInProgress;
  }

  /**
   * Refreshes the shopping list, e.g. when the language changed
   *
   * @param showErrorToast false - If refresh call need to skip error toast while syncing failure
   */
  public boolean refreshSL(Context context, boolean showErrorToast) {
    // Returns false only when bag sync or stock check is disabled. It returns true even when no
    // event is posted because a sync is already running.
    Timber.d("refreshSL, isLoginSyncInProcess: %b, isShoppingListSyncInProgress: %b",
        isLoginSyncInProcess(), isShoppingListSyncInProgress());

    if (!AppConfigManager.getInstance().isSyncShoppingBag()) {
      if (context != null && showErrorToast) {
        UiUtil2.showCustomToast(R.string.synchronize_disable_message, context);
      }

      // Not need further sync
      return false;
    }

    if (!AppConfigManager.getInstance().isPerformStockCheck()) {
      if (context != null && showErrorToast) {
        UiUtil2.showCustomToast(R.string.stock_availabilty_service_disable_popup_message, context);
      }

      // Stock check disable while refreshing the cart, then no need to continue syncing
      return false;
    }

    if (!isLoginSyncInProcess() && !isShoppingListSyncInProgress()) {
      postShoppingListSyncEvent(new SyncEventModel("event_sync"));
    }

    return true;
  }

  public void addMergeListener(ShoppingCartMergeListener shoppingCartMergeListener) {
    mMergeListeners.add(shoppingCartMergeListener);
  }

  public void removeMergeListener(ShoppingCartMergeListener shoppingCartMergeListener) {
    mMergeListeners.remove(shoppingCartMergeListener);
  }

  public void addSyncListener(ShoppingCartSyncListener shoppingCartSyncListener) {
    mSyncListeners.add(shoppingCartSyncListener);
  }

  public void removeSyncListener(ShoppingCartSyncListener shoppingCartSyncListener) {
    mSyncListeners.remove(shoppingCartSyncListener);
  }

  public void addSessionExpiredListener(SessionExpiredListener sessionExpiredListener) {
    mSessionExpiredListeners.add(sessionExpiredListener);
  }

  public void removeSessionExpiredListener(SessionExpiredListener sessionExpiredListener) {
    mSessionExpiredListeners.remove(sessionExpiredListener);
  }

  /**
   * Method will trigger if the current language is changed.
   */
  @Override
  public void onLanguageChanged() {
    Timber.d("Language changed refresh shopping list");
    // With a null context no toast is shown, even though errors are suppressed anyway.
    refreshSL(null, false);
  }

  /**
   * Removes all pending events which needs to sync
   */
  protected abstract void clearEvents();

  /**
   * @return True if shopping list sync is currently processing, otherwise false
   */
  protected abstract boolean isShoppingListSyncInProgress();

  /**
   * @return True if sync is completed(i.e all sync-ing is totally finished and no pending requests should exist)
   * of current state of shopping list. Otherwise false
   */
  public abstract boolean isSyncCompleted();

  /**
   * Will add new sync-ing request to specific event which needs to be processed
   *
   * @param event Event which needs to process
   */
  public abstract void postShoppingListSyncEvent(SyncEventModel event);

  /**
   * Starts processing pending sync-ing if required
   */
  public abstract void startProcessingIfRequired();

  /**
   * Unregister from language change events
   */
  public void unregisterForLanguageChanges() {
    AppConfigManager.getInstance().unregisterLanguageListener(this);
  }

  // Type of shopping bag states
  public enum SHOPPING_LIST_STATE {
    LOGIN_SYNC,
    NORMAL
  }

  /**
   * Interface to notify the corresponding clients about the merge result after login sync-ing to server
   */
  public interface ShoppingCartMergeListener {
    void onMerge(String mergeMessage);
  }

  /**
   * Interface to notify the corresponding clients about the item sync-ing results to shopping list
   */
  public interface ShoppingCartSyncListener {
    void onShoppingListRefreshed(boolean status);

    void onShoppingListSyncStarted();
  }

  /**
   * Interface to notify the corresponding clients about the session is expired
   */
  public interface SessionExpiredListener {
    void onSessionExpired(String nbr, String shoppingBagId);
  }
}
