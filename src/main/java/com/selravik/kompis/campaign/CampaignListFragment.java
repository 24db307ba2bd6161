/*
 * Shows every campaign in a ListView that CampaignManager fills through its ManagerCallback.
 * Tapping an item opens that campaign's detail screen through the host's WelcomeScreenActions. The
 * fragment registers with the manager in onCreateView and unregisters in onDestroyView. Each
 * onDataChanged replaces the adapter's whole list. The list's scroll position is saved as a
 * Parcelable in onSaveInstanceState and read back in onActivityCreated. It is applied once, on the
 * next data delivery, so it lands after rows exist. The inner adapter binds each campaign's hidden
 * title and asynchronously loaded image, using a ViewHolder kept in the row's tag.
 */
package com.selravik.kompis.campaign;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.vision.R;

import java.util.ArrayList;
import java.util.List;

public class CampaignListFragment extends ContentFragment implements BaseManager.ManagerCallback<Campaign> {

    /**
     * Bundle key for the ListView's saved scroll state.
     */
    private static final String CAMPAIGN_LIST_STATE = "CAMPAIGN_LIST_STATE";
    private ListView mListView;
    private CampaignListAdapter mCampaignListAdapter;
    private CampaignManager mCampaignManager;
    /**
     * Pending scroll state, set from the saved bundle or the last save, and consumed and cleared
     * by onDataChanged.
     */
    private Parcelable mListState;
    private WelcomeScreenActions mWelcomeScreenActions;

    @Override
    public void onAttach(final Context context) {

        super.onAttach(context);
        // The host activity must implement WelcomeScreenActions, otherwise this cast throws
        // ClassCastException when the fragment is attached.
        mWelcomeScreenActions = (WelcomeScreenActions) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mListView = null;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(CAMPAIGN_LIST_STATE)) {
            mListState = savedInstanceState.getParcelable(CAMPAIGN_LIST_STATE);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {

        super.onSaveInstanceState(outState);

        // mListView is null if onCreateView has not run, e.g. while in the back stack after
        // recreation. The last known state is kept then.
        if (mListView != null) {
            mListState = mListView.onSaveInstanceState();
        }
        outState.putParcelable(CAMPAIGN_LIST_STATE, mListState);
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.home_offers);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        View root = inflater.inflate(com.selravik.ikano.store.R.layout.campaign_list, container, false);
        mCampaignManager = CampaignManager.getInstance();

        mListView = root.findViewById(com.selravik.ikano.store.R.id.campaign_all_list);
        mCampaignListAdapter = new CampaignListAdapter(getActivity(), new ArrayList<Campaign>());
        mListView.setAdapter(mCampaignListAdapter);
        // Registered only after the adapter exists, because onDataChanged writes straight into
        // mCampaignListAdapter. The matching unregister is in onDestroyView.
        mCampaignManager.registerCallback(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {


                Campaign campaign = (Campaign) parent.getAdapter().getItem(position);
                // Passes false here, while the carousel click in CampaignFragment passes true, so
                // the tracker can tell the two entry points apart.
                UsageTracker.i().viewCampaignDetails(campaign, false);
                mWelcomeScreenActions.showCampaignDetail(campaign);
            }
        });

        // The layout's toolbar becomes the activity's support action bar, and its navigation icon
        // delegates to the activity's normal back handling.
        Toolbar toolbar = root.findViewById(com.selravik.kompis.ar.R.id.toolbar);
        final AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                appCompatActivity.onBackPressed();
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCampaignManager.unregisterCallback(this);
    }

    @Override
    public void onResume() {

        super.onResume();
        // The list view is reported to the tracker only when it says the screen was reached by
        // pressing back.
        if (UsageTracker.i().isBackPressed()) {
            UsageTracker.i().viewCampaignList();
        }
    }

    @Override
    public void onDataChanged(final List<Campaign> campaigns) {

        mCampaignListAdapter.setCampaignList(campaigns);
        // The scroll state is applied only after the adapter has its items, so the ListView has
        // rows to position. It is then cleared, so later data refreshes don't jump back to the old
        // position.
        if (mListState != null) {
            mListView.onRestoreInstanceState(mListState);
            mListState = null;
        }
    }

    public class CampaignListAdapter extends BaseAdapter {

        private final LayoutInflater mInflater;

        private final Context mContext;

        private List<Campaign> mCampaign;

        public CampaignListAdapter(final Context context, final List<Campaign> campaigns) {

            mInflater = LayoutInflater.from(context);
            mContext = context;
            mCampaign = campaigns;
        }

        @Override
        public int getCount() {

            // A null list and an empty list both count as zero rows, so a null passed to
            // setCampaignList doesn't crash getCount.
            return mCampaign == null || mCampaign.isEmpty() ? 0 : mCampaign.size();
        }

        @Override
        public Object getItem(final int position) {
            return mCampaign.get(position);
        }

        @Override
        public long getItemId(final int position) {
            // The ID is just the row position, so IDs change whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {

            View view = convertView;

            final ViewHolder viewHolder;
            // A row is inflated only when no recycled view is offered. Its holder is stored in the
            // tag so reused rows skip findViewById.
            if (convertView == null) {
                view = mInflater.inflate(com.selravik.ikano.store.R.layout.campaign_item_view, parent, false);

                viewHolder =  new ViewHolder();
                viewHolder.campiagnIcon = view.findViewById(com.selravik.ikano.store.R.id.campaign_icon);
                viewHolder.hiddenTitle = view.findViewById(com.selravik.ikano.store.R.id.campaign_hidden_title);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            UiUtil2.setHiddenTitle(getActivity(), viewHolder.hiddenTitle, (Campaign) getItem(position));

            // loading the thumbnail image
            ImageLoader.loadImageAsync(mContext, viewHolder.campiagnIcon, ((Campaign) getItem(position)).getImageUrl());

            return view;
        }

        public void setCampaignList(final List<Campaign> campaignList) {

            mCampaign = campaignList;
            // Makes the ListView ask for getCount and getView again with the new list.
            notifyDataSetChanged();
        }

        private class ViewHolder {
            public ImageView campiagnIcon;
            public TextView hiddenTitle;
        }
    }
}
