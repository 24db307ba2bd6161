/*
 * Declares the public view fields and factory methods for the show_multi_wishlist layout and
 * leaves binding logic to a subclass. Every inflate overload ends in inflateInternal with that
 * layout id, and the overloads without a component argument pass the default component from
 * DataBindingUtil. The bind overloads attach to an already inflated view in the same way, and the
 * protected constructor stores the six views the subclass takes from its mapped bindings.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.shoppinglist.R;

public abstract class ShowMultiWishlistBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText articleNumberInput;
    @NonNull
    public final android.widget.TextView articleNumberLabel;
    @NonNull
    public final android.widget.TextView btnContinue;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.view.View topView;

    @NonNull
    public static ShowMultiWishlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form, supplying the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ShowMultiWishlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                            boolean attachToRoot, @Nullable Object component) {
        return (ShowMultiWishlistBinding)androidx.databinding.ViewDataBinding.<ShowMultiWishlistBinding>inflateInternal(inflater, R.layout.show_multi_wishlist, root, attachToRoot, component);
    }
    @NonNull
    public static ShowMultiWishlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ShowMultiWishlistBinding inflate(@NonNull LayoutInflater inflater,
                            @Nullable Object component) {
        // With no parent the view is inflated detached: root is null and attachToRoot is false.
        return (ShowMultiWishlistBinding)androidx.databinding.ViewDataBinding.<ShowMultiWishlistBinding>inflateInternal(inflater, R.layout.show_multi_wishlist, null, false, component);
    }
    /**
     * Uses the default component, like the inflate overloads.
     */
    public static ShowMultiWishlistBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShowMultiWishlistBinding bind(@NonNull View view,
                            @Nullable Object component) {
        // Looks up the binding for this layout id and casts it to this type.
        return (ShowMultiWishlistBinding)bind(component, view, R.layout.show_multi_wishlist);
    }
    protected ShowMultiWishlistBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
                            @NonNull android.widget.EditText articleNumberInput, @NonNull android.widget.TextView articleNumberLabel,
                            @NonNull android.widget.TextView btnContinue, @NonNull android.widget.TextView subtitleText,
                            @NonNull android.widget.TextView titleText, @NonNull android.view.View topView) {
        // The local field count goes to the superclass, which sizes its per-field observer
        // tracking by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.articleNumberInput = articleNumberInput;
        this.articleNumberLabel = articleNumberLabel;
        this.btnContinue = btnContinue;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.topView = topView;
    }
}
