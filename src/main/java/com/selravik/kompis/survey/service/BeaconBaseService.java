package com.selravik.kompis.survey.service;

import androidx.core.app.JobIntentService;

import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.messages.MessagesClient;

/**
 * Base of the beacon services: the Nearby messages client they share.
 */
public abstract class BeaconBaseService extends JobIntentService {

    protected MessagesClient getNearbyMessageClient() {
        return Nearby.getMessagesClient(getApplicationContext());
    }
}
