/*
 * Backs the scan-and-shop RecyclerView with a flat list of rows: update() rebuilds mItems from
 * ScanAndShopUtil.getProductList, appends an actions row unless an empty-state row is present,
 * runs expandChildItems and then refreshes every row. getItemViewType turns each row's
 * ScanShopItemType into its ordinal, and onCreateViewHolder maps that ordinal back to one of five
 * holder classes, whose bind() casts the row to its matching item type. The constructor reads a
 * confirmation dialog from the activity's fragment manager by tag and uses its title to set the
 * pending clear choice in mClearEvent. showConfirmationDialog shows a yes/no dialog whose decline
 * and cancel paths reset that choice. Subclasses can swap the empty-state layout, the origin
 * passed to product details and the rule for enabling the remove-collected button.
 */
package com.selravik.storeapp.scanandshop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.databinding.EmptyShoppingListBinding;
import com.selravik.kompis.base.model.StoreNameViewModel;
import com.selravik.kompis.base.products.ProductListViewHolder;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.providers.holders.LocalRangeItemHolder;
import com.selravik.kompis.providers.shoppinglist.ScanAndShopCart;
import com.selravik.storeapp.scanandshop.R;
import com.selravik.storeapp.scanandshop.adapter.adapteritems.AdapterItem;
import com.selravik.storeapp.scanandshop.adapter.adapteritems.AdapterItemActions;
import com.selravik.storeapp.scanandshop.adapter.adapteritems.AdapterItemChild;
import com.selravik.storeapp.scanandshop.adapter.adapteritems.AdapterItemLocalCollection;
import com.selravik.storeapp.scanandshop.adapter.adapteritems.AdapterItemMain;
import com.selravik.storeapp.scanandshop.adapter.adapteritems.ScanShopItemType;
import com.selravik.storeapp.scanandshop.adapter.ui.ItemLayout;
import com.selravik.storeapp.scanandshop.adapter.ui.SPRLayout;
import com.selravik.storeapp.scanandshop.databinding.LocalCollectionBinding;
import com.selravik.storeapp.scanandshop.databinding.ScanShopItemBinding;
import com.selravik.storeapp.scanandshop.util.ScanAndShopUtil;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The adapter is also the click listener that the actions row gives to both of its buttons, so
 * those clicks arrive in onClick below.
 */
public class ScanAndShopAdapter extends RecyclerView.Adapter<ScanAndShopAdapter.ScanShopViewHolder> implements View.OnClickListener {
    // Constants
    private static final String DIALOG_FRAG_TAG = "CONFIRMATION_DIALOG";

    /**
     * Each dialog created by showConfirmationDialog gets this listener. Declining or cancelling
     * returns the pending clear choice to NONE.
     */
    private final IkeaDialogFragment.IkeaClickListener mIkeaClickListener = new IkeaDialogFragment.IkeaClickListener() {
        @Override
        public void onSecondaryBtnClick(final Activity activity) {
            mClearEvent = CLEAR_EVENT.NONE;
        }

        @Override
        public void onPrimaryBtnClick(final Activity activity) {
            // Ignore for now
            Timber.e("Not implemented yet");
        }

        @Override
        public void onCancel() {
            mClearEvent = CLEAR_EVENT.NONE;
        }
    };
    /**
     * Rows in display order, indexed by adapter position in getItemViewType and getItem. update()
     * rebuilds the list in full, and subclasses that edit it must notify the adapter themselves.
     */
    protected final List<AdapterItem> mItems = new ArrayList<>();
    private final FragmentActivity mActivity;
    private final LayoutInflater mInflater;
    /**
     * Stays null unless the constructor matches a found dialog's title or the listener resets it.
     * showConfirmationDialog treats every value except CLEAR_SL, null included, as the
     * remove-collected case.
     */
    private CLEAR_EVENT mClearEvent;
    /**
     * Only read in update(): a count above zero sets getProductList's flag, so 0 passes false and
     * 3 passes true.
     */
    private int mUpdatedPriceProducts;
    /**
     * Holds either the dialog found by tag at construction or the one most recently shown. It is
     * null when neither exists.
     */
    @Nullable
    private IkeaDialogFragment mConfirmationDialogFragment;

