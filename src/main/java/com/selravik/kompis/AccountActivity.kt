/*
 * Hosts the account screens (information, family, sign-up, login, order tracking and country
 * settings) as fragments inside one activity. On a fresh start, onCreate reads the origin from the
 * launch intent and may first launch SplashActivity for a first-time user. setupViews then turns
 * the validated start state into the first content fragment. A back stack listener keeps the
 * toolbar home icon matched to the fragment depth, and fragment callbacks swap in sign-up or login
 * forms or finish with RESULT_OK after a login.
 */
package com.selravik.kompis

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.selravik.kompis.auth.supersignup.SuperSignUpFragment
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.analytics.LoginAnalytics
import com.selravik.kompis.base.analytics.SignUpAnalytics
import com.selravik.kompis.base.analytics.UsageTracker
import com.selravik.kompis.base.api.ApiHelper
import com.selravik.kompis.base.api.ApiHelper.AccountActivityApi.AccountStartState
import com.selravik.kompis.base.api.ApiHelper.AccountActivityApi.OriginEnum
import com.selravik.kompis.base.fragments.BaseFragment
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.fragments.InformationFragment
import com.selravik.kompis.setting.CountrySettingFragment
import com.selravik.kompis.trackoptions.TrackOrderOptionFragment
import com.selravik.kompis.user.AccountInteractionListener
import com.selravik.kompis.user.FamilyBaseFragment
import com.selravik.kompis.user.LoginFragment
import com.selravik.kompis.user.SignUpFormFragment
import com.selravik.kompis.util.AccountUtil
import com.selravik.kompis.welcomescreen.WelcomeActivity
import timber.log.Timber

