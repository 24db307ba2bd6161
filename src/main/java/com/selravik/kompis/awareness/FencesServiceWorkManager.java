/*
 * Registers the same store location fences as FencesService, but as a WorkManager Worker enqueued
 * by BootCompleteReceiver. doWork skips the work when no retail code is set and reports success
 * unless an exception escapes. Fence updates and a non-cached store fetch may finish after doWork
 * returns. Missing permission, unusable store entries and failed fetches are logged and still end
 * in success.
 */
package com.selravik.kompis.awareness;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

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
 * FencesServiceWorkManager
 * <p>
 * Worker that registers location fences around the stores.
 */
public class FencesServiceWorkManager extends Worker {

    // Fence radius in meters
    private static final float GEOFENCE_RADIUS = 150.0f;

    /**
     * The device must stay inside the fence radius for 10 seconds before the fence triggers.
     */
    private static final long DWELL_TIME_IN_MILLIS = TimeUnit.SECONDS.toMillis(10);

    /**
     * WorkManager creates the worker through this (Context, WorkerParameters) constructor.
     */
    public FencesServiceWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Any exception thrown during setup becomes Result.failure(), which WorkManager does not
        // retry.
        try {
            String retailCode = AppConfigManager.getInstance().getRetailCode();
            Timber.d("doWork, retailCode: %s", retailCode);
            // With an empty retail code the job succeeds without doing any work.
            if (!TextUtils.isEmpty(retailCode)){
                doFencesWork();
            }
            return Result.success();
        } catch (Exception e) {
            return Result.failure();
        }
    }

    private void doFencesWork() {
        Timber.d("Start updating geofence.");
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Timber.d("Missing location permission when update fences.");
            // Returns quietly; doWork still reports success.
            return;
        }
        // Holds the subscription until either terminal callback disposes it.
        CompositeDisposable fencesDisposable = new CompositeDisposable();
        fencesDisposable.add(getStoresObservable()
                .flatMapIterable((it) -> it)
                .filter(storeRef -> {
                    // Skips null entries and stores missing a number, a location or either
                    // coordinate string.
                    if (storeRef == null || TextUtils.isEmpty(storeRef.getStoreNo())
                            || storeRef.getStoreLocation() == null || TextUtils.isEmpty(storeRef.getStoreLocation().getLat())
                            || TextUtils.isEmpty(storeRef.getStoreLocation().getLong())) {
                        return false;
                    }

                    // Coordinates are parsed up front so createNewFence cannot throw later. For
                    // example, "11.9" passes, while "n/a" is logged and dropped.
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
                    // The store's hash code acts as the request code, so stores with different
                    // hash codes get separate PendingIntents.
                    final PendingIntent pendingIntent = createRequestPendingIntent(getApplicationContext(),
                            storeRef.hashCode());
                    final String requestKey = storeRef.getStoreNo();
                    final AwarenessFence mFence = createNewFence(storeRef.getStoreLocation().getLat(),
                            storeRef.getStoreLocation().getLong());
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
                    // A failed store fetch ends here. Nothing is rethrown, so doWork has already
                    // returned success.
                    Timber.d(throwable, "Updating geofence went very wrong.");
                    fencesDisposable.dispose();
                }, () -> {
                    Timber.d("Stop geofence service");
                    // The worker's lifetime ends with doWork's return, so no stop call is needed
                    // here.
                    fencesDisposable.dispose();
                })
        );
    }

    private PendingIntent createRequestPendingIntent(@NonNull Context context, int hashCode) {
        // FLAG_MUTABLE is required on Android S and later, where mutability must be stated;
        // earlier versions refresh an existing intent with FLAG_UPDATE_CURRENT.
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
     * @return fence
     */
    private AwarenessFence createNewFence(String lat, String lng) throws NumberFormatException {
        // Wraps a single location fence in or(), which makes no difference to when it triggers;
        // the filter has already confirmed both strings parse.
        return AwarenessFence.or(LocationFence.in(Double.valueOf(lat), Double.valueOf(lng),
                GEOFENCE_RADIUS, DWELL_TIME_IN_MILLIS));
    }

    private Observable<List<StoreRef>> getStoresObservable() {
        return Observable.create(emitter -> {
            // Any non-null cache is emitted, including an empty one, which completes with no
            // fences.
            ArrayList<StoreRef> cachedStores = StoreManager.getInstance().getCachedStores();
            Timber.d("getStores, has cached stores: %b",
                    cachedStores != null);
            if (cachedStores != null) {
                emitter.onNext(cachedStores);
                emitter.onComplete();
            } else {
                // On a cache miss, stores are fetched. A null or empty result becomes a stream
                // error, and the callback's exception is ignored.
                StoreManager.getInstance().getStores(new ServiceCallback<ArrayList<StoreRef>>() {
                    @Override
                    public void done(ArrayList<StoreRef> result, Exception e) {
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
