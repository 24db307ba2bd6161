package com.selravik.kompis.scanGo

import android.Manifest
import android.app.Application
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.selravik.ikano.store.R
import com.selravik.kompis.AppStart
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.products.service.ProductService
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.base.util.ServiceCallback
import com.selravik.kompis.scanGo.storeBagScreen.OnlineAndStoreCartFragment
import com.selravik.kompis.scanGo.storeBagScreen.ShoppingBagStoreFragment
import com.selravik.kompis.scanGo.visionMLkit.enterArticleNumber.EnterArticleNumberFragment
import com.selravik.kompis.welcomescreen.WelcomeActivity
import org.robolectric.Shadows.shadowOf

/** Test support: Scan & Go as a user of a Scan & Go country finds it from the app's start. */
object ScanGoStart {

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * The remote configuration of a country with Scan & Go and checkout (which gives the cart tab),
     * an empty bag, and the camera and notifications allowed.
     */
    fun scanGoCountry() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
        AppStart.remoteConfig(mapOf<String, Any>(
            "isScanAndGoFeatureEnable" to true,
            "enableCheckout" to true,
            "scanFeatureStores" to "{\"storeList\":[{\"store_id\":\"012\",\"store_name\":\"Kungshamn\"},"
                    + "{\"store_id\":\"014\",\"store_name\":\"Västkusten\"}]}"
        ))
        AppCacheScanGo.getInstance().resetAppCache()
    }

    /** The bag's store, as the store choice saves it. */
    fun storeChosen() {
        AppCacheScanGo.getInstance().updateScanData("012", "Kungshamn", "", "")
    }

    /**
     * An item scanned in an earlier visit of the app, as the scanner had it from the stand-in (the store is chosen
     * first); call once the app has started, before the cart tab opens.
     */
    fun inTheBag(itemNo: String, quantity: Int) {
        storeChosen()
        val cache = AppCacheScanGo.getInstance()
        val before = cache.getAllProductsQty()
        ProductService.getInstance().getProductInfo("ART", itemNo, null, object : ServiceCallback<List<RetailItemCommunication>>() {
            override fun done(result: List<RetailItemCommunication>?, e: Exception?) {
                cache.updateRetailItemCom(result!!.single().apply { setQuantity(quantity.toString()) }, quantity, true)
            }
        }, false)
        AppStart.waitFor { cache.getAllProductsQty() == before + quantity }
    }

    /** The cart tab, then its store page as the user taps it. */
    fun storePage(welcome: WelcomeActivity): ShoppingBagStoreFragment {
        val cart = AppStart.tab(welcome, WelcomeActivity.TAB_SHOPPING_CART) as OnlineAndStoreCartFragment
        cart.dataBinding.tabBar.getTabAt(1)!!.select()
        AppStart.waitFor { cart.childFragmentManager.fragments.any { it is ShoppingBagStoreFragment && it.isResumed } }
        return cart.childFragmentManager.fragments.filterIsInstance<ShoppingBagStoreFragment>().single()
    }

    /** The scanner's article number sheet, with the number typed in. */
    fun typeArticleNumber(scanner: VisionActivityML, number: String): DialogFragment {
        scanner.findViewById<TextView>(R.id.tv_enter_article).performClick()
        AppStart.idle()
        val sheet = scanner.supportFragmentManager.fragments.filterIsInstance<EnterArticleNumberFragment>().single()
        sheet.requireView().findViewById<EditText>(R.id.articleNumberInput).setText(number)
        AppStart.idle()
        return sheet
    }

    fun text(id: Int): String = app.getString(id)
}
