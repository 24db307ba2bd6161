package com.selravik.kompis.providers.shoppinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.user.model.AuthResponse;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBags;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListNetworkService;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;

/**
 * The list a guest made is kept on signing in: the login sync merges it into the user's favourite
 * list on the server.
 * Pending: passes alone and after the other issue-9 tests; in the full run it times out (state left
 * by earlier tests that sign in).
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListSyncTest {

    @Before
    public void setUp() throws InterruptedException {
        // Signed out, with no guest session, list or queued sync left by an earlier test.
        UserService.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
        Thread reset = new Thread(ShoppingListRepository.getInstance()::reset);
        reset.start();
        reset.join();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void aGuestsListIsMergedIntoTheUsersListOnSigningIn() throws Exception {
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        // The tests share one process: a user an earlier test signed in is signed out first, with the bag and the
        // sync queue, so that the list below is a guest's.
        UserService.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
        AppConfigManager.getInstance().updateSelectedCountry(
                new Gson().fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country.class), null);
        AppConfigManager.getInstance().updateSelectedLanguage("English", "en", "yyyy-MM-dd");
        ShoppingListRepository repository = ShoppingListRepository.getInstance();
        RetailItemCommunication table = new Gson().fromJson(
                "{ItemNo: '10000002', ItemType: 'ART', ProductTypeName: 'Table', ItemUnitCode: 'PIECES', OnlineSellable: true}",
                RetailItemCommunication.class);
        repository.updateShoppingListItem(table, 2);
        await(() -> repository.existsInShoppingList("10000002", "ART"));

        AtomicReference<AuthResponse> signedIn = new AtomicReference<>();
        UserService.getInstance().loginAsync("anna@example.com", "lingon2026", new ServiceCallback<AuthResponse>() {
            @Override
            protected void done(AuthResponse response, Exception exception) {
                signedIn.set(response);
            }
        });
        await(() -> signedIn.get() != null);
        UserService.getInstance().handleUserLogin(signedIn.get(), "anna@example.com", false, null);
        ShoppingListSyncService.getInstance();
        // The login sync posts the guest's list to the user's favourite list and keeps that bag.
        await(() -> !android.text.TextUtils.isEmpty(repository.getShoppingBagId()));


        AtomicReference<List<ShoppingBagItem>> onServer = new AtomicReference<>();
        await(() -> {
            try {
                ShoppingBags bags = ShoppingListNetworkService.getInstance().getShoppingBags(UserService.getInstance().getUser());
                onServer.set(bags.getShoppingBagItemList(repository.getShoppingBagId()));
            } catch (Throwable e) {
                return false;
            }
            return !onServer.get().isEmpty();
        });
        assertEquals("10000002", onServer.get().get(0).getItemNo());
        assertEquals("2", onServer.get().get(0).getItemQty());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out");
            }
        }
    }
}
