/*
 * Exposes the header TextView, ImageView and RecyclerView of energy_label_fiche, the fiche
 * variable, and static entry points that inflate the layout or attach to an existing view. Each
 * non-deprecated overload passes DataBindingUtil's default component to its deprecated twin. That
 * twin calls inflateInternal or bind with R.layout.energy_label_fiche. getFiche reads mFiche,
 * which only the subclass's setFiche writes.
 */
package com.selravik.kompis.base.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.model.EnergyLabelFicheViewModel;

/**
 * Base binding for energy_label_fiche. The concrete binding fills the views from its mapped
 * bindings array and implements the setters.
 */
public abstract class EnergyLabelFicheBinding extends ViewDataBinding {
    @NonNull
    public final TextView energyLabelHeader;

    @NonNull
    public final ImageView energyLabelImage;

    @NonNull
    public final RecyclerView energyLabelRecyclerView;

    @Bindable
    protected EnergyLabelFicheViewModel mFiche;

    /**
     * _localFieldCount is the number of observable variables the subclass tracks. The three views
     * arrive already found in the layout and are stored as final fields, so they never change
     * after construction.
     */
    protected EnergyLabelFicheBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView energyLabelHeader,
            ImageView energyLabelImage,
            RecyclerView energyLabelRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.energyLabelHeader = energyLabelHeader;
        this.energyLabelImage = energyLabelImage;
        this.energyLabelRecyclerView = energyLabelRecyclerView;
    }

    /**
     * Implementations must store the value in mFiche, or getFiche keeps returning the old fiche.
     */
    public abstract void setFiche(@Nullable EnergyLabelFicheViewModel fiche);

    @Nullable
    public EnergyLabelFicheViewModel getFiche() {
        // Null until setFiche has been called, or after it was called with null.
        return mFiche;
    }

    @NonNull
    public static EnergyLabelFicheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EnergyLabelFicheBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root lends layout parameters to the inflated view. With attachToRoot true, the view is
        // also added to root, and with false it stays detached.
        return ViewDataBinding.<EnergyLabelFicheBinding>inflateInternal(inflater, R.layout.energy_label_fiche, root, attachToRoot, component);
    }

    @NonNull
    public static EnergyLabelFicheBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EnergyLabelFicheBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root gets no container layout parameters and is not
        // attached anywhere.
        return ViewDataBinding.<EnergyLabelFicheBinding>inflateInternal(inflater, R.layout.energy_label_fiche, null, false, component);
    }

    public static EnergyLabelFicheBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EnergyLabelFicheBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an energy_label_fiche layout, since the binding returned for it
        // is cast to this type.
        return (EnergyLabelFicheBinding) bind(component, view, R.layout.energy_label_fiche);
    }
}
