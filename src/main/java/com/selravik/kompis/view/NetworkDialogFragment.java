/*
 * Shows a no-network dialog with two actions: opening the system Wi-Fi settings or dismissing the
 * dialog. onCreateView picks the message from the store location and the configured Wi-Fi flag,
 * then binds one shared click listener to both buttons. The dismiss path notifies the callback, if
 * one has been registered through registerCallBack.
 */
package com.selravik.kompis.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.util.LocationUtil;
import com.selravik.vision.R;

/**
 * This is a utility dialog fragment to show when there is no network available
 */
public class NetworkDialogFragment extends DialogFragment {

    public static NetworkDialogFragment newInstance() {
        return new NetworkDialogFragment();
    }

    private NetworkDialogFragmentCallBack mCallBack;

    public void registerCallBack(final NetworkDialogFragmentCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Inflated without attaching, because the dialog adds the returned view itself.
        View view = inflater.inflate(com.selravik.ikano.store.R.layout.network_error_popup_view, container, false);
        // to remove the title bar for dialog fragment
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        TextView textView = ((TextView) view.findViewById(R.id.popup_desc));

        // isHome is false only when the device is in the store and Wi-Fi is enabled in config;
        // only then is the layout's text replaced with the offline message. Being in the store
        // with Wi-Fi off keeps the layout's default text.
        boolean isHome = !(LocationUtil.isInStore(getActivity())) || !(AppConfigManager.getInstance().isWifiEnabled());

        if (!isHome) {
            textView.setText(getResources().getString(R.string.offline_popup_msg));
        }

        // Both buttons share mClickListener, which tells them apart by view id.
        view.findViewById(R.id.popup_btn).setOnClickListener(mClickListener);
        view.findViewById(R.id.network_setting_button).setOnClickListener(mClickListener);

        return view;
    }

    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.network_setting_button) {
                // Opens the system Wi-Fi settings and leaves the dialog open.
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                getActivity().startActivity(intent);
            } else if (id == R.id.popup_btn) {
                getDialog().dismiss();
                // The dialog is dismissed whether or not a callback was registered.
                if (mCallBack != null) {
                    mCallBack.networkDialogDismissed();
                }
            }


        }
    };

    /**
     * Notified only when the popup button closes the dialog, not on other dismissals.
     */
    public interface NetworkDialogFragmentCallBack {
        void networkDialogDismissed();
    }


}
