/*
 * Feeds the campaign carousel ViewPager. setCampaignList trims the campaigns with
 * ListUtil.getTruncatedList, passing MAX_NO_OF_CAMPAIGNS and a SeeAllObject marker. When there are
 * no campaigns it instead holds a single EmptyListObject placeholder that fills the whole width.
 * instantiateItem picks a layout by checking for these marker subclasses of Campaign. It tags each
 * page view with its Campaign so the shared click listener can route to onSeeAllClick, onClick or
 * nothing. Pages are narrower than the screen so several show at once, and shouldScrollingEnabled
 * tells the owning fragment whether they overflow it.
 */
package com.selravik.kompis.campaign;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewpager.widget.PagerAdapter;

import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.util.ListUtil;
import com.selravik.vision.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

final class CampaignPagerAdapter extends PagerAdapter {

    private static final int MAX_NO_OF_CAMPAIGNS = 5;

    private final Context mContext;
    private final List<Campaign> mCampaignList;
    private CampaignClickListener mCampaignClickListener;
    private float mPageWidth;
    /**
     * Fraction of the screen width one page takes: (carousel_view_height + padding_8) / screen
     * width. For example, 280px + 24px on a 1080px screen gives about 0.28, so roughly three and a
     * half pages show at once.
     */
    private final float mOriginalPageWidth;

    CampaignPagerAdapter(final Context context, final CampaignClickListener campaignClickListener) {

        mCampaignList = new ArrayList<>();
        mContext = context;
        mCampaignClickListener = campaignClickListener;

        mOriginalPageWidth = (context.getResources().getDimension(R.dimen.carousel_view_height)
                + context.getResources().getDimension(R.dimen.padding_8))
                / UiUtil2.getScreenWidth(context);
        mPageWidth = mOriginalPageWidth;
    }

    void setCampaignList(final List<Campaign> campaignList) {
        // The size is taken before truncation, and zero selects the placeholder branch. A null
        // list would throw here.
        int totalCount = campaignList.size();
        List<Campaign> truncatedList = ListUtil.getTruncatedList(campaignList, MAX_NO_OF_CAMPAIGNS, new SeeAllObject());
        mCampaignList.clear();
        if (totalCount <= 0) {
            mCampaignList.add(new EmptyListObject());
            // The placeholder fills the whole pager width instead of sharing it with neighbouring
            // pages.
            mPageWidth = 1f;
        } else {
            mPageWidth = mOriginalPageWidth;
            mCampaignList.addAll(truncatedList);
        }
        notifyDataSetChanged();
    }

    /**
     * Marker for the see-all page.
     */
    private static class SeeAllObject extends Campaign {
    }

    @Override
    public int getItemPosition(final Object object) {
        // POSITION_NONE makes ViewPager destroy and rebuild every page on notifyDataSetChanged,
        // which is needed because setCampaignList replaces the items wholesale.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mCampaignList.size();
    }

    private static class EmptyListObject extends Campaign {
    }

    @Override
    public Object instantiateItem(final ViewGroup collection, final int position) {

        View swipeLayout;
        Campaign campaign = mCampaignList.get(position);

        if (campaign instanceof SeeAllObject) {
            swipeLayout = LayoutInflater.from(mContext).inflate(com.selravik.ikano.store.R.layout.carousel_placeholder_layout, collection, false);
            TextView txtView = swipeLayout.findViewById(com.selravik.ikano.store.R.id.carousel_placeholder_text);
            txtView.setText(UiUtil2.capitalizeFirstLetter(mContext.getString(R.string.see_all)));
            txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mContext.getResources().getDimension(R.dimen.list_view_item_text));
            int drawable = LocaleUtil.isLanguageRTLSupported() ? com.selravik.ikano.store.R.drawable.ic_header_carousel_see_all_mirror : R.drawable.ic_header_carousel_see_all;
            txtView.setCompoundDrawablesWithIntrinsicBounds(null, AppCompatResources.getDrawable(mContext, drawable), null, null);
        } else if (campaign instanceof EmptyListObject) {
            swipeLayout = LayoutInflater.from(mContext).inflate(com.selravik.ikano.store.R.layout.carousel_placeholder_layout, collection, false);
            TextView txtView = swipeLayout.findViewById(com.selravik.ikano.store.R.id.carousel_placeholder_text);
            txtView.setText(R.string.no_offers_message_short);
            txtView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.il_empty_state_armchair, 0, 0);

        } else {
            swipeLayout = LayoutInflater.from(mContext).inflate(com.selravik.ikano.store.R.layout.campaign_image_view_pager_layout, collection, false);
            ImageView campaignImage = swipeLayout.findViewById(com.selravik.ikano.store.R.id.campaign_image);
            TextView offersTitle = swipeLayout.findViewById(com.selravik.ikano.store.R.id.campaign_hidden_title);

            ImageLoader.loadImageAsync(mContext, campaignImage, campaign.getImageUrl());
            UiUtil2.setHiddenTitle(mContext, offersTitle, campaign);
        }
        // The tag is what mOnClickListener reads to decide which callback, if any, to fire.
        swipeLayout.setTag(campaign);
        swipeLayout.setOnClickListener(mOnClickListener);
        collection.addView(swipeLayout);
        return swipeLayout;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The key object returned by instantiateItem is the page view itself, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(final View view, final Object obj) {
        // The page view doubles as its own key object.
        return view == obj;
    }

    @Override
    public float getPageWidth(final int position) {
        return mPageWidth;
    }

    boolean shouldScrollingEnabled() {
        // True when the pages together are wider than the screen. With a width of 0.28, three
        // pages give 0.84 and stay fixed, while four give 1.12 and can scroll. The empty
        // placeholder gives 1 × 1 = 1, which isn't greater than 1, so it never scrolls.
        return getPageWidth(0) * getCount() > 1;
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (v.getTag() instanceof SeeAllObject) {
                mCampaignClickListener.onSeeAllClick();
            } else if (v.getTag() instanceof EmptyListObject) {
                Timber.d("Clicked on the empty list object, no op");
            } else {
                mCampaignClickListener.onClick((Campaign) v.getTag());
            }
        }
    };

    /**
     * Implemented by CampaignFragment, which opens either the campaign detail or the full campaign
     * list.
     */
    interface CampaignClickListener {
        void onClick(Campaign campaign);

        void onSeeAllClick();
    }
}
