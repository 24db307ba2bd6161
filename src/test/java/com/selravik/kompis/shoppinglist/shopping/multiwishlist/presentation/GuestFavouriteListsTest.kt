package com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelProvider
import com.selravik.kompis.base.util.AppPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A guest's favourite lists as the list screen's view model gives them: none at first, then the
 * one list a guest may create, named as typed; an empty name is refused.
 */
@RunWith(RobolectricTestRunner::class)
class GuestFavouriteListsTest {

    @Test
    fun aGuestCreatesTheirOneListAndThenSeesIt() {
        AppPreferenceManager.getInstance().guestDefaultFav = ""
        val viewModel = ViewModelProvider(ViewModelStore(), ALLBAGSViewModelFactory())
            .get(FavouriteListViewModel::class.java)

        viewModel.refresh(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.uiState.value is FavouriteListViewModel.FavouriteUiState.Error)
        assertEquals(0, viewModel.bagCount.value)

        viewModel.onTextChanged(" ")
        assertEquals("Name cannot be empty", viewModel.editState.value.error)
        viewModel.onTextChanged("Kitchen")
        assertNull(viewModel.editState.value.error)

        viewModel.createList()
        shadowOf(Looper.getMainLooper()).idle()
        val created = viewModel.createList.value as FavouriteListViewModel.FavouriteUiState.Success
        assertEquals("Kitchen", created.bags.shoppingBagRefList?.shoppingBagRef?.first()?.bagName)

        viewModel.refresh(false)
        shadowOf(Looper.getMainLooper()).idle()
        val all = viewModel.uiState.value as FavouriteListViewModel.FavouriteUiState.Success
        assertEquals(listOf("Kitchen"), all.bags.shoppingBagRefList?.shoppingBagRef?.map { it.bagName })
        assertEquals(1, viewModel.bagCount.value)
    }
}
