/*
 * Maps this app's layout resource ids to data-binding objects, and maps tag strings and numeric
 * variable ids back to names. For a given view, getDataBinder translates the resource id through
 * INTERNAL_LAYOUT_ID_LOOKUP into a dense internal number from 1 to 46. It switches on that number,
 * checks the root view's tag against the one string accepted for that layout, and builds the
 * matching *BindingImpl. getLayoutId goes the other way, from tag string to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString reads names from InnerBrLookup. All tables are
 * static, filled once during class initialization and only read afterwards.
 */
package com.selravik.ikano.store;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.ikano.store.databinding.AccountDeletionFormLayoutBindingImpl;
import com.selravik.ikano.store.databinding.ActivityGenerateQrBindingImpl;
import com.selravik.ikano.store.databinding.ActivityMaintenanceBindingImpl;
import com.selravik.ikano.store.databinding.ActivityVisionMlkitBindingImpl;
import com.selravik.ikano.store.databinding.BrowseFragmentViewBindingImpl;
import com.selravik.ikano.store.databinding.BrowsingViewBindingImpl;
import com.selravik.ikano.store.databinding.BrowsingViewPlpBindingImpl;
import com.selravik.ikano.store.databinding.CartScanResultDialogBindingImpl;
import com.selravik.ikano.store.databinding.EmptyShopBagBindingImpl;
import com.selravik.ikano.store.databinding.FamilyCardBindingImpl;
import com.selravik.ikano.store.databinding.FamilyCardQrBindingImpl;
import com.selravik.ikano.store.databinding.FragmentBrowseCategoryListBindingImpl;
import com.selravik.ikano.store.databinding.FragmentEnterArticleBindingImpl;
import com.selravik.ikano.store.databinding.FragmentFilterPLPBindingImpl;
import com.selravik.ikano.store.databinding.FragmentHomeBindingImpl;
import com.selravik.ikano.store.databinding.FragmentResetPasswordBindingImpl;
import com.selravik.ikano.store.databinding.FragmentSelectPhotoOptionBindingImpl;
import com.selravik.ikano.store.databinding.FragmentStoreOnlineBindingImpl;
import com.selravik.ikano.store.databinding.FragmentSuggestSearchBindingImpl;
import com.selravik.ikano.store.databinding.HomeFragmentTileBindingImpl;
import com.selravik.ikano.store.databinding.IkeaViewFamilyBindingImpl;
import com.selravik.ikano.store.databinding.ItemRowColorFilterBindingImpl;
import com.selravik.ikano.store.databinding.ItemRowMultiFilterBindingImpl;
import com.selravik.ikano.store.databinding.ItemRowSingleFilterBindingImpl;
import com.selravik.ikano.store.databinding.LayoutFilterColorTypeBindingImpl;
import com.selravik.ikano.store.databinding.LayoutFilterSingleBindingImpl;
import com.selravik.ikano.store.databinding.LayoutFiltetMultTypeBindingImpl;
import com.selravik.ikano.store.databinding.ListRowCategorySubcategoryBindingImpl;
import com.selravik.ikano.store.databinding.ListRowFilterChipsBindingImpl;
import com.selravik.ikano.store.databinding.ListRowHomeRecentlyviewBindingImpl;
import com.selravik.ikano.store.databinding.ListRowImageBrowseBindingImpl;
import com.selravik.ikano.store.databinding.ListRowMultisliderBrowseBindingImpl;
import com.selravik.ikano.store.databinding.ProductCardGridBindingImpl;
import com.selravik.ikano.store.databinding.ScanAddCartDialogBindingImpl;
import com.selravik.ikano.store.databinding.ScanCollectQtyBindingImpl;
import com.selravik.ikano.store.databinding.ScanProductResultBindingImpl;
import com.selravik.ikano.store.databinding.SearchCategoryBindingImpl;
import com.selravik.ikano.store.databinding.SearchDividerBindingImpl;
import com.selravik.ikano.store.databinding.SearchEmptyResultBindingImpl;
import com.selravik.ikano.store.databinding.SearchFabBindingImpl;
import com.selravik.ikano.store.databinding.SearchProductBindingImpl;
import com.selravik.ikano.store.databinding.SearchRecentBindingImpl;
import com.selravik.ikano.store.databinding.SearchStoreBindingImpl;
import com.selravik.ikano.store.databinding.SearchTopSearchesBindingImpl;
import com.selravik.ikano.store.databinding.TrackOptionItemBindingImpl;
import com.selravik.ikano.store.databinding.TrackOrderOptionFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance reads the same static tables. For one layout to work,
 * four entries must agree: its LAYOUT_ constant, its INTERNAL_LAYOUT_ID_LOOKUP put, its switch
 * case with the tag literal, and its InnerLayoutIdLookup put. Without the put, getDataBinder
 * returns null for that layout. Without the case, it also returns null. A mismatched tag literal
 * makes it throw. A missing InnerLayoutIdLookup key makes getLayoutId return 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The LAYOUT_ constants are private internal numbers, not resource ids. They run from 1 to 46
   * without gaps, and each must be distinct or the switch would not compile because of duplicate
   * case labels. Each must also be above 0: SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as "not one of this mapper's layouts". For example,
   * account_deletion_form_layout gets 1 and so passes the > 0 test.
   */
  private static final int LAYOUT_ACCOUNTDELETIONFORMLAYOUT = 1;

  private static final int LAYOUT_ACTIVITYGENERATEQR = 2;

  private static final int LAYOUT_ACTIVITYMAINTENANCE = 3;

  private static final int LAYOUT_ACTIVITYVISIONMLKIT = 4;

  private static final int LAYOUT_BROWSEFRAGMENTVIEW = 5;

  private static final int LAYOUT_BROWSINGVIEW = 6;

  private static final int LAYOUT_BROWSINGVIEWPLP = 7;

  private static final int LAYOUT_CARTSCANRESULTDIALOG = 8;

  private static final int LAYOUT_EMPTYSHOPBAG = 9;

  private static final int LAYOUT_FAMILYCARD = 10;

  private static final int LAYOUT_FAMILYCARDQR = 11;

  private static final int LAYOUT_FRAGMENTBROWSECATEGORYLIST = 12;

  private static final int LAYOUT_FRAGMENTENTERARTICLE = 13;

  /**
   * Named by joining the parts of fragment_filter_p_l_p without underscores, while its binding
   * class is FragmentFilterPLPBindingImpl. The resource name, the constant and the class name are
   * therefore spelled three different ways and cannot be derived from one another by simple case
   * changes.
   */
  private static final int LAYOUT_FRAGMENTFILTERPLP = 14;

  private static final int LAYOUT_FRAGMENTHOME = 15;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 16;

  private static final int LAYOUT_FRAGMENTSELECTPHOTOOPTION = 17;

  private static final int LAYOUT_FRAGMENTSTOREONLINE = 18;

  private static final int LAYOUT_FRAGMENTSUGGESTSEARCH = 19;

  private static final int LAYOUT_HOMEFRAGMENTTILE = 20;

  private static final int LAYOUT_IKEAVIEWFAMILY = 21;

  private static final int LAYOUT_ITEMROWCOLORFILTER = 22;

  private static final int LAYOUT_ITEMROWMULTIFILTER = 23;

  private static final int LAYOUT_ITEMROWSINGLEFILTER = 24;

  private static final int LAYOUT_LAYOUTFILTERCOLORTYPE = 25;

  private static final int LAYOUT_LAYOUTFILTERSINGLE = 26;

  /**
   * Pairs with the resource layout_filtet_mult_type. That spelling appears in the R field, the tag
   * literal in the switch and the InnerLayoutIdLookup key, so renaming the resource means changing
   * all of them together.
   */
  private static final int LAYOUT_LAYOUTFILTETMULTTYPE = 27;

  private static final int LAYOUT_LISTROWCATEGORYSUBCATEGORY = 28;

  private static final int LAYOUT_LISTROWFILTERCHIPS = 29;

  private static final int LAYOUT_LISTROWHOMERECENTLYVIEW = 30;

  private static final int LAYOUT_LISTROWIMAGEBROWSE = 31;

  private static final int LAYOUT_LISTROWMULTISLIDERBROWSE = 32;

  private static final int LAYOUT_PRODUCTCARDGRID = 33;

  private static final int LAYOUT_SCANADDCARTDIALOG = 34;

  private static final int LAYOUT_SCANCOLLECTQTY = 35;

  private static final int LAYOUT_SCANPRODUCTRESULT = 36;

  private static final int LAYOUT_SEARCHCATEGORY = 37;

  private static final int LAYOUT_SEARCHDIVIDER = 38;

  private static final int LAYOUT_SEARCHEMPTYRESULT = 39;

  private static final int LAYOUT_SEARCHFAB = 40;

  private static final int LAYOUT_SEARCHPRODUCT = 41;

  private static final int LAYOUT_SEARCHRECENT = 42;

  private static final int LAYOUT_SEARCHSTORE = 43;

  private static final int LAYOUT_SEARCHTOPSEARCHES = 44;

  private static final int LAYOUT_TRACKOPTIONITEM = 45;

  /**
   * 46 is the highest internal number and equals the count of layouts this mapper handles. A new
   * layout would take 47. The capacities of 46 given to both layout tables would then only be
   * starting sizes, which the collections grow past.
   */
  private static final int LAYOUT_TRACKORDEROPTIONFRAGMENT = 46;

  /**
   * Keys are R.layout resource ids and values are LAYOUT_ numbers. A SparseIntArray stores
   * primitive ints without boxing, and its get(key) returns 0 for a key it does not hold, which is
   * the sentinel getDataBinder relies on. The capacity of 46 equals the number of puts below, so
   * filling the table does not resize it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    // The static block runs once when the class is initialized, before any method here can read
    // the table. Each put links one resource id to one internal number, and the order of the puts
    // does not affect lookups. Putting the same resource id twice would keep only the later value
    // and orphan the earlier case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.account_deletion_form_layout, LAYOUT_ACCOUNTDELETIONFORMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.activity_generate_qr, LAYOUT_ACTIVITYGENERATEQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.activity_maintenance, LAYOUT_ACTIVITYMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.activity_vision_mlkit, LAYOUT_ACTIVITYVISIONMLKIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.browse_fragment_view, LAYOUT_BROWSEFRAGMENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.browsing_view, LAYOUT_BROWSINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.browsing_view_plp, LAYOUT_BROWSINGVIEWPLP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.cart_scan_result_dialog, LAYOUT_CARTSCANRESULTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.empty_shop_bag, LAYOUT_EMPTYSHOPBAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.family_card, LAYOUT_FAMILYCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.family_card_qr, LAYOUT_FAMILYCARDQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.fragment_browse_category_list, LAYOUT_FRAGMENTBROWSECATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.fragment_enter_article, LAYOUT_FRAGMENTENTERARTICLE);
    // The constant for this resource is LAYOUT_FRAGMENTFILTERPLP (14). The tag literal at its case
    // uses the resource spelling, "layout/fragment_filter_p_l_p_0", not the class spelling.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.fragment_filter_p_l_p, LAYOUT_FRAGMENTFILTERPLP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.fragment_select_photo_option, LAYOUT_FRAGMENTSELECTPHOTOOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.fragment_store_online, LAYOUT_FRAGMENTSTOREONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.fragment_suggest_search, LAYOUT_FRAGMENTSUGGESTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.home_fragment_tile, LAYOUT_HOMEFRAGMENTTILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.ikea_view_family, LAYOUT_IKEAVIEWFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.item_row_color_filter, LAYOUT_ITEMROWCOLORFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.item_row_multi_filter, LAYOUT_ITEMROWMULTIFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.item_row_single_filter, LAYOUT_ITEMROWSINGLEFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.layout_filter_color_type, LAYOUT_LAYOUTFILTERCOLORTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.layout_filter_single, LAYOUT_LAYOUTFILTERSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.layout_filtet_mult_type, LAYOUT_LAYOUTFILTETMULTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.list_row_category_subcategory, LAYOUT_LISTROWCATEGORYSUBCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.list_row_filter_chips, LAYOUT_LISTROWFILTERCHIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.list_row_home_recentlyview, LAYOUT_LISTROWHOMERECENTLYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.list_row_image_browse, LAYOUT_LISTROWIMAGEBROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.list_row_multislider_browse, LAYOUT_LISTROWMULTISLIDERBROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.product_card_grid, LAYOUT_PRODUCTCARDGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.scan_add_cart_dialog, LAYOUT_SCANADDCARTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.scan_collect_qty, LAYOUT_SCANCOLLECTQTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.scan_product_result, LAYOUT_SCANPRODUCTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.search_category, LAYOUT_SEARCHCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.search_divider, LAYOUT_SEARCHDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.search_empty_result, LAYOUT_SEARCHEMPTYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.search_fab, LAYOUT_SEARCHFAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.search_product, LAYOUT_SEARCHPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.search_recent, LAYOUT_SEARCHRECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.search_store, LAYOUT_SEARCHSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.search_top_searches, LAYOUT_SEARCHTOPSEARCHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.track_option_item, LAYOUT_TRACKOPTIONITEM);
    // This is the last of the 46 puts. A layout given a case in the switch but no put here would
    // never reach that case, because the lookup would yield 0 and getDataBinder would return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selravik.ikano.store.R.layout.track_order_option_fragment, LAYOUT_TRACKORDEROPTIONFRAGMENT);
  }

  /**
   * Builds a binding object from a layout resource id and the root view inflated from it. It
   * returns null when layoutId is not among the 46 keys of INTERNAL_LAYOUT_ID_LOOKUP. It throws
   * RuntimeException when the id is known but the view has no tag, and IllegalArgumentException
   * when the tag differs from the single accepted string. Otherwise it constructs a new binding
   * around the given view and component. Nothing is cached, so two calls with the same view
   * produce two separate binding objects.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked example: for R.layout.fragment_home the lookup yields 15 (LAYOUT_FRAGMENTHOME), so
    // execution enters the switch at that case. For a resource id that was never put in the table,
    // get yields 0 and the method goes straight to the final return null without reading the view
    // at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Besides filtering unknown ids, this test keeps the tag check away from views this mapper
    // does not own. An untagged root view inflated from some other layout therefore gets null back
    // instead of an exception.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. It is typed as Object, and
      // the string comparisons below decide whether it is acceptable.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose view has no tag is a hard error. An unknown layout id, by contrast,
        // yields null.
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern. It compares the tag with "layout/<resource name>_0",
      // and on a match builds the binding; otherwise it throws with the received tag in the
      // message. The cases cover every value from 1 to 46, and every value in
      // INTERNAL_LAYOUT_ID_LOOKUP lies in that range, so inside this if each path either returns a
      // binding or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTDELETIONFORMLAYOUT: {
          // The literal is the receiver of equals, so the comparison uses String.equals. That
          // method returns false for any argument that is not a String, so a tag of another type
          // reaches the throw below rather than matching.
          if ("layout/account_deletion_form_layout_0".equals(tag)) {
            return new AccountDeletionFormLayoutBindingImpl(component, view);
          }
          // Example: a root view for this layout tagged "layout/account_deletion_form_layout_1"
          // throws, with a message ending "Received: layout/account_deletion_form_layout_1". The
          // tag is joined by string concatenation, so a tag that is not a String appears as its
          // toString().
          throw new IllegalArgumentException("The tag for account_deletion_form_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENERATEQR: {
          if ("layout/activity_generate_qr_0".equals(tag)) {
            return new ActivityGenerateQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_generate_qr is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINTENANCE: {
          if ("layout/activity_maintenance_0".equals(tag)) {
            return new ActivityMaintenanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_maintenance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVISIONMLKIT: {
          if ("layout/activity_vision_mlkit_0".equals(tag)) {
            return new ActivityVisionMlkitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vision_mlkit is invalid. Received: " + tag);
        }
        case  LAYOUT_BROWSEFRAGMENTVIEW: {
          if ("layout/browse_fragment_view_0".equals(tag)) {
            return new BrowseFragmentViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for browse_fragment_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BROWSINGVIEW: {
          if ("layout/browsing_view_0".equals(tag)) {
            return new BrowsingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for browsing_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BROWSINGVIEWPLP: {
          if ("layout/browsing_view_plp_0".equals(tag)) {
            return new BrowsingViewPlpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for browsing_view_plp is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTSCANRESULTDIALOG: {
          if ("layout/cart_scan_result_dialog_0".equals(tag)) {
            return new CartScanResultDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cart_scan_result_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYSHOPBAG: {
          if ("layout/empty_shop_bag_0".equals(tag)) {
            return new EmptyShopBagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_shop_bag is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYCARD: {
          if ("layout/family_card_0".equals(tag)) {
            return new FamilyCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FAMILYCARDQR: {
          if ("layout/family_card_qr_0".equals(tag)) {
            return new FamilyCardQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for family_card_qr is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBROWSECATEGORYLIST: {
          if ("layout/fragment_browse_category_list_0".equals(tag)) {
            return new FragmentBrowseCategoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_browse_category_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTERARTICLE: {
          if ("layout/fragment_enter_article_0".equals(tag)) {
            return new FragmentEnterArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_article is invalid. Received: " + tag);
        }
        // The accepted tag here is built from the resource name fragment_filter_p_l_p, not from
        // the binding class name FragmentFilterPLPBindingImpl.
        case  LAYOUT_FRAGMENTFILTERPLP: {
          if ("layout/fragment_filter_p_l_p_0".equals(tag)) {
            return new FragmentFilterPLPBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_p_l_p is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESETPASSWORD: {
          if ("layout/fragment_reset_password_0".equals(tag)) {
            return new FragmentResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTPHOTOOPTION: {
          if ("layout/fragment_select_photo_option_0".equals(tag)) {
            return new FragmentSelectPhotoOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_photo_option is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTOREONLINE: {
          if ("layout/fragment_store_online_0".equals(tag)) {
            return new FragmentStoreOnlineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_online is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUGGESTSEARCH: {
          if ("layout/fragment_suggest_search_0".equals(tag)) {
            return new FragmentSuggestSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_suggest_search is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENTTILE: {
          if ("layout/home_fragment_tile_0".equals(tag)) {
            return new HomeFragmentTileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment_tile is invalid. Received: " + tag);
        }
        case  LAYOUT_IKEAVIEWFAMILY: {
          if ("layout/ikea_view_family_0".equals(tag)) {
            return new IkeaViewFamilyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ikea_view_family is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROWCOLORFILTER: {
          if ("layout/item_row_color_filter_0".equals(tag)) {
            return new ItemRowColorFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_row_color_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROWMULTIFILTER: {
          if ("layout/item_row_multi_filter_0".equals(tag)) {
            return new ItemRowMultiFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_row_multi_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROWSINGLEFILTER: {
          if ("layout/item_row_single_filter_0".equals(tag)) {
            return new ItemRowSingleFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_row_single_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFILTERCOLORTYPE: {
          if ("layout/layout_filter_color_type_0".equals(tag)) {
            return new LayoutFilterColorTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_filter_color_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFILTERSINGLE: {
          if ("layout/layout_filter_single_0".equals(tag)) {
            return new LayoutFilterSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_filter_single is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFILTETMULTTYPE: {
          if ("layout/layout_filtet_mult_type_0".equals(tag)) {
            // The binding class keeps the resource's spelling, LayoutFiltetMultType, so searching
            // for the resource name also finds this case.
            return new LayoutFiltetMultTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_filtet_mult_type is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWCATEGORYSUBCATEGORY: {
          if ("layout/list_row_category_subcategory_0".equals(tag)) {
            return new ListRowCategorySubcategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_category_subcategory is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWFILTERCHIPS: {
          if ("layout/list_row_filter_chips_0".equals(tag)) {
            return new ListRowFilterChipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_filter_chips is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWHOMERECENTLYVIEW: {
          if ("layout/list_row_home_recentlyview_0".equals(tag)) {
            return new ListRowHomeRecentlyviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_home_recentlyview is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWIMAGEBROWSE: {
          if ("layout/list_row_image_browse_0".equals(tag)) {
            return new ListRowImageBrowseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_image_browse is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTROWMULTISLIDERBROWSE: {
          if ("layout/list_row_multislider_browse_0".equals(tag)) {
            return new ListRowMultisliderBrowseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_row_multislider_browse is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTCARDGRID: {
          if ("layout/product_card_grid_0".equals(tag)) {
            return new ProductCardGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_card_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_SCANADDCARTDIALOG: {
          if ("layout/scan_add_cart_dialog_0".equals(tag)) {
            return new ScanAddCartDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scan_add_cart_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SCANCOLLECTQTY: {
          if ("layout/scan_collect_qty_0".equals(tag)) {
            return new ScanCollectQtyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scan_collect_qty is invalid. Received: " + tag);
        }
        case  LAYOUT_SCANPRODUCTRESULT: {
          if ("layout/scan_product_result_0".equals(tag)) {
            return new ScanProductResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scan_product_result is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHCATEGORY: {
          if ("layout/search_category_0".equals(tag)) {
            return new SearchCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_category is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHDIVIDER: {
          if ("layout/search_divider_0".equals(tag)) {
            return new SearchDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHEMPTYRESULT: {
          if ("layout/search_empty_result_0".equals(tag)) {
            return new SearchEmptyResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_empty_result is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHFAB: {
          if ("layout/search_fab_0".equals(tag)) {
            return new SearchFabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_fab is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHPRODUCT: {
          if ("layout/search_product_0".equals(tag)) {
            return new SearchProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_product is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRECENT: {
          if ("layout/search_recent_0".equals(tag)) {
            return new SearchRecentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_recent is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHSTORE: {
          if ("layout/search_store_0".equals(tag)) {
            return new SearchStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_store is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTOPSEARCHES: {
          if ("layout/search_top_searches_0".equals(tag)) {
            return new SearchTopSearchesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_top_searches is invalid. Received: " + tag);
        }
        case  LAYOUT_TRACKOPTIONITEM: {
          if ("layout/track_option_item_0".equals(tag)) {
            return new TrackOptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for track_option_item is invalid. Received: " + tag);
        }
        // This is the final case. A 47th layout added to INTERNAL_LAYOUT_ID_LOOKUP without a case
        // here would pass the > 0 test, match no case, leave the switch and return null.
        case  LAYOUT_TRACKORDEROPTIONFRAGMENT: {
          if ("layout/track_order_option_fragment_0".equals(tag)) {
            return new TrackOrderOptionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for track_order_option_fragment is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when the lookup returned 0, because each of the 46 cases either
    // returns or throws. Null therefore means that layoutId is not one of this mapper's layouts.
    return null;
  }

  /**
   * Variant of getDataBinder that takes several root views. It checks the array, the layout id and
   * the tag of the first view the same way the single-view form checks its view. Its only results
   * are null or the missing-tag RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array is checked before views[0] is indexed. A null or zero-length array returns null
    // instead of throwing NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same 0 sentinel as the single-view overload, so ids that are not in the table
    // skip the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Tags on views[1] and later are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder: given "layout/search_fab_0" it returns
   * R.layout.search_fab. A null tag yields 0, and so does any string that is not exactly one of
   * the 46 keys, such as "layout/search_fab_1" or "layout/Search_fab_0". 0 is the only not-found
   * result, matching the sentinel the SparseIntArray lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 here, before the map is touched, means a null tag never triggers
    // InnerLayoutIdLookup's class initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static block. The map is
    // therefore built on the first call here with a non-null tag, not when DataBinderMapperImpl
    // itself is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds boxed Integers, and get gives null for a missing key. That null is turned into
    // 0 here instead of being unboxed, because unboxing null would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a numeric variable id. For example, 172 gives "viewModel", 0
   * gives "_all" and 179 gives "wifiShowing". Negative ids and ids above 179 give null, because
   * SparseArray.get returns null for absent keys and no fallback is applied. The first call
   * triggers the building of the InnerBrLookup table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list holding ten new mapper instances on every call. The initial capacity of 10
   * equals the number of adds, so the list never resizes. The order of the adds is the order of
   * the returned list. No other method here consults these mappers, so layouts and ids they cover
   * are reached only through whoever uses the returned list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // The first entry is the androidx data-binding library's base adapters mapper. The nine that
    // follow are mappers from other packages of this program.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.auth.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.base.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.digitalticket.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.instocksubscription.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.mcommerce.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.shoppinglist.DataBinderMapperImpl());
    result.add(new com.selravik.product.DataBinderMapperImpl());
    result.add(new com.selravik.storeapp.scanandshop.DataBinderMapperImpl());
    result.add(new com.selravik.vision.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested static holder, so its 180-entry table is created only when this class is first used,
   * which here means the first convertBrIdToString call. The JVM runs a class's static initializer
   * at most once and makes other threads that touch the class wait until it finishes. Concurrent
   * first calls therefore all see the completed table.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the dense ids 0 to 179, and the names are listed in ordinal, case-sensitive string
     * order, so each id is the name's position in that sorted list. The capacity of 180 equals the
     * number of puts, so the array does not grow while the static block fills it.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(180);

    static {
      // Id 0 maps to "_all". The underscore sorts before lowercase letters, and every other name
      // here starts with a lowercase letter, so "_all" takes the first slot.
      sKeys.put(0, "_all");
      sKeys.put(1, "account");
      sKeys.put(2, "activeTicket");
      sKeys.put(3, "addToCartViewModel");
      sKeys.put(4, "additionalBody");
      sKeys.put(5, "additionalBodyValid");
      sKeys.put(6, "alertVisible");
      sKeys.put(7, "amount");
      sKeys.put(8, "appRemoteConfig");
      sKeys.put(9, "articleViewModel");
      sKeys.put(10, "banner");
      sKeys.put(11, "body");
      sKeys.put(12, "captchaImage");
      sKeys.put(13, "catalogElement");
      sKeys.put(14, "changeDelivery");
      sKeys.put(15, "checked");
      sKeys.put(16, "checkoutCategory");
      sKeys.put(17, "checkoutHelp");
      sKeys.put(18, "childItemsExpandIcon");
      sKeys.put(19, "chooseWishList");
      sKeys.put(20, "closerStoreDisplayName");
      sKeys.put(21, "collected");
      sKeys.put(22, "color");
      sKeys.put(23, "contactSupport");
      sKeys.put(24, "customLabel");
      sKeys.put(25, "data");
      sKeys.put(26, "dataMatrixSupported");
      sKeys.put(27, "dateHeader");
      sKeys.put(28, "deliveryInformation");
      sKeys.put(29, "deliveryOption");
      sKeys.put(30, "deliveryPrice");
      sKeys.put(31, "deliveryPriceValid");
      sKeys.put(32, "discountOption");
      sKeys.put(33, "discounts");
      sKeys.put(34, "displayValue");
      sKeys.put(35, "emptyMessage");
      sKeys.put(36, "emptyReviewsVisible");
      sKeys.put(37, "error");
      sKeys.put(38, "expanded");
      sKeys.put(39, "expiredTimeText");
      sKeys.put(40, "family");
      sKeys.put(41, "familyCardBitmap");
      sKeys.put(42, "familyCardText");
      sKeys.put(43, "familyPrice");
      sKeys.put(44, "familySubTotalPrice");
      sKeys.put(45, "fiche");
      sKeys.put(46, "filter");
      sKeys.put(47, "handler");
      sKeys.put(48, "headerIcon");
      sKeys.put(49, "headerImage");
      sKeys.put(50, "headerText");
      sKeys.put(51, "imageModel");
      sKeys.put(52, "inStoreFamilyPrice");
      sKeys.put(53, "index");
      sKeys.put(54, "infoDrawable");
      sKeys.put(55, "infoImage");
      sKeys.put(56, "infoText");
      sKeys.put(57, "inputType");
      sKeys.put(58, "isAppBarVisible");
      sKeys.put(59, "item");
      sKeys.put(60, "listener");
      sKeys.put(61, "loggedIn");
      sKeys.put(62, "mainActionButtonText");
      sKeys.put(63, "message");
      sKeys.put(64, "model");
      sKeys.put(65, "multiplePackagesDisclaimerText");
      sKeys.put(66, "notAvailable");
      sKeys.put(67, "numberOfItems");
      sKeys.put(68, "onlineStoreViewModel");
      sKeys.put(69, "orderDetails");
      sKeys.put(70, "orderPrice");
      sKeys.put(71, "orderPriceItem");
      sKeys.put(72, "otherStoreCloser");
      sKeys.put(73, "partialStockInfoText");
      sKeys.put(74, "paymentButton");
      sKeys.put(75, "popularTimes");
      sKeys.put(76, "position");
      sKeys.put(77, "possibleToTakeTicket");
      sKeys.put(78, "postalCode");
      sKeys.put(79, "price");
      sKeys.put(80, "priceMessage");
      sKeys.put(81, "primaryValue");
      sKeys.put(82, "product");
      sKeys.put(83, "productColorInfoAndDimenText");
      sKeys.put(84, "productRating");
      sKeys.put(85, "productSummary");
      sKeys.put(86, "products");
      sKeys.put(87, "progressBarVisible");
      sKeys.put(88, "purchasableHeaderModel");
      sKeys.put(89, "quantityArtSelfServeText");
      sKeys.put(90, "quantityText");
      sKeys.put(91, "queueMarketModel");
      sKeys.put(92, "ratingProgressModel");
      sKeys.put(93, "ratingViewModel");
      sKeys.put(94, "reassurance");
      sKeys.put(95, "reassuranceHolder");
      sKeys.put(96, "requiresReenter");
      sKeys.put(97, "retailItemComm");
      sKeys.put(98, "retailItemCommunication");
      sKeys.put(99, "reviewsViewModel");
      sKeys.put(100, "scanInfo");
      sKeys.put(101, "scannerEnabled");
      sKeys.put(102, "search");
      sKeys.put(103, "searchButtonEnabled");
      sKeys.put(104, "searchViewModel");
      sKeys.put(105, "secondaryValue");
      sKeys.put(106, "service");
      sKeys.put(107, "serviceName");
      sKeys.put(108, "shoppingStoreViewModel");
      sKeys.put(109, "showAdditionalProducts");
      sKeys.put(110, "showAisleAndLocation");
      sKeys.put(111, "showArTile");
      sKeys.put(112, "showCheckoutButton");
      sKeys.put(113, "showChildItemDivider");
      sKeys.put(114, "showDeliveryPriceButton");
      sKeys.put(115, "showDeliveryPriceView");
      sKeys.put(116, "showDepartmentDisclaimer");
      sKeys.put(117, "showDigitalTicketTile");
      sKeys.put(118, "showFamilyPrice");
      sKeys.put(119, "showFloatingHint");
      sKeys.put(120, "showHidePackagesText");
      sKeys.put(121, "showInStorePriceView");
      sKeys.put(122, "showItemDivider");
      sKeys.put(123, "showLocationDisclaimer");
      sKeys.put(124, "showMessage");
      sKeys.put(125, "showMultiplePackagesDisclaimer");
      sKeys.put(126, "showOnlineFamilyMessage");
      sKeys.put(127, "showOnlinePriceView");
      sKeys.put(128, "showPartialStockInfo");
      sKeys.put(129, "showPickerButton");
      sKeys.put(130, "showPrice");
      sKeys.put(131, "showProductColorInfoAndDimen");
      sKeys.put(132, "showScanAnItem");
      sKeys.put(133, "showStockInfo");
      sKeys.put(134, "showWarning");
      sKeys.put(135, "showingDataMatrix");
      sKeys.put(136, "showingFullCard");
      sKeys.put(137, "signUpModel");
      sKeys.put(138, "slider");
      sKeys.put(139, "snackBarViewModel");
      sKeys.put(140, "spinnerVisible");
      sKeys.put(141, "stockInfoText");
      sKeys.put(142, "store");
      sKeys.put(143, "storeDetailCallBack");
      sKeys.put(144, "storeDisplayName");
      sKeys.put(145, "storeImage");
      sKeys.put(146, "storeItem");
      sKeys.put(147, "storeName");
      sKeys.put(148, "storeRef");
      // "subTitle" (149) and "subtitle" (151) are separate names with separate ids, because the
      // ordering and the names are case-sensitive. "subTotalPrice" (150) falls between them
      // because 'T' sorts before 't'.
      sKeys.put(149, "subTitle");
      sKeys.put(150, "subTotalPrice");
      sKeys.put(151, "subtitle");
      sKeys.put(152, "technicalInformation");
      sKeys.put(153, "ticket");
      sKeys.put(154, "ticketHistory");
      sKeys.put(155, "ticketNumber");
      sKeys.put(156, "tileActionDivided");
      sKeys.put(157, "tileType");
      sKeys.put(158, "tiles");
      sKeys.put(159, "timeWindow");
      sKeys.put(160, "title");
      sKeys.put(161, "toolbarViewModel");
      sKeys.put(162, "totalProductCount");
      sKeys.put(163, "trackoptionitem");
      // "trackoptionitem" (163) is entirely lowercase and so sorts by its lowercase letters,
      // coming just before "type" (164).
      sKeys.put(164, "type");
      sKeys.put(165, "unavailableItemsHeader");
      sKeys.put(166, "userDetails");
      sKeys.put(167, "userDetailsInputFields");
      sKeys.put(168, "userFirstName");
      sKeys.put(169, "valid");
      sKeys.put(170, "value");
      sKeys.put(171, "variant");
      sKeys.put(172, "viewModel");
      sKeys.put(173, "visitingHours");
      sKeys.put(174, "visualSearchEnabled");
      sKeys.put(175, "warningText");
      sKeys.put(176, "welcomeText");
      sKeys.put(177, "whatIsIncluded");
      sKeys.put(178, "whatIsIncludedOption");
      // "wifiShowing" is the highest id, 179. A name inserted into the sorted order would shift
      // the ids of all names after it.
      sKeys.put(179, "wifiShowing");
    }
  }

  /**
   * Holds the inverse of the tag check in getDataBinder. It is kept as a separate holder so the
   * HashMap of 46 string keys is built only on the first getLayoutId call with a non-null tag.
   * Every key must equal, character for character, the literal in the matching switch case.
   * Otherwise getLayoutId and getDataBinder would disagree about which tag a layout uses.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 46 up to a table of 64 buckets. With the default
     * load factor of 0.75, the resize threshold is 0.75 × 64 = 48, so all 46 entries fit without
     * rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      // Values are resource ids, not LAYOUT_ numbers. getLayoutId returns them as they are, and
      // they can be passed straight to getDataBinder as its layoutId.
      sKeys.put("layout/account_deletion_form_layout_0", com.selravik.ikano.store.R.layout.account_deletion_form_layout);
      sKeys.put("layout/activity_generate_qr_0", com.selravik.ikano.store.R.layout.activity_generate_qr);
      sKeys.put("layout/activity_maintenance_0", com.selravik.ikano.store.R.layout.activity_maintenance);
      sKeys.put("layout/activity_vision_mlkit_0", com.selravik.ikano.store.R.layout.activity_vision_mlkit);
      sKeys.put("layout/browse_fragment_view_0", com.selravik.ikano.store.R.layout.browse_fragment_view);
      sKeys.put("layout/browsing_view_0", com.selravik.ikano.store.R.layout.browsing_view);
      sKeys.put("layout/browsing_view_plp_0", com.selravik.ikano.store.R.layout.browsing_view_plp);
      sKeys.put("layout/cart_scan_result_dialog_0", com.selravik.ikano.store.R.layout.cart_scan_result_dialog);
      sKeys.put("layout/empty_shop_bag_0", com.selravik.ikano.store.R.layout.empty_shop_bag);
      sKeys.put("layout/family_card_0", com.selravik.ikano.store.R.layout.family_card);
      sKeys.put("layout/family_card_qr_0", com.selravik.ikano.store.R.layout.family_card_qr);
      sKeys.put("layout/fragment_browse_category_list_0", com.selravik.ikano.store.R.layout.fragment_browse_category_list);
      sKeys.put("layout/fragment_enter_article_0", com.selravik.ikano.store.R.layout.fragment_enter_article);
      // Like its tag literal in the switch, this key uses the resource spelling
      // fragment_filter_p_l_p.
      sKeys.put("layout/fragment_filter_p_l_p_0", com.selravik.ikano.store.R.layout.fragment_filter_p_l_p);
      sKeys.put("layout/fragment_home_0", com.selravik.ikano.store.R.layout.fragment_home);
      sKeys.put("layout/fragment_reset_password_0", com.selravik.ikano.store.R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_select_photo_option_0", com.selravik.ikano.store.R.layout.fragment_select_photo_option);
      sKeys.put("layout/fragment_store_online_0", com.selravik.ikano.store.R.layout.fragment_store_online);
      sKeys.put("layout/fragment_suggest_search_0", com.selravik.ikano.store.R.layout.fragment_suggest_search);
      sKeys.put("layout/home_fragment_tile_0", com.selravik.ikano.store.R.layout.home_fragment_tile);
      sKeys.put("layout/ikea_view_family_0", com.selravik.ikano.store.R.layout.ikea_view_family);
      sKeys.put("layout/item_row_color_filter_0", com.selravik.ikano.store.R.layout.item_row_color_filter);
      sKeys.put("layout/item_row_multi_filter_0", com.selravik.ikano.store.R.layout.item_row_multi_filter);
      sKeys.put("layout/item_row_single_filter_0", com.selravik.ikano.store.R.layout.item_row_single_filter);
      sKeys.put("layout/layout_filter_color_type_0", com.selravik.ikano.store.R.layout.layout_filter_color_type);
      sKeys.put("layout/layout_filter_single_0", com.selravik.ikano.store.R.layout.layout_filter_single);
      sKeys.put("layout/layout_filtet_mult_type_0", com.selravik.ikano.store.R.layout.layout_filtet_mult_type);
      sKeys.put("layout/list_row_category_subcategory_0", com.selravik.ikano.store.R.layout.list_row_category_subcategory);
      sKeys.put("layout/list_row_filter_chips_0", com.selravik.ikano.store.R.layout.list_row_filter_chips);
      sKeys.put("layout/list_row_home_recentlyview_0", com.selravik.ikano.store.R.layout.list_row_home_recentlyview);
      sKeys.put("layout/list_row_image_browse_0", com.selravik.ikano.store.R.layout.list_row_image_browse);
      sKeys.put("layout/list_row_multislider_browse_0", com.selravik.ikano.store.R.layout.list_row_multislider_browse);
      sKeys.put("layout/product_card_grid_0", com.selravik.ikano.store.R.layout.product_card_grid);
      sKeys.put("layout/scan_add_cart_dialog_0", com.selravik.ikano.store.R.layout.scan_add_cart_dialog);
      sKeys.put("layout/scan_collect_qty_0", com.selravik.ikano.store.R.layout.scan_collect_qty);
      sKeys.put("layout/scan_product_result_0", com.selravik.ikano.store.R.layout.scan_product_result);
      sKeys.put("layout/search_category_0", com.selravik.ikano.store.R.layout.search_category);
      sKeys.put("layout/search_divider_0", com.selravik.ikano.store.R.layout.search_divider);
      sKeys.put("layout/search_empty_result_0", com.selravik.ikano.store.R.layout.search_empty_result);
      sKeys.put("layout/search_fab_0", com.selravik.ikano.store.R.layout.search_fab);
      sKeys.put("layout/search_product_0", com.selravik.ikano.store.R.layout.search_product);
      sKeys.put("layout/search_recent_0", com.selravik.ikano.store.R.layout.search_recent);
      sKeys.put("layout/search_store_0", com.selravik.ikano.store.R.layout.search_store);
      sKeys.put("layout/search_top_searches_0", com.selravik.ikano.store.R.layout.search_top_searches);
      sKeys.put("layout/track_option_item_0", com.selravik.ikano.store.R.layout.track_option_item);
      // This is the last of the 46 entries. A key put twice would keep only its later value,
      // leaving a single resource id for that tag.
      sKeys.put("layout/track_order_option_fragment_0", com.selravik.ikano.store.R.layout.track_order_option_fragment);
    }
  }
}
