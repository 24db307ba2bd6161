/*
 * Drives a settings screen hosted by AccountActivity, showing rows for store, country, region,
 * language, logout and account deletion. Each row's visibility and text are read from
 * AppConfigManager, StoreManager and UserService. updateView recomputes them when the view is
 * built and again on every resume, and once more after logout. Taps on country, region or store
 * start the store picker, and the language row opens an in-place picker that changes the locale
 * and recreates the activity. Logout waits on shopping list sync through a popup, and that popup's
 * visibility survives recreation through a saved flag.
 */
package com.selravik.kompis.setting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.selravik.ikano.store.R
import com.selravik.kompis.AccountActivity
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.IkeaAppManager
import com.selravik.kompis.base.analytics.UsageTracker
import com.selravik.kompis.base.api.ApiHelper.StorePickerActivityApi.PickerState
import com.selravik.kompis.base.config.ConfigManager
import com.selravik.kompis.base.store.StoreManager
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.AppRemoteConfig
import com.selravik.kompis.base.util.ConnectionUIUtil
import com.selravik.kompis.base.util.ConnectivityUtil
import com.selravik.kompis.base.util.CustomPicker
import com.selravik.kompis.base.util.CustomPopUp
import com.selravik.kompis.base.fragments.ContentFragment
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService
import com.selravik.kompis.storepicker.StorePickerActivity
import com.selravik.kompis.user.AccountDeletionFragment

import java.io.IOException

import timber.log.Timber

/**
 * Fields are filled in onCreateView and initView, so updateView must not run before those two have
 * assigned them.
 */
class CountrySettingFragment : ContentFragment() {
    private var mCountryName: TextView? = null
    private var mCountryTitle: TextView? = null
    //region setting
    private var mRegionName: TextView? = null
    private var mRegionTitle: TextView? = null
    //Store setting
    private var mStoreName: TextView? = null
    private var mStoreTitle: TextView? = null
    private var mLanguageName: TextView? = null
    private var mLanguageTitle: TextView? = null
    private var mStoreView: View? = null
    private var mRegionView: View? = null
    private var mLanguageView: View? = null
    private var mLogoutView: View? = null
    private var mLogoutPopup: CustomPopUp? = null
    private var mAccountDeletionView: View? = null
    /**
     * Set in onAttach and cleared in onDetach; logout dereferences it with !!, so logout must only
     * run while attached.
     */
    private var mActivity: AccountActivity? = null

    /**
     * The fragment's simple class name is both the tag and the back stack entry name. With no host
     * activity every call is skipped and nothing happens.
     */
    private fun updateContentFragment(fragment: Fragment) {
        Timber.d("updateContentFragment: %s", fragment)
        val fm = activity?.supportFragmentManager
        val ft = fm?.beginTransaction()
        ft?.replace(R.id.content, fragment, fragment.javaClass.simpleName)
        ft?.addToBackStack(fragment.javaClass.simpleName)
        ft?.commit()
    }

    /**
     * Start Store picker activity for given picker mode.
     * Currently allowed country, region and store.
     *
     * @param pickerMode to display
     */
    private fun startPickerActivity(pickerMode: PickerState) {
        // The request is started on the activity, so the picker result with request code 3000
        // reaches the activity's onActivityResult, not this fragment.
        activity?.let { activity -> 
            val intent = StorePickerActivity.getStorePickerIntent(activity, pickerMode, false)
            activity.startActivityForResult(intent, 3000)
        }
    }

