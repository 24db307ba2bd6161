package com.selravik.kompis.instocksubscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.test.ActionsKt;
import androidx.compose.ui.test.FindersKt;
import androidx.compose.ui.test.junit4.AndroidComposeTestRule_androidKt;
import androidx.compose.ui.test.junit4.ComposeTestRule;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.selravik.kompis.AppStart;
import com.selravik.kompis.base.FeatureHintActivity;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.instocksubscription.repository.InStockSubscriptionDatabase;
import com.selravik.kompis.instocksubscription.repository.InStockSubscriptionRepository;
import com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.selravik.product.ProductDetailsActivity;
import com.selravik.product.ProductDetailsFragment;
import com.selravik.product.ProductPage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** In-stock alerts: a watched product is stored, the periodic job checks its stock and notifies. */
@RunWith(RobolectricTestRunner.class)
public class InStockSubscriptionTest {

    private Application mApp;

    @Rule
    public final ComposeTestRule rule = AndroidComposeTestRule_androidKt.createEmptyComposeRule();

    @Before
    public void setUp() throws Exception {
        clearSingletons();
        mApp = ApplicationProvider.getApplicationContext();
    }

    @After
    public void tearDown() throws Exception {
        AppStart.stop();
        clearSingletons();
    }

    @Test
    public void theListsWatchButtonOnAnOutOfStockProductStoresItAndSchedulesTheCheck() throws Exception {
        // The market's remote config offers the watch button.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("shouldWatchProductShow", true));
        ProductDetailsFragment page = ProductPage.open("New products", "GLIMT", "Table lamp");
        WelcomeActivity activity = (WelcomeActivity) page.requireActivity();
        // The brass one, the lamp's other colour, is out of stock in the favourite store.
        find(page.requireView().findViewById(com.selravik.product.R.id.product_detail_option_info), "white").performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker colours = picker.findViewById(R.id.dialog_number_picker);
        colours.setValue(Arrays.asList(colours.getDisplayedValues()).indexOf("brass"));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView article = page.requireView().findViewById(com.selravik.product.R.id.product_detail_article_number);
        AppStart.waitFor(() -> "100.000.07".contentEquals(article.getText()));
        page.requireView().findViewById(com.selravik.product.R.id.collected_btn).performClick();
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The added-to-list popup leads to the lists, where the list opens on its items.
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_btn).performClick();
        Fragment lists = AppStart.shown(activity, R.id.content);
        AppStart.waitFor(() -> !FindersKt.onAllNodesWithText(rule, "Favourite", true, false, false)
                .fetchSemanticsNodes(true, "").isEmpty());
        ActionsKt.performClick(FindersKt.onNodeWithText(rule, "Favourite", true, false, false));
        View[] watch = new View[1];
        AppStart.waitFor(() -> {
            AppStart.layOut(lists.requireView());
            watch[0] = lists.requireView().findViewById(R.id.stock_watch_product);
            return watch[0] != null && watch[0].isShown();
        });
        watch[0].performClick();

        assertTrue(AppStart.next() instanceof FeatureHintActivity);
        View watching = ((View) watch[0].getParent()).findViewById(R.id.stock_watching);
        AppStart.waitFor(watching::isShown);
        assertEquals(1, checks());
        List<InStockSubscriptionEntity> watched = subscriptions();
        assertEquals(1, watched.size());
        assertEquals("10000007", watched.get(0).getProductNumber());
    }

    @Test
    public void theCheckNotifiesOnlyWhatIsBackInStockAndTheNotificationOpensTheProduct() throws Exception {
        AppStart.returningUser();
        long now = System.currentTimeMillis();
        insert(entity("10000001", "LUNDA", now, "se"));
        insert(entity("10000007", "GLIMT", now, "se"));

        runJob();

        List<Notification> notifications = waitForNotifications(1);
        assertEquals(1, notifications.size());
        assertTrue(notifications.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("LUNDA"));
        List<InStockSubscriptionEntity> left = subscriptions();
        assertEquals(1, left.size());
        assertEquals("10000007", left.get(0).getProductNumber());

        ProductDetailsActivity product = (ProductDetailsActivity) AppStart.start(
                shadowOf(notifications.get(0).contentIntent).getSavedIntent());
        TextView name = product.findViewById(com.selravik.product.R.id.product_detail_name);
        AppStart.waitFor(() -> "LUNDA".contentEquals(name.getText()));
    }

    @Test
    public void theCheckDropsLapsedAndOtherMarketSubscriptionsAndCancelsItselfWhenNoneAreLeft() throws Exception {
        InStockNotificationUtil.addInStockSubscription(AppStart.returningUser(), item("10000007", "GLIMT"));
        long now = System.currentTimeMillis();
        insert(entity("10000006", "GLIMT", now - TimeUnit.DAYS.toMillis(46), "se"));
        insert(entity("10000003", "BIRKA", now, "no"));

        runJob();

        List<Notification> notifications = waitForNotifications(1);
        assertEquals(1, notifications.size());
        assertTrue(notifications.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("Kungshamn"));
        // The lapse notification opens the screen that tells of it.
        InStockSubscriptionExpiredActivity screen = (InStockSubscriptionExpiredActivity) AppStart.start(
                shadowOf(notifications.get(0).contentIntent).getSavedIntent());
        assertEquals("GLIMT", ((TextView) screen.findViewById(R.id.in_stock_expired_title)).getText().toString());
        List<InStockSubscriptionEntity> left = subscriptions();
        assertEquals(1, left.size());
        assertEquals("10000007", left.get(0).getProductNumber());

        InStockNotificationUtil.clearWatchList(mApp);
        runJob();
        AppStart.waitFor(() -> checks() == 0);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RetailItemCommunication item(String itemNo, String name) {
        return new Gson().fromJson("{ItemNo: '" + itemNo + "', ItemType: 'ART', ProductName: '" + name
                + "', ProductTypeName: 'Table'}", RetailItemCommunication.class);
    }

    private static InStockSubscriptionEntity entity(String itemNo, String name, long timeAdded, String retailCode) {
        return new InStockSubscriptionEntity(itemNo, "ART", "012", "Kungshamn", name, "Table",
                null, timeAdded, retailCode);
    }

    private void insert(InStockSubscriptionEntity entity) throws Exception {
        Executors.newSingleThreadExecutor().submit(() -> InStockSubscriptionDatabase.getInstance(mApp, true)
                .getInStockSubscriptionDao().insertSubscription(entity)).get(10, TimeUnit.SECONDS);
    }

    /** The stock checks scheduled, beside the jobs of the app's work manager. */
    private long checks() {
        JobScheduler scheduler = (JobScheduler) mApp.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        return scheduler.getAllPendingJobs().stream()
                .filter(job -> job.getService().getClassName().equals(InStockService.class.getName())).count();
    }

    private void runJob() {
        Robolectric.setupService(InStockService.class).onStartJob(null);
    }

    private List<InStockSubscriptionEntity> subscriptions() throws Exception {
        return InStockSubscriptionRepository.getInstance(mApp).getInStockSubscriptions().get(10, TimeUnit.SECONDS);
    }

    private List<Notification> waitForNotifications(int count) throws Exception {
        NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        AppStart.waitFor(() -> shadowOf(manager).getAllNotifications().size() >= count);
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
