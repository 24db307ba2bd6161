/*
 * Runs the digital ticket flow under Robolectric against the Backend server. The app starts as a
 * returning user whose favourite store 012 offers tickets, its home tile opens
 * DigitalTicketActivity, and the user joins, follows, cancels or loses a ticket. setUp clears the
 * static sInstance of the queue database, repository and location live data, routes RxJava's
 * computation scheduler to mPollTimer and places a simulated GPS location inside the store. Tests
 * move the server's queue with callNext, or swap the server for one that answers 503. tearDown
 * undoes the scheduler hook and the singletons so no state carries into the next test.
 */
package com.selravik.kompis.digitalticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.location.LocationLiveData;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.digitalticket.db.entity.TicketEntity;
import com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity.QueueState;
import com.selravik.kompis.digitalticket.network.DigitalTicketService;
import com.selravik.kompis.digitalticket.service.DigitalTicketMonitoringService;
import com.selravik.kompis.digitalticket.ui.CalledTicketFragment;
import com.selravik.kompis.digitalticket.ui.DigitalTicketActivity;
import com.selravik.kompis.digitalticket.ui.InQueueTicketFragment;
import com.selravik.kompis.digitalticket.ui.JoinQueueFragment;
import com.selravik.kompis.digitalticket.ui.ServedTicketFragment;
import com.selravik.kompis.digitalticket.ui.TicketHistoryFragment;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import stubs.backend.Backend;

