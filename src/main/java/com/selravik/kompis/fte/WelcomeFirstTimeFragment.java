/*
 * Shows the opening first-run screen. Its Next button posts a ShowNearestStoreEvent, which
 * FirstUserExperienceFragment handles while resumed by replacing this screen with
 * NearestStoreFragment. View tracking runs on creation and again on each resume that follows a
 * back press.
 */
package com.selravik.kompis.fte;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.bus.BusHelper;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.fte.event.ShowNearestStoreEvent;

import timber.log.Timber;

/**
 * Welcome Screen for first time user
 */
public class WelcomeFirstTimeFragment extends BaseFragment implements View.OnClickListener {

    // NEXT button
    Button btnNext;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_welcome, container, false);
        // A null inflated view is only logged and returned as is.
        if (rootView != null) {
            // Set up next button
            btnNext = (Button) rootView.findViewById(R.id.next);
            btnNext.setOnClickListener(this);

            ((ImageView) rootView.findViewById(R.id.store_icon)).setImageResource(R.drawable.ic_shopping_bag_thin_24);
            ((TextView) rootView.findViewById(R.id.first_header)).setText(com.selravik.vision.R.string.screen_1_header_1);
            ((TextView) rootView.findViewById(R.id.second_header)).setText(com.selravik.vision.R.string.screen_1_header_2);
            rootView.findViewById(R.id.left_dash_line).setVisibility(View.GONE);
            rootView.findViewById(R.id.right_dash_line).setVisibility(View.VISIBLE);
        } else {
            Timber.e("root view is null");
        }
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Counted again only when reached through back, since onCreate already counted the first
        // showing.
        if(UsageTracker.i().isBackPressed()) {
            UsageTracker.i().viewInitiate(1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UsageTracker.i().viewInitiate(1);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.next:
                // Received by FirstUserExperienceFragment's EventHandler only while that fragment
                // is resumed.
                BusHelper.post(new ShowNearestStoreEvent());
                break;

            default:
                // Only the Next button has this listener; any other id is just logged.
                Timber.e(new IllegalStateException("Not implemented yet"));
        }
    }
}
