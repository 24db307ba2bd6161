package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selravik.ikano.store.R
import com.selravik.ikano.store.databinding.ProductCardGridBinding
import com.selravik.kompis.AppStart
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.AppPreferenceManager
import com.selravik.kompis.browse.BrowseProductListFragment
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository
import com.selravik.kompis.welcomescreen.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The heart of a product card on the browse tab's product list: the first favourite goes straight to
 * the default list (for a guest, the one list a guest may have, made then); once there are favourites
 * the picker opens: a signed-in user picks a list, here one made from the picker, and the product
 * lands in it, as a guest's lands in the one list they made; the list holding the product offers to
 * take it out again.
 */
@RunWith(RobolectricTestRunner::class)
class SelectListTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        // A guest with no list, queued sync or favourite left by an earlier test of the process.
        UserService.getInstance().logout()
        Thread(ShoppingListRepository.getInstance()::reset).apply { start() }.join()
    }

    @After
    fun tearDown() {
        AppStart.stop()
        UserService.getInstance().logout()
    }

    @Test
    fun aSignedInUserPicksTheListAFavouriteGoesToOnceTheyHaveOne() {
        val welcome = AppStart.returningUser()
        AppStart.tab(welcome, WelcomeActivity.TAB_PROFILE).requireView().findViewById<View>(R.id.login_button).performClick()
        // The bag picker the sign-in starts keeps the user's only list.
        val bagPicker = AppStart.signIn(welcome, AppStart.next() as FragmentActivity)
        AppStart.waitFor { bagPicker.isFinishing }

        val cards = tables(welcome)
        tap(cards, 0)
        assertEquals("Item was added to Favourite", addedTo())

        tap(cards, 1)
        val picker = AppStart.next() as SelectFavouriteListActivity
        compose.waitUntil(10_000) { shows("Favourite") }
        // The top bar's buttons, back then add a list (no list holds this product: none has a delete button).
        compose.onAllNodes(button)[1].performClick()
        val create = AppStart.next()
        compose.onNode(hasSetTextAction()).performTextInput("Kitchen")
        compose.onNodeWithText(create.getString(R.string.save)).performClick()
        compose.waitUntil(10_000) { AppStart.idle(); create.isFinishing }
        AppStart.back(picker)
        compose.waitUntil(10_000) { shows("Kitchen") }
        compose.onNode(hasText("Kitchen") and !hasSetTextAction()).performClick()
        compose.waitUntil(10_000) { AppStart.idle(); picker.isFinishing }
        AppStart.backTo(welcome, picker)

        assertEquals("Item was added to Kitchen", addedTo())
        assertEquals(R.drawable.ic_wishlist_selected, heart(cards, 1))
        // The server's lists, as the favourites tab shows them: each holds one product.
        AppStart.tab(welcome, WelcomeActivity.TAB_SHOPPING_LIST)
        compose.waitUntil(10_000) { AppStart.idle(); shows("Kitchen", "1 Items") && shows("Favourite", "1 Items") }
    }

    @Test
    fun aGuestsFirstFavouriteMakesTheirOneListAndItsHeartThenTakesItOut() {
        AppPreferenceManager.getInstance().guestDefaultFav = ""
        val welcome = AppStart.returningUser()
        val cards = tables(welcome)
        val repository = ShoppingListRepository.getInstance()
        tap(cards, 0)

        assertEquals("Item was added to Favourite", addedTo())
        assertEquals("Favourite", AppPreferenceManager.getInstance().guestDefaultFav)
        AppStart.waitFor { repository.existsInShoppingList("10000001", "ART") }
        assertEquals(R.drawable.ic_wishlist_selected, heart(cards, 0))

        // The picker offers to take the product out of the list that holds it.
        tap(cards, 0)
        val picker = AppStart.next()
        compose.waitUntil(10_000) { shows("Favourite") }
        compose.onNode(button and hasAnyAncestor(hasText("Favourite"))).performClick()
        compose.waitUntil(10_000) { AppStart.idle(); picker.isFinishing }
        AppStart.backTo(welcome, picker)
        assertEquals(welcome.getString(R.string.item_was_deleted_to, "Favourite"), ShadowToast.getTextOfLatestToast())
        AppStart.waitFor { !repository.existsInShoppingList("10000001", "ART") }
        assertEquals(R.drawable.ic_wishlist_normal, heart(cards, 0))
    }

    @Test
    fun aGuestPicksTheListTheyMadeOnTheFavouritesTab() {
        AppPreferenceManager.getInstance().guestDefaultFav = ""
        val welcome = AppStart.returningUser()
        val favourites = AppStart.tab(welcome, WelcomeActivity.TAB_SHOPPING_LIST).requireView()
        AppStart.waitFor { favourites.findViewById<View>(R.id.ivAdd).visibility == View.VISIBLE }
        favourites.findViewById<View>(R.id.ivAdd).performClick()
        val create = AppStart.next()
        compose.onNode(hasSetTextAction()).performTextInput("Vardagsrum")
        compose.onNodeWithText(create.getString(R.string.save)).performClick()
        compose.waitUntil(10_000) { AppStart.idle(); create.isFinishing }
        AppStart.backTo(welcome, create)

        // The heart opens the picker on the guest's one list, which the pick answers with its name.
        tap(tables(welcome), 0)
        val picker = AppStart.next()
        compose.waitUntil(10_000) { shows("Vardagsrum") }
        compose.onNode(hasText("Vardagsrum") and !hasSetTextAction()).performClick()
        compose.waitUntil(10_000) { AppStart.idle(); picker.isFinishing }
        AppStart.backTo(welcome, picker)
        assertEquals("Item was added to Vardagsrum", addedTo())
    }

    private val button = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    /** The browse tab's tables of the dining room, most popular first. */
    private fun tables(welcome: WelcomeActivity): RecyclerView {
        val rooms = AppStart.tab(welcome, WelcomeActivity.TAB_BROWSE_PRODUCT).requireView().findViewById<RecyclerView>(R.id.rvRooms)
        AppStart.waitFor { (rooms.adapter?.itemCount ?: 0) > 0 }
        AppStart.clickable(row(rooms, "Dining"))!!.performClick()
        val categories = AppStart.shown(welcome, R.id.right_nav_container)!!.requireView().findViewById<RecyclerView>(R.id.rv_category)
        AppStart.clickable(row(categories, "Tables"))!!.performClick()
        val plp = AppStart.shown(welcome, R.id.content) as BrowseProductListFragment
        val cards = DataBindingUtil.getBinding<ProductCardGridBinding>(plp.requireView())!!.productCard
        AppStart.waitFor { cards.adapter?.itemCount == 3 }
        return cards
    }

    private fun tap(cards: RecyclerView, position: Int) {
        AppStart.layOut(cards)
        cards.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.iv_wishlist_product).performClick()
    }

    /** The resource the heart of a card shows. */
    private fun heart(cards: RecyclerView, position: Int): Int {
        AppStart.layOut(cards)
        val heart = cards.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<ImageView>(R.id.iv_wishlist_product)
        return shadowOf(heart.drawable).createdFromResId
    }

    /** The message of the "added to a list" pop-up that shows, which the user then closes. */
    private fun addedTo(): String {
        AppStart.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.dismiss()
        return dialog.findViewById<TextView>(R.id.popup_desc).text.toString()
    }

    /** Whether a screen shows a node with these texts (not the name field of a closed screen). */
    private fun shows(vararg texts: String): Boolean =
        compose.onAllNodes(texts.map { hasText(it) }.reduce { a, b -> a and b } and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()

    private fun row(list: RecyclerView, text: String): View {
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            AppStart.layOut(list)
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView
            DataBindingUtil.getBinding<ViewDataBinding>(row)?.executePendingBindings()
            if (text in texts(row)) return row
        }
        throw AssertionError("No row shows $text")
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
