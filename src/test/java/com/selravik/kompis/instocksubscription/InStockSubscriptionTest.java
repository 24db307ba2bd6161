/*
 * Robolectric tests of in-stock alerts. Subscriptions are written straight into the subscription
 * database, InStockService.onStartJob runs the stock check once, and the tests read the posted
 * notifications and the rows left over. The repository and database singletons are reset by
 * reflection before and after each test, so each test opens a new database. The package-level
 * helpers checks, subscriptions and clearSingletons are also used by WatchProductTest.
 */
package com.selravik.kompis.instocksubscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.instocksubscription.repository.InStockSubscriptionDatabase;
import com.selravik.kompis.instocksubscription.repository.InStockSubscriptionRepository;
import com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity;
import com.selravik.product.ProductDetailsActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** In-stock alerts: the periodic job checks the watched products' stock and notifies; the notifications open their screens. */
@RunWith(RobolectricTestRunner.class)
public class InStockSubscriptionTest {

    /**
     * Application context used for the database and the notification manager.
     */
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        // Cleared before the context is fetched, so no singleton from an earlier test still holds
        // an old database.
        clearSingletons();
        mApp = ApplicationProvider.getApplicationContext();
    }

    @After
    public void tearDown() throws Exception {
        // Stops what AppStart started, then clears the singletons so the next test's database is
        // new.
        AppStart.stop();
        clearSingletons();
    }

    @Test
    public void theCheckNotifiesOnlyWhatIsBackInStockAndTheNotificationOpensTheProduct() throws Exception {
        // Both entities below carry retail code se and were added at the current time, so neither
        // has lapsed.
        AppStart.returningUser();
        long now = System.currentTimeMillis();
        insert(entity("10000001", "LUNDA", now, "se"));
        insert(entity("10000007", "GLIMT", now, "se"));

        runJob();

        // waitForNotifications waits for at least one; the size check then shows that no second
        // one was posted.
        List<Notification> notifications = waitForNotifications(1);
        assertEquals(1, notifications.size());
        assertTrue(notifications.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("LUNDA"));
        // The notified subscription is deleted, while the other one stays.
        List<InStockSubscriptionEntity> left = subscriptions();
        assertEquals(1, left.size());
        assertEquals("10000007", left.get(0).getProductNumber());

        // Starts the activity the notification would open, using the intent Robolectric saved in
        // its PendingIntent.
        ProductDetailsActivity product = (ProductDetailsActivity) AppStart.start(
                shadowOf(notifications.get(0).contentIntent).getSavedIntent());
        TextView name = product.findViewById(com.selravik.product.R.id.product_detail_name);
        // The product name arrives asynchronously, so the test waits for it.
        AppStart.waitFor(() -> "LUNDA".contentEquals(name.getText()));
    }

    @Test
    public void theCheckDropsLapsedAndOtherMarketSubscriptionsAndCancelsItselfWhenNoneAreLeft() throws Exception {
        // 10000007 is added through the app's own path; the other two are inserted directly.
        InStockNotificationUtil.addInStockSubscription(AppStart.returningUser(), item("10000007", "GLIMT"));
        long now = System.currentTimeMillis();
        // Added 46 days ago, so the check treats it as lapsed: it is removed with a notification.
        insert(entity("10000006", "GLIMT", now - TimeUnit.DAYS.toMillis(46), "se"));
        // Retail code no differs from the market's, so this row is removed without a notification.
        insert(entity("10000003", "BIRKA", now, "no"));

        runJob();

        List<Notification> notifications = waitForNotifications(1);
        assertEquals(1, notifications.size());
        // The single notification is the lapse one, and its text names the store the entity
        // carries.
        assertTrue(notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Kungshamn"));
        // The lapse notification opens the screen that tells of it.
        InStockSubscriptionExpiredActivity screen = (InStockSubscriptionExpiredActivity) AppStart.start(
                shadowOf(notifications.get(0).contentIntent).getSavedIntent());
        assertEquals("GLIMT", ((TextView) screen.findViewById(R.id.in_stock_expired_title)).getText().toString());
        // Only the app-added subscription remains; the lapsed and other-market rows are both gone.
        List<InStockSubscriptionEntity> left = subscriptions();
        assertEquals(1, left.size());
        assertEquals("10000007", left.get(0).getProductNumber());

        // With the watch list empty, the next run is expected to remove its own scheduled job.
        InStockNotificationUtil.clearWatchList(mApp);
        runJob();
        // Polls until checks() finds no pending InStockService job.
        AppStart.waitFor(() -> checks() == 0);
    }

    private static RetailItemCommunication item(String itemNo, String name) {
        // Gson's fromJson reads leniently, so single-quoted JSON like this parses.
        return new Gson().fromJson("{ItemNo: '" + itemNo + "', ItemType: 'ART', ProductName: '" + name
                + "', ProductTypeName: 'Table'}", RetailItemCommunication.class);
    }

    private static InStockSubscriptionEntity entity(String itemNo, String name, long timeAdded, String retailCode) {
        // Every entity is for the same store; only the time added and the retail code vary, and
        // those decide whether the check keeps it.
        return new InStockSubscriptionEntity(itemNo, "ART", "012", "Kungshamn", name, "Table",
                null, timeAdded, retailCode);
    }

    private void insert(InStockSubscriptionEntity entity) throws Exception {
        // Runs the insert on a new single-thread executor and blocks up to 10 seconds for it; a
        // timeout or failure throws to the test.
        Executors.newSingleThreadExecutor().submit(() -> InStockSubscriptionDatabase.getInstance(mApp, true)
                .getInStockSubscriptionDao().insertSubscription(entity)).get(10, TimeUnit.SECONDS);
    }

    /** The stock checks scheduled, beside the jobs of the app's work manager. */
    static long checks() {
        // Counts pending jobs by service class name; a count of 0 means no stock check is
        // scheduled.
        JobScheduler scheduler = (JobScheduler) ApplicationProvider.<Application>getApplicationContext()
                .getSystemService(Context.JOB_SCHEDULER_SERVICE);
        return scheduler.getAllPendingJobs().stream()
                .filter(job -> job.getService().getClassName().equals(InStockService.class.getName())).count();
    }

    private void runJob() {
        // Creates the service through Robolectric and calls onStartJob directly with null
        // parameters, without going through the scheduler.
        Robolectric.setupService(InStockService.class).onStartJob(null);
    }

    static List<InStockSubscriptionEntity> subscriptions() throws Exception {
        // Goes through whichever repository instance is current, which after clearSingletons is a
        // new one; get waits up to 10 seconds.
        return InStockSubscriptionRepository.getInstance(ApplicationProvider.getApplicationContext())
                .getInStockSubscriptions().get(10, TimeUnit.SECONDS);
    }

    private List<Notification> waitForNotifications(int count) throws Exception {
        NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits for at least count notifications, not exactly count; callers check the size
        // themselves.
        AppStart.waitFor(() -> shadowOf(manager).getAllNotifications().size() >= count);
        // The job goes on after its last notification: let it finish its deletes.
        Thread.sleep(300);
        // Copied into a new list that belongs to the caller.
        return new ArrayList<>(shadowOf(manager).getAllNotifications());
    }

    /**
     * Nulls the private static sInstance of the repository and then the database by reflection;
     * the database is closed before its field is nulled.
     */
    static void clearSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{InStockSubscriptionRepository.class, InStockSubscriptionDatabase.class}) {
            Field field = type.getDeclaredField("sInstance");
            field.setAccessible(true);
            // Only the database field holds something to close; the repository's field is simply
            // nulled.
            if (field.get(null) instanceof InStockSubscriptionDatabase) {
                ((InStockSubscriptionDatabase) field.get(null)).close();
            }
            field.set(null, null);
        }
    }
}
