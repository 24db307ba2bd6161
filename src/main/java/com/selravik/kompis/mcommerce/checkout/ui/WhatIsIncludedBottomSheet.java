/*
 * Shows a bottom sheet that describes what a set of delivery options include. newInstance stores
 * the list in the arguments. onCreateView reads the list back and binds it through a
 * WhatIsIncludedViewModel, so the fragment itself keeps no state.
 */
package com.selravik.kompis.mcommerce.checkout.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.WhatIsIncludedViewModel;
import com.selravik.kompis.mcommerce.databinding.WhatIsIncludedBottomSheetBinding;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;

import java.io.Serializable;
import java.util.List;

public class WhatIsIncludedBottomSheet extends BottomSheetDialogFragment {

    private static final String DELIVERY_OPTIONS_KEY = "DeliveryOptionsKey";

    public static WhatIsIncludedBottomSheet newInstance(final List<DeliveryOption> deliveryOptions) {
        WhatIsIncludedBottomSheet whatIsIncludedBottomSheet = new WhatIsIncludedBottomSheet();
        Bundle                    args                      = new Bundle();

        // The cast requires the caller's list to be a Serializable implementation such as
        // ArrayList; any other list fails here with a ClassCastException.
        args.putSerializable(DELIVERY_OPTIONS_KEY, (Serializable) deliveryOptions);

        whatIsIncludedBottomSheet.setArguments(args);
        return whatIsIncludedBottomSheet;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // With no arguments the fallback Bundle holds no list, so the view model receives null.
        Bundle                    bundle          = JavaUtil.safeValue(getArguments(), new Bundle());
        List<DeliveryOption>      deliveryOptions = (List<DeliveryOption>) bundle.getSerializable(DELIVERY_OPTIONS_KEY);

        WhatIsIncludedBottomSheetBinding binding         = DataBindingUtil.inflate(inflater, R.layout.what_is_included_bottom_sheet, container, false);
        WhatIsIncludedViewModel          whatIsIncludedViewModel = new WhatIsIncludedViewModel(deliveryOptions);

        binding.setWhatIsIncluded(whatIsIncludedViewModel);

        return binding.getRoot();
    }
}
