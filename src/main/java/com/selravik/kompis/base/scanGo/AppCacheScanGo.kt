package com.selravik.kompis.base.scanGo

import android.app.Application
import android.content.Context
import com.selravik.kompis.base.analytics.ScanAndGoAnalytics
import com.selravik.kompis.base.products.model.RetailItemCommChild
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.util.DataPersister
import java.io.IOException
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * Cache for the Scan & Go data that needs to be retained across app restarts
 */
class AppCacheScanGo (val context: Context)  {

    private var mScanGoInfo: ScanGoInfo? = null
    private val folderName = "appCacheForScan"
    private var mDataPersist: DataPersister<ScanGoInfo>? = DataPersister(context, folderName, ScanGoInfo::class.java)
    private val scanGoMutex = Mutex()

    companion object {

        private var sInstance: AppCacheScanGo? = null

        @Synchronized
        fun init(context: Context) {
            // Only the first call creates the instance; later calls ignore their context.
            if (sInstance == null) {
                //Throws an error if the passed in context is not an application context
                if (context !is Application) {
                    // Only an Application instance passes this check.
                    throw IllegalArgumentException("Context have to be application context.")
                }
                sInstance = AppCacheScanGo(context.applicationContext)
            }
        }

        @Synchronized
        @JvmStatic
        fun getInstance(): AppCacheScanGo {
            return sInstance
                ?: throw IllegalStateException(
                    "AppCache is not initialised, this should be done in your Application class"
                )
        }
    }

    init{

        // Only the first stored element is used. An empty list gives a fresh ScanGoInfo, but a
        // null load leaves mScanGoInfo null, so most update methods return without saving until
        // updateRetailItemCom or resetAppCache creates one.
        val mScanInfo = mDataPersist?.load()

        if (mScanInfo != null){
            mScanGoInfo = if (mScanInfo.isNotEmpty()) {
                mScanInfo[0]
            }else{
                ScanGoInfo()
            }
        }
    }

    /**
     * Update AppCache after a item scan has been recognized
     */
    @Synchronized
    @Throws(IOException::class)
    fun updateScanData(storeNo: String, storeName: String, storeBagId: String, checkoutStatus: String) {
        try {
            val generalAppCache = mScanGoInfo ?: return
            generalAppCache.saveStoreInfo(storeNo, storeName, storeBagId, checkoutStatus)
            mDataPersist?.save(mScanGoInfo)
        } catch (e: IOException) {
            Timber.w(e, "exception saving")
            // The in-memory change has already been applied when the save fails; rethrowing lets
            // the caller know the file may be out of date.
            throw e
        }
    }

