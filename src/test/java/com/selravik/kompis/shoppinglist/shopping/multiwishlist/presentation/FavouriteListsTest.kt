package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.google.gson.Gson
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.BackendRepository
import com.selravik.kompis.base.config.model.Country
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.user.model.AuthResponse
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.AppPreferenceManager
import com.selravik.kompis.base.util.ServiceCallback
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.time.Duration

/**
 * The favourite lists as the list screen's view model gives them: a guest has none at first (so
 * the screen offers to add one), then the one list a guest may have; a signed-in user has the
 * server's lists, adds one by a new name (a name already taken is refused), renames and deletes it;
 * a list's items move to the cart all at once.
 */
@RunWith(RobolectricTestRunner::class)
class FavouriteListsTest {

    @Before
    fun setUp() {
        // Signed out, with no guest session, list or queued sync left by an earlier test.
        UserService.getInstance().logout()
        shadowOf(Looper.getMainLooper()).idle()
        Thread(ShoppingListRepository.getInstance()::reset).apply { start() }.join()
    }

    @After
    fun tearDown() {
        Backend.stop()
    }

    private fun newViewModel(): FavouriteListViewModel =
        ViewModelProvider(ViewModelStore(), ALLBAGSViewModelFactory()).get(FavouriteListViewModel::class.java)

    @Test
    fun aGuestSeesNoListThenTheirOneList() {
        AppPreferenceManager.getInstance().guestDefaultFav = ""
        val viewModel = newViewModel()

        viewModel.refresh(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.uiState.value is FavouriteListViewModel.FavouriteUiState.Error)
        assertEquals(0, viewModel.bagCount.value)

        // The one list a guest may have is kept under its name on the device.
        AppPreferenceManager.getInstance().guestDefaultFav = "Kitchen"
        viewModel.refresh(false)
        shadowOf(Looper.getMainLooper()).idle()
        val all = viewModel.uiState.value as FavouriteListViewModel.FavouriteUiState.Success
        assertEquals(listOf("Kitchen"), all.bags.shoppingBagRefList?.shoppingBagRef?.map { it.bagName })
        assertEquals(1, viewModel.bagCount.value)
    }

    @Test
    fun aSignedInUserAddsRenamesAndDeletesAList() {
        useBackend()
        var signedIn: Any? = null
        UserService.getInstance().loginAsync("anna@example.com", "lingon2026", object : ServiceCallback<AuthResponse>() {
            override fun done(response: AuthResponse?, exception: Exception?) {
                signedIn = response ?: exception ?: "no answer"
            }
        })
        await { signedIn != null }
        // As the login screen does with the answer.
        UserService.getInstance().handleUserLogin(signedIn as AuthResponse, "anna@example.com", false, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(signedIn.toString(), UserService.getInstance().user.isLoggedIn)
        val viewModel = newViewModel()

        viewModel.refresh(false)
        await { viewModel.uiState.value is FavouriteListViewModel.FavouriteUiState.Success }
        assertEquals(1, viewModel.bagCount.value)

        viewModel.createList("Kitchen")
        await { viewModel.createList.value is FavouriteListViewModel.FavouriteUiState.Success }
        viewModel.createList("kitchen")
        await { viewModel.createList.value is FavouriteListViewModel.FavouriteUiState.Error }

        viewModel.refresh(false)
        await { viewModel.bagCount.value == 2 }
        var all = viewModel.uiState.value as FavouriteListViewModel.FavouriteUiState.Success
        val kitchen = all.bags.shoppingBagRefList!!.shoppingBagRef!!.last()
        assertEquals("Kitchen", kitchen.bagName)

        viewModel.renameFavouriteList(kitchen.bagId!!, "Hall")
        await { viewModel.renameList.value is FavouriteListViewModel.FavouriteUiState.Success }
        val renamed = viewModel.renameList.value as FavouriteListViewModel.FavouriteUiState.Success
        assertEquals("Hall", renamed.bags.shoppingBagRefList?.shoppingBagRef?.first { it.bagId == kitchen.bagId }?.bagName)
        viewModel.deleteFavouriteList(kitchen.bagId!!)
        await { viewModel.deleteList.value == FavouriteListViewModel.FavouriteUiState.SuccessApiCall }
        // The deletion reaches the server through the sync queue: the list is read again until
        // it shows.
        var reads = 0
        await {
            if (reads++ % 10 == 0) viewModel.refresh(false)
            viewModel.bagCount.value == 1
        }
        all = viewModel.uiState.value as FavouriteListViewModel.FavouriteUiState.Success
        assertEquals(listOf(false), all.bags.shoppingBagRefList?.shoppingBagRef?.map { it.bagId == kitchen.bagId })
    }

    @Test
    fun aGuestMovesTheirListToTheCart() {
        useBackend()
        val cart = ShoppingCartManager.getInstance()
        cart.getGuestSession(object : ServiceCallback<Boolean>() {
            override fun done(result: Boolean?, exception: Exception?) = Unit
        })
        await { !UserService.getInstance().guestSessionKey.isNullOrEmpty() }
        val repository = ShoppingListRepository.getInstance()
        val table = Gson().fromJson(
            "{ItemNo: '10000002', ItemType: 'ART', ProductTypeName: 'Table', ItemUnitCode: 'PIECES', OnlineSellable: true}",
            RetailItemCommunication::class.java)
        repository.updateShoppingListItem(table, 2)
        await { repository.existsInShoppingList("10000002", "ART") }

        val viewModel = newViewModel()
        viewModel.addAllItemsInCart(emptyList(), "")
        await { viewModel.addAllItemToCart.value == FavouriteListViewModel.FavouriteUiState.SuccessApiCall }
        assertEquals(2, cart.getItemQuantityOfProductInCart("10000002"))
    }

    private fun useBackend() {
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start())
        AppConfigManager.getInstance().updateSelectedCountry(
            Gson().fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country::class.java), null)
        AppConfigManager.getInstance().updateSelectedLanguage("English", "en", "yyyy-MM-dd")
    }

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out")
            }
        }
    }
}
