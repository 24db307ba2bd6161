package com.selravik.kompis.base.bus;

import com.selravik.kompis.base.util.DebugUtil;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

@Deprecated
public class BusHelper {

    /**
     * A private instance rather than EventBus.getDefault(), so only subscribers registered through
     * this class receive events posted here.
     */
    private static final EventBus EVENT_BUS = initBus();

    private BusHelper() {
    }

    private static EventBus initBus() {
        return new EventBus();
    }

    /**
     * Register to this type of notifications
     *
     * subscribing class that receives the message
     */
    @Deprecated
    public static void register(final Object subscriber) {
        DebugUtil.checkIfMainThread("BusHelper", "register");

        // EventBus throws when the same subscriber is registered twice, so this check makes
        // repeated calls harmless.
        if (!EVENT_BUS.isRegistered(subscriber)) {
            EVENT_BUS.register(subscriber);
        }
    }

    /**
     * Un-subscribe to listen for these notifications
     *
     * subscribing class that receives the message
     */
    @Deprecated
    public static void unregister(final Object subscriber) {
        DebugUtil.checkIfMainThread("BusHelper", "Unregister");

        // Subscribers that were never registered are skipped, so unregistering twice does nothing.
        if (EVENT_BUS.isRegistered(subscriber)) {
            EVENT_BUS.unregister(subscriber);
        }
    }

    /**
     * Posts the given notification
     */
    @Deprecated
    public static void post(final Object event) {
        Timber.d("Post event: %s", event);
        DebugUtil.checkIfMainThread("BusHelper", "Post");
        EVENT_BUS.post(event);
    }

    @Deprecated
    public static EventBus getEventBus() {
        return EVENT_BUS;
    }
}
