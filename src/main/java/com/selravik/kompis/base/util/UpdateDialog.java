/*
 * Shows an update prompt as a DialogFragment. newInstance stores the update type and a listener in
 * static fields. onCreateView inflates the layout, fills the message with the app name, and makes
 * the cancel button visible only for the type "flexible". The update button opens the store URL
 * from AppRemoteConfig. The cancel button notifies the listener and dismisses.
 */
package com.selravik.kompis.base.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selravik.kompis.base.R;

import java.util.Objects;

import timber.log.Timber;

public class UpdateDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Static, so it is shared by all instances and survives fragment recreation. It is set only by
     * newInstance.
     */
    private static UpdateDialog.onUpdateListener mOnUpdateListener = null;
    /**
     * Read in onCreateView. Any value other than "flexible", including null, leaves the cancel
     * button at its layout visibility.
     */
    private static String updateType;

    public UpdateDialog() {
    }

    public static UpdateDialog newInstance(String updateRequestType,UpdateDialog.onUpdateListener mUpdateListener) {
        updateType = updateRequestType;
        mOnUpdateListener = mUpdateListener;
        return new UpdateDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.update_popup_view, container, false);
        // The no-title feature is requested before any content is attached, so the dialog shows
        // only the inflated view.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        Button btnCancle = root.findViewById(R.id.cancle_btn);
        Button btnUpdate = root.findViewById(R.id.update_btn);
        TextView mPopupDesc = root.findViewById(R.id.popup_desc);

        mPopupDesc.setText(getResources().getString(R.string.version_update_message, getResources().getString(R.string.ikea_app_name)));
        btnUpdate.setOnClickListener(this);
        btnCancle.setOnClickListener(this);

        // Compares with the literal string. The cancel button is only ever made visible here,
        // never hidden, so its default comes from the layout.
        if (!TextUtils.isEmpty(updateType) && (updateType.equals("flexible"))) {
            btnCancle.setVisibility(View.VISIBLE);
        }
        return root;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Update leaves the dialog open. Only cancel calls the listener and dismisses.
        if (id == R.id.update_btn) {
            UpdateDialog.openPlayStore(Objects.requireNonNull(getActivity()));
        } else if (id == R.id.cancle_btn) {
            mOnUpdateListener.onUpdate();
            dismiss();
        }
    }

    /**
     * If no activity can handle the view intent, the exception is logged at debug level instead of
     * crashing the caller.
     */
    public static void openPlayStore(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppRemoteConfig.getInstance().getANDROID_PLAY_STORE_URL())));
        } catch (ActivityNotFoundException anfe) {
            Timber.d("No activity found");
        }
    }

    public interface onUpdateListener{
        void onUpdate();
    }
}
