/*
 * Shows one campaign: its image, an HTML-rendered body text whose {n} placeholders become links,
 * and a list of link rows built from the campaign's own link list. setCampaign must run before
 * onCreateView, because the view reads the image URL, the titles and the link arrays that it
 * derives. onResume rebuilds the body text from mCampaign each time the fragment resumes. Tapping
 * an inline link or a link row sends an exit event to UsageTracker and opens the URL, with a
 * tracking id appended, through ChromeCustomTabsHelper. The campaign is saved as a Serializable
 * under CAMPAIGN_DATA, and onCreate restores it by running setCampaign again.
 */
package com.selravik.kompis.campaign;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.campaign.model.BodyText;
import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.base.model.Link;
import com.selravik.kompis.base.model.stores.Paragraph;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.UiUtil2;

import java.util.List;

import timber.log.Timber;

public class CampaignViewFragment extends ContentFragment {
    /**
     * Bundle key under which onSaveInstanceState stores mCampaign and onCreate reads it back.
     */
    private final static String CAMPAIGN_DATA = "CAMPAIGN_DATA";
    private Campaign mCampaign = null;
    /**
     * Ends up holding the headline of the last body text that has at least one paragraph, and
     * stays "" if no body text has one.
     */
    private String mTitle = "";
    private String mDetails = "";
    private String mMainTitle = "";
    private String mImageUrl;
    private LinearLayout mLinkLayout = null;
    private TextView mDetailView;
    /**
     * mLinkTitle and mLinkUrl are parallel arrays: entry i of each comes from the same
     * campaign-level link, and i is the tag on the matching link row.
     */
    private String[] mLinkTitle = null;
    private String[] mLinkUrl = null;

    /**
     * The tag set in initLinkView is a boxed Integer row index, so the cast unboxes it and
     * openLink reads the URL at that index in mLinkUrl.
     */
    private final View.OnClickListener mOnLinkClickListener = view -> openLink((int) view.getTag());

    @Override
    protected CharSequence getTitle() {
        // Returns the shared offers string, not the campaign's own headline.
        return getActivity().getResources().getString(com.selravik.vision.R.string.home_offers);
    }

    private void openLink(final int id) {
        // The event is tracked with the raw URL, while the page that opens gets the URL with the
        // tracking id appended.
        UsageTracker.i().trackExitAppForCampaign(mLinkUrl[id], mCampaign);

        ChromeCustomTabsHelper.openUrl(getActivity(), UsageTracker.i().appendTrackingIdToLinkToCampaignLink(mLinkUrl[id]));
    }

    /**
     * Wraps each paragraph of a body text in <p> tags, removes {0}, swaps {n} for an anchor to the
     * n-th link of that same body text and joins the results. For example, the paragraph "See {1}"
     * with one link named "Shop" to "u" becomes <p>See <a href="u" ...>Shop</a></p>. Returns ""
     * when the body text list is null.
     */
    private String getCampaignParagraph() {
        StringBuilder paragraphstr = new StringBuilder();
        final StringBuilder result = new StringBuilder();
        String rText = "";
        if (mCampaign.getBodyTextList() == null) {
            Timber.e("Error creating paragraph");
            return "";
        }

        for (final BodyText text : mCampaign.getBodyTextList().getBodyText()) {
            if (text.getParagraphList() != null && text.getParagraphList().getParagraph() != null) {
                // Cleared for each body text so that paragraphs of earlier body texts are not
                // repeated in later output.
                paragraphstr.setLength(0);
                for (final Paragraph paragraph : text.getParagraphList().getParagraph()) {
                    paragraphstr.append("<p>");
                    paragraphstr.append(paragraph.getParagraphText());
                    paragraphstr.append("</p>");
                }
                rText = paragraphstr.toString();
                rText = rText.replace("{0}", "");

                // Replace each {n} placeholder with an HTML link to the n-th link of the body text
                int index = 1;
                if (text.getLinkList() != null && text.getLinkList().getLink() != null && !text.getLinkList().getLink().isEmpty()) {
                    for (final Link link : text.getLinkList().getLink()) {
                        // index grows for every link, even when its placeholder is absent or the
                        // link lacks a name or URL, so link k always maps to {k}. String.replace
                        // swaps every occurrence, and a placeholder whose link is incomplete stays
                        // as literal text.
                        if (rText.contains("{" + index + "}")) {
                            if (link.getLinkName() != null && link.getLinkUrl() != null) {
                                rText = rText.replace("{" + index + "}", "<a  href=\"" + link.getLinkUrl() + "\" style=\"text-decoration: none\">" + link.getLinkName() + "</a>");
                            }
                        }
                        index += 1;
                    }
                }

                result.append(rText);
            } else {
                // A body text without paragraphs adds nothing to the result and is only logged.
                Timber.e("Error creating paragraph using BodyText: %s", text);
            }
        }
        return result.toString();
    }

