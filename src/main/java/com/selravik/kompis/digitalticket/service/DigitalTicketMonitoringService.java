/*
 * Keeps a foreground service polling the server for one queue ticket and mirrors the result into a
 * notification and the local repository. onStartCommand reads branch, visit and checksum extras
 * put in by getServiceIntent, posts the first notification and calls startMonitoring. Each poll
 * response updates the stored ticket, picks the next polling delay from the queue position and
 * redraws the notification; failures go through handlePollingFails, which counts retries. The
 * active ticket LiveData in the repository is watched in parallel, and any status other than
 * called, delayed, error or in-queue disposes the poll and stops the service.
 */
package com.selravik.kompis.digitalticket.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;

import com.selravik.kompis.digitalticket.QueueMarketDatabase;
import com.selravik.kompis.digitalticket.QueueMarketRepository;
import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.analytics.DigitalTicketAnalytics;
import com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity;
import com.selravik.kompis.digitalticket.network.DigitalTicketService;
import com.selravik.kompis.digitalticket.ui.DigitalTicketActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

/**
 * Service for monitoring tickets while in queue, updates foreground notification
 * while running.
 */
public class DigitalTicketMonitoringService extends LifecycleService {

    private static final String DIGITAL_TICKET_CHANNEL_ID = "digital_tickets_channel_id";
    /**
     * The foreground notification and every later update share this id, so each update replaces
     * the same notification instead of adding a new one.
     */
    private static final int FOREGROUND_SERVICE_ID = 3001;
    /**
     * handlePollingFails stops only when the counter is already above this value, so 13 failures
     * are tolerated and the 14th in a row ends monitoring.
     */
    private static final int NUMBER_OF_RETRIES = 12;
    /**
     * Polling delays in seconds, used as the argument of Observable.timer in startMonitoring.
     */
    private static final int ERROR_POLLING = 10;
    private static final int HIGH_POLLING = 4;
    private static final int MEDIUM_POLLING = 25;
    private static final int LOW_POLLING = 60;
    /**
     * Positions in the queue that get a MAX priority alert: 5 shows the reminder text, 0 means the
     * ticket has been called.
     */
    private static final int REMINDER_POSITION = 5;
    private static final int CALLED_POSITION = 0;
    private static final String BRANCH_ID_KEY = "BranchIdKey";
    private static final String VISIT_ID_KEY = "VisitIdKey";
    private static final String CHECKSUM_KEY = "ChecksumKey";
    /**
     * Values of mState; the flag lets onStartCommand ignore repeated start requests once
     * monitoring is running.
     */
    private static final int NOT_RUNNING = 0;
    private static final int RUNNING = 1;

    /**
     * Upper bounds, exclusive, for the polling tiers in getPollingPeriodTime.
     */
    private static final int HIGH_PRIORITY_QUEUE_POSITION_THRESHOLD = 3;
    private static final int MEDIUM_PRIORITY_QUEUE_POSITION_THRESHOLD = 7;

    private QueueMarketRepository mQueueMarketRepository;
    private NotificationCompat.Builder mBuilder;
    private PendingIntent mPendingIntent;
    /**
     * Seconds to wait before the next poll or retry; written on the main thread by responses and
     * failures and read when the timer for the next poll is created.
     */
    private final AtomicInteger mPollingPeriodTime = new AtomicInteger(RUNNING);
    /**
     * Starts at -1 so the first real position, including 0, always differs and produces a
     * notification update.
     */
    private final AtomicInteger mCurrentPositionInQueue = new AtomicInteger(-1);
    private int mBranchId;
    private int mVisitId;
    private String mChecksum;
    @MonitorState
    private int mState = NOT_RUNNING;
    private Disposable mDisposable;

    @Override
    public void onCreate() {
        super.onCreate();
        // The repository is built in onCreate so it exists before any onStartCommand uses it.
        mQueueMarketRepository =
                QueueMarketRepository.getInstance(
                        QueueMarketDatabase.getInstance(getApplicationContext()));
    }

