/*
 * Coordinates the shopping list across a local database, an in-memory ShoppingList cart,
 * ShoppingListProductRepository and a remote sync service. Writes to each of the three tables
 * (item errors, sync events, list items) are queued on a separate single-thread executor, so work
 * on one table runs in submission order and off the caller's thread. Reads are DAO LiveData, three
 * of which are republished through MediatorLiveData fields wired in the constructor. Item changes
 * typically refresh error rows, the product repository and FavouriteListIdManager, post a sync
 * event when the user is logged in, and then write the item table. init must run before
 * getInstance, which otherwise throws.
 */
package com.selravik.kompis.providers.shoppinglist;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.selravik.kompis.base.FavouriteListIdManager;
import com.selravik.kompis.base.analytics.CartAndWishlistAnalytics;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.DataPersister;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.instocksubscription.repository.InStockSubscriptionRepository;
import com.selravik.kompis.providers.shoppinglist.db.dao.ShoppingListItemDao;
import com.selravik.kompis.providers.shoppinglist.db.entity.ItemErrorEntity;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListChildEntity;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListEventEntity;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.providers.shoppinglist.network.SyncEventModel;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import timber.log.Timber;

/**
 * Central class that works as a coordinator between the local database and the shopping bag
 * synchronization services. To perform back end operations retrieve an instance of this class by
 * calling {@link #getInstance()}
 */
public class ShoppingListRepository {

    public static final String SPR_ITEM_TYPE = "SPR";
    public static final String SELF_SERVICE_DEPARTMENT = "Self-Service";
    public static final String CONTACT_STAFF_DEPARTMENT = "CONTACT STAFF";

    /**
     * Name of the persisted legacy list file; the constructor loads it once, merges any entries
     * into the database and then resets it.
     */
    private static final String FILE_NAME_SL_LIST = "sllist";
    /**
     * Set by init on first call or replaced by setTestMockRepository.
     */
    private static ShoppingListRepository sInstance;


    /**
     * In-memory view of the list; it is fed every item-table emission by the observer registered
     * in the constructor, and many methods below only delegate to it.
     */
    private final ShoppingList mShoppingCart;

    private final ShoppingListDatabase mDatabase;

    /* All manipulation to the shopping list error table must be done with an ExecutorService to
     * ensure the integrity of the operations */
    private final ExecutorService mExecutorShoppingListErrorsDao =
            Executors.newSingleThreadExecutor();

    /**
     * Serializes sync-event inserts, deletes and the event-to-process query, so a query submitted
     * after addSyncEvent runs after that insert.
     */
    private final ExecutorService mExecutorShoppingListSyncDao =
            Executors.newSingleThreadExecutor();

    /**
     * Serializes item-table work; some tasks run read-then-write sequences that must not
     * interleave with other item writes.
     */
    private final ExecutorService mExecutorShoppingListItemsDao =
            Executors.newSingleThreadExecutor();

    /**
     * Republishes the distinct error list from the DAO; callers get the same instance for the
     * repository's lifetime.
     */
    private final MediatorLiveData<List<ItemErrorEntity>> mShoppingListErrors =
            new MediatorLiveData<>();

    /**
     * Republishes the DAO's current sync event through one long-lived object.
     */
    private final MediatorLiveData<ShoppingListEventEntity> mCurrentShoppingListEvent =
            new MediatorLiveData<>();

    /**
     * Republishes every item-list emission; the cart observer in the constructor is attached to
     * this mediator.
     */
    private final MediatorLiveData<List<ShoppingListItemEntity>> mShoppingListItems =
            new MediatorLiveData<>();

    /**
     * Application context, because init passes getApplicationContext to the constructor.
     */
    private final Context mContext;


