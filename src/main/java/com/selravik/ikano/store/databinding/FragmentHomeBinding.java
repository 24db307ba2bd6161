/*
 * Base binding for fragment_home. It holds sixteen fields for the views and included layouts the
 * concrete binding takes from its mapped array. It also declares four layout variables: store,
 * toolbarViewModel, tiles and account. Each variable has an abstract setter and a getter that
 * returns the protected field, which stays null until something writes it. The static inflate
 * overloads without a component fill in DataBindingUtil.getDefaultComponent() and end in
 * ViewDataBinding.inflateInternal with fragment_home's id, and the bind overloads do the same for
 * an already inflated view.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selravik.ikano.store.R;
import com.selravik.kompis.fragments.AccountInformationViewModel;
import com.selravik.kompis.fragments.StoreInformationViewModel;
import com.selravik.kompis.fragments.TilesViewModel;
import com.selravik.kompis.fragments.ToolbarViewModel;

/**
 * Base binding for fragment_home. The concrete binding fills the views from its mapped bindings
 * array and implements the setters.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar changeStateProgressBar;

    /**
     * Not a View but the binding of an included layout, so its views are reached through that
     * binding's own fields.
     */
    @NonNull
    public final HomeFragmentTileBinding digitalTicketTile;

    /**
     * This is androidx's GridLayout, not android.widget.GridLayout, so code that casts or
     * configures it must use the androidx class.
     */
    @NonNull
    public final GridLayout gridView;

    @NonNull
    public final LinearLayout llMultipleSlider;

    @NonNull
    public final RelativeLayout progressBar;

    @NonNull
    public final RecyclerView rvBanner;

    @NonNull
    public final RecyclerView rvRecentlyViewed;

    @NonNull
    public final ImageButton scanProduct;

    @NonNull
    public final ImageButton searchButton;

    @NonNull
    public final ShimmerFrameLayout shimmerViewSliderContainer;

    @Nullable
    public final FollowUsViewBinding socialView;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvRecentlyViewed;

    @NonNull
    public final TextView tvViewAll;

    @NonNull
    public final ImageButton visualSearch;

    @Bindable
    protected StoreInformationViewModel mStore;

    @Bindable
    protected ToolbarViewModel mToolbarViewModel;

    @Bindable
    protected TilesViewModel mTiles;

    @Bindable
    protected AccountInformationViewModel mAccount;

    /**
     * Parameters follow the alphabetical order of the field names, and each is copied to the field
     * of the same name. The concrete binding has to pass its slots in this exact order; a swap
     * between two fields of the same type would not fail at runtime.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar changeStateProgressBar,
            HomeFragmentTileBinding digitalTicketTile,
            GridLayout gridView,
            LinearLayout llMultipleSlider,
            RelativeLayout progressBar,
            RecyclerView rvBanner,
            RecyclerView rvRecentlyViewed,
            ImageButton scanProduct,
            ImageButton searchButton,
            ShimmerFrameLayout shimmerViewSliderContainer,
            FollowUsViewBinding socialView,
            TextView textView7,
            Toolbar toolbar,
            TextView tvRecentlyViewed,
            TextView tvViewAll,
            ImageButton visualSearch) {
        // _localFieldCount is forwarded to ViewDataBinding, which sizes its table of watched
        // observables from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.changeStateProgressBar = changeStateProgressBar;
        this.digitalTicketTile = digitalTicketTile;
        this.gridView = gridView;
        this.llMultipleSlider = llMultipleSlider;
        this.progressBar = progressBar;
        this.rvBanner = rvBanner;
        this.rvRecentlyViewed = rvRecentlyViewed;
        this.scanProduct = scanProduct;
        this.searchButton = searchButton;
        this.shimmerViewSliderContainer = shimmerViewSliderContainer;
        this.socialView = socialView;
        this.textView7 = textView7;
        this.toolbar = toolbar;
        this.tvRecentlyViewed = tvRecentlyViewed;
        this.tvViewAll = tvViewAll;
        this.visualSearch = visualSearch;
    }

    /**
     * Abstract; getStore reads only mStore, so it returns a value only if the concrete setter
     * writes that field.
     */
    public abstract void setStore(@Nullable StoreInformationViewModel store);

    @Nullable
    public StoreInformationViewModel getStore() {
        return mStore;
    }

    public abstract void setToolbarViewModel(@Nullable ToolbarViewModel toolbarViewModel);

    @Nullable
    public ToolbarViewModel getToolbarViewModel() {
        return mToolbarViewModel;
    }

    public abstract void setTiles(@Nullable TilesViewModel tiles);

    @Nullable
    public TilesViewModel getTiles() {
        return mTiles;
    }

    /**
     * Same contract as the other setters: getAccount returns only what has been written to
     * mAccount.
     */
    public abstract void setAccount(@Nullable AccountInformationViewModel account);

    @Nullable
    public AccountInformationViewModel getAccount() {
        return mAccount;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns the component set through
        // DataBindingUtil.setDefaultComponent, or null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_home and returns the binding created for it, cast to
        // this type. A non-null root with attachToRoot true adds the inflated view to root.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated view stands alone and its layout_
        // attributes are not resolved against any parent.
        return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found or created for the view to this type.
        return (FragmentHomeBinding) bind(component, view, R.layout.fragment_home);
    }
}
