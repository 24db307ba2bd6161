/*
 * Background work that starts or stops a Bluetooth-only Nearby subscription for beacons of one
 * namespace and type. Callers build the work intent with getSubscribeIntent or
 * getUnsubscribeIntent, and onHandleWork routes on its action string. Matches are delivered as
 * broadcasts to BeaconNearByReceiver through a PendingIntent. Unsubscribing rebuilds that
 * PendingIntent the same way so Nearby can pair it with the earlier subscription.
 */
package com.selravik.kompis.survey.service;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.nearby.messages.MessageFilter;
import com.google.android.gms.nearby.messages.MessagesClient;
import com.google.android.gms.nearby.messages.Strategy;
import com.google.android.gms.nearby.messages.SubscribeOptions;

import timber.log.Timber;

public class BeaconSubscriptionService extends BeaconBaseService {

    // Job id. Should be unique for the application but not for the system
    public static final int JOB_ID = 54321;
    /**
     * Extra keys and action names are prefixed with this class's simple name, which keeps them
     * apart from keys used by other intents.
     */
    private static final String NAMESPACE_KEY = BeaconSubscriptionService.class.getSimpleName()
        + "namespaceKey";
    private static final String TYPE_KEY = BeaconSubscriptionService.class.getSimpleName()
        + "typeKey";
    private static final String ACTION_SUBSCRIBE = BeaconSubscriptionService.class.getSimpleName()
        + "subscribe";
    private static final String ACTION_UNSUBSCRIBE = BeaconSubscriptionService.class.getSimpleName()
        + "unsubscribe";

    public BeaconSubscriptionService() {
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // A subscribe intent needs both the namespace and type extras. If either key is absent,
        // the request is only logged and nothing is subscribed.
        if (ACTION_SUBSCRIBE.equals(intent.getAction())) {
            // handle subscription
            if (intent.getExtras() != null && intent.getExtras()
                .containsKey(NAMESPACE_KEY) && intent.getExtras().containsKey(TYPE_KEY)) {
                String namespace = intent.getExtras().getString(NAMESPACE_KEY);
                String type = intent.getExtras().getString(TYPE_KEY);
                subscribeOnBeaconsWithNearby(namespace, type);
            } else {
                Timber.d("Tried to subscribe without proper data.");
            }
        } else if (ACTION_UNSUBSCRIBE.equals(intent.getAction())) {
            // handle unsub
            unsubscribeOnBeaconsWithNearby();
        } else {
            Timber.d("Intent action is missing.");
        }
    }

    private void subscribeOnBeaconsWithNearby(String namespace, String type) {
        Timber.d("Start beacon subscription");
        MessagesClient client = getNearbyMessageClient();
        if (client == null) {
            return;
        }
        // Nearby reports matches by firing this broadcast PendingIntent instead of calling a
        // listener held by this service.
        Intent intent = new Intent(getApplicationContext(), BeaconNearByReceiver.class);
        PendingIntent pendingIntent =
            PendingIntent.getBroadcast(getApplicationContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Create a filter which only listen to the specific namespace and type
        MessageFilter filter = new MessageFilter.Builder()
            .includeNamespacedType(namespace, type)
            .build();

        // BLE_ONLY limits discovery to Bluetooth Low Energy scanning, which is how beacon messages
        // are picked up.
        SubscribeOptions options = new SubscribeOptions.Builder()
            .setStrategy(Strategy.BLE_ONLY)
            .setFilter(filter)
            .build();

        // The outcome is only logged, and a failed subscription is not retried here.
        client.subscribe(pendingIntent, options)
            .addOnSuccessListener(aVoid -> Timber.d("Subscription succeeded"))
            .addOnFailureListener(e -> Timber.d(e, "Subscription failed"))
            .addOnCompleteListener(task -> Timber.d("Subscription complete. Stop service."));
    }

    private void unsubscribeOnBeaconsWithNearby() {
        Timber.d("Start beacon unsubscribe");
        // Define an intent and pending intent. It is not critical that the PendingIntent be exactly
        // the same as the one passed to subscribe(), just that it is constructed the same way.
        Intent intent = new Intent(getApplicationContext(), BeaconNearByReceiver.class);
        // Uses the same context, request code 0, flag and receiver as
        // subscribeOnBeaconsWithNearby. Changing one of the two constructions without the other
        // would leave the subscription in place after unsubscribing.
        PendingIntent pendingIntent =
            PendingIntent.getBroadcast(getApplicationContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        MessagesClient client = getNearbyMessageClient();
        if (client == null) {
            return;
        }
        client.unsubscribe(pendingIntent);
    }

    /**
     * The returned intent names no component and carries only the action and extras that
     * onHandleWork checks, so the caller decides how it is enqueued.
     */
    public static Intent getSubscribeIntent(String namespace, String type) {
        Intent intent = new Intent();
        intent.putExtra(NAMESPACE_KEY, namespace);
        intent.putExtra(TYPE_KEY, type);
        intent.setAction(ACTION_SUBSCRIBE);
        return intent;
    }

    /**
     * Carries only the unsubscribe action, since no extras are read for that branch.
     */
    public static Intent getUnsubscribeIntent() {
        Intent intent = new Intent();
        intent.setAction(ACTION_UNSUBSCRIBE);
        return intent;
    }
}
