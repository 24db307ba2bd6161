/*
 * Runs a background queue of shopping list sync events that are stored through
 * ShoppingListRepository, and sends each event to the server in order. Callers add events with
 * postShoppingListSyncEvent or startLoginSyncService, which only persist them. The repository's
 * observed current event and startProcessingIfRequired both call processEventQueue, which keeps at
 * most one worker running on mExecutorService. The worker fetches the next event and hands login
 * events to processLoginEvent and all others to processShoppingListEvent, stopping at the first
 * failure. mFuture records whether a worker is running. Events refused with 403 or 404 are kept in
 * mSessionExpiredPendingEvents and queued again once an automatic login succeeds.
 */
package com.selravik.kompis.providers.shoppinglist.network.service;

import static java.net.HttpURLConnection.HTTP_FORBIDDEN;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_OK;

import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.browse.model.ProductListing;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.IkeaNetworkRequestThrowable;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppPreferenceManager;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListEventEntity;
import com.selravik.kompis.providers.shoppinglist.network.SyncEventModel;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBag;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBags;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import timber.log.Timber;

class ShoppingListSyncServiceRoom extends ShoppingListSyncService {
    /**
     * Number of seconds getShoppingListEventToProcess waits for the repository's future. On
     * timeout it returns null, which ends the worker loop as if the queue were empty.
     */
    private static final int EVENT_FUTURE_TIMEOUT = 10;
    private final ShoppingListRepository mShoppingListRepository;
    /**
     * Worker submitted by processEventQueue; null or done means idle. isSyncCompleted reads it
     * without the lock, and the worker sets it back to null itself before its final queue check.
     */
    private Future<?> mFuture;
    /**
     * Set only while an event_sync is being sent for a signed-in user, and reset after that event;
     * isShoppingListSyncInProgress reports it.
     */
    private boolean mSyncInProgress;

    protected ShoppingListSyncServiceRoom() {
        super();
        mShoppingListRepository = ShoppingListRepository.getInstance();
        // observeForever keeps this observer for as long as the object lives. Each non-null
        // current event calls processEventQueue, which returns early while a worker runs, so
        // adding events while the queue is busy never starts a second worker.
        mShoppingListRepository.getCurrentShoppingListEvent().observeForever(shoppingListEventEntity -> {
            Timber.d("shoppingListEventEntities updated, current: %s", shoppingListEventEntity);
            if (shoppingListEventEntity != null) {
                processEventQueue();
            }
        });
    }

    @Override
    public void postShoppingListSyncEvent(final SyncEventModel eventData) {
        Timber.d("postShoppingListSyncEvent, eventData: %s, mState: %s", eventData, mState);

        // "event_clear" is never stored; it empties the whole queue at once, so events still
        // waiting behind it are dropped as well.
        if ("event_clear".equals(eventData.getEvent())) {
            clearEvents();
        } else {
            // Other events are only persisted here; processing starts when the repository observer
            // in the constructor sees the new current event.
            ShoppingListEventEntity shoppingListEventEntity = new ShoppingListEventEntity(eventData);
            mShoppingListRepository.addSyncEvent(shoppingListEventEntity);
        }
        Timber.d("sync service request for event processing. with data: %s", eventData);
    }

    /**
     * Queues the login sync, which posts the guest's list to the signed-in user's bags.
     */
    @Override
    public void startLoginSyncService(boolean autoLogin) {
        // The flag picks the event type; only the auto-login type makes processLoginEvent replay
        // the session-expired pending events after it succeeds.
        postShoppingListSyncEvent(new SyncEventModel(
                autoLogin ? SyncEventModel.EVENT_AUTO_LOGIN_SYNC : SyncEventModel.EVENT_LOGIN_SYNC));
    }

    @Override
    public void startProcessingIfRequired() {
        // Can be called repeatedly, since processEventQueue returns early while a worker is
        // running.
        processEventQueue();
    }

