package com.selravik.storeapp.scanandshop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.selravik.kompis.base.fragments.BaseFragment;

/**
 * A step of the Scan and Shop checkout flow. A step posts true to mCheckoutHelpData when the user
 * is done with it, and ScanCheckoutActivity then moves on to the next step.
 */
public abstract class ScanShopCheckoutFlowFragment extends BaseFragment {

    protected final MutableLiveData<Boolean> mCheckoutHelpData = new MutableLiveData<>();

    public LiveData<Boolean> getCheckoutHelpData() {
        return mCheckoutHelpData;
    }
}
