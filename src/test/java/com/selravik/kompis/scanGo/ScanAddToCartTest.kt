/*
 * Drives one path from the store page to the add sheet and the bag cache. addSheetShown taps the
 * scan button, types a barcode into the scanner's article number sheet, waits for the product page
 * to finish, and then hands that page's result to the scanner, so the scanner shows its add sheet.
 * addSheet looks up that sheet, each test taps add, and the bag cache is polled until the expected
 * quantity appears. The tests that use AppStart.turn check that the sheet, and the result dialog
 * shown after adding, still work on the rebuilt activity.
 */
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

    /** The scanner, back from the product page with the add sheet of a barcode that has no article. */
    private fun addSheetShown(): VisionActivityML {
        // scanGoCountry calls resetAppCache, so storeChosen must come after it or the saved store
        // would be wiped.
        ScanGoStart.scanGoCountry()
        ScanGoStart.storeChosen()
        val page = ScanGoStart.storePage(AppStart.returningUser())
        page.requireView().findViewById<View>(R.id.scanButton).performClick()
        val scanner = AppStart.next() as VisionActivityML
        ScanGoStart.typeArticleNumber(scanner, "7310000000017").requireView().findViewById<TextView>(R.id.btnContinue).performClick()

        val product = AppStart.next() as ProductDetailActivityForScan
        // The product page looks the barcode up and finishes itself with a result; the scanner can
        // only react once it has finished.
        AppStart.waitFor { product.isFinishing }
        // Robolectric does not pass a result from one activity to another by itself, so the
        // product page's request intent, result code and result data are handed to the scanner by
        // hand.
        shadowOf(scanner).receiveResult(product.intent, shadowOf(product).resultCode, shadowOf(product).resultIntent)
        // Lets the scanner handle the result and attach the add sheet before the tests look for
        // it.
        AppStart.idle()
        return scanner
    }

    /**
     * single() fails the test if there is no add sheet or more than one.
     */
    private fun addSheet(scanner: VisionActivityML) =
        scanner.supportFragmentManager.fragments.filterIsInstance<ScanAddToCartBottomSheet>().single()

    @Test
    fun aBarcodeWithoutAnArticleIsAddedFromTheSheet() {
        val scanner = addSheetShown()
        val sheet = addSheet(scanner)
        // The sheet starts at quantity 1, as the test after a turn shows, so one tap on plus gives
        // the 2 that is expected below.
        sheet.requireView().findViewById<View>(R.id.ivPlus).performClick()
        sheet.requireView().findViewById<View>(R.id.btnAdd).performClick()
        AppStart.idle()

        val cache = AppCacheScanGo.getInstance()
        AppStart.waitFor { cache.getAllProductsQty() == 2 }
        // The bag holds the item under the number the product page returned, not under the typed
        // barcode.
        assertEquals(listOf("40000017" to 2), cache.getAllProducts()!!.map { it.itemNo to it.itemQty })
        assertTrue(scanner.supportFragmentManager.fragments.any { it is ScanProductResultDialog })
    }

    @Test
    fun theAddSheetStillAddsAfterTheDeviceTurns() {
        // turn gives back a new activity instance, so the add sheet has to be found again on it.
        val scanner = AppStart.turn(addSheetShown()) as VisionActivityML
        addSheet(scanner).requireView().findViewById<View>(R.id.btnAdd).performClick()
        AppStart.idle()

        val cache = AppCacheScanGo.getInstance()
        AppStart.waitFor { cache.getAllProductsQty() == 1 }
        assertEquals(listOf("40000017" to 1), cache.getAllProducts()!!.map { it.itemNo to it.itemQty })
    }

    @Test
    fun theAddedSheetStillMarksTheProductPickedAfterTheDeviceTurns() {
        val scanner = addSheetShown()
        addSheet(scanner).requireView().findViewById<View>(R.id.btnAdd).performClick()
        AppStart.idle()
        val turned = AppStart.turn(scanner) as VisionActivityML

        val added = turned.supportFragmentManager.fragments.filterIsInstance<ScanProductResultDialog>().single().requireView()
        assertEquals(ScanGoStart.text(com.selravik.vision.R.string.this_product_has_successfully_added_to_your_cart),
            added.findViewById<TextView>(R.id.tvInfo).text.toString())
        // Tapping "picked" in the result dialog is what sets the item's collected flag in the
        // cache.
        added.findViewById<View>(R.id.btnItemPicked).performClick()
        val cache = AppCacheScanGo.getInstance()
        AppStart.waitFor { cache.getAllProducts()!!.single().isProductCollected == true }
        assertEquals(true, cache.getAllProducts()!!.single().isProductCollected)
    }
}
