/*
 * Wraps one inflated data binding so that each bind pushes a row's view model into the layout's
 * "model" variable.
 */
package com.selravik.kompis.search.adapter;

import androidx.databinding.BaseObservable;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.BR;
import com.selravik.kompis.base.databindings.DataBindingViewHolder;

public class SearchViewHolder extends DataBindingViewHolder<BaseObservable> {
    private final ViewDataBinding mViewDataBinding;

    SearchViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        mViewDataBinding = binding;
    }

    @Override
    public void bind(BaseObservable obj){
        // Every search row layout names its item view model "model".
        mViewDataBinding.setVariable(BR.model, obj);
        // Applies the binding now rather than on the next frame, so a reused row never lays out
        // with the old item.
        mViewDataBinding.executePendingBindings();
    }
}
