/*
 * Shows a checkout code as a barcode image: newInstance stores the code in the fragment arguments,
 * and onCreateView reads it back and hands it to the layout's barcode view.
 */
package com.selravik.storeapp.scanandshop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.storeapp.scanandshop.ui.CheckoutImageView;

import timber.log.Timber;

public class BarCodeFragment extends BaseFragment {
    private static final String CHECKOUT_CODE_KEY = "CHECKOUT_CODE_KEY";

    public static BarCodeFragment newInstance(final String barCodeKey) {
        Bundle bundle = new Bundle();
        // The code travels in the arguments rather than a field because the framework restores a
        // fragment's arguments when it recreates the fragment.
        bundle.putString(CHECKOUT_CODE_KEY, barCodeKey);
        BarCodeFragment fragment = new BarCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.barcode_content_view, container, false);
        String barCode = "";
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key falls back to the empty string; an empty code is only logged, not
            // thrown, and the empty string is still rendered.
            barCode = arguments.getString(CHECKOUT_CODE_KEY, "");
            if (StringUtil.isEmpty(barCode)) {
                Timber.e(new IllegalArgumentException("Created without a valid checkout key"));
            }
        }
        ((CheckoutImageView) rootView.findViewById(R.id.barcodeView)).renderBarcode(barCode);
        return rootView;
    }
}