class AccountActivity : AccountAndLoginActivityBase(), AccountActivityCallback, AccountInteractionListener {
    /**
     * Found in onCreate; showProgressBar only toggles it when the layout supplied it.
     */
    private var mProgressView: View? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // First be careful of deep link. Need to differentiate if this is not deep link.
                if (intent != null && Intent.ACTION_VIEW == intent.action) {
                    // An ACTION_VIEW intent means the activity was opened from a link, so there is
                    // no earlier screen to go back to and the welcome screen opens instead.
                    backToWelcomeScreen()
                } else {
                    // A focused view is needed to hide the soft keyboard, so nothing is hidden
                    // when no view has focus.
                    val currentFocus = currentFocus
                    if (currentFocus != null) {
                        UiUtil2.hideKeyBoard(applicationContext, currentFocus)
                    }
                    onBackPressed()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun backToWelcomeScreen() {
        startActivity(Intent(this, WelcomeActivity::class.java))
        // Finishing removes this activity from the task, so back from the welcome screen does not
        // return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(com.selravik.ikano.store.R.layout.activity_account)

        setSupportActionBar(findViewById<Toolbar>(com.selravik.kompis.ar.R.id.toolbar))
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        mProgressView = findViewById(com.selravik.ikano.store.R.id.progress_container)

        // Set once for the initial state, because the listener below only fires on later back
        // stack changes.
        updateToolbarHomeIcon()
        supportFragmentManager.addOnBackStackChangedListener { updateToolbarHomeIcon() }
        // The origin is read from the launch intent, which is kept across recreation, so a
        // first-time user is only sent to the splash screen when the origin is not FROM_FTE.
        var originEnum: OriginEnum? = OriginEnum.UNKNOWN
        // A missing extra falls back to UNKNOWN, so originEnum is non-null past this point even
        // though its type allows null.
        if (intent != null) {
            // A link (ikano://account/family) carries no origin.
            originEnum = intent.getSerializableExtra("EXTRA_ORIGIN_ENUM_VALUE") as OriginEnum? ?: OriginEnum.UNKNOWN
        }
        if (AppConfigManager.getInstance().isFirstTimeUser && OriginEnum.FROM_FTE != originEnum) {
            // onActivityResult finishes this activity if the splash is cancelled.
            startActivityForResult(Intent(this, SplashActivity::class.java), FIRST_TIME_EXPERIENCE_REQUEST_CODE)
        }
        // The first fragment is only added on a fresh start; after recreation the fragment manager
        // restores the existing ones.
        if (savedInstanceState == null && originEnum != null) {
            setupViews(intent, originEnum)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads in the home button handler and
        // validateStartState see the newest one; the shown fragment is not changed here.
        setIntent(intent)
    }

    private fun setupViews(intent: Intent, originEnum: OriginEnum) {
        // Either extra may be absent: a null state becomes SETTINGS in validateStartState, and a
        // null email is passed on to LoginFragment as it is.
        val state = intent.getSerializableExtra("EXTRA_ACCOUNT_START_STATE") as AccountStartState?
        val email = intent.getStringExtra("EXTRA_USER_EMAIL")
        Timber.d("setupViews, state: %s", state)
        val displayState = validateStartState(state)
        when (displayState) {
            AccountStartState.INFORMATION -> {
                UsageTracker.i().viewInformation()
                updateContentFragment(InformationFragment(), true)
            }
            AccountStartState.FAMILY -> updateContentFragment(FamilyBaseFragment.newInstance(true), true)
            AccountStartState.SIGN_UP -> {
                // The app config picks the sign-up screen; the fallback is built with origin
                // FROM_ACCOUNT, not the incoming origin.
                val fragment: BaseFragment = if (AppConfigManager.getInstance().isSuperSignUpSupported()) {
                    SuperSignUpFragment()
                } else {
                    AccountUtil.getSignUpFragment(OriginEnum.FROM_ACCOUNT)
                }
                updateContentFragment(fragment, true)
            }
            // LOGIN only gets here when login is enabled, and it is the only state that receives
            // the origin and email from the intent.
            AccountStartState.LOGIN -> updateContentFragment(LoginFragment.newInstance(originEnum, email), true)
            AccountStartState.TRACK_ORDER -> updateContentFragment(TrackOrderOptionFragment(), true)
            AccountStartState.SETTINGS -> {
                UsageTracker.i().viewSettings()
                updateContentFragment(CountrySettingFragment(), true)
            }
            else -> {
                UsageTracker.i().viewSettings()
                updateContentFragment(CountrySettingFragment(), true)
            }
        }
    }

    private fun validateStartState(startState: AccountStartState?): AccountStartState {
        //First be careful of deep link
        val intent = intent
        if (intent != null && Intent.ACTION_VIEW == intent.action) {
            val uri = intent.data
            if (uri != null && DEEP_LINK_LAST_SEGMENT_KEY == uri.lastPathSegment) {
                UsageTracker.i().trackFamilyDeepLink(uri)
                return AccountStartState.FAMILY
            }
        }
        return when (startState) {
            null -> AccountStartState.SETTINGS
            AccountStartState.INFORMATION,
            AccountStartState.FAMILY,
            AccountStartState.SIGN_UP,
            AccountStartState.TRACK_ORDER -> startState
            AccountStartState.LOGIN -> if (AppConfigManager.getInstance().isLoginEnabled) {
                AccountStartState.LOGIN
            } else {
                AccountStartState.SETTINGS
            }
            AccountStartState.SETTINGS -> AccountStartState.SETTINGS
            else -> AccountStartState.SETTINGS
        }
    }

    private fun updateToolbarHomeIcon() {
        val fm = supportFragmentManager
        val actionBar = supportActionBar
        if (actionBar != null) {
            // With back stack entries, home pops a fragment, so an arrow shows; with none, home
            // leaves the activity, so a cross shows.
            if (fm.backStackEntryCount > 0) {
                // Up button
                actionBar.setHomeAsUpIndicator(com.selravik.vision.R.drawable.ic_back)
            } else {
                // Close button
                actionBar.setHomeAsUpIndicator(com.selravik.vision.R.drawable.ic_cross_vector)
            }
        }
    }

    /**
     * For the splash request, RESULT_CANCELED finishes this activity, RESULT_OK keeps it open, and
     * other codes go to the superclass. For FINISH_WHEN_SUCCESS_REQUEST_CODE only RESULT_OK
     * finishes it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("Result from request %d with resultCode %d", requestCode, resultCode)
        when (requestCode) {
            FIRST_TIME_EXPERIENCE_REQUEST_CODE -> when (resultCode) {
                Activity.RESULT_CANCELED -> finish()
                Activity.RESULT_OK -> {
                }
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
            FINISH_WHEN_SUCCESS_REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                finish()
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showProgressBar(show: Boolean) {
        if (mProgressView != null) {
            mProgressView!!.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun onLoginSuccess() {
        LoginAnalytics.trackLogin("Email")
        // Set before finishing so a caller that started this activity for a result learns the
        // login succeeded.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showSignUpOptions(originEnum: OriginEnum) {
        // Unlike setupViews, the form switches call updateContentFragment without its second
        // argument.
        updateContentFragment(AccountUtil.getSignUpFragment(originEnum))
    }

    override fun showSignUpForm(originEnum: OriginEnum) {
        SignUpAnalytics.trackSignUp("Email")
        updateContentFragment(SignUpFormFragment.newInstance(originEnum))
    }

    fun showLoginForm(originEnum: OriginEnum) {
        LoginAnalytics.trackLogin("Login")
        // Passes an empty email rather than the intent's EXTRA_USER_EMAIL.
        updateContentFragment(LoginFragment.newInstance(originEnum, ""))
    }

    companion object {
        /**
         * Other screens can start a child with this code so that this activity finishes once the
         * child returns RESULT_OK.
         */
        const val FINISH_WHEN_SUCCESS_REQUEST_CODE = 1001
        private const val FIRST_TIME_EXPERIENCE_REQUEST_CODE = 2134


        /**
         * Compared with the link's last path segment in validateStartState.
         */
        private const val DEEP_LINK_LAST_SEGMENT_KEY = "family"

        /**
         * Each argument is forced non-null with !!, so passing null throws NullPointerException.
         */
        @JvmStatic
        fun getAccountIntent(context: Context?, originEnum: OriginEnum?, startState: AccountStartState?): Intent {
            return ApiHelper.AccountActivityApi.getAccountActivityIntent(context!!, originEnum!!, startState!!)
        }
    }
}
