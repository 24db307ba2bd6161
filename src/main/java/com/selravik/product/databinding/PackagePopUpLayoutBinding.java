/*
 * Binds the package information pop-up: a close icon, a title, and optional table, list, scroll
 * and dimension, weight and quantity text views. inflate loads package_pop_up_layout and hands its
 * root to bind, which fills every field. Only a missing close icon or title makes binding fail, so
 * any caller reading the other public fields must handle null. The root is kept as a plain View,
 * so no root type is assumed.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.product.R;

public final class PackagePopUpLayoutBinding implements ViewBinding {
    /**
     * Stored as View rather than a specific layout class, so bind accepts any root type without a
     * cast.
     */
    @NonNull
    private final View rootView;

    /**
     * Each nullable field stays null when the inflated layout has no view with that id. Code
     * reading these fields, such as the row headers and measurement text views, must check for
     * null first.
     */
    @Nullable
    public final TextView diameterrowHead;

    @Nullable
    public final TableLayout header;

    @Nullable
    public final TextView heightrowHead;

    @Nullable
    public final TextView lengthrowHead;

    /**
     * One of only two fields guaranteed to be non-null once bind returns.
     */
    @NonNull
    public final ImageView packageCrossIcon;

    @Nullable
    public final ListView packageInfoList;

    @Nullable
    public final TableLayout packageInfoTable;

    @Nullable
    public final LinearLayout pickerLayout;

    @Nullable
    public final TextView productDiameter;

    @Nullable
    public final TextView productHeight;

    @Nullable
    public final TextView productLength;

    @Nullable
    public final TextView productQuantity;

    @Nullable
    public final TextView productWeight;

    @Nullable
    public final TextView productWidth;

    @Nullable
    public final TextView quanrowHead;

    @Nullable
    public final ScrollView tableScroll;

    /**
     * Like packageCrossIcon, this field is guaranteed non-null, because bind throws before
     * construction if the title is missing.
     */
    @NonNull
    public final TextView title;

    @Nullable
    public final TextView weightrowHead;

    @Nullable
    public final TextView widthrowHead;

    /**
     * Private, so instances come only from bind, which has already checked both required views.
     */
    private PackagePopUpLayoutBinding(@NonNull View rootView, @Nullable TextView diameterrowHead,
            @Nullable TableLayout header, @Nullable TextView heightrowHead,
            @Nullable TextView lengthrowHead, @NonNull ImageView packageCrossIcon,
            @Nullable ListView packageInfoList, @Nullable TableLayout packageInfoTable,
            @Nullable LinearLayout pickerLayout, @Nullable TextView productDiameter,
            @Nullable TextView productHeight, @Nullable TextView productLength,
            @Nullable TextView productQuantity, @Nullable TextView productWeight,
            @Nullable TextView productWidth, @Nullable TextView quanrowHead,
            @Nullable ScrollView tableScroll, @NonNull TextView title, @Nullable TextView weightrowHead,
            @Nullable TextView widthrowHead) {
        this.rootView = rootView;
        this.diameterrowHead = diameterrowHead;
        this.header = header;
        this.heightrowHead = heightrowHead;
        this.lengthrowHead = lengthrowHead;
        this.packageCrossIcon = packageCrossIcon;
        this.packageInfoList = packageInfoList;
        this.packageInfoTable = packageInfoTable;
        this.pickerLayout = pickerLayout;
        this.productDiameter = productDiameter;
        this.productHeight = productHeight;
        this.productLength = productLength;
        this.productQuantity = productQuantity;
        this.productWeight = productWeight;
        this.productWidth = productWidth;
        this.quanrowHead = quanrowHead;
        this.tableScroll = tableScroll;
        this.title = title;
        this.weightrowHead = weightrowHead;
        this.widthrowHead = widthrowHead;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PackagePopUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout params and left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PackagePopUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and added by hand afterwards, so the binding is built
        // from the same root either way. Passing true with a null parent fails on addView.
        View root = inflater.inflate(R.layout.package_pop_up_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PackagePopUpLayoutBinding bind(@NonNull View rootView) {
        // Only the close icon and the title are required; the other views may be absent.
        int id;
        missingId: {
            // Optional lookups pass R.id values directly and never touch id, so id always names a
            // required view when the error path runs.
            TextView diameterrowHead = ViewBindings.findChildViewById(rootView, R.id.diameterrow_head);

            TableLayout header = ViewBindings.findChildViewById(rootView, R.id.header);

            TextView heightrowHead = ViewBindings.findChildViewById(rootView, R.id.heightrow_head);

            TextView lengthrowHead = ViewBindings.findChildViewById(rootView, R.id.lengthrow_head);

            // The close icon is checked before the title, so if both are missing the error names
            // package_cross_icon.
            id = R.id.package_cross_icon;
            ImageView packageCrossIcon = ViewBindings.findChildViewById(rootView, id);
            if (packageCrossIcon == null) {
                break missingId;
            }

            ListView packageInfoList = ViewBindings.findChildViewById(rootView, R.id.package_info_list);

            TableLayout packageInfoTable = ViewBindings.findChildViewById(rootView, R.id.package_info_table);

            LinearLayout pickerLayout = ViewBindings.findChildViewById(rootView, R.id.picker_layout);

            TextView productDiameter = ViewBindings.findChildViewById(rootView, R.id.product_diameter);

            TextView productHeight = ViewBindings.findChildViewById(rootView, R.id.product_height);

            TextView productLength = ViewBindings.findChildViewById(rootView, R.id.product_length);

            TextView productQuantity = ViewBindings.findChildViewById(rootView, R.id.product_quantity);

            TextView productWeight = ViewBindings.findChildViewById(rootView, R.id.product_weight);

            TextView productWidth = ViewBindings.findChildViewById(rootView, R.id.product_width);

            TextView quanrowHead = ViewBindings.findChildViewById(rootView, R.id.quanrow_head);

            // tableScroll, header and packageInfoTable are looked up independently, so any one of
            // them may be present without the others.
            ScrollView tableScroll = ViewBindings.findChildViewById(rootView, R.id.table_scroll);

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            TextView weightrowHead = ViewBindings.findChildViewById(rootView, R.id.weightrow_head);

            TextView widthrowHead = ViewBindings.findChildViewById(rootView, R.id.widthrow_head);

            // rootView is passed uncast, and the optional views are passed as found, possibly
            // null.
            return new PackagePopUpLayoutBinding(rootView, diameterrowHead, header, heightrowHead,
                    lengthrowHead, packageCrossIcon, packageInfoList, packageInfoTable, pickerLayout,
                    productDiameter, productHeight, productLength, productQuantity, productWeight,
                    productWidth, quanrowHead, tableScroll, title, weightrowHead, widthrowHead);
        }
        // Reached only through a break, with id holding the required id whose lookup returned
        // null; the exception carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
