/*
 * Bottom sheet showing the extra products for one item. newInstance puts the item and the
 * local-price flag into the fragment arguments, and onCreateView reads them back to build an
 * AdditionalProductsViewModel scoped to this fragment. onCreateView then inflates the sheet,
 * passes the list to the view model's initializer, and shows or hides the progress bar from the
 * view model's observable flag. The callback is kept in fields so onDestroyView can unregister it
 * from the view model.
 */
package com.selravik.kompis.shoppinglist.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.additional.AdditionalProductsViewModel;
import com.selravik.kompis.shoppinglist.databinding.AdditionalProductsSheetBinding;

/**
 * Sheet listing the products an item must be completed with, loaded by
 * AdditionalProductsViewModel.
 */
public class AdditionalProductsBottomSheet extends BottomSheetDialogFragment {

    private static final String ARG_ITEM = "ARG_ITEM";
    private static final String ARG_SHOW_LOCAL_PRICE = "ARG_SHOW_LOCAL_PRICE";

    private AdditionalProductsViewModel progressViewModel;
    private Observable.OnPropertyChangedCallback progressCallback;

    public static AdditionalProductsBottomSheet newInstance(RetailItemCommunication item, boolean showLocalPrice) {
        AdditionalProductsBottomSheet sheet = new AdditionalProductsBottomSheet();
        Bundle args = new Bundle();
        // The item is stored as a Serializable so it comes back with the arguments when the
        // fragment is recreated.
        args.putSerializable(ARG_ITEM, item);
        args.putBoolean(ARG_SHOW_LOCAL_PRICE, showLocalPrice);
        sheet.setArguments(args);
        return sheet;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // This throws if the sheet was created without arguments, i.e. not through newInstance.
        Bundle args = requireArguments();
        RetailItemCommunication item = (RetailItemCommunication) args.getSerializable(ARG_ITEM);
        boolean showLocalPrice = args.getBoolean(ARG_SHOW_LOCAL_PRICE);
        // The factory runs only when this fragment has no stored model yet. A model kept across
        // recreation is returned as it is, and the item and flag read here are not used for it.
        AdditionalProductsViewModel viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new AdditionalProductsViewModel(item, showLocalPrice);
            }
        }).get(AdditionalProductsViewModel.class);

        AdditionalProductsSheetBinding binding = AdditionalProductsSheetBinding.inflate(inflater, container, false);
        View progressBar = binding.getRoot().findViewById(R.id.additional_products_progress);
        progressViewModel = viewModel;
        progressCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Boolean.TRUE.equals treats a null flag as false, so null hides the bar (GONE).
                progressBar.setVisibility(Boolean.TRUE.equals(viewModel.getShowProgressBar().get()) ? View.VISIBLE : View.GONE);
            }
        };
        viewModel.getShowProgressBar().addOnPropertyChangedCallback(progressCallback);
        RecyclerView list = binding.getRoot().findViewById(R.id.additional_products_list);
        // The initializer sets up the list from the view model.
        viewModel.getInitializer().initialize(list);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The null checks cover onDestroyView running when onCreateView never set the fields.
        if (progressViewModel != null && progressCallback != null) {
            progressViewModel.getShowProgressBar().removeOnPropertyChangedCallback(progressCallback);
        }
        // The callback holds the old progress bar, so clearing it keeps the view model from
        // referring to a destroyed view.
        progressViewModel = null;
        progressCallback = null;
        super.onDestroyView();
    }
}
