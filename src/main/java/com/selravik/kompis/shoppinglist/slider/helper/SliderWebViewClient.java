/*
 * WebViewClient that reports page start, page finish and load errors to one optional listener, and
 * passes links that are not web pages to other apps. shouldOverrideUrlLoading lets the WebView
 * load http and https itself. For any other scheme it starts an ACTION_VIEW intent, logs if no app
 * handles it, and reports the link as opened outside the app. Every callback checks the listener
 * for null, so the client works when no listener is set, and setListener replaces any earlier
 * listener.
 */
package com.selravik.kompis.shoppinglist.slider.helper;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import timber.log.Timber;

/**
 * Tells its listener when a page starts and finishes loading or fails. Links that are not web pages
 * (mail, phone, app links) open outside the app.
 */
public class SliderWebViewClient extends WebViewClient {

    private OnPageChangeEventListener mListener;

    public void setListener(final OnPageChangeEventListener listener) {
        mListener = listener;
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mListener != null) {
            mListener.onPageLoadStart(url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        final Uri uri = request.getUrl();
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            // Returning false lets the WebView load the web page itself.
            return false;
        }
        try {
            // FLAG_ACTIVITY_NEW_TASK allows the start even when the view's context is not an
            // activity.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // The failure is only logged. The method still reports the link and returns true, so
            // the WebView never tries to load the scheme itself.
            Timber.w(e, "No app opens %s", uri);
        }
        if (mListener != null) {
            mListener.onPageLoadOutsideApp(uri.toString());
        }
        return true;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        if (mListener != null) {
            mListener.onPageLoadFinish(url);
        }
    }

    /**
     * Only this four-argument error callback is forwarded to the listener.
     */
    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (mListener != null) {
            mListener.onReceivedError(errorCode, description, failingUrl);
        }
    }

    public interface OnPageChangeEventListener {
        void onPageLoadStart(String url);

        void onPageLoadFinish(String url);

        void onPageLoadOutsideApp(String url);

        void onReceivedError(int errorCode, String description, String failingUrl);
    }
}
