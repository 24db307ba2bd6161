/*
 * Process-wide facade that feeds survey messages from the backend into the local database and
 * reads them back for display. updateMessagesAndSubscribe first queues a beacon subscription job.
 * It then streams the backend list item by item, drops invalid entries, maps each one to an entity
 * and upserts it. getSurvey and markSurveyMessageAsShow read and stamp rows directly through the
 * DAO, while beacon subscribe and unsubscribe are both handed to the same job service under one
 * job id.
 */
package com.selravik.kompis.survey;

import android.content.Context;
import android.text.TextUtils;

import com.selravik.kompis.survey.db.entity.SurveyMessageEntity;
import com.selravik.kompis.survey.mapper.SurveyMessageEntityMapper;
import com.selravik.kompis.survey.network.SurveyService;
import com.selravik.kompis.survey.service.BeaconSubscriptionService;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public final class SurveyRepository {

    private static SurveyRepository sInstance;

    private final SurveyDatabase mDatabase;

    private SurveyRepository(SurveyDatabase database) {
        mDatabase = database;
    }

    /**
     * Return single instance of {@link SurveyRepository}.
     */
    public static synchronized SurveyRepository getInstance(SurveyDatabase database) {
        // Only the first call creates the instance; later calls ignore their database argument and
        // return the existing repository.
        if (sInstance == null) {
            sInstance = new SurveyRepository(database);
        }
        return sInstance;
    }

    /**
     * Request update data from backend and make subscription for beacon.
     *
     * @param context Context.
     * @param consumer Consumer key.
     * @param contract Contract key.
     * @param market Market key.
     * @param beaconUUID Beacon uuid.
     * @param beaconNotificationId Beacon notification id.
     */
    public void updateMessagesAndSubscribe(
            Context context,
            String consumer,
            String contract,
            String market,
            String beaconUUID,
            String beaconNotificationId
    ) {
        // All five keys must be non-empty, and null counts as empty; otherwise neither the
        // subscription nor the fetch happens.
        if (TextUtils.isEmpty(consumer) || TextUtils.isEmpty(contract) ||
                TextUtils.isEmpty(beaconUUID) || TextUtils.isEmpty(market) ||
                TextUtils.isEmpty(beaconNotificationId)) {
            Timber.d("Unable to update Survey messages.");
            return;
        }

        // Queued before the network request, so the beacon subscription is updated even when the
        // fetch fails.
        updateSubscription(context, beaconUUID, beaconNotificationId);

        // Local container that disposes itself from the error or completion callback, which ends
        // the subscription once the stream terminates.
        CompositeDisposable compositeDisposable = new CompositeDisposable();

        // flatMapIterable emits one item per survey, so an invalid survey is filtered out without
        // affecting the others. The mapping and the database writes run on the io scheduler.
        compositeDisposable.add(
                SurveyService.getSurveyMessages(consumer, contract, market)
                        .observeOn(Schedulers.io())
                        .toObservable()
                        .flatMapIterable(surveyModels -> surveyModels)
                        // filter invalid surveys.
                        .filter(SurveyMessageEntityMapper::validateSurveyModel)
                        .map(SurveyMessageEntityMapper::mapToLocal)
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                c -> {
                                    Timber.d("Insert Survey message to db %s", c.getId());
                                    // The upsert keeps an existing row's ShowTime, because the
                                    // update path rewrites only title, teaser and action; an id
                                    // not yet stored falls back to a full insert.
                                    mDatabase.getSurveyMessageDao().updateOrInsertSurveyMessage(c);
                                },
                                error -> {
                                    Timber.d(error, "Connection to Survey API failed.");
                                    compositeDisposable.dispose();
                                },
                                () -> {
                                    Timber.d("Updated survey messages completed");
                                    compositeDisposable.dispose();
                                }
                        )
        );
    }

    /**
     * Unsubscribe for survey notifications.
     *
     * @param context Context.
     */
    public void unsubscribeForSurveyNotifications(Context context) {
        // Uses the same service and job id as updateSubscription, differing only in the intent it
        // enqueues.
        BeaconSubscriptionService.enqueueWork(context,
                BeaconSubscriptionService.class,
                BeaconSubscriptionService.JOB_ID,
                BeaconSubscriptionService.getUnsubscribeIntent());
    }

    private void updateSubscription(Context context, String beaconUUID, String beaconNotificationId) {
        BeaconSubscriptionService.enqueueWork(context,
                BeaconSubscriptionService.class,
                BeaconSubscriptionService.JOB_ID,
                BeaconSubscriptionService.getSubscribeIntent(beaconUUID, beaconNotificationId));
    }

    /**
     * Fetch SurveyMessageEntity from db by Id of survey.
     *
     * @param surveyId Survey Id.
     * @return {@link Single}.
     */
    public Single<SurveyMessageEntity> getSurvey(String surveyId) {
        // The Single is lazy and queries only when subscribed. It fails with an empty-result error
        // when the id is absent or the row was last shown today; a never-stamped ShowTime of 0
        // maps to 1970-01-01 and qualifies.
        return mDatabase.getSurveyMessageDao().getSurveyMessages(surveyId);
    }

    /**
     * Mark survey message show time.
     *
     * @param model {@link SurveyMessageEntity}
     */
    public void markSurveyMessageAsShow(SurveyMessageEntity model) {
        // Mutates the passed model, then rewrites the whole row with INSERT OR REPLACE. The survey
        // is hidden from getSurvey until the next UTC calendar day.
        model.setShowTime(System.currentTimeMillis());
        mDatabase.getSurveyMessageDao().insertSurveyMessage(model);
    }
}
