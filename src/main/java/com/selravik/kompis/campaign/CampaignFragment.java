package com.selravik.kompis.campaign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.offer.OfferBaseFragment;

import java.util.List;

/**
 * Campaign carousel on the shared offer pager. It receives campaign lists from CampaignManager
 * through onDataChanged.
 */
public class CampaignFragment extends OfferBaseFragment<Campaign> implements BaseManager.ManagerCallback<Campaign> {

    private final CampaignPagerAdapter.CampaignClickListener mCampaignClickListener =
            new CampaignPagerAdapter.CampaignClickListener() {

        @Override
        public void onClick(final Campaign campaign) {
            UsageTracker.i().viewCampaignDetails(campaign, true);
            mWelcomeScreenActions.showCampaignDetail(campaign);
        }

        @Override
        public void onSeeAllClick() {
            mWelcomeScreenActions.showCampaignList();
        }
    };

    private View rootView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The campaign carousel shows no tab indicator.
        rootView.findViewById(R.id.tab_layout_indicator).setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onDataChanged(final List<Campaign> campaigns) {

        ((CampaignPagerAdapter) mAdapter).setCampaignList(campaigns);
        // Runs after the adapter list is replaced, because shouldScrollingEnabled reads the new
        // page count and page width. Paging is on only when the pages together are wider than the
        // pager.
        mPager.setPagingEnabled(((CampaignPagerAdapter) mAdapter).shouldScrollingEnabled());
        // Base handling runs last, so it sees the adapter already updated.
        super.onDataChanged(campaigns);
    }

    @Override
    protected PagerAdapter getAdapter() {
        return new CampaignPagerAdapter(mContext, mCampaignClickListener);
    }

    @Override
    protected BaseManager<Campaign> getManager() {
        return CampaignManager.getInstance();
    }

    /**
     * Called when the view previously created by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)} has
     * been detached from the fragment. The next time the fragment needs to be displayed, a new view will be created.
     * This is called after {@link #onStop()} and before {@link #onDestroy()}.
     * <p>
     * The root view is detached from its parent before the reference to it is dropped.
     * </p>
     */
    @Override
    public void onDestroyView() {

        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        rootView = null;

        super.onDestroyView();
    }
}
