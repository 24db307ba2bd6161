/*
 * A fragment shows the saved family card through a FamilyCardViewModel bound to the
 * ikea_view_family layout, and acts as that model's click listener for removing the card. Barcode
 * and data-matrix sizes are read from dimension resources and passed to the model when the view is
 * built. The model's data-matrix mode survives recreation through the bundle. Removal goes through
 * a confirmation dialog, which clears the stored number, refreshes the receipt and sets the
 * activity-shared FamilyViewModel to NOT_LOGGED_IN.
 */
package com.selravik.kompis.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.selravik.ikano.store.R;
import com.selravik.ikano.store.databinding.IkeaViewFamilyBinding;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.base.util.IkeaDialogListenerAdapter;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;

public class IkeaFamilyViewFragment
        extends BaseFragment
        implements FamilyCardViewModel.FamilyCardClickListener {

    private static final String KEY_CURRENT_BARCODE_MODE = "KEY_CURRENT_BARCODE_MODE";

    private FamilyCardViewModel mFamilyCardViewModel;
    private FamilyViewModel mFamilyViewModel;
    private boolean mLaunchedFromAccount;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFamilyViewModel = ViewModelProviders.of(getActivity()).get(FamilyViewModel.class);
        mFamilyViewModel.getOrigin().observe(this, oe -> {
            if (oe != null) {
                mLaunchedFromAccount = ApiHelper.AccountActivityApi.OriginEnum.FROM_ACCOUNT.equals(oe);
            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        IkeaViewFamilyBinding binding = DataBindingUtil.inflate(inflater, R.layout.ikea_view_family,
                container,
                false);

        Context context = inflater.getContext();
        // The dimensions are cast to int, which truncates any fractional pixels.
        int barcodeHeight = (int) context.getResources().getDimension(com.selravik.vision.R.dimen.ikea_barcode_height);
        int barcodeWidth = (int) context.getResources().getDimension(com.selravik.vision.R.dimen.ikea_barcode_width);
        int dmHeight = (int) context.getResources().getDimension(com.selravik.vision.R.dimen.ikea_data_matrix_size);

        mFamilyCardViewModel = new FamilyCardViewModel(this, barcodeHeight, barcodeWidth, dmHeight);


        // Restored state reapplies the saved KEY_CURRENT_BARCODE_MODE value.
        if (null != savedInstanceState) {
            // If the key is missing, data-matrix mode is assumed.
            mFamilyCardViewModel.setBarcodeMode(savedInstanceState.getBoolean(KEY_CURRENT_BARCODE_MODE, true));
        }

        // Orientation is applied on every view creation, so a rotation rebuilds the model for the
        // new layout.
        mFamilyCardViewModel.setOrientation(UiUtil2.isLandscape(context));
        binding.setFamily(mFamilyCardViewModel);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forcing a binding refresh on resume redraws the card after returning to the fragment.
        mFamilyCardViewModel.notifyChange();
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        // The value written is whether the data matrix is showing, and onCreateView feeds it back
        // into setBarcodeMode.
        outState.putBoolean(KEY_CURRENT_BARCODE_MODE, mFamilyCardViewModel.isShowingDataMatrix());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void removeCard() {
        showRemoveCardDialog();
    }

    private void showRemoveCardDialog() {
        IkeaDialogFragment ikeaDialogFragment =
                IkeaDialogFragment.newInstance(getString(com.selravik.vision.R.string.remove_card),
                        getString(com.selravik.vision.R.string.cancel),
                        getString(com.selravik.vision.R.string.remove_card_msg),
                        "");

        ikeaDialogFragment.setIkeaClickListener(new IkeaDialogListenerAdapter() {
            @Override
            public void onPrimaryBtnClick(final Activity activity) {
                // The number is cleared on the user object and also overwritten through the same
                // save call that the login fragment uses for a new number.
                UserService.getInstance().getUser().resetLocalIkeaFamilyNumber();
                UserService.getInstance().saveLocalIkeaFamilyNumber("");
                ShoppingListRepository.getInstance().updateReceipt();
                // The origin is rewritten before the status change, so the login screen that
                // follows keeps the account origin.
                mFamilyViewModel.setOrigin(mLaunchedFromAccount ? ApiHelper.AccountActivityApi.OriginEnum.FROM_ACCOUNT :
                        ApiHelper.AccountActivityApi.OriginEnum.UNKNOWN);
                mFamilyViewModel.setFamilyStatus(FamilyViewModel.FamilyStatus.NOT_LOGGED_IN);
            }
        });

        // The dialog instance is retained across configuration changes, so the listener attached
        // above stays with it.
        ikeaDialogFragment.setRetainInstance(true);
        ikeaDialogFragment.showPopup(getActivity().getSupportFragmentManager(),
                null);

    }
}
