package com.selravik.kompis.scanGo

import android.Manifest
import android.app.Application
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.selravik.ikano.store.R
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.base.scanGo.ViewModelFactory
import com.selravik.kompis.scanGo.visionMLkit.enterArticleNumber.EnterArticleNumberFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The scanner with a typed article number: a well-formed number opens the product page for the
 * store bag, a short one can't be sent.
 */
@RunWith(RobolectricTestRunner::class)
class VisionActivityMLTest {

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        AppCacheScanGo.getInstance().resetAppCache()
        AppCacheScanGo.getInstance().updateScanData("012", "Kungshamn", "", "")
    }

    @Test
    fun aTypedArticleNumberOpensTheProductForTheBag() {
        val activity = Robolectric.buildActivity(VisionActivityML::class.java).setup().get()
        val sheet = typeArticleNumber(activity, "10000001")
        sheet.requireView().findViewById<TextView>(R.id.btnContinue).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ProductDetailActivityForScan::class.java.name, started.component?.className)
        assertEquals("10000001", ViewModelFactory.getSharedViewModel().productIdSG.value)
    }

    @Test
    fun aShortArticleNumberCannotBeSent() {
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
