/*
 * Lists discount options as rows of one layout, each row bound to a DiscountOptionViewModel.
 * update builds one view model per DiscountHolder from the collapsed-view flag, the family number
 * and the discount code, then redraws the list. Binding only attaches the view model that was
 * already built.
 */
package com.selravik.kompis.mcommerce.checkout.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.DiscountHolder;
import com.selravik.kompis.mcommerce.checkout.viewmodel.DiscountOptionViewModel;
import com.selravik.kompis.mcommerce.databinding.DiscountOptionItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A adapter for the discount options.
 */
public class DiscountOptionsAdapter extends RecyclerView.Adapter<DiscountOptionsAdapter.ViewHolder> {

    private final List<DiscountOptionViewModel> mDiscountOptions = new ArrayList<>();
    /**
     * Fixed for the adapter's lifetime and passed to every view model.
     */
    private final boolean mIsCollapsedView;

    /**
     * Constructor.
     *
     * @param isCollapsedView true if it is collapsed view, false otherwise
     */
    public DiscountOptionsAdapter(final boolean isCollapsedView) {
        mIsCollapsedView = isCollapsedView;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        DiscountOptionItemBinding discountOptionItemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.discount_option_item, parent, false);

        return new ViewHolder(discountOptionItemBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.bind(mDiscountOptions.get(position));
    }

    @Override
    public int getItemCount() {
        return mDiscountOptions.size();
    }

    /**
     * Sets the new available discount options.
     *
     * @param discountHolderList available discount options
     */
    public void update(@NonNull final List<DiscountHolder> discountHolderList, final String familyNumber, final String discountCode) {
        // Replaces all rows. An empty list leaves the adapter with no rows.
        mDiscountOptions.clear();

        for (DiscountHolder discountHolder : discountHolderList) {
            final DiscountOptionViewModel model = new DiscountOptionViewModel(discountHolder, mIsCollapsedView, familyNumber, discountCode);
            mDiscountOptions.add(model);
        }
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final DiscountOptionItemBinding mBinding;

        ViewHolder(DiscountOptionItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * executePendingBindings applies the model at once instead of on the next frame, so a
         * recycled row does not show old values.
         */
        void bind(final DiscountOptionViewModel discountOptionViewModel) {
            mBinding.setDiscountOption(discountOptionViewModel);
            mBinding.executePendingBindings();
        }

    }

}
