/*
 * Gives typed access to the thirteen child views of the sl_price_ui layout, whose root must be a
 * ConstraintLayout. inflate creates the layout without attaching it, optionally adds it to a
 * parent, and hands the result to bind. bind looks up each child by id in a fixed order and fails
 * on the first one absent, so a binding is only built when all thirteen were found. The fields are
 * final and set once in the private constructor.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.shoppinglist.R;

public final class SlPriceUiBinding implements ViewBinding {
    /**
     * Kept with its concrete type so getRoot can return a ConstraintLayout without a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView famProductValidDatetime;
    @NonNull
    public final LinearLayout llNormalPrice;
    @NonNull
    public final TextView localStorePriceOfProductFamily;
    @NonNull
    public final TextView localStorePriceOfProductRegular;
    @NonNull
    public final TextView previousPriceText;
    @NonNull
    public final LinearLayout productDetailFamilyDetails;
    @NonNull
    public final TextView productDetailFamilyPiecesPrice;
    @NonNull
    public final TextView productDetailPreviousPriceValue;
    @NonNull
    public final TextView productDetailPriceValue;
    @NonNull
    public final TextView productDetailRegularPiecesPrice;
    @NonNull
    public final TextView productWeeeFee;
    @NonNull
    public final TextView regProductValidDatetime;
    @NonNull
    public final TextView tvDiscountPrice;

    /**
     * Returns the same instance passed to the constructor, which inflate may already have added to
     * a parent.
     */
    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlPriceUiBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's root gets no parent-derived layout params and
        // stays detached.
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false this matches the one-argument form, except that layout params come
     * from parent.
     */
    @NonNull
    public static SlPriceUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params from
        // the parent while leaving the attach decision to the next step.
        View root = inflater.inflate(R.layout.sl_price_ui, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any ConstraintLayout that already contains the layout's children, not only one
     * returned by inflate.
     */
    @NonNull
    public static SlPriceUiBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The checks run in field order; if several views are missing, id still holds the first,
        // e.g. with llNormalPrice and tvDiscountPrice both absent the error names llNormalPrice.
        missingId: {
            id = R.id.fam_product_valid_datetime;
            // findChildViewById searches below rootView, so an id carried only by the root itself
            // is not found.
            TextView famProductValidDatetime = ViewBindings.findChildViewById(rootView, id);
            if (famProductValidDatetime == null) {
                break missingId;
            }

            id = R.id.llNormalPrice;
            LinearLayout llNormalPrice = ViewBindings.findChildViewById(rootView, id);
            if (llNormalPrice == null) {
                break missingId;
            }

            id = R.id.local_store_price_of_product_family;
            TextView localStorePriceOfProductFamily = ViewBindings.findChildViewById(rootView, id);
            if (localStorePriceOfProductFamily == null) {
                break missingId;
            }

            id = R.id.local_store_price_of_product_regular;
            TextView localStorePriceOfProductRegular = ViewBindings.findChildViewById(rootView, id);
            if (localStorePriceOfProductRegular == null) {
                break missingId;
            }

            id = R.id.previous_price_text;
            TextView previousPriceText = ViewBindings.findChildViewById(rootView, id);
            if (previousPriceText == null) {
                break missingId;
            }

            id = R.id.product_detail_family_details;
            LinearLayout productDetailFamilyDetails = ViewBindings.findChildViewById(rootView, id);
            if (productDetailFamilyDetails == null) {
                break missingId;
            }

            id = R.id.product_detail_family_pieces_price;
            TextView productDetailFamilyPiecesPrice = ViewBindings.findChildViewById(rootView, id);
            if (productDetailFamilyPiecesPrice == null) {
                break missingId;
            }

            id = R.id.product_detail_previous_price_value;
            TextView productDetailPreviousPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (productDetailPreviousPriceValue == null) {
                break missingId;
            }

            id = R.id.product_detail_price_value;
            TextView productDetailPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (productDetailPriceValue == null) {
                break missingId;
            }

            id = R.id.product_detail_regular_pieces_price;
            TextView productDetailRegularPiecesPrice = ViewBindings.findChildViewById(rootView, id);
            if (productDetailRegularPiecesPrice == null) {
                break missingId;
            }

            id = R.id.product_weee_fee;
            TextView productWeeeFee = ViewBindings.findChildViewById(rootView, id);
            if (productWeeeFee == null) {
                break missingId;
            }

            id = R.id.reg_product_valid_datetime;
            TextView regProductValidDatetime = ViewBindings.findChildViewById(rootView, id);
            if (regProductValidDatetime == null) {
                break missingId;
            }

            // Last lookup; getting past it means all thirteen views exist.
            id = R.id.tvDiscountPrice;
            TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountPrice == null) {
                break missingId;
            }

            // The cast requires rootView to be a ConstraintLayout; any other root type throws
            // ClassCastException here, after all lookups have passed.
            return new SlPriceUiBinding((ConstraintLayout) rootView, famProductValidDatetime, llNormalPrice,
                    localStorePriceOfProductFamily, localStorePriceOfProductRegular, previousPriceText,
                    productDetailFamilyDetails, productDetailFamilyPiecesPrice, productDetailPreviousPriceValue,
                    productDetailPriceValue, productDetailRegularPiecesPrice, productWeeeFee, regProductValidDatetime,
                    tvDiscountPrice);
        }
        // Only reached via break, with id set to the missing view; its resource name goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Private, so bind is the only way to obtain an instance, and every argument has already been
     * checked for null.
     */
    private SlPriceUiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView famProductValidDatetime,
            @NonNull LinearLayout llNormalPrice, @NonNull TextView localStorePriceOfProductFamily,
            @NonNull TextView localStorePriceOfProductRegular, @NonNull TextView previousPriceText,
            @NonNull LinearLayout productDetailFamilyDetails, @NonNull TextView productDetailFamilyPiecesPrice,
            @NonNull TextView productDetailPreviousPriceValue, @NonNull TextView productDetailPriceValue,
            @NonNull TextView productDetailRegularPiecesPrice, @NonNull TextView productWeeeFee,
            @NonNull TextView regProductValidDatetime, @NonNull TextView tvDiscountPrice) {
        this.rootView = rootView;
        this.famProductValidDatetime = famProductValidDatetime;
        this.llNormalPrice = llNormalPrice;
        this.localStorePriceOfProductFamily = localStorePriceOfProductFamily;
        this.localStorePriceOfProductRegular = localStorePriceOfProductRegular;
        this.previousPriceText = previousPriceText;
        this.productDetailFamilyDetails = productDetailFamilyDetails;
        this.productDetailFamilyPiecesPrice = productDetailFamilyPiecesPrice;
        this.productDetailPreviousPriceValue = productDetailPreviousPriceValue;
        this.productDetailPriceValue = productDetailPriceValue;
        this.productDetailRegularPiecesPrice = productDetailRegularPiecesPrice;
        this.productWeeeFee = productWeeeFee;
        this.regProductValidDatetime = regProductValidDatetime;
        this.tvDiscountPrice = tvDiscountPrice;
    }

}
