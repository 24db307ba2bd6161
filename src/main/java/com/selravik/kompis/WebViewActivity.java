/*
 * Shows the URL from the "extra_purchase_uri" extra in a WebView with JavaScript and zoom turned
 * on. The title comes from the "title" extra when given, otherwise from the host of each finished
 * page. The loading spinner hides on the first page finish or load error. The back key steps back
 * through page history, while the toolbar close icon goes back one page and then finishes. WebView
 * history is saved and restored across recreation, and the activity result stays RESULT_CANCELED.
 */
package com.selravik.kompis;

import android.app.Activity;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class WebViewActivity extends BaseActivity {

    private WebView mWebView = null;
    private String mWebUrl;
    private View mLoadingView;
    /**
     * True once a "title" extra has been applied; it stops onPageFinished from replacing that
     * title with the page host.
     */
    private boolean mHeaderLabelSet = false;

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // Returning false keeps every link loading inside this WebView rather than passing it
            // to another app.
            return false;
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            if (!mHeaderLabelSet) {
                final String host = getHost(url);
                if (host != null) {
                    setTitle(host);
                }
            }
            hideLoadingView();
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            // Every SSL error cancels the load, so such pages are not shown; only a warning is
            // logged.
            handler.cancel();
            Timber.w("onReceivedSslError");
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Timber.w("onReceivedError error code %s  desc %s failing url %s", errorCode, description, failingUrl);
            // The spinner is hidden on errors too, so a failed load does not leave it showing.
            hideLoadingView();
        }
    }

    private static String getHost(final String url) {
        String host = null;
        if (TextUtils.isEmpty(url)) {
            Timber.e("Parsing Url failed, URL: %s", url);
        } else {
            // URLs without a host (e.g. about:blank) yield null
            host = Uri.parse(url).getHost();
            if (host != null) {
                host = host.replace("www.", "");
            }
            if (!TextUtils.isEmpty(host) && host.length() >= 2) {
                host = Character.toUpperCase(host.charAt(0)) + host.substring(1);
            }
        }

        return host;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.selravik.ikano.store.R.layout.activity_ec_webview);
        // Set up front so every exit reports cancelled.
        setResult(Activity.RESULT_CANCELED);
        final Toolbar toolbar = (Toolbar) findViewById(com.selravik.kompis.ar.R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(com.selravik.vision.R.drawable.ic_cross_vector);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mWebUrl = getIntent().getStringExtra("extra_purchase_uri");
        Timber.d("Purchase URI: %s ", mWebUrl);
        mLoadingView = findViewById(com.selravik.vision.R.id.purchase_spinner);
        if (getIntent().hasExtra("title")) {
            mHeaderLabelSet = true;
            if (actionBar != null) {
                actionBar.setTitle(getIntent().getStringExtra("title"));
            }
        }
        final WebViewClient webViewClient = new MyWebViewClient();
        mWebView = (WebView) findViewById(com.selravik.vision.R.id.webview);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(new WebChromeClient());
        // A fresh start applies the settings and loads mWebUrl. On recreation the same settings
        // are reapplied and restoreState brings back the saved history instead of reloading.
        if (savedInstanceState == null) {
            initUI();
        } else {
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setBuiltInZoomControls(true);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.restoreState(savedInstanceState);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closeWebView();
        }
        // Returning true marks every menu item as handled, not only home.
        return true;
    }

    private void initUI() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        if (mWebUrl != null) {
            final Map<String, String> headers = new HashMap<>();
            // Sent as an extra HTTP request header named "connectionTimeout" with the initial page
            // request.
            headers.put("connectionTimeout", "40000");

            mWebView.loadUrl(mWebUrl, headers);
        } else {
            Timber.w("incorrect URL");
        }
    }

    private void closeWebView() {
        // Steps back one page but still pauses and finishes, so the close icon always leaves the
        // activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
        mWebView.onPause();
        finish();
    }

    private void hideLoadingView() {
        if (mLoadingView != null) {
            if (mLoadingView.getVisibility() == View.VISIBLE) {
                mLoadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            mWebView.onPause();
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView history into outState for restoreState in onCreate.
        mWebView.saveState(outState);
    }

    @Override
    protected void onPause() {
        // The WebView is paused before the activity and resumed after it in onResume.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();

    }
}
