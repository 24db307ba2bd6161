/*
 * Periodic JobScheduler job that walks every stored subscription on a background executor thread.
 * Expired entries are deleted with an expiry notification, and entries whose retail code differs
 * from the current one are deleted silently. The remaining entries are checked against store
 * stock; in-stock or low-stock items are deleted and announced. An empty list makes the job cancel
 * itself, while a failed read leaves it scheduled.
 */
package com.selravik.kompis.instocksubscription;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.RetailItemAvailability;
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.instocksubscription.repository.InStockSubscriptionRepository;
import com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import timber.log.Timber;

public class InStockService extends JobService {
    /**
     * Seconds to wait for the subscription list before the read counts as failed.
     */
    private static final int EVENT_FUTURE_TIMEOUT = 10;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("Service created");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("Service destroyed");
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        Timber.d("onStartJob, params: %s", params);

        // Job callbacks run on the main thread, so the stock checks run in the background
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                List<InStockSubscriptionEntity> items = getInStockSubscriptions();
                if (items == null) {
                    // A null list is returned on timeout or failure. The job stays scheduled and
                    // runs again at its next period.
                    Timber.d("Subscriptions could not be read, keep job");
                    jobFinished(params, false);
                    return;
                }
                if (items.isEmpty()) {
                    Timber.d("No subscriptions found, cancel job");
                    // The job is cancelled; the next new subscription schedules it again.
                    InStockNotificationUtil.removeJobFromScheduler(InStockService.this);
                    jobFinished(params,false);
                    return;
                }
                for (InStockSubscriptionEntity item : items) {
                    String storeId = item.getStoreId();
                    String productType = item.getProductType();
                    String productNo = item.getProductNumber();
                    long timeAdded = item.getTimeAdded();
                    String retailCode = item.getRetailCode();
                    boolean isInStock = false;
                    // Age is the current time minus the stored add time. An item added 46 days ago
                    // exceeds the 45-day limit of 3,888,000,000 ms and is removed with a
                    // notification before any network call.
                    if (System.currentTimeMillis() - timeAdded >
                            InStockNotificationUtil.IN_STOCK_SUBSCRIPTION_EXPIRE_TIME) {
                        Timber.d("Subscription has expired, remove item");
                        InStockSubscriptionRepository.getInstance(InStockService.this)
                                .deleteSubscription(item);
                        InStockNotificationUtil.showNoStockInformationNotification(
                                InStockService.this, item);
                        continue;
                    }

                    // Items stored under a retail code other than the current config's are removed
                    // without any notification.
                    if (!retailCode.equalsIgnoreCase(
                            AppConfigManager.getInstance().getRetailCode())) {
                        Timber.d("Subscription retail code mismatch, current: %s, subscription: %s",
                                AppConfigManager.getInstance().getRetailCode(),
                                retailCode);
                        InStockSubscriptionRepository.getInstance(InStockService.this)
                                .deleteSubscription(item);
                        continue;
                    }

                    // One stock request per remaining item, made on this worker thread; a null
                    // response or an empty availability list leaves the subscription for the next
                    // run.
                    StockAvailabilityResponse stock = ProductService.getInstance()
                            .getProductStockInfo(storeId, productType, productNo);
                    if (stock != null && !stock.getStockAvailability().isEmpty()) {
                        // Only the first availability entry is read.
                        RetailItemAvailability itemAvailability =
                                stock.getStockAvailability().get(0)
                                        .getRetailItemAvailability();
                        ProductService.STOCK_STATUS stockStatus = ProductService.getInstance()
                                .getStockStatus(itemAvailability, productType);

                        // Low stock counts as in stock, so both statuses trigger deletion and the
                        // notification; any other status keeps the subscription.
                        isInStock =  stockStatus == ProductService.STOCK_STATUS.IN_STOCK ||
                                        stockStatus == ProductService.STOCK_STATUS.LOW_STOCK;
                        if (isInStock) {
                            Timber.d("Product is in stock, remove subscription and show notification");
                            InStockSubscriptionRepository.getInstance(InStockService.this)
                                    .deleteSubscription(item);
                            InStockNotificationUtil.showInStockNotification(InStockService.this, item);
                        }
                    }

                    Timber.d("Subscription found: %s, isInStock: %b", item, isInStock);
                }
                // false requests no back-off retry; the periodic schedule sets the next run.
                jobFinished(params, false);
        });

        // Returning true tells the scheduler the work goes on after this method returns, which is
        // why each exit from the worker calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        Timber.d("onStopJob, id: %s", params);
        // false asks for no reschedule of this run; nothing here stops the worker thread, which
        // keeps running.
        return false;
    }


    /**
     * Blocks the worker thread for up to EVENT_FUTURE_TIMEOUT seconds. A timeout, an interruption
     * or a failure inside the future returns null, which the caller treats as keeping the job,
     * unlike an empty list, which cancels it.
     */
    private List<InStockSubscriptionEntity> getInStockSubscriptions() {
        Timber.d("Get in stock subscriptions");
        Future<List<InStockSubscriptionEntity>> future = InStockSubscriptionRepository.getInstance(this)
                .getInStockSubscriptions();
        try {
            List<InStockSubscriptionEntity> response =
                    future.get(EVENT_FUTURE_TIMEOUT, TimeUnit.SECONDS);
            Timber.d("Got subscriptions: %s", response);
            return response;
        } catch (TimeoutException | InterruptedException | ExecutionException e) {
            Timber.e(e,"Waiting for the event future timed out");
            return null;
        }
    }
}
