/*
 * Hosts a web checkout in a WebView and drives it from the page events that CheckoutWebViewClient
 * reports back through OnPageChangeEventListener. On a fresh start it clears old cookies,
 * configures the WebView (which also sets session, family-number and language cookies and attaches
 * the client), and then loads the checkout URL from remote config. On recreation it restores the
 * WebView history from the saved bundle instead of loading the URL again. Each finished URL is
 * matched against fixed markers to decide whether to finish, show an error, mark the order done
 * and reset the cart, or report progress to analytics. After a successful order it may launch the
 * in-app review flow, and it routes file downloads through a storage-permission check.
 */
package com.selravik.kompis.checkout

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.selravik.kompis.BaseActivity
import com.selravik.kompis.IkeaApplication
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.analytics.AnalyticsWebInterface
import com.selravik.kompis.base.user.model.User
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.AppPreferenceManager
import com.selravik.kompis.base.util.AppRemoteConfig
import com.selravik.kompis.base.util.CustomPopUp
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager
import com.selravik.vision.R
import timber.log.Timber
import java.io.File
import java.net.URI
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Calendar

/**
 * This class will be responsible to launch the checkout web view
 * and will have checkout pages
 */
@Suppress("DEPRECATION")
class KnowItCheckoutActivity : BaseActivity(), CheckoutWebViewClient.OnPageChangeEventListener {
    private var reviewManager: ReviewManager? = null
    private var reviewInfo: ReviewInfo? = null
    private var mWebView: WebView? = null
    private var baseCheckoutUrl = ""
    private var mLoadingView: View? = null
    private var mCookieManager: CookieManager? = null
    private var tvShoppingBagReady: TextView? = null
    private var familyNumberValue = ""
    private var familyNumberKey = "family-number-"
    /**
     * Starts true and is cleared on the first thank-you page, so each activity instance schedules
     * the delayed review check at most once.
     */
    private var isOrderSuccess = true
    private var downloadMangerForCheckout: DownloadMangerForCheckout? = null
    private val storagePermissionRequest = 111
    private var isClickOnHyperlinkText = false
    /**
     * Set by a thank-you or fail checkout page; once true, Back, Up and page exit finish at once
     * without the cancel dialog.
     */
    private var isSuccess: Boolean = false

    companion object {
        /**
         * Kept in the companion object so other code can read it without an instance; it is true
         * between onStart and onStop.
         */
        var isCheckoutInProgress = false
    }

    override fun onStart() {
        super.onStart()
        isCheckoutInProgress = true
    }

    override fun onStop() {
        super.onStop()
        isCheckoutInProgress = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.selravik.ikano.store.R.layout.activity_ec_webview)
        // Stays cancelled unless something else sets a result before the activity finishes.
        setResult(Activity.RESULT_CANCELED)
        initReviews()
        setSupportActionBar(findViewById(com.selravik.kompis.ar.R.id.toolbar))
        supportActionBar?.run {
            setHomeAsUpIndicator(R.drawable.ic_cross_vector)
            setDisplayHomeAsUpEnabled(true)
        }
        intent?.run {
            getStringExtra("FAMILY_NUMBER")?.run {
                familyNumberValue = this
            }
        }
        mLoadingView = findViewById(R.id.purchase_spinner)
        tvShoppingBagReady = findViewById(com.selravik.ikano.store.R.id.shopping_bag_ready)
        baseCheckoutUrl = AppRemoteConfig.getInstance().getANDROID_CHECKOUT_URL()
        supportActionBar?.run {
            setTitle(R.string.checkout_title)
        }
        mWebView = findViewById(R.id.webview)
        mCookieManager = CookieManager.getInstance()
        // Removal runs asynchronously and only logs when done; it clears cookies left from an
        // earlier session before configureWebView sets new ones.
        mCookieManager?.removeAllCookies { Timber.d("Checkout removeAllCookies") }
        // Only a fresh start loads the checkout page; after recreation the WebView and cookies are
        // configured again and the page history comes from the saved bundle.
        if (savedInstanceState == null) {
            launchCheckoutUrl()
        } else {
            configureWebView()
            mWebView?.restoreState(savedInstanceState)
        }
        // Registered in both branches, so downloads keep working after recreation too.
        downloadQRCode()
        // A VIEW intent whose data string contains "ph" forces a reload of the page that was just
        // loaded or restored.
        if (Intent.ACTION_VIEW == intent.action && intent.data.toString().contains("ph")) {
            mWebView?.reload()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up follows the same three-way policy as onBackPressed; true is returned for every item,
        // so no menu selection reaches the superclass.
        if (item.itemId == android.R.id.home) {
            when {
                isSuccess -> {
                    finish()
                }
                isClickOnHyperlinkText -> {
                    isClickOnHyperlinkText = false
                    closeWebView()
                }
                else -> {
                    confirmGoBack()
                }
            }
        }
        return true
    }