    /**
     * Copies the image URL and main headline and resets mDetails. Any exception, such as one from
     * a null body text list, is logged and stops the loop, so fields set before the failure keep
     * their values.
     */
    public void setCampaign(final Campaign data) {
        mCampaign = data;
        mImageUrl = mCampaign.getImageUrl();
        mMainTitle = mCampaign.getMainHeadline();
        mDetails = "";

        try {
            int numOfParagraph;
            final int numOfBodyText = mCampaign.getBodyTextList().getBodyText().size();
            for (int i = 0; i < numOfBodyText; i++) {
                final BodyText bodyText = mCampaign.getBodyTextList().getBodyText().get(i);
                numOfParagraph = bodyText.getParagraphList() != null && bodyText.getParagraphList().getParagraph() != null
                        ? bodyText.getParagraphList().getParagraph().size() : 0;
                // Assigns the same headline once per paragraph, so the net effect is that mTitle
                // takes this body text's headline only when it has paragraphs.
                for (int j = 0; j < numOfParagraph; j++) {
                    mTitle = mCampaign.getBodyTextList().getBodyText().get(i).getBodyTextHeadline();
                }
                // The arrays are rebuilt from the campaign-level link list inside the body-text
                // loop, so they are filled only when at least one body text exists, and every pass
                // gives the same result.
                if (mCampaign.getLinkList() != null && mCampaign.getLinkList().getLink() != null) {
                    final List<Link> linkList = mCampaign.getLinkList().getLink();
                    mLinkTitle = new String[linkList.size()];
                    mLinkUrl = new String[linkList.size()];
                    for (int j = 0; j < linkList.size(); j++) {
                        mLinkTitle[j] = linkList.get(j).getLinkName();
                        mLinkUrl[j] = linkList.get(j).getLinkUrl();
                    }
                }
            }
        } catch (final Exception e) {
            Timber.e(e, "Setting campaign data failed");
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(CAMPAIGN_DATA)) {
            mCampaign = (Campaign) savedInstanceState.getSerializable(CAMPAIGN_DATA);
            // Runs setCampaign again so the derived fields are rebuilt after the fragment is
            // recreated.
            setCampaign(mCampaign);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Campaign must be Serializable, because onCreate casts the value read back under this
        // key.
        outState.putSerializable(CAMPAIGN_DATA, mCampaign);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.campaign_view_fragment_layout, container, false);
        final ImageView campaignImageView = view.findViewById(R.id.campaign_icon);
        final TextView titleView = view.findViewById(R.id.campaign_hidden_title);
        final TextView headerView;
        mLinkLayout = view.findViewById(R.id.compaign_link_layout);
        // Stays hidden unless initLinkView runs, which happens only when the campaign has links.
        mLinkLayout.setVisibility(View.GONE);

        Timber.i("Width: %d, Height: %d", campaignImageView.getLayoutParams().width, campaignImageView.getLayoutParams().height);
        // On phones the image height is set to the screen width, while tablets keep the height
        // from the layout.
        if (!UiUtil2.isTablet(getActivity())) {
            campaignImageView.getLayoutParams().height = (int) UiUtil2.getScreenWidth(getActivity());
            campaignImageView.requestLayout();
        }

        ImageLoader.loadImageAsync(getActivity(), campaignImageView, mImageUrl);

        ((TextView) view.findViewById(R.id.campaign_title)).setText(UiUtil2.fromHtml(mTitle));
        headerView = view.findViewById(R.id.campaign_header);
        headerView.setText(UiUtil2.fromHtml(mMainTitle));
        // The header text is set but the view stays hidden.
        headerView.setVisibility(View.GONE);
        mDetailView = view.findViewById(R.id.campaign_details);
        mDetailView.setClickable(true);
        mDetailView.setMovementMethod(LinkMovementMethod.getInstance());
        UiUtil2.setHiddenTitle(getActivity(), titleView, mCampaign);

        // Link rows are built only when setCampaign found at least one campaign-level link.
        if (mLinkTitle != null && mLinkTitle.length > 0) {
            initLinkView();
        }

        // The host must be an AppCompatActivity for this cast to hold. Its action bar becomes this
        // layout's toolbar, and the back icon calls onBackPressed.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        final Toolbar toolbar = view.findViewById(com.selravik.kompis.ar.R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(com.selravik.vision.R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(view1 -> activity.onBackPressed());
        return view;
    }

    /**
     * Puts a ClickableSpan over the same range and with the same flags as the URLSpan, then
     * removes the URLSpan, so taps go through tracking and a custom tab instead of the default URL
     * handling. The URL is trimmed before use.
     */
    private void makeLinkClickable(final SpannableStringBuilder strBuilder, final URLSpan span) {
        final int start = strBuilder.getSpanStart(span);
        final int end = strBuilder.getSpanEnd(span);
        final int flags = strBuilder.getSpanFlags(span);
        final ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(@NonNull final View view) {
                UsageTracker.i().trackExitAppForCampaign(span.getURL().trim(), mCampaign);
                ChromeCustomTabsHelper.openUrl(getActivity(), UsageTracker.i().appendTrackingIdToLinkToCampaignLink(span.getURL().trim()));
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    private void setTextViewHTML(final TextView text, final String html) {
        final CharSequence sequence = UiUtil2.fromHtml(html);
        final SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // Collects every URLSpan across the whole parsed text so that each one is replaced.
        final URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            makeLinkClickable(strBuilder, span);
        }
        text.setText(strBuilder);
        text.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The campaign view is reported only when UsageTracker flags a back press.
        if (UsageTracker.i().isBackPressed()) {
            UsageTracker.i().viewCampaignDetails(mCampaign, false);
        }

        // mCampaign must already be set, through setCampaign or a restore, because
        // getCampaignParagraph dereferences it.
        mDetails = getCampaignParagraph();

        final Spannable correctedText = UiUtil2.removeUnderlines(Spannable.Factory.getInstance().newSpannable(mDetails));
        setTextViewHTML(mDetailView, correctedText.toString());
    }

    /**
     * Adds one inflated row per link title, with its index as tag and the shared click listener.
     * Rows are appended to mLinkLayout without clearing it first.
     */
    private void initLinkView() {
        mLinkLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < mLinkTitle.length; i++) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.campaign_link_item, mLinkLayout, false);
            final TextView linkTextView = view.findViewById(R.id.title);
            linkTextView.setText(mLinkTitle[i]);
            view.setOnClickListener(mOnLinkClickListener);
            view.setClickable(true);
            view.setTag(i);

            mLinkLayout.addView(view);
        }
    }
}
