package com.selravik.kompis.shoppinglist

import android.content.DialogInterface
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.selravik.kompis.AppStart
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.products.service.ProductService
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.AppPreferenceManager
import com.selravik.kompis.base.util.ServiceCallback
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository
import com.selravik.kompis.scanGo.storeBagScreen.OnlineAndStoreCartFragment
import com.selravik.kompis.shoppinglist.databinding.ShoppingListItemBinding
import com.selravik.kompis.shoppinglist.databinding.ShoppingcartContentBinding
import com.selravik.kompis.shoppinglist.shopping.ShoppingCartFragment
import com.selravik.kompis.shoppinglist.shopping.ShoppingListFragment
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteContainerFragment
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel
import com.selravik.kompis.shoppinglist.ui.AdditionalProductsBottomSheet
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
import org.robolectric.shadows.ShadowDialog

/**
 * The favourites tab as a returning guest reaches it from the welcome screen: a name is asked for
 * the one list a guest may have (a blank one is refused), the list opens with its items and their
 * quantities, prices and total, an item swiped off it leaves it once the undo time has run out, an
 * item's sheet shows what it must be completed with, and its items move to the online cart, which
 * the cart tab counts and opens on.
 * The cart page itself reloads the cart from its saved files, which SecureUtil can't write here (its
 * cipher's name is one of the strings the code hides), so it lists nothing and its checkout button
 * stays hidden: KnowItCheckoutActivityTest opens the web checkout by the cart's intent.
 */
