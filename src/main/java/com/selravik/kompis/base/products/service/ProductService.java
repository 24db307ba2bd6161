/*
 * Abstract base for product and stock lookups. It holds a lazily created shared instance, which is
 * always a ProductAwsService, and one executor from AppExecutors that subclasses use for
 * background work. It declares the fetch operations and itself maps raw availability data to a
 * STOCK_STATUS in two ways: from RetailItemAvailability codes and from CIA buying options. The two
 * batch stock checks build a comma-separated item-number list, ask the shared instance's
 * getProductStockInfoPLP for it, and in the callback attach to each matching product a response
 * holding only its own entry. One of them also updates the scan-and-go cache from the resulting
 * status.
 */
package com.selravik.kompis.base.products.service;

import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.model.stores.RetailItemAvailability;
import com.selravik.kompis.base.model.stores.StockAvailability;
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse;
import com.selravik.kompis.base.model.stores.StockCIAAvailability;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.scanGo.AppCacheScanGo;
import com.selravik.kompis.base.scanGo.ScanUtils;
import com.selravik.kompis.base.util.AppExecutors;
import com.selravik.kompis.base.util.AppPreferenceManager;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;

import timber.log.Timber;

public abstract class ProductService {

    public static final String COLLECTION_TYPE = "SCI";
    public static final String ITEM_TYPE_ART = "ART";
    public static final String ITEM_TYPE_SPR = "SPR";

    /**
     * Read and written only inside the synchronized getInstance, so only one instance is ever
     * created.
     */
    private static ProductService sInstance;
    private static final String YES = "YES";

    public enum STOCK_STATUS {
        IN_STOCK, NOT_STOCK, LOW_STOCK, NOT_INFO, NOT_SALE, NONE, ORDER_IN_STORE,
        ORDER_SOME_PARTS_IN_STORE, NO_SERVICE, EMPTY
    }

    /**
     * Shared by the async methods here and in subclasses; tasks queued on it run off the caller's
     * thread.
     */
    protected final ExecutorService mExecutorService;
    // Set by tests through disableStockCheckForTest()
    protected boolean mIsStockCheckDisabledForTest;


    protected ProductService() {
        mExecutorService = AppExecutors.stdPrio();
    }


    /**
     * Get product info information
     *
     * @param subCategory   sub category, e.g. "ART"
     * @param itemNumber    item number
     * @param storeId       store id
     * @param callback      callback to receive the async response
     * @param getStockInfo  true to get product stock information
     */
    public abstract void getProductInfo(String subCategory, String itemNumber,
                                        String storeId,
                                        ServiceCallback<List<RetailItemCommunication>> callback,
                                        boolean getStockInfo);

    public abstract void getProductInfo(final List<String> productIds, final String storeId,
                                        final ServiceCallback<List<RetailItemCommunication>> callback, final boolean fetchStock);

    public abstract void getProductInfoForScan(String subCategory, String itemNumber,
                                               String storeId,
                                               ServiceCallback<List<RetailItemCommunication>> callback,
                                               boolean getStockInfo);

    /**
     * Fetch stock information from the API
     *
     * @param storeId  store id for stock request
     * @param itemType item type
     * @param itemNo   item number
     * @return stock result communication
     */
    public abstract StockAvailabilityResponse getProductStockInfo(String storeId, String itemType, String itemNo);

    public abstract void getProductStockInfoPLP(String storeId, String itemNo, ServiceCallback<StockAvailabilityResponse> callback) ;

    /**
     * Set stock availability to the product object
     *
     * @param storeId store id
     * @param item    item to set stock info
     */
    public abstract void setStockAvailability(String storeId, RetailItemCommunication item);

    /**
     * The class lock makes the null check and the creation atomic, so concurrent first calls still
     * get one ProductAwsService.
     */
    public static synchronized ProductService getInstance() {
        if (sInstance == null) {
            sInstance = new ProductAwsService();
        }
        return sInstance;
    }

