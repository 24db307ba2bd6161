/*
 * Lets the signed-in user delete their account by entering a password and confirming in a dialog.
 * The text watcher enables the delete button only while the password is non-empty. The button
 * opens a confirmation popup, and its "yes" validates the field and sends email, password and
 * session key to UserService.accountDeletion. mDeleteServiceCallback handles the reply: a 200
 * status logs out, resets the cart, records analytics and finishes the activity with RESULT_OK.
 * Any other reply shows an error and clears the field. The host activity must implement
 * AccountInteractionListener, which shows the progress bar. The lateinit fields are set in
 * onAttach, onCreateView and onViewCreated, in that order, so they are all ready before any user
 * input.
 */
package com.selravik.kompis.user

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.selravik.ikano.store.R
import com.selravik.kompis.base.analytics.AccountDeletionAnalytics
import com.selravik.kompis.base.fragments.ContentFragment
import com.selravik.kompis.base.user.model.DeleteAccountResponse
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.ConnectionUIUtil
import com.selravik.kompis.base.util.CustomPopUp
import com.selravik.kompis.base.util.NetworkUtil
import com.selravik.kompis.base.util.ServiceCallback
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager

class AccountDeletionFragment : ContentFragment() {

    // UI references.
    private lateinit var  mInteractionListener : AccountInteractionListener
    /**
     * Set in onCreateView; onViewCreated looks up every view through it.
     */
    private lateinit var mRootView :View
    private lateinit var mPasswordEditText : EditText
    private lateinit var mPasswordInputLayout :TextInputLayout
    private lateinit var mDeleteAccountButton : Button
    private lateinit var mPasswordErrorText : String

    /**
     * Shared click handler that routes by view id; only the delete button is handled, and any
     * other id does nothing.
     */
    private val mOnClickListener = View.OnClickListener { view ->
        when(view.id) {
            R.id.delete_account_button -> {
                showAccountDeletionDialog()
            }
        }
    }

