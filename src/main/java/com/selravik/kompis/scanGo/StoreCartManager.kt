/*
 * Prices and counts the Scan & Go cart held in AppCacheScanGo, and reads stock availability from
 * retail item data. The companion object must be initialised once with the Application before
 * getInstance is called, and the instance keeps only that application context. Totals go through
 * calculateReceipt, which accumulates each product into a Receipt via addItemPriceToReceipt. That
 * helper prefers a local store offer when NWP is supported and otherwise uses the display price
 * info. Formatted strings are built by getPriceWithCurrency from PriceUtil and BasePriceUtil. Cart
 * contents are read from, and cleared in, the shared AppCacheScanGo data.
 */
package com.selravik.kompis.scanGo

import android.app.Application
import android.content.Context
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.localoffer.model.StoreOffer
import com.selravik.kompis.base.localoffer.service.NwpLocalOfferService
import com.selravik.kompis.base.model.stores.RetailItemAvailability
import com.selravik.kompis.base.model.stores.RetailItemCommChildAvailability
import com.selravik.kompis.base.model.stores.StockAvailability
import com.selravik.kompis.base.products.RetailItemCommunicationUtil
import com.selravik.kompis.base.products.model.DisplayPriceInfo
import com.selravik.kompis.base.products.model.PriceGroup
import com.selravik.kompis.base.products.model.RetailItemCommChild
import com.selravik.kompis.base.products.model.RetailItemCommPrice
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.base.scanGo.ScanGoInfo
import com.selravik.kompis.base.scanGo.ScanGoInfo.ScanItem
import com.selravik.kompis.base.util.BasePriceUtil
import com.selravik.kompis.base.util.PriceUtil
import com.selravik.kompis.providers.shoppinglist.Receipt
import com.selravik.vision.R
import timber.log.Timber
import java.io.IOException

/**
 * Constructed only through the companion init, which passes the application context. That context
 * is used for the local offer service and for string lookups.
 */
