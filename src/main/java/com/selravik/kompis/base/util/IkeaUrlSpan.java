package com.selravik.kompis.base.util;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A link that opens its URL in the browser.
 */
public class IkeaUrlSpan extends TouchableSpan {

    private final String mUrl;

    public IkeaUrlSpan(final String url) {
        mUrl = url;
    }

    @Override
    public void onClick(@NonNull final View widget) {
        ChromeCustomTabsHelper.openUrl(widget.getContext(), mUrl);
    }
}
