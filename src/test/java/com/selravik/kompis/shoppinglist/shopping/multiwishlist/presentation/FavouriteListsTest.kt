package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.google.gson.Gson
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.BackendRepository
import com.selravik.kompis.base.config.model.Country
import com.selravik.kompis.base.user.model.AuthResponse
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.AppPreferenceManager
import com.selravik.kompis.base.util.ServiceCallback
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
 * The rules under the favourite lists that the from-start tests (FavouriteTabTest,
 * SignedInFavouritesTest) don't reach: a guest has no list at first (so the screen offers to add
 * one), then the one list a guest may have, kept on the device, where renaming and deleting it act;
 * a signed-in user's list is not renamed to a name the user has.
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

        // Renaming and deleting it change only the name on the device.
        viewModel.renameFavouriteList("", "Hall")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Hall", AppPreferenceManager.getInstance().guestDefaultFav)
        viewModel.deleteFavouriteList("")
        viewModel.refresh(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.uiState.value is FavouriteListViewModel.FavouriteUiState.Error)
        assertEquals(0, viewModel.bagCount.value)
    }

    @Test
    fun aListIsNotRenamedToANameTheUserHas() {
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
        val viewModel = newViewModel()
        viewModel.createList("Kitchen")
        await { viewModel.createList.value is FavouriteListViewModel.FavouriteUiState.Success }
        viewModel.refresh(false)
        await { viewModel.bagCount.value == 2 }
        val all = viewModel.uiState.value as FavouriteListViewModel.FavouriteUiState.Success
        val first = all.bags.shoppingBagRefList!!.shoppingBagRef!!.first()

        viewModel.renameFavouriteList(first.bagId!!, "kitchen")
        await { viewModel.renameList.value is FavouriteListViewModel.FavouriteUiState.Error }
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
