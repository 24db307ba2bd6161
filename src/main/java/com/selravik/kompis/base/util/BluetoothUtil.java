package com.selravik.kompis.base.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * Bluetooth state.
 */
public final class BluetoothUtil {

    private BluetoothUtil() {
    }

    /**
     * @return true when the device has Bluetooth and it is switched on
     */
    public static boolean isBluetoothEnabled(final Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        try {
            return adapter != null && adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }
}
