package com.selravik.kompis.base.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.databinding.NetworkErrorToastViewBinding;

/**
 * Tells the user that an action needs a network connection.
 */
public final class ConnectionUIUtil {

    private ConnectionUIUtil() {
    }

    /**
     * Shows the offline toast.
     *
     * @param longDuration true to keep it on screen for the long toast time
     */
    public static void showNetworkToast(final Context context, final boolean longDuration) {
        if (context == null) {
            return;
        }
        NetworkErrorToastViewBinding binding = NetworkErrorToastViewBinding.inflate(LayoutInflater.from(context));
        binding.toastText.setText(R.string.please_check_your_network_connection);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(binding.getRoot());
        toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
        toast.show();
    }
}
