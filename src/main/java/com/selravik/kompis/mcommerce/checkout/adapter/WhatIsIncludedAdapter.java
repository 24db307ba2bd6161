/*
 * Shows delivery options as rows describing what each one includes, inflated from
 * what_is_included_delivery_option. update wraps every DeliveryOption in a
 * WhatIsIncludedDeliveryOptionViewModel, replacing the previous list. The adapter binds those view
 * models by position, and the row holder pushes each model into its binding and flushes it at
 * once.
 */
package com.selravik.kompis.mcommerce.checkout.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.WhatIsIncludedDeliveryOptionViewModel;
import com.selravik.kompis.mcommerce.databinding.WhatIsIncludedDeliveryOptionBinding;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;

import java.util.ArrayList;
import java.util.List;

public class WhatIsIncludedAdapter extends
    RecyclerView.Adapter<WhatIsIncludedAdapter.ViewHolder> {

  private final List<WhatIsIncludedDeliveryOptionViewModel> mWhatIsIncludedList;

  public class ViewHolder extends RecyclerView.ViewHolder {

    private final WhatIsIncludedDeliveryOptionBinding mBinding;

    ViewHolder(final WhatIsIncludedDeliveryOptionBinding binding) {
      super(binding.getRoot());
      this.mBinding = binding;
    }

    void bind(final WhatIsIncludedDeliveryOptionViewModel whatIsIncludedDeliveryOptionViewModel) {
      mBinding.setWhatIsIncludedOption(whatIsIncludedDeliveryOptionViewModel);
      // Forces the binding to run now, so a reused row does not keep the previous option's content
      // until the next frame.
      mBinding.executePendingBindings();
    }
  }

  public WhatIsIncludedAdapter() {
    mWhatIsIncludedList = new ArrayList<>();
  }

  @Override
  public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    final WhatIsIncludedDeliveryOptionBinding binding =
        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            R.layout.what_is_included_delivery_option,
            parent,
            false);
    return new ViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    holder.bind(mWhatIsIncludedList.get(position));
  }

  @Override
  public int getItemCount() {
    return mWhatIsIncludedList.size();
  }

  /**
   * Clears before refilling, so an empty list leaves no rows. The order of deliveryOptions becomes
   * the row order.
   */
  public void update(List<DeliveryOption> deliveryOptions) {
    mWhatIsIncludedList.clear();
    for (DeliveryOption deliveryOption : deliveryOptions) {
      mWhatIsIncludedList.add(new WhatIsIncludedDeliveryOptionViewModel(deliveryOption));
    }

    // A full refresh is issued because items are not matched between the old and new lists.
    notifyDataSetChanged();
  }
}
