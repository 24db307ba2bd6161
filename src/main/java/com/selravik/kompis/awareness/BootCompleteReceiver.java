/*
 * Enqueues a one-time FencesServiceWorkManager job when a boot-completed broadcast arrives, so
 * store fences are registered again after a restart. Other intents are ignored, and any exception
 * is logged instead of propagating out of the receiver.
 */
package com.selravik.kompis.awareness;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import timber.log.Timber;

/**
 * BootCompleteReceiver
 * <p>
 * Receiver to recreate new fence when device boot completed
 */
public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            Timber.d("BootCompleteReceiver started");
            // The action is checked because other broadcasts delivered here must not start the
            // work.
            if (intent != null && Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
                OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(FencesServiceWorkManager.class).build();
                WorkManager.getInstance(context).enqueue(request);
            }
        } catch (SecurityException se) {
            Timber.e(se, "Security Exception");
        } catch (Exception e) {
            Timber.e(e);
        }
    }

}
