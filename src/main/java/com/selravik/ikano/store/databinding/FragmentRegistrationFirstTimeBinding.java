/*
 * Wraps the first-time registration layout: its register button, the no-thanks and info texts, and
 * the included fixed part. bind finds each child by id, and all four are required, so the first
 * one missing stops binding with an exception naming its resource. inflate always inflates
 * unattached and then adds the view to parent itself when attachToParent is true.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class FragmentRegistrationFirstTimeBinding implements ViewBinding {

    /*
      The root view
     */
    private final RelativeLayout rootView;

    public final FirstUserExpFixedPartBinding fixedPart;
    public final TextView noThanks;
    public final Button register;
    public final TextView registerInfo;

    @Override
    public final RelativeLayout getRoot() {
        return this.rootView;
    }


    private FragmentRegistrationFirstTimeBinding(RelativeLayout rootView,
            FirstUserExpFixedPartBinding fixedPart, TextView noThanks, Button register,
            TextView registerInfo) {
        this.rootView = rootView;
        this.fixedPart = fixedPart;
        this.noThanks = noThanks;
        this.register = register;
        this.registerInfo = registerInfo;
    }

    public static FragmentRegistrationFirstTimeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRegistrationFirstTimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Since the view is added here rather than by the inflater, parent must be non-null when
        // attachToParent is true.
        final View view = inflater.inflate(R.layout.fragment_registration_first_time, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentRegistrationFirstTimeBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break out of this block leaves it holding the id of
        // the missing view for the message below.
        missingId: {
            id = R.id.fixed_part;
            View fixedPart = ViewBindings.findChildViewById(rootView, id);
            if (fixedPart == null) {
                break missingId;
            }
            // The included layout is bound through its own binding class.
            FirstUserExpFixedPartBinding binding_fixedPart = FirstUserExpFixedPartBinding.bind(fixedPart);

            id = R.id.no_thanks;
            TextView noThanks = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noThanks == null) {
                break missingId;
            }

            id = R.id.register;
            Button register = (Button) ViewBindings.findChildViewById(rootView, id);
            if (register == null) {
                break missingId;
            }

            id = R.id.register_info;
            TextView registerInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (registerInfo == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a root of any other type fails here.
            return new FragmentRegistrationFirstTimeBinding((RelativeLayout) rootView, binding_fixedPart,
                    noThanks, register, registerInfo);
        }
        // getResourceName turns the int id into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
