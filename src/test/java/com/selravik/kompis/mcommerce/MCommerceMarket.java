package com.selravik.kompis.mcommerce;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import android.view.View;

import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FiltersKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.AppPreferenceManager;
import com.selravik.kompis.mcommerce.config.MComConfigRepository;
import com.selravik.kompis.mcommerce.databinding.PostalCodeSheetBinding;
import com.selravik.kompis.mcommerce.deliveryprice.providers.DeliveryPriceRepository;
import com.selravik.kompis.mcommerce.deliveryprice.ui.PostalCodeBottomSheetDialogFragment;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.shoppinglist.shopping.ShoppingListFragment;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteContainerFragment;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;

/**
 * The user's side of the m-commerce tests: what the application does at start, against the
 * backend stand-in, in the Swedish market, and the user's shopping list.
 */
final class MCommerceMarket {

    private MCommerceMarket() {
    }

    static void start(final Application app) throws IOException {
        FirebaseAnalyticsController.initialize(app);
        AppConfigManager.init(app);
        RetrofitHelper.init(app, app.getCacheDir(), 1 << 20);
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        Gson gson = new Gson();
        AppConfigManager config = AppConfigManager.getInstance();
        config.updateSelectedCountry(gson.fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country.class), null);
        config.updateSelectedLanguage("Svenska", "sv", "yyyy-MM-dd");
        MComConfigRepository.setInMemory(true);
        ShoppingListRepository.init(app, true);
        offMain(() -> {
            ShoppingListRepository.getInstance().reset();
            return null;
        });
    }

    static void stop() {
        Backend.stop();
    }

    /** Puts a product on the shopping list, as the product page does, and waits until it is stored. */
    /** Checkout is on; a returning guest's "Kitchen" list holds a table that comes by truck and two lamps by parcel. */
    static WelcomeActivity guestWithKitchenList() {
        AppStart.remoteConfig(Map.of("enableCheckout", true));
        AppPreferenceManager.getInstance().setGuestDefaultFav("Kitchen");
        WelcomeActivity welcome = AppStart.returningUser();
        DeliveryPriceRepository.getInstance().clear();
        addToShoppingList("10000001", "ART", 1);
        addToShoppingList("10000006", "ART", 2);
        return welcome;
    }

    static void addToShoppingList(final String itemNo, final String itemType, final int quantity) {
        RetailItemCommunication item = new Gson().fromJson(
                "{ItemNo: '" + itemNo + "', ItemType: '" + itemType + "', ItemUnitCode: 'PIECES'}",
                RetailItemCommunication.class);
        ShoppingListRepository.getInstance().addShoppingListItemNoServerSync(item, quantity);
        waitFor(() -> offMain(() -> ShoppingListRepository.getInstance().getDatabase().getShoppingListItemDao()
                .getShoppingListItems().stream().anyMatch(e -> e.getProductNo().equals(itemNo))));
    }

    /** Opens the guest's list from the favourites tab, as the user taps it, and returns its screen. */
    static ShoppingListFragment openList(final ComposeTestRule compose, final WelcomeActivity welcome, final String name) {
        FavouriteContainerFragment favourites = (FavouriteContainerFragment) AppStart.tab(welcome, WelcomeActivity.TAB_SHOPPING_LIST);
        ActionsKt.performClick(compose.onNode(FiltersKt.hasText(name, false, false), false));
        AppStart.idle();
        return (ShoppingListFragment) favourites.getChildFragmentManager().findFragmentById(R.id.fragment_overlay_container_main);
    }

    /** Taps the list's delivery price button and returns the postal code sheet it opens, once it shows the market's hint. */
    static PostalCodeSheetBinding openPostalCodeSheet(final ShoppingListFragment list) {
        View deliveryPrice = list.requireView().findViewById(R.id.delivery_price_button);
        AppStart.waitFor(() -> deliveryPrice.getVisibility() == View.VISIBLE);
        deliveryPrice.performClick();
        AppStart.waitFor(() -> postalCodeSheet(list) != null && postalCodeSheet(list).getView() != null);
        PostalCodeSheetBinding sheet = DataBindingUtil.getBinding(postalCodeSheet(list).getView());
        // The market settings that the app fetched for the list.
        AppStart.waitFor(() -> "Five digits, e.g. 123 45".equals(String.valueOf(sheet.postalCodeInputLayout.getHint())));
        return sheet;
    }

    private static PostalCodeBottomSheetDialogFragment postalCodeSheet(final ShoppingListFragment list) {
        for (Fragment fragment : list.getParentFragmentManager().getFragments()) {
            if (fragment instanceof PostalCodeBottomSheetDialogFragment) {
                return (PostalCodeBottomSheetDialogFragment) fragment;
            }
        }
        return null;
    }

    static <T> T await(final LiveData<T> liveData) {
        AtomicReference<T> value = new AtomicReference<>();
        Observer<T> observer = value::set;
        liveData.observeForever(observer);
        waitFor(() -> value.get() != null);
        liveData.removeObserver(observer);
        return value.get();
    }

    /** Database reads and writes the way the app makes them: off the main thread. */
    static <T> T offMain(final Callable<T> work) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } catch (InterruptedException | ExecutionException e) {
            throw new AssertionError(e);
        } finally {
            executor.shutdown();
        }
    }

    /** Runs the main looper until the condition holds, while the io threads and the stand-in work. */
    static void waitFor(final BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
