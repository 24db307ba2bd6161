/*
 * Shows a bottom sheet where the user picks a new delivery time for one delivery option, which is
 * passed in through the fragment arguments. onCreateView builds a ChangeDeliveryDateViewModel from
 * that option, binds it to the layout and observes two of its LiveData values. One is a dismiss
 * flag that closes the sheet once a time is saved. The other is an error flag that opens the sheet
 * fully and shows a snackbar. onDismiss detaches the dismiss observer again.
 */
package com.selravik.kompis.mcommerce.checkout.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ChangeDeliveryDateViewModel;
import com.selravik.kompis.mcommerce.databinding.ChangeDeliveryDateBottomSheetBinding;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;

public class ChangeDeliveryDateBottomSheet extends BottomSheetDialogFragment {

    private static final String DELIVERY_OPTION_KEY = "DeliveryOptionKey";

    private ChangeDeliveryDateViewModel mChangeDeliveryDateViewModel;
    private Observer<Boolean>           mDismissFragmentObserver;

    /**
     * Use this factory rather than the constructor so the option travels in the arguments Bundle,
     * which the fragment keeps when it is recreated; the option is stored as a Serializable.
     */
    public static ChangeDeliveryDateBottomSheet newInstance(final DeliveryOption deliveryOption) {
        ChangeDeliveryDateBottomSheet changeDeliveryBottomSheet = new ChangeDeliveryDateBottomSheet();
        Bundle                        args                      = new Bundle();

        args.putSerializable(DELIVERY_OPTION_KEY, deliveryOption);

        changeDeliveryBottomSheet.setArguments(args);
        return changeDeliveryBottomSheet;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // With no arguments an empty Bundle is used, so the option read below is null and the view
        // model's fetch then reports a fatal checkout error instead of loading times.
        Bundle         bundle         = JavaUtil.safeValue(getArguments(), new Bundle());
        DeliveryOption deliveryOption = (DeliveryOption) bundle.getSerializable(DELIVERY_OPTION_KEY);

        ChangeDeliveryDateBottomSheetBinding binding = DataBindingUtil.inflate(inflater, R.layout.change_delivery_date_bottom_sheet, container, false);
        final View                           root    = binding.getRoot();

        mChangeDeliveryDateViewModel = new ChangeDeliveryDateViewModel(deliveryOption);
        binding.setChangeDelivery(mChangeDeliveryDateViewModel);

        // The flag is reset to false before dismissing, so a later observer of the same LiveData
        // is not handed the old true value and does not close the sheet at once.
        mDismissFragmentObserver = dismiss -> {
            if (Boolean.TRUE.equals(dismiss)) {
                if (mChangeDeliveryDateViewModel != null) {
                    mChangeDeliveryDateViewModel.getDismissFragment().setValue(false);
                }

                dismiss();
            }
        };
        mChangeDeliveryDateViewModel.getDismissFragment().observe(this, mDismissFragmentObserver);

        Observer<Boolean> errorObserver = showError -> {
            if (Boolean.FALSE.equals(showError))
                return;

            if (getContext() == null)
                return;

            CoordinatorLayout coordinatorLayout = root.findViewById(R.id.coordinator_for_snackbar);

            // The dialog places the inflated root inside a container whose layout params are
            // CoordinatorLayout params; that container's behavior is the BottomSheetBehavior that
            // controls how far the sheet is open.
            View                                      parent         = (View) root.getParent();
            CoordinatorLayout.Behavior<?>             behavior       = ((CoordinatorLayout.LayoutParams) parent.getLayoutParams()).getBehavior();

            // Expanding first keeps the coordinator_for_snackbar area, and so the snackbar, in
            // view even when the sheet was only partly open.
            if (behavior != null && behavior instanceof BottomSheetBehavior) {
                BottomSheetBehavior<?> bottomSheetBehavior = (BottomSheetBehavior<?>) behavior;
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }

            Snackbar snackbar = Snackbar.make(coordinatorLayout, R.string.error_picking_delivery_time, Snackbar.LENGTH_LONG);
            UiUtil2.setIkeaSnackbarStyle(getContext(), snackbar);
            snackbar.show();
        };
        mChangeDeliveryDateViewModel.getSnackbarError().observe(this, errorObserver);

        return root;
    }


    @Override
    public void onDismiss(final DialogInterface dialog) {
        if (mChangeDeliveryDateViewModel != null) {
            // Only the dismiss observer is removed here, because it is the one that calls
            // dismiss().
            mChangeDeliveryDateViewModel.getDismissFragment().removeObserver(mDismissFragmentObserver);
        }
        super.onDismiss(dialog);
    }
}