    /**
     * Synchronized so two callers cannot both see an idle mFuture and submit two workers. This
     * method only checks and submits; all event handling happens on the executor thread.
     */
    private synchronized void processEventQueue() {
        Future<?> future = mFuture;
        if (future != null && !future.isDone()) {
            Timber.d("Already processing events, ignore new request");
            return;
        }

        mFuture = mExecutorService.submit(() -> {
            // Starts as true so that an empty queue reports success to notifyShoppingListUpdated.
            boolean isSuccessful = true;
            ShoppingListEventEntity shoppingListEventEntity = getShoppingListEventToProcess();
            while (shoppingListEventEntity != null) {
                Timber.d("Process event: %s", shoppingListEventEntity);
                String eventType = shoppingListEventEntity.getSyncEventModel().getEvent();
                if (eventType.equalsIgnoreCase("event_login_sync")
                        || eventType.equalsIgnoreCase("event_auto_login_sync")) {
                    isSuccessful = processLoginEvent(shoppingListEventEntity);
                } else {
                    isSuccessful = processShoppingListEvent(shoppingListEventEntity);
                }
                Timber.d("Event processed, isSuccessful: %b", isSuccessful);

                // Breaking here leaves anything still queued for a later trigger, so no event is
                // sent after one that failed.
                if (!isSuccessful) {
                    Timber.w("Processing event failed, stop processing queue");
                    break;
                }
                shoppingListEventEntity = getShoppingListEventToProcess();
            }

            // Cleared before the final check so the recursive processEventQueue call below finds
            // the worker idle and submits a new one instead of returning early.
            mFuture = null;
            notifyShoppingListUpdated(isSuccessful);
            // An event queued between the last fetch and clearing mFuture was skipped by the
            // observer, so check the queue once more.
            if (isSuccessful && getShoppingListEventToProcess() != null) {
                processEventQueue();
            }
        });
    }

    /**
     * Blocks the worker thread for up to EVENT_FUTURE_TIMEOUT seconds on the repository future. A
     * timeout, interruption or execution failure is logged and yields null, which the loop treats
     * as an empty queue.
     */
    private ShoppingListEventEntity getShoppingListEventToProcess() {
        Future<ShoppingListEventEntity> shoppingListEventFuture =
                ShoppingListRepository.getInstance().getShoppingListEventToProcess();
        ShoppingListEventEntity shoppingListEvent = null;
        try {
            shoppingListEvent = shoppingListEventFuture.get(EVENT_FUTURE_TIMEOUT, TimeUnit.SECONDS);
            Timber.d("Get shopping list event to process: %s", shoppingListEvent);
        } catch (TimeoutException | InterruptedException | ExecutionException ex) {
            Timber.e(ex, "Waiting for the event future timed out");
        }
        return shoppingListEvent;
    }

    @Override
    protected void clearEvents() {
        mShoppingListRepository.clearSyncEvents();
    }

    /**
     * Perform a sync with the server by processing the post request. On the response, the shopping bag with items
     * is updated in the db.
     */
    private boolean processLoginEvent(final ShoppingListEventEntity shoppingListEventEntity) {
        // mLoginSyncInProgress is inherited state that is raised for the length of the login
        // request and cleared after both catch blocks.
        mLoginSyncInProgress = true;
        ShoppingBags shoppingBags = null;
        boolean isSuccessful = false;
        try {
            notifyShoppingListSyncStart();

            User user = UserService.getInstance().getUser();

            // The locally stored items are posted with the user, and the server's reply holds the
            // bags that are used below.
            List<ShoppingBagRequestItem> postItemList = getPostDataForSync();
            shoppingBags = ShoppingListNetworkService.getInstance().syncShoppingList(user, postItemList);
            Timber.d("processLoginSync, user logged in: %b, shoppingBags: %s,", user.isLoggedIn(), shoppingBags);
            isSuccessful = true;
            // For a user who is not logged in, the queue is dropped and the event counts as
            // successful, unless no bags came back, in which case the fallback below overrides the
            // result.
            if (!user.isLoggedIn()) {
                clearEvents();
            } else if (shoppingBags == null) {
                isSuccessful = false;
                Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(HTTP_OK,
                        shoppingListEventEntity.getSyncEventModel().getEvent(), "Login sync shopping list, "
                                + "returned no bags");
            } else {
                // Only the first bag that has items is written to the local list, and its id and
                // name become the local bag's id and name.
                ShoppingBag lastShoppingList = shoppingBags.getFirstShoppingListWithItems();
                if (lastShoppingList == null) {
                    String eventType = shoppingListEventEntity.getSyncEventModel().getEvent();
                    Timber.e("No bag with items during login, event: %s", eventType);
                    Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(HTTP_OK, eventType, "Login sync" + " shopping list, returned no bag with items");
                    isSuccessful = false;
                } else {
                    String bagId = lastShoppingList.getBagId();
                    String bagName = lastShoppingList.getBagName();
                    List<ShoppingBagItem> shoppingListItems = shoppingBags.getShoppingBagItemList(bagId);
                    Timber.d("processLoginSync, bagName: %s, shoppingBagItemList: %s", bagName, shoppingListItems);

                    updateShoppingList(shoppingListItems, bagId, bagName, true);

                    notifyLoginSync(shoppingBags);
                    // The full list of bag references from the reply is handed to
                    // ShoppingBagsManager as its data.
                    ShoppingBagsManager.getInstance().setData(shoppingBags.getShoppingBagRefList().getShoppingBagRef());
                }
            }
        } catch (IkeaNetworkRequestThrowable ex) {
            String event = shoppingListEventEntity.getSyncEventModel().getEvent();
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(ex.getStatusCode(), event);
            Timber.e("Login sync error, event: %s", event);
            isSuccessful = false;
        } catch (Exception ex) {
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, ex.getMessage());
            Timber.e(ex);
            isSuccessful = false;
        }
        // Reset here, after both catch blocks, so the flag is cleared on every path, including an
        // unexpected exception.
        mLoginSyncInProgress = false;