    /**
     * The fragment must be attached to an activity that implements WelcomeScreenActions. Otherwise
     * this throws IllegalStateException, and that includes a detached fragment, because instanceof
     * on null is false.
     */
    public ScanAndShopAdapter(@NonNull final Fragment fragment) {
        final FragmentActivity activity = fragment.getActivity();
        if (!(activity instanceof WelcomeScreenActions)) {
            throw new IllegalStateException("Unable to cast class to WelcomeScreenActions");
        }
        mActivity = activity;
        mInflater = LayoutInflater.from(mActivity);
        // Finds a dialog still held by the fragment manager under the shared tag, such as one
        // restored when the activity was recreated.
        mConfirmationDialogFragment = (IkeaDialogFragment) mActivity.getSupportFragmentManager()
                .findFragmentByTag(DIALOG_FRAG_TAG);
        // With no dialog to restore, the list is filled and mClearEvent stays null.
        if (mConfirmationDialogFragment == null) {
            update();
            return;
        }

        final String title = mConfirmationDialogFragment.getTitle();
        // The titles are compared ignoring case. A title matching neither string leaves
        // mClearEvent unchanged.
        if (mActivity.getString(R.string.clear_this_list).equalsIgnoreCase(title)) {
            mClearEvent = CLEAR_EVENT.CLEAR_SL;
        } else if (mActivity.getString(R.string.do_you_want_to_remove_collected_items_from_shopping_list).equalsIgnoreCase(title)) {
            mClearEvent = CLEAR_EVENT.CLEAR_COLLECTED_ITEMS;
        }
        update();
    }

