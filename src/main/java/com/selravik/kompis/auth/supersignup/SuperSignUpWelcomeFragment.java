/*
 * Shows the static welcome screen that the sign-up activity switches to after a successful login.
 */
package com.selravik.kompis.auth.supersignup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.selravik.kompis.auth.R;
import com.selravik.kompis.auth.databinding.FragmentSuperSignUpWelcomeBinding;
import com.selravik.kompis.base.fragments.BaseFragment;

public class SuperSignUpWelcomeFragment extends BaseFragment {

    /**
     * The view is not attached to the container here, because the fragment manager adds it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return DataBindingUtil.<FragmentSuperSignUpWelcomeBinding>inflate(inflater, R.layout.fragment_super_sign_up_welcome, container, false).getRoot();
    }
}
