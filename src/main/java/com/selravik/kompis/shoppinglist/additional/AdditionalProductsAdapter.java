/*
 * Feeds a RecyclerView with related products. setProductList wraps each retail item in an
 * AdditionalItemViewModel and replaces the whole list. onCreateViewHolder inflates a data-bound
 * row and prepares its product card, and onBindViewHolder hands the row its model and fills in the
 * card values. The context and local-price flag given at construction are shared by every holder
 * through the enclosing adapter, and a holder is cleaned up when it is recycled.
 */
package com.selravik.kompis.shoppinglist.additional;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.products.ProductListViewHolder;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.databinding.AdditionalItemBinding;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AdditionalProductsAdapter extends RecyclerView.Adapter<AdditionalProductsAdapter.AdditionalViewHolder> {

    private List<AdditionalItemViewModel> mAdditionalItems = new ArrayList<>();
    private boolean mShowLocalPrice;
    private Context mContext;

    AdditionalProductsAdapter(Context context, boolean showLocalprice) {
        mContext = context;
        mShowLocalPrice = showLocalprice;
    }

    public void setProductList(List<RetailItemCommunication> list) {
        Timber.d("Setting product list, count %d", list.size());
        // Clearing before adding replaces the list rather than appending, so calling again with
        // the same list does not duplicate rows; notifyDataSetChanged then redraws every row.
        mAdditionalItems.clear();
        for (RetailItemCommunication listItem : list) {
            mAdditionalItems.add(new AdditionalItemViewModel(listItem));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mAdditionalItems.size();
    }

    @Override
    public void onBindViewHolder(AdditionalViewHolder holder, int position) {
        holder.bind(mAdditionalItems.get(position));
    }

    @Override
    public AdditionalViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        AdditionalItemBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.additional_item, viewGroup, false);
        AdditionalViewHolder additionalViewHolder = new AdditionalViewHolder(itemBinding);
        // Card setup happens once per holder here; values for each position are filled in later by
        // bind.
        additionalViewHolder.initProductCardView(itemBinding.getRoot());
        return additionalViewHolder;
    }

    @Override
    public void onViewRecycled(AdditionalViewHolder holder) {
        holder.cleanup();
    }


    /**
     * Not static, so bind can read the adapter's context and price flag.
     */
    class AdditionalViewHolder extends ProductListViewHolder {

        private final AdditionalItemBinding mItemBinding;

        AdditionalViewHolder(AdditionalItemBinding itemBinding) {
            super(itemBinding.getRoot(), false);
            mItemBinding = itemBinding;
        }

        public void bind(AdditionalItemViewModel model) {
            Timber.v("Binding to %s", model);
            mItemBinding.setItem(model);

            // Applies the new model to the views now rather than on the next frame, so a recycled
            // row does not briefly show its previous item.
            mItemBinding.executePendingBindings();
            initProductCardValue(model.getItem(), mContext, mShowLocalPrice, false, false);
        }


    }

}
