package com.selravik.kompis.base.analytics

import android.os.Bundle
import android.text.TextUtils
import com.selravik.kompis.base.util.DateUtil
import kotlin.jvm.JvmStatic

object ScanAndGoAnalytics {
    const val CLICK_INFO = "sng_click_info"
    //store selection
    const val SELECT_STORE_BAG = "sng_select_store_bag"
    const val STORE_SELECTION = "sng_store_bag_select"
    const val STORE_NAME = "store_name"
    const val START_SCAN = "sng_start_scan"
    const val END_SCAN = "sng_end_scan"
    //scan tips screen
    const val STORE_SCAN_TIPS_SCREEN = "sng_click_continue"
    const val STORE_BAG_SCREEN = "store_bag_screen"

    //To Track QrScanStart And End
    const val SCAN_QRCODE_START = "sng_scan_qrcode_start"
    const val SCAN_QRCODE_END = "sng_scan_qrcode_end"

    //To Track OcrScanStart And End
    const val SCAN_OCR_START = "sng_scan_ocr_start"
    const val SCAN_OCR_END = "sng_scan_ocr_end"

    //To Track BarCodeScanStart And End
    const val SCAN_BARCODE_START = "sng_scan_barcode_start"
    const val SCAN_BARCODE_END = "sng_scan_barcode_end"

    //scan bag
    const val STORE_SCAN_JOURNEY_STARTED = "sng_journey_started"
    const val TIME_SPENT = "time_spent"
    const val ITEM_ID = "item_id"
    const val CHILD_ITEM_ID = "child_item_id"
    const val SCAN_ENTER_ARTICLE = "sng_enter_article"
    const val ITEM_TYPE = "item_type"
    const val ITEM_QTY = "item_qty"
    const val SCAN_ADD_TO_CART = "sng_add_to_cart"
    const val SCAN_NON_PIP_ADD_TO_CART = "sng_non_pip_add_to_cart"
    const val SCAN_PIP_VIEW_ITEM = "sng_pip_scan_item"
    const val SCAN_NON_PIP = "sng_non_pip"
    const val SCAN_ITEM_PICKED = "sng_item_picked"
    const val SCAN_ITEM_PICK_LATER = "sng_item_pick_later"
    const val QR_VALUE = "sng_qr_scan_code_value"
    const val QR_SCAN_ITEM_COLLECT = "sng_qr_scan_collect"
    const val ITEM_COLLECT = "sng_qr_checkbox_collect"

    //save as favourite
    const val SAVE_AS_FAV = "sng_save_as_favourite"
    const val REMOVE_AS_FAV = "sng_remove_as_favourite"
    const val SCAN_ITEM_QTY = "sng_item_quantity"
    const val GENERATE_QR_TO_CHECKOUT_CLICKED = "sng_generate_qr_to_checkout"
    const val ITEM_SCAN_FROM_STORE_CART_CLICKED = "sng_item_scan_from_cart_clicked"
    const val SCAN_CLICK_CART_ICON = "sng_click_scan_cart_icon"

    //sync data
    const val SCAN_SYNC_DATA = "sng_sync_data"
    const val TIMESTAMP = "timestamp"
    const val ITEM_LIST = "item_list"
    const val DELETE_FROM_CART = "sng_delete_from_cart"

    //clear cart data
    const val SCAN_CLEAR_DATA = "sng_clear_data"
    const val STORE_BAG_ID = "store_bag_id"

    const val STOREID = "store_Id"

    //payment success
    const val SCAN_PAYMENT_SUCCESS = "sng_storebag_payment_success"
    const val SCAN_PRODUCT_NOT_FOUND = "sng_product_not_found"
    const val SCAN_PRODUCT_OPEN_OUTSIDE = "sng_product_open_outside"
    const val SCAN_HELPFUL_TIPS = "sng_click_help_icons"

    //barcode/qrcode/ocr scan success
    const val SCAN_OCR_SUCCESS = "sng_scan_ocr_success"
    const val SCAN_BARCODE_SUCCESS = "sng_scan_barcode_success"

    //scanned item and qrcode generated
    const val SCAN_QR_CODE_GENERATED = "sng_qr_code_generated"


    /**
     * This method is to send track of INFO clicked
     * @param screen
     * @param event
     */
    @JvmStatic
    fun trackInfoScanGo(screen: String?, event: String?) {
        val bundle = Bundle()
        // screen_name is added only when screen is non-null and non-empty. The event still fires,
        // possibly with an empty bundle.
        if (!TextUtils.isEmpty(screen)) bundle.putString("screen_name", screen)
        FirebaseAnalyticsController.getInstance().firebaseTrack(event, bundle)
    }

