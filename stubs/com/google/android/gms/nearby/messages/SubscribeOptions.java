// Stand-in for Play services Nearby's subscription options (not served).
package com.google.android.gms.nearby.messages;

/** Stand-in for Nearby's subscription options (not served). */
public final class SubscribeOptions {

    private final MessageFilter mFilter;

    private SubscribeOptions(MessageFilter filter) {
        mFilter = filter;
    }

    MessageFilter getFilter() {
        return mFilter;
    }

    public static final class Builder {
        private MessageFilter mFilter;

        public Builder setStrategy(Strategy strategy) {
            return this;
        }

        public Builder setFilter(MessageFilter filter) {
            mFilter = filter;
            return this;
        }

        public SubscribeOptions build() {
            return new SubscribeOptions(mFilter);
        }
    }
}
