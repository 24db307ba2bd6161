/*
 * Base RecyclerView adapter for shopping cart rows, which keeps a list of AdapterCartItem entries
 * for subclasses to fill. Each row's view type is the ordinal of its item's ShoppingCartItemType.
 * onCreateViewHolder turns that number back into the enum to choose a layout and a holder, and
 * onBindViewHolder hands the item at that position to the holder's bind. When a holder is
 * recycled, its cleanup is called.
 */
package com.selravik.kompis.shoppinglist.shopping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterCartItem;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class ShoppingCartBaseAdapter extends RecyclerView.Adapter<ShoppingCartBaseAdapter.ShoppingCartViewHolder>
        implements View.OnClickListener {

    /**
     * Stored as the activity itself; the constructor guarantees that it implements
     * WelcomeScreenActions.
     */
    protected final FragmentActivity mActivity;
    protected final LayoutInflater mInflater;
    /**
     * Backing rows for every adapter callback; getItemCount and getItemViewType read this list
     * directly.
     */
    protected final List<AdapterCartItem> mItems = new ArrayList<>();

    public ShoppingCartBaseAdapter(Fragment fragment) {
        FragmentActivity fragmentActivity = fragment.getActivity();
        // A fragment with no activity returns null here, and instanceof is false for null, so that
        // case also throws.
        if (fragmentActivity instanceof WelcomeScreenActions) {
            mActivity = fragmentActivity;
        } else {
            throw new IllegalStateException("Unable to cast class to WelcomeScreenActions");
        }
        mInflater = LayoutInflater.from(mActivity);
    }

    protected AdapterCartItem getItem(int position) {
        // Out-of-range positions such as -1 or mItems.size() are logged and yield null instead of
        // throwing.
        if (position >= 0 && position < mItems.size()) {
            return mItems.get(position);
        } else {
            Timber.e("Unable to get item at position: %d", position);
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @NonNull
    @Override
    public ShoppingCartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ShoppingCartViewHolder holder = null;
        // Reverses getItemViewType: ordinal 0 gives MAIN and 1 gives PRICE, so both sides follow
        // the enum's declaration order.
        ShoppingCartItemType type = ShoppingCartItemType.values()[viewType];
        switch (type) {
            case MAIN:
                View viewMain = mInflater.inflate(R.layout.inflator_cart_main, parent, false);
                holder = new ViewHolderItemMain(viewMain);
                break;
            case PRICE:
                View viewPrice = mInflater.inflate(R.layout.inflator_cart_price, parent, false);
                holder = new ViewHolderItemPrice(viewPrice);
                break;
            default:
                Timber.e(new IllegalArgumentException(ShoppingListItemType.values()[viewType].name() + "not implemented"));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ShoppingCartViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getType().ordinal();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onViewRecycled(@NonNull ShoppingCartViewHolder holder) {
        // Gives each holder a chance to release per-row state before it is reused; the base
        // cleanup does nothing.
        holder.cleanup();
    }

    /**
     * Each concrete holder implements bind for one item type and may override cleanup.
     */
    protected abstract class ShoppingCartViewHolder extends RecyclerView.ViewHolder {

        ShoppingCartViewHolder(View view) {
            super(view);
        }

        public abstract void bind(final AdapterCartItem item);

        public void cleanup() {
        }
    }

    protected class ViewHolderItemMain extends ShoppingCartViewHolder {
        ViewHolderItemMain(View view) {
            super(view);
        }

        @Override
        public void bind(AdapterCartItem cartItem) {

        }
    }

    protected class ViewHolderItemPrice extends ShoppingCartViewHolder {
        ViewHolderItemPrice(View view) {
            super(view);
        }

        @Override
        public void bind(AdapterCartItem cartItem) {

        }
    }

}
