/*
 * Keeps one process-wide cart of scanned products: a ScanAndShopCartModel in memory, mirrored to
 * the scanned-item database, plus a Receipt rebuilt from the model after each change. It also
 * keeps a separate map of per-item display states. init must run before getInstance, and the
 * constructor loads stored items in the background before recomputing the receipt and notifying.
 * Each mutation updates the model, queues or performs a database write on the executor, rebuilds
 * the receipt from the current user's family-card status, then calls notifyCartChanged.
 * notifyCartChanged posts subscriber callbacks to the Handler. addProduct and updateProduct do all
 * of their work on the executor, so the model is read and written from more than one thread.
 */
package com.selravik.kompis.providers.shoppinglist;

import android.content.Context;
import android.os.Handler;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.localoffer.model.StoreOffer;
import com.selravik.kompis.base.localoffer.service.NwpLocalOfferService;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.DisplayPriceInfo;
import com.selravik.kompis.base.products.model.PriceGroup;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommPrice;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppExecutors;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.providers.db.itemdatabase.ScannedItemDatabase;
import com.selravik.kompis.providers.db.itemdatabase.ScannedItemEntity;
import com.selravik.kompis.providers.shoppinglist.ItemState;
import com.selravik.storeapp.scanandshop.cart.ScanAndShopCartChanged;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import timber.log.Timber;

public class ScanAndShopCart {
	public final static int MAX_ORDER_QUANTITY = 99;
	/**
	 * Created once by init and returned by getInstance afterwards.
	 */
	private static ScanAndShopCart sInstance;
	/**
	 * Maps an item number to its display state. Item numbers with no entry read as
	 * ItemState.NORMAL through getItemState.
	 */
	private final HashMap<String, ItemState> mSLItemState = new HashMap<>();
	private final List<ScanAndShopCartChanged> mShoppingCartSubscriberList = new ArrayList<>();
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the cart, so
	 * subscriber callbacks run on that thread.
	 */
	private final Handler mHandler = new Handler();
	/**
	 * Runs the database reads and writes, the initial load, and the bodies of addProduct(item,
	 * callback) and updateProduct.
	 */
	private final ExecutorService mExecutorService = AppExecutors.highPrio();
    private final Context mContext;
	private ScanAndShopCartModel mScanAndShopCartModel;

	public ScanAndShopCart(Context context) {
		// Holding the application context lets the singleton outlive any shorter-lived context
		// passed in.
		mContext = context.getApplicationContext();
		// The model exists and a receipt is computed straight away, so getReceipt has a value even
		// before the background load finishes and recomputes it.
		initializeCartModel();
		updateReceiptWithFamilyCardCheck();
	}

    /**
     * Synchronized so concurrent first calls create a single instance. Later calls are ignored,
     * even with a different context.
     */
    public synchronized static void init(Context context) {
        if(sInstance == null) {
            sInstance = new ScanAndShopCart(context.getApplicationContext());
        }
    }

	public synchronized static ScanAndShopCart getInstance() {
		if(sInstance == null) {
            throw new IllegalStateException("Must be initialized before using");
        }
		return sInstance;
	}

	/**
	 * Builds a fresh Receipt from the whole product list and replaces the stored one, rather than
	 * adjusting the old totals.
	 */
	public void updateReceipt(boolean isFamilyCardRegistered) {
		Receipt receipt = calculateReceipt(isFamilyCardRegistered, getProductList());
		getCartModel().setReceipt(receipt);
	}

	private void updateReceiptWithFamilyCardCheck() {
		// Updates Receipt without doing UI operation or invoke subscriber
		boolean isFamilyCardRegistered = UserService.getInstance().getUser().isFamilyCardRegistered();
		updateReceipt(isFamilyCardRegistered);
	}

	private ScanAndShopCartModel getCartModel() {
		// Java evaluates arguments eagerly, so a new ScanAndShopCartModel is constructed on every
		// call. The field keeps whatever safeValue returns.
		mScanAndShopCartModel = JavaUtil.safeValue(mScanAndShopCartModel, new ScanAndShopCartModel());
		return mScanAndShopCartModel;
	}

