/*
 * Shows the checkout help screen and reports to the checkout flow once the help view model signals
 * completion.
 */
package com.selravik.storeapp.scanandshop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.selravik.storeapp.scanandshop.databinding.CheckoutHelpContentBinding;
import com.selravik.storeapp.scanandshop.ui.CheckoutHelpViewModel;

public class CheckoutHelpFragment extends ScanShopCheckoutFlowFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        CheckoutHelpContentBinding binding = DataBindingUtil.inflate(inflater, R.layout.checkout_help_content, container, false);
        // A new view model is created on every onCreateView, so its state does not outlive the
        // view.
        CheckoutHelpViewModel checkoutHelpViewModel = new CheckoutHelpViewModel();

        checkoutHelpViewModel.getCompletedHelpScreen().observe(this, completed -> {
            // Only a true value is forwarded; false and null leave mCheckoutHelpData unchanged.
            if (Boolean.TRUE.equals(completed)) {
                mCheckoutHelpData.setValue(true);
            }
        });

        binding.setCheckoutHelp(checkoutHelpViewModel);
        return binding.getRoot();
    }
}
