/*
 * Keeps the persisted state of a scan-and-go session: the current store, its bag id and checkout
 * status, flags recording which tips and dialogs were shown, and the scanned items. Items are
 * found by item number, and the quantity methods write a data-class copy back into the list.
 * Collection progress lives on each entry's RetailItemCommunication and its child list, and those
 * objects are changed in place. An entry counts as collected when its collected count equals its
 * quantity. For a child part the target is the entry quantity times the child's per-set quantity.
 */
package com.selravik.kompis.base.scanGo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.util.Persistable
import java.io.Serializable

class ScanGoInfo : Persistable {

    @Expose
    @SerializedName("storeNo")
    var storeNo: String? = null
    /**
     * Only code inside this class can set it, which means saveStoreInfo.
     */
    var storeName: String? = null
        private set
    var isShownHelpfulTips: Boolean? = false
    var isShowWelcomeTips: Boolean? = false
    var isShowHowToScan: Boolean? = false
    var isShowIkeaWishPopup: Boolean? = false
    var isShownSelfServeDialog: Boolean? = false
    var todaysDateTime: Long? = null

    @Expose
    @SerializedName("storeBagId")
    var storeBagId: String? = null
    var checkoutStatus: String? = null
    @Expose
    @SerializedName("itemList")
    var itemList: MutableList<ScanItem> = ArrayList()

    /**
     * Returns a fixed id, so every instance reports the same persistence key.
     */
    override fun getPersistableId(): String {
        return "ScanGoInfo"
    }

    /**
     * Empty arguments are skipped, so a blank value keeps the old one rather than clearing it; for
     * example ("", "Main", "", "") changes only storeName.
     */
    fun saveStoreInfo(storeNo: String, storeName: String, storeBagId: String, checkoutStatus: String) {
        if (storeNo.isNotEmpty()) {
            this.storeNo = storeNo
        }
        if (storeName.isNotEmpty()) {
            this.storeName = storeName
        }
        if (storeBagId.isNotEmpty()) {
            this.storeBagId = storeBagId
        }
        if (checkoutStatus.isNotEmpty()) {
            this.checkoutStatus = checkoutStatus
        }
    }

    fun saveIsShowHelpTips(isShownHelpfulTips: Boolean) {
        this.isShownHelpfulTips = isShownHelpfulTips
    }
    fun saveIsShowIkeaWishPopUp(isShowIkeaWishPopup: Boolean) {
        this.isShowIkeaWishPopup = isShowIkeaWishPopup
    }

    fun saveIsShowWelcomeTips(isShowWelcomeTips: Boolean) {
        this.isShowWelcomeTips = isShowWelcomeTips
    }

    fun saveHowToScan(isShowHowToScan: Boolean) {
        this.isShowHowToScan = isShowHowToScan
    }

    fun saveTodayDateTime(todaysDateTime: Long) {
        this.todaysDateTime = todaysDateTime
    }

    fun saveIsShownSelfServeDialog(isShownSelfServeDialog: Boolean) {
        this.isShownSelfServeDialog = isShownSelfServeDialog
    }
    /**
     * If an entry with this item number exists, its quantity moves by itemQty, up when
     * isProductAdded is true and down otherwise. For example, 3 with itemQty 2 and isProductAdded
     * false gives 1. Without a match, a new uncollected entry is appended with itemQty and
     * priceForScan as the price.
     */
    fun saveRetailItemCom(itemQty: Int, mRetailItemComInfo: RetailItemCommunication, isProductAdded: Boolean) {
        val position = itemList.indexOfFirst { it.itemNo == mRetailItemComInfo.itemNo }
        if (position != -1) {
            val quantity = if (isProductAdded) {
                // if add new quantity
                itemList[position].itemQty + itemQty
            } else
                itemList[position].itemQty - itemQty
            // A new total means earlier collected counts were measured against another target, so
            // the parent count and every child's count and flag are reset.
            if (quantity != mRetailItemComInfo.quantity) {
                mRetailItemComInfo.collectedQuantity = 0
                mRetailItemComInfo.retailItemCommChildList?.let {
                    it.retailItemCommChild?.forEach {
                        it.isChildCollected = false
                        it.collectedQuantity = 0
                    }
                }
            }
            mRetailItemComInfo.setQuantity(quantity.toString())
            // The passed object replaces the stored one only when the stored object has a
            // non-empty Barcode_number; otherwise the old reference stays. Either way the entry
            // becomes uncollected.
            if (itemList[position].mRetailItemCom != null && itemList[position].mRetailItemCom!!.Barcode_number != null && itemList[position].mRetailItemCom!!.Barcode_number!!.isNotEmpty()) {
                itemList[position] = itemList[position].copy(itemQty = quantity, isProductCollected = false, mRetailItemCom = mRetailItemComInfo)
            } else {
                itemList[position] = itemList[position].copy(itemQty = quantity, isProductCollected = false)
            }
        } else {
            // Throws if itemNo or itemType is null, because of the !! operators.
            itemList.add(ScanItem(mRetailItemComInfo.itemNo!!, mRetailItemComInfo.itemType!!, itemQty, mRetailItemComInfo.priceForScan.toString(), false, mRetailItemComInfo))
        }
    }

    /**
     * Adds newQty to the current quantity rather than replacing it; an unknown item number is
     * ignored.
     */
    fun updateItemQuantity(itemNo: String, newQty: Int) {
        val position = itemList.indexOfFirst { it.itemNo == itemNo }
        if (position != -1) {
            val quantity = newQty + itemList[position].itemQty
            itemList[position] = itemList[position].copy(itemQty = quantity)

        }
    }