        //In case of login sync failure we show last saved offline shopping list
        if (shoppingBags == null) {
            isSuccessful = false;
            clearEvents();
            mOfflineItemList = getPostDataForSync();
            Timber.d("processLoginSync mOfflineItemList size: %d", mOfflineItemList.size());
            setState(SHOPPING_LIST_STATE.NORMAL);
            // Force logout
            UserService.getInstance().logout(true);
        }

        // If bags came back but none held items, the event is neither deleted nor cleared, so it
        // stays at the head of the queue.
        if (isSuccessful) {
            mShoppingListRepository.deleteEvent(shoppingListEventEntity);
            setState(SHOPPING_LIST_STATE.NORMAL);
            // After an automatic login, process the events that were pending when the session expired
            if (shoppingListEventEntity.getSyncEventModel().getEvent().equalsIgnoreCase("event_auto_login_sync")) {
                processSessionExpiredPendingEvents();
            }
        }

        return isSuccessful;
    }

    /**
     * Sends a single shopping list event to the SL server.
     */
    private boolean processShoppingListEvent(final ShoppingListEventEntity shoppingListEventEntity) {
        // Sends one non-login event and reports whether it succeeded, so the worker loop in
        // processEventQueue can decide whether to continue.
        notifyShoppingListSyncStart();
        String eventType = shoppingListEventEntity.getSyncEventModel().getEvent();
        SyncEventModel syncEventModel = shoppingListEventEntity.getSyncEventModel();
        User user = UserService.getInstance().getUser();

        StoreRef store = AppConfigManager.getInstance().getFavStore();
        String storeId = null;
        if (store != null) {
            storeId = store.getStoreNo();
        }

        ShoppingListRepository shoppingListRepository = ShoppingListRepository.getInstance();
        String bagId = shoppingListRepository.getShoppingBagId();
        Timber.d("processOtherSLEvent, bagId: %s, shoppingListEventEntity: %s, isUserLoggedIn: %b", bagId,
                shoppingListEventEntity, user.isLoggedIn());

        // Item events need a bag id. Without one, the queue is dropped and the event is replaced
        // by an event_sync that carries the same items and is handled at once by recursion. The
        // recursion ends because event_sync passes this check.
        if (TextUtils.isEmpty(bagId) && !eventType.equals("event_sync") && !eventType.equals("event_create_list")) {
            Timber.e("processOtherEvent called with empty bag id, clear queue and sync. Event: %s", eventType);
            clearEvents();
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, eventType,
                    "Bag id is empty, perform sync instead");
            syncEventModel = new SyncEventModel(syncEventModel.getItems(), "event_sync");
            return processShoppingListEvent(new ShoppingListEventEntity(syncEventModel));
        }

        boolean isSuccessful = true;
        // The only event sent for a guest is event_sync. It fetches product data for the local
        // items, updates stock for the favourite store and the guest list. Any other guest event
        // clears the queue but still returns true, so the loop moves on to an empty queue.
        if (!user.isLoggedIn()) {
            if ("event_sync".equals(eventType)) {
                try {
                    ProductListing productListing = ShoppingListNetworkService.getInstance().getGuestShoppingBagsSync(getPostDataForSync());
                    if (productListing != null) {
                        updateStockAvailability(productListing.getRetailItemComm(), storeId, true);
                        updateGuestShoppingList(productListing.getRetailItemComm());
                    } else {
                        Timber.d("No shopping list items to sync for non logged in user");
                    }
                    isSuccessful = true;

                } catch (IOException ex) {
                    Timber.d(ex, "Get GuestShoppingBagsSync api failed due to network timeout.");
                    isSuccessful = false;
                } catch (IkeaNetworkRequestThrowable kex) {
                    Timber.w(kex, "Get GuestShoppingBagsSync api failed with error");
                    isSuccessful = false;
                }
                // A guest sync event is deleted whether or not the request worked.
                mShoppingListRepository.deleteEvent(shoppingListEventEntity);
                return isSuccessful;
            } else {
                Timber.e("Processing sync event when not logged in. Event: %s", eventType);
                clearEvents();
                return isSuccessful;
            }
        }

        // Each case sends one request. An exception skips the success path, so the event is not
        // deleted at the end.
        try {
            switch (eventType) {
                case "event_add":
                    ShoppingListNetworkService.getInstance().addItemSync(syncEventModel, user);
                    break;
                case "event_update":
                    ShoppingListNetworkService.getInstance().updateItemSync(syncEventModel, user);
                    break;
                case "event_remove":
                    ShoppingListNetworkService.getInstance().removeItemSync(syncEventModel, user);
                    break;
                case "event_delete_fav":
                    ShoppingListNetworkService.getInstance().removeFavouriteList(user);
                    break;
                case "event_sync":
                    mSyncInProgress = true;
                    ShoppingBags shoppingBags;
                    // With a known bag id only that bag is fetched. Without one, the event's items
                    // are posted through syncShoppingList, the same call processLoginEvent uses,
                    // and the failure tracker records it.
                    if (!TextUtils.isEmpty(bagId)) {
                        shoppingBags = ShoppingListNetworkService.getInstance().getShoppingListItems(getUserId(), getSessionKey(), bagId);
                    } else {
                        shoppingBags = ShoppingListNetworkService.getInstance().syncShoppingList(user, syncEventModel.getItems());
                        Timber.w("Sync called without any bag id, do a 'login' sync");
                        Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(HTTP_OK, shoppingListEventEntity.getSyncEventModel().getEvent(), "Sync called " + "without any bag id, do a 'login' sync");

                    }

                    // If the user is no longer logged in after the request, the event ends as
                    // successful and the local list is left unchanged.
                    if (!user.isLoggedIn()) {
                        break;
                    }

                    if (shoppingBags != null) {
                        ShoppingBag shoppingBag = shoppingBags.getFirstShoppingListWithItems();

                        if (shoppingBag != null) {
                            // bagId is replaced by the id of the server's first bag with items,
                            // and that id is used to pick the items and name the local list.
                            bagId = shoppingBag.getBagId();
                            String bagName = shoppingBag.getBagName();
                            List<ShoppingBagItem> shoppingBagItemList = shoppingBags.getShoppingBagItemList(bagId);

                            // Update sync stock of events here.
                            updateStockInfo(shoppingBagItemList, storeId);
                            updateShoppingList(shoppingBagItemList, bagId, bagName, false);
                        } else {
                            isSuccessful = false;
                        }
                    } else {
                        Timber.e("Unable to get shopping bags");
                        Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(HTTP_OK, shoppingListEventEntity.getSyncEventModel().getEvent());
                        isSuccessful = false;
                    }
                    break;
                case "event_create_list":
                    // The list id comes from the stored guest default favourite, while the user id
                    // and session key are read fresh from UserService.
                    String wishListId = AppPreferenceManager.getInstance().getGuestDefaultFav();
                    String userId = UserService.getInstance().getUser().getUserId();
                    String sessionKey = UserService.getInstance().getUser().getSessionKey();
                    ShoppingListNetworkService.getInstance().createWishlist(wishListId, userId, sessionKey, syncEventModel.getItems());
                    break;
                default:
                    Timber.e("processOtherSLEvent, unknown event: %s", eventType);
                    isSuccessful = false;
                    break;
            }
        } catch (IkeaNetworkRequestThrowable ex) {
            int statusCode = ex.getStatusCode();

            // 403 and 404 are treated as an expired session. Any event except event_sync is
            // remembered for replay, the queue is dropped and the session-expired notice is sent.
            // isSuccessful stays true, so the event is also deleted below and the worker loop
            // carries on with an empty queue.
            switch (statusCode) {
                case HTTP_FORBIDDEN:
                case HTTP_NOT_FOUND:
                    Timber.d("Session expired code when processing event, add to pending events");
                    if (!"event_sync".equals(eventType)) {
                        mSessionExpiredPendingEvents.add(syncEventModel);
                    }
                    clearEvents();
                    notifySessionExpired(false);
                    break;
                // Any other status code is tracked as a failure with its code, and the queue is
                // dropped.
                default:
                    Timber.d("Not implemented status code %d", statusCode);
                    isSuccessful = false;
                    clearEvents();
                    Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(statusCode, shoppingListEventEntity.getSyncEventModel().getEvent(), "Unhandled status code");
            }

        } catch (IOException ex) {
            isSuccessful = false;
            clearEvents();
            Timber.w(ex, "Request exception when processing event: %s", eventType);
        } catch (Exception ex) {
            isSuccessful = false;
            clearEvents();
            Timber.e(ex, "Unable to process event: %s", eventType);
        }

        // On the exception paths isSuccessful is false, so nothing is deleted here, although those
        // paths have already cleared the queue.
        if (isSuccessful) {
            mShoppingListRepository.deleteEvent(shoppingListEventEntity);
        }
        // mSyncInProgress is reset for every event_sync outcome, including thrown exceptions,
        // because those are caught above.
        if ("event_sync".equals(eventType)) {
            mSyncInProgress = false;
        }
        return isSuccessful;
    }

    /**
     * An empty user id marks a guest, so the guest session key is returned instead; getUserId
     * below falls back the same way.
     */
    private String getSessionKey() {
        final User user = UserService.getInstance().getUser();
        if (TextUtils.isEmpty(user.getUserId())) {
            return UserService.getInstance().getGuestSessionKey();
        } else {
            return user.getSessionKey();
        }
    }

    /**
     * Returns the guest session id in place of a user id when no user id is set, so
     * getShoppingListItems receives a matching pair with getSessionKey.
     */
    private String getUserId() {
        final User user = UserService.getInstance().getUser();
        if (TextUtils.isEmpty(user.getUserId())) {
            return UserService.getInstance().getGuestSessionId();
        } else {
            return user.getUserId();
        }
    }

    @Override
    public boolean isSyncCompleted() {
        // Copied to a local so that the worker setting mFuture to null cannot cause a failure
        // between the null check and isDone.
        Future<?> future = mFuture;
        return future == null || future.isDone();
    }

    @Override
    protected boolean isShoppingListSyncInProgress() {
        return mSyncInProgress;
    }

    /**
     * Runs on the worker after a successful auto-login. It re-adds each remembered event in its
     * original order, adds one event_sync after them, and empties the list. The processEventQueue
     * call returns early because this worker is still running, so the running loop's next fetch
     * picks up the new events.
     */
    private void processSessionExpiredPendingEvents() {
        Timber.d("processSessionExpiredPendingEvents, size: %d", mSessionExpiredPendingEvents.size());
        if (!mSessionExpiredPendingEvents.isEmpty()) {
            for (SyncEventModel syncEventModel : mSessionExpiredPendingEvents) {
                mShoppingListRepository.addSyncEvent(new ShoppingListEventEntity(syncEventModel));
            }
            // Add a sync event after the pending events
            mShoppingListRepository.addSyncEvent(new ShoppingListEventEntity(new SyncEventModel("event_sync")));
            mSessionExpiredPendingEvents.clear();

            processEventQueue();
        }
    }

}
