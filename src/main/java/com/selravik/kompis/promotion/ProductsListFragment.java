/*
 * Shows a promotion product list in a RecyclerView, fed by the PromotionProductsManager that the
 * subclass picks in setProductsManager. onCreateView builds the views, the adapter and the
 * favourites view model, then registers this fragment with the manager. The manager reports
 * results through onDataChanged, which fills the adapter, starts a stock check and restores any
 * saved scroll position. Card taps go through ProductClickEventHelper, and the favourites picker
 * activity returns through selectFavouriteLauncher. The host must implement WelcomeScreenActions
 * and be an AppCompatActivity, and the manager registration made in onCreateView is removed in
 * onDestroyView.
 */
package com.selravik.kompis.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.IkeaAppManager;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.util.ProductListClickListener;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.ALLBAGSViewModelFactory;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.FavouriteListViewModel;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.ObserveApiCallForWishlist;
import com.selravik.kompis.shoppinglist.shopping.multiwishlist.presentation.SelectFavouriteListActivity;
import com.selravik.kompis.util.AppUtils;
import com.selravik.product.ProductAndCategoryAdapter;
import com.selravik.product.util.ProductClickEventHelper;
import com.selravik.vision.R;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import timber.log.Timber;

public abstract class ProductsListFragment extends BaseFragment implements
        BaseManager.ManagerCallback<RetailItemCommunication>,
        ProductAndCategoryAdapter.RecyclerItemClickCallback,
        ProductListClickListener {
    /**
     * Bundle key for the layout manager's saved scroll state.
     */
    private static final String KEY_LIST_STATE = "KEY_LIST_STATE";
    protected PromotionProductsManager mProductsManager;
    private ProductAndCategoryAdapter mAdapter;
    private WelcomeScreenActions mWelcomeScreenActions;
    /**
     * Scroll state waiting to be applied by the next onDataChanged; null means nothing is pending,
     * and it is cleared once it has been restored.
     */
    private Parcelable mListState;
    private RecyclerView.LayoutManager mLayoutManager;
    private View mPaginationSpinner;
    private View progressBar;
    private FavouriteListViewModel favouriteListViewModel;
    /**
     * AndroidX requires result launchers to be registered before the fragment is created, hence
     * the field initializer rather than a lifecycle method.
     */
    private final ActivityResultLauncher<Intent> selectFavouriteLauncher = registerForActivityResult(
    new ActivityResultContracts.StartActivityForResult(),
    result -> {
        // Only an OK result is handled, so cancelling the picker changes neither the selected bag
        // nor the list.
        if (result.getResultCode() == Activity.RESULT_OK) {
            String shoppingListName = "";
            boolean isDeleteAction = false;
            // With no result data the extras are skipped, the stored bag selection is kept and the
            // non-delete dialog follows.
            if(result.getData() != null) {
                shoppingListName = result.getData().getStringExtra("BAG_NAME");
                String currentSelectedBagId = result.getData().getStringExtra("BAG_ID");
                isDeleteAction = result.getData().getBooleanExtra("IS_DELETE_ACTION", false);
                try {
                    // The returned name and id become the app-wide selected bag; a failure here is
                    // only logged, so the dialog and the refresh still run.
                    IkeaAppManager.setSelectedBagName(shoppingListName);
                    IkeaAppManager.setSelectedBagId(currentSelectedBagId);
                } catch (Exception e) {
                    try {
                        Timber.e(e);
                    } catch (Exception ex) {
                        Timber.e(ex);
                    }
                }
            }
            // The host reference is null between onDetach and the next onAttach, and no dialog is
            // shown then.
            if (mWelcomeScreenActions != null) {
                // The picker's delete flag chooses the delete variant of the confirmation dialog.
                if (isDeleteAction) {
                    ProductClickEventHelper.INSTANCE.dialogShoppingListDelete(requireContext(), mWelcomeScreenActions, shoppingListName);
                } else {
                    ProductClickEventHelper.INSTANCE.dialogShoppingList(requireContext(), mWelcomeScreenActions, shoppingListName);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    });
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so favouriteListViewModel and progressBar are already set.
        // The first lambda opens the favourites picker for the given item through
        // selectFavouriteLauncher, and the second shows the shopping-list dialog under the
        // favourite name.
        new ObserveApiCallForWishlist(this, favouriteListViewModel, (item) -> {
            Intent intent = new Intent(requireContext(), SelectFavouriteListActivity.class);
            intent.putExtra("item", item);
            selectFavouriteLauncher.launch(intent);
            return null;
        }, () -> {
            ProductClickEventHelper.INSTANCE.dialogShoppingList(requireContext(), mWelcomeScreenActions, getString(R.string.favourite));
            return null;
        }, progressBar).startObserving();
    }

    @Override
    public void onItemClick(View v, int position) {
        // Ignores null views and negative positions; RecyclerView's NO_POSITION is -1.
        if (v == null || position < 0) return;

        RetailItemCommunication itemData = (RetailItemCommunication) mAdapter.getItem(position);
        if (itemData == null) {
            return;
        }
        mWelcomeScreenActions.showProductDetail(itemData);
        // Saving the scroll state here lets the next onDataChanged put the list back at this
        // position.
        mListState = mLayoutManager.onSaveInstanceState();
    }

    @Override
    public void onWishListClick(View v, int position) {
        // Both the adapter and the item must exist; the add itself is left to
        // ProductClickEventHelper, which is handed the launcher and the favourites view model.
        if (mAdapter != null && mAdapter.getItem(position) != null) {
            ProductClickEventHelper.INSTANCE.addToShoppingList(position,
                    (RetailItemCommunication) mAdapter.getItem(position), v.getContext(), this,
                    selectFavouriteLauncher, favouriteListViewModel);
        }
    }

    @Override
    public void onShoppingCartClicked(View v, int position, ImageView
            delImgAvailability, View cartIconLayout, View cartProgressValue) {
        // Uses the same guard as onWishListClick; the availability, cart icon and progress views
        // are passed through to the helper unchanged.
        if (mAdapter != null && mAdapter.getItem(position) != null) {
            ProductClickEventHelper.INSTANCE.addToShoppingCart(requireContext(), mWelcomeScreenActions,
                    (RetailItemCommunication) mAdapter.getItem(position), delImgAvailability, cartIconLayout, cartProgressValue);
        }
    }

    @Override
    public void addToShoppingCart(int position, RetailItemCommunication item) {
        // Both list callbacks ignore position and item and redraw the whole list.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addToShoppingList(int position, RetailItemCommunication item) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View rootViewGroup = inflater.inflate(com.selravik.ikano.store.R.layout.products_list, container, false);
        mPaginationSpinner = rootViewGroup.findViewById(com.selravik.ikano.store.R.id.progress_bar_pagination);
        progressBar = rootViewGroup.findViewById(R.id.progressBar);
        RecyclerView recyclerView = rootViewGroup.findViewById(R.id.product_card);
        // The layout manager comes from the RecyclerView as the layout defines it and is used only
        // to save and restore scroll state.
        mLayoutManager = recyclerView.getLayoutManager();
        //addDivider
        AppUtils.addDivider(requireContext(), recyclerView);
        // Scoped to this fragment and built by ALLBAGSViewModelFactory; it must exist before
        // onViewCreated hands it to ObserveApiCallForWishlist.
        favouriteListViewModel =
                new ViewModelProvider(this, new ALLBAGSViewModelFactory()).get(FavouriteListViewModel.class);
        // The adapter starts empty, and onDataChanged fills it once the manager delivers products.
        mAdapter = new ProductAndCategoryAdapter(getActivity(), new ArrayList<>(), this);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(mScrollListener);

        includeToolbar(rootViewGroup);
        setSearchImage(rootViewGroup);
        // The subclass must set mProductsManager here, before registerCallback dereferences it.
        setProductsManager();
        mProductsManager.registerCallback(this);
        return rootViewGroup;
    }

    private void setSearchImage(View rootViewGroup) {
        ImageView ivTop = rootViewGroup.findViewById(com.selravik.ikano.store.R.id.ivTop);
        TextView tvNoProduct = rootViewGroup.findViewById(com.selravik.ikano.store.R.id.tvNoProduct);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // The current scroll position is written to both the bundle and mListState.
        outState.putParcelable(KEY_LIST_STATE, mListState = mLayoutManager.onSaveInstanceState());
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After recreation the saved scroll state becomes pending, and onDataChanged applies it
        // once products arrive.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_LIST_STATE)) {
            mListState = savedInstanceState.getParcelable(KEY_LIST_STATE);
        }
    }

    @Override
    public void onAttach(@Nonnull final Context context) {
        super.onAttach(context);
        // The host must implement WelcomeScreenActions, otherwise this cast throws
        // ClassCastException.
        mWelcomeScreenActions = ((WelcomeScreenActions) context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mWelcomeScreenActions = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerCallback in onCreateView, so the manager no longer reports to a
        // fragment whose views are gone.
        mProductsManager.unregisterCallback(this);
    }

    @Override
    public void onDataChanged(final List<RetailItemCommunication> data) {
        mPaginationSpinner.setVisibility(View.GONE);
        // Stock availability is fetched for the same items; when a non-null response arrives and
        // the adapter still exists, all cards are redrawn.
        ServiceCallback<StockAvailabilityResponse> callback = new ServiceCallback<StockAvailabilityResponse>() {
            @Override
            public void done(StockAvailabilityResponse stockAvailabilityResponse, Exception e) {
                if (stockAvailabilityResponse == null || ProductsListFragment.this.mAdapter == null) {
                    return;
                }
                ProductsListFragment.this.mAdapter.notifyDataSetChanged();
            }
        };
        ProductService.getInstance().checkStockAvailability(data, callback);
        mAdapter.updateList(data);
        // The saved state is applied only after the new items are in the adapter, then dropped so
        // that later updates do not jump back.
        if (mListState != null) {
            mLayoutManager.onRestoreInstanceState(mListState);
            mListState = null;
        }
    }

    private void includeToolbar(@Nonnull View rootViewGroup) {
        Toolbar toolbar = rootViewGroup.findViewById(com.selravik.kompis.ar.R.id.toolbar);
        // The host must be an AppCompatActivity; the layout's toolbar becomes its support action
        // bar and its back arrow defers to the activity's back handling.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        ActionBar actionbar = activity.getSupportActionBar();
        if (actionbar != null) {
            // The subclass's title resource goes to both the action bar and the custom
            // toolbar_title text view.
            actionbar.setTitle(getResources().getString(getTitleResource()));
        }
        //Set Toolbar Title
        TextView toolbarTitle = rootViewGroup.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(getTitleResource()));
    }

    /**
     * Set the promotion-product related manager since this one will handle fetching the products.
     */
    abstract void setProductsManager();

    abstract int getTitleResource();

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };
}
