package com.selravik.kompis.mcommerce.checkout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

/**
 * {@link BroadcastReceiver} that is not expected to receive anything; it only logs the received action.
 */
public class CheckoutBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Logged at error level so any call is visible. The intent is otherwise ignored.
        Timber.e("onReceive. Should not be called on release builds, action: %s", intent.getAction());
    }
}
