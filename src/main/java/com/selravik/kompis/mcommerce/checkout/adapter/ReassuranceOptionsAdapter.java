/*
 * Lists reassurance options in a RecyclerView, binding each row to a ReassuranceHolder through
 * reassurance_option_item. On every bind, each row also fills a GridView of logo images by giving
 * it a new ImageUrlAdapter over the holder's logo URL list. update copies the given holders into
 * the adapter's own list and refreshes all rows.
 */
package com.selravik.kompis.mcommerce.checkout.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.config.ReassuranceHolder;
import com.selravik.kompis.mcommerce.databinding.ReassuranceOptionItemBinding;

import java.util.ArrayList;
import java.util.List;

public class ReassuranceOptionsAdapter extends
    RecyclerView.Adapter<ReassuranceOptionsAdapter.ViewHolder> {

  private final List<ReassuranceHolder> mReassuranceOptions;

  public class ViewHolder extends RecyclerView.ViewHolder {

    private final ReassuranceOptionItemBinding mBinding;
    private final GridView mGridView;

    ViewHolder(final ReassuranceOptionItemBinding binding) {
      super(binding.getRoot());
      this.mBinding = binding;
      // Looked up once per holder, so later binds reuse it as the row is recycled.
      this.mGridView = binding.getRoot().findViewById(R.id.reassurance_logo_types_grid);
    }

    void bind(final ReassuranceHolder reassuranceHolder) {
      mBinding.setReassuranceHolder(reassuranceHolder);
      // A fresh grid adapter on each bind replaces the logos left over from the row's previous
      // option.
      final ImageUrlAdapter imageUrlAdapter = new ImageUrlAdapter(mGridView.getContext(),
          reassuranceHolder.getLogoTypeUrls());
      mGridView.setAdapter(imageUrlAdapter);
      mBinding.executePendingBindings();
    }
  }

  public ReassuranceOptionsAdapter() {
    mReassuranceOptions = new ArrayList<>();
  }

  public void update(final List<ReassuranceHolder> reassuranceOptions) {
    mReassuranceOptions.clear();
    // The elements are copied, so later changes to the caller's list do not reach the adapter
    // until update runs again.
    mReassuranceOptions.addAll(reassuranceOptions);
    notifyDataSetChanged();
  }

  @Override
  public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    final ReassuranceOptionItemBinding binding =
        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            R.layout.reassurance_option_item,
            parent,
            false);
    return new ViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    holder.bind(mReassuranceOptions.get(position));
  }

  @Override
  public int getItemCount() {
    return mReassuranceOptions.size();
  }
}
