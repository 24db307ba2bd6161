// Stand-in for the Play services Awareness fence client (not served).
package com.google.android.gms.awareness;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.awareness.fence.AwarenessFence;
import com.google.android.gms.awareness.fence.FenceState;
import com.google.android.gms.awareness.fence.FenceUpdateRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Awareness fence client (not served): keeps the registered fences by key and, when
 * a location is reported, sends each fence whose state changes its PendingIntent with the new state.
 */
public class FenceClient {

    private final Context mContext;
    private final Map<String, Registered> mFences = new LinkedHashMap<>();

    FenceClient(Context context) {
        mContext = context;
    }

    public Task<Void> updateFences(FenceUpdateRequest request) {
        synchronized (mFences) {
            for (Map.Entry<String, FenceUpdateRequest.Entry> e : request.getFences().entrySet()) {
                mFences.put(e.getKey(), new Registered(e.getValue().fence, e.getValue().pendingIntent));
            }
        }
        return Tasks.forResult(null);
    }

    /** Where the device is now: fences that this enters or leaves are told so. */
    public void reportLocation(double latitude, double longitude) {
        synchronized (mFences) {
            for (Map.Entry<String, Registered> e : mFences.entrySet()) {
                Registered fence = e.getValue();
                int state = fence.fence.contains(latitude, longitude) ? FenceState.TRUE : FenceState.FALSE;
                if (state == fence.state) {
                    continue;
                }
                Intent intent = new Intent().putExtra(FenceState.EXTRA_KEY, e.getKey())
                        .putExtra(FenceState.EXTRA_CURRENT, state)
                        .putExtra(FenceState.EXTRA_PREVIOUS, fence.state);
                fence.state = state;
                try {
                    fence.pendingIntent.send(mContext, 0, intent);
                } catch (PendingIntent.CanceledException ignored) {
                    // the app no longer listens to this fence
                }
            }
        }
    }

    private static final class Registered {
        final AwarenessFence fence;
        final PendingIntent pendingIntent;
        int state = FenceState.UNKNOWN;

        Registered(AwarenessFence fence, PendingIntent pendingIntent) {
            this.fence = fence;
            this.pendingIntent = pendingIntent;
        }
    }
}