	public int getShoppingItemCount() {
		// Delegates to the model, where items measured in meters count as one regardless of
		// quantity.
		return getCartModel().getTotalQuantity();
	}

	private Receipt calculateReceipt(boolean isFamilyCardRegistered, Collection<RetailItemCommunication> productList) {
		Receipt receipt = new Receipt();
		for (RetailItemCommunication item : productList) {

			DisplayPriceInfo productPriceInfo = item.getDisplayPriceInfo();
			// When price info is missing, BasePriceUtil computes and stores it on the item, and it
			// is read again.
			if (productPriceInfo == null) {
				BasePriceUtil.updateDisplayPriceInfo(item);
				productPriceInfo = item.getDisplayPriceInfo();
			}

			// regPrice may be null. In the non-offer path below, such an item then adds nothing to
			// the receipt.
			PriceGroup regPrice = productPriceInfo.getRegPrice();

			double quantity = item.getQuantity();
			addItemPriceToReceipt(isFamilyCardRegistered, receipt, productPriceInfo, item, regPrice, quantity);
		}
		return receipt;
	}

	private void addItemPriceToReceipt(boolean isFamilyCardRegistered, Receipt receipt, DisplayPriceInfo productPriceInfo, RetailItemCommunication product, PriceGroup regPrice, double quantity) {

		// When NWP is supported and a local store offer exists for the item, the offer price
		// replaces the display price, and the method returns before the display-price path.
		if (AppConfigManager.getInstance().isNwpSupported()) {
			NwpLocalOfferService service = NwpLocalOfferService.getInstance(mContext);
			StoreOffer localOfferProduct = service.getLocalOfferProductFromList(product.getItemNo());

			if (regPrice != null && localOfferProduct != null) {
				// Only the first price in the offer's price list is used.
				RetailItemCommPrice retailItemCommPrice = localOfferProduct.getDynamicStoreOffer().getStorePriceList().getRetailItemCommPrice().get(0);
				// Example, regular 100, FAMILY offer 80, quantity 2: the saving grows by
				// (100-80)*2 = 40 either way. The total grows by 160 with a registered card, or
				// 200 without. A non-family offer adds offer price times quantity and no saving.
				if (!"FAMILY".equalsIgnoreCase(localOfferProduct.getStoreOfferCommunicationPriceType())) {
					receipt.addToTotal(retailItemCommPrice.getPrice() * quantity);
				} else {
					receipt.addToFamilySaving((regPrice.getPriceValue() - retailItemCommPrice.getPrice()) * quantity);
					if (isFamilyCardRegistered) {
						receipt.addToTotal(retailItemCommPrice.getPrice() * quantity);
					} else {
						receipt.addToTotal(regPrice.getPriceValue() * quantity);
					}
				}
				return;
			}
		}
		// Display-price path, for example regular 50, family 40, quantity 3. The saving is 30
		// whether or not a card is registered. The total grows by 120 with a card, or 150 without.
		double priceAmount = 0;
		double familySaving = 0;
		if (regPrice != null) {
			if (productPriceInfo.isDisplayFamilyPrice()) {
				PriceGroup familyPrice = productPriceInfo.getFamilyPrice();
				familySaving = (regPrice.getPriceValue() - familyPrice.getPriceValue()) * quantity;
				priceAmount = isFamilyCardRegistered ? familyPrice.getPriceValue() : regPrice.getPriceValue();
			} else {
				priceAmount = regPrice.getPriceValue();
			}
            // The unit price is chosen first and only then multiplied. If regPrice is null, both
            // amounts stay 0.
            priceAmount *= quantity;
        }
		receipt.addToTotal(priceAmount);
		receipt.addToFamilySaving(familySaving);
	}

	/**
	 * Add a listener which will be notified when the shopping cart is changed.
	 */
	public synchronized void registerShoppingCartChangedReceiver(ScanAndShopCartChanged recipient) {
		mShoppingCartSubscriberList.add(recipient);
	}

