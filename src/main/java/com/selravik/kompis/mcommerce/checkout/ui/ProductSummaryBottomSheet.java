/*
 * Shows a bottom sheet that summarises the products of the current checkout order. The title value
 * comes in through the arguments. The order is read once from the ActiveCheckout LiveData when the
 * view is created, and both are handed to a ProductSummaryViewModel that the layout binds to. The
 * sheet does not observe the order, so later changes to it are not reflected while it is open.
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
import com.selravik.kompis.mcommerce.checkout.ActiveCheckout;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ProductSummaryViewModel;
import com.selravik.kompis.mcommerce.databinding.ProductSummaryBottomSheetBinding;

import timber.log.Timber;

public class ProductSummaryBottomSheet extends BottomSheetDialogFragment {

    private static final String PRODUCT_SUMMARY_TITLE = "ProductSummaryTitle";

    public static ProductSummaryBottomSheet newInstance(final int productSummaryTitle) {
        ProductSummaryBottomSheet productSummaryBottomSheet = new ProductSummaryBottomSheet();
        Bundle                    args                      = new Bundle();

        args.putInt(PRODUCT_SUMMARY_TITLE, productSummaryTitle);

        productSummaryBottomSheet.setArguments(args);
        return productSummaryBottomSheet;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Missing arguments give an empty Bundle, and getInt then returns 0 as the title value
        // passed on to the view model.
        Bundle bundle              = JavaUtil.safeValue(getArguments(), new Bundle());
        int    productSummaryTitle = bundle.getInt(PRODUCT_SUMMARY_TITLE);

        ProductSummaryBottomSheetBinding binding      = DataBindingUtil.inflate(inflater, R.layout.product_summary_bottom_sheet, container, false);
        SalesOrderHolder                 orderHolder  = ActiveCheckout.getInstance().getSalesOrderHolderLiveData().getValue();

        // Without an active order no view model is bound, so the layout is shown with its binding
        // variable unset and only an error is logged.
        if (orderHolder != null) {
            binding.setProductSummary(new ProductSummaryViewModel(orderHolder, productSummaryTitle));
        } else {
            Timber.e("SalesOrderHolder is null");
        }

        return binding.getRoot();
    }
}
