/*
 * Wraps the nearest-store layout, holding direct references to its buttons, progress bar, GPS on
 * and off sections and the included fixed part. inflate inflates the layout and hands the view to
 * bind. bind looks up each child by id once and stops with the resource name of the first required
 * view it cannot find. Three views are optional and may be null in their fields, so callers must
 * check them before use.
 */
package com.selravik.ikano.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.ikano.store.R;

public final class FragmentNearestStoreBinding implements ViewBinding {

    /*
      The root view
     */
    private final RelativeLayout rootView;

    public final TextView chooseAnotherStore;
    /**
     * Binding for the included fixed_part layout, built from that view in bind.
     */
    public final FirstUserExpFixedPartBinding fixedPart;
    /**
     * May be null, since bind treats gps_off_explaination as optional; mainimg and rlBottom are
     * optional in the same way.
     */
    public final TextView gpsOffExplaination;
    public final LinearLayout gpsOffLayout;
    public final LinearLayout gpsOnLayout;
    public final ImageView mainimg;
    public final RelativeLayout rlBottom;
    public final Button selectAStore;
    public final Button selectThisStore;
    public final ProgressBar storeProgress;

    @Override
    public final RelativeLayout getRoot() {
        return this.rootView;
    }


    private FragmentNearestStoreBinding(RelativeLayout rootView,
            TextView chooseAnotherStore, FirstUserExpFixedPartBinding fixedPart,
            TextView gpsOffExplaination, LinearLayout gpsOffLayout,
            LinearLayout gpsOnLayout, ImageView mainimg, RelativeLayout rlBottom,
            Button selectAStore, Button selectThisStore, ProgressBar storeProgress) {
        this.rootView = rootView;
        this.chooseAnotherStore = chooseAnotherStore;
        this.fixedPart = fixedPart;
        this.gpsOffExplaination = gpsOffExplaination;
        this.gpsOffLayout = gpsOffLayout;
        this.gpsOnLayout = gpsOnLayout;
        this.mainimg = mainimg;
        this.rlBottom = rlBottom;
        this.selectAStore = selectAStore;
        this.selectThisStore = selectThisStore;
        this.storeProgress = storeProgress;
    }

    public static FragmentNearestStoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNearestStoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added here, so parent must be non-null when
        // attachToParent is true.
        final View view = inflater.inflate(R.layout.fragment_nearest_store, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentNearestStoreBinding bind(View rootView) {
        // Before each lookup, id is set to the required view's id, so after a break it names the
        // view that was missing.
        int id;
        // A break out of this labeled block skips the return and falls through to the exception
        // below.
        missingId: {
            id = R.id.choose_another_store;
            TextView chooseAnotherStore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (chooseAnotherStore == null) {
                break missingId;
            }

            id = R.id.fixed_part;
            View fixedPart = ViewBindings.findChildViewById(rootView, id);
            if (fixedPart == null) {
                break missingId;
            }
            // The included layout is bound through its own binding class.
            FirstUserExpFixedPartBinding binding_fixedPart = FirstUserExpFixedPartBinding.bind(fixedPart);

            // optional view
            TextView gpsOffExplaination = (TextView) ViewBindings.findChildViewById(rootView,
                    R.id.gps_off_explaination);

            id = R.id.gps_off_layout;
            LinearLayout gpsOffLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (gpsOffLayout == null) {
                break missingId;
            }

            id = R.id.gps_on_layout;
            LinearLayout gpsOnLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (gpsOnLayout == null) {
                break missingId;
            }

            // optional views
            ImageView mainimg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mainimg);
            RelativeLayout rlBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_bottom);

            id = R.id.select_a_store;
            Button selectAStore = (Button) ViewBindings.findChildViewById(rootView, id);
            if (selectAStore == null) {
                break missingId;
            }

            id = R.id.select_this_store;
            Button selectThisStore = (Button) ViewBindings.findChildViewById(rootView, id);
            if (selectThisStore == null) {
                break missingId;
            }

            id = R.id.store_progress;
            ProgressBar storeProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (storeProgress == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a root of any other type fails here.
            return new FragmentNearestStoreBinding((RelativeLayout) rootView, chooseAnotherStore,
                    binding_fixedPart, gpsOffExplaination, gpsOffLayout, gpsOnLayout, mainimg,
                    rlBottom, selectAStore, selectThisStore, storeProgress);
        }
        // getResourceName turns the int id back into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
