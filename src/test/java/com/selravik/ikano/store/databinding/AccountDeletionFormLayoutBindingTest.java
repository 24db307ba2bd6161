package com.selravik.ikano.store.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.selravik.ikano.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inflates a first-commit data binding through DataBindingUtil, so the manifest, the linked
 * resources, R and the merged binding mappers are seen to work together.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDeletionFormLayoutBindingTest {

    @Test
    public void dataBindingUtilInflatesTheLayoutIntoItsBinding() {
        // The layout is shown in activities, which carry the app theme that its Material views
        // need.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        AccountDeletionFormLayoutBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.account_deletion_form_layout, null, false);

        assertTrue(binding instanceof AccountDeletionFormLayoutBindingImpl);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        assertSame(binding.getRoot(), binding.accountDeletionForm.getParent());
        assertSame(binding.etPassword, binding.tilPassword.getEditText());
        assertEquals(R.id.delete_account_button, binding.deleteAccountButton.getId());
    }
}