    @Override
    public void onDestroy() {
        // Disposing stops any pending poll timer; the LiveData observer registered with this
        // service as owner is removed by the lifecycle when it is destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        super.onStartCommand(intent, flags, startId);

        // A service that is already monitoring keeps its current ticket; extras in a new intent
        // are not read.
        if (mState == RUNNING) {
            return START_STICKY;
        }

        // A null intent, as the system may pass when restarting a sticky service, carries no
        // ticket, so the service stops rather than poll with nothing.
        if (intent == null || intent.getExtras() == null) {
            stopSelf();
            return START_NOT_STICKY;
        } else {
            mState = RUNNING;
        }

        // -1 is the default for a missing int extra and is treated as invalid, so a caller cannot
        // use -1 as a real branch or visit id.
        mBranchId = intent.getIntExtra(BRANCH_ID_KEY, -1);
        mVisitId = intent.getIntExtra(VISIT_ID_KEY, -1);
        mChecksum = intent.getStringExtra(CHECKSUM_KEY);

        if (mBranchId == -1 || mVisitId == -1 || mChecksum == null) {
            Timber.e(new IllegalArgumentException("Must supply real arguments."));
            stopSelf();
            return START_NOT_STICKY;
        }

        // The builder is kept in a field because tryToUpdateNotification reuses it, so settings
        // made here persist into later updates unless overwritten.
        mBuilder = new NotificationCompat.Builder(getApplicationContext(),
                DIGITAL_TICKET_CHANNEL_ID);
        // startForeground must receive the notification before polling begins so the service runs
        // as a foreground service for the whole monitoring period.
        startForeground(FOREGROUND_SERVICE_ID, initializeNotification());

        startMonitoring();

        return START_STICKY;
    }

    private Notification initializeNotification() {
        // Call new explicit intent
        Intent intent = new Intent(this, DigitalTicketActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        int piFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        // From Android 12 a PendingIntent must declare its mutability, so there FLAG_IMMUTABLE
        // replaces FLAG_UPDATE_CURRENT rather than being combined with it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            piFlags = PendingIntent.FLAG_IMMUTABLE;
        }
        mPendingIntent = PendingIntent.getActivity(this, 0, intent, piFlags);

        // Check that notification manager is valid
        final NotificationManager notificationManager =
                (NotificationManager) getApplicationContext()
                        .getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            Timber.e("Notification manager was null");
            stopSelf();
            return null;
        }
        // The channel must exist before a notification is posted on it on API 26 and later.
        initTicketNotificationChannel(getApplicationContext(), notificationManager);

