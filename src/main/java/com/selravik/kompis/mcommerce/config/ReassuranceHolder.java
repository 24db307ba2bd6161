/*
 * Serializable value for one reassurance entry, built by ConfigModel.toHolder only when the title
 * and text are non-empty. It shows the text with the matching phrase in bold and opens the text
 * link when clicked.
 */
package com.selravik.kompis.mcommerce.config;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;

import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReassuranceHolder implements Serializable {
    private final String mTitle;
    private final String mText;
    private final String mImageUrl;
    private final String mTextUrl;
    private final String mTextUrlMatch;
    private final ArrayList<String> mLogoTypeUrls;

    public ReassuranceHolder(final String title,
                             final String text,
                             final String imageUrl,
                             final String textUrl,
                             final String textUrlMatch,
                             final ArrayList<String> logoTypeUrls) {
        mTitle = title;
        mText = text;
        mImageUrl = imageUrl;
        mTextUrl = textUrl;
        mTextUrlMatch = textUrlMatch;
        mLogoTypeUrls = logoTypeUrls;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTextUrl() {
        return mTextUrl;
    }

    /**
     * Bolds only the first occurrence of mTextUrlMatch: for text "Read our terms here" and match
     * "terms", indexOf gives 9 and the span covers 9 to 14. When the match is empty or not found,
     * the text comes back plain.
     */
    public SpannableString getTextToShow() {
        if (StringUtil.isEmpty(mTextUrlMatch)) {
            return new SpannableString(mText);
        }

        int start = mText.indexOf(mTextUrlMatch);
        SpannableString result = new SpannableString(mText);

        if (start >= 0) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the phrase from turning
            // bold.
            result.setSpan(new StyleSpan(Typeface.BOLD),
                           start,
                           start + mTextUrlMatch.length(),
                           Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return result;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public List<String> getLogoTypeUrls() {
        return mLogoTypeUrls;
    }

    /**
     * Does nothing when no link is set; otherwise opens mTextUrl with the clicked view's context.
     */
    public void onTextClicked(final View view) {
        if (StringUtil.isEmpty(mTextUrl)) {
            return;
        }

        ChromeCustomTabsHelper.openUrl(view.getContext(), mTextUrl);
    }
}
