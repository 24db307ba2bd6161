/*
 * Binds a toolbar layout whose views are inflated straight into a given parent and then looked up
 * by id under that parent. inflate attaches the layout to the parent and calls bind on the parent,
 * so the returned binding's root is the parent itself rather than a new view.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.shoppinglist.R;

public final class ShoppingcartToolbarBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final com.selravik.kompis.base.ui.IkeaToolBar toolbar;
    @NonNull
    public final android.widget.TextView toolbarTitle;

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShoppingcartToolbarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // A null parent fails here with the message parent, before anything is inflated.
        if (root == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.shoppingcart_toolbar, root);
        return bind(root);
    }

    public static ShoppingcartToolbarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Views are checked in a fixed order, toolbar then toolbar_title; if both are missing, the
        // message names toolbar.
        missingId: {
            id = R.id.toolbar;
            com.selravik.kompis.base.ui.IkeaToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            android.widget.TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new ShoppingcartToolbarBinding(rootView, toolbar, toolbarTitle);
        }
        // Turns the numeric id into its resource name so the exception text names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private ShoppingcartToolbarBinding(@NonNull View rootView, @NonNull com.selravik.kompis.base.ui.IkeaToolBar toolbar,
                            @NonNull android.widget.TextView toolbarTitle) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

}
