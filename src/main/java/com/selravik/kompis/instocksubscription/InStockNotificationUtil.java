/*
 * Manages per-item back-in-stock subscriptions. Adding one stores it through
 * InStockSubscriptionRepository, may first open an explanatory hint screen, and makes sure a
 * periodic, persisted JobScheduler job with a fixed id is pending to run InStockService. That
 * service calls back into the package-private methods here to post either a back-in-stock
 * notification that opens the product page or an expiry notification that opens
 * InStockSubscriptionExpiredActivity, and to cancel the job once no subscriptions remain. Both
 * notification kinds share one channel, one group key, and a notification id taken from the
 * entity's hash code. Whether the hint shows depends on a default-preferences flag whose key is
 * also passed to the hint screen.
 */
package com.selravik.kompis.instocksubscription;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.FeatureHintActivity;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.instocksubscription.repository.InStockSubscriptionRepository;
import com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public final class InStockNotificationUtil {
    /**
     * In stock subscription expire time in millis.
     */
    static final long IN_STOCK_SUBSCRIPTION_EXPIRE_TIME = TimeUnit.DAYS.toMillis(45);
    /**
     * Same 45-day span as IN_STOCK_SUBSCRIPTION_EXPIRE_TIME, in whole days for the on-boarding
     * text; the two are separate literals, so a change to one must be made to the other by hand.
     */
    static final int IN_STOCK_SUBSCRIPTION_EXPIRE_DAYS = 45;
    /**
     * Read here with a default of false and handed to the hint screen's do-not-show-again option;
     * while it reads false, each new subscription opens the hint screen.
     */
    private static final String SHARED_PREF_IN_STOCK_DONT_SHOW_AGAIN
            = "doNotShowInStockOnBoarding";
    /**
     * Used both when creating the channel on Android O and above and when building each
     * notification, so one id must serve both.
     */
    private static final String IN_STOCK_NOTIFICATION_CHANNEL_ID
            = "in_stock_notification_channel_id";
    private static final String IN_STOCK_NOTIFICATION_GROUP_KEY = "in_stock_notification_group_key";
    /**
     * The pending-job check, the scheduling and the cancel all use this id, so at most one such
     * job is pending for the app at a time.
     */
    private static final int JOB_ID = 3344;
    private static final long STOCK_CHECK_INTERVAL = TimeUnit.HOURS.toMillis(24);
    private static final long STOCK_CHECK_INTERVAL_DEBUG = TimeUnit.MINUTES.toMillis(15);
    /**
     * Chosen once at class load; with BuildConfig.DEBUG set to false, this is the 24-hour value of
     * 86,400,000 ms rather than 15 minutes.
     */
    private static final long JOB_INTERVAL =
            BuildConfig.DEBUG ? STOCK_CHECK_INTERVAL_DEBUG : STOCK_CHECK_INTERVAL;

    private InStockNotificationUtil() {
        // Utility class
    }

    /**
     * Add item to show notification once item is restocked. Will schedule job to check for
     * availability.
     */
    public static void addInStockSubscription(
            final Context context,
            final RetailItemCommunication retailItemCommunication) {
        // A null item is logged and dropped before any preference read, storage or scheduling
        // happens.
        if (retailItemCommunication == null) {
            Timber.e("Trying to schedule in stock notification for a null object");
            return;
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean shouldShowOnBoarding = !sharedPreferences
                .getBoolean(SHARED_PREF_IN_STOCK_DONT_SHOW_AGAIN, false);
        // startActivity does not wait for the hint screen, so storing and scheduling below go
        // ahead in the same call whatever the user does there.
        if (shouldShowOnBoarding) {
            // Show screen explaining what the subscription is for
            Intent onBoarding = getInStockOnBoardingIntent(context, retailItemCommunication);
            context.startActivity(onBoarding);
        }
        // Stored before the scheduler lookup, so the subscription is kept even if the job cannot
        // be scheduled below.
        InStockSubscriptionRepository.getInstance(context).addInStockSubscription(context,
                retailItemCommunication);

        //Schedule a job to check the stock for this item
        JobScheduler jobScheduler = (JobScheduler)
                context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Returning here also skips the analytics call below, so that event is sent only when a
        // scheduler is available.
        if (jobScheduler == null) {
            Timber.e("Unable to schedule job, system service not available");
            return;
        }
        Analytics.ShoppingList.trackStockNotification(retailItemCommunication.getItemNo());
        // One job checks every stored subscription, so adding another item while a job is pending
        // neither schedules a second job nor restarts the current period.
        if (hasJobBeenScheduled(jobScheduler)) {
            Timber.d("Job has already been scheduled, do not schedule it again");
            return;
        }
        JobInfo.Builder builder =
                new JobInfo.Builder(JOB_ID, new ComponentName(context, InStockService.class));
        // Runs every JOB_INTERVAL, only with a network connection because the service queries
        // stock, and persisted so the job survives a reboot.
        builder.setPeriodic(JOB_INTERVAL);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setPersisted(true);

        // The result is only logged. If scheduling fails, no job is pending, so the next call to
        // this method tries again.
        int result = jobScheduler.schedule(builder.build());
        Timber.d("Scheduling job, result: %d, job interval in hours: %d",
                result, TimeUnit.MILLISECONDS.toHours(JOB_INTERVAL));
    }

    /**
     * Delete in stock subscription for this item.
     */
    public static void deleteSubscription(
            final Context context,
            final RetailItemCommunication retailItemCommunication) {
        // Only removes the stored entry; the periodic job stays scheduled until the service finds
        // the list empty on its next run and cancels it.
        if (retailItemCommunication == null) {
            return;
        }
        InStockSubscriptionRepository.getInstance(context).deleteSubscription(
                retailItemCommunication.getItemNo(),
                retailItemCommunication.getItemType());
    }

    public static void clearWatchList(final Context context) {
        // As with deleteSubscription, the job is left for the service to cancel on its next run
        // that finds no subscriptions.
        InStockSubscriptionRepository.getInstance(context).clearWatchList();
    }

    /**
     * Show a notification that the item is in stock at the store available.
     *
     * @param context Context.
     * @param item    The item that is back in stock.
     */
    static void showInStockNotification(final Context context,
                                        final InStockSubscriptionEntity item) {
        doShowNotification(context, item, true);
    }

    /**
     * Show a notification that no stock information is available anymore since the subscription
     * has expired.
     *
     * @param context Context.
     * @param item    The item to show information for.
     */
    static void showNoStockInformationNotification(final Context context,
                                                         final InStockSubscriptionEntity item) {
        doShowNotification(context, item, false);
    }

    private static void doShowNotification(final Context context,
                                                 final InStockSubscriptionEntity item,
                                                 final boolean isBackInStock) {
        String productNo = item.getProductNumber();
        String productType = item.getProductType();
        String storeName = item.getStoreName();
        String productName = item.getProductName();
        // An empty product name is replaced by the product number so the title still names the
        // item.
        if (TextUtils.isEmpty(productName)) {
            // fallback to product id
            productName = productNo;
        }
        // Name, a space, then the product description; for example, a name of "Chair" with a
        // description of "oak" gives "Chair oak".
        String description = productName +  " " + item.getProductDesc();
        String title = "";
        String text;
        Intent intent = null;
        // The flag picks the title, the body and the tap target: the product details screen when
        // the item is back in stock, the expiry screen otherwise. Both bodies are filled from the
        // description, the formatted article number and the store name.
        if (isBackInStock) {
            title = context.getString(R.string.in_stock_notification_title,
                    productName);
            text = context.getString(R.string.in_stock_notification_content,
                    description, UiUtil2.getFormattedArticle(productNo), storeName);
            intent = ApiHelper.ProductDetailsActivityApi.getProductDetailsActivityIntent(
                    context,
                    productNo,
                    productType,
                    ApiHelper.From.IN_STOCK_NOTIFICATION);
        } else {
            title = context.getString(
                    R.string.in_stock_notification_subscription_expired_title,
                    productName);
            text = context.getString(
                    R.string.in_stock_notification_subscription_expired_content,
                    description, UiUtil2.getFormattedArticle(productNo), storeName);
            intent = InStockSubscriptionExpiredActivity.getInStockExpiredIntent(context, item);
        }

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With no notification manager, nothing is shown and the back-in-stock analytics event at
        // the end is skipped too.
        if (notificationManager == null) {
            Timber.e("Unable to show notification, system service not available: %s",
                    Context.NOTIFICATION_SERVICE);
            return;
        }

        String productImage = item.getProductImageUri();
        // Runs before every notification. Below Android O it returns at once; from O on, creating
        // a channel whose id already exists adds no second channel.
        initInStockNotificationChannel(
                context, notificationManager, IN_STOCK_NOTIFICATION_CHANNEL_ID);

        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this intent's extras;
        // from Android S a mutability flag is required, and FLAG_MUTABLE is the one set.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_MUTABLE;
        }

        // The entity's hash code serves as the request code here and as the notification id below.
        // Items with different hash codes get separate intents and notifications, while an equal
        // hash code replaces the earlier one.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, item.hashCode(), intent, flags);

        // This method is reached from the service's executor thread, not the main thread, so the
        // image fetch does not run on the UI thread.
        Bitmap bm  = ImageLoader.getImageSynchronously(context, productImage);

        // Auto-cancel dismisses the notification on tap, BigTextStyle lets the expanded view show
        // the whole body, and the shared group key bundles all in-stock notifications together.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context, IN_STOCK_NOTIFICATION_CHANNEL_ID)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setGroup(IN_STOCK_NOTIFICATION_GROUP_KEY)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(text)
                .setLargeIcon(bm)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        builder.setSmallIcon(R.drawable.ic_app_notification_vector);
        builder.setContentIntent(pendingIntent);

        notificationManager.notify(item.hashCode(), builder.build());
        // Only the back-in-stock case is tracked; expiry notifications send no analytics event.
        if (isBackInStock) {
            Analytics.Notifications.trackNotificationEvent(
                    Analytics.Notifications.NotificationEvent.RECEIVE_INSTOCK,
                    item.getProductNumber());
        }
    }

    /**
     * Called by the service once it reads an empty subscription list; addInStockSubscription
     * schedules the job again later.
     */
    static void removeJobFromScheduler(final Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            Timber.e("Unable to remove job, system service not available");
            return;
        }
        Timber.d("Cancelling in stock notification job");
        scheduler.cancel(JOB_ID);
    }

    /**
     * Linear scan of the app's pending jobs for JOB_ID; an empty list yields false.
     */
    private static boolean hasJobBeenScheduled(final JobScheduler scheduler) {
        for (JobInfo jobInfo : scheduler.getAllPendingJobs()) {
            if (jobInfo.getId() == JOB_ID) {
                return true;
            }
        }
        return false;
    }

    private static void initInStockNotificationChannel(
            final Context context,
            final NotificationManager notificationManager,
            final String channelId) {

        // Notification channels exist only from Android O, so on earlier versions notifications
        // post without one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        final String channelName = context.getString(R.string.stock_notification_channel_name);
        final String descriptionText = context.getString(R.string.stock_notification_channel_description);
        final int importance = NotificationManager.IMPORTANCE_DEFAULT;
        final NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(descriptionText);
        Timber.d("Create notification channel, id: %s, channel: %s", channelId, channelName);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * The title joins the product name and the product type name with a space. The description
     * combines the 45-day count with the favourite store's name after UiUtil2 adjusts it.
     */
    private static Intent getInStockOnBoardingIntent(
            final Context context,
            final RetailItemCommunication retailItemCommunication) {
        String title = retailItemCommunication.getProductName()
                + " "
                + retailItemCommunication.getProductTypeName();
        StoreRef storeRef = AppConfigManager.getInstance().getFavStore();
        String storeName = "";
        if (storeRef != null) {
            storeName = storeRef.getStoreName();
        }
        // A missing favourite store and a store with an empty name both fall back to the generic
        // store string and are logged as errors.
        if (TextUtils.isEmpty(storeName)) {
            storeName = context.getString(R.string.store);
            Timber.e("No store name available, store: %s", storeRef);
        }
        storeName = UiUtil2.getStoreNameWithIkeaAppended(context, storeName);

        String description = context.getString(
                R.string.in_stock_on_boarding_content,
                IN_STOCK_SUBSCRIPTION_EXPIRE_DAYS,
                storeName);
        title = context.getString(R.string.in_stock_on_boarding_title, title);
        String warningText = context.getString(R.string.in_stock_on_boarding_warning);

        return FeatureHintActivity.getFeatureHintIntent(
                new FeatureHintActivity.Builder(
                        context,
                        title,
                        R.drawable.ill_watch_product_onboarding,
                        description)
                        .setWarningMessage(warningText)
                        .setButtonText(R.string.ok)
                        .showDoNotShowAgain(SHARED_PREF_IN_STOCK_DONT_SHOW_AGAIN));
    }

    /**
     * Returns a constant true, so every caller that checks it takes the enabled path.
     */
    public static boolean isInStockSubscriptionsEnabled() {
        return true;
    }
}
