/*
 * Shows a password-reset explanation built from a string resource whose "#" placeholders are
 * replaced with a bold release date from remote config and rendered as HTML. Tapping the reset
 * button starts password recovery through AccountUtil, then leaves the screen through the
 * activity's back handling. The screen title comes from a separate string resource.
 */
package com.selravik.kompis.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.selravik.ikano.store.R
import com.selravik.ikano.store.databinding.FragmentResetPasswordBinding
import com.selravik.kompis.base.fragments.ContentFragment
import com.selravik.kompis.base.util.AppRemoteConfig
import com.selravik.kompis.base.util.UiUtil2
import com.selravik.kompis.util.AccountUtil

/**
 * Display the information about resetting the password in iCaps.
 */

class ChangePasswordFragment : ContentFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_reset_password, container, false) as FragmentResetPasswordBinding
        val releaseDate = AppRemoteConfig.getInstance().getiCapsReleaseDate()
        fragmentBinding.title.text =
                UiUtil2.fromHtml(getString(com.selravik.vision.R.string.reset_password_desc).replace("#", "<b>$releaseDate</b>"))
        fragmentBinding.resetPassword.setOnClickListener {
            AccountUtil.handlePasswordRecovery(requireContext(), false)
            // Recovery is requested first, so the back press runs only after that call returns.
            requireActivity().onBackPressed()
        }
        return fragmentBinding.root
    }

    override fun getTitle(): CharSequence {
        // Falls back to an empty title when the fragment is not attached to an activity.
        return activity?.resources?.getString(com.selravik.vision.R.string.reset_password_title) ?: ""
    }

    companion object {

        fun newInstance(): ChangePasswordFragment {
            return ChangePasswordFragment()
        }
    }
}