@RunWith(RobolectricTestRunner::class)
class FavouriteTabTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        // No list, queued sync or session is left by an earlier test of the process.
        Thread(ShoppingListRepository.getInstance()::reset).apply { start() }.join()
    }

    @After
    fun tearDown() {
        AppStart.stop()
        // The next test's user is a guest again.
        UserService.getInstance().logout()
    }

    @Test
    fun aGuestCreatesAList() {
        AppPreferenceManager.getInstance().guestDefaultFav = ""
        val welcome = AppStart.returningUser()
        val favourites = AppStart.tab(welcome, WelcomeActivity.TAB_SHOPPING_LIST) as FavouriteContainerFragment
        val root = favourites.requireView()
        AppStart.waitFor { root.findViewById<View>(R.id.ivAdd).visibility == View.VISIBLE }
        root.findViewById<View>(R.id.ivAdd).performClick()
        val create = AppStart.next()
        val save = create.getString(R.string.save)
        compose.onNodeWithText(save).performClick()
        compose.onNodeWithText("Name cannot be empty").assertExists()
        compose.onNode(hasSetTextAction()).performTextInput("Kitchen")
        compose.onNodeWithText(save).performClick()
        compose.waitForIdle()
        assertTrue(create.isFinishing)
        val sw = shadowOf(create)
        shadowOf(welcome).receiveResult(create.intent, sw.resultCode, sw.resultIntent)
        AppStart.idle()
        compose.onNode(hasText("Kitchen") and !hasSetTextAction()).assertExists()
    }

    @Test
    fun aGuestOpensTheirListAndChangesAQuantity() {
        val repository = ShoppingListRepository.getInstance()
        val rows = openKitchen(guestWithATable()).slRecyclerview
        val item = find(rows, ShoppingListItemBinding::class.java)!!
        assertEquals("2", item.item!!.quantityText)
        item.pickerButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<NumberPicker>(com.selravik.kompis.base.R.id.dialog_number_picker)!!.value = 3
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.waitFor { repository.getItemQuantityIgnoreMeter("10000002", "ART") == 3 }
        AppStart.waitFor { find(rows, ShoppingListItemBinding::class.java)!!.item!!.quantityText == "3" }
    }

    @Test
    fun aGuestSwipesAnItemOffTheirList() {
        val repository = ShoppingListRepository.getInstance()
        val rows = openKitchen(guestWithATable()).slRecyclerview
        val front = find(rows, ShoppingListItemBinding::class.java)!!.slItemLayout.findViewById<View>(R.id.front_view)
        val row = Rect().also { front.getDrawingRect(it); rows.offsetDescendantRectToMyCoords(front, it) }
        // A swipe to the left across the row, past a quarter of it; the item goes once the undo time has run out.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 900f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f)) {
            rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, row.exactCenterY(), 0))
        }
        AppStart.waitFor { !repository.existsInShoppingList("10000002", "ART") }
        AppStart.waitFor { find(rows, ShoppingListItemBinding::class.java) == null }
    }

    @Test
    fun aGuestSeesThePricesOfTheirList() {
        val welcome = guestWithATable()
        // And a white BIRKA chair: 395, 345 at its family price; the total counts the regular price.
        onTheList("10000003", 1)
        val list = openKitchen(welcome)
        val item = find(list.slRecyclerview, ShoppingListItemBinding::class.java)!!
        // The stand-in's table costs 1495 in Sweden; the list holds two.
        assertEquals("1 495 kr", text(item.root.findViewById(R.id.product_detail_price_value)))
        assertEquals("3 385 kr", text(list.totalPrice))
        // The guest's offer, the chair's family saving, shows once, and no view of the screen reads as its id.
        val offer = list.root.context.getString(R.string.wish_list_login_add_family_to_save_x, "50 kr")
        assertEquals(1, ArrayList<View>().apply { list.root.findViewsWithText(this, offer, View.FIND_VIEWS_WITH_TEXT) }.count { it.isShown })
        assertEquals(listOf<String>(), AppStart.idTexts(list.root))
    }

    @Test
    fun aGuestSeesWhatAnItemMustBeCompletedWith() {
        val welcome = guestWithATable()
        val item = find(openKitchen(welcome).slRecyclerview, ShoppingListItemBinding::class.java)!!
        // The stand-in's table must be completed with a BIRKA chair, at its family price of 345 in Sweden.
        val button = ArrayList<View>().apply { item.root.findViewsWithText(this, welcome.getString(R.string.additional_products), View.FIND_VIEWS_WITH_TEXT) }
        button.single().performClick()
        AppStart.idle()
        val sheet = welcome.supportFragmentManager.fragments.single { it is AdditionalProductsBottomSheet }
        val products = sheet.requireView().findViewById<RecyclerView>(R.id.additional_products_list)
        AppStart.waitFor { products.adapter!!.itemCount == 1 }
        AppStart.layOut(products)
        assertEquals("BIRKA", products.findViewById<TextView>(R.id.product_name).text.toString())
        assertEquals("345 kr", text(products.findViewById(R.id.product_detail_price_value)))
    }

    @Test
    fun aGuestMovesTheirListToTheCart() {
        // Checkout is on: the welcome screen has a cart tab.
        AppStart.remoteConfig(mapOf<String, Any>("enableCheckout" to true))
        val welcome = guestWithATable()
        // The guest session the country choice of the first start fetched.
        UserService.getInstance().resetGuestSession()
        ShoppingCartManager.getInstance().getGuestCookie()
        AppStart.waitFor { !UserService.getInstance().guestSessionKey.isNullOrEmpty() }
        openKitchen(welcome)

        welcome.findViewById<View>(R.id.ivMenuAction).performClick()
        compose.onNodeWithText(welcome.getString(R.string.add_all_item_cart)).performClick()
        AppStart.waitFor { popupButton() != null }
        // Two tables in the cart, which the cart tab's badge counts.
        assertEquals(2, ShoppingCartManager.getInstance().getItemQuantityOfProductInCart("10000002"))
        val tabs = welcome.findViewById<TabLayout>(R.id.bottom_navigation)
        val cartTab = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.tag == WelcomeActivity.TAB_SHOPPING_CART }
        AppStart.waitFor { cartTab.customView!!.findViewById<TextView>(R.id.tab_badge).text.toString() == "2" }

        popupButton()!!.performClick()
        val cart = AppStart.shown(welcome, R.id.content) as OnlineAndStoreCartFragment
        assertTrue(cartTab.isSelected)
        assertTrue(cart.childFragmentManager.fragments.single() is ShoppingCartFragment)
    }

    @Test
    fun aGuestIsNotToldTheirListWentToTheCartWhenTheCartRefusedIt() {
        AppStart.remoteConfig(mapOf<String, Any>("enableCheckout" to true))
        val welcome = guestWithATable()
        // No guest session yet, so the cart refuses the list.
        openKitchen(welcome)
        val favourites = AppStart.shown(welcome, R.id.content) as FavouriteContainerFragment
        val state = ViewModelProvider(favourites)[FavouriteListViewModel::class.java].addAllItemToCart

        welcome.findViewById<View>(R.id.ivMenuAction).performClick()
        compose.onNodeWithText(welcome.getString(R.string.add_all_item_cart)).performClick()
        AppStart.waitFor { popupButton() != null || state.value is FavouriteListViewModel.FavouriteUiState.Error }
        assertEquals(null, popupButton())
        assertEquals(0, ShoppingCartManager.getInstance().getItemQuantityOfProductInCart("10000002"))
    }

    @Test
    fun theFavouritesTabStaysWhenTheScreenTurns() {
        // Checkout is on: the cart tab stands before the favourites tab.
        AppStart.remoteConfig(mapOf<String, Any>("enableCheckout" to true))
        val welcome = AppStart.returningUser()
        AppStart.tab(welcome, WelcomeActivity.TAB_SHOPPING_LIST)

        val turned = AppStart.turn(welcome) as WelcomeActivity
        assertTrue(AppStart.shown(turned, R.id.content) is FavouriteContainerFragment)
        val tabs = turned.findViewById<TabLayout>(R.id.bottom_navigation)
        assertEquals(WelcomeActivity.TAB_SHOPPING_LIST, tabs.getTabAt(tabs.selectedTabPosition)!!.tag)
    }

    /** A returning guest whose one list, Kitchen, holds two tables. */
    private fun guestWithATable(): WelcomeActivity {
        AppPreferenceManager.getInstance().guestDefaultFav = "Kitchen"
        val welcome = AppStart.returningUser()
        onTheList("10000002", 2)
        return welcome
    }

    /** Puts a product on the list as its product page has it from the stand-in. */
    private fun onTheList(itemNo: String, quantity: Int) {
        val repository = ShoppingListRepository.getInstance()
        ProductService.getInstance().getProductInfo("ART", itemNo, null, object : ServiceCallback<List<RetailItemCommunication>>() {
            override fun done(result: List<RetailItemCommunication>?, e: Exception?) {
                repository.updateShoppingListItem(result!!.single(), quantity)
            }
        }, false)
        AppStart.waitFor { repository.existsInShoppingList(itemNo, "ART") }
    }

    /** Opens the Kitchen list from the favourites tab, its rows laid out. */
    private fun openKitchen(welcome: WelcomeActivity): ShoppingcartContentBinding {
        val favourites = AppStart.tab(welcome, WelcomeActivity.TAB_SHOPPING_LIST) as FavouriteContainerFragment
        compose.onNode(hasText("Kitchen")).performClick()
        AppStart.idle()
        val list = favourites.childFragmentManager.findFragmentById(R.id.fragment_overlay_container_main) as ShoppingListFragment
        val binding = DataBindingUtil.getBinding<ShoppingcartContentBinding>(list.requireView())!!
        AppStart.waitFor { binding.slRecyclerview.adapter!!.itemCount > 0 }
        AppStart.layOut(binding.slRecyclerview)
        return binding
    }

    /** The main button of the app's own pop-up dialog that shows. */
    private fun popupButton(): View? = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .firstNotNullOfOrNull { it.findViewById<View>(com.selravik.kompis.base.R.id.popup_btn) }

    /** The text a view shows, with Swedish number spacing as plain spaces. */
    private fun text(view: TextView) = view.text.toString().replace('\u00a0', ' ').replace('\u202f', ' ')

    private fun <T : ViewDataBinding> find(view: View, type: Class<T>): T? {
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(view)
        if (type.isInstance(binding)) return type.cast(binding)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }
}
