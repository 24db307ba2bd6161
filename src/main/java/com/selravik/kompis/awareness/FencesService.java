/*
 * Registers an Awareness API location fence around each store that has a store number and numeric
 * coordinates, with every fence pointing at StoreAwarenessService. Work starts either in
 * onHandleWork on the job's thread, or in onStartCommand, which posts it to a HandlerThread
 * created in onCreate; both skip it when no retail code is set. doFencesWork takes stores from the
 * StoreManager cache or fetches them, filters them, and sends one fence update per store. The
 * service stops itself when location permission is missing or when the store stream completes or
 * fails.
 */
package com.selravik.kompis.awareness;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;

import com.google.android.gms.awareness.Awareness;
import com.google.android.gms.awareness.fence.AwarenessFence;
import com.google.android.gms.awareness.fence.FenceUpdateRequest;
import com.google.android.gms.awareness.fence.LocationFence;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.util.ServiceCallback;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * FencesService
 * <p>
 * Service that registers location fences around the stores.
 */
public class FencesService extends JobIntentService {

    /**
     * Public job id for enqueueing work to this service; not read inside this class.
     */
    public static final int JOB_ID = 1234;

    // Fence radius in meters
    private static final float GEOFENCE_RADIUS = 150.0f;

    /**
     * A fence only triggers after the device has stayed inside it for 10 seconds, which is 10000
     * ms.
     */
    private static final long DWELL_TIME_IN_MILLIS = TimeUnit.SECONDS.toMillis(10);

    /**
     * Created in onCreate and quit in onDestroy, so work posted from onStartCommand runs off the
     * main thread.
     */
    private HandlerThread mWorkerThread;
    private Handler mWorkerHandler;

    @Override
    protected void onHandleWork(@NonNull final Intent intent) {
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        Timber.d("onHandleWork, retailCode: %s", retailCode);
        // Without a retail code there is nothing to fence, so the method returns without touching
        // stores.
        if (TextUtils.isEmpty(retailCode)) {
            return;
        }
        doFencesWork();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mWorkerThread = new HandlerThread("FencesService-Worker");
        mWorkerThread.start();

        mWorkerHandler = new Handler(mWorkerThread.getLooper());
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        if (!TextUtils.isEmpty(retailCode)) {
            // onStartCommand returns at once, and the fence work runs on the worker looper.
            // START_NOT_STICKY means the service is not restarted if it is killed.
            mWorkerHandler.post(this::doFencesWork);
        } else {
            Timber.d("No market selected, stopping service");
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Timber.d("FencesService stopped");
        // Queued work is dropped before the looper quits, so no pending doFencesWork runs after
        // destruction.
        mWorkerHandler.removeCallbacksAndMessages(null);
        mWorkerThread.quit();
        super.onDestroy();
    }

    private void doFencesWork() {
        Timber.d("Start updating geofence.");
        // Permission is checked first; without it the service stops before any store is fetched.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            Timber.d("Missing location permission when update fences.");
            stopSelf();
            return;
        }
        // Holds the single subscription and is disposed in both terminal callbacks.
        CompositeDisposable fencesDisposable = new CompositeDisposable();
        fencesDisposable.add(getStoresObservable()
            .flatMapIterable((it) -> it)
            .filter(storeRef -> {
                // Drops null entries and stores that lack a number, a location or either
                // coordinate string.
                if (storeRef == null || TextUtils.isEmpty(storeRef.getStoreNo())
                    || storeRef.getStoreLocation() == null || TextUtils.isEmpty(storeRef.getStoreLocation().getLat())
                    || TextUtils.isEmpty(storeRef.getStoreLocation().getLong())) {
                    return false;
                }

                // Both coordinates are parsed here so createNewFence cannot throw in the
                // subscriber. For example, "57.7" passes, while "n/a" is logged and skipped.
                try {
                    //noinspection ResultOfMethodCallIgnored
                    Double.valueOf(storeRef.getStoreLocation().getLong());
                    //noinspection ResultOfMethodCallIgnored
                    Double.valueOf(storeRef.getStoreLocation().getLat());
                } catch (NumberFormatException e) {
                    Timber.e("Invalid store location, unable to create fence for store: %s", storeRef);
                    return false;
                }

                return true;
            })
            .subscribe((storeRef) -> {
                // The store's hash code is used as the request code, giving each store its own
                // PendingIntent as long as hash codes differ.
                final PendingIntent pendingIntent = createRequestPendingIntent(getApplicationContext(),
                    storeRef.hashCode());
                // The store number keys the fence and identifies it in the success and failure
                // logs.
                final String requestKey = storeRef.getStoreNo();
                final AwarenessFence mFence = createNewFence(storeRef.getStoreLocation().getLat(),
                    storeRef.getStoreLocation().getLong());
                // Each store gets its own update request. Results arrive asynchronously and are
                // only logged, so the service may stop before they come back.
                final FenceUpdateRequest request = new FenceUpdateRequest.Builder()
                    .addFence(requestKey, mFence, pendingIntent)
                    .build();
                //noinspection ResultOfMethodCallIgnored
                Awareness.getFenceClient(getApplicationContext()).updateFences(request)
                    .addOnFailureListener(
                        e -> Timber.w(e, "Failed to update geofence, %s", requestKey))
                    .addOnSuccessListener(
                        avoid -> Timber.d("Successful update geofence, %s", requestKey));
            }, throwable -> {
                // Reached, for example, when the store fetch returns null or an empty list; the
                // service stops without registering fences.
                Timber.d(throwable, "Updating geofence went very wrong.");
                fencesDisposable.dispose();
                stopSelf();
            }, () -> {
                // Runs after every store has been processed.
                Timber.d("Stop geofence service");
                fencesDisposable.dispose();
                stopSelf();
            })
        );
    }

