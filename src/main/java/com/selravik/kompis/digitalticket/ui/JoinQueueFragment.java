/*
 * Shows the join-queue screen, built on a QueueMarketViewModel that is given the favourite store's
 * coordinates. onCreate reads those coordinates and asks for fine location permission when it is
 * missing. onCreateView cleans up expired tickets, builds the view model and the toolbar, and ties
 * the fade of the opening time to the collapsing app bar. The options menu offers a ticket history
 * item that is shown only when used tickets exist, and a granted permission result is passed back
 * to the view model.
 */
package com.selravik.kompis.digitalticket.ui;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.appbar.AppBarLayout;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.util.PermissionUtil;
import com.selravik.kompis.digitalticket.QueueMarketDatabase;
import com.selravik.kompis.digitalticket.QueueMarketRepository;
import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.databinding.FragmentJoinQueueBinding;
import com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import timber.log.Timber;

public class JoinQueueFragment extends BaseFragment {
    /**
     * Request code matched in onRequestPermissionsResult to recognise the answer to the location
     * permission request.
     */
    private static final int REQUEST_LOCATION_PERMISSION_CODE = 11234;

    /**
     * Both coordinates stay -1 when there is no favourite store, no store location, or either
     * value fails to parse; they are read in onCreateView, so onCreate must run first.
     */
    private double mLatitude = -1;
    private double mLongitude = -1;
    private CompositeDisposable mCompositeDisposable;
    private QueueMarketViewModel mQueueMarketViewModel;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StoreRef favStore = AppConfigManager.getInstance().getFavStore();
        if (favStore == null) {
            return;
        }

        if (favStore.getStoreLocation() == null) {
            return;
        }

        try {
            // If latitude parses but longitude does not, both are reset to -1 below.
            mLatitude = Double.parseDouble(favStore.getStoreLocation().getLat());
            mLongitude = Double.parseDouble(favStore.getStoreLocation().getLong());
        }
        catch (NumberFormatException e) {
            mLatitude = -1;
            mLongitude = -1;
            Timber.d("Get favorite store coordinates.");
        }

        // The permission answer arrives later in onRequestPermissionsResult; the coordinates above
        // come from the store and do not depend on it.
        if (!PermissionUtil.checkLocationPermission(getContext())) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION_PERMISSION_CODE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        FragmentJoinQueueBinding joinQueueBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_join_queue, container, false);
        QueueMarketRepository repository = QueueMarketRepository.getInstance(QueueMarketDatabase.getInstance(getContext().getApplicationContext()));
        // Expired tickets are cleaned up every time the view is created, before the view model is
        // built.
        repository.cleanUpExpiredTickets();

        // The factory takes longitude before latitude. ViewModelProviders scopes the view model to
        // this fragment, so the factory is used only when no instance exists yet.
        QueueMarketViewModel.Factory queueMarketViewModelFactory = new QueueMarketViewModel.Factory(getContext(), repository, mLongitude, mLatitude);
        mQueueMarketViewModel = ViewModelProviders.of(this, queueMarketViewModelFactory)
                .get(QueueMarketViewModel.class);
        joinQueueBinding.setQueueMarketModel(mQueueMarketViewModel);

        Toolbar toolbar = joinQueueBinding.toolbar;
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(R.string.digital_ticket_title);

            // Fade out the opening time as the app bar collapses
            Observable<Integer> appBarOffsetObservable = getToolbarOffsetObservable(joinQueueBinding.appBarLayout);
            mCompositeDisposable = new CompositeDisposable();
            // Subscription and delivery both happen on the main thread, where the app bar reports
            // its offsets.
            mCompositeDisposable.add(appBarOffsetObservable.subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(verticalOffset -> {
                        // verticalOffset is zero when expanded and negative while collapsing, and
                        // multiplying by 1f forces float division. With a scroll range of 300, an
                        // offset of -150 gives alpha 1 - 150/300 = 0.5, and -300 gives 0.
                        float percentage = 1f - (Math.abs(verticalOffset) / ((joinQueueBinding.appBarLayout.getTotalScrollRange() * 1f)));
                        joinQueueBinding.openingTime.setAlpha(percentage);
                    }));
        }

        // Enables onCreateOptionsMenu, which adds the history item.
        setHasOptionsMenu(true);

        return joinQueueBinding.getRoot();
    }

    private Observable<Integer> getToolbarOffsetObservable(final AppBarLayout appBarLayout) {
        // Each subscription registers an offset-changed listener on the app bar that forwards each
        // new vertical offset to the emitter.
        return Observable.create(emitter -> appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> emitter.onNext(verticalOffset)));
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.ticket_history, menu);

        MenuItem item = menu.findItem(R.id.ticketHistory);
        QueueMarketRepository repository = QueueMarketRepository.getInstance(QueueMarketDatabase.getInstance(getContext()));
        // The observer of an earlier menu is removed first, so only the current item is updated.
        repository.getUsedTickets().removeObservers(this);
        // The history item is visible only when the used-ticket list is non-null and non-empty,
        // and it updates as that LiveData changes.
        repository.getUsedTickets().observe(this, list -> item.setVisible(list != null && !list.isEmpty()));

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Items handled by the base class are left to it.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }

        if (item.getItemId() == R.id.ticketHistory) {
            // Uses the activity's fragment manager, so the history screen replaces the activity's
            // whole content rather than a child slot; the back-stack entry lets back return to the
            // ticket screen.
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, new TicketHistoryFragment())
                    .addToBackStack("History")
                    .commit();

            return true;
        }

        // Up on this screen closes the activity.
        if (item.getItemId() == android.R.id.home) {
            Activity activity = getActivity();
            activity.finish();
            return true;
        }

        return true;
    }

    @Override
    public void onDestroyView() {
        mCompositeDisposable.dispose();

        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION_CODE:
                // The view model is told only when the first result is a grant and the permission
                // check agrees; a denial or an empty result from a cancelled request changes
                // nothing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (PermissionUtil.checkLocationPermission(getContext())) {
                        mQueueMarketViewModel.permissionsChanged();
                    }
                }
                break;
            default:
                Timber.d("Unahandled request code: %d", requestCode);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