/**
 * The digital ticket, opened from the app's start by the home tab's tile, against the backend
 * stand-in: the returning user's favourite store offers tickets, and the user stands in that store.
 * The monitoring service's poll timer runs on a test scheduler.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalTicketTest {

    /** About 50 m from the favourite store's point, inside it. */
    private static final double IN_STORE_LATITUDE = 59.3297;
    private static final double IN_STORE_LONGITUDE = 18.0686;

    /**
     * Virtual clock for the monitor's polls: time moves only through advanceTimeBy, so a test
     * decides exactly when a poll happens.
     */
    private final TestScheduler mPollTimer = new TestScheduler();
    private Application mApp;
    /**
     * Base URL from Backend.start; callNext posts to it and answerEverythingWith503 reuses its
     * port.
     */
    private String mBackendUrl;
    /**
     * Set only by answerEverythingWith503; tearDown stops it when set.
     */
    private HttpServer mFailingServer;

    @Before
    public void setUp() throws Exception {
        // Cleared first so no instance built for a previous test's application survives into this
        // one.
        resetSingletons();
        // Every later Schedulers.computation() call returns mPollTimer, so the monitoring
        // service's timer runs on virtual time.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> mPollTimer);
        mApp = ApplicationProvider.getApplicationContext();
        mBackendUrl = Backend.start();
        BackendRepository.getInstance().setServicesBaseUrl(mBackendUrl);
        Gson gson = new Gson();
        AppConfigManager config = AppConfigManager.getInstance();
        config.updateSelectedCountry(gson.fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country.class), null);
        // The store's point is 0.0004 degrees of latitude south of IN_STORE_LATITUDE, and
        // DigitalTicket true marks the store as offering tickets.
        config.saveFavStore(gson.fromJson("{StoreNo: '012', StoreName: 'Kungshamn',"
                + " StoreLocation: {Latitude: '59.3293', Longitude: '18.0686'}, StoreInformation: {DigitalTicket: true}}", StoreRef.class));
        // Location and notification permissions are granted before the app starts, so it never has
        // to ask for them.
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
        standAt(IN_STORE_LATITUDE, IN_STORE_LONGITUDE);
    }

    @After
    public void tearDown() throws Exception {
        AppStart.stop();
        if (mFailingServer != null) {
            mFailingServer.stop(0);
        }
        // Removes the computation handler so later tests get the real scheduler back.
        RxJavaPlugins.reset();
        resetSingletons();
        // Passing null leaves no mock AppConfigManager in place for the next test.
        AppConfigManager.setTestMockAppConfigManager(null);
    }

    @Test
    public void joinsTheQueueOfAServiceInTheStore() {
        DigitalTicketActivity activity = openFromHomeTile();
        // The card is read before joining, while it still shows the queue ahead.
        View card = serviceCard(activity, "Returns");
        // Two customers before the user, four minutes each.
        assertEquals("2", text(card, R.id.queue));
        assertEquals("8", text(card, R.id.time));

        joinQueue(activity, "Returns");

        // After joining, the in-queue screen shows the ticket number the server issued.
        assertEquals("R001", text(shown(activity), R.id.ticketNumber));
        // Joining starts DigitalTicketMonitoringService, whose intent Robolectric records.
        Intent monitor = shadowOf(mApp).getNextStartedService();
        assertEquals(DigitalTicketMonitoringService.class.getName(), monitor.getComponent().getClassName());
    }

    @Test
    public void followsTheTicketUntilItIsCalledAndServed() throws Exception {
        DigitalTicketActivity activity = openFromHomeTile();
        joinQueue(activity, "Returns");
        // Robolectric records started services without running them, so the recorded intent is fed
        // to a service built here.
        ServiceController<DigitalTicketMonitoringService> monitor = Robolectric.buildService(
                DigitalTicketMonitoringService.class, shadowOf(mApp).getNextStartedService()).create().startCommand(0, 1);

        // Two customers ahead gives place 3.
        await("the place in the queue", () -> "Your place in the queue: 3".equals(text(shown(activity), R.id.placeInQueue)));
        assertEquals("Your place in the queue: 3", notificationText());

        // The desk calls the two customers who were there before, then this ticket.
        callNext(3);
        // One minute of virtual time lets the monitor poll and see the call.
        mPollTimer.advanceTimeBy(1, TimeUnit.MINUTES);
        await("the called ticket", () -> shown(activity) instanceof CalledTicketFragment);
        assertEquals("Elin is ready to help you at Desk 1", notificationText());
        // The notification reopens the ticket.
        Notification notification = shadowOf(mApp.getSystemService(NotificationManager.class)).getNotification(3001);
        // The notification's saved intent is started as a tap on it would start it.
        DigitalTicketActivity reopened = (DigitalTicketActivity) AppStart.start(shadowOf(notification.contentIntent).getSavedIntent());
        await("the called ticket, reopened", () -> shown(reopened) instanceof CalledTicketFragment);

        // One more call moves this ticket from called to served.
        callNext(1);
        mPollTimer.advanceTimeBy(1, TimeUnit.MINUTES);
        await("the served ticket", () -> shown(activity) instanceof ServedTicketFragment);
        assertEquals("R001", text(shown(activity), R.id.ticketNumber));
        // Once the ticket is served, the monitor stops itself.
        await("the monitor to stop", () -> shadowOf(monitor.get()).isStoppedBySelf());
    }

    @Test
    public void cancelsTheTicket() {
        DigitalTicketActivity activity = openFromHomeTile();
        joinQueue(activity, "Returns");
        // Read while the ticket is still active, since its branch, visit and checksum are needed
        // after leaving.
        TicketEntity ticket = QueueMarketRepository.getInstance(null).getActiveTicket().getValue();

        leaveQueue(activity);

        await("the join screen", () -> shown(activity) instanceof JoinQueueFragment);
        // Polls the server directly with the ticket's ids until it answers 404, meaning the visit
        // is gone.
        await("the server to drop the visit", () -> DigitalTicketService.getTicketStatus(
                ticket.getBranchId(), ticket.getVisitId(), ticket.getChecksum()).blockingFirst().code() == 404);
    }

    @Test
    public void showsUsedTicketsInTheHistory() {
        DigitalTicketActivity activity = openFromHomeTile();
        joinQueue(activity, "Returns");
        leaveQueue(activity);
        await("the join screen", () -> shown(activity) instanceof JoinQueueFragment);

        Toolbar toolbar = shown(activity).getView().findViewById(R.id.toolbar);
        // The history item is performed only once it is visible.
        await("the history menu item", () -> toolbar.getMenu().findItem(R.id.ticketHistory).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.ticketHistory, 0);

        await("the history", () -> activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof TicketHistoryFragment);
        RecyclerView list = activity.getSupportFragmentManager().findFragmentById(R.id.content).getView().findViewById(R.id.recyclerView);
        View card = await("the used ticket's card", list, 0);
        assertEquals("R001", text(card, R.id.ticketText));
        assertEquals("Returns", text(card, R.id.serviceNameTextView));
    }

    @Test
    public void takesTicketsOnlyInsideTheStore() {
        // 0.01 degrees of latitude is about 1.1 km north of the in-store point, outside the store.
        standAt(IN_STORE_LATITUDE + 0.01, IN_STORE_LONGITUDE);
        DigitalTicketActivity activity = openFromHomeTile();
        View join = joinButton(activity, "Returns");
        // A second of looper time lets the screen react to the location before the button is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(join.isEnabled());

        // Moving back inside enables the button without reopening the screen.
        standAt(IN_STORE_LATITUDE, IN_STORE_LONGITUDE);
        await("the join button to enable", join::isEnabled);
    }

    @Test
    public void showsTheLostConnectionAndRetiresTheTicketWhenPollingKeepsFailing() throws Exception {
        DigitalTicketActivity activity = openFromHomeTile();
        joinQueue(activity, "Returns");
        Robolectric.buildService(DigitalTicketMonitoringService.class, shadowOf(mApp).getNextStartedService()).create().startCommand(0, 1);
        // text() stays null until the place in the queue shows.
        await("the first status", () -> text(shown(activity), R.id.placeInQueue) != null);

        answerEverythingWith503();
        // The next poll now meets 503.
        mPollTimer.advanceTimeBy(1, TimeUnit.MINUTES);
        // The in-queue screen stays, showing the lost-connection title with the place hidden.
        await("the lost connection message", () -> shown(activity) instanceof InQueueTicketFragment
                && text(shown(activity), R.id.lostConnectionTitle) != null
                && text(shown(activity), R.id.placeInQueue) == null);

        // Each round advances the poll timer ten seconds until the repeated failures retire the
        // ticket and the join screen returns.
        await("the ticket to be retired", () -> {
            mPollTimer.advanceTimeBy(10, TimeUnit.SECONDS);
            return shown(activity) instanceof JoinQueueFragment;
        });
    }

    @Test
    public void retiresAServedTicketAfterFiveMinutes() throws Exception {
        TicketEntity served = new TicketEntity("c", "K007", 101, 42, 2, QueueState.SERVED, 0, "Kitchen planning");
        // Served six minutes ago, one minute past the five of the test's name.
        served.setServedTime(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(6));
        // Inserted off the main thread and joined, so the row exists before the app opens.
        Thread insert = new Thread(() -> QueueMarketDatabase.getInstance(mApp).getTicketDao().insertTicket(served));
        insert.start();
        insert.join();

        DigitalTicketActivity activity = openFromHomeTile();

        await("the join screen", () -> shown(activity) instanceof JoinQueueFragment);
        await("the ticket in the history", () -> {
            TicketEntity ticket = QueueMarketRepository.getInstance(null).getActiveTicket().getValue();
            // A retired ticket stays active in the repository with status USED.
            return ticket != null && ticket.getStatus() == QueueState.USED;
        });
    }

    @Test
    public void monitorStopsWithoutATicketToFollow() {
        // Built from getServiceIntent with no ticket, the service must stop itself before
        // startCommand returns.
        ServiceController<DigitalTicketMonitoringService> monitor = Robolectric.buildService(
                DigitalTicketMonitoringService.class, DigitalTicketMonitoringService.getServiceIntent(mApp, 101, -1, null))
                .create().startCommand(0, 1);

        assertTrue(shadowOf(monitor.get()).isStoppedBySelf());
    }

    // Helpers.

    /** As the user does: the app starts on the home tab, whose digital ticket tile opens the ticket. */
    private DigitalTicketActivity openFromHomeTile() {
        WelcomeActivity welcome = AppStart.returningUser();
        // The ticket's calls answer on the network's threads, as on a device with RxJava's adapter, and write the
        // queue's database there (Room refuses the main thread, where AppStart's client answers).
        RetrofitHelper.setClient(null);
        View home = AppStart.shown(welcome, R.id.content).getView();
        // The tile arrives after the home screen loads, so its text is awaited before it is looked
        // up.
        await("the digital ticket tile", () -> AppStart.withText(home, mApp.getString(R.string.digital_ticket_tile_header)) != null);
        View tile = AppStart.withText(home, mApp.getString(R.string.digital_ticket_tile_header));
        // Climbs from the tile's text to the nearest ancestor with a click listener, the view a
        // tap would trigger.
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        return (DigitalTicketActivity) AppStart.next();
    }

    private void joinQueue(DigitalTicketActivity activity, String service) {
        View join = joinButton(activity, service);
        // The button stays disabled until the user is inside the store, so clicking earlier would
        // do nothing.
        await("the join button to enable", join::isEnabled);
        join.performClick();
        // A non-empty ticket number means the server's ticket has arrived before the caller
        // continues.
        await("the ticket", () -> shown(activity) instanceof InQueueTicketFragment
                && text(shown(activity), R.id.ticketNumber) != null);
    }

    private void leaveQueue(DigitalTicketActivity activity) {
        Fragment inQueue = shown(activity);
        inQueue.getView().findViewById(R.id.leaveQueue).performClick();
        // 100 ms of looper time lets the dialog fragment be added before it is looked up by its
        // tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        DialogFragment dialog = (DialogFragment) inQueue.getChildFragmentManager().findFragmentByTag("LEAVE_QUEUE_DIALOG");
        // popup_btn, from the base module's resources, goes through with leaving.
        dialog.getDialog().findViewById(com.selravik.kompis.base.R.id.popup_btn).performClick();
    }

    /** The join button on the card of the named service. */
    private View joinButton(DigitalTicketActivity activity, String service) {
        return serviceCard(activity, service).findViewById(R.id.joinQueue);
    }

    private View serviceCard(DigitalTicketActivity activity, String service) {
        await("the join screen", () -> shown(activity) instanceof JoinQueueFragment);
        RecyclerView list = shown(activity).getView().findViewById(R.id.recyclerView);
        // Walks positions until a card's serviceName matches; with no match, await fails at the
        // first position the list never shows.
        for (int i = 0; ; i++) {
            View card = await("the services", list, i);
            if (service.equals(text(card, R.id.serviceName))) {
                return card;
            }
        }
    }

    /** The ticket screen that DigitalTicketFragment shows. */
    private static Fragment shown(DigitalTicketActivity activity) {
        // DigitalTicketActivity holds a host fragment in R.id.content whose child manager holds
        // the ticket screen in its own R.id.content; null while either is absent, so await can
        // keep polling.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        return host == null || host.getView() == null ? null : host.getChildFragmentManager().findFragmentById(R.id.content);
    }

    private static String text(Fragment fragment, int id) {
        return fragment == null ? null : text(fragment.getView(), id);
    }

    /** The shown text of the view, or null. */
    private static String text(View root, int id) {
        View view = root == null ? null : root.findViewById(id);
        // Also null when the view is hidden or empty, so tests can wait for text to appear or
        // vanish; a view that is not a TextView fails the cast.
        return view == null || !view.isShown() || ((TextView) view).getText().length() == 0 ? null : ((TextView) view).getText().toString();
    }

    private String notificationText() {
        NotificationManager manager = mApp.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(3001);
        // EXTRA_TEXT is the notification's body text.
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private void standAt(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = mApp.getSystemService(LocationManager.class);
        // Past the location updates' minimum interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Stamped after idling, so the location is newer than the looper time just skipped.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The provider is enabled before the location is simulated.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    /** Puts a server that answers 503 to everything where the backend was. */
    private void answerEverythingWith503() throws Exception {
        // Same port as the Backend server, so the app's unchanged base URL reaches this server.
        int port = URI.create(mBackendUrl).getPort();
        Backend.stop();
        mFailingServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mFailingServer.createContext("/", exchange -> {
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        mFailingServer.start();
    }

    /** What the staff's desk does: calls the next customer of Returns at branch 101. */
    private void callNext(int times) throws Exception {
        OkHttpClient client = new OkHttpClient();
        for (int i = 0; i < times; i++) {
            // Each POST calls one customer, and any unsuccessful answer fails the test.
            Request request = new Request.Builder().url(mBackendUrl + "v1/ticket/se/services/1/branches/101/next")
                    .post(RequestBody.create(new byte[0])).build();
            try (Response response = client.newCall(request).execute()) {
                assertTrue(response.isSuccessful());
            }
        }
    }

    private static void await(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // 20 ms of looper time runs before each check, so even the first check sees posted
            // work; the deadline is ten seconds of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The list's item at the position, once the list shows it. */
    private static View await(String what, RecyclerView list, int position) {
        await(what, () -> list.findViewHolderForAdapterPosition(position) != null);
        // Read only after the holder exists, since findViewHolderForAdapterPosition returns null
        // until then.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The app's singletons would keep the previous test's application and database. */
    private static void resetSingletons() throws Exception {
        clear(QueueMarketDatabase.class);
        clear(QueueMarketRepository.class);
        clear(LocationLiveData.class);
    }

    private static void clear(Class<?> type) throws Exception {
        // Each class must keep its instance in a static field named sInstance, or getDeclaredField
        // throws NoSuchFieldException.
        Field field = type.getDeclaredField("sInstance");
        field.setAccessible(true);
        field.set(null, null);
    }
}