    /**
     * This method is to send track of selected store details
     * @param storeId
     */
    @JvmStatic
    fun trackStoreSelection(storeId: String?, storeName: String?, timeStamp: String?) {
        val bundle = Bundle()
        bundle.putString(STOREID, storeId)
        bundle.putString(STORE_NAME, storeName)
        // The timestamp here is supplied by the caller. Most other methods in this object take it
        // from DateUtil at call time.
        bundle.putString(TIMESTAMP, timeStamp)
        FirebaseAnalyticsController.getInstance().firebaseTrack(STORE_SELECTION, bundle)
    }

    /**
     * This method is to send track event based on different action with only timestamp.
     * @param event
     */
    @JvmStatic
    fun trackScanTimeStamp(event: String?) {
        val bundle = Bundle()
        // The timestamp is read when this method runs, not when the tracked action happened.
        bundle.putString(TIMESTAMP, DateUtil.getCurrentDateTime())
        FirebaseAnalyticsController.getInstance().firebaseTrack(event, bundle)
    }

    /**
     * This method is to send track event time taken with product id for events
     */
    @JvmStatic
    fun trackScanTimeSpent(event: String?, timeSpent: String?, itemId: String) {
        val bundle = Bundle()
        // time_spent is left out when null or empty, but item_id is always put.
        if (!TextUtils.isEmpty(timeSpent)) bundle.putString(TIME_SPENT, timeSpent)
        bundle.putString(ITEM_ID, itemId)
        FirebaseAnalyticsController.getInstance().firebaseTrack(event, bundle)
    }

    /**
     * This method is to send track event with timestamp and bag id.
     * @param event
     */
    @JvmStatic
    fun trackQRCode(event: String?, bagId: String) {
        val bundle = Bundle()
        bundle.putString(STORE_BAG_ID, bagId)
        bundle.putString(TIMESTAMP, DateUtil.getCurrentDateTime())
        FirebaseAnalyticsController.getInstance().firebaseTrack(event, bundle)
    }

    /**
     * This method is to send track event with timestamp and scanned QR code value.
     * @param event
     */
    @JvmStatic
    fun trackQREventCode(event: String?, value: String) {
        val bundle = Bundle()
        bundle.putString(QR_VALUE, value)
        bundle.putString(TIMESTAMP, DateUtil.getCurrentDateTime())
        FirebaseAnalyticsController.getInstance().firebaseTrack(event, bundle)
    }
    /**
     * This method is to send track event with timestamp, product id, type and quantity for events
     */
    @JvmStatic
    fun trackStoreEvent(event: String?, itemId: String, itemType: String, itemQty: Int) {
        val bundle = Bundle()
        bundle.putString(ITEM_ID, itemId)
        bundle.putString(ITEM_TYPE, itemType)
        // The quantity is sent as a string, for example 3 becomes "3", so every value in these
        // bundles is a String.
        bundle.putString(ITEM_QTY, itemQty.toString())
        bundle.putString(TIMESTAMP, DateUtil.getCurrentDateTime())
        FirebaseAnalyticsController.getInstance().firebaseTrack(event, bundle)
    }

    /**
     * This method is to send track event with timestamp, product id and child product id for events
     */
    @JvmStatic
    fun trackStoreEvent(event: String?, itemId: String, childItemId: String, itemType: String) {
        val bundle = Bundle()
        bundle.putString(ITEM_ID, itemId)
        bundle.putString(CHILD_ITEM_ID, childItemId)
        bundle.putString(ITEM_TYPE, itemType)
        bundle.putString(TIMESTAMP, DateUtil.getCurrentDateTime())

        FirebaseAnalyticsController.getInstance().firebaseTrack(event, bundle)
    }

    /**
     * This method is used to send track of details of items which is in cart and ready to sync
     * @param itemList
     */
    @JvmStatic
    fun syncProductData(event: String?, itemList: String, bagId: String) {
        val bundle = Bundle()
        // The item list is sent as one preformatted string, and no formatting or length handling
        // is done here.
        bundle.putString(ITEM_LIST, itemList)
        bundle.putString(STORE_BAG_ID, bagId)
        bundle.putString(TIMESTAMP, DateUtil.getCurrentDateTime())
        FirebaseAnalyticsController.getInstance().firebaseTrack(event, bundle)
    }

    /**
     * This method is used to track to clear all scan Data.
     */
    fun clearData(bagId: String) {
        val bundle = Bundle()
        bundle.putString(STORE_BAG_ID, bagId)
        FirebaseAnalyticsController.getInstance().firebaseTrack(SCAN_CLEAR_DATA, bundle)
    }
}