    /**
     * Extract stock status from the stock information
     *
     * @param item - product information including in stock information
     * @return moet stock status
     */
    public STOCK_STATUS getStockStatus(RetailItemCommunication item) {
        Timber.d("Get stock status");

        // NONE is the fallback, returned for a null item, an empty availability list or any
        // exception while reading the nested data, such as a missing stock availability object.
        STOCK_STATUS status = STOCK_STATUS.NONE;

        if (item != null) {
            try {
                // Only the first availability entry is used; an item carrying entries for several
                // stores is judged by that first one.
                if (!item.getStockAvailability().getStockAvailability().isEmpty()) {
                    if (BasePriceUtil.isFoodType(item)) {
                        Timber.d("Product is food type, return NOT_INFO");
                        // Food items return NOT_INFO as soon as any stock data exists, before any
                        // stock codes are read.
                        return STOCK_STATUS.NOT_INFO;
                    }
                    RetailItemAvailability stockAvailability = item.getStockAvailability().getStockAvailability()
                            .get(0).getRetailItemAvailability();
                    status = getStockStatus(stockAvailability, item.getItemType());
                }
            } catch (Exception e) {
                Timber.e(e, "Stock quantity format exception");
            }
        }

        return status;
    }

    /**
     * Extract stock status from the stock information
     *
     * @param stockCIAAvailability - product information including CIA stock information
     * @param itemType     item type
     * @return moet stock status
     */
    public STOCK_STATUS getCIAStockStatus(StockCIAAvailability stockCIAAvailability, String itemType) {
        STOCK_STATUS status = STOCK_STATUS.NONE;
        try {
            if (stockCIAAvailability != null) {
                // Without a cash-and-carry buying option the status stays NONE.
                if (stockCIAAvailability.getBuyingOption() == null ||
                        stockCIAAvailability.getBuyingOption().getCashCarry() == null ) {
                    status = STOCK_STATUS.NONE;
                }else{
                    // With no availability block the quantity stays 0 and the message type stays
                    // empty, so the decision falls to the range flags. A null probability or range
                    // inside the chain throws and is caught, leaving NONE.
                    int quantity = 0;
                    String messageType = "";
                    if(stockCIAAvailability.getBuyingOption().getCashCarry().getAvailability()!=null) {
                        quantity = stockCIAAvailability.getBuyingOption().getCashCarry().getAvailability().getQuantity();
                        messageType = stockCIAAvailability.getBuyingOption().getCashCarry().getAvailability().getProbability().getThisDay().getMessageType();
                    }
                    status = getCIAStockStatus(stockCIAAvailability.getBuyingOption().getCashCarry().getRange().getInRange(),
                            stockCIAAvailability.getBuyingOption().getHomeDelivery().getRange().getInRange(),
                            quantity, messageType);
                }
            } else {
                // A null CIA entry gives NOT_SALE, whereas a null RetailItemAvailability in
                // getStockStatus gives NOT_INFO.
                status = STOCK_STATUS.NOT_SALE;
            }
        } catch (Exception e) {
            Timber.e(e, "Stock quantity format exception");
        }
        return status;
    }

    /**
     * Identify stock  status for buying options
     *
     * @param buyByCashAndCarry  - in range for cash & carry
     * @param inrangeForHomeDlv - - in range for home delivery
     * @param availableQty - available quantity
     * @param msgType - messgae for availablity for cash & carry
     * @return moet stock status
     */