    /**
     * Logged-in users send their own checkout session key and everyone else sends the guest key;
     * either way the string goes through splitCookie.
     */
    private fun setUserCookies() {
        val userModel: User = UserService.getInstance().user
        if (userModel.isLoggedIn) {
            splitCookie(userModel.sessionKeyForCheckout + ",")
        } else {
            splitCookie(UserService.getInstance().guestSessionKeyForCheckout + ",")
        }
    }

    /**
     * Splits the key on "::::" first and falls back to the remote-config delimiter if that gives
     * fewer than four pieces. For example, "a=1::::b=2::::c=3::::d=4," gives four cookies, while
     * "a=1;b=2," gives one and is split again. Both delimiters are compiled as regular
     * expressions.
     */
    private fun splitCookie(sessionKey: String) {
        var delimeter = "::::"
        var cookies: Array<String> = sessionKey.split(delimeter.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (cookies.size < 4) {
            delimeter = AppRemoteConfig.getInstance().irwCookieDelimetar
            cookies = sessionKey.split(delimeter.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        }
        if (cookies.isNotEmpty()) {
            cookies.forEach { cookie ->
                if (cookie.contains("IRWStats.trailingTag") && AppRemoteConfig.getInstance().isTralingTagEncoded) {
                    try {
                        Timber.d("User cookie : %s", URLEncoder.encode(cookie, StandardCharsets.UTF_8.toString()))
                        val nameEnd = cookie.indexOf('=') + 1
                        mCookieManager?.setCookie("https://store.example", cookie.substring(0, nameEnd) + URLEncoder.encode(cookie.substring(nameEnd), StandardCharsets.UTF_8.toString()))
                    } catch (e: Exception) {
                        Timber.d(e)
                    }
                } else {
                    Timber.d("User cookie : %s", cookie)
                    mCookieManager?.setCookie("https://store.example", cookie)
                }
            }
        }
        // The family-number cookie name is the "family-number-" prefix plus the country code, and
        // it is set only when the intent supplied a number.
        if (!TextUtils.isEmpty(familyNumberValue)) {
            val familyNumberCookieKey = familyNumberKey + AppConfigManager.getInstance().getCountryCode()
            mCookieManager?.setCookie(".store.example", "$familyNumberCookieKey=$familyNumberValue")
        }
        // These cookies go to the dot-prefixed domain, so every subdomain receives them.
        mCookieManager?.setCookie(".store.example", "webview=true")
        val languageCode = AppConfigManager.getInstance().getLanguageCode()
        mCookieManager?.setCookie(".store.example", "MP_LANG" + "=" + languageCode)
    }

    /**
     * The bag-ready label shows until onPageLoadStart hides it when the first page begins loading.
     */
    private fun launchCheckoutUrl() {
        configureWebView()
        mWebView?.loadUrl(baseCheckoutUrl)
        tvShoppingBagReady?.visibility = View.VISIBLE
    }

    /**
     * Cookies are set here, after cookies are accepted and before any loadUrl, so the first
     * checkout request carries them. Debugging of web contents is enabled only when the app build
     * is debuggable.
     */
    private fun configureWebView() {
        mWebView?.settings?.javaScriptEnabled = true
        mWebView?.settings?.setSupportZoom(true)
        mWebView?.settings?.builtInZoomControls = true
        mWebView?.settings?.displayZoomControls = false
        mWebView?.settings?.useWideViewPort = true
        mWebView?.settings?.loadWithOverviewMode = true
        mWebView?.settings?.domStorageEnabled = true
        if (WebViewFeature.isFeatureSupported(WebViewFeature.PAYMENT_REQUEST)) {
            WebSettingsCompat.setPaymentRequestEnabled(mWebView?.settings, true)
        }
        val webViewClient = CheckoutWebViewClient()
        webViewClient.setListener(this, applicationContext)
        mCookieManager?.setAcceptCookie(true)
        setUserCookies()
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true)
        mWebView?.webViewClient = webViewClient
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        // Exposes an AnalyticsWebInterface object to page JavaScript under that same name.
        mWebView?.addJavascriptInterface(AnalyticsWebInterface(), "AnalyticsWebInterface")
    }

    /**
     * Steps back through WebView history while there is any, and only then leaves the activity.
     */
    private fun closeWebView() {
        if (mWebView?.canGoBack() == true) {
            mWebView?.goBack()
        } else {
            finish()
        }
    }

    /**
     * Does nothing when the spinner is already hidden; otherwise it hides both the spinner and the
     * bag-ready label.
     */
    private fun dismissLoader() {
        mLoadingView?.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
                tvShoppingBagReady!!.visibility = View.GONE
            }
        }
    }

    override fun onBackPressed() {
        when {
            isSuccess -> {
                finish()
            }
            isClickOnHyperlinkText -> {
                isClickOnHyperlinkText = false
                closeWebView()
            }
            else -> {
                confirmGoBack()
            }
        }
    }

    /**
     * Asks the user to confirm cancelling checkout. The dialog can't be cancelled, so the user has
     * to press a button. The primary "stay" handler is empty, so only the secondary "yes, cancel"
     * button finishes the activity.
     */
    private fun confirmGoBack() {
        val builder = CustomPopUp.CustomPopUpBuilder(
            this@KnowItCheckoutActivity, getString(R.string.no_stay),
            getString(R.string.do_you_want_to_cancel)
        )
        builder.setBodyText(getString(R.string.cancel_msg))
        builder.setSecondaryButtonText(getString(R.string.yes_Cancel))
        builder.setCancelable(false)
        builder.setListener(object : CustomPopUp.CustomPopupClickListenerAdapter() {
            override fun onPrimaryBtnClick() {
            }

            override fun onSecondaryBtnClick() {
                finish()
            }
        })
        builder.build().show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the WebView history into the same bundle that onCreate passes to restoreState.
        mWebView?.saveState(outState)
    }

    override fun onPause() {
        // The WebView is paused before the activity and resumed after it.
        mWebView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mWebView?.onResume()
    }


    override fun onPageLoadStart(url: String?) {
        mLoadingView?.visibility = View.VISIBLE
        tvShoppingBagReady?.visibility = View.GONE
    }

    /**
     * Called by the client when the page signals an exit; after a terminal page it finishes
     * directly, otherwise it asks for confirmation.
     */
    override fun onPageExit() {
        if (isSuccess)
            finish()
        else
            confirmGoBack()
    }

    /**
     * The checks run in order and the first match wins. A null URL is treated as an empty string,
     * which falls to the analytics branch. A URL containing "aspxerrorpath" only shows a toast,
     * and a "?_ga=" URL closes the activity.
     */
    override fun onPageLoadFinish(urlString: String?) {
        dismissLoader()
        (urlString ?: "").run {
            if (contains("aspxerrorpath")) {
                showErrorAndStopCheckOut()
            } else if (this.contains("?_ga=")) {
                backToCart()
            } else if (this.contains("checkout")) {
                // For example, ".../checkout/thankyou" marks success and resets the cart, while
                // ".../checkout/payment-fail" marks success without touching the cart.
                if (this.contains("thankyou")) {
                    isSuccess = true
                    resetBag()
                    if (isOrderSuccess) {
                        isOrderSuccess = false
                        // After a 4-second delay, the success counter is raised only when in-app
                        // rating is enabled, and then the review rules are checked.
                        Handler().postDelayed(
                            {
                                if (AppRemoteConfig.getInstance().isInAppRatingReviewEnabled) {
                                    AppPreferenceManager.getInstance().inAppRatingOrderSuccessCount = AppPreferenceManager.getInstance().inAppRatingOrderSuccessCount + 1
                                    shouldAskForReview()
                                }
                            }, 4000
                        )
                    }
                } else if (this.contains("fail")) {
                    isSuccess = true
                }
            } else {
                //track checkout progress on page change
                try {
                    // Reports the last path segment as the page name, so a path "/shop/delivery"
                    // is tracked as "delivery". URLs that fail to parse are caught and only
                    // printed.
                    val newURI = URI(this)
                    val pagename: String = File(newURI.path).name
                    Timber.d("on page load finish %s", pagename)
                    AnalyticsWebInterface.trackCheckoutProgressAnalytics(pagename, "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun showErrorAndStopCheckOut() {
        // Shows a toast and keeps the activity open on the error page.
        UiUtil2.showCustomToast(R.string.please_do_checkout_later, IkeaApplication.getContext())
    }

    private fun backToCart() {
        finish()
    }

    private fun resetBag() {
        ShoppingCartManager.getInstance().reset()
    }

    /**
     * Errors are only logged and the spinner is removed; the page is left as the WebView shows it.
     */
    override fun onReceivedError(errorCode: Int, description: String?, failingUrl: String?) {
        Timber.w("onReceivedError error code %s  desc %s failing url %s", errorCode, description, failingUrl)
        dismissLoader()
    }

    /**
     * Hands URLs that the client treats as outside the app to whichever activity handles
     * ACTION_VIEW.
     */
    override fun onPageLoadOutsideApp(url: String?) {
        dismissLoader()
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    /**
     * Requests review info when the activity is created, so it is ready by the time an order
     * succeeds. If the request fails, reviewInfo stays null and askForReview does nothing.
     */
    private fun initReviews() {
        reviewManager = ReviewManagerFactory.create(this)
        val request: Task<ReviewInfo> = reviewManager!!.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            } else {
                Timber.e(task.exception!!.message)
            }
        }
    }

    private fun askForReview() {
        // The review flow launches only when review info has arrived; completion and failure are
        // only logged.
        reviewInfo?.run {
            val flow = reviewManager!!.launchReviewFlow(this@KnowItCheckoutActivity, reviewInfo!!)
            flow.addOnCompleteListener {
                Timber.i("Review success")
            }.addOnFailureListener {
                Timber.e("Some problem in asking for review")
            }
        }
    }

    //Show in App Review dialog
    private fun shouldAskForReview() {
        // The review is shown unless all three hold: a stored timestamp exists, fewer days have
        // passed since it than the remote threshold, and the stored success count is below the
        // remote count. Days are whole days from integer division, so 47 hours counts as 1. For
        // example, 3 days ago with a 30-day threshold and 2 of 5 orders is suppressed, while a
        // fifth order shows it. Showing resets the timestamp to now and the count to 0.
        try {
            var dayCount = 0L
            if (AppPreferenceManager.getInstance().getInAppRatingDayCount() > 0)
                dayCount = (Calendar.getInstance().timeInMillis - AppPreferenceManager.getInstance().getInAppRatingDayCount()) / (1000 * 60 * 60 * 24)

            val shouldDisplayReview = !(AppPreferenceManager.getInstance().getInAppRatingDayCount() != 0L && dayCount < AppRemoteConfig.getInstance().getInAppRatingDayCount().toInt() && AppPreferenceManager.getInstance().getInAppRatingOrderSuccessCount() < AppRemoteConfig.getInstance().getInAppRatingOrderSuccessCount().toInt())
            if (shouldDisplayReview) {
                askForReview()
                AppPreferenceManager.getInstance().setInAppRatingDayCount(Calendar.getInstance().timeInMillis)
                AppPreferenceManager.getInstance().setInAppRatingOrderSuccessCount(0)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Each download builds a new manager that replaces the previous one. Without permission the
     * download waits, and onRequestPermissionsResult starts the stored manager once permission is
     * granted.
     */
    private fun downloadQRCode() {
        mWebView?.setDownloadListener { fileURI, userAgent, contentDisposition, mimeType, _ ->
            run {
                try {
                    downloadMangerForCheckout = null
                    downloadMangerForCheckout = DownloadMangerForCheckout(this@KnowItCheckoutActivity, fileURI, userAgent, contentDisposition, mimeType)
                    if (!haveStoragePermission()) {
                        return@run
                    }
                    downloadMangerForCheckout?.startDownloading()
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * Returns false and requests the permission in the same call when it is not yet granted.
     */
    private fun haveStoragePermission(): Boolean {
        return if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            true
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), storagePermissionRequest)
            false
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is read, which matches the single permission requested under this
        // request code.
        if (grantResults.isNotEmpty() && requestCode == storagePermissionRequest && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadMangerForCheckout?.startDownloading()
        }
    }
}
