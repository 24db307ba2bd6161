package com.selravik.kompis.base.util;

import android.app.Activity;

/**
 * An {@link IkeaDialogFragment.IkeaClickListener} that does nothing, so a listener overrides only
 * the buttons it handles.
 */
public class IkeaDialogListenerAdapter implements IkeaDialogFragment.IkeaClickListener {

    @Override
    public void onPrimaryBtnClick(final Activity activity) {
    }

    @Override
    public void onSecondaryBtnClick(final Activity activity) {
    }

    @Override
    public void onCancel() {
    }
}