    private val mTextWatcher = object : TextWatcher {
        // Typing one character makes the length 1, which enables the button and applies the active
        // colors. Deleting back to 0 disables it and turns it gray. Colors are changed only while
        // the fragment has a context.
        override fun afterTextChanged(search : Editable) {
            val length = search.toString().length
            if(length > 0)
            {
                mDeleteAccountButton.isEnabled = true
                context?.let { mDeleteAccountButton.setBackgroundColor(ContextCompat.getColor(it, com.selravik.vision.R.color.remove_button_pressed)) }
                context?.let { mDeleteAccountButton.setTextColor(ContextCompat.getColor(it, com.selravik.vision.R.color.log_in_color)) }
            }
            else
            {
                mDeleteAccountButton.isEnabled = false
                context?.let {
                    mDeleteAccountButton.setBackgroundColor(ContextCompat.getColor(it, com.selravik.vision.R.color.gray_button_pressed))
                }
                context?.let {
                    mDeleteAccountButton.setTextColor(ContextCompat.getColor(it, com.selravik.vision.R.color.mid_dark_gray))
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {    }
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {         }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
         mRootView = inflater.inflate(R.layout.account_deletion_form_layout,container,false)
        return mRootView
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement the interface fails here with a message naming the
            // context, rather than later when progress is shown.
            mInteractionListener = context as AccountInteractionListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must be a AccountInteractionListener")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPasswordInputLayout = mRootView.findViewById(R.id.til_password)
        // The input layout must wrap an EditText; otherwise this dereference throws.
        mPasswordEditText = mPasswordInputLayout.editText!!
        mPasswordEditText.addTextChangedListener(mTextWatcher)
        mDeleteAccountButton = mRootView.findViewById(R.id.delete_account_button)
        mDeleteAccountButton.setOnClickListener(mOnClickListener)
    }

    private fun resetPasswordField() {
        // setText("") also fires mTextWatcher with length 0, which already disables the button and
        // sets the gray colors. The lines below repeat the disable and the background.
        mPasswordEditText.setText("")
        mDeleteAccountButton.isEnabled = false
        context?.let {
            mDeleteAccountButton.setBackgroundColor(ContextCompat.getColor(it, com.selravik.vision.R.color.gray_button_pressed))
        }
    }

    private fun showAccountDeletionDialog() {
        // The dialog cannot be cancelled, so the user must answer. "Yes" runs accountDeletion, and
        // "no" leaves the screen through onBackKeyPressed.
        CustomPopUp.CustomPopUpBuilder(activity, getString(com.selravik.vision.R.string.yes), getString(com.selravik.vision.R.string.delete_dialog_title))
            .setBodyText(getString(com.selravik.vision.R.string.delete_dialog_desc))
            .setSecondaryButtonText(getString(com.selravik.vision.R.string.no))
            .setCancelable(false)
            .setListener(object : CustomPopUp.CustomPopupClickListenerAdapter() {
                override fun onPrimaryBtnClick() {
                    accountDeletion()
                }

                override fun onSecondaryBtnClick() {
                    onBackKeyPressed()
                }
            })
            .build().show()
    }

    /**
     * Validates the entered credentials.
     *
     */
    private fun validateCredentials(): Boolean {
        var isCredentialsValid = false

        // Focus is cleared from the password layout before the check runs.
        mPasswordInputLayout.clearFocus()

        if (validatePassword()) {
            isCredentialsValid = true
        }
        return isCredentialsValid
    }

    /**
     * Validate password
     *
     */
    private fun validatePassword() : Boolean {
        // A password is valid when it is not empty.
        val password = mPasswordEditText.text.toString()
        val valid = !TextUtils.isEmpty(password)

        // The error is only ever set here, never cleared, so an earlier message stays on the field
        // after a later valid entry.
        if (!valid) {
            mPasswordErrorText = getString(com.selravik.vision.R.string.invalid_password_msg)
            mPasswordInputLayout.error = mPasswordErrorText
        }
        return valid
    }

    /**
     * This method delete the account.
     *
     */
    private fun accountDeletion() {
        // Invalid input stops here, before the network check and before any progress is shown.
        if (!validateCredentials()) return
        val context = context
        // When offline, only a toast is shown, and the service is never called.
        if (NetworkUtil.isConnectionAvailable(context)) {
            showProgress(true)
            // Email and session key come from the current user in UserService, and the password is
            // read from the field at call time.
            UserService.getInstance().accountDeletion(
                UserService.getInstance().user.email,
                mPasswordEditText.text.toString(),
                UserService.getInstance().user.sessionKey,
                null,
                mDeleteServiceCallback
            )
        } else {
            ConnectionUIUtil.showNetworkToast(context, false)
        }

    }


    /**
     * Service callback that receives the account deletion result.
     */
    private val mDeleteServiceCallback : ServiceCallback<DeleteAccountResponse?> = object :
            ServiceCallback<DeleteAccountResponse?>() {
        override fun done(
            result: DeleteAccountResponse?,
            exception: Exception?
        ) {
            // A detached fragment ends handling here, before the progress indicator is touched.
            // A null result hides the progress indicator and shows the network toast.
            if (activity == null) return
            showProgress(false)
            if (result == null) {
                ConnectionUIUtil.showNetworkToast(context, false)
                return
            }
            val statusCode = result.statusCode
            // Only a status of exactly 200 counts as success. A null status, or one such as 401,
            // falls to the else branch.
            if (statusCode != null && statusCode == 200) {
                UserService.getInstance().logout()
                // The cart is reset only when a ShoppingCartManager instance exists.
                if (ShoppingCartManager.getInstance() != null) {
                    ShoppingCartManager.getInstance()?.reset()
                }
                AccountDeletionAnalytics.trackDeleteAccount("account_deleted")
                val activity = activity
                if (activity != null) {
                    // RESULT_OK tells the activity that started this screen that the account is
                    // gone.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            } else {
                // The error text is set before resetPasswordField runs, and clearing the field
                // does not remove it.
                mPasswordErrorText = getString(com.selravik.vision.R.string.invalid_password_msg)
                mPasswordInputLayout.error = mPasswordErrorText
                resetPasswordField()
            }
        }
    }

    private fun showProgress(show: Boolean) {
        // Progress display is handled by the host activity through the listener cast in onAttach.
        mInteractionListener.showProgressBar(show)
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the fragment pauses while attached to an activity.
        activity?.let { UiUtil2.hideKeyBoard(it, mPasswordInputLayout) }
    }
}