	/**
	 * Remove a listener previously added with registerShoppingCartChangedReceiver.
	 */
	public synchronized void unregisterShoppingCartChangedReceiver(ScanAndShopCartChanged recipient) {
		// remove returns false when the recipient was never registered; that case is only logged.
		if (!mShoppingCartSubscriberList.remove(recipient)) {
			Timber.w("ScanAndShopCartChanged could not be removed");
		}
	}

	public ItemState getItemState(String itemNo) {
	    // The containsKey check keeps the NORMAL default for absent keys. A key explicitly mapped
	    // to null still returns null.
	    if (mSLItemState.containsKey(itemNo)) {
	        return mSLItemState.get(itemNo);
        }
		return ItemState.NORMAL;
	}

	public void setItemState(String itemNo, ItemState itemState) {
		mSLItemState.put(itemNo, itemState);
	}

	public void purgeItemStateList() {
		// Purge mSLItemState from obsolete entries.
		// Rules for keeping are: the item is in the list, or any of the child is in the list.

		Collection<RetailItemCommunication> productList = getProductList();
		if (productList.isEmpty()) {
			mSLItemState.clear();
			return;
		}

		// Child item numbers are kept as well, so a state set for a child survives while any
		// parent containing it is in the cart.
		Set<String> itemsStillInList = new HashSet<>();
		for (RetailItemCommunication item : productList) {
			itemsStillInList.add(item.getItemNo());
			for (RetailItemCommChild child : RetailItemCommunicationUtil.getChildItems(item)) {
				itemsStillInList.add(child.getItemNo());
			}
		}
		// retainAll on the key-set view removes the dropped entries from the map itself.
		mSLItemState.keySet().retainAll(itemsStillInList);
	}

	public boolean isEmpty() {
		return getCartModel().isEmpty();
	}

	private int getItemQuantity(RetailItemCommunication item) {
		return item.getQuantity();
	}

	private void handleCollectionAndQuantity(RetailItemCommunication product, int quantity) {
		updateReceiptWithFamilyCardCheck();
	}

	public Collection<RetailItemCommunication> getProductList() {
		// Returns a new list on each call, holding the same product objects as the model's current
		// entries.
		Collection<RetailItemCommunication> products = new ArrayList<>();
		for (ScannedItemEntity entity : getCartModel().getProductList()) {
			products.add(entity.getRetailCommunication());
		}
		return products;
	}

	public void remove(RetailItemCommunication item) {
	    String itemNo = item.getItemNo();
		// An item with an empty item number is logged and left in the cart.
		if(StringUtil.isEmpty(itemNo)) {
			Timber.e(new IllegalStateException("Retail item has invalid product key"));
			return;
		}
		// Only the database delete is queued. The model removal, receipt and notification happen
		// on the caller's thread, so memory changes before the database does.
		mExecutorService.execute(() -> ScannedItemDatabase.getScannedItemDatabase(mContext).getScannedItemDao().deleteItem(itemNo));
        getCartModel().removeProduct(item);
		updateReceiptWithFamilyCardCheck();
		notifyCartChanged();
	}

	public boolean hasCollectedItem() {
		return false;
	}

	public void removeCollected() {
	}

	public Receipt getReceipt() {
		return getCartModel().getReceipt();
	}

	public Collection<ScannedItemEntity> getScannedItem() {
		return getCartModel().getProductList();
	}

	private void initializeCartModel() {
		getCartModel();
		// The stored entities are inserted with put, which keeps their stored time-added.
		// addProduct would instead re-stamp it.
		mExecutorService.execute(() -> {
			Collection<ScannedItemEntity> scannedItems = ScannedItemDatabase.getScannedItemDatabase(mContext).getScannedItemDao().getScannedItems();
			for (ScannedItemEntity item : scannedItems) {
				getCartModel().put(item);
			}
			updateReceiptWithFamilyCardCheck();
			notifyCartChanged();
		});
	}

