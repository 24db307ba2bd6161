/*
 * Background work that takes Nearby beacon updates delivered as intents. When a beacon is lost, it
 * turns the message bytes into a survey id, looks that survey up in the local repository and posts
 * a notification for it. onHandleWork hands each intent to the shared listener, and onLost starts
 * the lookup and keeps its subscription in a composite that onStopCurrentWork can cancel. A
 * successful lookup leads to showNotification, which ensures the channel exists, posts the
 * notification, marks the survey as shown, tracks an analytics event and stops the service.
 */
package com.selravik.kompis.survey.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.room.EmptyResultSetException;

import com.google.android.gms.nearby.messages.Message;
import com.google.android.gms.nearby.messages.MessageListener;
import com.google.android.gms.nearby.messages.MessagesClient;
import com.selravik.kompis.survey.R;
import com.selravik.kompis.survey.SurveyDatabase;
import com.selravik.kompis.survey.SurveyRepository;
import com.selravik.kompis.survey.analytics.SurveyAnalytics;
import com.selravik.kompis.survey.db.entity.SurveyMessageEntity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.nio.charset.Charset;

import timber.log.Timber;

public class BeaconNearByService extends BeaconBaseService {

    // Job id. Should be unique for the application but not for the system
    public static final int JOB_ID = 1;
    /**
     * Charset used to turn the raw beacon message bytes into the survey id string that is looked
     * up in the repository.
     */
    private static final String DATA_ENCODING = "UTF-8";
    /**
     * Fixed notification id, so posting a later survey replaces the earlier survey notification
     * instead of adding a second one.
     */
    private static final int SURVEY_NOTIFICATION_ID = 34567;
    private static final String SURVEY_CHANNEL_ID = "survey_channel_id";

    /**
     * Holds every lookup started by onLost, so all of them can be disposed together when the
     * system stops the work.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final MessageListener mMessageListener = new MessageListener() {
        @Override
        public void onFound(Message message) {
            Timber.d("Message found");
        }

        @Override
        public void onLost(Message message) {
            final String messageID = new String(message.getContent(), Charset.forName(DATA_ENCODING));
            Timber.d("Beacon was lost, lets try to show the survey. %s", messageID);

            // An EmptyResultSetException means no stored survey matched the id. That case is
            // logged at debug level as an expected outcome, while any other failure is logged as
            // an error.
            Disposable disposable = SurveyRepository
                .getInstance(SurveyDatabase.getInstance(getApplicationContext())).getSurvey(messageID)
                .subscribe(
                    BeaconNearByService.this::showNotification,
                    throwable -> {
                        if (throwable instanceof EmptyResultSetException) {
                            Timber.d("Notification message not found for showing");
                        } else {
                            Timber.e(throwable, "Showing survey notification failed.");
                        }
                    });
            mCompositeDisposable.add(disposable);
        }
    };

    public BeaconNearByService() {
    }

    @Override
    public boolean onStopCurrentWork() {
        // Disposes pending lookups so none of them posts a notification after the stop. Returning
        // false tells the job system not to reschedule this work.
        mCompositeDisposable.clear();
        return false;
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        MessagesClient client = getNearbyMessageClient();
        // Without a client there is nothing to decode the intent with, so the intent is dropped.
        if (client == null) {
            return;
        }
        // handleIntent reads the Nearby payload carried by the intent and calls onFound or onLost
        // on the listener.
        client.handleIntent(intent, mMessageListener);
    }

    /**
     * This method will show a notification with the given survey information. When the notification
     * has been show it will be marked as shown and the service stopped.
     *
     * @param surveyMessageEntity contains all information that is needed for the notification.
     */
    private void showNotification(SurveyMessageEntity surveyMessageEntity) {
        Timber.d("Start building notification for %s", surveyMessageEntity.getId());
        NotificationManager notificationManager = (NotificationManager) getApplicationContext()
            .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            Timber.e("Notification manager was null. Stop service, show Notification failed.");
            stopSelf();
            return;
        }
        // The stored action is parsed as a URI, so tapping the notification opens whatever app
        // handles that link.
        Intent action = new Intent(Intent.ACTION_VIEW, Uri.parse(surveyMessageEntity.getAction()));
        // FLAG_UPDATE_CURRENT keeps using an existing matching PendingIntent and updates it,
        // rather than creating another one.
        PendingIntent pendingIntent =
            PendingIntent.getActivity(this, 0, action, PendingIntent.FLAG_UPDATE_CURRENT);
        // Must run before notify, because on API 26 and later a notification posted to a channel
        // that does not exist is not shown.
        initSurveyNotificationChannel(notificationManager);

        NotificationCompat.Builder notificationCompat = new NotificationCompat.Builder(
            getApplicationContext(),
            SURVEY_CHANNEL_ID)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentTitle(surveyMessageEntity.getTitle())
            .setContentText(surveyMessageEntity.getTeaser())
            .setDefaults(Notification.DEFAULT_ALL)
            .setLocalOnly(true)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent);

        // The vector icon is used only on Lollipop and later, and older versions fall back to the
        // bitmap resource.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            notificationCompat.setSmallIcon(R.drawable.ic_app_notification_vector);
        } else {
            notificationCompat.setSmallIcon(R.drawable.ic_app_notification);
        }
        notificationManager
            .notify(SURVEY_NOTIFICATION_ID, notificationCompat.build());
        // Now we will mark that the notification has been shown.
        SurveyRepository
            .getInstance(SurveyDatabase.getInstance(getApplicationContext()))
            .markSurveyMessageAsShow(surveyMessageEntity);
        SurveyAnalytics.trackShowSurveyNotification(surveyMessageEntity.getId());
        // stopSelf is reached only after a notification has been posted or the manager was
        // missing. When no survey is found, the error branch in onLost leaves the service running.
        stopSelf();
        Timber.d("Notification launched and service stopped");
    }

    private void initSurveyNotificationChannel(NotificationManager notificationManager) {
        // Channels exist only from API 26. Creating one whose id already exists updates its name
        // and description rather than adding a duplicate, so repeating this before each
        // notification is fine.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // This is only needed for >= Build.VERSION_CODES.O
            return;
        }
        String channelTitle = getString(R.string.survey_channel_title);
        String channelDescription = getString(R.string.survey_channel_description);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel notificationChannel = new NotificationChannel(SURVEY_CHANNEL_ID, channelTitle, importance);
        notificationChannel.setDescription(channelDescription);
        notificationManager.createNotificationChannel(notificationChannel);
    }
}
