package com.selravik.kompis.providers.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selravik.ikano.store.R;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.shoppinglist.databinding.ListRowMultiSliderItemsBinding;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.selravik.product.ProductDetailsFragment;
import com.selravik.product.ProductPage;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The online cart as a returning guest fills it with checkout on, from a product page and from a cart button of the
 * home tab's product rows: the add goes to the server's bag and the cart tab's badge counts it; a quantity outside
 * the product's order rules shows the maximum or the minimum sheet instead. The cart page itself lists nothing here
 * (README): it reloads the cart from files SecureUtil can't write without its cipher, so changing a quantity there,
 * removing and checking out are left to ShoppingCartManagerTest and KnowItCheckoutActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineCartTest {

    @Before
    public void setUp() {
        AppStart.remoteConfig(Map.of("enableCheckout", true));
        // A new server knows no earlier test's guest session: the product page asks for one.
        UserService.getInstance().resetGuestSession();
    }

    @After
    public void tearDown() {
        AppStart.stop();
        // The cart manager outlives the test: the next one starts with an empty cart.
        ShoppingCartManager.getInstance().reset();
    }

    @Test
    public void aGuestAddsAProductAndTheCartTabCountsIt() {
        // The favourite store has ten sets: the most one order may hold.
        ProductDetailsFragment page = ProductPage.open("New products", "LUNDA", "Table and 4 chairs");
        WelcomeActivity welcome = (WelcomeActivity) page.requireActivity();
        addToCart(page, 1);
        ShoppingCartManager cart = ShoppingCartManager.getInstance();
        AppStart.waitFor(() -> cart.getItemQuantityOfProductInCart("10000011") == 1);
        AppStart.waitFor(() -> "1".contentEquals(cartBadge(welcome).getText()));

        // What goes with the set replaces the page: the user goes back to it.
        AppStart.waitFor(() -> AppStart.shown(welcome, R.id.content) != page);
        welcome.onBackPressed();
        AppStart.waitFor(() -> AppStart.shown(welcome, R.id.content) == page && page.getView() != null);

        // Ten more would make eleven: the maximum sheet says so, and nothing is added.
        addToCart(page, 10);
        Fragment sheet = page.getChildFragmentManager().findFragmentByTag("MAX_QTY_SHEET");
        assertTrue(sheet != null && sheet.isAdded());
        assertEquals("One order holds at most 10 of this product. You can add 9 more.",
                ((TextView) sheet.requireView().findViewById(R.id.subtitleText)).getText().toString());
        assertEquals(1, cart.getItemQuantityOfProductInCart("10000011"));
    }

    @Test
    public void aSliderCartButtonBelowTheOrderMinimumAddsTheMinimum() {
        WelcomeActivity welcome = AppStart.returningUser();
        // The guest session the country choice of the first start fetched.
        ShoppingCartManager.getInstance().getGuestCookie();
        AppStart.waitFor(() -> !UserService.getInstance().getGuestSessionKey().isEmpty());
        // The home tab's low price row: food containers, which the store sells two at least.
        RecyclerView row = slider(welcome, "Low prices");
        AppStart.waitFor(() -> {
            AppStart.layOut(row);
            View cart = card(row, "10000009");
            return cart != null && cart.getVisibility() == View.VISIBLE;
        });
        card(row, "10000009").performClick();
        AppStart.idle();
        Fragment sheet = welcome.getSupportFragmentManager().findFragmentByTag("MIN_QTY_SHEET");
        assertTrue(sheet != null && sheet.isAdded());
        assertEquals(0, ShoppingCartManager.getInstance().getItemQuantityOfProductInCart("10000009"));
        View add = sheet.requireView().findViewById(R.id.btnMinAddQty);
        assertEquals("Add 2 to cart", ((TextView) add.findViewById(R.id.tvAddToCart)).getText().toString());
        add.performClick();
        AppStart.waitFor(() -> ShoppingCartManager.getInstance().getItemQuantityOfProductInCart("10000009") == 2);
        AppStart.waitFor(() -> "2".contentEquals(cartBadge(welcome).getText()));
    }

    /** Picks the quantity on the product page, then taps its add-to-cart button. */
    private static void addToCart(ProductDetailsFragment page, int quantity) {
        page.requireView().findViewById(R.id.product_qty).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.dialog_number_picker)).setValue(quantity);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        AppStart.waitFor(() -> page.requireView().findViewById(R.id.btn_add_to_cart_layout).isClickable());
        page.requireView().findViewById(R.id.btn_add_to_cart_layout).performClick();
        AppStart.idle();
    }

    /** The product row of the home tab with this title, once the home screen shows it. */
    private static RecyclerView slider(WelcomeActivity welcome, String title) {
        ViewGroup rows = AppStart.shown(welcome, R.id.content).requireView().findViewById(R.id.ll_multiple_slider);
        RecyclerView[] row = new RecyclerView[1];
        AppStart.waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView text = rows.getChildAt(i).findViewById(R.id.tv_popular_items);
                if (text != null && title.contentEquals(text.getText())) {
                    row[0] = rows.getChildAt(i).findViewById(R.id.rv_multi_slider_items);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The cart button of the row's card for this product. */
    private static View card(RecyclerView row, String itemNo) {
        for (int i = 0; i < row.getChildCount(); i++) {
            ListRowMultiSliderItemsBinding card = DataBindingUtil.getBinding(row.getChildAt(i));
            if (card != null && card.getRetailItemComm() != null && itemNo.equals(card.getRetailItemComm().getItemNo())) {
                return card.fabCart;
            }
        }
        return null;
    }

    private static TextView cartBadge(Activity welcome) {
        TabLayout tabs = welcome.findViewById(R.id.bottom_navigation);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (WelcomeActivity.TAB_SHOPPING_CART.equals(tabs.getTabAt(i).getTag())) {
                return tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_badge);
            }
        }
        throw new AssertionError("No cart tab");
    }
}
