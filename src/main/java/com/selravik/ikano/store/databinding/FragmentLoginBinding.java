/*
 * Holds the login layout's root FrameLayout, with no child views exposed. The binding is created
 * either by inflating the layout or by wrapping an existing view through bind.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.selravik.ikano.store.R;

public final class FragmentLoginBinding implements ViewBinding {

    /*
      The root view
     */
    private final FrameLayout rootView;

    @Override
    public final FrameLayout getRoot() {
        return this.rootView;
    }


    private FragmentLoginBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and then added to the parent here, so parent must be
        // non-null when attachToParent is true.
        final View view = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentLoginBinding bind(View rootView) {
        // A null root is rejected here, and a root that is not a FrameLayout fails at the cast
        // below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentLoginBinding((FrameLayout) rootView);
    }

}
