package com.selravik.kompis.scanGo

import android.view.View
import android.widget.TextView
import com.selravik.ikano.store.R
import com.selravik.kompis.AppStart
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.scanGo.visionMLkit.ScanProductResultDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Goods without an article page, scanned from the store page by their barcode: the till's data
 * comes back from the product page, and the add sheet puts the chosen quantity in the bag.
 */
@RunWith(RobolectricTestRunner::class)
class ScanAddToCartTest {

    @After
    fun tearDown() {
        AppStart.stop()
    }

    @Test
    fun aBarcodeWithoutAnArticleIsAddedFromTheSheet() {
        ScanGoStart.scanGoCountry()
        ScanGoStart.storeChosen()
        val page = ScanGoStart.storePage(AppStart.returningUser())
        page.requireView().findViewById<View>(R.id.scanButton).performClick()
        val scanner = AppStart.next() as VisionActivityML
        ScanGoStart.typeArticleNumber(scanner, "7310000000017").requireView().findViewById<TextView>(R.id.btnContinue).performClick()

        val product = AppStart.next() as ProductDetailActivityForScan
        AppStart.waitFor { product.isFinishing }
        shadowOf(scanner).receiveResult(product.intent, shadowOf(product).resultCode, shadowOf(product).resultIntent)
        AppStart.idle()
        val sheet = scanner.supportFragmentManager.fragments.filterIsInstance<ScanAddToCartBottomSheet>().single()
        sheet.requireView().findViewById<View>(R.id.ivPlus).performClick()
        sheet.requireView().findViewById<View>(R.id.btnAdd).performClick()
        AppStart.idle()

        val cache = AppCacheScanGo.getInstance()
        AppStart.waitFor { cache.getAllProductsQty() == 2 }
        assertEquals(listOf("40000017" to 2), cache.getAllProducts()!!.map { it.itemNo to it.itemQty })
        assertTrue(scanner.supportFragmentManager.fragments.any { it is ScanProductResultDialog })
    }
}
