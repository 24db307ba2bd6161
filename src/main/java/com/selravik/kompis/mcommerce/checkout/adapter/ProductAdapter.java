/*
 * Shows the checkout's product list in a RecyclerView, one product_item row per entry. update
 * converts each ProductItemHolder into a ProductViewModel that carries the shared showPrice flag
 * and replaces the whole list. The count and bind methods then read that list by position.
 */
package com.selravik.kompis.mcommerce.checkout.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.ProductItemHolder;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ProductViewModel;
import com.selravik.kompis.mcommerce.databinding.ProductItemBinding;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

  private final List<ProductViewModel> mProductList;

  public class ViewHolder extends RecyclerView.ViewHolder {
    private final ProductItemBinding mBinding;

    ViewHolder(final ProductItemBinding binding) {
      super(binding.getRoot());
      this.mBinding = binding;
    }

    void bind(final ProductViewModel productViewModel) {
      mBinding.setProduct(productViewModel);
      // Applies the new view model now instead of on the next frame, so a recycled row never shows
      // the previous product while it is measured.
      mBinding.executePendingBindings();
    }
  }

  public ProductAdapter() {
    mProductList = new ArrayList<>();
  }

  @Override
  public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
    // passed so the row's layout params are resolved against it.
    final ProductItemBinding binding =
        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            R.layout.product_item,
            parent,
            false);
    return new ViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    holder.bind(mProductList.get(position));
  }

  @Override
  public int getItemCount() {
    return mProductList.size();
  }

  public void update(final List<ProductItemHolder> productItemHolderList,
      final boolean showPrice) {
    mProductList.clear();
    for (final ProductItemHolder productItemHolder : productItemHolderList) {
      mProductList.add(new ProductViewModel(productItemHolder, showPrice));
    }
    // Every row is rebound, since no finer change information is kept.
    notifyDataSetChanged();
  }
}