    /**
     * Update AppCache IsCollected
     */
    @Synchronized
    fun updateIsCollected(isCollected: Boolean, productId: String, isCheckboxCollected: Boolean) {
        // The write runs later on the IO dispatcher, so this returns before the save finishes, and
        // an IOException is only logged, not passed to the caller.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                synchronized(this@AppCacheScanGo) {
                    mScanGoInfo?.updateIsCollected(productId, isCollected, isCheckboxCollected)
                    mDataPersist?.save(mScanGoInfo)
                }
            } catch (e: IOException) {
                Timber.w(e, "Exception saving")
            }
        }
    }

    /**
     * Update AppCache Qty
     */
    @Synchronized
    @Throws(IOException::class)
    fun updateScannedItemQty(qty: Int, productId: String) {
        try {
            val generalAppCache = mScanGoInfo ?: return
            generalAppCache.updateScannedItemQty(productId, qty)
            mDataPersist?.save(mScanGoInfo)
        } catch (ioException: IOException) {
            Timber.w(ioException, "exception saving")
            throw ioException
        }
    }

    /**
     * Update AppCache Component IsCollected
     */
    @Synchronized
    fun updateChildCollected(isCollected: Boolean, productId: String, childProductId: String, isCheckboxCollected: Boolean) {

        // Unlike updateIsCollected, this skips launching when there is no info yet.
        if (mScanGoInfo == null) return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                synchronized(this@AppCacheScanGo) {
                    mScanGoInfo?.updateChildCollected(productId, isCollected, childProductId, isCheckboxCollected)
                    mDataPersist?.save(mScanGoInfo)
                }
            } catch (e: IOException) {
                Timber.w(e, "exception saving")
            }
        }
    }

    /**
     * Update IsCollected Defaults
     */
    @Synchronized
    fun updateIsCollectedDefaults() {
        try {
            val generalAppCache = mScanGoInfo ?: return
            generalAppCache.updateIsCollectedDefaults()
            mDataPersist?.save(mScanGoInfo)
        } catch (e: IOException) {
            Timber.w(e, "exception saving")
            throw e
        }
    }

    /**
     * Update the saved value if user dont wants to see the helpful tips
     */
    fun updateHelpfulTips(isShow: Boolean) {
        try {
            val appCache = mScanGoInfo ?: return
            appCache.saveIsShowHelpTips(isShow)
            mDataPersist?.save(mScanGoInfo)
        } catch (e: IOException) {
            Timber.w(e, "exception saving")
            throw e
        }
    }

    /**
     * Update the saved value if user dont wants to see the IkeaWish pop up
     */
    fun updateIkeaWishPopUp(isShow: Boolean) {
        try {
            val appCache = mScanGoInfo ?: return
            appCache.saveIsShowIkeaWishPopUp(isShow)
            mDataPersist?.save(mScanGoInfo)
        } catch (e: IOException) {
            Timber.w(e, "exception saving")
            throw e
        }
    }

    /**
     * Update the saved value if user dont wants to see the welcome PopUp
     */
    @Synchronized
    fun updateWelcomeTips(isShow: Boolean) {
        try {
            val appCache = mScanGoInfo ?: return
            appCache.saveIsShowWelcomeTips(isShow)
            mDataPersist?.save(mScanGoInfo)
        } catch (e: IOException) {
            Timber.w(e, "exception saving")
            throw e
        }
    }

    /**
     * Update value if user dont wants to see the How to Scan screen
     */
    @Synchronized
    fun updateHowToScan(isShow: Boolean) {
        try {
            val appCache = mScanGoInfo ?: return
            appCache.saveHowToScan(isShow)
            mDataPersist?.save(mScanGoInfo)
        } catch (e: IOException) {
            Timber.w(e, "exception saving")
            throw e
        }
    }

    /**
     * TodaysDateTime value is saved
     */
    fun updateTodayDateTime() {
        try {
            val generalAppCache = mScanGoInfo ?: return
            // Epoch milliseconds, which checkIsDataExpired later compares by day.
            val todayDateTime = Calendar.getInstance().timeInMillis
            generalAppCache.saveTodayDateTime(todayDateTime)
            mDataPersist?.save(mScanGoInfo)
        } catch (e: IOException) {
            Timber.w(e, "exception saving")
            throw e
        }
    }

    /**
     * update the saved value if user dont wants to see the SelfServe screen for Guest user
     */
    fun updateSelfServeDialog(isShow: Boolean) {
        try {
            val appCache = mScanGoInfo ?: return
            appCache.saveIsShownSelfServeDialog(isShow)
            mDataPersist?.save(mScanGoInfo)
        } catch (e: IOException) {
            Timber.w(e, "exception saving")
            throw e
        }
    }

    /**
     * Check and Reset cart data if it is expired
     */
    @Synchronized
    fun checkIsDataExpired() {

        // This reads the singleton's info through getInstance(), not this object's field.
        val savedDateTime = getInstance().mScanGoInfo?.todaysDateTime
        // Null or 0 means no time was ever stored, so nothing expires and nothing is reset.
        if (savedDateTime == null || savedDateTime == 0.toLong()) return
        val lastSavedCalendar = Calendar.getInstance().apply { timeInMillis = savedDateTime }

        val currentCalendar = Calendar.getInstance()
        lastSavedCalendar[Calendar.HOUR_OF_DAY] = 0
        lastSavedCalendar[Calendar.MINUTE] = 0
        lastSavedCalendar[Calendar.SECOND] = 0
        lastSavedCalendar[Calendar.MILLISECOND] = 0

        currentCalendar[Calendar.HOUR_OF_DAY] = 0
        currentCalendar[Calendar.MINUTE] = 0
        currentCalendar[Calendar.SECOND] = 0
        currentCalendar[Calendar.MILLISECOND] = 0

        // The stored time and the current time are both cut to midnight, so only the calendar day
        // counts: saved at 23:50 and checked at 00:10 the next day resets the cache, while saved
        // at 00:10 and checked at 23:50 the same day does not.
        if (lastSavedCalendar.before(currentCalendar)) resetAppCache()
    }

    /**
     * Save the retail item communication of a scanned item
     */
    fun updateRetailItemCom(retail: RetailItemCommunication, qty: Int, isProductAdded : Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            // The object lock keeps these launched saves from interleaving with the other writers;
            // this path also creates ScanGoInfo when none exists.
            synchronized(this@AppCacheScanGo) {
                if (mScanGoInfo == null) mScanGoInfo = ScanGoInfo()
                mScanGoInfo?.saveRetailItemCom(qty, retail, isProductAdded)
                mDataPersist?.save(mScanGoInfo)
            }
        }

    }

    /**
     * check If all RetailItemCommunication is collected,
     * returns the result and the count of items not yet collected
     */
    @Synchronized
    fun checkAllRetailItemComCollected(scanItems: List<ScanGoInfo.ScanItem>): Pair<Boolean, Int> {

        var isAllRetailItemComCollected = true
        var itemCount = 0

        scanItems.forEach { itemModel ->
            val parentModel =  itemModel.mRetailItemCom
            val mItemComponents: List<RetailItemCommChild> = parentModel?.retailItemCommChildList?.retailItemCommChild ?: emptyList()

            if (mItemComponents.isNotEmpty()) {

                val unCheckedChildItem = mItemComponents.filter { !it.isChildCollected }

                val totalChildQuantity = unCheckedChildItem.sumOf { it.quantity }

                // When every component is collected, the item adds nothing, and its own
                // isProductCollected flag is not consulted.
                if (totalChildQuantity > 0){
                    // Uncollected component quantity is scaled by the scanned quantity: components
                    // of quantity 2 and 1 on an item scanned 3 times add (2 + 1) × 3 = 9.
                    itemCount = itemCount.plus(totalChildQuantity*itemModel.itemQty)
                    isAllRetailItemComCollected = false

                }

            } else if(itemModel.isProductCollected == false){
                // An item without components adds its own quantity only when isProductCollected is
                // false.
                itemCount = itemCount.plus(itemModel.itemQty)
                isAllRetailItemComCollected = false
            }
        }
        return Pair(isAllRetailItemComCollected, itemCount)
    }

    /**
     * Return all the scanned items
     */
    @Synchronized
    fun getAllProducts(): List<ScanGoInfo.ScanItem>? = mScanGoInfo?.getProductList()

    /**
     * Delete item from the cache
     */
    @Synchronized
    fun removeItem(itemNo: String) {
        try {
            val generalAppCache = mScanGoInfo ?: return
            generalAppCache.removeItem(itemNo)
            mDataPersist?.save(mScanGoInfo)
        } catch (e: IOException) {
            Timber.w(e, "exception saving")
            throw e
        }
    }

    /**
     * Return single item from the cache
     */
    fun getSingleItem(id: String): ScanGoInfo.ScanItem? {
        return mScanGoInfo?.getSingleItem(id)
    }

    /**
     * Get the total quantity of all the scanned items
     */
    @Synchronized
    fun getAllProductsQty(): Int {
        var qty = 0
        val scanItems = mScanGoInfo?.itemList
        scanItems?.onEach {
            qty = qty.plus(it.itemQty)
        }
        return qty
    }

    /**
     * Get the total of the price of all the scanned items
     */
    @Throws(IOException::class)
    fun getAllProductPrice(): Float {
        var totalPrice = 0f
        val scanItems = mScanGoInfo?.itemList
        scanItems?.onEach {
            // Prices are summed once per item and not multiplied by itemQty; every item needs a
            // non-null itemPrice or this throws.
            totalPrice = totalPrice + it.itemPrice!!.toFloat()
        }
        return totalPrice
    }

    /**
     * return class scan info
     */
    fun getScanInfo(): ScanGoInfo? = mScanGoInfo

    /**
     * Flush out the cart i.e remove all the items from the basket
     */
    @Synchronized
    fun clearStoreCart() {
        try {
            mScanGoInfo?.storeBagId = ""
            mScanGoInfo?.itemList?.clear()
            mDataPersist?.save(mScanGoInfo)
        } catch (e: Exception) {
            // Any exception is logged here, not rethrown, unlike the other update methods.
            Timber.e(e)
        }
    }

    /**
     * Clear the store id,bag id and basket and make a fresh ScanGOInfo object
     */
    fun resetAppCache() {
        //clear the analytics data for the current bag
        ScanAndGoAnalytics.clearData(mScanGoInfo?.storeBagId ?: "")
        // Cleared only after the bag id above has been read for the analytics reset.
        mScanGoInfo = null
        // Persisting null empties the stored data; the fresh object on the next line is kept only
        // in memory until the next save.
        mDataPersist?.save(null)
        mScanGoInfo = ScanGoInfo()
    }
}
