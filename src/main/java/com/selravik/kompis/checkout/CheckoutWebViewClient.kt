/*
 * Steers a checkout WebView. It reports page start, finish and load errors to a listener, sends
 * certain links out of the app, opens gcash links in the matching app or its store listing, and
 * signals exit when the cart URL is reached. setListener must be called before navigation begins,
 * because it stores the listener and context and builds the exit URL. Without that call, the
 * context is null and no gcash intent starts. The request-based shouldOverrideUrlLoading checks
 * the outside-app and gcash rules first, then falls through to the string overload, which matches
 * the exit URL exactly.
 */
package com.selravik.kompis.checkout

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.selravik.kompis.base.AppConfigManager

import timber.log.Timber

class CheckoutWebViewClient : WebViewClient() {


    private var mListener: OnPageChangeEventListener? = null
    private var mContext: Context? = null
    /**
     * Base address; createIkeaPage appends retail and language codes to form the cart URL whose
     * loading ends checkout.
     */
    private var ikeaPage = "https://www.store.example"

    private val privacyPolicy = "privacy-policy"
    private val termCondition = "terms-conditions"
    private val financeOption = "finance-options"
    private val assembly = "assembly"
    private val termAndConditions = "termsAndConditions"
    private val pdf = ".pdf"
    /**
     * Used only as a substring test in the outside-app rule and never extended.
     */
    private var ikeaHomePage = "https://www.store.example"
    private var clearTaxBaseUrl =  "accounts.my.cleartax.com"
    private val gcash = "gcash://"
    private val gcashPackage = "com.globe.gcash.android"


    /**
     * The context kept here is the one used to query and start gcash and store activities.
     */
    fun setListener(listener: OnPageChangeEventListener?, context: Context) {
        mListener = listener
        mContext = context
        createIkeaPage()
    }

    private fun createIkeaPage() {
        try {
            val countryCode = AppConfigManager.getInstance().retailCode
            val langCode = AppConfigManager.getInstance().languageCode
            // With both codes present, e.g. "se" and "sv", the exit URL becomes base +
            // "/se/sv/cart/". If either code is null or empty, the bare base URL stays as the exit
            // URL.
            if (countryCode != null &&
                langCode != null && !TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(
                    langCode
                )
            ) {
                ikeaPage =
                    ikeaPage + "/" + countryCode + "/" + langCode + "/cart/"
            }
        }
        catch (e: Exception){
            Timber.e(e)
        }
    }


    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Timber.d("Checkout page start Url : %s", url)
        mListener?.onPageLoadStart(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (request != null) {
            val requestUrl = request.url.toString()
            // Grouping matters here. The home-page check applies only to the four page keywords,
            // while a ".pdf", termsAndConditions or tax-site match anywhere in the URL goes
            // outside the app whatever the host.
            if (requestUrl.contains(ikeaHomePage) && (requestUrl.contains(privacyPolicy) ||
                requestUrl.contains(termCondition) || requestUrl.contains(financeOption)
                || requestUrl.contains(assembly)) || requestUrl.contains(pdf) || requestUrl.contains(
                    termAndConditions
                ) || requestUrl.contains(clearTaxBaseUrl)) {
                mListener?.onPageLoadOutsideApp(request.url.toString())
                return true
            }
            else if (requestUrl.startsWith(gcash) && AppConfigManager.getInstance().retailCode.equals("ph",true)) {
                val uri = Uri.parse(requestUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val packageManager = mContext?.packageManager
                val list = packageManager?.queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
                // No activity can handle the gcash URI. The store app listing is tried first, and
                // if no store app exists, the same listing opens on the web.
                if (list == null || list.isEmpty()) {
                    Timber.d("Application is not currently installed.")
                    try {
                        val intentDetails = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + gcashPackage)
                        )
                        intentDetails.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        mContext?.startActivity(intentDetails)
                    } catch (e: ActivityNotFoundException) {
                        val intentDetails = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + gcashPackage)
                        )
                        intentDetails.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        mContext?.startActivity(intentDetails)
                    }
                } else{
                    mContext?.startActivity(intent)
                    Timber.d("Application is already installed.")
                }

                // Consumed in every gcash case, so the WebView never tries to load the custom
                // scheme itself.
                return true
            }
            // Any other URL goes to the string overload, which decides whether it is the exit
            // page.
            return shouldOverrideUrlLoading(view, requestUrl)
        }
        return false
    }


    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Timber.d("Checkout page finish Url : %s", url)
        mListener?.onPageLoadFinish(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        try {
            // Exact string comparison, so a trailing query or missing slash on the loaded URL does
            // not trigger exit.
            if (ikeaPage == url) {
                mListener?.onPageExit()
                return true
            }
        }
        catch (e: Exception){
            Timber.e(e)
        }
        return false
    }



    /**
     * Every certificate error cancels the load, and the listener is not told.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        handler?.cancel()
        Timber.d("Checkout onReceivedSslError")
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        Timber.d("Checkout onReceivedError error code %s  desc %s failing url %s", errorCode, description, failingUrl)
        mListener?.onReceivedError(errorCode,description,failingUrl)
    }



    /**
     * Callbacks receive the WebView's URLs unchanged, so each URL may be null.
     */
    interface OnPageChangeEventListener {
        fun onPageExit()
        fun onPageLoadStart(url: String?)
        fun onPageLoadFinish(url: String?)
        fun onPageLoadOutsideApp(url: String?)
        fun onReceivedError(errorCode: Int, description: String?,failingUrl: String?)
    }


}
