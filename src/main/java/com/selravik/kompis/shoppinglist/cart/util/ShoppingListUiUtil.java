package com.selravik.kompis.shoppinglist.cart.util;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.model.stores.StockAvailability;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.shoppinglist.ItemViewModel;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItem;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemAlert;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemDepartment;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemEmpty;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemMain;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemPurchasableHeader;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemSalesOrder;
import com.selravik.storeapp.scanandshop.util.RetailItemUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Builds the rows of the shopping list and asks before an item is removed from it.
 */
public final class ShoppingListUiUtil {

    private static final String REMOVE_DIALOG_TAG = "REMOVE_DIALOG_TAG";

    private ShoppingListUiUtil() {
        // Private constructor, avoid instantiation
    }

    /**
     * A stored list entry together with the product it names.
     */
    public static class AdapterItemHolder {
        private final ShoppingListItemEntity mEntity;
        private final RetailItemCommunication mRic;

        public AdapterItemHolder(ShoppingListItemEntity entity, RetailItemCommunication ric) {
            mEntity = entity;
            mRic = ric;
        }

        public ShoppingListItemEntity getEntity() {
            return mEntity;
        }

        public RetailItemCommunication getRic() {
            return mRic;
        }
    }

    /**
     * Entries whose product is not known yet are left out; with none left, the list is the empty
     * row alone. Otherwise the price alert row comes first when prices changed, then the items:
     * in the store view under a header per department, in the first-seen order of departments; in
     * the online view in three groups (available, partly available, not available online), each
     * under a header with its count.
     */
    public static List<AdapterItem> getProductListWithDepartmentSelfServeSPRAndAlertItems(
            Context context, List<ShoppingListItemEntity> entities, int updatedPriceProducts,
            boolean onlineView) {
        List<AdapterItemHolder> holders = new ArrayList<>();
        for (ShoppingListItemEntity entity : entities) {
            RetailItemCommunication ric = ShoppingListRepository.getInstance()
                    .getProduct(entity.getProductNo(), entity.getType());
            if (ric != null) {
                holders.add(new AdapterItemHolder(entity, ric));
            }
        }
        List<AdapterItem> items = new ArrayList<>();
        if (holders.isEmpty()) {
            items.add(new AdapterItemEmpty());
            return items;
        }
        if (updatedPriceProducts > 0) {
            items.add(new AdapterItemAlert());
        }
        if (onlineView) {
            addOnlineGroups(items, holders);
        } else {
            addDepartments(context, items, holders);
        }
        return items;
    }

    private static void addDepartments(Context context, List<AdapterItem> items,
            List<AdapterItemHolder> holders) {
        Map<String, List<AdapterItemHolder>> departments = new LinkedHashMap<>();
        for (AdapterItemHolder holder : holders) {
            RetailItemCommunication ric = holder.getRic();
            RetailItemUtil.updateDepartmentName(context, ric);
            updateChildStockAndLocation(ric);
            String department = ric.getStoreDepartmentName();
            List<AdapterItemHolder> group = departments.get(department);
            if (group == null) {
                group = new ArrayList<>();
                departments.put(department, group);
            }
            group.add(holder);
        }
        for (Map.Entry<String, List<AdapterItemHolder>> department : departments.entrySet()) {
            items.add(new AdapterItemDepartment(department.getKey()));
            items.addAll(AdapterItemMain.toAdapterItemList(department.getValue()));
        }
    }

    private static void addOnlineGroups(List<AdapterItem> items, List<AdapterItemHolder> holders) {
        List<AdapterItem> available = new ArrayList<>();
        List<AdapterItem> partlyAvailable = new ArrayList<>();
        List<AdapterItem> notAvailable = new ArrayList<>();
        for (AdapterItemHolder holder : holders) {
            ItemViewModel.ItemViewModelType type = getOnlineType(holder);
            AdapterItemSalesOrder item = new AdapterItemSalesOrder(holder.getEntity(), holder.getRic(), type);
            if (type == ItemViewModel.ItemViewModelType.AVAILABLE) {
                available.add(item);
            } else if (type == ItemViewModel.ItemViewModelType.PARTIALLY_AVAILABLE) {
                partlyAvailable.add(item);
            } else {
                notAvailable.add(item);
            }
        }
        addGroup(items, ShoppingListItemType.AVAILABLE_ONLINE, available);
        addGroup(items, ShoppingListItemType.PARTIALLY_AVAILABLE_ONLINE, partlyAvailable);
        addGroup(items, ShoppingListItemType.NOT_AVAILABLE_ONLINE, notAvailable);
    }

    private static void addGroup(List<AdapterItem> items, ShoppingListItemType headerType,
            List<AdapterItem> group) {
        if (!group.isEmpty()) {
            items.add(new AdapterItemPurchasableHeader(headerType, group.size()));
            items.addAll(group);
        }
    }

    /**
     * An item sold online and in or low in stock is available, or partly available when the list
     * asks for more than the stock count (when one is given); anything else is not available
     * online.
     */
    private static ItemViewModel.ItemViewModelType getOnlineType(AdapterItemHolder holder) {
        RetailItemCommunication ric = holder.getRic();
        ProductService.STOCK_STATUS status = ProductService.getInstance().getStockStatus(ric);
        if (!ric.isOnlineSellable() || (status != ProductService.STOCK_STATUS.IN_STOCK
                && status != ProductService.STOCK_STATUS.LOW_STOCK)) {
            return ItemViewModel.ItemViewModelType.UNAVAILABLE;
        }
        List<?> stockAvailability = ric.getStockAvailability().getStockAvailability();
        int stock = Integer.MAX_VALUE;
        if (!stockAvailability.isEmpty() && ((StockAvailability) stockAvailability.get(0)).getRetailItemAvailability() != null) {
            try {
                stock = Integer.parseInt(((StockAvailability) stockAvailability.get(0))
                        .getRetailItemAvailability().getAvailableStock());
            } catch (NumberFormatException e) {
                Timber.d("No stock count for %s", ric.getItemNo());
            }
        }
        return holder.getEntity().getQuantity() > stock
                ? ItemViewModel.ItemViewModelType.PARTIALLY_AVAILABLE
                : ItemViewModel.ItemViewModelType.AVAILABLE;
    }

    /**
     * Gives each child of the item its own stock, aisle and location from the item's stock answer.
     */
    public static void updateChildStockAndLocation(RetailItemCommunication ric) {
        RetailItemUtil.updateChildStockAndLocation(ric);
    }

    /**
     * Asks before the item leaves the shopping list; yes removes it.
     */
    public static void showConfirmRemoveItemDialog(Activity activity, RetailItemCommunication ric,
            boolean fromProductDetails) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        IkeaDialogFragment dialog = IkeaDialogFragment.newInstance(activity.getString(R.string.yes),
                activity.getString(R.string.no), activity.getString(R.string.are_you_sure_to_remove), "");
        dialog.setIkeaClickListener(new IkeaDialogFragment.IkeaClickListener() {
            @Override
            public void onPrimaryBtnClick(Activity a) {
                UsageTracker.i().removeFromToSL(ric, fromProductDetails ? "product_details" : "shopping_list");
                ShoppingListRepository.getInstance().deleteShoppingListItem(ric);
            }

            @Override
            public void onSecondaryBtnClick(Activity a) {
                // Nothing to do: the item stays.
            }

            @Override
            public void onCancel() {
                // Nothing to do: the item stays.
            }
        });
        dialog.showPopup(((FragmentActivity) activity).getSupportFragmentManager(), REMOVE_DIALOG_TAG);
    }
}