    @NonNull
    @Override
    public ScanShopViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // viewType is the ordinal from getItemViewType, so indexing values() reverses it. The two
        // methods must keep using the same enum.
        final ScanShopItemType type = ScanShopItemType.values()[viewType];
        switch (type) {
            case ITEM:
                final ScanShopItemBinding binding = DataBindingUtil.inflate(mInflater, R.layout.scan_shop_item, parent, false);
                // The binding is stored as the root view's tag so that bind() can read it back
                // with getTag and cast it. The ITEM_CHILD and ACTIONS rows use plain inflation and
                // find their views directly.
                binding.getRoot().setTag(binding);
                return new ViewHolderItem(binding.getRoot());
            case ITEM_CHILD:
                final View view = mInflater.inflate(R.layout.spr_child_item_layout, parent, false);
                return new ViewHolderItemChild((SPRLayout) view);
            case ACTIONS:
                final View actionsView = mInflater.inflate(R.layout.scan_shop_list_actions, parent, false);
                return new ViewHolderActions(actionsView);
            case EMPTY:
                // The layout comes from an overridable method, so the binding class may differ.
                // ViewHolderEmpty therefore checks the tag's type before using it.
                final ViewDataBinding emptyStateDataBinding = DataBindingUtil.inflate(mInflater, getEmptyStateLayout(), parent, false);
                emptyStateDataBinding.getRoot().setTag(emptyStateDataBinding);
                return new ViewHolderEmpty(emptyStateDataBinding.getRoot());
            case LOCAL_COLLECTION:
                final ViewDataBinding localCollectionBinding = DataBindingUtil.inflate(mInflater, R.layout.local_collection, parent, false);
                localCollectionBinding.getRoot().setTag(localCollectionBinding);
                return new ViewHolderLocalCollection(localCollectionBinding.getRoot());
            default:
                Timber.e(new IllegalArgumentException(type.name() + "not implemented"));
                return null;
        }
    }

    @Override
    public void onViewRecycled(@NonNull final ScanShopViewHolder holder) {
        // Only item rows hold a product view holder that needs releasing when the row is recycled.
        // A missing product holder is skipped.
        if (holder instanceof ViewHolderItem) {
            final ProductListViewHolder productListItemViewHolder = ((ViewHolderItem) holder).mShoppingListItemLayout.getProductListItemViewHolder();
            if (productListItemViewHolder == null) {
                return;
            }
            productListItemViewHolder.cleanup();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ScanShopViewHolder holder, final int position) {
        holder.bind(getItem(position));
    }

    /**
     * Logs an out-of-range position and returns null instead of throwing.
     */
    private AdapterItem getItem(final int position) {
        if ((position < 0) || (position >= mItems.size())) {

            Timber.e("Unable to get item at position: %d", position);
            return null;
        }
        return mItems.get(position);
    }

    @Override
    public int getItemViewType(final int position) {
        // Unlike getItem this has no bounds check, so it relies on RecyclerView passing positions
        // below getItemCount.
        return mItems.get(position).getType().ordinal();
    }

    @Override
    public void onClick(final View v) {

    }

    public void update() {
        mItems.clear();
        // The flag is true only when mUpdatedPriceProducts is positive.
        mItems.addAll(ScanAndShopUtil.getProductList(mUpdatedPriceProducts > 0));
        // For example, three products give four rows with the actions row last. A list that
        // contains an EMPTY row gets no actions row.
        if (!itemsContainsEmptyType()) {
            mItems.add(new AdapterItemActions());
        }
        expandChildItems();
        // A full data-set change makes every visible row bind again. This is what refreshes state
        // read at bind time, such as the remove-collected button.
        notifyDataSetChanged();
    }

    private boolean itemsContainsEmptyType() {
        for (final AdapterItem item : mItems) {
            if (ScanShopItemType.EMPTY.equals(item.getType())) {
                return true;
            }
        }
        return false;
    }

    protected void expandChildItems() {
        // The loop walks a copy, so addChildItems can insert into mItems without a
        // ConcurrentModificationException. Only AdapterItemMain rows with their show flag set are
        // expanded.
        for (final AdapterItem item : new ArrayList<>(mItems)) {
            if (item instanceof AdapterItemMain) {
                final AdapterItemMain main = (AdapterItemMain) item;
                if (main.isShowChildItems()) {
                    addChildItems(main);
                }
            }
        }
    }

    protected boolean enableRemoveCollected() {
        // Asks the shared cart singleton at bind time, so the button's enabled state changes only
        // when the actions row binds again.
        return ScanAndShopCart.getInstance().hasCollectedItem();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    protected void showConfirmationDialog() {

        String message;
        // CLEAR_SL picks the clear-list text. NONE, CLEAR_COLLECTED_ITEMS and null all pick the
        // remove-collected text.
        if (mClearEvent == CLEAR_EVENT.CLEAR_SL) {
            // Clear main shopping list
            message = mActivity.getString(R.string.do_you_want_to_clear_shopping_list);
        } else {
            // Remove collected products
            message = mActivity.getString(R.string.do_you_want_to_remove_collected_items_from_shopping_list);
        }

        mConfirmationDialogFragment = IkeaDialogFragment.newInstance(
                mActivity.getString(R.string.yes),
                mActivity.getString(R.string.no),
                message, ""
        );
        mConfirmationDialogFragment.setIkeaClickListener(mIkeaClickListener);
        // The dialog is shown under DIALOG_FRAG_TAG, which is what lets a later constructor call
        // find it again.
        mConfirmationDialogFragment.showPopup(mActivity.getSupportFragmentManager(), DIALOG_FRAG_TAG);
    }

    private void addChildItems(final AdapterItem adapterItemMain) {

        Timber.e("Not implemented yet");
    }

    private void removeChildItems(final AdapterItem adapterItemMain) {

        Timber.e("Not implemented yet");
    }

    protected void showMiniPip(@NonNull final RetailItemCommunication itemCommunication) {
        // Opens product details for the clicked product, tagging the launch origin with
        // getFromWhere(). Both item and local-collection layouts use this as their product-click
        // callback.
        mActivity.startActivity(ApiHelper.ProductDetailsActivityApi.getProductDetailsActivityIntent(mActivity, itemCommunication, getFromWhere()));
    }

    protected int getEmptyStateLayout() {
        return R.layout.empty_shopping_list;
    }

    protected ApiHelper.From getFromWhere() {
        return ApiHelper.From.SCAN;
    }

    /**
     * These holders are inner classes, so every subclass can reach the adapter's activity, dialog
     * and child-row methods.
     */
    abstract class ScanShopViewHolder extends RecyclerView.ViewHolder {
        public ScanShopViewHolder(@NonNull final View itemView) {
            super(itemView);
        }

        public abstract void bind(final AdapterItem item);
    }

    /**
     * Shows a local-range collection through the first product of its holder items, and can expand
     * or collapse child rows like a main item.
     */
    protected class ViewHolderLocalCollection extends ScanShopViewHolder {
        private final ItemLayout mShoppingListItemLayout;
        private AdapterItemLocalCollection mAdapterItemLocalCollection;

        private final View.OnClickListener mChildItemDividerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // The flag read here decides the direction before it is flipped below. For
                // example, true removes the child rows, sets the view model to false and then sets
                // the item to false, so the view model and the item end up agreeing.
                if (mAdapterItemLocalCollection.isShowChildItems()) {
                    removeChildItems(mAdapterItemLocalCollection);
                    mItemViewModel.setShowChildItems(false);
                } else {
                    addChildItems(mAdapterItemLocalCollection);
                    mItemViewModel.setShowChildItems(true);
                }

                mAdapterItemLocalCollection.setShowChildItems(!mAdapterItemLocalCollection.isShowChildItems());
            }
        };
        /**
         * A new view model is created on every bind, tied to the activity lifecycle, so the
         * divider listener always updates the model currently bound.
         */
        private LocalCollectionViewModel mItemViewModel;

        ViewHolderLocalCollection(@NonNull final View itemView) {
            super(itemView);
            mShoppingListItemLayout = itemView.findViewById(R.id.sl_item_layout);
            mShoppingListItemLayout.setOnProductClickListener(itemCommunication -> {
                showMiniPip(itemCommunication);
            });

        }

        @Override
        public void bind(@NonNull final AdapterItem adapterItem) {
            // The precondition is that the collection has at least one holder item, because an
            // empty list throws at get(0).
            mAdapterItemLocalCollection = (AdapterItemLocalCollection) adapterItem;
            // Precondition: the collection has at least one holder item. An empty list throws here.
            final LocalRangeItemHolder localRangeItemHolder = mAdapterItemLocalCollection.getLocalRangeViewItems().getHolderItems().get(0);
            final RetailItemCommunication ric = localRangeItemHolder.getItemCommunication();
            final LocalCollectionBinding dataBinding = (LocalCollectionBinding) itemView.getTag();
            mItemViewModel = new LocalCollectionViewModel(mActivity, ric, mActivity.getLifecycle());
            mItemViewModel.setChildItemDividerClickListener(mChildItemDividerClickListener);
            dataBinding.setItem(mItemViewModel);
            // The show state is applied after setItem, and executePendingBindings then applies it
            // at once, so a recycled row shows the new values before it is drawn.
            mItemViewModel.setShowChildItems(mAdapterItemLocalCollection.isShowChildItems());
            mShoppingListItemLayout.updateItemView(ric, mItemViewModel);
            dataBinding.executePendingBindings();
        }
    }

    /**
     * onCreateViewHolder gives this holder an SPRLayout root, which is why bind can cast itemView.
     */
    protected class ViewHolderItemChild extends ScanShopViewHolder {
        ViewHolderItemChild(@NonNull final SPRLayout view) {
            super(view);
        }

        @Override
        public void bind(final AdapterItem item) {
            final AdapterItemChild adapterItem = (AdapterItemChild) item;
            final RetailItemCommunication ric = adapterItem.getRic();

            ((SPRLayout) itemView).updateData(ric, adapterItem.getChild(), true);
            // Both branches set the divider and the margin because a recycled view keeps its
            // previous values. For example, a last child gets no divider and a padding_8 bottom
            // margin, and every other child gets a divider and a zero margin.
            itemView.findViewById(R.id.child_item_divider).setVisibility(adapterItem.isIsLastChild() ? View.GONE : View.VISIBLE);

            final ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();

            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 0, 0,
                        adapterItem.isIsLastChild() ? (int) mActivity.getResources().getDimension(R.dimen.padding_8) : 0);
                itemView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Binds a main product row and toggles its child rows through the divider, the same way the
     * local-collection holder does.
     */
    protected class ViewHolderItem extends ScanShopViewHolder {
        private final ItemLayout mShoppingListItemLayout;
        private AdapterItemMain mAdapterItemMain;

        private final View.OnClickListener mChildItemDividerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                if (mAdapterItemMain.isShowChildItems()) {
                    removeChildItems(mAdapterItemMain);
                    mItemViewModel.setShowChildItems(false);
                } else {
                    addChildItems(mAdapterItemMain);
                    mItemViewModel.setShowChildItems(true);
                }

                mAdapterItemMain.setShowChildItems(!mAdapterItemMain.isShowChildItems());
            }
        };
        private ItemViewModel mItemViewModel;

        ViewHolderItem(@NonNull final View itemView) {
            super(itemView);

            mShoppingListItemLayout = itemView.findViewById(R.id.sl_item_layout);
            // Product clicks in the row open product details through the adapter's showMiniPip.
            mShoppingListItemLayout.setOnProductClickListener(ScanAndShopAdapter.this::showMiniPip);
        }

        @Override
        public void bind(@NonNull final AdapterItem adapterItem) {
            mAdapterItemMain = (AdapterItemMain) adapterItem;
            final RetailItemCommunication ric = mAdapterItemMain.getRic();
            final ScanShopItemBinding dataBinding = (ScanShopItemBinding) itemView.getTag();
            // Creating the view model afresh on each bind keeps the divider listener and the
            // binding pointed at the current row.
            mItemViewModel = new ItemViewModel(mActivity, ric, mActivity.getLifecycle());
            mItemViewModel.setChildItemDividerClickListener(mChildItemDividerClickListener);
            dataBinding.setItem(mItemViewModel);
            mItemViewModel.setShowChildItems(mAdapterItemMain.isShowChildItems());
            mShoppingListItemLayout.updateItemView(ric, mItemViewModel);
            // Forces the binding to apply immediately so the recycled row shows the new product
            // before it is drawn.
            dataBinding.executePendingBindings();
        }
    }

    protected class ViewHolderEmpty extends ScanShopViewHolder {
        ViewHolderEmpty(@NonNull final View view) {
            super(view);
        }

        @Override
        public void bind(final AdapterItem item) {
            // The check is needed because a subclass's empty layout may produce a different
            // binding class. Such a binding gets no store model here.
            if (itemView.getTag() instanceof EmptyShoppingListBinding) {
                ((EmptyShoppingListBinding) itemView.getTag()).setStore(new StoreNameViewModel());
            }
        }
    }

    /**
     * Holds the two list-wide buttons. Their clicks go to the adapter's onClick rather than to
     * listeners defined in this holder.
     */
    protected class ViewHolderActions extends ScanShopViewHolder {
        private final Button mRemoveCollected;
        private final Button mEmptyBag;

        ViewHolderActions(@NonNull final View view) {
            super(view);
            mRemoveCollected = itemView.findViewById(R.id.remove_collected);
            mEmptyBag = itemView.findViewById(R.id.empty_bag);
        }

        @Override
        public void bind(final AdapterItem item) {
            mRemoveCollected.setText(R.string.remove_collected_products);
            mEmptyBag.setText(R.string.empty_shopping_bag);
            mEmptyBag.setOnClickListener(ScanAndShopAdapter.this);
            // Enabled state and visibility are set on every bind, so a recycled actions row never
            // keeps a stale state from before.
            mRemoveCollected.setEnabled(ScanAndShopAdapter.this.enableRemoveCollected());
            mRemoveCollected.setVisibility(View.VISIBLE);
            mRemoveCollected.setOnClickListener(ScanAndShopAdapter.this);
        }
    }

    /**
     * NONE marks a declined or cancelled dialog, and the other two values record which clear the
     * constructor recognised from the restored dialog's title.
     */
    private enum CLEAR_EVENT {
        NONE,
        CLEAR_SL,
        CLEAR_COLLECTED_ITEMS
    }
}
