package com.selravik.kompis.scanGo

import android.view.View
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.selravik.ikano.store.R
import com.selravik.kompis.AppStart
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The store cart as a returning user with a scanned item reaches it: the cart tab opens on the
 * store page, where the item's quantity changes, it is marked collected and removed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class StoreBagTabTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        ScanGoStart.scanGoCountry()
        ScanGoStart.inTheBag("10000001", 1)
    }

    @After
    fun tearDown() {
        AppStart.stop()
    }

    @Test
    fun theStoreCartChangesQuantityMarksCollectedAndRemoves() {
        val page = ScanGoStart.storePage(AppStart.returningUser()).requireView()
        AppStart.waitFor { page.findViewById<View>(R.id.compose_view).visibility == View.VISIBLE }
        assertEquals(View.GONE, page.findViewById<View>(R.id.empty_layout).visibility)
        val cache = AppCacheScanGo.getInstance()

        // The quantity selector's minus and plus.
        compose.onAllNodes(hasClickAction() and hasContentDescription(""), true)[1].performClick()
        AppStart.waitFor { cache.getAllProductsQty() == 2 }

        compose.onNodeWithText(ScanGoStart.text(com.selravik.vision.R.string.collected)).performClick()
        AppStart.waitFor { cache.getSingleItem("10000001")?.isProductCollected == true }

        // The card's more button, then delete, confirmed.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and !hasText("", substring = true))[0]
            .performClick()
        compose.onNodeWithText(ScanGoStart.text(com.selravik.vision.R.string.delete)).performClick()
        compose.onNodeWithText(ScanGoStart.text(com.selravik.vision.R.string.yes)).performClick()
        AppStart.waitFor { cache.getAllProducts().isNullOrEmpty() }
        AppStart.waitFor { page.findViewById<View>(R.id.empty_layout).visibility == View.VISIBLE }
    }
}
