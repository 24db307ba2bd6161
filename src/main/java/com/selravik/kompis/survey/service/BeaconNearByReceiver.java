package com.selravik.kompis.survey.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the Nearby subscription's beacon intents and hands them to {@link BeaconNearByService}.
 */
public class BeaconNearByReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        BeaconNearByService.enqueueWork(context, BeaconNearByService.class, BeaconNearByService.JOB_ID, intent);
    }
}
