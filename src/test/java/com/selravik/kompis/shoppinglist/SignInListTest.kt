package com.selravik.kompis.shoppinglist

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.selravik.kompis.AppStart
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.AppPreferenceManager
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository
import com.selravik.kompis.shoppinglist.cart.ShoppingBagPickerActivity
import com.selravik.kompis.user.LoginFragment
import com.selravik.kompis.welcomescreen.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A returning guest with a list signs in from the favourites tab's banner: the sign-in sync puts the
 * guest's table on the user's own list and hands the user's lists to the bag picker.
 */
@RunWith(RobolectricTestRunner::class)
class SignInListTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() {
        // Signed out as the app signs out: the list's listeners drop the user's bag while AppStart.stop() idles.
        UserService.getInstance().logout()
        AppStart.stop()
    }

    @Test
    fun aGuestSignsInAndTheirListGoesToTheUsersList() {
        val welcome = guestWithATable()
        AppStart.tab(welcome, WelcomeActivity.TAB_SHOPPING_LIST)
        compose.onNodeWithText(welcome.getString(R.string.login_keep_favourite)).performSemanticsAction(SemanticsActions.OnClick)
        val account = AppStart.next() as AppCompatActivity
        val login = account.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().single().requireView()
        login.findViewById<TextInputLayout>(R.id.til_email).editText!!.setText("anna@example.com")
        login.findViewById<TextInputLayout>(R.id.til_password).editText!!.setText("lingon2026")
        login.findViewById<View>(R.id.email_sign_in_button).performClick()
        AppStart.waitFor { account.isFinishing }
        // The sign-in sync hands the user's lists to the picker.
        assertTrue(AppStart.next() is ShoppingBagPickerActivity)
        shadowOf(welcome).receiveResult(account.intent, shadowOf(account).resultCode, shadowOf(account).resultIntent)
        AppStart.idle()
        AppStart.waitFor { UserService.getInstance().user.isLoggedIn }
        // The sign-in sync put the guest's table on the user's own list.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Favourite") and hasText("1 Items")).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun guestWithATable(): WelcomeActivity {
        AppPreferenceManager.getInstance().guestDefaultFav = "Kitchen"
        val welcome = AppStart.returningUser()
        val repository = ShoppingListRepository.getInstance()
        val table = Gson().fromJson(
            "{ItemNo: '10000002', ItemType: 'ART', ProductTypeName: 'Table', ItemUnitCode: 'PIECES', OnlineSellable: true}",
            RetailItemCommunication::class.java)
        repository.updateShoppingListItem(table, 2)
        AppStart.waitFor { repository.existsInShoppingList("10000002", "ART") }
        return welcome
    }
}
