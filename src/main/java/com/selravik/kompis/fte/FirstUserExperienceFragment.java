/*
 * Holds the first-run screens in a child container and switches them in response to bus events.
 * Welcome leads to nearest store, then to the store picker or registration. Each switch is pushed
 * on the child back stack. The host activity walks that stack back one screen at a time through
 * returnBackStackImmediate. Going back from registration to the store screen clears the chosen
 * store and language. Store picker results go to the activity, because the picker is started on
 * it.
 */
package com.selravik.kompis.fte;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selravik.ikano.store.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.bus.BusHelper;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.fte.event.RegistrationFirstTimeEvent;
import com.selravik.kompis.fte.event.ShowNearestStoreEvent;
import com.selravik.kompis.user.event.ChooseNearestStore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * The main fragment of first time experience screen, where first time user gives some inputs.
 * It listens to {@link ChooseNearestStore} to launch the store picker
 * and {@link RegistrationFirstTimeEvent} to show the registration screen till then it shows
 * {@link WelcomeFirstTimeFragment} screen, which give quick overview of the application to the user.
 */
public class FirstUserExperienceFragment extends Fragment {

    /**
     * Tag of NearestStoreFragment. returnBackStackImmediate looks it up to tell whether the store
     * step is in the stack.
     */
    private static final String TAG_STORE = "STORE";
    private FirstUserExperienceHandler mFirstUserExperienceHandler;
    /**
     * Registered only while resumed, so events posted while paused are not handled here.
     */
    private EventHandler mEventHandler;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEventHandler = new EventHandler();

        // Only on first creation; a restored child manager keeps its own screen. The welcome
        // screen also goes on the back stack, so the first screen counts as one entry.
        if (savedInstanceState == null) {
            Fragment fragment = new WelcomeFirstTimeFragment();
            updateContentFragment(fragment, "");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_first_user_experience, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        BusHelper.register(mEventHandler);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusHelper.unregister(mEventHandler);
    }

    /**
     * class to handle the communications with the data that is sent on {@link BusHelper}; public, as the bus
     * calls its methods by reflection, which a JVM refuses on a private class
     */
    public class EventHandler {
        @Subscribe
        public void showNearestStoreScreen(final ShowNearestStoreEvent event) {
            showNearestStoreFragment();
        }

        @Subscribe
        public void showRegistrationFirstTime(final RegistrationFirstTimeEvent event) {
            showFirstTimeRegistration();
        }

        @Subscribe
        public void showStoreInMap(final ChooseNearestStore event) {
            // The kill switch config decides between showing the store picker and skipping
            // straight to registration.
            if (AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo()) {
                launchStorePicker();
            } else {
                showFirstTimeRegistration();
            }
        }
    }

    /**
     * shows the screen which displays the nearest store to the user
     */
    protected void showNearestStoreFragment() {
        Fragment fragment = new NearestStoreFragment();
        updateContentFragment(fragment, TAG_STORE);
    }

    private void showFirstTimeRegistration() {
        // Registration is also shown when no config is loaded. Only a loaded config with login off
        // skips to moveToWelcome.
        if(AppConfigManager.getInstance().hasConfig() && !AppConfigManager.getInstance().isLoginEnabled()) {
            mFirstUserExperienceHandler.moveToWelcome();
        } else {
            Fragment registrationFirstTime = new RegistrationFirstTimeFragment();
            updateContentFragment(registrationFirstTime, "REGISTER");
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Attaching to any other host throws, so mFirstUserExperienceHandler is set whenever the
        // fragment is attached.
        if (context instanceof FirstUserExperienceHandler) {
            mFirstUserExperienceHandler = (FirstUserExperienceHandler) context;
        } else {
            throw new IllegalArgumentException("Activity using fragment must be of type FirstUserExperienceHandler");
        }
    }

    /**
     * Update the fragment container with the given fragment.
     */
    public void updateContentFragment(final Fragment newContent, final String tag) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.first_user_exp_container, newContent, tag);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    /**
     * Example: welcome, nearest store, then registration gives 3 entries. Back pops to nearest
     * store and clears the store and language. With welcome alone the count is 1: nothing is
     * popped, and false tells the activity to close.
     */
    public boolean returnBackStackImmediate(final FragmentManager fm) {
        if (fm == null) return false;
        List<Fragment> fragmentList = fm.getFragments();
        if (fragmentList == null) return false;

        int index = 0;
        for (Fragment f : fragmentList) {
            if (f == null) continue;
            // More than one entry is required, so the first screen is never popped and the
            // container never ends up empty.
            if (f.getChildFragmentManager().getBackStackEntryCount() > 1) {
                Fragment containedFragment = f.getChildFragmentManager().findFragmentById(R.id.first_user_exp_container);
                // Clear the Store / Language selection when going back from RegistrationFirstTimeFragment to NearestStoreFragment
                if ((containedFragment instanceof RegistrationFirstTimeFragment) && f.getChildFragmentManager().findFragmentByTag(TAG_STORE) instanceof NearestStoreFragment) {
                    // clear store / language selection
                    AppConfigManager.getInstance().clearLanguageAndFavoriteStore();
                    StoreManager.getInstance().clearStoreCache();
                }

                // Returns at the first manager that popped, so one back press removes at most one
                // screen.
                if (f.getChildFragmentManager().popBackStackImmediate()) {
                    return true;
                }
            }
            index++;
        }
        return false;
    }

    private void launchStorePicker() {
        LocaleUtil.applyLocaleString(getActivity());
        ArrayList<StoreRef> storeRefs = StoreManager.getInstance().getCachedStores();
        // Nearest store among the cached stores, with a new StoreRef given as the fallback whose
        // store number is passed to the picker.
        StoreRef nearest = JavaUtil.safeValue(StoreManager.getInstance()
                .getNearestStore(storeRefs, true), new StoreRef());
        Intent intent = ApiHelper.StorePickerActivityApi.getStorePickerActivityIntent(
                getActivity(), ApiHelper.StorePickerActivityApi.PickerState.STORE, true,
                nearest.getStoreNo());
        Timber.d("Start store picker for selecting store");
        // Started on the activity, so the result reaches its onActivityResult, which checks this
        // same 3000.
        getActivity().startActivityForResult(intent, 3000);
    }
}
