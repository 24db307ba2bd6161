package com.selravik.kompis.shoppinglist.cart.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.Observer;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItem;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemPurchasableHeader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A guest's shopping list kept by the repository (Room) and the rows the list screen builds from
 * it: a department header over each item in the store view, availability groups online, the price
 * alert first, and the empty row once the last item goes.
 * Pending: passes alone; in the full run, after earlier tests have started the app, the list's
 * product lookup (ShoppingList, fed by an observer registered once per process) never sees the item.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListRowsTest {

    @Before
    public void setUp() throws InterruptedException {
        // Signed out, with no guest session, list or queued sync left by an earlier test.
        UserService.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
        Thread reset = new Thread(ShoppingListRepository.getInstance()::reset);
        reset.start();
        reset.join();
    }

    @Test
    public void itemsKeptInTheListBecomeRowsUntilTheLastIsRemoved() {
        Application app = ApplicationProvider.getApplicationContext();
        ShoppingListRepository repository = ShoppingListRepository.getInstance();
        List<List<ShoppingListItemEntity>> seen = new ArrayList<>();
        Observer<List<ShoppingListItemEntity>> observer = seen::add;
        repository.getShoppingListItems().observeForever(observer);

        RetailItemCommunication table = new Gson().fromJson(
                "{ItemNo: '10000002', ItemType: 'ART', ProductName: 'LUNDA', ProductTypeName: 'Table', ItemUnitCode: 'PIECES', OnlineSellable: true}",
                RetailItemCommunication.class);
        repository.updateShoppingListItem(table, 2);
        List<ShoppingListItemEntity> items = awaitItems(seen, list -> list.size() == 1
                && repository.getProduct("10000002", "ART") != null);
        assertEquals(2, items.get(0).getQuantity());

        assertEquals(List.of(ShoppingListItemType.DEPARTMENT, ShoppingListItemType.ITEM),
                types(ShoppingListUiUtil.getProductListWithDepartmentSelfServeSPRAndAlertItems(app, items, 0, false)));
        assertEquals(List.of(ShoppingListItemType.ALERT, ShoppingListItemType.DEPARTMENT, ShoppingListItemType.ITEM),
                types(ShoppingListUiUtil.getProductListWithDepartmentSelfServeSPRAndAlertItems(app, items, 1, false)));
        // Without stock at a store the table can't be ordered online: it falls in the last group.
        List<AdapterItem> online = ShoppingListUiUtil.getProductListWithDepartmentSelfServeSPRAndAlertItems(app, items, 0, true);
        assertEquals(List.of(ShoppingListItemType.NOT_AVAILABLE_ONLINE, ShoppingListItemType.SALES_ORDER), types(online));
        assertEquals(1, ((AdapterItemPurchasableHeader) online.get(0)).getNumberOfItems());

        repository.updateShoppingListItem(table, 3);
        assertEquals(3, awaitItems(seen, list -> list.size() == 1 && list.get(0).getQuantity() == 3).get(0).getQuantity());

        repository.deleteShoppingListItem(table);
        items = awaitItems(seen, List::isEmpty);
        assertEquals(List.of(ShoppingListItemType.EMPTY),
                types(ShoppingListUiUtil.getProductListWithDepartmentSelfServeSPRAndAlertItems(app, items, 0, false)));
        repository.getShoppingListItems().removeObserver(observer);
    }

    private static List<ShoppingListItemType> types(List<AdapterItem> rows) {
        List<ShoppingListItemType> types = new ArrayList<>();
        for (AdapterItem row : rows) {
            types.add(row.getType());
        }
        return types;
    }

    /** Runs the main looper until the list's latest state matches. */
    private static List<ShoppingListItemEntity> awaitItems(List<List<ShoppingListItemEntity>> seen,
            Predicate<List<ShoppingListItemEntity>> wanted) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            List<ShoppingListItemEntity> latest = seen.isEmpty() ? null : seen.get(seen.size() - 1);
            if (latest != null && wanted.test(latest)) {
                return latest == null ? Collections.emptyList() : latest;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("List never matched, last seen: " + latest);
            }
        }
    }
}