    /**
     * Wires the mediators first, then builds the cart, migrates persisted data and finally
     * registers the cart observer, so the observer always finds the mediator and cart in place.
     */
    private ShoppingListRepository(final Context context, final boolean useInMemoryDatabase) {
        mContext = context;
        mDatabase = ShoppingListDatabase.getInstance(context, useInMemoryDatabase);

        // Init different data depending on which table they belong to
        LiveData<List<ItemErrorEntity>> itemErrors =
                mDatabase.getShoppingListErrorsDao().loadShoppingListErrorsDistinct();
        // Each DAO emission is forwarded unchanged.
        mShoppingListErrors.addSource(itemErrors, mShoppingListErrors::setValue);

        LiveData<ShoppingListEventEntity> currentShoppingListEventLiveData =
                mDatabase.getShoppingListSyncDao().getCurrentShoppingListEvent();
        mCurrentShoppingListEvent.addSource(currentShoppingListEventLiveData,
                mCurrentShoppingListEvent::setValue);

        LiveData<List<ShoppingListItemEntity>> shoppingListItemsLiveData =
                mDatabase.getShoppingListItemDao().getShoppingListItemsLiveData();
        mShoppingListItems.addSource(shoppingListItemsLiveData, mShoppingListItems::setValue);

        mShoppingCart = new ShoppingList(context);

        // Load previously stored data into database
        DataPersister<RetailItemCommunication> shoppingListPersister = new DataPersister<>(context,
                FILE_NAME_SL_LIST, RetailItemCommunication.class);
        // Items saved in the legacy file format, if any remain from earlier storage.
        List<RetailItemCommunication> previousShoppingList = shoppingListPersister.load();
        if (!previousShoppingList.isEmpty()) {
            // The merge only queues the database insert on the items executor; the reset below
            // runs immediately after queuing, without waiting for that insert to finish.
            shoppingListMerge(previousShoppingList);
            // Clearing the file makes the migration happen at most once per stored list.
            shoppingListPersister.reset();
        }

        /* Once the products are loaded, the shopping cart is kept up to date with the items
         * stored in the database */
        ShoppingListProductRepository.getInstance().registerProductsLoaded(() ->
            getShoppingListItems().observeForever(items -> {
                // The observer is attached with observeForever and never removed, so it lives as
                // long as this singleton.
                Timber.d("Products in shopping list updated: %s", items);
                // Keeps the in-memory cart matching the item table after each change.
                mShoppingCart.updateItems(items);
            })
        );
    }


