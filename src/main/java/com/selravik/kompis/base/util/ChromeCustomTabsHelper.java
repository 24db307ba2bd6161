package com.selravik.kompis.base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import timber.log.Timber;

/**
 * Opens web pages outside the app, in the device's browser. An activity can keep the browser's
 * custom tabs service bound while it is started, so that pages open faster.
 */
public final class ChromeCustomTabsHelper {

    private static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";

    private ServiceConnection mConnection;

    public ChromeCustomTabsHelper() {
    }

    /**
     * Binds the custom tabs service of the browser that has one; nothing happens without such a browser.
     */
    public void bindCustomTabsService(final Activity activity) {
        if (mConnection != null) {
            return;
        }
        final Intent service = new Intent(ACTION_CUSTOM_TABS_CONNECTION);
        final ResolveInfo info = activity.getPackageManager().resolveService(service, 0);
        if (info == null || info.serviceInfo == null) {
            return;
        }
        service.setPackage(info.serviceInfo.packageName);
        final ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(final ComponentName name, final IBinder binder) {
                Timber.d("Custom tabs service connected: %s", name);
            }

            @Override
            public void onServiceDisconnected(final ComponentName name) {
                activity.unbindService(this);
                mConnection = null;
            }
        };
        if (activity.bindService(service, connection, Context.BIND_AUTO_CREATE)) {
            mConnection = connection;
        }
    }

    public void unbindCustomTabsService(final Activity activity) {
        if (mConnection != null) {
            activity.unbindService(mConnection);
            mConnection = null;
        }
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
