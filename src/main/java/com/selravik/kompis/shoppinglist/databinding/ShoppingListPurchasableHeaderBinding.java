/*
 * Holds the views of shopping_list_purchasable_header (the header text, item count text, layout
 * and show/hide toggle) along with the purchasable header model bound to them. The inflate
 * overloads create the layout through ViewDataBinding.inflateInternal, and the bind overloads
 * attach the binding to a view that already exists. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). getPurchasableHeaderModel reads mPurchasableHeaderModel,
 * which only the subclass's setter writes.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.shoppinglist.R;

/**
 * Base binding for shopping_list_purchasable_header. The concrete binding fills the views from its
 * mapped bindings array and implements the setters.
 */
public abstract class ShoppingListPurchasableHeaderBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned once, in the constructor.
     */
    @NonNull
    public final android.widget.TextView onlineHeaderNumberOfItemsTextView;

    @NonNull
    public final android.widget.TextView onlineHeaderTextView;

    @NonNull
    public final android.widget.LinearLayout shoppingListPurchasableHeaderLayout;

    @NonNull
    public final android.widget.ImageView showHideItemsToggle;

    @Bindable
    protected com.selravik.kompis.shoppinglist.PurchasableHeaderViewModel mPurchasableHeaderModel;

    protected ShoppingListPurchasableHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView onlineHeaderNumberOfItemsTextView,
            android.widget.TextView onlineHeaderTextView,
            android.widget.LinearLayout shoppingListPurchasableHeaderLayout,
            android.widget.ImageView showHideItemsToggle) {
        // The base must be built before the view references are kept.
        super(_bindingComponent, _root, _localFieldCount);
        this.onlineHeaderNumberOfItemsTextView = onlineHeaderNumberOfItemsTextView;
        this.onlineHeaderTextView = onlineHeaderTextView;
        this.shoppingListPurchasableHeaderLayout = shoppingListPurchasableHeaderLayout;
        this.showHideItemsToggle = showHideItemsToggle;
    }

    /**
     * Implemented by the concrete binding, which keeps the model and refreshes the bound views.
     */
    public abstract void setPurchasableHeaderModel(@Nullable com.selravik.kompis.shoppinglist.PurchasableHeaderViewModel purchasableHeaderModel);

    @Nullable
    public com.selravik.kompis.shoppinglist.PurchasableHeaderViewModel getPurchasableHeaderModel() {
        return mPurchasableHeaderModel;
    }

    @NonNull
    public static ShoppingListPurchasableHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Sends the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShoppingListPurchasableHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root.
        return ViewDataBinding.<ShoppingListPurchasableHeaderBinding>inflateInternal(inflater, R.layout.shopping_list_purchasable_header, root, attachToRoot, component);
    }

    @NonNull
    public static ShoppingListPurchasableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShoppingListPurchasableHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view comes back detached with no parent layout parameters.
        return ViewDataBinding.<ShoppingListPurchasableHeaderBinding>inflateInternal(inflater, R.layout.shopping_list_purchasable_header, null, false, component);
    }

    /**
     * The view has to be the root of a shopping_list_purchasable_header layout.
     */
    public static ShoppingListPurchasableHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShoppingListPurchasableHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is safe because the binding is looked up for this class's own layout id.
        return (ShoppingListPurchasableHeaderBinding) bind(component, view, R.layout.shopping_list_purchasable_header);
    }
}
