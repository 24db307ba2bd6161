/*
 * Maps this module's layout resource ids and view tags to data binding classes. A static table
 * turns each R.layout id into an internal number from 1 to 11. getDataBinder switches on that
 * number, checks that the root view's tag names the expected layout, and constructs the matching
 * binding. getLayoutId goes the other way, from a tag string to the R.layout id, and
 * convertBrIdToString turns a binding-variable id into its name. Ids this mapper does not hold
 * yield null, 0 or a null name, and collectDependencies returns three further mappers.
 */
package com.selravik.product;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.product.databinding.ActivityStoreListBindingImpl;
import com.selravik.product.databinding.ListRowStoresBindingImpl;
import com.selravik.product.databinding.MoreVariantOptionImagesBindingImpl;
import com.selravik.product.databinding.ProductRatingAverageVerticalLayoutBindingImpl;
import com.selravik.product.databinding.ProductRatingCategoryItemBindingImpl;
import com.selravik.product.databinding.ProductRatingStarItemBindingImpl;
import com.selravik.product.databinding.ProductRatingsAndReviewsBindingImpl;
import com.selravik.product.databinding.ProductReviewCardBindingImpl;
import com.selravik.product.databinding.ProductSortAndFilterCardBindingImpl;
import com.selravik.product.databinding.RecommendedProductFragmentBindingImpl;
import com.selravik.product.databinding.ReviewsAndFilterLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a key it does not hold,
   * so 0 can only mean a layout outside this table. Each value must stay distinct and have a
   * matching case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYSTORELIST = 1;

  private static final int LAYOUT_LISTROWSTORES = 2;

  private static final int LAYOUT_MOREVARIANTOPTIONIMAGES = 3;

  private static final int LAYOUT_PRODUCTRATINGAVERAGEVERTICALLAYOUT = 4;

  private static final int LAYOUT_PRODUCTRATINGCATEGORYITEM = 5;

  private static final int LAYOUT_PRODUCTRATINGSTARITEM = 6;

  private static final int LAYOUT_PRODUCTRATINGSANDREVIEWS = 7;

  private static final int LAYOUT_PRODUCTREVIEWCARD = 8;

  private static final int LAYOUT_PRODUCTSORTANDFILTERCARD = 9;

  private static final int LAYOUT_RECOMMENDEDPRODUCTFRAGMENT = 10;

  private static final int LAYOUT_REVIEWSANDFILTERLAYOUT = 11;

  /**
   * Keys are R.layout resource ids, which are large and not contiguous, hence a sparse array. The
   * capacity of 11 matches the eleven entries added in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Each put pairs one layout with its constant. A layout added here also needs a switch case in
    // getDataBinder and a tag entry in InnerLayoutIdLookup, or lookups in one direction will miss
    // it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_list, LAYOUT_ACTIVITYSTORELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_row_stores, LAYOUT_LISTROWSTORES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_variant_option_images, LAYOUT_MOREVARIANTOPTIONIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_rating_average_vertical_layout, LAYOUT_PRODUCTRATINGAVERAGEVERTICALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_rating_category_item, LAYOUT_PRODUCTRATINGCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_rating_star_item, LAYOUT_PRODUCTRATINGSTARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_ratings_and_reviews, LAYOUT_PRODUCTRATINGSANDREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_review_card, LAYOUT_PRODUCTREVIEWCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_sort_and_filter_card, LAYOUT_PRODUCTSORTANDFILTERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommended_product_fragment, LAYOUT_RECOMMENDEDPRODUCTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reviews_and_filter_layout, LAYOUT_REVIEWSANDFILTERLAYOUT);
  }

  /**
   * For a known layout the root view's tag must be the exact "layout/<name>_0" string. A missing
   * tag raises RuntimeException and any other tag raises IllegalArgumentException naming the
   * layout and the received tag. For example, R.layout.product_review_card looks up to 8, and only
   * the tag "layout/product_review_card_0" produces a ProductReviewCardBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, which skips the whole block and falls through to the final
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a known layout with an untagged root fails before
      // any case compares strings.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only one tag, with the "_0" suffix. A tag for the same layout with a
      // different suffix reaches that case's throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSTORELIST: {
          if("layout/activity_store_list_0".equals(tag)) {
            return new ActivityStoreListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWSTORES: {
          if("layout/list_row_stores_0".equals(tag)) {
            return new ListRowStoresBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_stores is invalid. Received: " + tag);
        }
        case  LAYOUT_MOREVARIANTOPTIONIMAGES: {
          if("layout/more_variant_option_images_0".equals(tag)) {
            return new MoreVariantOptionImagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_variant_option_images is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTRATINGAVERAGEVERTICALLAYOUT: {
          if("layout/product_rating_average_vertical_layout_0".equals(tag)) {
            return new ProductRatingAverageVerticalLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_rating_average_vertical_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTRATINGCATEGORYITEM: {
          if("layout/product_rating_category_item_0".equals(tag)) {
            return new ProductRatingCategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_rating_category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTRATINGSTARITEM: {
          if("layout/product_rating_star_item_0".equals(tag)) {
            return new ProductRatingStarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_rating_star_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTRATINGSANDREVIEWS: {
          if("layout/product_ratings_and_reviews_0".equals(tag)) {
            return new ProductRatingsAndReviewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_ratings_and_reviews is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTREVIEWCARD: {
          if("layout/product_review_card_0".equals(tag)) {
            return new ProductReviewCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_review_card is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTSORTANDFILTERCARD: {
          if("layout/product_sort_and_filter_card_0".equals(tag)) {
            return new ProductSortAndFilterCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_sort_and_filter_card is invalid. Received: " + tag);
        }
        case  LAYOUT_RECOMMENDEDPRODUCTFRAGMENT: {
          if("layout/recommended_product_fragment_0".equals(tag)) {
            return new RecommendedProductFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommended_product_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWSANDFILTERLAYOUT: {
          if("layout/reviews_and_filter_layout_0".equals(tag)) {
            return new ReviewsAndFilterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reviews_and_filter_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the lookup table, because every case either returns
    // a binding or throws.
    return null;
  }

  /**
   * A null or empty array returns null at once. For a known layout only the first view's tag is
   * checked, and a missing tag throws. No case builds a binding here, so every path that does not
   * throw returns null, whether or not the layout is known.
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

  /**
   * Reverse of the tag table. A null tag or a tag not in InnerLayoutIdLookup gives 0, and a listed
   * tag gives its R.layout id; for example, "layout/list_row_stores_0" gives
   * R.layout.list_row_stores.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for a missing key, so any id outside 0 to 102 yields null rather
   * than throwing; 29, for instance, yields "item".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call holding new instances of the data binding library's
   * base-adapters mapper and of two other packages' mappers. The capacity of 3 matches the three
   * entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.base.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.shoppinglist.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table for binding variables. Ids run from 0 to 102 with no gaps, so the capacity of
   * 103 equals the entry count, and id 0 maps to "_all". Renumbering or removing an entry changes
   * what convertBrIdToString returns for every later id.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(103);

    static {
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
      sKeys.put(19, "emptyMessage");
      sKeys.put(20, "emptyReviewsVisible");
      sKeys.put(21, "expanded");
      sKeys.put(22, "fiche");
      sKeys.put(23, "headerIcon");
      sKeys.put(24, "headerText");
      sKeys.put(25, "imageModel");
      sKeys.put(26, "inStoreFamilyPrice");
      sKeys.put(27, "index");
      sKeys.put(28, "isAppBarVisible");
      sKeys.put(29, "item");
      sKeys.put(30, "listener");
      sKeys.put(31, "loggedIn");
      sKeys.put(32, "message");
      sKeys.put(33, "multiplePackagesDisclaimerText");
      sKeys.put(34, "notAvailable");
      sKeys.put(35, "numberOfItems");
      sKeys.put(36, "orderDetails");
      sKeys.put(37, "orderPrice");
      sKeys.put(38, "orderPriceItem");
      sKeys.put(39, "partialStockInfoText");
      sKeys.put(40, "paymentButton");
      sKeys.put(41, "position");
      sKeys.put(42, "postalCode");
      sKeys.put(43, "price");
      sKeys.put(44, "priceMessage");
      sKeys.put(45, "product");
      sKeys.put(46, "productColorInfoAndDimenText");
      sKeys.put(47, "productRating");
      sKeys.put(48, "productSummary");
      sKeys.put(49, "products");
      sKeys.put(50, "purchasableHeaderModel");
      sKeys.put(51, "quantityArtSelfServeText");
      sKeys.put(52, "quantityText");
      sKeys.put(53, "ratingProgressModel");
      sKeys.put(54, "ratingViewModel");
      sKeys.put(55, "reassurance");
      sKeys.put(56, "reassuranceHolder");
      sKeys.put(57, "retailItemComm");
      sKeys.put(58, "retailItemCommunication");
      sKeys.put(59, "reviewsViewModel");
      sKeys.put(60, "showAdditionalProducts");
      sKeys.put(61, "showAisleAndLocation");
      sKeys.put(62, "showCheckoutButton");
      sKeys.put(63, "showChildItemDivider");
      sKeys.put(64, "showDeliveryPriceButton");
      sKeys.put(65, "showDeliveryPriceView");
      sKeys.put(66, "showDepartmentDisclaimer");
      sKeys.put(67, "showFamilyPrice");
      sKeys.put(68, "showHidePackagesText");
      sKeys.put(69, "showInStorePriceView");
      sKeys.put(70, "showItemDivider");
      sKeys.put(71, "showLocationDisclaimer");
      sKeys.put(72, "showMessage");
      sKeys.put(73, "showMultiplePackagesDisclaimer");
      sKeys.put(74, "showOnlineFamilyMessage");
      sKeys.put(75, "showOnlinePriceView");
      sKeys.put(76, "showPartialStockInfo");
      sKeys.put(77, "showPickerButton");
      sKeys.put(78, "showPrice");
      sKeys.put(79, "showProductColorInfoAndDimen");
      sKeys.put(80, "showStockInfo");
      sKeys.put(81, "showWarning");
      sKeys.put(82, "slider");
      sKeys.put(83, "spinnerVisible");
      sKeys.put(84, "stockInfoText");
      sKeys.put(85, "store");
      sKeys.put(86, "storeDetailCallBack");
      sKeys.put(87, "storeItem");
      sKeys.put(88, "storeName");
      sKeys.put(89, "storeRef");
      sKeys.put(90, "subTotalPrice");
      sKeys.put(91, "technicalInformation");
      sKeys.put(92, "timeWindow");
      sKeys.put(93, "totalProductCount");
      sKeys.put(94, "type");
      sKeys.put(95, "unavailableItemsHeader");
      sKeys.put(96, "userDetails");
      sKeys.put(97, "userDetailsInputFields");
      sKeys.put(98, "valid");
      sKeys.put(99, "variant");
      sKeys.put(100, "warningText");
      sKeys.put(101, "whatIsIncluded");
      sKeys.put(102, "whatIsIncludedOption");
    }
  }

  /**
   * Tag-to-resource-id table for getLayoutId. It lists the same eleven layouts and exactly the tag
   * strings that getDataBinder compares against, so the two must be edited together with
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      // Keys are whole tag strings including the "_0" suffix, so getLayoutId finds no entry for a
      // tag that differs in any character.
      sKeys.put("layout/activity_store_list_0", R.layout.activity_store_list);
      sKeys.put("layout/list_row_stores_0", R.layout.list_row_stores);
      sKeys.put("layout/more_variant_option_images_0", R.layout.more_variant_option_images);
      sKeys.put("layout/product_rating_average_vertical_layout_0", R.layout.product_rating_average_vertical_layout);
      sKeys.put("layout/product_rating_category_item_0", R.layout.product_rating_category_item);
      sKeys.put("layout/product_rating_star_item_0", R.layout.product_rating_star_item);
      sKeys.put("layout/product_ratings_and_reviews_0", R.layout.product_ratings_and_reviews);
      sKeys.put("layout/product_review_card_0", R.layout.product_review_card);
      sKeys.put("layout/product_sort_and_filter_card_0", R.layout.product_sort_and_filter_card);
      sKeys.put("layout/recommended_product_fragment_0", R.layout.recommended_product_fragment);
      sKeys.put("layout/reviews_and_filter_layout_0", R.layout.reviews_and_filter_layout);
    }
  }
}
