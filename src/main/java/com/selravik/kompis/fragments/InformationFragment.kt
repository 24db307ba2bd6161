/*
 * Builds the information screen from a layout of rows that share one title view id. Each row is
 * shown or hidden according to remote config, app config, or the build flavor. The same click
 * listener serves every row and dispatches on the view id. A tap can open a configured URL in a
 * custom tab, hand a link to an external app, show the bundled open source licenses in a dialog,
 * or push the build information screen. A version label with a bold prefix closes the screen.
 */
package com.selravik.kompis.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.selravik.ikano.store.BuildConfig
import com.selravik.ikano.store.R
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.analytics.UsageTracker
import com.selravik.kompis.base.fragments.ContentFragment
import com.selravik.kompis.base.util.AppRemoteConfig
import com.selravik.kompis.base.util.ChromeCustomTabsHelper
import com.selravik.kompis.base.util.UiUtil2

import timber.log.Timber

class InformationFragment : ContentFragment() {

    companion object {
        /**
         * Loaded straight into the dialog's WebView from the app's bundled assets.
         */
        private const val OSS_DISCLAIMER_FILE = "file:///android_asset/html/opensource_licenses.html"
    }

    /**
     * Only rows that onCreateView gave this listener can reach it, so hidden rows without a
     * configured link never arrive here.
     */
    private val mOnClickListener = View.OnClickListener { view ->
        when (view.id) {
            // These keys go through getUrlFromConfigAndOpen, which looks the URL up in
            // AppConfigManager and does nothing if it is empty.
            R.id.products_recall -> getUrlFromConfigAndOpen("RecallInformation")
            R.id.privacy_policy -> getUrlFromConfigAndOpen("PrivacyPolicy")
            // The remote-config link is passed as is; onCreateView only wires this row when the
            // link is non-empty.
            R.id.invoice -> UiUtil2.launchExternalApplication(requireContext(), AppRemoteConfig.getInstance().mexicoInvoicingLink)
            // Goes on the back stack so that Back returns to this screen.
            R.id.build_information -> updateContentFragment(BuildInformationFragment(), true)
            R.id.terms_of_purchase -> UiUtil2.launchExternalApplication(requireContext(), AppRemoteConfig.getInstance().termsOfPurchaseLink)
            R.id.terms_of_conditions -> UiUtil2.launchExternalApplication(requireContext(), AppRemoteConfig.getInstance().termsAndConditions)
            R.id.impressum -> getUrlFromConfigAndOpen("Impressum")
            R.id.open_source_disclaimer -> {
                //Show a dialog with WebView
                //Inflate WebView in Layout
                val mWebView = LayoutInflater.from(context).inflate(R.layout.dialogue_licenses, null) as WebView
                //Load HTML which has been saved in assets folder into WebView
                mWebView.loadUrl(OSS_DISCLAIMER_FILE)
                // The WebView is inflated with no parent because the dialog hosts it; the dialog
                // has a single OK button with no action, which just dismisses it.
                val builder = AlertDialog.Builder(requireContext())
                //Set title of Dialog
                builder.setTitle(R.string.open_source)
                //set view of WebView, which is inflated in Layout
                builder.setView(mWebView)
                //Positive Button
                builder.setPositiveButton(R.string.ok, null)
                builder.show()
            }
            // The EULA row is always wired, but it is only made visible when the remote config
            // asks for it.
            R.id.eula -> UiUtil2.launchExternalApplication(requireContext(), AppRemoteConfig.getInstance().eula_IKEA)
            else -> Timber.d(IllegalStateException("Not Implemented Yet"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.information_fragment, container, false)

        // The recall row is shown only when the remote flag is set; otherwise it stays GONE and
        // gets no listener.
        val productsRecall = view.findViewById<View>(R.id.products_recall)
        if (AppRemoteConfig.getInstance().showProductRecall) {
            productsRecall.visibility = View.VISIBLE
            val productRecallTitle = productsRecall.findViewById<TextView>(R.id.title)
            productRecallTitle.text = UiUtil2.capitalizeFirstLetter(getString(R.string.product_recalls))
            productsRecall.setOnClickListener(mOnClickListener)
        } else productsRecall.visibility = View.GONE

        // The privacy row keeps the visibility from the layout and is always wired.
        val privacyPolicy = view.findViewById<View>(R.id.privacy_policy)
        val privacyPolicyTitle = privacyPolicy.findViewById<TextView>(R.id.title)
        privacyPolicyTitle.text = UiUtil2.capitalizeFirstLetter(getString(R.string.privacy_policy))
        privacyPolicy.setOnClickListener(mOnClickListener)

        // Build information is hidden in the prod flavor
        val buildInformation = view.findViewById<View>(R.id.build_information)
        // The match ignores case, so "Prod" also hides the row; its title and listener are still
        // set.
        if (BuildConfig.FLAVOR.equals("prod", ignoreCase = true)) buildInformation.visibility = View.GONE
        val buildInformationTitle = buildInformation.findViewById<TextView>(R.id.title)
        buildInformationTitle.text = UiUtil2.capitalizeFirstLetter(getString(R.string.build_information))
        buildInformation.setOnClickListener(mOnClickListener)


        //Mexico invoicing link
        val invoice = view.findViewById<View>(R.id.invoice)
        // TextUtils.isEmpty treats null and "" alike, so either value hides the invoicing row.
        if (!TextUtils.isEmpty(AppRemoteConfig.getInstance().mexicoInvoicingLink)) {
            invoice.visibility = View.VISIBLE
            invoice.setOnClickListener(mOnClickListener)
            val invoiceTitle = invoice.findViewById<TextView>(R.id.title)
            invoiceTitle.text = UiUtil2.capitalizeFirstLetter(getString(R.string.invoicing))
        } else
            invoice.visibility = View.GONE

        //Terms of purchase
        val termsOfPurchase = view.findViewById<View>(R.id.terms_of_purchase)
        if (!TextUtils.isEmpty(AppRemoteConfig.getInstance().termsOfPurchaseLink)) {
            termsOfPurchase.visibility = View.VISIBLE
            termsOfPurchase.setOnClickListener(mOnClickListener)
            val termsOfPurchaseTitle = termsOfPurchase.findViewById<TextView>(R.id.title)
            termsOfPurchaseTitle.text = UiUtil2.capitalizeFirstLetter(getString(R.string.terms_of_purchase))
        } else
            termsOfPurchase.visibility = View.GONE

        //Terms and conditions
        val termsOfConditions = view.findViewById<View>(R.id.terms_of_conditions)
        if (!TextUtils.isEmpty(AppRemoteConfig.getInstance().termsAndConditions)) {
            termsOfConditions.visibility = View.VISIBLE
            termsOfConditions.setOnClickListener(mOnClickListener)
            val termsOfConditionsTitle = termsOfConditions.findViewById<TextView>(R.id.title)
            termsOfConditionsTitle.text = UiUtil2.capitalizeFirstLetter(getString(R.string.terms_of_use))
        } else
            termsOfConditions.visibility = View.GONE


        //Impressum (LegalNotice), only shown if an impressum url is configured
       var showImpressum = !TextUtils.isEmpty(AppConfigManager.getInstance().getInformationUrl("Impressum"))
        Timber.d("onCreateView, showImpressum: %b", showImpressum)

        // When no URL is configured, the row keeps its layout visibility and gets no title or
        // listener.
        if (showImpressum) {
            val impressum = view.findViewById<View>(R.id.impressum)
            val impressumTitle = impressum.findViewById<TextView>(R.id.title)
            impressumTitle.text = UiUtil2.capitalizeFirstLetter(getString(R.string.legal_notice))
            impressum.visibility = View.VISIBLE
            impressum.setOnClickListener(mOnClickListener)
        }

        // The open source and EULA rows always get their title and listener. Their visibility
        // changes below only when the EULA policy flag is on; otherwise it stays as the layout
        // declares.
        val openSourceDisclaimer = view.findViewById<View>(R.id.open_source_disclaimer)
        val openSourceDisclaimerTitle = openSourceDisclaimer.findViewById<TextView>(R.id.title)
        openSourceDisclaimerTitle.text = UiUtil2.capitalizeFirstLetter(getString(R.string.open_source))
        openSourceDisclaimer.setOnClickListener(mOnClickListener)

        val eula = view.findViewById<View>(R.id.eula)
        val eulaTitle = eula.findViewById<TextView>(R.id.title)
        eulaTitle.text = UiUtil2.capitalizeFirstLetter(getString(R.string.eula_label))
        eula.setOnClickListener(mOnClickListener)

        if (AppRemoteConfig.getInstance().shouldShowEulaPolicy()) {
            openSourceDisclaimer.visibility = View.VISIBLE
            eula.visibility = View.VISIBLE
        }

        // Sets the version label with a bold prefix, built by getVersionNamePresentation.
        val versionName = view.findViewById<TextView>(R.id.version_name)
        versionName.text=getVersionNamePresentation()

        return view
    }
    
    /**
     * Swaps the activity's R.id.content container and uses the fragment's simple class name both
     * as the tag and as the back stack entry name.
     */
    private fun updateContentFragment(fragment: Fragment, addToBackStack: Boolean) {
        val ft = requireActivity().supportFragmentManager.beginTransaction()
        ft.replace(R.id.content, fragment, fragment.javaClass.simpleName)
        if (addToBackStack) ft.addToBackStack(fragment.javaClass.simpleName)
        ft.commit()
    }

    /**
     * Privacy policy and recall URLs are rewritten with a tracking id and logged as an app exit;
     * every other type opens unchanged. An empty URL opens nothing.
     */
    private fun getUrlFromConfigAndOpen(urlType: String) {
        var url = AppConfigManager.getInstance().getInformationUrl(urlType)
        if(!TextUtils.isEmpty(url)) {
            if("PrivacyPolicy" == urlType) {
                // The rewritten URL is the one both logged and opened, so the two always match.
                url = UsageTracker.i().appendTrackingIdToPrivacyPolicyUri(url)
                UsageTracker.i().trackExitApp("privacy_policy", url, UsageTracker.ScreenType.INFORMATION)
            } else if("RecallInformation" == urlType) {
                url = UsageTracker.i().appendTrackingIdToProductRecallUri(url)
                UsageTracker.i().trackExitApp("product_recall", url, UsageTracker.ScreenType.INFORMATION)
            }
            // Uses activity, which may be null once the fragment is detached, unlike the
            // requireContext calls above.
            ChromeCustomTabsHelper.openUrl(activity, url)
        }
    }

    private fun getVersionNamePresentation(): SpannableString {
        // With a version_number string of "Version" and VERSION_NAME "1.2.3", the result is
        // "Version 1.2.3" and the bold span covers indices 0 to 7.
        val versionNumberPrefix=getString(R.string.version_number)+" "
        val versionName=versionNumberPrefix+BuildConfig.VERSION_NAME
        val version_name=SpannableString(versionName)
        // The span covers the whole label and stops before the trailing space.
        version_name.setSpan(StyleSpan(Typeface.BOLD), 0, getString(R.string.version_number).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return version_name
    }

    /**
     * The title is read from resources at call time, so it follows the current locale.
     */
    override fun getTitle(): CharSequence = requireContext().resources.getString(R.string.information)

    override fun onResume() {
        super.onResume()
        // The information screen view is only reported when the tracker's isBackPressed flag is
        // set at resume time.
        if (UsageTracker.i().isBackPressed) {
            UsageTracker.i().viewInformation()
        }
    }
}
