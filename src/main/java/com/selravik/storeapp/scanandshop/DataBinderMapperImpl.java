/*
 * Maps this module's five data-binding layouts to their binding classes and back. `getDataBinder`
 * turns a resource layout id into a small local constant through `INTERNAL_LAYOUT_ID_LOOKUP`, then
 * checks the root view's tag before building the matching binding. `getLayoutId` goes the other
 * way, from a tag string to a resource id, via `InnerLayoutIdLookup`. `convertBrIdToString` turns
 * a numeric bindable id into its property name via `InnerBrLookup`. `collectDependencies` returns
 * the mappers of the other modules whose layouts and bindable ids this module relies on.
 */
package com.selravik.storeapp.scanandshop;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.storeapp.scanandshop.databinding.CheckoutHelpContentBindingImpl;
import com.selravik.storeapp.scanandshop.databinding.EmptyLocalCollectionBindingImpl;
import com.selravik.storeapp.scanandshop.databinding.LocalCollectionBindingImpl;
import com.selravik.storeapp.scanandshop.databinding.ScanAndShopContentBindingImpl;
import com.selravik.storeapp.scanandshop.databinding.ScanShopItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local constants start at 1 because `SparseIntArray.get` returns 0 for a missing key, so 0
   * can mean "not one of this module's layouts".
   */
  private static final int LAYOUT_CHECKOUTHELPCONTENT = 1;

  private static final int LAYOUT_EMPTYLOCALCOLLECTION = 2;

  private static final int LAYOUT_LOCALCOLLECTION = 3;

  private static final int LAYOUT_SCANANDSHOPCONTENT = 4;

  private static final int LAYOUT_SCANSHOPITEM = 5;

  /**
   * Resource layout id to local constant; the initial capacity of 5 matches the five entries put
   * below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.storeapp.scanandshop.R.layout.checkout_help_content, LAYOUT_CHECKOUTHELPCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.storeapp.scanandshop.R.layout.empty_local_collection, LAYOUT_EMPTYLOCALCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.storeapp.scanandshop.R.layout.local_collection, LAYOUT_LOCALCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.storeapp.scanandshop.R.layout.scan_and_shop_content, LAYOUT_SCANANDSHOPCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.storeapp.scanandshop.R.layout.scan_shop_item, LAYOUT_SCANSHOPITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, skips the whole block and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each layout's root view must carry its "layout/<name>_0" tag; a missing tag throws a
      // RuntimeException, and any other tag throws an IllegalArgumentException that includes the
      // tag received.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, which must stay identical to the key for the
      // same layout in `InnerLayoutIdLookup`.
      switch(localizedLayoutId) {
        case  LAYOUT_CHECKOUTHELPCONTENT: {
          if ("layout/checkout_help_content_0".equals(tag)) {
            return new CheckoutHelpContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_help_content is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYLOCALCOLLECTION: {
          if ("layout/empty_local_collection_0".equals(tag)) {
            return new EmptyLocalCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_local_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALCOLLECTION: {
          if ("layout/local_collection_0".equals(tag)) {
            return new LocalCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for local_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_SCANANDSHOPCONTENT: {
          if ("layout/scan_and_shop_content_0".equals(tag)) {
            return new ScanAndShopContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scan_and_shop_content is invalid. Received: " + tag);
        }
        case  LAYOUT_SCANSHOPITEM: {
          if ("layout/scan_shop_item_0".equals(tag)) {
            return new ScanShopItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scan_shop_item is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this layout id is not one of the five handled here.
    return null;
  }

  /**
   * Every path of this multi-view overload returns null; for one of the five layouts it still
   * throws if the first view has no tag. A null or empty array returns before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // An unknown tag is absent from the map, so the null check below keeps the unboxing from
    // throwing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // `SparseArray.get` returns null for an id that was never put, so an unknown id yields null
    // rather than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five mappers added below, this library's base adapters mapper
    // plus four module mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.base.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.instocksubscription.DataBinderMapperImpl());
    result.add(new com.selravik.product.DataBinderMapperImpl());
    result.add(new com.selravik.vision.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table lives in a nested class, so Java runs its static initializer only on the first
   * access to `sKeys`, that is, on the first `convertBrIdToString` call. Ids run without gaps from
   * 0 to 118, which gives the 119 entries the capacity names.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(119);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "additionalBody");
      sKeys.put(2, "additionalBodyValid");
      sKeys.put(3, "amount");
      sKeys.put(4, "appRemoteConfig");
      sKeys.put(5, "banner");
      sKeys.put(6, "body");
      sKeys.put(7, "changeDelivery");
      sKeys.put(8, "checkoutCategory");
      sKeys.put(9, "checkoutHelp");
      sKeys.put(10, "childItemsExpandIcon");
      sKeys.put(11, "chooseWishList");
      sKeys.put(12, "collected");
      sKeys.put(13, "color");
      sKeys.put(14, "contactSupport");
      sKeys.put(15, "customLabel");
      sKeys.put(16, "dateHeader");
      sKeys.put(17, "deliveryInformation");
      sKeys.put(18, "deliveryOption");
      sKeys.put(19, "deliveryPrice");
      sKeys.put(20, "deliveryPriceValid");
      sKeys.put(21, "discountOption");
      sKeys.put(22, "discounts");
      sKeys.put(23, "emptyMessage");
      sKeys.put(24, "emptyReviewsVisible");
      sKeys.put(25, "expanded");
      sKeys.put(26, "familyPrice");
      sKeys.put(27, "familySubTotalPrice");
      sKeys.put(28, "fiche");
      sKeys.put(29, "headerIcon");
      sKeys.put(30, "headerImage");
      sKeys.put(31, "headerText");
      sKeys.put(32, "imageModel");
      sKeys.put(33, "inStoreFamilyPrice");
      sKeys.put(34, "index");
      sKeys.put(35, "isAppBarVisible");
      sKeys.put(36, "item");
      sKeys.put(37, "listener");
      sKeys.put(38, "loggedIn");
      sKeys.put(39, "mainActionButtonText");
      sKeys.put(40, "message");
      sKeys.put(41, "multiplePackagesDisclaimerText");
      sKeys.put(42, "notAvailable");
      sKeys.put(43, "numberOfItems");
      sKeys.put(44, "orderDetails");
      sKeys.put(45, "orderPrice");
      sKeys.put(46, "orderPriceItem");
      sKeys.put(47, "partialStockInfoText");
      sKeys.put(48, "paymentButton");
      sKeys.put(49, "position");
      sKeys.put(50, "postalCode");
      sKeys.put(51, "price");
      sKeys.put(52, "priceMessage");
      sKeys.put(53, "product");
      sKeys.put(54, "productColorInfoAndDimenText");
      sKeys.put(55, "productRating");
      sKeys.put(56, "productSummary");
      sKeys.put(57, "products");
      sKeys.put(58, "progressBarVisible");
      sKeys.put(59, "purchasableHeaderModel");
      sKeys.put(60, "quantityArtSelfServeText");
      sKeys.put(61, "quantityText");
      sKeys.put(62, "ratingProgressModel");
      sKeys.put(63, "ratingViewModel");
      sKeys.put(64, "reassurance");
      sKeys.put(65, "reassuranceHolder");
      sKeys.put(66, "retailItemComm");
      sKeys.put(67, "retailItemCommunication");
      sKeys.put(68, "reviewsViewModel");
      sKeys.put(69, "searchButtonEnabled");
      sKeys.put(70, "searchViewModel");
      sKeys.put(71, "showAdditionalProducts");
      sKeys.put(72, "showAisleAndLocation");
      sKeys.put(73, "showCheckoutButton");
      sKeys.put(74, "showChildItemDivider");
      sKeys.put(75, "showDeliveryPriceButton");
      sKeys.put(76, "showDeliveryPriceView");
      sKeys.put(77, "showDepartmentDisclaimer");
      sKeys.put(78, "showFamilyPrice");
      sKeys.put(79, "showFloatingHint");
      sKeys.put(80, "showHidePackagesText");
      sKeys.put(81, "showInStorePriceView");
      sKeys.put(82, "showItemDivider");
      sKeys.put(83, "showLocationDisclaimer");
      sKeys.put(84, "showMessage");
      sKeys.put(85, "showMultiplePackagesDisclaimer");
      sKeys.put(86, "showOnlineFamilyMessage");
      sKeys.put(87, "showOnlinePriceView");
      sKeys.put(88, "showPartialStockInfo");
      sKeys.put(89, "showPickerButton");
      sKeys.put(90, "showPrice");
      sKeys.put(91, "showProductColorInfoAndDimen");
      sKeys.put(92, "showScanAnItem");
      sKeys.put(93, "showStockInfo");
      sKeys.put(94, "showWarning");
      sKeys.put(95, "slider");
      sKeys.put(96, "snackBarViewModel");
      sKeys.put(97, "spinnerVisible");
      sKeys.put(98, "stockInfoText");
      sKeys.put(99, "store");
      sKeys.put(100, "storeDetailCallBack");
      sKeys.put(101, "storeItem");
      sKeys.put(102, "storeName");
      sKeys.put(103, "storeRef");
      sKeys.put(104, "subTotalPrice");
      sKeys.put(105, "subtitle");
      sKeys.put(106, "technicalInformation");
      sKeys.put(107, "timeWindow");
      sKeys.put(108, "title");
      sKeys.put(109, "totalProductCount");
      sKeys.put(110, "type");
      sKeys.put(111, "unavailableItemsHeader");
      sKeys.put(112, "userDetails");
      sKeys.put(113, "userDetailsInputFields");
      sKeys.put(114, "valid");
      sKeys.put(115, "variant");
      sKeys.put(116, "warningText");
      sKeys.put(117, "whatIsIncluded");
      sKeys.put(118, "whatIsIncludedOption");
    }
  }

  /**
   * Tag string to resource layout id, the inverse of the tags that `getDataBinder` accepts; the
   * capacity of 5 matches its entries.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/checkout_help_content_0", com.selravik.storeapp.scanandshop.R.layout.checkout_help_content);
      sKeys.put("layout/empty_local_collection_0", com.selravik.storeapp.scanandshop.R.layout.empty_local_collection);
      sKeys.put("layout/local_collection_0", com.selravik.storeapp.scanandshop.R.layout.local_collection);
      sKeys.put("layout/scan_and_shop_content_0", com.selravik.storeapp.scanandshop.R.layout.scan_and_shop_content);
      sKeys.put("layout/scan_shop_item_0", com.selravik.storeapp.scanandshop.R.layout.scan_shop_item);
    }
  }
}
