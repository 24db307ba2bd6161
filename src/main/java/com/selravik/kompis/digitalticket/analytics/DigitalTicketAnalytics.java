package com.selravik.kompis.digitalticket.analytics;

import com.selravik.kompis.base.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Each method builds a fresh key-value map for one event and sends it through
 * Analytics.tealiumTrackEvent; every value is a string.
 */
public final class DigitalTicketAnalytics {

    /**
     * Key of the entry-point event; its value is the caller's entry name as given.
     */
    private static final String ENTRY_POINT_EVENT_KEY = "digital_queue_initiated";
    private static final String SERVICE_NAME_KEY = "service_name";
    private static final String SERVICE_ACTION_KEY = "service_action";
    private static final String WAIT_TIME_KEY = "waited_time";
    private static final String ESTIMATED_TIME_KEY = "estimated_time";

    private DigitalTicketAnalytics() {
        //prevent instantiation, all its methods are static
    }

    /**
     * This event is recorded when a user enters the digital ticket flow.
     *
     * @param entryName describes where the digital ticket flow was opened from
     */
    public static void trackDigitalTicketTile(final String entryName) {
        Timber.d("%s", entryName);

        final Map<String, String> contextData = new HashMap<>();
        // A null entry name is stored as is, since HashMap accepts null values.
        contextData.put(ENTRY_POINT_EVENT_KEY, entryName);
        Analytics.tealiumTrackEvent(contextData);
    }

    /**
     * This method is used to track 'back' actions for a ticket.
     *
     * @param serviceId unique id of the service
     * @param timeWait amount of time waited
     */
    public static void trackBack(final int serviceId, final int timeWait) {
        Timber.d("Track: %d %d", serviceId, timeWait);
        final Map<String, String> contextData = new HashMap<>();
        // The service id goes under service_name as its decimal string, so 42 becomes "42".
        contextData.put(SERVICE_NAME_KEY, String.valueOf(serviceId));
        contextData.put(SERVICE_ACTION_KEY, Action.BACK);
        contextData.put(WAIT_TIME_KEY, String.valueOf(timeWait));
        Analytics.tealiumTrackEvent(contextData);
    }

    /**
     * This method is used to track that the user left the queue.
     *
     * @param serviceId unique id of the service
     * @param timeWait amount of time waited
     */
    public static void trackLeaveQueue(final int serviceId, final int timeWait) {
        Timber.d("Track: %d %d", serviceId, timeWait);
        final Map<String, String> contextData = new HashMap<>();
        contextData.put(SERVICE_NAME_KEY, String.valueOf(serviceId));
        contextData.put(SERVICE_ACTION_KEY, Action.EXIT);
        contextData.put(WAIT_TIME_KEY, String.valueOf(timeWait));
        Analytics.tealiumTrackEvent(contextData);
    }

    /**
     * This method is used to track successful ticket was joined
     *
     * @param serviceId unique id of the service
     * @param estimatedTime estimatedTime
     */
    public static void trackTicketJoinQueue(final int serviceId, final int estimatedTime) {
        Timber.d("Track: %d %d", serviceId, estimatedTime);
        final Map<String, String> contextData = new HashMap<>();
        contextData.put(SERVICE_NAME_KEY, String.valueOf(serviceId));
        // Join events carry estimated_time in place of waited_time.
        contextData.put(SERVICE_ACTION_KEY, Action.JOIN);
        contextData.put(ESTIMATED_TIME_KEY, String.valueOf(estimatedTime));
        Analytics.tealiumTrackEvent(contextData);
    }

    /**
     * This method is used to track successful when ticket was delayed
     *
     * @param serviceId unique id of the service
     * @param timeWait amount of time waited
     */
    public static void trackTicketDelayed(final int serviceId, final int timeWait) {
        Timber.d("Track: %d %d", serviceId, timeWait);
        final Map<String, String> contextData = new HashMap<>();
        contextData.put(SERVICE_NAME_KEY, String.valueOf(serviceId));
        contextData.put(SERVICE_ACTION_KEY, Action.DELAYED);
        contextData.put(WAIT_TIME_KEY, String.valueOf(timeWait));
        Analytics.tealiumTrackEvent(contextData);
    }

    /**
     * This method is used to track successful when ticket was marked used
     *
     * @param serviceId unique id of the service
     * @param timeWait amount of time waited
     */
    public static void trackTicketUsed(final int serviceId, final int timeWait) {
        Timber.d("Track: %d %d", serviceId, timeWait);
        final Map<String, String> contextData = new HashMap<>();
        contextData.put(SERVICE_NAME_KEY, String.valueOf(serviceId));
        contextData.put(SERVICE_ACTION_KEY, Action.USED);
        contextData.put(WAIT_TIME_KEY, String.valueOf(timeWait));
        Analytics.tealiumTrackEvent(contextData);
    }

    /**
     * This method is used to track successful when ticket was served
     *
     * @param serviceId unique id of the service
     * @param timeWait amount of time waited
     */
    public static void trackTicketServed(final int serviceId, final int timeWait) {
        Timber.d("Track: %d %d", serviceId, timeWait);
        final Map<String, String> contextData = new HashMap<>();
        contextData.put(SERVICE_NAME_KEY, String.valueOf(serviceId));
        contextData.put(SERVICE_ACTION_KEY, Action.SERVED);
        contextData.put(WAIT_TIME_KEY, String.valueOf(timeWait));
        Analytics.tealiumTrackEvent(contextData);
    }

    /**
     * This method is used to track successful ticket was called
     *
     * @param serviceId unique id of the service
     * @param timeWait amount of time waited
     */
    public static void trackTicketCalled(final int serviceId, final int timeWait) {
        Timber.d("Track: %d %d", serviceId, timeWait);
        final Map<String, String> contextData = new HashMap<>();
        contextData.put(SERVICE_NAME_KEY, String.valueOf(serviceId));
        contextData.put(SERVICE_ACTION_KEY, Action.CALLED);
        contextData.put(WAIT_TIME_KEY, String.valueOf(timeWait));
        Analytics.tealiumTrackEvent(contextData);
    }

    /**
     * The values sent under service_action, one for each tracking method.
     */
    private static final class Action {
        static final String BACK = "back";
        static final String EXIT = "exit";
        static final String JOIN = "join";
        static final String DELAYED = "delayed";
        static final String USED = "used";
        static final String SERVED = "served";
        static final String CALLED = "called";
    }
}