    /**
     * Works the same way as updateItemQuantity: the scanned count is added to the stored quantity.
     */
    fun updateScannedItemQty(itemNo: String, scannedItemQty: Int) {
        val position = itemList.indexOfFirst { it.itemNo == itemNo }
        if (position != -1) {
            val quantity = scannedItemQty + itemList[position].itemQty
            itemList[position] = itemList[position].copy(itemQty = quantity)

        }
    }

    /**
     * In checkbox mode the collected count jumps to the full itemQty or drops to 0, and the flag
     * follows isCollected. In scan mode each call adds one, or resets to 0 when isCollected is
     * false. Nothing changes when the entry has no RetailItemCommunication.
     */
    fun updateIsCollected(productId: String, isCollected: Boolean, isCheckboxCollected: Boolean) {
        val index = itemList.indexOfFirst { it.itemNo == productId }
        if (index != -1) {
            var item = itemList[index]
            if (isCheckboxCollected) {
                item.mRetailItemCom?.let {
                    if (isCollected) {
                        it.collectedQuantity = item.itemQty
                    } else {
                        it.collectedQuantity = 0
                    }
                    item = item.copy(isProductCollected = isCollected)
                }
            } else {
                item.mRetailItemCom?.let {
                    // Further scans are ignored once the count reaches quantity. For example, with
                    // itemQty 2, quantity 2 and collected 1, one scan gives 2 and sets the flag,
                    // and the next scan does nothing.
                    if (!isCollected || it.collectedQuantity < it.quantity) {
                        val scanQty = if (isCollected) {
                            it.collectedQuantity + 1
                        } else {
                            0
                        }
                        it.collectedQuantity = scanQty
                        val isProductCollected = (item.itemQty == scanQty)
                        item = item.copy(isProductCollected = isProductCollected)
                    }
                }
            }
            itemList[index] = item
        }
    }

    /**
     * Works like updateIsCollected, but for one child part of the entry, whose target is itemQty
     * times the child's quantity. For example, 3 sets with 4 pieces each need 12 scans.
     */
    fun updateChildCollected(productId: String, isCollected: Boolean, childProductId: String, isCheckboxCollected: Boolean) {
        val index = itemList.indexOfFirst { it.itemNo == productId }
        if (index != -1) {
            val item = itemList[index]
            item.mRetailItemCom?.let {
                val list = it.retailItemCommChildList?.retailItemCommChild
                list?.let {
                    val childIndex = it.indexOfFirst { it.itemNo == childProductId }
                    if (childIndex != -1) {
                        var child = list[childIndex]
                        val totalQuantity = (item.itemQty * child.quantity)

                        if (isCheckboxCollected) {
                            if (isCollected) {
                                child.collectedQuantity = totalQuantity
                            } else {
                                child.collectedQuantity = 0
                            }
                            child.isChildCollected = isCollected
                        } else {
                            // A reset to 0 always goes through, but an increment stops at
                            // totalQuantity.
                            if (!isCollected || child.collectedQuantity < totalQuantity) {
                                child.collectedQuantity = if (isCollected) child.collectedQuantity + 1 else 0
                                child.isChildCollected = (child.collectedQuantity == totalQuantity)
                            }
                        }
                        // The child, its list and the entry are written back as the same objects,
                        // not as copies.
                        list[childIndex] = child
                        item.mRetailItemCom?.let {
                            it.retailItemCommChildList?.setmRetailItemCommChild(list)
                        }
                        itemList[index] = item
                    }
                }
            }
        }

    }

    /**
     * Clears the collected flag on every entry and every child part. The collectedQuantity counts
     * keep their values.
     */
    fun updateIsCollectedDefaults() {
        itemList.forEachIndexed { index, scanItem ->
            itemList[index] = itemList[index].copy(isProductCollected = false)
            val list = itemList[index].mRetailItemCom?.retailItemCommChildList?.retailItemCommChild

            if (list != null && list.isNotEmpty()) {
                for (i in list.indices) {
                    list[i]?.isChildCollected = false
                }
                itemList[index].mRetailItemCom?.let {
                    it.retailItemCommChildList?.setmRetailItemCommChild(list)
                }
            }
        }
    }

    /**
     * Returns the backing list itself, so later changes through this class show in what the caller
     * holds.
     */
    fun getProductList(): List<ScanItem> {
        return itemList
    }

    /**
     * Returns the first entry with a matching number, or null.
     */
    fun getSingleItem(id: String): ScanItem? {
        val index = itemList.indexOfFirst {
            it.itemNo == id
        }
        return if (index != -1) {
            itemList[index]
        } else null
    }

    /**
     * Removes every entry with this number, while the lookups above only touch the first match.
     */
    fun removeItem(itemNo: String){
        itemList.removeAll { it.itemNo == itemNo }
    }

    data class ScanItem(
            @Expose
            @SerializedName("itemNo")
            val itemNo: String,
            @Expose
            @SerializedName("itemType")
            val itemType: String,
            @Expose
            @SerializedName("itemQty")
            val itemQty: Int = 1,
            @Expose
            @SerializedName("itemPrice")
            val itemPrice: String = "",
            var isProductCollected: Boolean?,
            var mRetailItemCom: RetailItemCommunication?) : Serializable
}
