/*
 * Declares the binding for the change delivery date bottom sheet, holding final references to the
 * sheet's views and one bindable view model. Callers get an instance from an inflate or bind
 * factory and then supply the view model through setChangeDelivery, which a concrete subclass
 * implements. Every factory resolves to the change_delivery_date_bottom_sheet layout, and the
 * two-argument forms fall back to the default binding component.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ChangeDeliveryDateViewModel;

public abstract class ChangeDeliveryDateBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final Button calculateDeliveryPriceButton;
    @NonNull
    public final TextView changeDeliveryDateContentHeader;
    @NonNull
    public final LinearLayout changeDeliveryDateContentLayout;
    @NonNull
    public final ProgressBar changeDeliveryDateContentProgress;
    @NonNull
    public final LinearLayout changeDeliveryDateErrorLayout;
    @NonNull
    public final TextView changeDeliveryDateErrorText;
    @NonNull
    public final CoordinatorLayout coordinatorForSnackbar;
    @Bindable
    protected ChangeDeliveryDateViewModel mChangeDelivery;

    /**
     * Only subclasses construct this. The views arrive already looked up, and _localFieldCount
     * tells the base class how many observable fields the subclass tracks.
     */
    protected ChangeDeliveryDateBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button calculateDeliveryPriceButton
            , TextView changeDeliveryDateContentHeader
            , LinearLayout changeDeliveryDateContentLayout
            , ProgressBar changeDeliveryDateContentProgress
            , LinearLayout changeDeliveryDateErrorLayout
            , TextView changeDeliveryDateErrorText
            , CoordinatorLayout coordinatorForSnackbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calculateDeliveryPriceButton = calculateDeliveryPriceButton;
        this.changeDeliveryDateContentHeader = changeDeliveryDateContentHeader;
        this.changeDeliveryDateContentLayout = changeDeliveryDateContentLayout;
        this.changeDeliveryDateContentProgress = changeDeliveryDateContentProgress;
        this.changeDeliveryDateErrorLayout = changeDeliveryDateErrorLayout;
        this.changeDeliveryDateErrorText = changeDeliveryDateErrorText;
        this.coordinatorForSnackbar = coordinatorForSnackbar;
    }

    @NonNull
    public static ChangeDeliveryDateBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChangeDeliveryDateBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout under root, attaches it only when attachToRoot is true, and casts
        // the binding that is created for it.
        return (ChangeDeliveryDateBottomSheetBinding) ViewDataBinding.<ChangeDeliveryDateBottomSheetBinding>inflateInternal(inflater, R.layout.change_delivery_date_bottom_sheet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ChangeDeliveryDateBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ChangeDeliveryDateBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing a null parent and false means the new view is not attached anywhere, and layout
        // parameters from a parent are not applied.
        return (ChangeDeliveryDateBottomSheetBinding) ViewDataBinding.<ChangeDeliveryDateBottomSheetBinding>inflateInternal(inflater, R.layout.change_delivery_date_bottom_sheet, null, false, bindingComponent);
    }

    public static ChangeDeliveryDateBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChangeDeliveryDateBottomSheetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of this same layout; bind receives that layout id and the
        // result is cast to this type.
        return (ChangeDeliveryDateBottomSheetBinding) bind(bindingComponent, view, R.layout.change_delivery_date_bottom_sheet);
    }

    /**
     * Declared without a body here; getChangeDelivery only returns non-null once the subclass has
     * stored the value in mChangeDelivery.
     */
    public abstract void setChangeDelivery(@Nullable ChangeDeliveryDateViewModel ChangeDelivery);

    @Nullable
    public ChangeDeliveryDateViewModel getChangeDelivery() {
        return mChangeDelivery;
    }
}