    private PendingIntent createRequestPendingIntent(final Context context, final int hashCode) {
        // On Android S and later a PendingIntent must state its mutability, so FLAG_MUTABLE is
        // used there. Earlier versions use FLAG_UPDATE_CURRENT, which refreshes an existing intent
        // with the same request code.
        return PendingIntent.getService(context, hashCode,
            new Intent(context,
                StoreAwarenessService.class),
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Fence an area
     *
     * @param lat  Latitude of center
     * @param lng  Longitude of center
     * @return new fence
     */
    private AwarenessFence createNewFence(final String lat, final String lng) throws NumberFormatException {
        // An or() over a single fence is true exactly when that fence is. The coordinates were
        // already checked to parse in the filter.
        return AwarenessFence.or(LocationFence.in(Double.valueOf(lat), Double.valueOf(lng),
            GEOFENCE_RADIUS, DWELL_TIME_IN_MILLIS));
    }


    private Observable<List<StoreRef>> getStoresObservable() {
        return Observable.create(emitter -> {
            // A non-null cache is used even if it is empty, in which case the stream completes
            // without registering any fence.
            ArrayList<StoreRef> cachedStores = StoreManager.getInstance().getCachedStores();
            Timber.d("getStores, has cached stores: %b",
                cachedStores != null);
            if (cachedStores != null) {
                emitter.onNext(cachedStores);
                emitter.onComplete();
            } else {
                // On a cache miss, stores are fetched. A null or empty result fails the stream,
                // and the exception passed to the callback is not inspected.
                StoreManager.getInstance().getStores(new ServiceCallback<ArrayList<StoreRef>>() {
                    @Override
                    public void done(final ArrayList<StoreRef> result, final Exception e) {
                        Timber.d("Stores received, size: %s",
                            result != null ? result.size() : null);
                        if (result != null && !result.isEmpty()) {
                            emitter.onNext(result);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new Exception("Unable to get stores"));
                        }
                    }
                });
            }

        });
    }

}
