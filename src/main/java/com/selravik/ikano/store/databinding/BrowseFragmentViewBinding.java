/*
 * Base binding for browse_fragment_view. It holds nineteen views that the concrete binding takes
 * from its mapped array, plus two layout variables, toolbarViewModel and viewModel. The setters
 * are abstract. Each getter only returns its protected field, so it sees a value only after
 * something has written that field. The static inflate overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and end in ViewDataBinding.inflateInternal with this
 * layout's id. The bind overloads do the same for a view that is already inflated.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;

/**
 * Base binding for browse_fragment_view. The concrete binding fills the views from its mapped
 * bindings array and implements the setters.
 */
public abstract class BrowseFragmentViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ProgressBar changeStateProgressBar;

    @NonNull
    public final android.widget.LinearLayout llMultipleSlider;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mainContainer;

    /**
     * The field named progressBar holds a RelativeLayout; the one ProgressBar view in this binding
     * is changeStateProgressBar.
     */
    @NonNull
    public final android.widget.RelativeLayout progressBar;

    /**
     * rvCatalog, rvRecentlyViewed and rvRooms are three separate RecyclerViews, each needing its
     * own adapter and layout manager from the caller.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCatalog;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRecentlyViewed;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRooms;

    @NonNull
    public final android.widget.ImageButton scanProduct;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout searchBar;

    @NonNull
    public final android.widget.ImageButton searchButton;

    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLoading;

    @NonNull
    public final android.widget.TextView textView7;

    @NonNull
    public final android.widget.TextView tvErrorMessage;

    /**
     * The five AppCompatTextView fields are typed apart from the two plain TextViews; a layout
     * change that swaps a view's class needs the matching type here and in the concrete cast.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvProducts;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRecentlyView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRecentlyViewAll;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRooms;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvSearchby;

    @NonNull
    public final android.widget.ImageButton visualSearch;

    @Bindable
    protected com.selravik.kompis.fragments.ToolbarViewModel mToolbarViewModel;

    /**
     * Backs getViewModel. Its BR.viewModel id is shared by name with every other layout that
     * declares a viewModel variable.
     */
    @Bindable
    protected com.selravik.kompis.browse.BrowsingScreenViewModel mViewModel;

    /**
     * Parameters follow the alphabetical order of the field names, and each one is only copied to
     * the field of the same name. The concrete binding therefore has to pass its mapped slots in
     * exactly this order; a swap between two fields of the same type would not fail at runtime.
     */
    protected BrowseFragmentViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ProgressBar changeStateProgressBar,
            android.widget.LinearLayout llMultipleSlider,
            androidx.constraintlayout.widget.ConstraintLayout mainContainer,
            android.widget.RelativeLayout progressBar,
            androidx.recyclerview.widget.RecyclerView rvCatalog,
            androidx.recyclerview.widget.RecyclerView rvRecentlyViewed,
            androidx.recyclerview.widget.RecyclerView rvRooms,
            android.widget.ImageButton scanProduct,
            androidx.constraintlayout.widget.ConstraintLayout searchBar,
            android.widget.ImageButton searchButton,
            com.facebook.shimmer.ShimmerFrameLayout shimmerLoading,
            android.widget.TextView textView7,
            android.widget.TextView tvErrorMessage,
            androidx.appcompat.widget.AppCompatTextView tvProducts,
            androidx.appcompat.widget.AppCompatTextView tvRecentlyView,
            androidx.appcompat.widget.AppCompatTextView tvRecentlyViewAll,
            androidx.appcompat.widget.AppCompatTextView tvRooms,
            androidx.appcompat.widget.AppCompatTextView tvSearchby,
            android.widget.ImageButton visualSearch) {
        // _localFieldCount is forwarded to ViewDataBinding, which sizes its table of watched
        // observables from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.changeStateProgressBar = changeStateProgressBar;
        this.llMultipleSlider = llMultipleSlider;
        this.mainContainer = mainContainer;
        this.progressBar = progressBar;
        this.rvCatalog = rvCatalog;
        this.rvRecentlyViewed = rvRecentlyViewed;
        this.rvRooms = rvRooms;
        this.scanProduct = scanProduct;
        this.searchBar = searchBar;
        this.searchButton = searchButton;
        this.shimmerLoading = shimmerLoading;
        this.textView7 = textView7;
        this.tvErrorMessage = tvErrorMessage;
        this.tvProducts = tvProducts;
        this.tvRecentlyView = tvRecentlyView;
        this.tvRecentlyViewAll = tvRecentlyViewAll;
        this.tvRooms = tvRooms;
        this.tvSearchby = tvSearchby;
        this.visualSearch = visualSearch;
    }

    /**
     * What the setter does is up to the concrete binding. getToolbarViewModel reads
     * mToolbarViewModel, so it only sees a value if that setter writes the field.
     */
    public abstract void setToolbarViewModel(@Nullable com.selravik.kompis.fragments.ToolbarViewModel toolbarViewModel);

    @Nullable
    public com.selravik.kompis.fragments.ToolbarViewModel getToolbarViewModel() {
        // Returns null until a value has been stored.
        return mToolbarViewModel;
    }

    /**
     * Same contract as setToolbarViewModel: getViewModel below reads mViewModel and nothing else.
     */
    public abstract void setViewModel(@Nullable com.selravik.kompis.browse.BrowsingScreenViewModel viewModel);

    @Nullable
    public com.selravik.kompis.browse.BrowsingScreenViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BrowseFragmentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns the component set through
        // DataBindingUtil.setDefaultComponent, or null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BrowseFragmentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates browse_fragment_view and returns the binding created for it,
        // cast to this type. A non-null root with attachToRoot true adds the inflated view to
        // root.
        return ViewDataBinding.<BrowseFragmentViewBinding>inflateInternal(inflater, R.layout.browse_fragment_view, root, attachToRoot, component);
    }

    @NonNull
    public static BrowseFragmentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BrowseFragmentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated view stands alone and its layout_
        // attributes are not resolved against any parent.
        return ViewDataBinding.<BrowseFragmentViewBinding>inflateInternal(inflater, R.layout.browse_fragment_view, null, false, component);
    }

    public static BrowseFragmentViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BrowseFragmentViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found or created for the view to this type.
        return (BrowseFragmentViewBinding) bind(component, view, R.layout.browse_fragment_view);
    }
}