    /**
     * Picks the action by the clicked view's id; ids not listed fall through and do nothing.
     */
    private val mOnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.store_layout -> startPickerActivity(PickerState.STORE)
            R.id.country_layout -> startPickerActivity(PickerState.COUNTRY)
            R.id.region_layout -> startPickerActivity(PickerState.REGION)
            R.id.account_deletion_layout -> updateContentFragment(AccountDeletionFragment())
            R.id.language_layout -> showLanguagePicker()
            R.id.logout_layout -> {
                // Cart and user are reset in logout(), only once logging out actually proceeds.
                doLogout()
            }
            else -> {
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.setting_fragment_lbm_layout, container, false)
        // The logout row is wired here, and every other row is wired in initView.
        mLogoutView = view.findViewById(R.id.logout_layout)
        mLogoutView?.setOnClickListener(mOnClickListener)
        initView(view)
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a clearer message if the host activity is not an AccountActivity.
        mActivity = try {
            context as AccountActivity
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must be a ${AccountActivity::class.java.name}")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mActivity = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog comes back only if a visible popup was saved and sync is still unfinished; if
        // sync finished meanwhile, it is not shown again.
        savedInstanceState?.getBoolean(LOGOUT_POPUP, false)?.let { value ->
            if (value && !ShoppingListSyncService.getInstance().isSyncCompleted) {
                showLogOutDialog()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The flag is written only while the popup is showing, so a missing key reads back as
        // false in onActivityCreated.
        mLogoutPopup?.takeIf { it.isShowing }?.let {
            outState.putBoolean(LOGOUT_POPUP, it.isShowing)
        }
    }

    override fun getTitle(): CharSequence {
        // Falls back to an empty title when detached.
        return activity?.resources?.getString(R.string.settings) ?: ""
    }

    private fun updateView() {
        // Store row, first pass: the kill switch config decides visibility and fills name and
        // title from the favourite store.
        if (AppConfigManager.getInstance().killSwitchConfig?.isShowStoreInfo == true) {
            mStoreView!!.visibility = View.VISIBLE
            val store = AppConfigManager.getInstance().favStore
            if (store == null) {
                mStoreName!!.text = ""
            } else {
                mStoreName!!.text = store.storeName ?: ""
            }
            mStoreTitle!!.text = getString(R.string.store)
        } else {
            mStoreView!!.visibility = View.GONE
        }


        // The second pass runs regardless and sets the final store row visibility. A favourite
        // store whose persistableId is "-1" hides the row, any other favourite shows it with its
        // name, and with no favourite the first cached store's name is shown. With neither, the
        // row is hidden.
        if (AppConfigManager.getInstance().favStore != null) {
            if (AppConfigManager.getInstance().favStore?.persistableId != null &&
                AppConfigManager.getInstance().favStore!!.persistableId.equals("-1", ignoreCase = true)
            ) {
                mStoreView?.visibility = View.GONE
            } else {
                // Store name is Dynamic so it should be set here
                mStoreName?.text = AppConfigManager.getInstance().favStore!!.storeName
                mStoreView?.visibility = View.VISIBLE
            }
        } else if (!StoreManager.getInstance().getCachedStores().isNullOrEmpty()) {
            mStoreView?.visibility = View.VISIBLE
            if (mStoreName != null) {
                mStoreName!!.text = StoreManager.getInstance().getCachedStores()!![0].storeName
            }
        } else {
            mStoreView?.visibility = View.GONE
        }
        mCountryName?.text = AppConfigManager.getInstance().countryName
        mCountryTitle?.text = getString(R.string.country)

        //Region region
        // show region if , country have more than one region id and more than one region is enabled for regional view.
        if (isCountryHasMultipleEnableRegion()) {
            mRegionView?.visibility = View.VISIBLE
            mRegionName?.text = AppConfigManager.getInstance().regionName
            mRegionTitle?.text = getString(R.string.region)
        } else {
            mRegionView?.visibility = View.GONE
        }

        //Language language
        val languages = AppConfigManager.getInstance().languages
        // The language row appears only when the config offers at least two languages.
        if (languages != null && languages.size > 1) {
            mLanguageView?.visibility = View.VISIBLE
            mLanguageName?.text = AppConfigManager.getInstance().languageName
            mLanguageTitle?.text = getString(R.string.language)
        } else {
            mLanguageView?.visibility = View.GONE
        }
        (mLogoutView?.findViewById<View>(R.id.title) as TextView?)!!.setText(R.string.logout)
        // Logout and account deletion rows are shown only for a logged-in user, so the refresh
        // after logout hides both.
        mLogoutView?.visibility =
            if (UserService.getInstance().user.isLoggedIn) View.VISIBLE else View.GONE
        (mAccountDeletionView?.findViewById<View>(R.id.title) as TextView?)!!.setText(R.string.account_delete)
        mAccountDeletionView
            ?.visibility = if (UserService.getInstance().user.isLoggedIn) View.VISIBLE else View.GONE
    }

    /**
     * Counts enabled regions only when the list has more than one entry, and returns true when at
     * least two are enabled. A null or single-entry list gives false.
     */
    private fun isCountryHasMultipleEnableRegion(): Boolean {
        val regions = AppConfigManager.getInstance().regions
        var enabledRegionCount = 0
        if (regions != null && regions.size > 1) {
            //Count no of enable region
            for (i in regions.indices) {
                if (regions[i].isEnabled) {
                    enabledRegionCount++
                }
            }
        }
        return enabledRegionCount > 1
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on each resume picks up store, region or language changes made in the picker
        // activity.
        updateView()
        // The settings view is tracked only when the tracker reports a back press.
        if (UsageTracker.i().isBackPressed) {
            UsageTracker.i().viewSettings()
        }
    }

    private fun initView(view: View) {
        mStoreView = view.findViewById(R.id.store_layout)
        mStoreView?.visibility = View.GONE
        val mCountryView = view.findViewById<View>(R.id.country_layout)
        // A hidden country row still gets its click listener and text fields below.
        if (ConfigManager.getInstance().hideCountrySelection()) {
            mCountryView.visibility = View.GONE
        }
        mLanguageView = view.findViewById(R.id.language_layout)
        mRegionView = view.findViewById(R.id.region_layout)
        mStoreView?.setOnClickListener(mOnClickListener)
        mCountryView.setOnClickListener(mOnClickListener)
        mLanguageView?.setOnClickListener(mOnClickListener)
        mRegionView?.setOnClickListener(mOnClickListener)
        //Find view by id.
        mStoreName = mStoreView?.findViewById<View>(R.id.name) as TextView
        mStoreTitle = mStoreView?.findViewById<View>(R.id.title) as TextView
        mCountryName = mCountryView.findViewById<View>(R.id.name) as TextView
        mCountryTitle = mCountryView.findViewById<View>(R.id.title) as TextView
        //Region
        mRegionName = mRegionView?.findViewById<View>(R.id.name) as TextView
        mRegionTitle = mRegionView?.findViewById<View>(R.id.title) as TextView
        //Language
        mLanguageName = mLanguageView?.findViewById<View>(R.id.name) as TextView
        mLanguageTitle = mLanguageView?.findViewById<View>(R.id.title) as TextView
        mAccountDeletionView = view.findViewById<View>(R.id.account_deletion_layout)
        mAccountDeletionView?.setOnClickListener(mOnClickListener)
        // Runs only after every field above is assigned, because updateView uses them with !!.
        updateView()
    }

    private fun doLogout() {
        // Logging out while sync is unfinished goes through the popup, where the user can keep
        // waiting or force logout.
        if (!ShoppingListSyncService.getInstance().isSyncCompleted) {
            showLogOutDialog()
        } else {
            logout()
        }
    }

    private fun logout() {
        // Local cart and user state are cleared before the activity's logout runs. A guest cookie
        // is then requested and recently viewed items are replaced with an empty list. The view is
        // refreshed and the screen is popped last.
        ShoppingCartManager.getInstance().reset()
        UserService.getInstance().resetUser()
        mActivity!!.logout()
        if (ShoppingCartManager.getInstance() != null) {
            ShoppingCartManager.getInstance().getGuestCookie()
        }
        IkeaAppManager.saveRecentViewed(ArrayList())
        updateView()
        mActivity!!.onBackPressed()
    }

    private fun showLogOutDialog() {
        // The popup is kept in mLogoutPopup so onSaveInstanceState can see whether it is showing.
        mLogoutPopup = CustomPopUp.CustomPopUpBuilder(activity, getString(R.string.wait),
            getString(R.string.we_are_currently_synching_your_shopping_list))
            .setSecondaryButtonText(getString(R.string.logout))
            .setListener(object : CustomPopUp.CustomPopupClickListenerAdapter() {
                override fun onPrimaryBtnClick() {
                    // The primary button only starts sync processing when the fragment is attached
                    // and no sync is already running. It does not log out.
                    if (activity != null && !ShoppingListSyncService.getInstance().isSLSyncInProcess()) {
                        ShoppingListSyncService.getInstance().startProcessingIfRequired()
                    }
                }

                // The secondary button logs out at once, even though sync has not finished.
                override fun onSecondaryBtnClick() {
                    logout()
                }
            })
            .build()
        mLogoutPopup?.show()
    }

    private fun showLanguagePicker() {
        try {
            // Display names fill the picker, and index marks the current language. Example: with
            // entries whose values are en and sv and a current code of sv, index becomes 1. With
            // no match or an empty code it stays 0.
            val language_local = AppConfigManager.getInstance().country?.languages?.language
            val languageCode = AppConfigManager.getInstance().languageCode
            // A null language list throws here, and the catch below only logs it, so no picker
            // appears.
            val locale_Language: Array<String?>? = arrayOfNulls(language_local!!.size)
            var index = 0
            for (i in language_local.indices) {
                locale_Language?.set(i, language_local[i].name)
                if (languageCode != null && languageCode.length > 0) {
                    if (languageCode == language_local[i].value) {
                        index = i
                    }
                }
            }
            val picker = CustomPicker(activity, CustomPicker.PickerModeEnum.NORMAL, object : CustomPicker.SelectionListener {
                override fun onSelection(selectedIndex: Int) {
                    // Apply new Locale.
                    if (!ConnectivityUtil.isConnectionAvailable(activity)) {
                        ConnectionUIUtil.showNetworkToast(activity, true)
                    } else {
                        val language = language_local[selectedIndex].value
                        val languageName = language_local[selectedIndex].name
                        val dateFormat = language_local[selectedIndex].dateFormat
                        applyChangeLocale(language, languageName, dateFormat)
                    }
                }

                override fun onCancel() {
                    // Do nothing if cancelled
                }
            })
            picker.setDisplayValue(locale_Language)
            picker.setTitle(resources.getString(R.string.select_local_language))
            picker.setSubtitle(resources.getString(R.string.select_local_langauge_info))
            picker.showPicker(index)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * The order matters: the new language is stored first, then the remote config is fetched for
     * it, and then the activity is recreated so the UI reloads in the new locale.
     */
    private fun applyChangeLocale(languageCode: String, languageName: String, dateFormat: String) {
        Timber.d("applyChangeLocale")
        // Send tag
        UsageTracker.i().languageChanged()
        try {
            // Update new locale in App config manager
            AppConfigManager.getInstance().updateSelectedLanguage(languageName, languageCode, dateFormat)
            // After updating app config manager locale, Fetch the new config
            AppRemoteConfig.getInstance().fetchAndActivate()
            // And finally recreate the activity to apply local on UI.
            activity?.recreate()
        } catch (e: IOException) {
            // If storing the language fails, the remote config fetch and activity recreation are
            // skipped, so the UI keeps its old locale.
            Timber.e(e, "Persisting new locale failed in AppConfigManager")
        }
    }

    override fun goBack(): Boolean {
        return false
    }

    companion object {
        /**
         * Bundle key for whether the logout popup was showing when state was saved.
         */
        private const val LOGOUT_POPUP = "LOGOUT_POPUP"
    }
}