class StoreCartManager
/**
 * We should always use application context, to avoid leaking an activity context
 */
    (context: Context) {
        private val mContext: Context
        init {
        mContext = context
    }

        // Produces one Receipt holding the summed total and family savings of every product, each
        // weighted by its quantity. An empty collection gives an empty Receipt.
        private fun calculateReceipt(
        isFamily: Boolean, productList: Collection<RetailItemCommunication>
    ): Receipt {
        val receipt: Receipt = Receipt()
        for (product in productList) {
            var productPriceUtil: DisplayPriceInfo? = product.getDisplayPriceInfo()
            // Display price info is filled in lazily. When it is missing, BasePriceUtil computes
            // it on the product and it is read again.
            if (productPriceUtil == null) {
                BasePriceUtil.updateDisplayPriceInfo(product)
                productPriceUtil = product.getDisplayPriceInfo()
            }
            val regPrice: PriceGroup? = productPriceUtil?.getRegPrice()
            // The `!!` requires the display price info to be non-null once updateDisplayPriceInfo
            // has run.
            addItemPriceToReceipt(
                isFamily,
                receipt,
                productPriceUtil!!,
                product,
                regPrice,
                product.getQuantity().toDouble()
            )
        }
        return receipt
    }


        // Adds one product line to the receipt. A matching local offer is used only when NWP is
        // supported, an offer exists for the item number and a regular price is present. In every
        // other case the display price info decides the amounts.
        private fun addItemPriceToReceipt(
        isFamily: Boolean,
        receipt: Receipt,
        productPriceUtil: DisplayPriceInfo,
        product: RetailItemCommunication,
        regPrice: PriceGroup?,
        quantity: Double
    ) {
        var savings = 0.0
        var price = 0.0
        if (AppConfigManager.getInstance().isNwpSupported) {
            val nwpLocalOfferService: NwpLocalOfferService = NwpLocalOfferService.getInstance(mContext)
            val storeOfferProduct: StoreOffer? = nwpLocalOfferService.getLocalOfferProductFromList(product.getItemNo())
            if (regPrice != null && storeOfferProduct != null) {
                // Only the first entry of the offer's price list is used, so that list must
                // contain at least one price.
                val retailItemCommPricing: RetailItemCommPrice =
                    storeOfferProduct.getDynamicStoreOffer().getStorePriceList().getRetailItemCommPrice()
                        .get(0)
                // A non-family offer replaces the price and records no saving. For example, an
                // offer price of 80 with quantity 2 adds 160 to the total. The return skips the
                // regular pricing below.
                if (!"FAMILY".equals(
                        storeOfferProduct.getStoreOfferCommunicationPriceType(),
                        ignoreCase = true
                    )
                ) {
                    price = retailItemCommPricing.getPrice().toDouble()
                    receipt.addToTotal(price * quantity)
                    return
                } else {
                    // For a family offer, regular price 100, offer price 80 and quantity 2 add 40
                    // to family savings. The total then gets 160 for a family member and 200
                    // otherwise.
                    savings = (regPrice.getPriceValue() - retailItemCommPricing.getPrice()).toDouble()
                    receipt.addToFamilySaving(savings * quantity)
                    if (isFamily) {
                        price = retailItemCommPricing.getPrice().toDouble()
                        receipt.addToTotal(price * quantity)
                    } else {
                        price = regPrice.getPriceValue().toDouble()
                        receipt.addToTotal(price * quantity)
                    }
                    return
                }
            }
        }
        // Without an offer, a displayed family price with regular 100, family 80 and quantity 2
        // gives savings 40 and price 160 or 200. Without a family price, only the regular price
        // times quantity is added.
        if (regPrice != null) {
            if (productPriceUtil.isDisplayFamilyPrice()) {
                val familyPrice: PriceGroup = productPriceUtil.getFamilyPrice()
                savings = (regPrice.getPriceValue() - familyPrice.getPriceValue()) * quantity
                price = (if (isFamily) familyPrice.getPriceValue() else regPrice.getPriceValue()) * quantity
            } else {
                price = regPrice.getPriceValue() * quantity
            }
        } else if ((product.Article_number != null) && (product.Article_number!!.length > 0)) {
            price = product.getPriceForScan() * quantity
        }
        // Both values here are already multiplied by quantity, unlike the offer branch, which
        // multiplies when adding.
        receipt.addToTotal(price)
        receipt.addToFamilySaving(savings)
    }

        // Never null. Returns the cached list itself when it has items, otherwise a fresh empty
        // list.
        val scanProducts: List<ScanItem>
        get() {
        val appCache: AppCacheScanGo = AppCacheScanGo.getInstance()
        val scanItems: List<ScanItem>? = appCache.getAllProducts()
        if (scanItems != null && scanItems.size > 0) {
            return scanItems
        } else {
            return emptyList()
        }
    }

        // Scan items without retail item data are skipped, so this list can be shorter than
        // scanProducts.
        val scannedRetailItems: List<RetailItemCommunication>
        get() {
        val scannedProducts: MutableList<RetailItemCommunication> = ArrayList<RetailItemCommunication>()
        for (item in scanProducts) {
            val retailItemCommunication: RetailItemCommunication? = item.mRetailItemCom
            if (retailItemCommunication != null) {
                scannedProducts.add(retailItemCommunication)
            }
        }
        return scannedProducts
    }

        @Throws(IOException::class)
    fun getTotalQuantityOfProductInCart(listItems: List<ScanItem>): Int {
        try {
            var productInCartCount: Int = 0
            for (item in listItems) {
                productInCartCount += item.itemQty
            }
            return productInCartCount
        } catch (e: IOException) {
            Timber.w(e, "exception saving")
            throw e
        }
    }

        // Formats the price with PriceUtil, then places it and the configured currency symbol into
        // the positive price format from BasePriceUtil.
        fun getPriceWithCurrency(price: Float): String {
        val priceText: String? = PriceUtil.getFormattedPrice(price, true)
        return BasePriceUtil.replaceCurrencySymbolAndPrice(
            BasePriceUtil.getPositiveFormat(),
            AppConfigManager.getCurrencySymbol(),
            priceText
        )
    }

    // Calculated with isFamily false, so the total uses regular prices. The family savings
    // collected in the receipt are not part of this result.
    fun getTotalAmount(scannedProductList: List<RetailItemCommunication>): String {
        val receipt: Receipt = calculateReceipt(false, scannedProductList)
        return getPriceWithCurrency(receipt.getTotal().toFloat())
    }


    // Sums regular minus family price times quantity for each product that has a family price. A
    // missing regular price counts as 0. For example, regular 50, family 40 and quantity 3 add 30.
    // The sum is then formatted into the family-price saving string.
    fun getFamilyDiscount(scannedProductList: List<RetailItemCommunication>): String {
        var familyDisc = 0f
        for (product in scannedProductList) {
            val familyPrice = BasePriceUtil.getFamilyPrice(product)
            if (familyPrice != null) {
                val regularPrice = BasePriceUtil.getRegularPrice(product)
                familyDisc =
                    (familyDisc + ((regularPrice?.getPrice() ?: 0f) - familyPrice.getPrice()) * product.getQuantity()).toFloat()
            }
        }
        return mContext.getString(R.string.ikea_family_price_text_save, getPriceWithCurrency(familyDisc))
    }

        // For example, quantity 3 at price 49.5 multiplies to 148.5 before currency formatting.
        fun getSubTotal(quantity: Int, price: Float): String {
        return getPriceWithCurrency(quantity * price)
    }


        // Works only after init has set the companion's cache reference; before that, nothing is
        // cleared. It empties the cached item list in place instead of replacing it.
        fun clearCart() {
        val appCacheScanGo = StoreCartManager.appCacheScanGo
        if (appCacheScanGo != null) {
            val scanGoInfo: ScanGoInfo? = appCacheScanGo.getScanInfo()
            if (scanGoInfo != null && scanGoInfo.itemList != null) {
                scanGoInfo.itemList.clear()
            }
        }
    }

        // Only the first stock availability entry is read. Null is returned when the list is
        // empty.
        fun getRetailItemAvailability(result: RetailItemCommunication): RetailItemAvailability? {
        var retailItemAvailability: RetailItemAvailability? = null
        if (!result.getStockAvailability().getStockAvailability().isEmpty()) {
            val stockAvailability: StockAvailability = result.getStockAvailability().getStockAvailability().get(0)
            retailItemAvailability = stockAvailability.getRetailItemAvailability()
        }
        return retailItemAvailability
    }

        // Gets the availability of one child item from the first stock entry's child list. Null is
        // returned when that entry, its child list or a match for the child is absent.
        fun getChildAvailability(
        result: RetailItemCommunication,
        child: RetailItemCommChild
    ): RetailItemCommChildAvailability? {
        var retailItemCommChildAvailability: RetailItemCommChildAvailability? = null
        val retailItemCommChildAvailabilityList: List<RetailItemCommChildAvailability?>?
        val retailItemAvailability: RetailItemAvailability? = getRetailItemAvailability(result)
        if (retailItemAvailability != null && retailItemAvailability.getRetailItemCommChildAvailabilityList() != null) {
            retailItemCommChildAvailabilityList =
                retailItemAvailability
                    .getRetailItemCommChildAvailabilityList()
                    .getRetailItemCommChildAvailability()
        } else {
            retailItemCommChildAvailabilityList = null
        }

        if (retailItemCommChildAvailabilityList != null) {
            retailItemCommChildAvailability =
                RetailItemCommunicationUtil.getChildAvailability(
                    child,
                    retailItemCommChildAvailabilityList
                )
        }
        return retailItemCommChildAvailability
    }

    companion object {
        /**
         * Set once by init and never reset, so this object lives for the whole process.
         */
        private var sInstance: StoreCartManager? = null
        private var appCacheScanGo: AppCacheScanGo? = null

        /**
         * Only the first call has any effect. Later calls are ignored even with another context. A
         * first call with a non-Application context throws IllegalArgumentException and leaves the
         * instance unset.
         */
        @Synchronized
        fun init(context: Context) {
            if (sInstance == null) {
                if (context !is Application) {
                    throw IllegalArgumentException("Context have to be application context.")
                }
                sInstance = StoreCartManager(context.getApplicationContext())
                appCacheScanGo = AppCacheScanGo.getInstance()
            }
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): StoreCartManager {
                if (sInstance == null) {
                    throw IllegalStateException("AppCache is not initialised, this should be done in your Application class")
                }
                return sInstance as StoreCartManager
            }
    }
}
