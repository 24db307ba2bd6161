/*
 * Typed handle on the search_top_searches layout: drawable and title views, plus the row's
 * SearchTopSearchesViewModel in mModel, which getModel returns and which is null until assigned.
 * Overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward to the
 * overloads that pass R.layout.search_top_searches to ViewDataBinding's inflateInternal or bind.
 * Each of those casts its result to this type.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;
import com.selravik.kompis.search.viewmodel.SearchTopSearchesViewModel;

/**
 * Base binding for search_top_searches. The concrete binding fills the views from its mapped
 * bindings array and implements the setters.
 */
public abstract class SearchTopSearchesBinding extends ViewDataBinding {
    @NonNull
    public final ImageView drawable;

    @NonNull
    public final TextView title;

    @Bindable
    protected SearchTopSearchesViewModel mModel;

    /**
     * Stores the views as given; _localFieldCount is passed straight to ViewDataBinding as the
     * number of observed fields.
     */
    protected SearchTopSearchesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView drawable,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawable = drawable;
        this.title = title;
    }

    /**
     * Abstract, so the implementing binding decides how the model is stored and observed.
     */
    public abstract void setModel(@Nullable SearchTopSearchesViewModel model);

    @Nullable
    public SearchTopSearchesViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static SearchTopSearchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchTopSearchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SearchTopSearchesBinding>inflateInternal(inflater, R.layout.search_top_searches, root, attachToRoot, component);
    }

    @NonNull
    public static SearchTopSearchesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SearchTopSearchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false return the layout detached.
        return ViewDataBinding.<SearchTopSearchesBinding>inflateInternal(inflater, R.layout.search_top_searches, null, false, component);
    }

    public static SearchTopSearchesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchTopSearchesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from search_top_searches, whose layout id is
        // passed along.
        return (SearchTopSearchesBinding) bind(component, view, R.layout.search_top_searches);
    }
}
