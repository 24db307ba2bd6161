/*
 * Binds an expandable product detail row whose root LinearLayout also serves as the item
 * container, holding an expand icon and a title. inflate loads product_detail_item_view and calls
 * bind. bind requires both child views and throws a NullPointerException naming the first one
 * missing.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.product.R;

public final class ProductDetailItemViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView expandIcon;

    /**
     * Refers to the same object as rootView, so getRoot and productDetailsItem return one view.
     */
    @NonNull
    public final LinearLayout productDetailsItem;

    @NonNull
    public final TextView productDetailsItemTitle;

    private ProductDetailItemViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView expandIcon, @NonNull LinearLayout productDetailsItem,
            @NonNull TextView productDetailsItemTitle) {
        this.rootView = rootView;
        this.expandIcon = expandIcon;
        this.productDetailsItem = productDetailsItem;
        this.productDetailsItemTitle = productDetailsItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductDetailItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductDetailItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, then added by hand when attachToParent is true, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.product_detail_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductDetailItemViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // expand_icon is checked first, so if both children are missing the error names it
            // rather than the title.
            id = R.id.expand_icon;
            ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
            if (expandIcon == null) {
                break missingId;
            }

            // The root layout itself is the product details item.
            LinearLayout productDetailsItem = (LinearLayout) rootView;

            id = R.id.product_details_item_title;
            TextView productDetailsItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (productDetailsItemTitle == null) {
                break missingId;
            }

            // The root is cast once more here, after the earlier cast for productDetailsItem, so a
            // root that is not a LinearLayout fails with ClassCastException once expand_icon has
            // been found.
            return new ProductDetailItemViewBinding((LinearLayout) rootView, expandIcon,
                    productDetailsItem, productDetailsItemTitle);
        }
        // On entry, id holds the id of the failing lookup, which is turned into a readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
