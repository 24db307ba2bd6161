/*
 * Lists delivery options as rows of one layout, each row bound to a DeliveryOptionViewModel.
 * update wraps every option in a view model that carries the collapsed-view flag, then redraws the
 * list. onBindViewHolder then gives each model its 1-based position and the number of options
 * before binding it.
 */
package com.selravik.kompis.mcommerce.checkout.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryOptionViewModel;
import com.selravik.kompis.mcommerce.databinding.DeliveryOptionItemBinding;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;

import java.util.ArrayList;
import java.util.List;

/**
 * A adapter for the delivery options.
 */
public class DeliveryOptionsAdapter extends RecyclerView.Adapter<DeliveryOptionsAdapter.ViewHolder> {

    /**
     * View models built by update, one per option, in the order given.
     */
    private final List<DeliveryOptionViewModel> mDeliveryOptions = new ArrayList<>();
    /**
     * Fixed for the adapter's lifetime and passed to every view model.
     */
    private final boolean mIsCollapsedView;

    /**
     * Constructor.
     *
     * @param isCollapsedView true if it is collapsed view, false otherwise
     */
    public DeliveryOptionsAdapter(final boolean isCollapsedView) {
        mIsCollapsedView = isCollapsedView;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        DeliveryOptionItemBinding deliveryOptionBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.delivery_option_item, parent, false);

        return new ViewHolder(deliveryOptionBinding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DeliveryOptionViewModel deliveryOptionViewModel = mDeliveryOptions.get(position);

        // Position and count are set at bind time. With three options, position 0 gets order 1 of
        // 3. These values are written again each time a row is bound.
        deliveryOptionViewModel.setTotalNumberOfDeliveryOptions(mDeliveryOptions.size());
        deliveryOptionViewModel.setDeliveryOptionOrder(position + 1);

        holder.bind(deliveryOptionViewModel);
    }

    @Override
    public int getItemCount() {
        return mDeliveryOptions.size();
    }

    /**
     * Sets the new available delivery options.
     *
     * @param deliveryOptions available delivery options
     */
    public void update(@NonNull final List<DeliveryOption> deliveryOptions) {
        // Old models are dropped and new ones created, so any values set on them at bind time
        // start over.
        mDeliveryOptions.clear();
        for (DeliveryOption deliveryOption : deliveryOptions) {
            mDeliveryOptions.add(new DeliveryOptionViewModel(deliveryOption, mIsCollapsedView));
        }
        this.notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final DeliveryOptionItemBinding mBinding;

        ViewHolder(DeliveryOptionItemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        void bind(final DeliveryOptionViewModel deliveryOptionViewModel) {
            mBinding.setDeliveryOption(deliveryOptionViewModel);
            mBinding.executePendingBindings();
        }

    }

}