    /**
     * Throws IllegalStateException until init has created the instance.
     */
    public static synchronized ShoppingListRepository getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Must be initialized before using");
        }
        return sInstance;
    }

    /**
     * ShoppingListProductRepository is initialised first because the constructor calls its
     * getInstance; that init runs on every call, while the repository is created only once, so
     * useInMemoryDatabase from later calls has no effect.
     */
    public static synchronized void init(
            final Context applicationContext, final boolean useInMemoryDatabase) {
        Timber.d("Init, isInMemory: %b, sInstance: %s", useInMemoryDatabase, sInstance);
        ShoppingListProductRepository.init(applicationContext);
        if (sInstance == null) {
            sInstance = new ShoppingListRepository(
                    applicationContext.getApplicationContext(), useInMemoryDatabase);
        }
    }

    public MediatorLiveData<List<ItemErrorEntity>> getShoppingListErrors() {
        return mShoppingListErrors;
    }

    public MediatorLiveData<ShoppingListEventEntity> getCurrentShoppingListEvent() {
        return mCurrentShoppingListEvent;
    }

    public MediatorLiveData<List<ShoppingListItemEntity>> getShoppingListItems() {
        return mShoppingListItems;
    }

    /**
     * Returns the DAO query directly rather than a mediator, so each call gets the LiveData the
     * DAO hands out.
     */
    public LiveData<List<ItemErrorEntity>> getShoppingListUnavailableOnline() {
        return mDatabase.getShoppingListErrorsDao().getProductsUnavailableOnline();
    }

    /**
     * Wraps the query in a FutureTask run on the sync executor, so it sees every sync write queued
     * before it; calling get on the result blocks until the query has run.
     */
    public Future<ShoppingListEventEntity> getShoppingListEventToProcess() {
        FutureTask<ShoppingListEventEntity> futureTask = new FutureTask<>(
                new Callable<ShoppingListEventEntity>() {
                    @Override
                    public ShoppingListEventEntity call () {
                        ShoppingListEventEntity eventToProcess =
                                mDatabase.getShoppingListSyncDao().getShoppingListEventToProcess();
                        Timber.d("getShoppingListEventToProcess, event: %s", eventToProcess);
                        return eventToProcess;
                    }
                });
        mExecutorShoppingListSyncDao.execute(futureTask);
        return futureTask;
    }

    /**
     * Queued on the errors executor like every other error-table write, so it runs after earlier
     * queued error updates.
     */
    public void deleteShoppingListErrors() {
        mExecutorShoppingListErrorsDao.execute(() -> {
            Timber.d("deleteAll");
            mDatabase.getShoppingListErrorsDao().deleteAllErrors();
        });
    }

    /**
     * Item number and type form the error row key; without both the update is skipped and only
     * logged.
     */
    public void setIsLowOrOutOfStock(final RetailItemCommunication item) {
        final String itemNo = item.getItemNo();
        final String itemType = item.getItemType();
        if (TextUtils.isEmpty(itemNo) || TextUtils.isEmpty(itemType)) {
            Timber.e("Unable to update errors, invalid product: %s", item);
            return;
        }
        mExecutorShoppingListErrorsDao.execute(() -> {
            // Both flags are computed on the executor thread from the item passed in, so they
            // reflect the item's state when the task runs.
            ItemErrorEntity error = new ItemErrorEntity(itemNo, itemType);
            error.setIsOutOfStock(ProductService.isLowOrOutOfStock(item));
            // The unavailable-online flag is the negation of isOnlineSellable; for example a
            // sellable item gets false.
            error.setIsUnavailableOnline(!item.isOnlineSellable());

            mDatabase.getShoppingListErrorsDao().setIsOutOfStock(error);
        });
    }

    /**
     * Records only the price-changed flag for the item key; an empty number or type skips the
     * write.
     */
    public void setIsUpdatedPrice(final RetailItemCommunication retailItemCommunication,
                                  final boolean isPriceChanged) {
        final String itemNo = retailItemCommunication.getItemNo();
        final String itemType = retailItemCommunication.getItemType();
        if (TextUtils.isEmpty(itemNo) || TextUtils.isEmpty(itemType)) {
            Timber.e("Unable to update errors, invalid product: %s",
                    retailItemCommunication);
            return;
        }

        mExecutorShoppingListErrorsDao.execute(() -> {
            ItemErrorEntity error = new ItemErrorEntity(itemNo, itemType);
            error.setIsUpdatedPrice(isPriceChanged);
            mDatabase.getShoppingListErrorsDao().setIsUpdatedPrice(error);
        });
    }

    public void clearIsLowOrOutOfStock() {
        mExecutorShoppingListErrorsDao.execute(() -> {
            Timber.d("clearIsLowOrOutOfStock");
            mDatabase.getShoppingListErrorsDao().clearIsOutOfStock();
        });
    }

    public void clearUpdatedPriceItems() {
        mExecutorShoppingListErrorsDao.execute(() -> {
            Timber.d("clearUpdatedPriceItems");
            mDatabase.getShoppingListErrorsDao().clearUpdatedPriceItems();
        });
    }

    /**
     * Private helper used by single-item delete and by collected-item removal; it removes the
     * error rows matching the given keys.
     */
    private void deleteShoppingListError(final List<ItemErrorEntity> items) {
        mExecutorShoppingListErrorsDao.execute(() -> {
            Timber.d("clearUpdatedPriceItems");
            mDatabase.getShoppingListErrorsDao().deleteErrors(items);
        });
    }

    public void clearSyncEvents() {
        mExecutorShoppingListSyncDao.execute(() -> {
            Timber.d("clearSyncEvents");
            mDatabase.getShoppingListSyncDao().deleteAllEvents();
        });
    }

    /**
     * Queued on the sync executor, so a later getShoppingListEventToProcess call sees this event.
     */
    public void addSyncEvent(ShoppingListEventEntity shoppingListEvent) {
        mExecutorShoppingListSyncDao.execute(() -> {
            Timber.d("addSyncEvent, event: %s", shoppingListEvent);
            mDatabase.getShoppingListSyncDao().insertSyncItem(shoppingListEvent);
        });
    }

    public void deleteEvent(ShoppingListEventEntity shoppingListEvent) {
        mExecutorShoppingListSyncDao.execute(() -> {
            Timber.d("deleteEvent, event: %s", shoppingListEvent);
            mDatabase.getShoppingListSyncDao().delete(shoppingListEvent);
        });
    }

    /**
     * The given quantity becomes the stored quantity, not an increment, because the add path
     * passes it straight to the update path.
     */
    @Deprecated
    public void addShoppingListItem(final RetailItemCommunication item,
                                    final int quantity,
                                    final ServiceCallback<Void> callbackCallback) {
        doAddShoppingListItem(item, quantity, callbackCallback);
    }

    /**
     * Always syncs with the server when the user is logged in.
     */
    public void updateShoppingListItem(final RetailItemCommunication item,
            final int quantity) {
        doUpdateShoppingListItem(item, quantity, true, null);
    }

    @Deprecated
    public void updateShoppingListItem(final RetailItemCommunication item,
            final int quantity, final ServiceCallback<Void> callbackCallback) {
        doUpdateShoppingListItem(item, quantity, true, callbackCallback);
    }

    private void doAddShoppingListItem(final RetailItemCommunication item,
                                       final int quantityToBeAdded,
                                       final ServiceCallback<Void> serviceCallback) {
        doUpdateShoppingListItem(item, quantityToBeAdded, true,  serviceCallback);
    }

    /**
     * Shared add/update path: it converts the item, rejects invalid input, updates errors,
     * favourites and the product repository, optionally syncs and tracks usage, then queues the
     * database insert. The callback gets callbackDone(null, null) on every path, so it signals
     * completion only, not success.
     */
    private void doUpdateShoppingListItem(final RetailItemCommunication item,
                                          final int quantity,
                                          final boolean doSyncWithServer,
                                          final ServiceCallback<Void> serviceCallback) {
        final ShoppingListItemEntity shoppingListItem =
                ShoppingListItemEntity.convert(item, quantity);

        // A null conversion result ends the call before any state changes.
        if (shoppingListItem == null) {
            if (serviceCallback != null) {
                serviceCallback.callbackDone(null, null);
            }
            return;
        }

        // A zero or negative quantity is rejected here rather than deleting the item; deletion
        // goes through deleteShoppingListItem.
        if (quantity <= 0) {
            Timber.e("Trying to add/update an item in shopping list with quantity: %d", quantity);
            if (serviceCallback != null) {
                serviceCallback.callbackDone(null, null);
            }
            return;
        }

        if (item.getItemNo() != null) {
            FavouriteListIdManager.INSTANCE.addProduct(item.getItemNo());
        }

        final List<ShoppingListChildEntity> items = ShoppingListChildEntity.convert(item);
        // The previous quantity comes from the in-memory cart and is read before the insert is
        // queued, so it still reflects the state before this change.
        int oldQuantity = mShoppingCart.getItemQuantity(shoppingListItem.getProductNo(),
                shoppingListItem.getType());

        // Runs on the errors executor, so there is no ordering between this error update and the
        // item insert below.
        setIsLowOrOutOfStock(item);

        ShoppingListProductRepository.getInstance().addProduct(item);

        // When false (addShoppingListItemNoServerSync), both the server event and usage tracking
        // are skipped.
        if (doSyncWithServer) {
            if (UserService.getInstance().getUser().isLoggedIn()) {
                startSynchronizeWithShoppingCartService(
                        Collections.singletonList(shoppingListItem), "event_add");
            }
            // Going from 3 to 5 tracks an add with old quantity 3 and new quantity 5; going from 5
            // to 2 tracks a removal of 3; an equal quantity tracks a removal of 0.
            if (quantity > oldQuantity) {
                UsageTracker.i().addToSL(true, oldQuantity, item, mShoppingCart.getShoppingBagId(),
                quantity);
            } else {
                UsageTracker.i().removeFromToSL(oldQuantity - quantity, item,
                    mShoppingCart.getShoppingBagId());
            }
        }

        // The insert, the analytics call and the callback all run on the items executor thread, so
        // the callback fires only after the row is written.
        mExecutorShoppingListItemsDao.execute(() -> {
            Timber.d("addShoppingListItem, item: %s", shoppingListItem);
            mDatabase.getShoppingListItemDao().insertProduct(shoppingListItem, items);
            CartAndWishlistAnalytics.trackAddToCartOrWishlist(item, false, false);

            if (serviceCallback != null) {
                serviceCallback.callbackDone(null, null);
            }
        });
    }

    /**
     * The entity is built with quantity 1; its product number and type identify the rows to delete
     * and the items sent in the remove event.
     */
    public void deleteShoppingListItem(final RetailItemCommunication item) {
        final ShoppingListItemEntity shoppingListItem =
                ShoppingListItemEntity.convert(item, 1);
        if (shoppingListItem == null) {
            return;
        }

        // Error rows for the item are removed on the errors executor, separately from the item
        // delete queued at the end.
        deleteShoppingListError(Collections.singletonList(new ItemErrorEntity(
                shoppingListItem.getProductNo(), shoppingListItem.getType())));

        if (UserService.getInstance().getUser().isLoggedIn()) {
            startSynchronizeWithShoppingCartService(
                    Collections.singletonList(shoppingListItem), "event_remove");
        }

        ShoppingListProductRepository.getInstance().removeProduct(item.getItemNo(), item.getItemType());

        if (item.getItemNo() != null) {
            FavouriteListIdManager.INSTANCE.removeProduct(item.getItemNo());
        }

        // Uses the removal overload that takes no quantity, unlike the update path.
        UsageTracker.i().removeFromToSL(item, getShoppingBagId());

        mExecutorShoppingListItemsDao.execute(() -> {
            Timber.d("deleteShoppingListItem, item: %s", shoppingListItem);
            mDatabase.getShoppingListItemDao().delete(shoppingListItem);
        });
    }

    /**
     * Each valid item is deleted in its own queued task, and one event_delete_fav sync event
     * covers all of them; items whose conversion fails are skipped both locally and in the event.
     * Error rows and usage tracking are not touched here.
     */
    public void deleteShoppingList(final List<RetailItemCommunication> list) {
        List<ShoppingListItemEntity> syncItems = new ArrayList<>();
        for (RetailItemCommunication item : list) {
            final ShoppingListItemEntity shoppingListItem =
                    ShoppingListItemEntity.convert(item, 1);
            if (shoppingListItem == null) {
                continue;
            }
            ShoppingListProductRepository.getInstance().removeProduct(item.getItemNo(), item.getItemType());
            mExecutorShoppingListItemsDao.execute(
                    () -> {
                        Timber.d("deleteShoppingListItem, item: %s", shoppingListItem);
                        mDatabase.getShoppingListItemDao().delete(shoppingListItem);
                    });
            if (item.getItemNo() != null) {
                FavouriteListIdManager.INSTANCE.removeProduct(item.getItemNo());
            }
            syncItems.add(shoppingListItem);
        }
        // For an empty or fully invalid list, a logged-in user still gets a sync event with an
        // empty item list.
        if (UserService.getInstance().getUser().isLoggedIn()) {
            startSynchronizeWithShoppingCartService(syncItems, "event_delete_fav");
        }
    }
    /**
     * Same steps as deleteShoppingList, but the batch is sent as an event_remove sync event.
     */
    public void deleteShoppingListMultipleItems(final List<RetailItemCommunication> list) {
        List<ShoppingListItemEntity> syncItems = new ArrayList<>();
        for (RetailItemCommunication item : list) {
            final ShoppingListItemEntity shoppingListItem =
                    ShoppingListItemEntity.convert(item, 1);
            if (shoppingListItem == null) {
                continue;
            }
            ShoppingListProductRepository.getInstance().removeProduct(item.getItemNo(), item.getItemType());
            mExecutorShoppingListItemsDao.execute(
                    () -> {
                        Timber.d("deleteShoppingListItem, item: %s", shoppingListItem);
                        mDatabase.getShoppingListItemDao().delete(shoppingListItem);
                    });
            syncItems.add(shoppingListItem);
            if (item.getItemNo() != null) {
                FavouriteListIdManager.INSTANCE.removeProduct(item.getItemNo());
            }
        }
        if (UserService.getInstance().getUser().isLoggedIn()) {
            startSynchronizeWithShoppingCartService(syncItems, "event_remove");
        }
    }

    /**
     * The whole sequence runs as one task on the items executor, so no other item write can run
     * between reading the collected rows and removing them.
     */
    public void removeCollectedShoppingListItems() {
        mExecutorShoppingListItemsDao.execute(() -> {
            Timber.d("removeCollectedShoppingListItems");
            List<ShoppingListItemEntity> collectedItems =
                    mDatabase.getShoppingListItemDao().getCollectedItems();
            // With nothing collected, no rows are removed and no sync event is posted.
            if (collectedItems.isEmpty()) {
                return;
            }
            mDatabase.getShoppingListItemDao().removeCollectedItems();

            List<ItemErrorEntity> allProductErrors = new ArrayList<>();
            for (ShoppingListItemEntity shoppingItem : collectedItems) {
                allProductErrors.add(
                        new ItemErrorEntity(shoppingItem.getProductNo(), shoppingItem.getType()));

                ShoppingListProductRepository.getInstance().removeProduct(
                        shoppingItem.getProductNo(),
                        shoppingItem.getType()
                );
            }
            // Queued on the errors executor from the items executor thread.
            deleteShoppingListError(allProductErrors);

            if (UserService.getInstance().getUser().isLoggedIn()) {
                // Posted from the items executor thread with the rows read before deletion, so the
                // event still lists their quantities.
                startSynchronizeWithShoppingCartService(collectedItems, "event_remove");
            }
        });
    }

    /**
     * Reads every row before deleting so the event_remove sync can list what was removed; the
     * product repository, cart item states and wishlist ids are cleared in the same task.
     */
    public void deleteAllShoppingListItems() {
        mExecutorShoppingListItemsDao.execute(() -> {
            Timber.d("deleteAllShoppingListItems");
            List<ShoppingListItemEntity> allProducts = mDatabase.getShoppingListItemDao()
                    .getShoppingListItems();

            mDatabase.getShoppingListItemDao().deleteAll();

            // Remove all shopping list product relation
            ShoppingListProductRepository.getInstance().removeAllProducts();

            mShoppingCart.clearItemState();

            FavouriteListIdManager.INSTANCE.clearWishlist();

            if (UserService.getInstance().getUser().isLoggedIn()) {
                // Posted even when the table was already empty, giving an event with no items.
                startSynchronizeWithShoppingCartService(new ArrayList<>(allProducts), "event_remove");
            }


        });
    }

    /**
     * Marking an item collected also deletes its in-stock subscription, synchronously and before
     * the database update is queued; un-collecting leaves subscriptions as they are.
     */
    public void updateCollectItem(final String itemNo, final String itemType,
                                  final boolean isCollected) {

        if (StringUtil.isEmpty(itemNo) || StringUtil.isEmpty(itemType)) {
            return;
        }

        if (isCollected) {
            InStockSubscriptionRepository.getInstance(mContext).deleteSubscription(itemNo, itemType);
        }

        mExecutorShoppingListItemsDao.execute(() -> {
            Timber.d("updateCollectItem");
            mDatabase.getShoppingListItemDao().updateCollectedStates(
                    itemNo, itemType, isCollected);
        });
    }

    /**
     * The parent and child are dereferenced before the checks, so both must be non-null; an empty
     * number or type on either skips the update.
     */
    public void updateChildCollectedState(final RetailItemCommChild retailItemCommunicationChild,
                                          final RetailItemCommunication parent,
                                          final boolean isCollected){
        final String itemNo = parent.getItemNo();
        final String itemType = parent.getItemType();

        final String childItemNo = retailItemCommunicationChild.getItemNo();
        final String childItemType = retailItemCommunicationChild.getItemType();

        if (StringUtil.isEmpty(itemNo) || StringUtil.isEmpty(itemType)) {
            return;
        }

        if (StringUtil.isEmpty(childItemNo) || StringUtil.isEmpty(childItemType)) {
            return;
        }

        mExecutorShoppingListItemsDao.execute(() -> {
            Timber.d("updateChildCollectedState");
            mDatabase.getShoppingListItemDao().updateChildCollectedStates(
                    itemNo, itemType, childItemNo, childItemType, isCollected);
        });
    }


    /**
     * Live count from the DAO; it is not routed through a mediator.
     */
    public LiveData<Integer> getNumberOfCollectedItems() {
        return mDatabase.getShoppingListItemDao().getNumberOfCollectedItems();
    }

    public LiveData<Integer> getTotalNumberOfItemsIgnoreMeter() {
        return mDatabase.getShoppingListItemDao().getTotalNumberOfItemsIgnoreMeter();
    }

    /**
     * Submits the added products/modifications to the remote list of products associated with the
     * Kompis user
     */
    private void startSynchronizeWithShoppingCartService(
            final List<ShoppingListItemEntity> products, final String eventType) {
        // Converts each entity into a request item and posts one SyncEventModel for the whole
        // batch with the given event type. It runs on whichever thread calls it, including the
        // items executor thread for collected and full deletes.
        Timber.d("startSynchronizeWithShoppingCartService, products: %d, syncEvent: %s",
                products.size(), eventType);
        List<ShoppingBagRequestItem> shoppingBagItems = new ArrayList<>();
        for (ShoppingListItemEntity product : products) {
            final ShoppingBagRequestItem item =
                    new ShoppingBagRequestItem(
                            product.getProductNo(),
                            String.valueOf(product.getQuantity()),
                            product.getType(),
                            product.getQuantityType()
                    );
            shoppingBagItems.add(item);
        }
        SyncEventModel model = new SyncEventModel(shoppingBagItems, eventType);

        ShoppingListSyncService.getInstance().postShoppingListSyncEvent(model);
    }

    /**
     * Builds holders for every usable server item and passes them to the DAO in one call on the
     * items executor. Items without a RetailItemCommunication, or whose conversion fails, are
     * skipped; the product repository is updated on the caller's thread before the write.
     */
    public void replaceShoppingBagFromServer(final List<ShoppingBagItem> shoppingBagItems) {
        List<ShoppingListItemDao.ShoppingListItemHolder> shoppingListItems = new ArrayList<>();
        for (ShoppingBagItem shoppingBagItem : shoppingBagItems) {
            RetailItemCommunication item = shoppingBagItem.getRetailItemCommunication();
            if (item == null) {
                Timber.e("Unable to add product to cart: %s", shoppingBagItem);
                continue;
            }
            // Defaults to 1 when the quantity is missing or cannot be parsed.
            int quantity = 1;
            String itemQty = shoppingBagItem.getItemQty();
            if (!StringUtil.isEmpty(itemQty)) {
                try {
                    // Parses as float and truncates toward zero: "2.0" gives 2, "2.7" gives 2, and
                    // "0.5" gives 0, which the next check raises to 1.
                    quantity = (int) Float.parseFloat(itemQty);
                    if (quantity < 1) {
                        quantity = 1;
                        Timber.e("Quantity less than 1 in bag sync, item: %s", shoppingBagItem);
                    }
                } catch (NumberFormatException e) {
                    // A parse failure keeps the default of 1 set above.
                    Timber.e(e, "Unable to parse quantity");
                }
            } else {
                Timber.e("No quantity in bag sync, item: %s", shoppingBagItem);
            }
            ShoppingListItemEntity shoppingListItem =
                    ShoppingListItemEntity.convert(item, quantity);
            if (shoppingListItem == null) {
                continue;
            }

            List<ShoppingListChildEntity> items =
                    ShoppingListChildEntity.convert(item);
            ShoppingListItemDao.ShoppingListItemHolder holder =
                    new ShoppingListItemDao.ShoppingListItemHolder(shoppingListItem, items);
            shoppingListItems.add(holder);
            ShoppingListProductRepository.getInstance().addProduct(item);

        }

        // All holders are written in a single DAO call, so the server bag is applied as one batch.
        mExecutorShoppingListItemsDao.execute(() ->
                mDatabase.getShoppingListItemDao().updateShoppingBagFromServer(shoppingListItems)
        );
    }

    /**
     * Returns null rather than LiveData when any key is empty, so callers must check for null
     * before observing.
     */
    public LiveData<ShoppingListChildEntity> getChildItem(final String itemNo,
                                                          final String itemType,
                                                          final String childItemNo,
                                                          final String childItemType){

        if (StringUtil.isEmpty(itemNo) || StringUtil.isEmpty(itemType)){
            return null;
        }

        if (StringUtil.isEmpty(childItemNo) || StringUtil.isEmpty(childItemType)) {
            return null;
        }

        return mDatabase.getShoppingListItemDao().getShoppingListChildItem(itemNo, itemType,
                childItemNo, childItemType);
    }

    /**
     * Same null-on-empty-key rule as getChildItem.
     */
    public LiveData<ShoppingListItemEntity> getShoppingListItem(final String itemNo,
                                                                final String itemType){

        if (StringUtil.isEmpty(itemNo) || StringUtil.isEmpty(itemType)){
            return null;
        }

        return mDatabase.getShoppingListItemDao().getShoppingListItem(itemNo, itemType);
    }

    public Receipt getReceipt() {
        return mShoppingCart.getReceipt();
    }

    /**
     * Delegates to the cart with the server's items and bag data; forceUpdate is passed through
     * unchanged.
     */
    public void updateCartAfterSync(List<ShoppingBagItem> items,
                                    String bagId,
                                    String bagName,
                                    boolean forceUpdate){
        mShoppingCart.updateCartAfterSync(items, bagId, bagName, forceUpdate);
    }

    @Deprecated
    public Collection<RetailItemCommunication> getProductList() {
        return mShoppingCart.getProductList();
    }

    public String getShoppingBagId() {
        return mShoppingCart.getShoppingBagId();
    }

    @Deprecated
    public RetailItemCommunication getProduct(final String productNo, final String productType) {
        return mShoppingCart.getProduct(productNo, productType);
    }

    @Deprecated
    public boolean isShoppingListEmpty() {
        return mShoppingCart.isEmpty();
    }

    @Deprecated
    public boolean isProductCollected(final String itemNo, final String itemType) {
        return mShoppingCart.isProductCollected(itemNo, itemType);
    }

    @Deprecated
    public int getItemQuantity(String itemNo, String itemType) {
        return mShoppingCart.getItemQuantity(itemNo, itemType);
    }

    @Deprecated
    public void checkStockAvailability() {
        mShoppingCart.checkStockAvailability();
    }

    public void updateReceipt() {
        mShoppingCart.updateReceipt();
    }

    public void updateReceipt(final boolean isLoggedInUserFamilyMember) {
        mShoppingCart.updateReceipt(isLoggedInUserFamilyMember);
    }

    /**
     * An empty product number is ignored, leaving the cart's state map unchanged.
     */
    public void setItemState(final String productNo, final ItemState newItemState) {
        if (StringUtil.isEmpty(productNo)) {
            return;
        }
        mShoppingCart.setItemState(productNo, newItemState);
    }

    /**
     * Empty product numbers report NORMAL without asking the cart.
     */
    public ItemState getItemState(final String productNo) {
        if (StringUtil.isEmpty(productNo)) {
            return ItemState.NORMAL;
        }
        return mShoppingCart.getItemState(productNo);
    }

    @Deprecated
    public boolean existsInShoppingList(String itemNo, String itemType) {
        return mShoppingCart.isExits(itemNo, itemType);
    }

    public void saveSelectedShoppingBagData(String bagId, String bagName) {
        mShoppingCart.saveSelectedShoppingBagData(bagId, bagName);
    }

    public int getItemQuantityIgnoreMeter(String productCode, String productType) {
        return mShoppingCart.getItemQuantityIgnoreMeter(productCode, productType);
    }

    public String getShoppingBagName() {
        return mShoppingCart.getShoppingBagName();
    }

    public int getShoppingItemCount() {
        return mShoppingCart.getTotalQuantity();
    }

    public void purgeItemStateList() {
        mShoppingCart.purgeItemStateList();
    }

    /**
     * Called only from the constructor for legacy persisted items; it keeps each item's own
     * quantity and collected flag and batches all parents and children into one insert task.
     */
    @Deprecated
    private void shoppingListMerge(final List<RetailItemCommunication> itemList) {
        List<ShoppingListItemEntity> allProducts = new ArrayList<>();
        List<ShoppingListChildEntity> allChildItems = new ArrayList<>();
        for (RetailItemCommunication item : itemList) {
            final ShoppingListItemEntity shoppingListItem = ShoppingListItemEntity.convert(
                    item, item.getQuantity(), item.isCollected());
            if (shoppingListItem == null) {
                continue;
            }
            allProducts.add(shoppingListItem);
            List<ShoppingListChildEntity> childItems = ShoppingListChildEntity.convert(item);
            allChildItems.addAll(childItems);
            // Product repository registration happens on the constructing thread, before the
            // database insert runs.
            ShoppingListProductRepository.getInstance().addProduct(item);
        }
        mExecutorShoppingListItemsDao.execute(() -> {
            Timber.d("insertMultipleProducts, number of items: %d, child items: %d",
                    allProducts.size(), allChildItems.size());
            mDatabase.getShoppingListItemDao().insertMultipleProducts(allProducts, allChildItems);
        });
    }


    public LiveData<List<ShoppingListEventEntity>> getAllShoppingListEvents() {
        return mDatabase.getShoppingListSyncDao().getShoppingListEvents();
    }

    public ShoppingListDatabase getDatabase() {
        return mDatabase;
    }

    /**
     * This method does not sync with server
     */
    public void addShoppingListItemNoServerSync(RetailItemCommunication item, int quantityToBeAdded) {
        // Still refreshes error rows, favourites, the product repository and the item table; only
        // the server event and usage tracking are skipped.
        doUpdateShoppingListItem(item, quantityToBeAdded, false, null);
    }

    /**
     * Overwrites the singleton directly without going through init, so getInstance returns the
     * given object afterwards.
     */
    public static void setTestMockRepository(ShoppingListRepository mockRepository) {
        sInstance = mockRepository;
    }

    /**
     * Runs the DAO deletes on the calling thread, outside the executors, so it is not ordered
     * against work already queued; the error table is not cleared here.
     */
    public void reset() {
        mDatabase.getShoppingListSyncDao().deleteAllEvents();
        mDatabase.getShoppingListItemDao().deleteAll();
        mShoppingCart.reset();
    }

    /**
     * Reads the in-memory cart, so the value can lag database writes still queued on the items
     * executor.
     */
    public int getProductQuantity(String itemNo, String itemType) {
        return mShoppingCart.getItemQuantity(itemNo, itemType);
    }
}
