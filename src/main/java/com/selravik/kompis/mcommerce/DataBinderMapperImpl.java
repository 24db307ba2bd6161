/*
 * Maps layout resource IDs and view tags to generated binding classes for the 28 layouts of this
 * module, and maps binding-variable IDs back to their names. A layout ID first passes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local constant from 1 to 28. getDataBinder then checks the root
 * view's tag against the one tag string that layout accepts and constructs the matching
 * BindingImpl. getLayoutId works the other way, from a tag string to a layout ID through
 * InnerLayoutIdLookup, and convertBrIdToString reads names from InnerBrLookup, while
 * collectDependencies hands back the mappers of two other modules. In this class every table is
 * filled in a static initializer and afterwards only read.
 */
package com.selravik.kompis.mcommerce;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.databinding.ActivityCheckoutReassuranceBindingImpl;
import com.selravik.kompis.mcommerce.databinding.ActivityMainCheckoutBindingImpl;
import com.selravik.kompis.mcommerce.databinding.ActivityMainConfirmationBindingImpl;
import com.selravik.kompis.mcommerce.databinding.ChangeDeliveryDateBottomSheetBindingImpl;
import com.selravik.kompis.mcommerce.databinding.CheckoutCategoryHeaderBindingImpl;
import com.selravik.kompis.mcommerce.databinding.CheckoutContactSupportBindingImpl;
import com.selravik.kompis.mcommerce.databinding.CheckoutDeliveryInformationBindingImpl;
import com.selravik.kompis.mcommerce.databinding.CheckoutDiscountsBindingImpl;
import com.selravik.kompis.mcommerce.databinding.CheckoutOrderPriceBindingImpl;
import com.selravik.kompis.mcommerce.databinding.CheckoutTermsAndPaymentBindingImpl;
import com.selravik.kompis.mcommerce.databinding.CheckoutUserDetailsBindingImpl;
import com.selravik.kompis.mcommerce.databinding.CheckoutUserDetailsInputFieldsBindingImpl;
import com.selravik.kompis.mcommerce.databinding.ConfirmationContactSupportBindingImpl;
import com.selravik.kompis.mcommerce.databinding.ConfirmationDeliveryInformationBindingImpl;
import com.selravik.kompis.mcommerce.databinding.ConfirmationOrderDetailsBindingImpl;
import com.selravik.kompis.mcommerce.databinding.ConfirmationUserDetailsBindingImpl;
import com.selravik.kompis.mcommerce.databinding.DateHeaderBindingImpl;
import com.selravik.kompis.mcommerce.databinding.DeliveryOptionItemBindingImpl;
import com.selravik.kompis.mcommerce.databinding.DiscountOptionItemBindingImpl;
import com.selravik.kompis.mcommerce.databinding.OrderPriceOptionItemBindingImpl;
import com.selravik.kompis.mcommerce.databinding.OrderPriceOptionTotalItemBindingImpl;
import com.selravik.kompis.mcommerce.databinding.PostalCodeSheetBindingImpl;
import com.selravik.kompis.mcommerce.databinding.ProductItemBindingImpl;
import com.selravik.kompis.mcommerce.databinding.ProductSummaryBottomSheetBindingImpl;
import com.selravik.kompis.mcommerce.databinding.ReassuranceOptionItemBindingImpl;
import com.selravik.kompis.mcommerce.databinding.TimeWindowItemBindingImpl;
import com.selravik.kompis.mcommerce.databinding.WhatIsIncludedBottomSheetBindingImpl;
import com.selravik.kompis.mcommerce.databinding.WhatIsIncludedDeliveryOptionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data-binding library's DataBinderMapper and answers only for this module's own
 * layouts and variables; a null or 0 result marks a layout ID or tag it does not know.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * is left free to mean a layout outside this module; each constant must stay unique and match
   * exactly one case in the switch of getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYCHECKOUTREASSURANCE = 1;

  private static final int LAYOUT_ACTIVITYMAINCHECKOUT = 2;

  private static final int LAYOUT_ACTIVITYMAINCONFIRMATION = 3;

  private static final int LAYOUT_CHANGEDELIVERYDATEBOTTOMSHEET = 4;

  private static final int LAYOUT_CHECKOUTCATEGORYHEADER = 5;

  private static final int LAYOUT_CHECKOUTCONTACTSUPPORT = 6;

  private static final int LAYOUT_CHECKOUTDELIVERYINFORMATION = 7;

  private static final int LAYOUT_CHECKOUTDISCOUNTS = 8;

  private static final int LAYOUT_CHECKOUTORDERPRICE = 9;

  private static final int LAYOUT_CHECKOUTTERMSANDPAYMENT = 10;

  private static final int LAYOUT_CHECKOUTUSERDETAILS = 11;

  private static final int LAYOUT_CHECKOUTUSERDETAILSINPUTFIELDS = 12;

  private static final int LAYOUT_CONFIRMATIONCONTACTSUPPORT = 13;

  private static final int LAYOUT_CONFIRMATIONDELIVERYINFORMATION = 14;

  private static final int LAYOUT_CONFIRMATIONORDERDETAILS = 15;

  private static final int LAYOUT_CONFIRMATIONUSERDETAILS = 16;

  private static final int LAYOUT_DATEHEADER = 17;

  private static final int LAYOUT_DELIVERYOPTIONITEM = 18;

  private static final int LAYOUT_DISCOUNTOPTIONITEM = 19;

  private static final int LAYOUT_ORDERPRICEOPTIONITEM = 20;

  private static final int LAYOUT_ORDERPRICEOPTIONTOTALITEM = 21;

  private static final int LAYOUT_POSTALCODESHEET = 22;

  private static final int LAYOUT_PRODUCTITEM = 23;

  private static final int LAYOUT_PRODUCTSUMMARYBOTTOMSHEET = 24;

  private static final int LAYOUT_REASSURANCEOPTIONITEM = 25;

  private static final int LAYOUT_TIMEWINDOWITEM = 26;

  private static final int LAYOUT_WHATISINCLUDEDBOTTOMSHEET = 27;

  private static final int LAYOUT_WHATISINCLUDEDDELIVERYOPTION = 28;

  /**
   * Translates R.layout values into the dense constants 1 to 28 that the switch uses; the initial
   * capacity of 28 equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each put pairs one layout resource with its constant; a layout added here without a matching
    // case in getDataBinder falls through that switch and returns null, and without an entry in
    // InnerLayoutIdLookup its tag will not resolve.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checkout_reassurance, LAYOUT_ACTIVITYCHECKOUTREASSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_checkout, LAYOUT_ACTIVITYMAINCHECKOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_confirmation, LAYOUT_ACTIVITYMAINCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_delivery_date_bottom_sheet, LAYOUT_CHANGEDELIVERYDATEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_category_header, LAYOUT_CHECKOUTCATEGORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_contact_support, LAYOUT_CHECKOUTCONTACTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_delivery_information, LAYOUT_CHECKOUTDELIVERYINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_discounts, LAYOUT_CHECKOUTDISCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_order_price, LAYOUT_CHECKOUTORDERPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_terms_and_payment, LAYOUT_CHECKOUTTERMSANDPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_user_details, LAYOUT_CHECKOUTUSERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_user_details_input_fields, LAYOUT_CHECKOUTUSERDETAILSINPUTFIELDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_contact_support, LAYOUT_CONFIRMATIONCONTACTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_delivery_information, LAYOUT_CONFIRMATIONDELIVERYINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_order_details, LAYOUT_CONFIRMATIONORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmation_user_details, LAYOUT_CONFIRMATIONUSERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_header, LAYOUT_DATEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delivery_option_item, LAYOUT_DELIVERYOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.discount_option_item, LAYOUT_DISCOUNTOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_price_option_item, LAYOUT_ORDERPRICEOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_price_option_total_item, LAYOUT_ORDERPRICEOPTIONTOTALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.postal_code_sheet, LAYOUT_POSTALCODESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_item, LAYOUT_PRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_summary_bottom_sheet, LAYOUT_PRODUCTSUMMARYBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reassurance_option_item, LAYOUT_REASSURANCEOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.time_window_item, LAYOUT_TIMEWINDOWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.what_is_included_bottom_sheet, LAYOUT_WHATISINCLUDEDBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.what_is_included_delivery_option, LAYOUT_WHATISINCLUDEDDELIVERYOPTION);
  }

  /**
   * Builds the binding for a single root view. For example, layoutId R.layout.date_header looks up
   * to 17, the tag must equal "layout/date_header_0", and a DateHeaderBindingImpl wrapping the
   * view is returned; a layout missing from the lookup gives 0 and the method returns null without
   * reading the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values belong to this module, so the tag is never read for other layouts and a
    // tagless view of a foreign layout does not throw here.
    if(localizedLayoutId > 0) {
      // The tag is what ties the view to a layout; a view with no tag cannot be matched and fails
      // with a RuntimeException before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: compare the tag with the single string that layout
      // accepts, construct the binding on a match, otherwise throw; as each case returns or
      // throws, none falls through into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHECKOUTREASSURANCE: {
          // equals is called on the literal, so a tag that is not a String just fails the
          // comparison rather than throwing; the _0 suffix is the only form accepted for this
          // layout.
          if ("layout/activity_checkout_reassurance_0".equals(tag)) {
            return new ActivityCheckoutReassuranceBindingImpl(component, view);
          }
          // A wrong tag means the view and the layoutId disagree, for example a view tagged
          // "layout/product_item_0" passed with R.layout.activity_checkout_reassurance; the
          // message carries the received tag so the mismatch can be seen.
          throw new IllegalArgumentException("The tag for activity_checkout_reassurance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINCHECKOUT: {
          if ("layout/activity_main_checkout_0".equals(tag)) {
            return new ActivityMainCheckoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_checkout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINCONFIRMATION: {
          if ("layout/activity_main_confirmation_0".equals(tag)) {
            return new ActivityMainConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGEDELIVERYDATEBOTTOMSHEET: {
          if ("layout/change_delivery_date_bottom_sheet_0".equals(tag)) {
            return new ChangeDeliveryDateBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for change_delivery_date_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKOUTCATEGORYHEADER: {
          if ("layout/checkout_category_header_0".equals(tag)) {
            return new CheckoutCategoryHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_category_header is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKOUTCONTACTSUPPORT: {
          if ("layout/checkout_contact_support_0".equals(tag)) {
            return new CheckoutContactSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_contact_support is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKOUTDELIVERYINFORMATION: {
          if ("layout/checkout_delivery_information_0".equals(tag)) {
            return new CheckoutDeliveryInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_delivery_information is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKOUTDISCOUNTS: {
          if ("layout/checkout_discounts_0".equals(tag)) {
            return new CheckoutDiscountsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_discounts is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKOUTORDERPRICE: {
          if ("layout/checkout_order_price_0".equals(tag)) {
            return new CheckoutOrderPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_order_price is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKOUTTERMSANDPAYMENT: {
          if ("layout/checkout_terms_and_payment_0".equals(tag)) {
            return new CheckoutTermsAndPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_terms_and_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKOUTUSERDETAILS: {
          if ("layout/checkout_user_details_0".equals(tag)) {
            return new CheckoutUserDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_user_details is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKOUTUSERDETAILSINPUTFIELDS: {
          if ("layout/checkout_user_details_input_fields_0".equals(tag)) {
            return new CheckoutUserDetailsInputFieldsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checkout_user_details_input_fields is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIRMATIONCONTACTSUPPORT: {
          if ("layout/confirmation_contact_support_0".equals(tag)) {
            return new ConfirmationContactSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for confirmation_contact_support is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIRMATIONDELIVERYINFORMATION: {
          if ("layout/confirmation_delivery_information_0".equals(tag)) {
            return new ConfirmationDeliveryInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for confirmation_delivery_information is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIRMATIONORDERDETAILS: {
          if ("layout/confirmation_order_details_0".equals(tag)) {
            return new ConfirmationOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for confirmation_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIRMATIONUSERDETAILS: {
          if ("layout/confirmation_user_details_0".equals(tag)) {
            return new ConfirmationUserDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for confirmation_user_details is invalid. Received: " + tag);
        }
        case  LAYOUT_DATEHEADER: {
          if ("layout/date_header_0".equals(tag)) {
            return new DateHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for date_header is invalid. Received: " + tag);
        }
        case  LAYOUT_DELIVERYOPTIONITEM: {
          if ("layout/delivery_option_item_0".equals(tag)) {
            return new DeliveryOptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delivery_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DISCOUNTOPTIONITEM: {
          if ("layout/discount_option_item_0".equals(tag)) {
            return new DiscountOptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for discount_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERPRICEOPTIONITEM: {
          if ("layout/order_price_option_item_0".equals(tag)) {
            return new OrderPriceOptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_price_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERPRICEOPTIONTOTALITEM: {
          if ("layout/order_price_option_total_item_0".equals(tag)) {
            return new OrderPriceOptionTotalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_price_option_total_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTALCODESHEET: {
          if ("layout/postal_code_sheet_0".equals(tag)) {
            return new PostalCodeSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for postal_code_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTITEM: {
          if ("layout/product_item_0".equals(tag)) {
            return new ProductItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTSUMMARYBOTTOMSHEET: {
          if ("layout/product_summary_bottom_sheet_0".equals(tag)) {
            return new ProductSummaryBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_summary_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_REASSURANCEOPTIONITEM: {
          if ("layout/reassurance_option_item_0".equals(tag)) {
            return new ReassuranceOptionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reassurance_option_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMEWINDOWITEM: {
          if ("layout/time_window_item_0".equals(tag)) {
            return new TimeWindowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for time_window_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WHATISINCLUDEDBOTTOMSHEET: {
          if ("layout/what_is_included_bottom_sheet_0".equals(tag)) {
            return new WhatIsIncludedBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for what_is_included_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_WHATISINCLUDEDDELIVERYOPTION: {
          // Last of the 28 cases; any new layout constant needs its own block in this same form.
          if ("layout/what_is_included_delivery_option_0".equals(tag)) {
            return new WhatIsIncludedDeliveryOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for what_is_included_delivery_option is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts unknown to this module, since every matched case either returns a
    // binding or throws.
    return null;
  }

  /**
   * Multi-root variant. The array is checked and the first view must carry a tag, but there is no
   * switch here, so every path that does not throw ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read from a
    // missing array or out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method; a result of 0 skips the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: "layout/checkout_discounts_0" returns
   * R.layout.checkout_discounts, while any other string, including the same name with a different
   * suffix, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields 0 here rather than a NullPointerException from unboxing null into the
    // int return.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding-variable name for a local index, for example 13 gives "fiche" and 0 gives
   * "_all"; an index outside 0 to 33 gives null, which SparseArray.get returns for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of two other modules, the library's base adapters and the base module, so
   * their layouts and variables can be resolved as well; fresh instances are created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 fits exactly the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selravik.kompis.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Index-to-name table for binding variables, with keys running 0 to 33 without gaps and names in
   * alphabetical order after index 0; kept in a nested class, it is built when sKeys is first
   * accessed, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 34 equals the count of keys 0 through 33.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(34);

    static {
      // Index 0 holds the library's reserved "_all" entry, which stands for a change to every
      // property, not a single variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "amount");
      sKeys.put(2, "banner");
      sKeys.put(3, "changeDelivery");
      sKeys.put(4, "checkoutCategory");
      sKeys.put(5, "color");
      sKeys.put(6, "contactSupport");
      sKeys.put(7, "customLabel");
      sKeys.put(8, "dateHeader");
      sKeys.put(9, "deliveryInformation");
      sKeys.put(10, "deliveryOption");
      sKeys.put(11, "discountOption");
      sKeys.put(12, "discounts");
      sKeys.put(13, "fiche");
      sKeys.put(14, "index");
      sKeys.put(15, "orderDetails");
      sKeys.put(16, "orderPrice");
      sKeys.put(17, "orderPriceItem");
      sKeys.put(18, "paymentButton");
      sKeys.put(19, "postalCode");
      sKeys.put(20, "product");
      sKeys.put(21, "productSummary");
      sKeys.put(22, "reassurance");
      sKeys.put(23, "reassuranceHolder");
      sKeys.put(24, "store");
      sKeys.put(25, "storeName");
      sKeys.put(26, "technicalInformation");
      sKeys.put(27, "timeWindow");
      sKeys.put(28, "type");
      sKeys.put(29, "userDetails");
      sKeys.put(30, "userDetailsInputFields");
      sKeys.put(31, "valid");
      sKeys.put(32, "whatIsIncluded");
      sKeys.put(33, "whatIsIncludedOption");
    }
  }

  /**
   * Tag-to-layout table used by getLayoutId; its 28 keys are the same strings getDataBinder
   * accepts, so a tag renamed in one place must be renamed in the other, and like InnerBrLookup it
   * is built on first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 28 matches the number of entries put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Each key has the form layout/<name>_0 and maps to the R.layout constant of that same name.
      sKeys.put("layout/activity_checkout_reassurance_0", R.layout.activity_checkout_reassurance);
      sKeys.put("layout/activity_main_checkout_0", R.layout.activity_main_checkout);
      sKeys.put("layout/activity_main_confirmation_0", R.layout.activity_main_confirmation);
      sKeys.put("layout/change_delivery_date_bottom_sheet_0", R.layout.change_delivery_date_bottom_sheet);
      sKeys.put("layout/checkout_category_header_0", R.layout.checkout_category_header);
      sKeys.put("layout/checkout_contact_support_0", R.layout.checkout_contact_support);
      sKeys.put("layout/checkout_delivery_information_0", R.layout.checkout_delivery_information);
      sKeys.put("layout/checkout_discounts_0", R.layout.checkout_discounts);
      sKeys.put("layout/checkout_order_price_0", R.layout.checkout_order_price);
      sKeys.put("layout/checkout_terms_and_payment_0", R.layout.checkout_terms_and_payment);
      sKeys.put("layout/checkout_user_details_0", R.layout.checkout_user_details);
      sKeys.put("layout/checkout_user_details_input_fields_0", R.layout.checkout_user_details_input_fields);
      sKeys.put("layout/confirmation_contact_support_0", R.layout.confirmation_contact_support);
      sKeys.put("layout/confirmation_delivery_information_0", R.layout.confirmation_delivery_information);
      sKeys.put("layout/confirmation_order_details_0", R.layout.confirmation_order_details);
      sKeys.put("layout/confirmation_user_details_0", R.layout.confirmation_user_details);
      sKeys.put("layout/date_header_0", R.layout.date_header);
      sKeys.put("layout/delivery_option_item_0", R.layout.delivery_option_item);
      sKeys.put("layout/discount_option_item_0", R.layout.discount_option_item);
      sKeys.put("layout/order_price_option_item_0", R.layout.order_price_option_item);
      sKeys.put("layout/order_price_option_total_item_0", R.layout.order_price_option_total_item);
      sKeys.put("layout/postal_code_sheet_0", R.layout.postal_code_sheet);
      sKeys.put("layout/product_item_0", R.layout.product_item);
      sKeys.put("layout/product_summary_bottom_sheet_0", R.layout.product_summary_bottom_sheet);
      sKeys.put("layout/reassurance_option_item_0", R.layout.reassurance_option_item);
      sKeys.put("layout/time_window_item_0", R.layout.time_window_item);
      sKeys.put("layout/what_is_included_bottom_sheet_0", R.layout.what_is_included_bottom_sheet);
      sKeys.put("layout/what_is_included_delivery_option_0", R.layout.what_is_included_delivery_option);
    }
  }
}
