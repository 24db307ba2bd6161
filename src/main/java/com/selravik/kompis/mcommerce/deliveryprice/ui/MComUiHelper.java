package com.selravik.kompis.mcommerce.deliveryprice.ui;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.selravik.kompis.mcommerce.R;

/**
 * Dialogs of the delivery price shown outside the m-commerce screens.
 */
public final class MComUiHelper {

    private MComUiHelper() {
    }

    /**
     * Tells the user that some items of the shopping bag can no longer be delivered, so the bag
     * shown with the delivery price changed.
     */
    public static void showBagChangedDialog(@Nullable final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.mcom_bag_changed_title)
                .setMessage(R.string.mcom_bag_changed_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
