/*
 * Shows a row of social-network icons, one per Social entry, and opens the matching page when one
 * is tapped. Binding looks up the entry's lower-cased title in a fixed icon table and stores the
 * Social object in the ImageView tag. The click handler reads that tag back and tries the entry's
 * app link through an ACTION_VIEW intent. If that fails it opens the web link in a Chrome custom
 * tab, then records the tap with UsageTracker.
 */
package com.selravik.kompis.social;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.config.model.Social;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class SocialAdapter extends
        RecyclerView.Adapter<SocialAdapter.ViewHolder> {

    /**
     * Keys are lower-case network names, matched against titles lowered with Locale.US, so
     * "Facebook" and "FACEBOOK" both pick the Facebook drawable.
     */
    private static final HashMap<String, Integer> SOCIAL_ICONS;

    static {
        SOCIAL_ICONS = new HashMap<String, Integer>() {{
            put("facebook", R.drawable.ic_follow_us_facebook);
            put("twitter", R.drawable.ic_follow_us_twitter);
            put("youtube", R.drawable.ic_follow_us_youtube);
            put("linkedin", R.drawable.ic_follow_us_linkedin);
            put("instagram", R.drawable.ic_follow_us_instagram);
            put("pinterest", R.drawable.ic_follow_us_pinterest);
        }};
    }

    private List<Social> mSocialList;
    private Context mContext;
    private String mTitle;

    public SocialAdapter(Context context, List<Social> socialList) {
        mSocialList = socialList;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;
        view = layoutInflater.inflate(R.layout.social_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mTitle = (mSocialList.get(position).getTitle());
        // Holders are recycled, so image and tag are cleared first. A row whose title is empty or
        // unknown then keeps no icon from its previous use, and its null tag makes clicks do
        // nothing.
        holder.mSocialImageView.setImageDrawable(null);
        holder.mSocialImageView.setTag(null);
        if (!TextUtils.isEmpty(mTitle)) {
            Integer id = SOCIAL_ICONS.get(mTitle.toLowerCase(Locale.US));
            if (id == null) {
                return;
            }
            holder.mSocialImageView.setImageResource(id);
            holder.mSocialImageView.setTag(mSocialList.get(position));
        }


    }

    @Override
    public int getItemCount() {
        return mSocialList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        private final ImageView mSocialImageView;

        ViewHolder(View itemView) {
            super(itemView);

            mSocialImageView = (ImageView) itemView.findViewById(R.id.social_icon);
            mSocialImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag is only set when an icon was found, so a null here means the row shows
            // nothing and the tap stops before any link or tracking.
            Social social = (Social) v.getTag();
            if (social == null) {
                return;
            }

            openExternalApp(social.getAndroidLink(), social.getLink());

            String title = social.getTitle();
            if (TextUtils.isEmpty(title)) {
                return;
            }

            UsageTracker.i().trackFollowUs(title);
        }
    }

    private void openExternalApp(String androidLink, String link) {
        // resolveActivity returns null when no installed app handles the app link URI, and the
        // method then falls through to the web link. Both links are trimmed before use; with both
        // empty only an error is logged.
        PackageManager packageManager = mContext.getPackageManager();
        Intent intent;
        if (!TextUtils.isEmpty(androidLink)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(androidLink.trim()));

            if (intent.resolveActivity(packageManager) != null) {
                mContext.startActivity(intent);
                return;
            }
        }

        if (!TextUtils.isEmpty(link)) {
            ChromeCustomTabsHelper.openUrl(mContext, link.trim());
        } else {
            Timber.e("No link provided from social content");
        }
    }
}
