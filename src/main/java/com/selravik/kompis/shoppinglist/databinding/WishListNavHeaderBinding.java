/*
 * Wraps the wish_list_nav_header layout, whose root is a FrameLayout with no child views exposed,
 * so the binding holds only that root. inflate creates it detached and optionally adds it to the
 * parent before bind checks and casts it.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravik.kompis.shoppinglist.R;

public final class WishListNavHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @Override
    public @NonNull FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WishListNavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WishListNavHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.wish_list_nav_header, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WishListNavHeaderBinding bind(@NonNull View rootView) {
        // Without this check a null would pass the cast and yield a binding with no root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a FrameLayout.
        return new WishListNavHeaderBinding((FrameLayout) rootView);
    }

    private WishListNavHeaderBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

}
