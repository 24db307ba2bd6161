package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.browse.model.Filter;
import com.selravik.kompis.filter.adapter.FilterItemListener;

/**
 * Auto-generated Databinding for Layout_Filter_Single layout.
 */
public abstract class LayoutFilterSingleBinding extends ViewDataBinding {

    /**
     * The six view fields are set once in the constructor and never reassigned; each points at a
     * view of this one hierarchy.
     */
    @NonNull
    public final ConstraintLayout clHeader;
    @NonNull
    public final ImageView ivHeader;
    @NonNull
    public final RecyclerView rvSubFilter;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvHeader;
    @NonNull
    public final View viewDivider;
    /**
     * Nullable. It is handed unchanged to the click listener, so a row without a position reports
     * null.
     */
    @Bindable
    protected Integer mPosition;
    /**
     * Drives the header text, arrow rotation, description and sub-list visibility. Views update
     * only when setFilter is called again or everything is invalidated; changing the current
     * Filter in place is not observed.
     */
    @Bindable
    protected Filter mFilter;
    /**
     * Read only at click time, so swapping it affects the next click without a redraw.
     */
    @Bindable
    protected FilterItemListener mListener;

    /**
     * The views must arrive in this order from the subclass's bindings array. Swapping the two
     * TextViews would compile but bind the wrong view.
     */
    protected LayoutFilterSingleBinding(Object _bindingComponent, View _root, int _localFieldCount
                                                       , ConstraintLayout clHeader, ImageView ivHeader, RecyclerView rvSubFilter, TextView tvDescription
                                                       , TextView tvHeader, View viewDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                        this.clHeader = clHeader;
                            this.ivHeader = ivHeader;
                            this.rvSubFilter = rvSubFilter;
                            this.tvDescription = tvDescription;
                            this.tvHeader = tvHeader;
                            this.viewDivider = viewDivider;
                            }

    /**
     * The subclass implements this: it stores the value, raises a change notification and
     * schedules a rebind.
     */
    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public FilterItemListener getListener() {
        return mListener;
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setFilter(@Nullable Filter filter);

    @Nullable
    public Filter getFilter() {
        return mFilter;
    }

    public abstract void setListener(@Nullable FilterItemListener listener);


    /**
     * Inflate a {@code View} hierarchy specified by a
     * resource layout into an instance of {@code ViewDataBinding}
     *
     * @param inflater   the standard {@code LayoutInflater}, via which to inflate
     *                   the {@code View} hierarchy
     * @param root        object will be attached to, and defining the layout parameters
     *                   of the root of the inflated hierarchy
     * @param attachToRoot if the inflated hierarchy should be attached to the root
     *                   parameter
     * @return A {@code ViewDataBinding} instance containing the inflated hierarchy.
     */
    @NonNull
    public static LayoutFilterSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, so binding adapters registered there apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate a {@code View} hierarchy specified by a
     * resource layout into an instance of {@code ViewDataBinding}
     *
     * @param inflater   the standard {@code LayoutInflater}, via which to inflate
     *                   the {@code View} hierarchy
     * @param root        object will be attached to, and defining the layout parameters
     *                   of the root of the inflated hierarchy
     * @param attachToRoot if the inflated hierarchy should be attached to the root
     *                   parameter
     * @param component  the {@code DataBindingComponent} used to provide
     *                   extra bindings by BindingAdapter, InverseBindingAdapater,
     *                   BindingConversion, etc.
     * @return A {@code ViewDataBinding} instance containing the inflated hierarchy.
     */
    @NonNull
    @Deprecated
    public static LayoutFilterSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while layout_filter_single maps to this binding class.
        return (LayoutFilterSingleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_filter_single, root, attachToRoot, component);
    }

    /**
     * Inflate a {@code View} hierarchy specified by the
     * resource layout into an instance of {@code ViewDataBinding}
     *
     * @param inflater the standard {@code LayoutInflater}, via which to inflate
     *                 the {@code View} hierarchy
     * @return A {@code ViewDataBinding} instance containing the inflated hierarchy.
     */
    @NonNull
    public static LayoutFilterSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate a {@code View} hierarchy specified by the
     * resource layout into an instance of {@code ViewDataBinding}
     *
     * @param inflater the standard {@code LayoutInflater}, via which to inflate
     *                 the {@code View} hierarchy
     * @param component the {@code DataBindingComponent} used to provide
     *                  extra bindings by BindingAdapter, InverseBindingAdapater,
     *                  BindingConversion, etc.
     * @return A {@code ViewDataBinding} instance containing the inflated hierarchy.
     */
    @NonNull
    @Deprecated
    public static LayoutFilterSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root, LayoutInflater ignores the layout_ attributes on the top view. Use the
        // overload with a parent when those attributes matter.
        return (LayoutFilterSingleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_filter_single, null, false, component);
    }

    /**
     * Binds the contents of  {@code View} into an instance of {@code ViewDataBinding}
     *
     * @param view the contents of  {@code View} containing the bound {@code View} hierarchy
     * @return A {@code ViewDataBinding} instance containing the bound hierarchy.
     */
    @NonNull
    public static LayoutFilterSingleBinding bind(@NonNull View view) {
        // The view must be the top view of a hierarchy inflated from layout_filter_single.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the contents of  {@code View} into an instance of {@code ViewDataBinding}
     *
     * @param view the contents of  {@code View} containing the bound {@code View} hierarchy
     * @param component the {@code DataBindingComponent} used to provide
     *                  extra bindings by BindingAdapter, InverseBindingAdapater,
     *                  BindingConversion, etc.
     * @return A {@code ViewDataBinding} instance containing the bound hierarchy.
     */
    @NonNull
    @Deprecated
    public static LayoutFilterSingleBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutFilterSingleBinding)bind(component, view, R.layout.layout_filter_single);
    }
}