	/**
	 * Synchronized on the same lock as register and unregister, so the list cannot change while it
	 * is being iterated.
	 */
	private synchronized void informSubscribersCartChanged() {
		for (ScanAndShopCartChanged target : mShoppingCartSubscriberList) {
			target.onCartChanged();
		}
	}

	public void addProduct(final ScannedItemEntity item, final ServiceCallback<Void> callback) {
		mExecutorService.execute(() -> {
			addProduct(item);
			// The callback runs on an executor thread, not the Handler's thread, with null for
			// both arguments.
			callback.callbackDone(null, null);
		});
	}

	private void addProduct(final ScannedItemEntity item) {
		RetailItemCommunication product = item.getRetailCommunication();
		if (product == null) {
			Timber.e(new IllegalStateException());
			return;
		}
		int quantity = getItemQuantity(product);

		// If an entry with this item number already exists, it is kept in the model and only the
		// receipt is recomputed. The database row is still written with the new item.
		RetailItemCommunication existingProduct = getCartModel().getProduct(product.getItemNo());
		Timber.d("Add product: %s, already in cart: %b", product.getItemNo(), existingProduct != null);
		if (existingProduct != null) {
			handleCollectionAndQuantity(existingProduct, quantity);
		} else {
			getCartModel().addProduct(item);
			updateReceiptWithFamilyCardCheck();
		}

		// This already runs on the executor, so the insert is queued as a later task on it rather
		// than run inline.
		mExecutorService.execute(() -> ScannedItemDatabase.getScannedItemDatabase(mContext).getScannedItemDao().insertScannedItem(item));

		notifyCartChanged();
	}

	public void updateProduct(final ScannedItemEntity item) {
		mExecutorService.execute(() -> {
			RetailItemCommunication product = item.getRetailCommunication();
			if (product == null) {
				Timber.e(new IllegalStateException("RetailItemCommunication is null"));
				return;
			}
			RetailItemCommunication existingProduct = getCartModel().getProduct(product.getItemNo());
			boolean productExists = existingProduct != null;
			Timber.d("Update product, exists in list: %b", productExists);
			// An existing entry is not replaced in the model; only a product new to the cart is
			// added before the receipt is rebuilt.
			if (!productExists) {
				getCartModel().addProduct(item);
			}
			updateReceiptWithFamilyCardCheck();

			ScannedItemDatabase.getScannedItemDatabase(mContext).getScannedItemDao().insertScannedItem(item);
			notifyCartChanged();
		});
	}

	protected void notifyCartChanged() {
		mHandler.post(() -> informSubscribersCartChanged());
	}

	public void clearCart() {
		// The database delete is queued, while the model is emptied at once, one entry at a time
		// by item number.
		mExecutorService.execute(() -> ScannedItemDatabase.getScannedItemDatabase(mContext).getScannedItemDao().deleteAllItems());
		for (RetailItemCommunication item : getProductList()) {
			getCartModel().removeProduct(item);
		}
		updateReceiptWithFamilyCardCheck();

		notifyCartChanged();
	}

	public void updateProductCollectedStatus(Context context, String rowId, final boolean isCollected) {
		// rowId is used as the model key, that is, an item number. When nothing matches, no
		// notification is sent.
		final RetailItemCommunication item = getCartModel().getProduct(rowId);
		if (item == null) {
			return;
		}
		mExecutorService.execute(() -> notifyCartChanged());
	}

	/**
	 * Sums the quantities of matching children across every parent in the cart, comparing item
	 * numbers without regard to case. For example, child X with quantity 2 under one parent and 3
	 * under another gives 5.
	 */
	public int getChildTotalQuantityInSL(String childItemNo) {
		int totalQuantity = 0;
		for (RetailItemCommunication item : getProductList()) {
			for (RetailItemCommChild child : RetailItemCommunicationUtil.getChildItems(item)) {
				if (child.getItemNo().equalsIgnoreCase(childItemNo)) {
					totalQuantity += child.getQuantity();
				}
			}
		}
		return totalQuantity;
	}
}
