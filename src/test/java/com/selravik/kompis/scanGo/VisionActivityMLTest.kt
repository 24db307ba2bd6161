package com.selravik.kompis.scanGo

import android.view.View
import android.widget.TextView
import com.selravik.ikano.store.R
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.AppStart
import com.selravik.kompis.scanGo.storeBagScreen.OnlineAndStoreCartFragment
import com.selravik.kompis.scanGo.visionMLkit.ScanProductResultDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The scanner opened from the store page with a typed article number: the number opens the product
 * page, which puts the product in the store bag; back on the welcome screen, the cart tab shows
 * the store page with the bag's count.
 */
@RunWith(RobolectricTestRunner::class)
class VisionActivityMLTest {

    @After
    fun tearDown() {
        AppStart.stop()
    }

    @Test
    fun aTypedArticleNumberPutsTheProductInTheBag() {
        ScanGoStart.scanGoCountry()
        ScanGoStart.storeChosen()
        val welcome = AppStart.returningUser()
        val page = ScanGoStart.storePage(welcome)
        page.requireView().findViewById<View>(R.id.scanButton).performClick()
        val scanner = AppStart.next() as VisionActivityML
        ScanGoStart.typeArticleNumber(scanner, "10000001").requireView().findViewById<TextView>(R.id.btnContinue).performClick()

        val product = AppStart.next() as ProductDetailActivityForScan
        AppStart.waitFor { product.findViewById<View>(R.id.btn_add_to_cart_layout)?.isShown == true }
        product.findViewById<View>(R.id.btn_add_to_cart_layout).performClick()
        AppStart.waitFor { product.isFinishing }
        shadowOf(scanner).receiveResult(product.intent, shadowOf(product).resultCode, shadowOf(product).resultIntent)
        AppStart.idle()

        assertEquals(listOf("10000001" to 1), AppCacheScanGo.getInstance().getAllProducts()!!.map { it.itemNo to it.itemQty })
        assertTrue(scanner.supportFragmentManager.fragments.any { it is ScanProductResultDialog })

        // Back on the welcome screen, the cart tab stays on the store page with the bag's count.
        scanner.onBackPressedDispatcher.onBackPressed()
        AppStart.back(welcome)
        val cart = AppStart.shown(welcome, R.id.content) as OnlineAndStoreCartFragment
        assertEquals(1, cart.dataBinding.vp.currentItem)
        assertEquals("Store (1)", cart.dataBinding.tabBar.getTabAt(1)!!.text)
    }
}
