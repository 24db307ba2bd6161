package com.selravik.kompis.base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import timber.log.Timber;

/**
 * Opens web pages outside the app, in the device's browser.
 */
public final class ChromeCustomTabsHelper {

    private ChromeCustomTabsHelper() {
    }

    /**
     * Opens the URL in the browser. An empty URL opens nothing; a URL without scheme is taken as https.
     */
    public static void openUrl(final Context context, final String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        String address = url.trim();
        Uri uri = Uri.parse(address);
        if (uri.getScheme() == null) {
            uri = Uri.parse("https://" + address);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "No browser for %s", uri);
        }
    }
}
