package com.selravik.kompis.shoppinglist

import android.content.DialogInterface
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.selravik.kompis.AppStart
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.AppPreferenceManager
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository
import com.selravik.kompis.shoppinglist.cart.ShoppingBagPickerActivity
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteContainerFragment
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel
import com.selravik.kompis.welcomescreen.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The favourites tab of a user who signed in from its banner: the user's lists, a new list (a name
 * the user has is refused), a renamed list, a deleted list and a list emptied of its items.
 */
@RunWith(RobolectricTestRunner::class)
// A phone's screen, on which the tab shows three lists and the list menu all its actions.
@Config(qualifiers = "w411dp-h891dp")
class SignedInFavouritesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var welcome: WelcomeActivity

    @Before
    fun setUp() {
        // No list, queued sync or session is left by an earlier test of the process.
        Thread(ShoppingListRepository.getInstance()::reset).apply { start() }.join()
    }

    @After
    fun tearDown() {
        AppStart.stop()
        UserService.getInstance().logout()
    }

    @Test
    fun aSignedInUserSeesTheirLists() {
        signIn()
        // The user's own list, and the guest's, which the sign-in kept under its name: each holds the table.
        await { shows("Favourite", "1 Items") && shows("Kitchen", "1 Items") }
        compose.onNodeWithText(welcome.getString(R.string.login_keep_favourite)).assertDoesNotExist()
        assertEquals(View.VISIBLE, welcome.findViewById<View>(R.id.ivAdd).visibility)
    }

    @Test
    fun aSignedInUserCreatesAListButNotOneByANameTheyHave() {
        signIn()
        await { shows("Kitchen", "1 Items") }
        welcome.findViewById<View>(R.id.ivAdd).performClick()
        val create = AppStart.next()
        val viewModel = ViewModelProvider(create as ComponentActivity)[FavouriteListViewModel::class.java]
        compose.onNode(hasSetTextAction()).performTextReplacement("kitchen")
        compose.onNodeWithText(create.getString(R.string.save)).performClick()
        await { viewModel.createList.value is FavouriteListViewModel.FavouriteUiState.Error }
        assertFalse(create.isFinishing)

        compose.onNode(hasSetTextAction()).performTextReplacement("Hall")
        compose.onNodeWithText(create.getString(R.string.save)).performClick()
        await { create.isFinishing }
        AppStart.backTo(welcome, create)
        await { shows("Hall", "0 Items") && shows("Kitchen", "1 Items") && shows("Favourite", "1 Items") }
    }

    @Test
    fun aSignedInUserRenamesAList() {
        signIn()
        await { shows("Kitchen", "1 Items") }
        more("Kitchen")
        compose.onNodeWithText(welcome.getString(R.string.rename_list)).performClick()
        val rename = AppStart.next()
        compose.onNode(hasSetTextAction()).performTextReplacement("Hall")
        compose.onNodeWithText(rename.getString(R.string.save)).performClick()
        await { rename.isFinishing }
        AppStart.backTo(welcome, rename)
        await { shows("Hall", "1 Items") && !shows("Kitchen", "1 Items") }
    }

    @Test
    fun aSignedInUserDeletesAList() {
        signIn()
        await { shows("Kitchen", "1 Items") }
        more("Kitchen")
        compose.onNodeWithText(welcome.getString(R.string.delete_list)).performClick()
        compose.onNodeWithText(welcome.getString(R.string.yes_please_proceed)).performClick()
        await { shows("Favourite", "1 Items") && !shows("Kitchen", "1 Items") }
    }

    @Test
    fun aSignedInUserRemovesAllItemsOfAList() {
        signIn()
        await { shows("Kitchen", "1 Items") }
        more("Kitchen")
        compose.onNodeWithText(welcome.getString(R.string.remove_all_items)).performClick()
        compose.onNodeWithText(welcome.getString(R.string.yes_please_proceed)).performClick()
        await { shows("Kitchen", "0 Items") && shows("Favourite", "1 Items") }
    }

    /** Runs the app, its compositions included, until the condition holds. */
    private fun await(condition: () -> Boolean) = compose.waitUntil(10_000) { AppStart.idle(); condition() }

    /** Whether the tab shows a list of this name and item count. */
    private fun shows(name: String, count: String): Boolean =
        compose.onAllNodes(hasText(name) and hasText(count)).fetchSemanticsNodes().isNotEmpty()

    /** Opens the menu of the list of this name. */
    private fun more(name: String) {
        compose.onNode(hasClickAction() and hasParent(hasText(name))).performSemanticsAction(SemanticsActions.OnClick)
    }

    /**
     * A returning guest whose list, Kitchen, holds a table signs in from the favourites tab's
     * banner, and the picker the sign-in starts.
     */
    private fun signIn() {
        AppPreferenceManager.getInstance().guestDefaultFav = "Kitchen"
        welcome = AppStart.returningUser()
        val repository = ShoppingListRepository.getInstance()
        val table = Gson().fromJson(
            "{ItemNo: '10000002', ItemType: 'ART', ProductTypeName: 'Table', ItemUnitCode: 'PIECES', OnlineSellable: true}",
            RetailItemCommunication::class.java)
        repository.updateShoppingListItem(table, 2)
        AppStart.waitFor { repository.existsInShoppingList("10000002", "ART") }
        AppStart.tab(welcome, WelcomeActivity.TAB_SHOPPING_LIST) as FavouriteContainerFragment
        compose.onNodeWithText(welcome.getString(R.string.login_keep_favourite)).performSemanticsAction(SemanticsActions.OnClick)
        val picker = AppStart.signIn(welcome, AppStart.next() as AppCompatActivity)
        assertTrue(picker is ShoppingBagPickerActivity)
        // The sign-in keeps the guest's Kitchen as the user's list while the sync runs: when the sync
        // answers after it, the picker asks which list to shop from, and the user takes the first.
        AppStart.waitFor { picker.isFinishing || ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        AppStart.waitFor { picker.isFinishing }
        AppStart.waitFor { UserService.getInstance().user.isLoggedIn }
    }
}
