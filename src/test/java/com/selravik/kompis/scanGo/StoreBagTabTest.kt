package com.selravik.kompis.scanGo

import android.view.View
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.android.material.tabs.TabLayout
import com.selravik.ikano.store.R
import com.selravik.kompis.AppStart
import com.selravik.kompis.base.scanGo.AppCacheScanGo
import com.selravik.kompis.fragments.HomeFragment
import com.selravik.kompis.scanGo.storeBagScreen.InfoShoppingBagSheet
import com.selravik.kompis.scanGo.storeBagScreen.OnlineAndStoreCartFragment
import com.selravik.kompis.scanGo.storeBagScreen.ShoppingBagStoreFragment
import com.selravik.kompis.welcomescreen.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The store cart as a returning user with a scanned item reaches it: the cart tab opens on the
 * store page, where the item's quantity changes, it is marked collected and removed; the info icon
 * explains the store bag. A favourite scan store's tooltip leads to the cart tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class StoreBagTabTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        ScanGoStart.scanGoCountry()
    }

    @After
    fun tearDown() {
        AppStart.stop()
    }

    @Test
    fun theStoreCartChangesQuantityMarksCollectedAndRemoves() {
        val welcome = AppStart.returningUser()
        // A white BIRKA chair: 395, 345 at its family price.
        ScanGoStart.inTheBag("10000003", 1)
        val cart = AppStart.tab(welcome, WelcomeActivity.TAB_SHOPPING_CART) as OnlineAndStoreCartFragment
        // With items in the bag the cart opens on its store page.
        AppStart.waitFor { cart.childFragmentManager.fragments.any { it is ShoppingBagStoreFragment && it.isResumed } }
        val page = cart.childFragmentManager.fragments.filterIsInstance<ShoppingBagStoreFragment>().single().requireView()
        AppStart.waitFor { page.findViewById<View>(R.id.compose_view).visibility == View.VISIBLE }
        assertEquals(View.GONE, page.findViewById<View>(R.id.empty_layout).visibility)
        val cache = AppCacheScanGo.getInstance()

        // The quantity selector's minus and plus.
        compose.onAllNodes(hasClickAction() and hasContentDescription(""), true)[1].performClick()
        AppStart.waitFor { cache.getAllProductsQty() == 2 }
        // The subtotal counts the regular price.
        compose.onNode(hasText("790 kr") and hasAnySibling(hasText(ScanGoStart.text(com.selravik.vision.R.string.subtotal)))).assertExists()

        compose.onNodeWithText(ScanGoStart.text(com.selravik.vision.R.string.collected)).performClick()
        AppStart.waitFor { cache.getSingleItem("10000003")?.isProductCollected == true }

        // The card's more button, then delete, confirmed.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and !hasText("", substring = true))[0]
            .performClick()
        compose.onNodeWithText(ScanGoStart.text(com.selravik.vision.R.string.delete)).performClick()
        compose.onNodeWithText(ScanGoStart.text(com.selravik.vision.R.string.yes)).performClick()
        AppStart.waitFor { cache.getAllProducts().isNullOrEmpty() }
        AppStart.waitFor { page.findViewById<View>(R.id.empty_layout).visibility == View.VISIBLE }

        // The cart's info icon explains the store bag.
        cart.dataBinding.ivInfoIcon.performClick()
        AppStart.waitFor { welcome.supportFragmentManager.fragments.any { it is InfoShoppingBagSheet } }
    }

    @Test
    fun theTooltipsGotItOpensTheCartTabAndHomeLeadsBack() {
        val welcome = AppStart.returningUser()
        // The favourite store is a scan store: a tooltip points at the cart tab.
        val tooltip = shadowOf(welcome.application).latestPopupWindow
        tooltip.contentView.findViewById<View>(com.selravik.vision.R.id.action_button).performClick()
        assertTrue(AppStart.shown(welcome, R.id.content) is OnlineAndStoreCartFragment)
        val tabs = welcome.findViewById<TabLayout>(R.id.bottom_navigation)
        assertEquals(WelcomeActivity.TAB_SHOPPING_CART, tabs.getTabAt(tabs.selectedTabPosition)!!.tag)

        assertTrue(AppStart.tab(welcome, WelcomeActivity.TAB_HOME) is HomeFragment)
    }

    @Test
    fun aScanStoreWithoutCheckoutOpensHome() {
        // Scan & Go without checkout, so without the cart tab the tooltip points at.
        AppStart.remoteConfig(mapOf<String, Any>(
            "isScanAndGoFeatureEnable" to true,
            "scanFeatureStores" to "{\"storeList\":[{\"store_id\":\"012\",\"store_name\":\"Kungshamn\"}]}"
        ))
        val welcome = AppStart.returningUser()

        assertTrue(AppStart.shown(welcome, R.id.content) is HomeFragment)
    }
}
