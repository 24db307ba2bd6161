package com.selravik.kompis.scanGo

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.selravik.ikano.store.R
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.AppStart
import com.selravik.kompis.scanGo.visionMLkit.ScanProductResultDialog
import com.selravik.kompis.scanGo.visionMLkit.enterArticleNumber.EnterArticleNumberFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The scanner opened from the store page with a typed article number: a well-formed number opens
 * the product page, which puts the product in the store bag; a short one can't be sent.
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
        val page = ScanGoStart.storePage(AppStart.returningUser())
        page.requireView().findViewById<View>(R.id.scanButton).performClick()
        val scanner = AppStart.next() as VisionActivityML
        typeArticleNumber(scanner, "10000001").requireView().findViewById<TextView>(R.id.btnContinue).performClick()

        val product = AppStart.next() as ProductDetailActivityForScan
        AppStart.waitFor { product.findViewById<View>(R.id.btn_add_to_cart_layout)?.isShown == true }
        product.findViewById<View>(R.id.btn_add_to_cart_layout).performClick()
        AppStart.waitFor { product.isFinishing }
        shadowOf(scanner).receiveResult(product.intent, shadowOf(product).resultCode, shadowOf(product).resultIntent)
        AppStart.idle()

        assertEquals(listOf("10000001" to 1), AppCacheScanGo.getInstance().getAllProducts()!!.map { it.itemNo to it.itemQty })
        assertTrue(scanner.supportFragmentManager.fragments.any { it is ScanProductResultDialog })
    }

    @Test
    fun aShortArticleNumberCannotBeSent() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        ScanGoStart.storeChosen()
        val activity = Robolectric.buildActivity(VisionActivityML::class.java).setup().get()
        val sheet = typeArticleNumber(activity, "1234")
        val button = sheet.requireView().findViewById<TextView>(R.id.btnContinue)
        assertFalse(button.isEnabled)
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    private fun typeArticleNumber(activity: VisionActivityML, number: String): DialogFragment {
        activity.findViewById<TextView>(R.id.tv_enter_article).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<EnterArticleNumberFragment>().single()
        sheet.requireView().findViewById<EditText>(R.id.articleNumberInput).setText(number)
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }
}
