/*
 * Declares the data-binding base for a tile layout with four views and two bindable variables, a
 * TilesViewModel and its tile type, whose setters a concrete subclass implements. The static
 * inflate and bind overloads fill in the default binding component and hand the home_fragment_tile
 * layout to ViewDataBinding, which returns the matching binding.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;
import com.selravik.kompis.fragments.TilesViewModel;

public abstract class HomeFragmentTileBinding extends ViewDataBinding {

    @Bindable
    protected TilesViewModel.TileType mTileType;

    @Bindable
    protected TilesViewModel mTiles;

    public final TextView description;

    public final TextView header;

    public final ImageView icon;

    public final ImageView iconBackground;

    /**
     * localFieldCount is the number of observable fields the subclass tracks; the four view
     * references arrive already resolved from the layout.
     */
    protected HomeFragmentTileBinding(Object bindingComponent, View root, int localFieldCount, TextView description, TextView header, ImageView icon, ImageView iconBackground) {
        super(bindingComponent, root, localFieldCount);
        this.description = description;
        this.header = header;
        this.icon = icon;
        this.iconBackground = iconBackground;
    }

    public TilesViewModel getTiles() {
        return mTiles;
    }

    /**
     * Abstract so the layout-specific subclass decides how setting this value schedules view
     * updates.
     */
    public abstract void setTiles(TilesViewModel tiles);

    public TilesViewModel.TileType getTileType() {
        return mTileType;
    }

    public abstract void setTileType(TilesViewModel.TileType tileType);

    /**
     * Passes the process-wide default component from DataBindingUtil.
     */
    public static HomeFragmentTileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeFragmentTileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns the binding tied to it, typed through
        // its generic return.
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_fragment_tile, root, attachToRoot, component);
    }

    public static HomeFragmentTileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeFragmentTileBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the tile is inflated detached and without parent layout parameters.
        return ViewDataBinding.<HomeFragmentTileBinding>inflateInternal(inflater, R.layout.home_fragment_tile, null, false, component);
    }

    public static HomeFragmentTileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeFragmentTileBinding bind(View view, Object component) {
        // Binds an already inflated view, using the layout id to select the binding.
        return (HomeFragmentTileBinding) bind(component, view, R.layout.home_fragment_tile);
    }
}
