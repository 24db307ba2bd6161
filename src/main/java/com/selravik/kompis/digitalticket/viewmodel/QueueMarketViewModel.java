/*
 * Prepares a queue market's details, opening hours and service list for binding, and decides
 * whether tickets can be taken. The constructor observes the market, the service list and device
 * location forever, then asks the repository to load data for the given coordinates. Each market
 * or location change runs updateServicesAvailable. It allows tickets only when the market is open
 * and the location is in the store, and then it stops listening to location. The result goes to
 * ServiceAdapter's shared flag, which every service card binds to. onCleared detaches all three
 * observers.
 */
package com.selravik.kompis.digitalticket.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.base.location.LocationLiveData;
import com.selravik.kompis.base.util.LocationUtil;
import com.selravik.kompis.digitalticket.QueueMarketDatabase;
import com.selravik.kompis.digitalticket.QueueMarketRepository;
import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.db.entity.QueueMarketEntity;
import com.selravik.kompis.digitalticket.db.entity.ServiceEntity;

import java.util.List;

public class QueueMarketViewModel extends AndroidViewModel {

    private final Observer<QueueMarketEntity> mQueueMarketObserver;
    private final QueueMarketRepository mQueueMarketRepository;

    private final ObservableField<QueueMarketEntity> mQueueMarketEntity = new ObservableField<>();
    private final ObservableField<List<ServiceEntity>> mService = new ObservableField<>();
    /**
     * The adapter is fed directly by the repository's service list through the observer below,
     * which replaces its contents on each emission.
     */
    private final ServiceAdapter mServiceAdapter = new ServiceAdapter();
    private final Observer<List<ServiceEntity>> mServiceListObserver = mServiceAdapter::update;
    private final RecyclerViewInitializer mRecyclerViewInitializer;
    private final ObservableField<SpannableStringBuilder> mOpeningHours = new ObservableField<>();

    private LocationLiveData mLocationLiveData;
    private final Observer<Location> mLocationObserver;

    QueueMarketViewModel(final Context context, final QueueMarketRepository queueMarketRepository, final double longitude, final double latitude) {
        super((Application) context.getApplicationContext());

        // Run by the binding layer against the RecyclerView: it attaches the shared adapter, adds
        // an offset decoration and sets a vertical linear layout.
        mRecyclerViewInitializer = recyclerView -> {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
            recyclerView.setAdapter(mServiceAdapter);
            recyclerView.addItemDecoration(new ItemOffsetDecoration(recyclerView.getContext(), R.dimen.card_service_list_offset));
            recyclerView.setLayoutManager(layoutManager);
        };

        // Order matters: the stored entity is set before updateServicesAvailable, which reads the
        // current location from mLocationLiveData at call time.
        mQueueMarketObserver = queueMarketEntity -> {
            if (queueMarketEntity != null) {
                updateOpeningHours(queueMarketEntity);
                mQueueMarketEntity.set(queueMarketEntity);
                updateServicesAvailable(queueMarketEntity, mLocationLiveData);
            }
        };

        // Passes a null entity so the last stored market entity is used together with the new
        // location.
        mLocationObserver = location -> {
            updateServicesAvailable(null, location);
        };

        // Assigned before the repository observers are registered, since an immediate delivery to
        // the market observer reads this field.
        mLocationLiveData = LocationLiveData.getInstance(context);

        mQueueMarketRepository = queueMarketRepository;

        mQueueMarketRepository.loadQueueMarket().observeForever(mQueueMarketObserver);
        mQueueMarketRepository.getServiceList().observeForever(mServiceListObserver);
        // Called after both observers are attached, so results of this load reach them.
        mQueueMarketRepository.updateRepository(longitude, latitude);

        mLocationLiveData.observeForever(mLocationObserver);
    }

    /**
     * Static and driven by a View, so it reaches the singleton database and repository through the
     * view's context instead of a ViewModel instance.
     */
    public static void joinQueue(final View view, final int serviceId, final int estimatedTime) {
        final Context context = view.getContext();
        final QueueMarketDatabase database = QueueMarketDatabase.getInstance(context);
        QueueMarketRepository.getInstance(database).joinQueue(serviceId, estimatedTime);
    }

