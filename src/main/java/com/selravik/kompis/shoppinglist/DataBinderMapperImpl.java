/*
 * Maps the shopping-list module's sixteen data-bound layouts to their binding classes, and maps
 * tags and property numbers back to names. getDataBinder turns a layout resource id into a small
 * internal number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against
 * the string expected for that layout and constructs the matching binding, returning null for ids
 * it does not know. getLayoutId goes the other way, from tag string to layout resource id through
 * InnerLayoutIdLookup, and convertBrIdToString turns a bindable-property number into its name
 * through InnerBrLookup. collectDependencies names the four other mappers that sit beside this
 * one.
 */
package com.selravik.kompis.shoppinglist;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.shoppinglist.databinding.AdditionalItemBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.AdditionalProductsSheetBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.CreateWishlistFragmentBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.DrawerNotLoggedInBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.FavouriteContainerBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.ListRowImageItemBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.ListRowImageLayoutBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.ListRowMultiSliderItemsBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.ListRowMultipleSliderBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.OnlinePriceBottomSheetBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.ShoppingListHeaderBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.ShoppingListItemBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.ShoppingListPurchasableHeaderBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.ShoppingcartContentBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.ShoppingcartEmptyContentBindingImpl;
import com.selravik.kompis.shoppinglist.databinding.ShowMultiWishlistBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three tables here must stay in step: a layout added to INTERNAL_LAYOUT_ID_LOOKUP needs a case in
 * the switch of getDataBinder and an entry in InnerLayoutIdLookup, with the same tag string in
 * both of those places.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
   * mean "not one of this module's layouts". The numbers follow the sorted order of the layout
   * file names, not the order of these declarations. That is why LISTROWMULTIPLESLIDER is 9 but
   * LISTROWMULTISLIDERITEMS is 8: in list_row_multi_slider_items, the underscore after multi sorts
   * before the p of multiple.
   */
  private static final int LAYOUT_ADDITIONALITEM = 1;

  private static final int LAYOUT_ADDITIONALPRODUCTSSHEET = 2;

  private static final int LAYOUT_CREATEWISHLISTFRAGMENT = 3;

  private static final int LAYOUT_DRAWERNOTLOGGEDIN = 4;

  private static final int LAYOUT_FAVOURITECONTAINER = 5;

  private static final int LAYOUT_LISTROWIMAGEITEM = 6;

  private static final int LAYOUT_LISTROWIMAGELAYOUT = 7;

  private static final int LAYOUT_LISTROWMULTIPLESLIDER = 9;

  private static final int LAYOUT_LISTROWMULTISLIDERITEMS = 8;

  private static final int LAYOUT_ONLINEPRICEBOTTOMSHEET = 10;

  /**
   * The same ordering rule applies here: shopping_list_* sorts before shoppingcart_* because the
   * underscore comes before c. The three list layouts therefore get 11 to 13, and the two cart
   * layouts get 14 and 15.
   */
  private static final int LAYOUT_SHOPPINGCARTCONTENT = 14;

  private static final int LAYOUT_SHOPPINGCARTEMPTYCONTENT = 15;

  private static final int LAYOUT_SHOPPINGLISTHEADER = 11;

  private static final int LAYOUT_SHOPPINGLISTITEM = 12;

  private static final int LAYOUT_SHOPPINGLISTPURCHASABLEHEADER = 13;

  private static final int LAYOUT_SHOWMULTIWISHLIST = 16;

  /**
   * Keyed by R.layout resource id and valued by the internal numbers above; the capacity of 16
   * matches the entries the static block puts in.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each of the sixteen layouts gets its own number from 1 to 16, and every such number has a
    // case in getDataBinder. Any hit in this table therefore ends in a constructor or a tag error,
    // never in the trailing return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.kompis.shoppinglist.R.layout.additional_item, LAYOUT_ADDITIONALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.kompis.shoppinglist.R.layout.additional_products_sheet, LAYOUT_ADDITIONALPRODUCTSSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.kompis.shoppinglist.R.layout.create_wishlist_fragment, LAYOUT_CREATEWISHLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.kompis.shoppinglist.R.layout.drawer_not_logged_in, LAYOUT_DRAWERNOTLOGGEDIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.kompis.shoppinglist.R.layout.favourite_container, LAYOUT_FAVOURITECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.kompis.shoppinglist.R.layout.list_row_image_item, LAYOUT_LISTROWIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.kompis.shoppinglist.R.layout.list_row_image_layout, LAYOUT_LISTROWIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.kompis.shoppinglist.R.layout.list_row_multi_slider_items, LAYOUT_LISTROWMULTISLIDERITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.kompis.shoppinglist.R.layout.list_row_multiple_slider, LAYOUT_LISTROWMULTIPLESLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.kompis.shoppinglist.R.layout.online_price_bottom_sheet, LAYOUT_ONLINEPRICEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.kompis.shoppinglist.R.layout.shopping_list_header, LAYOUT_SHOPPINGLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.kompis.shoppinglist.R.layout.shopping_list_item, LAYOUT_SHOPPINGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.kompis.shoppinglist.R.layout.shopping_list_purchasable_header, LAYOUT_SHOPPINGLISTPURCHASABLEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.kompis.shoppinglist.R.layout.shoppingcart_content, LAYOUT_SHOPPINGCARTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.kompis.shoppinglist.R.layout.shoppingcart_empty_content, LAYOUT_SHOPPINGCARTEMPTYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.kompis.shoppinglist.R.layout.show_multi_wishlist, LAYOUT_SHOWMULTIWISHLIST);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. For an id from another module,
   * the lookup yields 0 and the method returns null without reading the view. For a known id, the
   * root tag must be exactly the string listed for that layout before the binding is constructed
   * with the given component and view. For example, shopping_list_item needs
   * "layout/shopping_list_item_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Greater than zero means the id is one of this module's layouts, since 0 is SparseIntArray's
    // answer for an absent key.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag fails here with a RuntimeException before any
      // case runs, so the per-layout tag messages below only ever report a non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No default branch is needed: the lookup only produces 1 to 16, and each of those numbers
      // has a case that either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ADDITIONALITEM: {
          // equals is called on the literal, so the tag may be any object. A tag that is not the
          // matching String fails the test and reaches the throw below, which shows the tag's
          // string form in the message.
          if ("layout/additional_item_0".equals(tag)) {
            return new AdditionalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for additional_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDITIONALPRODUCTSSHEET: {
          if ("layout/additional_products_sheet_0".equals(tag)) {
            return new AdditionalProductsSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for additional_products_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEWISHLISTFRAGMENT: {
          if ("layout/create_wishlist_fragment_0".equals(tag)) {
            return new CreateWishlistFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_wishlist_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERNOTLOGGEDIN: {
          if ("layout/drawer_not_logged_in_0".equals(tag)) {
            return new DrawerNotLoggedInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_not_logged_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVOURITECONTAINER: {
          if ("layout/favourite_container_0".equals(tag)) {
            return new FavouriteContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for favourite_container is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWIMAGEITEM: {
          if ("layout/list_row_image_item_0".equals(tag)) {
            return new ListRowImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWIMAGELAYOUT: {
          if ("layout/list_row_image_layout_0".equals(tag)) {
            return new ListRowImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWMULTISLIDERITEMS: {
          if ("layout/list_row_multi_slider_items_0".equals(tag)) {
            return new ListRowMultiSliderItemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_multi_slider_items is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWMULTIPLESLIDER: {
          if ("layout/list_row_multiple_slider_0".equals(tag)) {
            return new ListRowMultipleSliderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_multiple_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_ONLINEPRICEBOTTOMSHEET: {
          if ("layout/online_price_bottom_sheet_0".equals(tag)) {
            return new OnlinePriceBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for online_price_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGLISTHEADER: {
          if ("layout/shopping_list_header_0".equals(tag)) {
            return new ShoppingListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shopping_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGLISTITEM: {
          if ("layout/shopping_list_item_0".equals(tag)) {
            return new ShoppingListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shopping_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGLISTPURCHASABLEHEADER: {
          if ("layout/shopping_list_purchasable_header_0".equals(tag)) {
            return new ShoppingListPurchasableHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shopping_list_purchasable_header is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGCARTCONTENT: {
          if ("layout/shoppingcart_content_0".equals(tag)) {
            return new ShoppingcartContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shoppingcart_content is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPPINGCARTEMPTYCONTENT: {
          if ("layout/shoppingcart_empty_content_0".equals(tag)) {
            return new ShoppingcartEmptyContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shoppingcart_empty_content is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOWMULTIWISHLIST: {
          if ("layout/show_multi_wishlist_0".equals(tag)) {
            return new ShowMultiWishlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_multi_wishlist is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, because every known id
    // returns or throws inside the switch.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. It returns null for a null or empty
   * array and for an id not in INTERNAL_LAYOUT_ID_LOOKUP. For a known id it only checks that the
   * first view carries a tag, throwing if not, and then still returns null. No binding in this
   * class is constructed from a view array, and views after the first are never read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the length check above guarantees that this index exists.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it maps a root tag string to its R.layout id, so
   * "layout/additional_item_0" gives R.layout.additional_item. A null tag, or one not in
   * InnerLayoutIdLookup, gives 0, which is never a valid Android resource id, so 0 reads as "not
   * found".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The boxed Integer must be null-checked before unboxing, because returning tmpVal directly
    // for an unknown tag would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable-property number into its name by reading InnerBrLookup. Numbers 0 to 89 are
   * filled, with 0 being "_all". Any other value, such as 90 or -1, gives null because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on every call, holding the base adapters' mapper and the mappers of three
   * other app packages. The initial capacity of 4 matches the four adds, so the list never has to
   * grow.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.base.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.instocksubscription.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.mcommerce.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in its own nested class so the ninety-entry table is built only when convertBrIdToString
   * first touches sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(90);

    static {
      // Keys run from 0 to 89 without gaps, and the names are in sorted order, matching the
      // capacity of 90 given above.
      sKeys.put(0, "_all");
      sKeys.put(1, "amount");
      sKeys.put(2, "appRemoteConfig");
      sKeys.put(3, "banner");
      sKeys.put(4, "changeDelivery");
      sKeys.put(5, "checkoutCategory");
      sKeys.put(6, "childItemsExpandIcon");
      sKeys.put(7, "chooseWishList");
      sKeys.put(8, "collected");
      sKeys.put(9, "color");
      sKeys.put(10, "contactSupport");
      sKeys.put(11, "customLabel");
      sKeys.put(12, "dateHeader");
      sKeys.put(13, "deliveryInformation");
      sKeys.put(14, "deliveryOption");
      sKeys.put(15, "deliveryPrice");
      sKeys.put(16, "deliveryPriceValid");
      sKeys.put(17, "discountOption");
      sKeys.put(18, "discounts");
      sKeys.put(19, "expanded");
      sKeys.put(20, "fiche");
      sKeys.put(21, "headerIcon");
      sKeys.put(22, "headerText");
      sKeys.put(23, "imageModel");
      sKeys.put(24, "inStoreFamilyPrice");
      sKeys.put(25, "index");
      sKeys.put(26, "item");
      sKeys.put(27, "listener");
      sKeys.put(28, "loggedIn");
      sKeys.put(29, "message");
      sKeys.put(30, "multiplePackagesDisclaimerText");
      sKeys.put(31, "notAvailable");
      sKeys.put(32, "numberOfItems");
      sKeys.put(33, "orderDetails");
      sKeys.put(34, "orderPrice");
      sKeys.put(35, "orderPriceItem");
      sKeys.put(36, "partialStockInfoText");
      sKeys.put(37, "paymentButton");
      sKeys.put(38, "position");
      sKeys.put(39, "postalCode");
      sKeys.put(40, "price");
      sKeys.put(41, "priceMessage");
      sKeys.put(42, "product");
      sKeys.put(43, "productColorInfoAndDimenText");
      sKeys.put(44, "productSummary");
      sKeys.put(45, "products");
      sKeys.put(46, "purchasableHeaderModel");
      sKeys.put(47, "quantityArtSelfServeText");
      sKeys.put(48, "quantityText");
      sKeys.put(49, "reassurance");
      sKeys.put(50, "reassuranceHolder");
      sKeys.put(51, "retailItemComm");
      sKeys.put(52, "showAdditionalProducts");
      sKeys.put(53, "showAisleAndLocation");
      sKeys.put(54, "showCheckoutButton");
      sKeys.put(55, "showChildItemDivider");
      sKeys.put(56, "showDeliveryPriceButton");
      sKeys.put(57, "showDeliveryPriceView");
      sKeys.put(58, "showDepartmentDisclaimer");
      sKeys.put(59, "showFamilyPrice");
      sKeys.put(60, "showHidePackagesText");
      sKeys.put(61, "showInStorePriceView");
      sKeys.put(62, "showItemDivider");
      sKeys.put(63, "showLocationDisclaimer");
      sKeys.put(64, "showMessage");
      sKeys.put(65, "showMultiplePackagesDisclaimer");
      sKeys.put(66, "showOnlineFamilyMessage");
      sKeys.put(67, "showOnlinePriceView");
      sKeys.put(68, "showPartialStockInfo");
      sKeys.put(69, "showPickerButton");
      sKeys.put(70, "showPrice");
      sKeys.put(71, "showProductColorInfoAndDimen");
      sKeys.put(72, "showStockInfo");
      sKeys.put(73, "showWarning");
      sKeys.put(74, "slider");
      sKeys.put(75, "stockInfoText");
      sKeys.put(76, "store");
      sKeys.put(77, "storeItem");
      sKeys.put(78, "storeName");
      sKeys.put(79, "subTotalPrice");
      sKeys.put(80, "technicalInformation");
      sKeys.put(81, "timeWindow");
      sKeys.put(82, "type");
      sKeys.put(83, "unavailableItemsHeader");
      sKeys.put(84, "userDetails");
      sKeys.put(85, "userDetailsInputFields");
      sKeys.put(86, "valid");
      sKeys.put(87, "warningText");
      sKeys.put(88, "whatIsIncluded");
      sKeys.put(89, "whatIsIncludedOption");
    }
  }

  /**
   * Also loaded lazily, on the first getLayoutId call. Its keys are the same tag strings
   * getDataBinder compares against, so editing a tag in only one of the two places makes
   * getLayoutId and getDataBinder disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Values are the R.layout resource ids themselves, not the internal numbers 1 to 16, so a
      // result of getLayoutId is the kind of id the layoutId parameter of getDataBinder accepts.
      sKeys.put("layout/additional_item_0", com.selravik.kompis.shoppinglist.R.layout.additional_item);
      sKeys.put("layout/additional_products_sheet_0", com.selravik.kompis.shoppinglist.R.layout.additional_products_sheet);
      sKeys.put("layout/create_wishlist_fragment_0", com.selravik.kompis.shoppinglist.R.layout.create_wishlist_fragment);
      sKeys.put("layout/drawer_not_logged_in_0", com.selravik.kompis.shoppinglist.R.layout.drawer_not_logged_in);
      sKeys.put("layout/favourite_container_0", com.selravik.kompis.shoppinglist.R.layout.favourite_container);
      sKeys.put("layout/list_row_image_item_0", com.selravik.kompis.shoppinglist.R.layout.list_row_image_item);
      sKeys.put("layout/list_row_image_layout_0", com.selravik.kompis.shoppinglist.R.layout.list_row_image_layout);
      sKeys.put("layout/list_row_multi_slider_items_0", com.selravik.kompis.shoppinglist.R.layout.list_row_multi_slider_items);
      sKeys.put("layout/list_row_multiple_slider_0", com.selravik.kompis.shoppinglist.R.layout.list_row_multiple_slider);
      sKeys.put("layout/online_price_bottom_sheet_0", com.selravik.kompis.shoppinglist.R.layout.online_price_bottom_sheet);
      sKeys.put("layout/shopping_list_header_0", com.selravik.kompis.shoppinglist.R.layout.shopping_list_header);
      sKeys.put("layout/shopping_list_item_0", com.selravik.kompis.shoppinglist.R.layout.shopping_list_item);
      sKeys.put("layout/shopping_list_purchasable_header_0", com.selravik.kompis.shoppinglist.R.layout.shopping_list_purchasable_header);
      sKeys.put("layout/shoppingcart_content_0", com.selravik.kompis.shoppinglist.R.layout.shoppingcart_content);
      sKeys.put("layout/shoppingcart_empty_content_0", com.selravik.kompis.shoppinglist.R.layout.shoppingcart_empty_content);
      sKeys.put("layout/show_multi_wishlist_0", com.selravik.kompis.shoppinglist.R.layout.show_multi_wishlist);
    }
  }
}
