// Stand-in for Play services Nearby messages' client (not served).
package com.google.android.gms.nearby.messages;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Nearby messages' client (not served): keeps the subscriptions; a reported beacon
 * message goes to each subscription whose filter takes it, as an intent that handleIntent reads.
 */
public class MessagesClient {

    private static final String EXTRA_FOUND = "nearby_found";
    private static final String EXTRA_NAMESPACE = "nearby_namespace";
    private static final String EXTRA_TYPE = "nearby_type";
    private static final String EXTRA_CONTENT = "nearby_content";

    private final Context mContext;
    private final Map<PendingIntent, MessageFilter> mSubscriptions = new LinkedHashMap<>();

    public MessagesClient(Context context) {
        mContext = context;
    }

    public Task<Void> subscribe(PendingIntent pendingIntent, SubscribeOptions options) {
        mSubscriptions.put(pendingIntent, options.getFilter());
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribe(PendingIntent pendingIntent) {
        mSubscriptions.remove(pendingIntent);
        return Tasks.forResult(null);
    }

    /** A beacon's message came in range (found) or went out of it. */
    public void reportBeacon(Message message, boolean found) {
        for (Map.Entry<PendingIntent, MessageFilter> e : mSubscriptions.entrySet()) {
            if (!e.getValue().matches(message)) {
                continue;
            }
            Intent intent = new Intent().putExtra(EXTRA_FOUND, found)
                    .putExtra(EXTRA_NAMESPACE, message.getNamespace())
                    .putExtra(EXTRA_TYPE, message.getType())
                    .putExtra(EXTRA_CONTENT, message.getContent());
            try {
                e.getKey().send(mContext, 0, intent);
            } catch (PendingIntent.CanceledException ignored) {
                // the subscriber is gone
            }
        }
    }

    public void handleIntent(Intent intent, MessageListener listener) {
        if (!intent.hasExtra(EXTRA_CONTENT)) {
            return;
        }
        Message message = new Message(intent.getByteArrayExtra(EXTRA_CONTENT),
                intent.getStringExtra(EXTRA_NAMESPACE), intent.getStringExtra(EXTRA_TYPE));
        if (intent.getBooleanExtra(EXTRA_FOUND, false)) {
            listener.onFound(message);
        } else {
            listener.onLost(message);
        }
    }
}
