package com.selravik.kompis.instocksubscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.FeatureHintActivity;
import com.selravik.kompis.base.analytics.FirebaseAnalyticsController;
import com.selravik.kompis.base.config.model.Country;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.instocksubscription.repository.InStockSubscriptionDatabase;
import com.selravik.kompis.instocksubscription.repository.InStockSubscriptionRepository;
import com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity;

import java.lang.reflect.Field;
import java.time.Duration;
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
import org.robolectric.annotation.Config;

import stubs.backend.Backend;

/** In-stock alerts: a watched product is stored, the periodic job checks its stock and notifies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InStockSubscriptionTest {

    private Application mApp;

    @Before
    public void setUp() throws Exception {
        clearSingletons();
        mApp = ApplicationProvider.getApplicationContext();
        FirebaseAnalyticsController.initialize(mApp);
        AppConfigManager.init(mApp);
        RetrofitHelper.init(mApp, mApp.getCacheDir(), 1 << 20);
        BackendRepository.getInstance().setServicesBaseUrl(Backend.start());
        AppConfigManager.getInstance().updateSelectedCountry(
                new Gson().fromJson("{countryCode: 'se', countryName: 'Sweden'}", Country.class), null);
        AppConfigManager.getInstance().updateSelectedLanguage("English", "en", "yyyy-MM-dd");
        AppConfigManager.getInstance().saveFavStore(
                new Gson().fromJson("{StoreNo: '012', StoreName: 'Kungshamn'}", StoreRef.class));
    }

    @After
    public void tearDown() throws Exception {
        Backend.stop();
        clearSingletons();
    }

    @Test
    public void watchingProductsSchedulesTheCheckThatNotifiesOnlyWhatIsBackInStock() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        InStockNotificationUtil.addInStockSubscription(page, item("10000001", "LUNDA"));
        InStockNotificationUtil.addInStockSubscription(page, item("10000007", "GLIMT"));

        Intent hint = shadowOf(page).getNextStartedActivity();
        assertNotNull(hint);
        assertEquals(FeatureHintActivity.class.getName(), hint.getComponent().getClassName());
        JobScheduler scheduler = (JobScheduler) mApp.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(1, scheduler.getAllPendingJobs().size());
        assertEquals(2, subscriptions().size());

        runJob();

        List<Notification> notifications = waitForNotifications(1);
        assertTrue(notifications.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("LUNDA"));
        List<InStockSubscriptionEntity> left = subscriptions();
        assertEquals(1, left.size());
        assertEquals("10000007", left.get(0).getProductNumber());
    }

    @Test
    public void theCheckDropsLapsedAndOtherMarketSubscriptionsAndCancelsItselfWhenNoneAreLeft() throws Exception {
        InStockNotificationUtil.addInStockSubscription(
                Robolectric.buildActivity(Activity.class).setup().get(), item("10000007", "GLIMT"));
        long now = System.currentTimeMillis();
        insert(entity("10000006", now - TimeUnit.DAYS.toMillis(46), "se"));
        insert(entity("10000003", now, "no"));

        runJob();

        List<Notification> notifications = waitForNotifications(1);
        assertEquals(1, notifications.size());
        assertTrue(notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Kungshamn"));
        // The lapse notification opens the screen that tells of it.
        Intent lapsed = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
        InStockSubscriptionExpiredActivity screen =
                Robolectric.buildActivity(InStockSubscriptionExpiredActivity.class, lapsed).setup().get();
        assertEquals("GLIMT", ((TextView) screen.findViewById(R.id.in_stock_expired_title)).getText().toString());
        List<InStockSubscriptionEntity> left = subscriptions();
        assertEquals(1, left.size());
        assertEquals("10000007", left.get(0).getProductNumber());

        InStockNotificationUtil.clearWatchList(mApp);
        runJob();
        JobScheduler scheduler = (JobScheduler) mApp.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        long deadline = System.currentTimeMillis() + 10_000;
        while (!scheduler.getAllPendingJobs().isEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.currentTimeMillis() > deadline) {
                fail("The job was not cancelled");
            }
        }
    }

    private static RetailItemCommunication item(String itemNo, String name) {
        return new Gson().fromJson("{ItemNo: '" + itemNo + "', ItemType: 'ART', ProductName: '" + name
                + "', ProductTypeName: 'Table'}", RetailItemCommunication.class);
    }

    private static InStockSubscriptionEntity entity(String itemNo, long timeAdded, String retailCode) {
        return new InStockSubscriptionEntity(itemNo, "ART", "012", "Kungshamn", "GLIMT", "Vase",
                null, timeAdded, retailCode);
    }

    private void insert(InStockSubscriptionEntity entity) throws Exception {
        Executors.newSingleThreadExecutor().submit(() -> InStockSubscriptionDatabase.getInstance(mApp, true)
                .getInStockSubscriptionDao().insertSubscription(entity)).get(10, TimeUnit.SECONDS);
    }

    private void runJob() {
        Robolectric.setupService(InStockService.class).onStartJob(null);
    }

    private List<InStockSubscriptionEntity> subscriptions() throws Exception {
        return InStockSubscriptionRepository.getInstance(mApp).getInStockSubscriptions().get(10, TimeUnit.SECONDS);
    }

    private List<Notification> waitForNotifications(int count) throws Exception {
        NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        long deadline = System.currentTimeMillis() + 10_000;
        while (shadowOf(manager).getAllNotifications().size() < count) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.currentTimeMillis() > deadline) {
                fail("No notification");
            }
        }
        // The job goes on after its last notification: let it finish its deletes.
        Thread.sleep(300);
        return new ArrayList<>(shadowOf(manager).getAllNotifications());
    }

    private static void clearSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{InStockSubscriptionRepository.class, InStockSubscriptionDatabase.class}) {
            Field field = type.getDeclaredField("sInstance");
            field.setAccessible(true);
            if (field.get(null) instanceof InStockSubscriptionDatabase) {
                ((InStockSubscriptionDatabase) field.get(null)).close();
            }
            field.set(null, null);
        }
    }
}
