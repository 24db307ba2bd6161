/*
 * Shows one URL in a WebView under a toolbar with a close cross, with JavaScript and zoom enabled
 * and a spinner while pages load. onCreate reads the URL and the track flag from intent extras,
 * clears all cookies, then either configures the WebView and loads the URL on a fresh start or
 * configures it and restores its saved state after recreation. InternalWebViewClient reports page
 * start, finish, errors and outside-app loads back through the listener methods, which show or
 * hide the spinner. Back and the home button both finish the activity instead of moving through
 * the WebView's history.
 */
package com.selravik.kompis;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.selravik.kompis.base.analytics.AnalyticsWebInterface;

import timber.log.Timber;

/**
 * Activity to open a url inside a webview.
 */
public class InternalWeBViewActivity extends BaseActivity implements InternalWebViewClient.OnPageChangeEventListener {

    /**
     * Bundle key, url string value  - url to be opened
     */
    public static final String OPEN_URL = "OPEN_URL";
    /**
     * Intent extra key; when true the toolbar shows the track-your-order title, otherwise an empty
     * title.
     */
    public static final String IS_TRACK_URL = "IS_TRACK_URL";

    /**
     * Cookie manager instance member to manage cookies
     */
    private CookieManager mCookieManager;
    /**
     * Webview instance member
     */
    private WebView mWebView = null;
    /**
     * Url String to open
     */
    private String urlToOpen;
    /**
     * Holds value of success of transaction
     */
    private boolean isSuccess = false;
    /**
     * View that displays a loading spinner
     */

    private View mLoadingView;
    private boolean isTrackUrl;

    /**
     * Holds a boolean if from where the webview is openned
     */
    private boolean isClickOnHyperlinkText = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.selravik.vision.R.layout.slider_internal_webview);

        if (getIntent() != null) {
            if (getIntent().hasExtra(OPEN_URL)) {
                urlToOpen = getIntent().getStringExtra(OPEN_URL);
            }

            if (getIntent().hasExtra(IS_TRACK_URL)) {
                isTrackUrl = getIntent().getBooleanExtra(IS_TRACK_URL, false);
            }
        }

        setSupportActionBar((Toolbar) findViewById(com.selravik.kompis.ar.R.id.toolbar));

        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(com.selravik.vision.R.drawable.ic_cross_vector);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        mLoadingView = findViewById(com.selravik.vision.R.id.purchase_spinner);

        if (actionBar != null) {
            if (isTrackUrl) {
                actionBar.setTitle(getString(com.selravik.vision.R.string.track_your_order));
            } else {
                actionBar.setTitle("");
            }

        }
        mWebView = findViewById(com.selravik.vision.R.id.webview);
        mCookieManager = CookieManager.getInstance();
        // Runs on every creation, including recreation, so each open starts without earlier
        // cookies; the removal is asynchronous and its callback only logs.
        mCookieManager.removeAllCookies(value -> Timber.d("Checkout removeAllCookies"));

        // After recreation the URL is not loaded again; configureWebView runs first so the
        // restored page uses the same settings, client and JavaScript interface.
        if (savedInstanceState == null) {
            launchCheckoutUrl();
        } else {
            configureWebView();
            mWebView.restoreState(savedInstanceState);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Configures the webview and loads the url
     */
    private void launchCheckoutUrl() {
        configureWebView();
        // urlToOpen stays null when the OPEN_URL extra was missing.
        mWebView.loadUrl(urlToOpen);
    }

    /**
     * Configures the webview
     */
    private void configureWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // A new client on each call, with this activity as listener, so page events reach
        // onPageLoadStart, onPageLoadFinish, onReceivedError and onPageLoadOutsideApp.
        final InternalWebViewClient mWebViewClient = new InternalWebViewClient();
        mWebViewClient.setListener(this);

        mCookieManager.setAcceptCookie(true);
        // Third-party cookies are accepted for this WebView as well as first-party ones.
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);


        mWebView.setWebViewClient(mWebViewClient);

        /**
         * Enable it if needed to log webview states
         */
        WebView.setWebContentsDebuggingEnabled(false);

        // Makes an AnalyticsWebInterface object reachable from page JavaScript under the name
        // AnalyticsWebInterface.
        mWebView.addJavascriptInterface(new AnalyticsWebInterface(), "AnalyticsWebInterface");

    }


    private void closeWebView() {
        finish();
    }

    /**
     * Dismisses the webview's spinner
     */
    private void dismissLoader() {
        if (mLoadingView != null) {
            if (mLoadingView.getVisibility() == View.VISIBLE) {
                mLoadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen rather than going back in the WebView's history.
        closeWebView();
    }

    /**
     * Saves the webview state.
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written into the same bundle that onCreate later passes to restoreState.
        mWebView.saveState(outState);
    }

    @Override
    protected void onPause() {
        // The WebView is paused before super.onPause and resumed after super.onResume.
        mWebView.onPause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    /**
     * Called when a page starts loading
     *
     * @param url
     */
    @Override
    public void onPageLoadStart(final String url) {
        /**
         * Shows spinner
         */
        mLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Called when a page finished loading
     *
     * @param url
     */
    @Override
    public void onPageLoadFinish(final String url) {
        dismissLoader();
    }

    /**
     * Kills this activity
     */
    private void backToCart() {
        finish();
    }

    @Override
    public void onReceivedError(final int errorCode, final String description, final String failingUrl) {
        Timber.w("onReceivedError error code %s  desc %s failing url %s", errorCode, description, failingUrl);
        // Errors are only logged and the spinner hidden; the activity stays open.
        dismissLoader();
    }

    private void showErrorAndStopCheckOut() {

    }

    /**
     * Called when an url is opened outside the app
     */
    @Override
    public void onPageLoadOutsideApp(String url) {
        // Hides the spinner when a link is handed off outside the app, since no page finish
        // follows in this WebView.
        dismissLoader();
    }


}
