/*
 * Static helpers for the sync service. They compare two products' price lists, turn the locally
 * stored list items into request items for posting, and find a product by item number and type
 * among a server bag's items. None of them keeps state, and the private constructor blocks
 * instances.
 */
package com.selravik.kompis.providers.shoppinglist.network.service;

import com.selravik.kompis.base.products.model.RetailItemCommPrice;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class ShoppingListSyncUtil {

  private ShoppingListSyncUtil() {}

  /**
   * Price lists count as changed when their lengths differ or any position holds a different
   * price, and two empty lists count as unchanged. Order matters: [10, 20] against [10, 25]
   * changes at index 1, [10] against [10, 20] changes on size, and the same prices in a different
   * order also count as changed.
   */
  static boolean isPriceUpdated(final RetailItemCommunication oldRetailItem,
      final RetailItemCommunication newRetailItem) {
    List<RetailItemCommPrice> oldPriceList = oldRetailItem.getRetailItemCommPriceList()
        .getRetailItemCommPrice();
    List<RetailItemCommPrice> newPriceList = newRetailItem.getRetailItemCommPriceList()
        .getRetailItemCommPrice();
    if (oldPriceList.isEmpty() && newPriceList.isEmpty()) {
      return false;
    }
    if (oldPriceList.size() != newPriceList.size()) {
      return true;
    }
    for (int index = 0; index < oldPriceList.size(); index++) {
      if (oldPriceList.get(index).getPrice() != newPriceList.get(index).getPrice()) {
        return true;
      }
    }
    return false;
  }

  public static List<ShoppingBagRequestItem> getPostItemList() {
    // Reads the LiveData's current value without observing it. A null value gives an immutable
    // empty list; otherwise each entity becomes one request item with its quantity turned into a
    // string, so 3 becomes "3".
    List<ShoppingListItemEntity> shoppingListItems =
        ShoppingListRepository.getInstance().getShoppingListItems().getValue();
    if (shoppingListItems == null) {
      Timber.d("No items in shopping list");
      return Collections.emptyList();
    }
    ArrayList<ShoppingBagRequestItem> postItemList = new ArrayList<>();
    for (final ShoppingListItemEntity shoppingListItemEntity : shoppingListItems) {
      ShoppingBagRequestItem postItem =
          new ShoppingBagRequestItem(shoppingListItemEntity.getProductNo(),
              String.valueOf(shoppingListItemEntity.getQuantity()),
              shoppingListItemEntity.getType(),
              shoppingListItemEntity.getQuantityType());
      postItemList.add(postItem);
    }
    return postItemList;
  }

  /**
   * Matches both item number and type without regard to case and returns the first match's
   * product. It returns null for an empty number or type, a null list or no match.
   */
  public static RetailItemCommunication getProduct(final String itemNo, final String itemType,
      final List<ShoppingBagItem> shoppingBagItems) {
    if (StringUtil.isEmpty(itemNo) || StringUtil.isEmpty(itemType)) {
      return null;
    }

    if (shoppingBagItems == null) {
      return null;
    }

    for (ShoppingBagItem item : shoppingBagItems) {
      if (itemNo.equalsIgnoreCase(item.getItemNo()) &&
          itemType.equalsIgnoreCase(item.getItemType())) {
        return item.getRetailItemCommunication();
      }
    }

    return null;
  }
}