    @Override
    protected void onCleared() {
        mQueueMarketRepository.loadQueueMarket().removeObserver(mQueueMarketObserver);
        mQueueMarketRepository.getServiceList().removeObserver(mServiceListObserver);
        // The location observer may already have been removed once tickets became available;
        // removing it again has no effect.
        mLocationLiveData.removeObserver(mLocationObserver);
        super.onCleared();
    }

    public ObservableField<QueueMarketEntity> getQueueMarketEntity() {
        return mQueueMarketEntity;
    }

    public ObservableField<SpannableStringBuilder> getOpeningHours() {
        return mOpeningHours;
    }

    public ObservableField<List<ServiceEntity>> getService() {
        return mService;
    }

    public RecyclerViewInitializer getInitializer() {
        return mRecyclerViewInitializer;
    }

    /**
     * Resolves the LiveData to its current value, using null when there is no LiveData or no fix
     * yet.
     */
    private void updateServicesAvailable(@Nullable QueueMarketEntity queueMarketEntity, final LiveData<Location> locationLiveData) {
        updateServicesAvailable(queueMarketEntity, locationLiveData != null ? locationLiveData.getValue() : null);
    }

    private void updateServicesAvailable(@Nullable QueueMarketEntity queueMarketEntity, final Location current) {
        // A null argument falls back to the last stored market entity, so location updates can be
        // judged before any new market emission.
        queueMarketEntity = queueMarketEntity != null ? queueMarketEntity : getQueueMarketEntity().get();

        // Needs all three: a known market, an open queue and a location inside the store. A
        // missing location makes the result depend on LocationUtil.isInStore.
        final boolean isAbleToTakeTicket = queueMarketEntity != null && queueMarketEntity.isQueueOpen() && isInStore(current);

        if (isAbleToTakeTicket) {
            // Once tickets are allowed, location updates stop. Later market updates still
            // recompute the flag from the last location value.
            mLocationLiveData.removeObserver(mLocationObserver);
        }

        mServiceAdapter.setPossibleToTakeTicket(isAbleToTakeTicket);
    }

    private boolean isInStore(final Location location) {
        return LocationUtil.isInStore(getApplication(), location);
    }

    private void updateOpeningHours(@NonNull final QueueMarketEntity queueMarketEntity) {
        // Example: open time "08:00" and closing time "20:00" give "08:00 - 20:00".
        final String openingHours = queueMarketEntity.getOpenTime() + " - " + queueMarketEntity.getClosingTime();
        final SpannableStringBuilder stringBuilder = new SpannableStringBuilder(getApplication().getString(R.string.digital_ticket_service_open_hours, openingHours));
        // Bolds the last openingHours.length() characters, which works only because the formatted
        // string ends with the hours text.
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), stringBuilder.length() - openingHours.length(), stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mOpeningHours.set(stringBuilder);
    }

    /**
     * Gives every item the same pixel offset on all four sides, so two neighbouring items end up
     * separated by twice the offset.
     */
    static class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        private final int mItemOffset;

        ItemOffsetDecoration(final Context context, @DimenRes final int itemOffsetId) {
            mItemOffset = context.getResources().getDimensionPixelSize(itemOffsetId);
        }

        @Override
        public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }

    /**
     * Re-initialises the location source after a permission change, so location updates can start
     * once access is granted.
     */
    public void permissionsChanged() {
        mLocationLiveData.initialize();
    }

    /**
     * Carries the coordinates into the new ViewModel, which passes them to updateRepository during
     * construction.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        private final QueueMarketRepository mQueueMarketRepository;
        @NonNull
        private final Context mContext;
        private final double mLongitude;
        private final double mLatitude;

        public Factory(@NonNull final Context context, @NonNull final QueueMarketRepository queueMarketRepository, final double longitude, final double latitude) {
            mContext = context;
            mQueueMarketRepository = queueMarketRepository;
            mLongitude = longitude;
            mLatitude = latitude;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
            return (T) new QueueMarketViewModel(mContext, mQueueMarketRepository, mLongitude, mLatitude);
        }
    }
}
