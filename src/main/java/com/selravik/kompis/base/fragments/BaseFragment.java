package com.selravik.kompis.base.fragments;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Runs delayed work on the main thread.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Lets the fragment handle a back press itself.
     *
     * @return true when the fragment consumed it
     */
    public boolean goBack() {
        return false;
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
