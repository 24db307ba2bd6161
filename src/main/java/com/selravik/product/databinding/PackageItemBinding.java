/*
 * Holds typed references to the five text views of a package row whose root is a LinearLayout.
 * Either inflate overload loads the package_item layout and passes the root to bind. bind looks up
 * each view by id and fails fast when one is absent. Callers then read the public fields and use
 * getRoot to place the row.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.product.R;

public final class PackageItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView packageCount;

    @NonNull
    public final TextView productDetailArticleNumber;

    @NonNull
    public final TextView productMeasurement;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView productType;

    private PackageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView packageCount,
            @NonNull TextView productDetailArticleNumber, @NonNull TextView productMeasurement,
            @NonNull TextView productName, @NonNull TextView productType) {
        this.rootView = rootView;
        this.packageCount = packageCount;
        this.productDetailArticleNumber = productDetailArticleNumber;
        this.productMeasurement = productMeasurement;
        this.productName = productName;
        this.productType = productType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PackageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PackageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that layout params still come from the parent, then adds
        // the view only when asked. Passing attachToParent true with a null parent fails on
        // addView.
        View root = inflater.inflate(R.layout.package_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PackageItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the error path with id still holding
        // the last id tried. The message therefore names the first missing view in lookup order:
        // package_count, article number, measurement, name, then type.
        missingId: {
            id = R.id.package_count;
            TextView packageCount = ViewBindings.findChildViewById(rootView, id);
            if (packageCount == null) {
                break missingId;
            }

            id = R.id.product_detail_article_number;
            TextView productDetailArticleNumber = ViewBindings.findChildViewById(rootView, id);
            if (productDetailArticleNumber == null) {
                break missingId;
            }

            id = R.id.product_measurement;
            TextView productMeasurement = ViewBindings.findChildViewById(rootView, id);
            if (productMeasurement == null) {
                break missingId;
            }

            id = R.id.product_name;
            TextView productName = ViewBindings.findChildViewById(rootView, id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.product_type;
            TextView productType = ViewBindings.findChildViewById(rootView, id);
            if (productType == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new PackageItemBinding((LinearLayout) rootView, packageCount,
                    productDetailArticleNumber, productMeasurement, productName, productType);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
