/*
 * Defines the network contract for shopping lists: fetching bags, creating, renaming and removing
 * lists, and adding, updating, removing and syncing items. Each call returns ShoppingBags, or a
 * ProductListing for the guest sync, and reports failure by throwing IOException or
 * IkeaNetworkRequestThrowable. Callers get the shared implementation through getInstance, which
 * lazily creates a ShoppingListAwsService. Subclasses can build request data with createPostData,
 * which wraps an item list in two layers.
 */
package com.selravik.kompis.providers.shoppinglist.network.service;

import com.selravik.kompis.base.browse.model.ProductListing;
import com.selravik.kompis.base.network.IkeaNetworkRequestThrowable;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.providers.shoppinglist.network.SyncEventModel;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItemList;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestSection;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBags;

import java.io.IOException;
import java.util.List;

/**
 * Network access for shopping lists
 */
public abstract class ShoppingListNetworkService {

  /**
   * Holds the lazily created shared service and stays null until the first getInstance call.
   */
  private static ShoppingListNetworkService sInstance;

  /**
   * Synchronized so that two threads calling at once cannot both see null and create separate
   * instances; every later call returns the same object.
   */
  public static synchronized ShoppingListNetworkService getInstance() {
    if (sInstance == null) {
      sInstance = new ShoppingListAwsService();
    }
    return sInstance;
  }

  public abstract ShoppingBags getShoppingBags(User user) throws IOException, IkeaNetworkRequestThrowable;

  public abstract ShoppingBags createWishlist(String shoppingListName, String userId, String sessionKey, List<ShoppingBagRequestItem> items)
    throws IOException, IkeaNetworkRequestThrowable;

  public abstract ShoppingBags getShoppingBags(String bagType, String userId, String sessionKey)
    throws IOException, IkeaNetworkRequestThrowable;

  public abstract ShoppingBags renameFavouriteList(String userId, String bagId, String sessionKey, String favouriteName)
    throws IOException, IkeaNetworkRequestThrowable;

  public abstract ShoppingBags removeFavouriteList(User user) throws IOException, IkeaNetworkRequestThrowable;

  /**
   * The protected variants that take a User are reachable only from subclasses and this package,
   * while the public ones named with New take the user id, session key and bag id as separate
   * strings.
   */
  protected abstract ShoppingBags syncShoppingList(User user, List<ShoppingBagRequestItem> items) throws IOException, IkeaNetworkRequestThrowable;

  protected abstract ProductListing getGuestShoppingBagsSync(List<ShoppingBagRequestItem> items) throws IOException, IkeaNetworkRequestThrowable;

  protected abstract ShoppingBags getShoppingListItems(String userId, String sessionKey, String shoppingBagId) throws IOException, IkeaNetworkRequestThrowable;

  protected abstract ShoppingBags updateItemSync(SyncEventModel shoppingBagEvent, User user) throws IOException, IkeaNetworkRequestThrowable;

  protected abstract ShoppingBags addItemSync(SyncEventModel shoppingBagEvent, User user) throws IOException, IkeaNetworkRequestThrowable;

  protected abstract ShoppingBags removeItemSync(SyncEventModel shoppingBagEvent, User user) throws IOException, IkeaNetworkRequestThrowable;

  public abstract ShoppingBags syncShoppingListNew(String userId, String sessionKey, String bagId,
      List<ShoppingBagRequestItem> items, String bagType) throws IOException, IkeaNetworkRequestThrowable;

  public abstract ShoppingBags removeItemSyncNew(List<ShoppingBagRequestItem> items, String userId, String bagId, String sessionKey)
      throws IOException, IkeaNetworkRequestThrowable;

  /**
   * Wraps the items first in a ShoppingBagRequestItemList and then in a ShoppingBagRequestSection,
   * and returns that outer section.
   */
  protected ShoppingBagRequestSection createPostData(List<ShoppingBagRequestItem> itemsList) {
    ShoppingBagRequestItemList shoppingBagRequestItemList = new ShoppingBagRequestItemList(itemsList);
    return new ShoppingBagRequestSection(shoppingBagRequestItemList);
  }

}
