/*
 * Holds an order id for display and, when tapped, copies it to the clipboard as plain text and
 * confirms with a short toast.
 */
package com.selravik.kompis.mcommerce.confirmation.viewmodel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.selravik.kompis.mcommerce.R;

import timber.log.Timber;

public class ConfirmationOrderDetailsViewModel {

    private final String mOrderId;

    public ConfirmationOrderDetailsViewModel(final String orderId) {
        this.mOrderId = orderId;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public void copyOrderId(final View v) {
        Timber.d("copyOrderId: %s", mOrderId);

        ClipboardManager clipboardManager =
                (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        // getSystemService can return null, and then a warning is logged and nothing is copied or
        // shown.
        if (clipboardManager == null) {
            Timber.w("Unable to copy id");
            return;
        }

        // The order id serves as both the clip label and the copied text.
        ClipData clipboardData = ClipData.newPlainText(mOrderId, mOrderId);
        clipboardManager.setPrimaryClip(clipboardData);
        Toast.makeText(v.getContext(), R.string.mcom_confirmation_order_id_copied, Toast.LENGTH_SHORT).show();
    }

}
