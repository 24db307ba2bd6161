package com.selravik.kompis.base.util;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.config.model.BlockApp;
import com.selravik.kompis.base.config.model.KillSwitchConfig;
import com.selravik.kompis.base.databinding.IkeaBlockerPopupBinding;

/**
 * Blocks the app when the kill switch says this version may no longer be used: a dialog that
 * cannot be dismissed offers the update in the app store or closes the app.
 */
public final class BlockingMessageHelper {

    private BlockingMessageHelper() {
    }

    /**
     * Shows the blocking dialog when the kill switch blocks the app.
     *
     * @return true when the app is blocked
     */
    public static boolean disablementCheck(final Activity activity, final KillSwitchConfig killSwitch) {
        BlockApp blockApp = killSwitch == null ? null : killSwitch.getBlockApp();
        if (blockApp == null || !blockApp.isBlock()) {
            return false;
        }
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        IkeaBlockerPopupBinding binding = IkeaBlockerPopupBinding.inflate(activity.getLayoutInflater());
        binding.blockingPopupTitle.setText(R.string.ikea_app_name);
        binding.blockingPopupMessage.setText(activity.getString(R.string.version_update_message, activity.getString(R.string.ikea_app_name)));
        binding.actionButton.setText(R.string.update);
        binding.cancelCloseButton.setText(R.string.close);
        binding.blockingPopupImage.setVisibility(View.GONE);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(binding.getRoot())
                .setCancelable(false)
                .create();
        binding.actionButton.setOnClickListener(v -> UpdateDialog.openPlayStore(activity));
        binding.cancelCloseButton.setOnClickListener(v -> {
            dialog.dismiss();
            activity.finishAffinity();
        });
        dialog.show();
        return true;
    }
}