    STOCK_STATUS getCIAStockStatus(boolean buyByCashAndCarry, boolean inrangeForHomeDlv, int availableQty, String msgType) {
        // A positive quantity is graded by the message type and anything else is judged by range,
        // e.g. 3 with "MEDIUM_IN_STOCK" gives LOW_STOCK, 0 in the cash-and-carry range gives
        // NOT_STOCK, and 0 only in the home-delivery range gives NONE. An unknown message type
        // with stock gives NOT_INFO.
        STOCK_STATUS status;
        if (availableQty > 0) {
            if ("LOW_IN_STOCK".equalsIgnoreCase(msgType) ||
                    "MEDIUM_IN_STOCK".equalsIgnoreCase(msgType)) {
                status = STOCK_STATUS.LOW_STOCK;
            } else if ("HIGH_IN_STOCK".equalsIgnoreCase(msgType)) {
                status = STOCK_STATUS.IN_STOCK;
            } else if ("OUT_OF_STOCK".equalsIgnoreCase(msgType)) {
                status = STOCK_STATUS.NOT_STOCK;
            }  else {
                status = STOCK_STATUS.NOT_INFO;
            }
        } else {
            if( buyByCashAndCarry) {
                status = STOCK_STATUS.NOT_STOCK;
            }
            else if(inrangeForHomeDlv)
            {
                status = STOCK_STATUS.NONE;
            }else{
                status = STOCK_STATUS.NOT_SALE;
            }
        }
        return status;
    }

    /**
     * Extract stock status from the stock information
     *
     * @param availability - availability information
     * @param itemType     item type
     * @return moet stock status
     */
    public STOCK_STATUS getStockStatus(RetailItemAvailability availability, String itemType) {
        STOCK_STATUS status = STOCK_STATUS.NONE;
        try {
            if (availability != null) {

                // An empty stock string counts as 0, e.g. "" gives 0 and "5" gives 5. A
                // non-numeric value throws NumberFormatException, which is caught below and leaves
                // NONE.
                int availableQuantity = Integer.parseInt(TextUtils.isEmpty(availability.getAvailableStock()) ? "0" : availability.getAvailableStock());
                String probability = availability.getInStockProbabilityCode();
                String salesMethodCode = availability.getSalesMethodCode();
                String inStockRangeCode = availability.getInStockRangeCode();
                String inCustomerOrderRangeCode = availability.getInCustomerOrderRangeCode();

                status = getStockStatus(salesMethodCode, inStockRangeCode, inCustomerOrderRangeCode,
                        availableQuantity, probability, itemType);
            } else {
                status = STOCK_STATUS.NOT_INFO;
            }
        } catch (Exception e) {
            Timber.e(e, "Stock quantity format exception");
        }
        return status;
    }

    /**
     * Item type only matters for ART, which needs a sales method code. Range codes are compared
     * case-sensitively with "YES", so "yes" is not treated as in range, while the probability is
     * compared ignoring case.
     */
    STOCK_STATUS getStockStatus(String salesMethodCode,
                                String inStockRangeCode,
                                String inCustomerOrderRangeCode,
                                int availableStock,
                                String probability,
                                String itemType) {

        if (TextUtils.isEmpty(salesMethodCode) && TextUtils.isEmpty(inStockRangeCode)
                && TextUtils.isEmpty(inCustomerOrderRangeCode)
                && availableStock == 0 && TextUtils.isEmpty(probability)) {
            //We always need this data. If it is empty something went wrong with fetching from api
            return STOCK_STATUS.NOT_INFO;
        }

        //If sales method code is empty for an article (ART), there is no stock info.
        if (TextUtils.isEmpty(salesMethodCode) && ITEM_TYPE_ART.equalsIgnoreCase(itemType)) {
            return STOCK_STATUS.NOT_INFO;
        }

        STOCK_STATUS status;

        // For example, 2 in stock with probability "High" gives IN_STOCK, and 2 with an empty
        // probability gives NOT_INFO.
        if (availableStock > 0) {//In stock
            if ("low".equalsIgnoreCase(probability) ||
                    "medium".equalsIgnoreCase(probability)) {
                status = STOCK_STATUS.LOW_STOCK;
            } else if ("high".equalsIgnoreCase(probability)) {
                status = STOCK_STATUS.IN_STOCK;
            } else {
                status = STOCK_STATUS.NOT_INFO;
            }

        } else {// Out of stock or not sold
            // With no stock, an item in the stock range is out of stock; one only in the
            // customer-order range gives NOT_INFO rather than NOT_STOCK.
            if (YES.equals(inStockRangeCode)) {//Could be sold
                status = STOCK_STATUS.NOT_STOCK; //out of stock
            } else if (YES.equals(inCustomerOrderRangeCode)) {//Can be ordered
                status = STOCK_STATUS.NOT_INFO;
            } else {//Can`t be sold or ordered
                status = STOCK_STATUS.NOT_SALE;
            }
        }

        return status;
    }

