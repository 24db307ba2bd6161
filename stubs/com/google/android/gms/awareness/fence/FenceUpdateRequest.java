// Stand-in for Play services Awareness's fence registration request (not served).
package com.google.android.gms.awareness.fence;

import android.app.PendingIntent;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Awareness's fence registration request (not served). */
public final class FenceUpdateRequest {

    private final Map<String, Entry> mFences;

    private FenceUpdateRequest(Map<String, Entry> fences) {
        mFences = fences;
    }

    public Map<String, Entry> getFences() {
        return mFences;
    }

    public static final class Entry {
        public final AwarenessFence fence;
        public final PendingIntent pendingIntent;

        Entry(AwarenessFence fence, PendingIntent pendingIntent) {
            this.fence = fence;
            this.pendingIntent = pendingIntent;
        }
    }

    public static final class Builder {
        private final Map<String, Entry> mFences = new LinkedHashMap<>();

        public Builder addFence(String fenceKey, AwarenessFence fence, PendingIntent pendingIntent) {
            mFences.put(fenceKey, new Entry(fence, pendingIntent));
            return this;
        }

        public FenceUpdateRequest build() {
            return new FenceUpdateRequest(mFences);
        }
    }
}
