/*
 * Declares the typed view fields and the view-model slot for the PLP filter layout, plus static
 * inflate and bind entry points that all go through ViewDataBinding with layout
 * fragment_filter_p_l_p. A concrete subclass fills the fields from its binding array and
 * implements setViewModel. Overloads without a component pass DataBindingUtil's default component,
 * so both kinds of overload end in the same inflateInternal or bind call.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.R;

public abstract class FragmentFilterPLPBinding extends ViewDataBinding {

    @NonNull
    public final Button btnClearAll;

    @NonNull
    public final TextView btnView;

    @NonNull
    public final ConstraintLayout clView;

    @NonNull
    public final ImageView ivBall;

    @NonNull
    public final LinearLayout llFilter;

    @NonNull
    public final NestedScrollView nsvFilter;

    @NonNull
    public final View viewBottomDivider;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass may register.
     * The view fields are set once here and never reassigned.
     */
    protected FragmentFilterPLPBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnClearAll, TextView btnView, ConstraintLayout clView, ImageView ivBall, LinearLayout llFilter,
            NestedScrollView nsvFilter, View viewBottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClearAll = btnClearAll;
        this.btnView = btnView;
        this.clView = clView;
        this.ivBall = ivBall;
        this.llFilter = llFilter;
        this.nsvFilter = nsvFilter;
        this.viewBottomDivider = viewBottomDivider;
    }

    public abstract void setViewModel (@Nullable com.selravik.kompis.filter.FilterPLPViewModel ViewModel);
    @Nullable
    public com.selravik.kompis.filter.FilterPLPViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The field is protected so a subclass's setViewModel and click handling can read and write it
     * directly.
     */
    @Bindable
    @Nullable
    protected com.selravik.kompis.filter.FilterPLPViewModel mViewModel;
    @NonNull
    public static FragmentFilterPLPBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFilterPLPBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding. Because the target type is
        // abstract, the returned instance is necessarily a concrete subclass.
        return androidx.databinding.ViewDataBinding.<FragmentFilterPLPBinding>inflateInternal(inflater, R.layout.fragment_filter_p_l_p, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentFilterPLPBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFilterPLPBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentFilterPLPBinding>inflateInternal(inflater, R.layout.fragment_filter_p_l_p, null, false, component);
    }
    public static FragmentFilterPLPBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFilterPLPBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns a binding for a view already inflated from this layout. The cast relies on the
        // layout id belonging to this binding type.
        return (FragmentFilterPLPBinding)bind(component, view, R.layout.fragment_filter_p_l_p);
    }
}
