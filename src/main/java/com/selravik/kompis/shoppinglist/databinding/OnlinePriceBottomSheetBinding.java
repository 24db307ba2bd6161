/*
 * Typed holder for the online_price_bottom_sheet layout. It has seventeen final view references,
 * covering the sheet's arrow, postcode, delivery, subtotal and total rows, plus a nullable
 * PriceMessageViewModel slot reached through setPriceMessage and getPriceMessage. A subclass
 * passes every view into the constructor, which stores each one once, and the subclass also
 * implements setPriceMessage. The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.online_price_bottom_sheet, and the bind overloads wrap an inflated view. The overloads
 * without a component argument use DataBindingUtil.getDefaultComponent().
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
 * Base binding for online_price_bottom_sheet. The concrete binding fills the views from its mapped
 * bindings array and implements the setters.
 */
public abstract class OnlinePriceBottomSheetBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned once in the constructor, so each keeps referring to
     * the same view for the life of the binding.
     */
    @NonNull
    public final android.widget.ImageView bottomSheetArrowIcon;

    /**
     * Row layouts and their price texts are separate fields, so a caller can change a whole row or
     * only its text.
     */
    @NonNull
    public final android.widget.RelativeLayout bottomSheetArrowLayout;

    @NonNull
    public final android.widget.TextView deliveryPriceOnline;

    @NonNull
    public final android.widget.RelativeLayout deliveryPriceRowOnline;

    @NonNull
    public final android.widget.TextView deliveryToOnline;

    @NonNull
    public final android.widget.LinearLayout onlinePriceBottomSheet;

    @NonNull
    public final android.widget.TextView postcodeOnline;

    /**
     * priceSeparator is typed as a plain View, so only View methods are available on it.
     */
    @NonNull
    public final android.view.View priceSeparator;

    @NonNull
    public final android.widget.ImageView selectPostalCodeArrow;

    @NonNull
    public final android.widget.TextView subtotalFamilyPriceOnline;

    @NonNull
    public final android.widget.TextView subtotalPriceLabelOnline;

    @NonNull
    public final android.widget.TextView subtotalPriceOnline;

    @NonNull
    public final android.widget.LinearLayout subtotalPriceRowOnline;

    @NonNull
    public final android.widget.TextView totalFamilyPriceOnline;

    @NonNull
    public final android.widget.TextView totalPriceLabelOnline;

    @NonNull
    public final android.widget.TextView totalPriceOnline;

    @NonNull
    public final android.widget.LinearLayout totalPriceRowOnline;

    /**
     * Holds whatever setPriceMessage last stored, and stays null until the first call.
     */
    @Bindable
    protected com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel mPriceMessage;

    /**
     * A subclass must pass the views in exactly this parameter order. Neighbouring parameters
     * share types, for example the several TextViews, so a swap would compile but wire a field to
     * the wrong view.
     */
    protected OnlinePriceBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView bottomSheetArrowIcon,
            android.widget.RelativeLayout bottomSheetArrowLayout,
            android.widget.TextView deliveryPriceOnline,
            android.widget.RelativeLayout deliveryPriceRowOnline,
            android.widget.TextView deliveryToOnline,
            android.widget.LinearLayout onlinePriceBottomSheet,
            android.widget.TextView postcodeOnline,
            android.view.View priceSeparator,
            android.widget.ImageView selectPostalCodeArrow,
            android.widget.TextView subtotalFamilyPriceOnline,
            android.widget.TextView subtotalPriceLabelOnline,
            android.widget.TextView subtotalPriceOnline,
            android.widget.LinearLayout subtotalPriceRowOnline,
            android.widget.TextView totalFamilyPriceOnline,
            android.widget.TextView totalPriceLabelOnline,
            android.widget.TextView totalPriceOnline,
            android.widget.LinearLayout totalPriceRowOnline) {
        // The base class is initialised first; the view fields are assigned only after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetArrowIcon = bottomSheetArrowIcon;
        this.bottomSheetArrowLayout = bottomSheetArrowLayout;
        this.deliveryPriceOnline = deliveryPriceOnline;
        this.deliveryPriceRowOnline = deliveryPriceRowOnline;
        this.deliveryToOnline = deliveryToOnline;
        this.onlinePriceBottomSheet = onlinePriceBottomSheet;
        this.postcodeOnline = postcodeOnline;
        this.priceSeparator = priceSeparator;
        this.selectPostalCodeArrow = selectPostalCodeArrow;
        this.subtotalFamilyPriceOnline = subtotalFamilyPriceOnline;
        this.subtotalPriceLabelOnline = subtotalPriceLabelOnline;
        this.subtotalPriceOnline = subtotalPriceOnline;
        this.subtotalPriceRowOnline = subtotalPriceRowOnline;
        this.totalFamilyPriceOnline = totalFamilyPriceOnline;
        this.totalPriceLabelOnline = totalPriceLabelOnline;
        this.totalPriceOnline = totalPriceOnline;
        this.totalPriceRowOnline = totalPriceRowOnline;
    }

    /**
     * A subclass stores the model in mPriceMessage and schedules a rebind; null is accepted.
     */
    public abstract void setPriceMessage(@Nullable com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel priceMessage);

    @Nullable
    public com.selravik.kompis.shoppinglist.shopping.PriceMessageViewModel getPriceMessage() {
        // Returns what setPriceMessage last stored, or null before the first call.
        return mPriceMessage;
    }

    @NonNull
    public static OnlinePriceBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OnlinePriceBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both parent-aware inflate paths end here with this layout's id.
        return ViewDataBinding.<OnlinePriceBottomSheetBinding>inflateInternal(inflater, R.layout.online_price_bottom_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static OnlinePriceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OnlinePriceBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root has no parent, and the
        // caller adds it to a container.
        return ViewDataBinding.<OnlinePriceBottomSheetBinding>inflateInternal(inflater, R.layout.online_price_bottom_sheet, null, false, component);
    }

    public static OnlinePriceBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OnlinePriceBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id lets the lookup build this layout's binding around a view that was
        // already inflated.
        return (OnlinePriceBottomSheetBinding) bind(component, view, R.layout.online_price_bottom_sheet);
    }
}
