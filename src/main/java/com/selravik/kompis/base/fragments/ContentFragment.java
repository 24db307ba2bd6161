package com.selravik.kompis.base.fragments;

import androidx.fragment.app.FragmentActivity;

/**
 * A fragment that fills the screen's content and gives the screen its title.
 */
public abstract class ContentFragment extends BaseFragment {

    /**
     * @return the title shown while this fragment is in front, or null to keep the current one
     */
    protected CharSequence getTitle() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        final FragmentActivity activity = getActivity();
        final CharSequence title = getTitle();
        if (activity != null && title != null) {
            activity.setTitle(title);
        }
    }
}
