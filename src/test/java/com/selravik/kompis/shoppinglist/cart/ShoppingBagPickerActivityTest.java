package com.selravik.kompis.shoppinglist.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.api.ApiHelper.ShoppingBagPickerActivityApi.ShoppingBagIdHolder;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The list picker after signing in: with several lists the user picks the one to shop from; an
 * automatic sign-in keeps the list picked before without asking.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingBagPickerActivityTest {

    private final Context mContext = ApplicationProvider.getApplicationContext();
    private final ArrayList<ShoppingBagIdHolder> mBags =
            new ArrayList<>(List.of(new ShoppingBagIdHolder("1", "X"), new ShoppingBagIdHolder("2", "Kitchen")));

    @Test
    public void aUserWithTwoListsPicksTheOneToShopFrom() {
        Activity picker = Robolectric.buildActivity(ShoppingBagPickerActivity.class,
                ApiHelper.ShoppingBagPickerActivityApi.getShoppingBagIntent(mContext, mBags, false, null)).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(com.selravik.kompis.base.R.id.dialog_number_picker)).setValue(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("2", ShoppingListRepository.getInstance().getShoppingBagId());
        assertEquals("Kitchen", ShoppingListRepository.getInstance().getShoppingBagName());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void anAutomaticSignInKeepsThePreviousListWithoutAsking() {
        Activity picker = Robolectric.buildActivity(ShoppingBagPickerActivity.class,
                ApiHelper.ShoppingBagPickerActivityApi.getShoppingBagIntent(mContext, mBags, true, "2")).setup().get();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("2", ShoppingListRepository.getInstance().getShoppingBagId());
        assertTrue(picker.isFinishing());
    }
}