        return mBuilder.setPriority(Notification.PRIORITY_HIGH)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentTitle(getString(
                        R.string.digital_ticket_notification_welcome_title))
                .setContentText(getString(
                        R.string.digital_ticket_notification_first_message))
                .setDefaults(Notification.DEFAULT_ALL)
                .setOngoing(true)
                .setGroupAlertBehavior((NotificationCompat.GROUP_ALERT_SUMMARY))
                .setLocalOnly(true)
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.drawable.ic_digital_ticket_white)
                .setContentIntent(mPendingIntent)
                .build();
    }

    private void tryToUpdateNotification(final int positionInQueue, final String servicePointName,
            final String staffMemberFirstName) {
        // only update if the position has changed.
        if (positionInQueue == mCurrentPositionInQueue.get()) {
            return;
        }
        Timber.d("Update notification for position %d", positionInQueue);
        mCurrentPositionInQueue.set(positionInQueue);

        String contentText;
        String title;
        int priority = Notification.PRIORITY_LOW;

        switch (positionInQueue) {
            // Called text is built as greeting or fallback, a space, then the service point or the
            // generic counter; with staff name and service point both null it becomes the
            // please-go-to text plus the counter text.
            case CALLED_POSITION:
                StringBuilder stringBuilder = new StringBuilder();
                if (staffMemberFirstName != null) {
                    stringBuilder.append(getString(R.string.digital_ticket_called_title,
                            staffMemberFirstName));
                } else {
                    stringBuilder.append(getString(R.string.digital_ticket_please_go_to));
                }
                stringBuilder.append(' ');
                if (servicePointName != null) {
                    stringBuilder.append(servicePointName);
                } else {
                    stringBuilder.append(getString(R.string.digital_ticket_counter));
                }
                contentText = stringBuilder.toString();
                title = getString(R.string.digital_ticket_notification_welcome_title);
                priority = Notification.PRIORITY_MAX;
                break;
            case REMINDER_POSITION:
                title =
                        getString(
                                R.string.digital_ticket_notification_reminder_title);
                contentText =
                        getString(R.string.digital_ticket_your_place_in_queue,
                                positionInQueue);
                priority = Notification.PRIORITY_MAX;
                break;
            default:
                title =
                        getString(
                                R.string.digital_ticket_notification_default_title);
                contentText =
                        getString(R.string.digital_ticket_your_place_in_queue,
                                positionInQueue);
                break;
        }

        mBuilder.setPriority(priority)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentTitle(title)
                .setContentText(contentText)
                .setOngoing(true)
                .setGroupAlertBehavior((NotificationCompat.GROUP_ALERT_SUMMARY))
                .setLocalOnly(true)
                .setOnlyAlertOnce(Notification.PRIORITY_MAX != priority)
                .setSmallIcon(R.drawable.ic_digital_ticket_white)
                .setContentIntent(mPendingIntent);

        // The large icon shows the position as a number; it is null for the called position, which
        // clears the icon.
        Bitmap bitmap = drawTextToBitmap(getApplication(), positionInQueue);
        mBuilder.setLargeIcon(bitmap);
        if (priority == Notification.PRIORITY_MAX) {
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
        }
        Notification notification = mBuilder.build();
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(FOREGROUND_SERVICE_ID, notification);
        } else {
            Timber.e("Unable to update notification displaying Digital Ticket");
        }
        // The bitmap is only needed until the notification is built and posted, so it is freed
        // here.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    private void startMonitoring() {
        // Counts consecutive failures for this polling chain; it is shared by the retry path and
        // the response handler and reset to 0 on each good response.
        final AtomicInteger retryCounter = new AtomicInteger(0);
        //@formatter:off
        mDisposable = DigitalTicketService.getTicketStatus(mBranchId, mVisitId, mChecksum)
                .subscribeOn(Schedulers.io())
                .repeatWhen(completed -> completed
                        .flatMap(l -> Observable.timer(mPollingPeriodTime.get(), TimeUnit.SECONDS))
                )
                .retryWhen(errors -> errors
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(err -> {
                            // handlePollingFails runs before the timer is created, so a network
                            // error sets the period to ERROR_POLLING and the retry waits 10
                            // seconds.
                            Timber.d(err, "Failed to poll ticket");
                            handlePollingFails(retryCounter);
                            return Observable.timer(mPollingPeriodTime.get(), TimeUnit.SECONDS);
                        })
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Called on every poll, repeated after the current polling period.
                    switch (response.code()) {
                        // Because the endpoint returns Response objects, HTTP error codes arrive
                        // here as values instead of errors, which is why 404 and other codes are
                        // switched on.
                        case 200:
                            // Updates the ticket, which should trigger an event for
                            // the monitoring service and update the notification.
                            Timber.d("Update ticket");
                            TicketMonitorEntity monitorEntity = response.body();
                            // A 200 without a body is counted as a failed poll so it still moves
                            // toward the retry limit.
                            if (monitorEntity == null) {
                                Timber.e("Ticket monitoring failed with null body.");
                                handlePollingFails(retryCounter);
                                return;
                            }
                            mQueueMarketRepository.updateTicketStatus(response.body());
                            // Update polling.
                            int newPosition = monitorEntity.getPosition();
                            // Example: position 5 is at least 3 and below 7, so the next poll
                            // waits 25 seconds.
                            mPollingPeriodTime.set(getPollingPeriodTime(newPosition));
                            tryToUpdateNotification(newPosition, monitorEntity.getServicePointName(),
                                    monitorEntity.getStaffFirstName());
                            // Reset counter on success
                            retryCounter.set(0);
                            break;
                        case 404:
                            // The ticket is no longer valid.
                            Timber.d("Invalidate ticket");
                            // 404 means the server no longer knows the ticket, so it is stored as
                            // served and no further polls are scheduled.
                            mQueueMarketRepository.markTicketAsServed();
                            // Stop polling.
                            mDisposable.dispose();
                            break;
                        default:
                            Timber.d("Bad response when polling ticket.");
                            handlePollingFails(retryCounter);
                            break;
                    }
                }, err -> {
                    Timber.d(err, "Failed to poll ticket");
                    // Generic error
                    handlePollingFails(retryCounter);
                });

        // Observed with the service as lifecycle owner, so the callback runs on the main thread
        // and stops when the service is destroyed.
        mQueueMarketRepository.getActiveTicket().observe(this, ticket -> {
            if (ticket != null) {
                int serviceId = ticket.getServiceId();
                int waitTime = ticket.getWaitTime();
                // CALLED and DELAYED are reported to analytics and, like ERROR and IN_QUEUE, keep
                // monitoring; every other status ends polling and the service.
                switch (ticket.getStatus()) {
                    case CALLED:
                        DigitalTicketAnalytics.trackTicketCalled(serviceId, waitTime);
                        break;
                    case DELAYED:
                        DigitalTicketAnalytics.trackTicketDelayed(serviceId, waitTime);
                        break;
                    case ERROR:
                    case IN_QUEUE:
                        break;
                    default:
                        Timber.d("Stop monitoring and service.");
                        mDisposable.dispose();
                        stopSelf();
                }
            }
        });
        //@formatter:on
    }

    private void handlePollingFails(final AtomicInteger retryCounter) {
        // Trace: the counter goes 0 to 13 over 13 failures, each marking the ticket with an error;
        // on the 14th failure fails is 13, above 12, so polling is disposed and the ticket marked
        // as used.
        int fails = retryCounter.get();
        if (fails > NUMBER_OF_RETRIES) {
            // Stop monitoring.
            mDisposable.dispose();
            mQueueMarketRepository.markTicketAsUsed();
        } else {
            // When polling fails, retry every ERROR_POLLING seconds until
            // the number of retries is exceeded.
            mQueueMarketRepository.markTicketWithError();
            mPollingPeriodTime.set(ERROR_POLLING);
            retryCounter.set(fails + 1);
        }
    }

    private static void initTicketNotificationChannel(final Context context,
            final NotificationManager notificationManager) {
        // Only needed from API 26
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        String channelName =
                context.getString(R.string.digital_ticket_channel_name);
        String channelDescription =
                context.getString(R.string.digital_ticket_channel_description);
        int importance = NotificationManager.IMPORTANCE_HIGH;

        NotificationChannel channel =
                new NotificationChannel(DIGITAL_TICKET_CHANNEL_ID, channelName, importance);
        channel.setDescription(channelDescription);
        // Creating a channel with an id that already exists does not add a second channel, so
        // calling this on each start is harmless.
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * We require a lot of arguments to start the service.
     *
     * @param context of the start service action call.
     * @param branchId of ticket.
     * @param visitId id part of ticket.
     * @param checksum of ticket.
     * @return intent to start the service
     */
    public static Intent getServiceIntent(final Context context, final int branchId,
            final int visitId, final String checksum) {
        // The extras use the same keys onStartCommand reads, so this is the way to build a start
        // intent the service accepts.
        final Intent intent = new Intent(context, DigitalTicketMonitoringService.class);
        intent.putExtra(BRANCH_ID_KEY, branchId);
        intent.putExtra(VISIT_ID_KEY, visitId);
        intent.putExtra(CHECKSUM_KEY, checksum);
        return intent;
    }

    /*
     * Method to draw text on a bitmap that can be used as a large icon.
     */
    private Bitmap drawTextToBitmap(final Context context, final int positionInQueue) {
        // The called position gets no number icon, and without a context no resources are
        // available for scaling.
        if (context == null || CALLED_POSITION == positionInQueue) {
            return null;
        }

        final String text = String.valueOf(positionInQueue);
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        // Get scale
        float scale = context.getResources().getDisplayMetrics().density;

        // Set size
        int bitmapDimen = 256;
        // The text size is in density-independent units and is multiplied by the screen density;
        // at density 2 the first size is 224 pixels.
        int textSize = 112;
        Bitmap bitmap =
                Bitmap.createBitmap(bitmapDimen, bitmapDimen, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // new antialised Paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // set text color to black
        paint.setColor(Color.BLACK);
        // set text size
        paint.setTextSize((int) (textSize * scale));
        // add shadow
        paint.setShadowLayer(1f, 0f, 1f, Color.BLACK);

        // create a rect
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        // shrink the text until it fits
        while (rect.right >= 150 || rect.top <= -150) {
            paint.getTextBounds(text, 0, text.length(), rect);
            textSize -= 2;
            paint.setTextSize((int) (textSize * scale));
        }
        // Integer division centres the text: x is half the free width and the baseline sits half
        // the text height below the middle, so a 100-pixel-high glyph gets baseline 178.
        canvas.drawText(text, (bitmap.getWidth() - rect.width()) / 2,
                (bitmap.getHeight() + rect.height()) / 2, paint);

        return bitmap;
    }

    @PollingPriority
    private static int getPollingPeriodTime(final int position) {
        // Positions 0 to 2 poll every 4 seconds, 3 to 6 every 25 and 7 or more every 60, so
        // polling tightens as the ticket nears the front.
        if (position < HIGH_PRIORITY_QUEUE_POSITION_THRESHOLD) {
            return HIGH_POLLING;
        } else if (position < MEDIUM_PRIORITY_QUEUE_POSITION_THRESHOLD) {
            return MEDIUM_POLLING;
        } else {
            return LOW_POLLING;
        }
    }

    /**
     * Source-only IntDefs let lint check that only the listed constants are assigned to the
     * annotated values.
     */
    @IntDef({NOT_RUNNING, RUNNING})
    @Retention(RetentionPolicy.SOURCE)
    private @interface MonitorState {
    }

    @IntDef({HIGH_POLLING, MEDIUM_POLLING, LOW_POLLING})
    @Retention(RetentionPolicy.SOURCE)
    private @interface PollingPriority {
    }

    @IntDef({Notification.PRIORITY_MIN, Notification.PRIORITY_LOW,
            Notification.PRIORITY_DEFAULT, Notification.PRIORITY_HIGH,
            Notification.PRIORITY_MAX})
    @Retention(RetentionPolicy.SOURCE)
    @interface NotificationPriority {
    }

}
