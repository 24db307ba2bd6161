package com.selravik.kompis.shoppinglist.cart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.selravik.ikano.store.R;
import com.selravik.kompis.AccountActivity;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.api.ApiHelper.ShoppingBagPickerActivityApi.ShoppingBagIdHolder;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppPreferenceManager;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The list picker after signing in: with several lists the user picks the one to shop from; an
 * automatic sign-in keeps the list picked before without asking.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingBagPickerActivityTest {

    @After
    public void tearDown() {
        // Signed out as the app signs out: the list's listeners drop the user's bag while AppStart.stop() idles.
        UserService.getInstance().logout();
        AppStart.stop();
    }

    @Test
    public void aUserWithTwoListsPicksTheOneToShopFrom() {
        // Anna signed in once as a guest with a Kitchen list, which the sign-in kept beside her favourite list.
        AppPreferenceManager.getInstance().setGuestDefaultFav("Kitchen");
        WelcomeActivity welcome = AppStart.returningUser();
        signIn(welcome);
        UserService.getInstance().logout();
        AppStart.idle();

        Activity picker = signIn(welcome);
        ShoppingListRepository repository = ShoppingListRepository.getInstance();
        String synced = repository.getShoppingBagId();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker lists = dialog.findViewById(R.id.dialog_number_picker);
        assertArrayEquals(new String[] {"Favourite", "Kitchen"}, lists.getDisplayedValues());
        lists.setValue(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();

        assertEquals("Kitchen", repository.getShoppingBagName());
        assertNotEquals(synced, repository.getShoppingBagId());
        assertTrue(picker.isFinishing());
    }

    /** Signs in from the profile tab; the sign-in's list sync then starts the picker, which this returns. */
    private static Activity signIn(WelcomeActivity welcome) {
        AppStart.tab(welcome, WelcomeActivity.TAB_PROFILE).requireView().findViewById(R.id.login_button).performClick();
        Activity picker = AppStart.signIn(welcome, (AccountActivity) AppStart.next());
        assertTrue(picker instanceof ShoppingBagPickerActivity);
        return picker;
    }

    @Test
    public void anAutomaticSignInKeepsThePreviousListWithoutAsking() {
        Context context = ApplicationProvider.getApplicationContext();
        ArrayList<ShoppingBagIdHolder> bags =
                new ArrayList<>(List.of(new ShoppingBagIdHolder("1", "X"), new ShoppingBagIdHolder("2", "Kitchen")));
        Activity picker = Robolectric.buildActivity(ShoppingBagPickerActivity.class,
                ApiHelper.ShoppingBagPickerActivityApi.getShoppingBagIntent(context, bags, true, "2")).setup().get();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("2", ShoppingListRepository.getInstance().getShoppingBagId());
        assertTrue(picker.isFinishing());
    }
}