    /**
     * The callback is invoked on the executor thread; exceptions thrown while reading the item or
     * fetching stock, such as from a null item, reach the callback as the error instead of
     * escaping the task.
     */
    public void getProductAvailabilityAsync(final ServiceCallback<StockAvailabilityResponse> callback, final String storeID,final RetailItemCommunication item) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    StockAvailabilityResponse stockResponse = getProductStockInfo(storeID, item.getItemType(), item.getItemNo());
                    callback.callbackDone(stockResponse, null);
                } catch (Exception e) {
                    Timber.e("getProductStockInfo api failed");
                    callback.callbackDone(null, e);
                }
            }
        });
    }
    /**
     * The favourite store is read on the caller's thread before queueing. With no favourite store
     * nothing is requested and the callback is never called.
     */
    public void checkStockAvailability(final Collection<RetailItemCommunication> productList,
                                       final ServiceCallback<StockAvailabilityResponse> callback) {
        /*Get favouriteStoreId*/
        StoreRef favStoreRef = AppConfigManager.getInstance().getFavStore();
        final String storeNo = favStoreRef != null ? favStoreRef.getStoreNo() : null;

        mExecutorService.execute(() -> {
            if (!StringUtil.isEmpty(storeNo)) {
                StringBuilder itemNoList = new StringBuilder();
                String seperator = "";
                for (RetailItemCommunication product : productList) {
                    // Only products that have no stock entries yet are requested, e.g. items 1 (no
                    // stock), 2 (has stock) and 3 (no stock) give "1,3". Each non-null product
                    // must carry a non-null stock availability object.
                    if (product != null && product.getStockAvailability().getStockAvailability().isEmpty()) {
                        itemNoList.append(seperator);
                        itemNoList.append(product.getItemNo());
                        seperator = ",";
                    }
                }

                // Each product takes the first response entry whose item number matches ignoring
                // case, wrapped in a new single-entry response. The whole response is forwarded
                // and the request error is dropped.
                ServiceCallback stockCallback = new ServiceCallback<StockAvailabilityResponse>() {
                    @Override
                    public void done(StockAvailabilityResponse stockResponse, Exception e) {
                        if (stockResponse != null && !stockResponse.getStockAvailability().isEmpty()) {
                            for (RetailItemCommunication product : productList) {
                                for (StockAvailability stockAvailability : stockResponse.getStockAvailability()) {
                                    if (product.getItemNo().equalsIgnoreCase(stockAvailability.getItemRef().getItemNo())) {
                                        StockAvailabilityResponse stockAvailabilityResponse = new StockAvailabilityResponse();
                                        List<StockAvailability> availabilityList = new ArrayList<>();
                                        availabilityList.add(stockAvailability);
                                        stockAvailabilityResponse.setmStockAvailability(availabilityList);
                                        product.setStockAvailability(stockAvailabilityResponse);
                                        break;
                                    }
                                }

                            }
                        }
                        callback.callbackDone(stockResponse, null);
                    }
                };

                // The request goes through the shared instance rather than this object, and the
                // usage tracker is told once per check whatever the outcome.
                ProductService.getInstance().getProductStockInfoPLP(storeNo, itemNoList.toString(), stockCallback);
                UsageTracker.i().stockCheckResult(productList, storeNo);
            }
        });
    }

    /**
     * Unlike the favourite-store variant, the store is passed in and every non-null item is
     * requested, whether or not it already has stock data.
     */
    public void checkStockAvailability(final String storeNo, final Collection<RetailItemCommunication> productList,
                                       final ServiceCallback<StockAvailabilityResponse> callback, final Boolean isAddDataInFile) {
        mExecutorService.execute(()-> {
            if (!StringUtil.isEmpty(storeNo)) {
                StringBuilder builtItems = new StringBuilder();
                String prefix = "";
                for (RetailItemCommunication item : productList) {
                    if (item == null) {
                        continue;
                    }
                    builtItems.append(prefix);
                    builtItems.append(item.getItemNo());
                    prefix = ",";
                }
                ServiceCallback stockCallback = new ServiceCallback<StockAvailabilityResponse>() {
                    @Override
                    public void done(StockAvailabilityResponse stockResponse, Exception error) {
                        if (stockResponse != null && !stockResponse.getStockAvailability().isEmpty()) {
                            boolean itemRemoved = false;
                            for (RetailItemCommunication item : productList) {
                                for (StockAvailability stockAvailability : stockResponse.getStockAvailability()) {
                                    if (item.getItemNo().equalsIgnoreCase(stockAvailability.getItemRef().getItemNo())) {
                                        StockAvailabilityResponse stockAvailabilityResponse = new StockAvailabilityResponse();
                                        List<StockAvailability> availabilityList = new ArrayList<>();
                                        availabilityList.add(stockAvailability);
                                        stockAvailabilityResponse.setmStockAvailability(availabilityList);
                                        item.setStockAvailability(stockAvailabilityResponse);
                                        break;
                                    }
                                }
                                // This runs for every item even when no entry matched, so the item
                                // is judged on whatever stock it already had. Once any item has
                                // been removed, the dialog flag stays true for the rest of the
                                // items.
                                if (isAddDataInFile) {
                                    // An item is kept in the scan-and-go cache with its count
                                    // updated only when it is not full-serve and not out of stock.
                                    // Full-serve items and out-of-stock items are both removed by
                                    // item number.
                                    if (ScanUtils.INSTANCE.identifyScanItem(item) != ScanUtils.ProductTypes.SCAN_FULL_SERVE &&
                                            ProductService.getInstance().getStockStatus(item) != ProductService.STOCK_STATUS.NOT_STOCK) {
                                        AppPreferenceManager.getInstance().setIsShowUpdateDialog(itemRemoved);
                                        AppCacheScanGo.Companion.getInstance().updateRetailItemCom(item, 0, true);
                                    } else {
                                        if (item.getItemNo() !=null) {
                                            AppCacheScanGo.Companion.getInstance().removeItem(item.getItemNo());
                                        }
                                        itemRemoved = true;
                                        AppPreferenceManager.getInstance().setIsShowUpdateDialog(true);
                                    }
                                }
                            }
                            callback.callbackDone(stockResponse, null);
                        } else {
                            // An empty or missing response reaches the callback as (null, null),
                            // while the other variant forwards the response object as received.
                            callback.callbackDone(null, null);
                        }
                    }
                };
                ProductService.getInstance().getProductStockInfoPLP(storeNo, builtItems.toString(), stockCallback);
                UsageTracker.i().stockCheckResult(productList, storeNo);
            }
        });
    }



    /**
     * This checks the given item with the stored stock information
     * and returns true if it is low or out of stock.
     *
     * @param item - product information including stock information
     * @return true if the stock status is low or out of stock
     */
    public static boolean isLowOrOutOfStock(RetailItemCommunication item) {
        // Goes through the shared instance, so the status comes from the first stock entry already
        // attached to the item; a null item gives NONE and so false.
        STOCK_STATUS stockStatus = ProductService.getInstance().getStockStatus(item);
        return stockStatus == STOCK_STATUS.LOW_STOCK || stockStatus == STOCK_STATUS.NOT_STOCK;
    }


    public void disableStockCheckForTest() {
        mIsStockCheckDisabledForTest = true;
    }



}
